/*
 * Acts as a screen-state dispatcher on top of the frame loop: the static CANVASINDEX picks the
 * active screen, and update, draw and onTouchEvent each switch on it and forward to the matching
 * screen object. When toSelect is set, update advances a counter (sx or ww) each pass, draw
 * composites the outgoing screen over the incoming one, and when the counter runs out update
 * clears toSelect, switches CANVASINDEX and may play a sound if SOUND is saved as true. The
 * constructor loads sounds, seeds saved settings on first launch and builds every screen. Each
 * update also counts down the trial time.
 */
package org.briviren.view;

import android.graphics.Canvas;
import android.graphics.Path;
import android.util.Log;
import android.view.MotionEvent;

import cn.emagsoftware.gamebilling.api.GameInterface;

import org.briviren.activity.MainActivity;
import org.briviren.activity.R;
import org.briviren.changshi.CSScreen;
import org.briviren.main.DongHua;
import org.briviren.main.LevelsScreen;
import org.briviren.main.LogoScreen;
import org.briviren.main.SelectScreen;
import org.briviren.main.StartScreen;
import org.briviren.main.SuanShuScreen;
import org.briviren.other.GameParameters;
import org.briviren.shitu.ShiTuScreen;
import org.briviren.teaching.TeachingSS;
import org.briviren.teaching.TeachingST;
import org.briviren.tools.ConfigUtil;
import org.briviren.tools.SoundManager;

public class MainView extends AbstractSurfaceView {

	/**
	 * True while a transition away from the current screen is running; this class only ever clears
	 * it.
	 */
	public static boolean toSelect;
	/**
	 * Width of each visible strip of the outgoing screen during a wipe, counted from 40 down to 0
	 * in steps of 4.
	 */
	int sx = 40;
	/**
	 * Left edge of the clipped animation during the DH1 transition, growing by 20 per update.
	 */
	int ww = 0;
	public static int selectedCourse = 0;// 0没选择，1识图，2测试
	Path path = new Path();
	/**
	 * Static and public so screens can switch states directly; the game begins on LOGO.
	 */
	public static int CANVASINDEX = MainView.LOGO;
	public static final int DH1 = -1;
	public static final int DH2 = 0;
	public static final int MENU = 1;
	public static final int SELECT = 2;
	public static final int LEVELS = 3;
	public static final int ABOUT = 4;
	public static final int HELP = 5;
	public static final int SUANSHU = 6;
	public static final int SHITU = 7;
	public static final int CHANGSHI = 8;
	public static final int LOGO = -2;
	public static final int TEACHINGSS = 9;
	public static final int TEACHINGST = 10;
	public static final int TEACHINGCS = 11;

	public MainActivity main;
	public ConfigUtil configUtil;
	public LogoScreen logoScreen;
	public DongHua dongHua;
	public StartScreen startScreen;
	public SelectScreen selectScreen;
	public LevelsScreen levelsScreen;

	public SuanShuScreen suanShuScreen;
	public ShiTuScreen shiTuScreen;
	public CSScreen csScreen;
	public TeachingSS teachingSS;
	public TeachingST teachingST;
	SoundManager soundManager;//声音

	public MainView(MainActivity main) {
		super(main);
		soundManager = new SoundManager(this);
		int[] sounds = { R.raw.select, R.raw.changs,R.raw.shit };
		soundManager.loadSound(sounds);
		this.main = main;
		configUtil = new ConfigUtil(getContext(), "ZJKT");
		// Runs only while the Load flag is unsaved; it saves the defaults and then sets Load so
		// later launches skip this block.
		if (!configUtil.loadBoolean("Load")) {
			configUtil.saveInt("courseIndex1", 1);
			configUtil.saveInt("courseIndex2", 0);
			configUtil.saveInt("courseIndex3", 0);// 课程索引
			configUtil.saveBoolean("Load", true);// 数据加载完毕
			configUtil.saveBoolean("DH", false);// 是否首次开启动画
			configUtil.saveBoolean("SOUND", true);// 是否设置声音
			configUtil.saveBoolean("TEACHINGSS", false);// 是否某课时时间范围内
			configUtil.saveBoolean("TEACHINGST", false);// 是否某课时时间范围内
			configUtil.saveBoolean("TEACHINGCS", false);// 是否某课时时间范围内
		}
		// SOUND is overwritten on every launch from the game interface's music setting, replacing
		// the default saved above.
		configUtil.saveBoolean("SOUND",GameInterface.isMusicEnabled());
		logoScreen = new LogoScreen(this);// 兼容logo错误代码或移动logo
		dongHua = new DongHua(this);
		startScreen = new StartScreen(this);
		selectScreen = new SelectScreen(this);
		levelsScreen = new LevelsScreen(this);
		suanShuScreen = new SuanShuScreen(this);
		shiTuScreen = new ShiTuScreen(this);
		csScreen = new CSScreen(this);
		// teachingSS is built only when SOUND is true, while teachingST is always built.
		if (configUtil.loadBoolean("SOUND")) {
			teachingSS = new TeachingSS(this);
		}
		teachingST = new TeachingST(this);
	}

	@Override
	public void release() {

	}

	@Override
	public void draw(Canvas g) {
		// The parent clears the buffer to white before the active screen paints.
		super.draw(g);
		switch (CANVASINDEX) {
		case LOGO:
			logoScreen.draw(g, paint);
			break;
		case DH1:
			if (!toSelect) {
				dongHua.draw(g, paint);
			} else {
				selectScreen.draw(g, paint);
				g.save();
				// With ww at 200, the animation shows only from x 200 to KF_W, so the select
				// screen drawn first is visible on the left.
				g.clipRect(ww, 0, GameParameters.KF_W, GameParameters.KF_H);
				dongHua.draw(g, paint);
				g.restore();
			}
			break;
		case MENU:
			if (!toSelect) {
				startScreen.draw(g, paint);
			} else {
				selectScreen.draw(g, paint);
				// Strip i spans i*40 to i*40+sx; at sx 40 the strips touch and the old screen is
				// whole, at sx 20 half of each strip shows the new screen, and the 20 strips span
				// 800 units.
				for (int i = 0; i < 20; i++) {
					g.save();
					g.clipRect(i * 40, 0, i * 40 + sx, GameParameters.KF_H);
					startScreen.draw(g, paint);
					g.restore();
				}
			}
			break;
		case SELECT:
			if (!toSelect) {
				selectScreen.draw(g, paint);
			} else {
				// If selectedCourse is neither 1 nor 2, only the shrinking strips are drawn over
				// the white background.
				if (selectedCourse == 1) {
					shiTuScreen.draw(g, paint);// 识图
				}
				if (selectedCourse == 2) {
					csScreen.draw(g, paint);// 测试
				}
				for (int i = 0; i < 20; i++) {
					g.save();
					g.clipRect(i * 40, 0, i * 40 + sx, GameParameters.KF_H);
					selectScreen.draw(g, paint);
					g.restore();
				}
			}
			break;
		case LEVELS:
			if (!toSelect) {
				levelsScreen.draw(g, paint);
			} else {
				suanShuScreen.draw(g, paint);
				for (int i = 0; i < 20; i++) {
					g.save();
					g.clipRect(i * 40, 0, i * 40 + sx, GameParameters.KF_H);
					levelsScreen.draw(g, paint);
					g.restore();
				}
			}
			break;
		// HELP and ABOUT draw only the white clear, and TEACHINGCS has no case here.
		case HELP:
			break;
		case ABOUT:
			break;
		case SUANSHU:
			suanShuScreen.draw(g, paint);
			break;
		case SHITU:
			shiTuScreen.draw(g, paint);
			break;
		case CHANGSHI:
			csScreen.draw(g, paint);
			break;

		case TEACHINGSS:
			teachingSS.draw(g, paint);
			break;
		case TEACHINGST:
			teachingST.draw(g, paint);
			break;
		}
	}

	@Override
	public void update() {

		switch (CANVASINDEX) {
		case LOGO:
			logoScreen.upData();
			break;
		case DH1:
			if (!toSelect) {
				dongHua.upData();
			} else {
				// At 20 units per update the animation slides off in KF_W/20 updates, for example
				// 40 updates for a width of 800.
				ww += 20;
				if (ww >= GameParameters.KF_W) {
					toSelect = false;
					// The current sound is stopped before the select sound starts.
					SoundManager.getInstance().stop();
					ww = 0;
					CANVASINDEX = SELECT;
					if(configUtil.loadBoolean("SOUND")){
					SoundManager.getInstance().play(SoundManager.Sound, R.raw.select);
					}
				}

			}
			break;
		case MENU:
			// The menu screen keeps animating during its wipe, whereas the SELECT and LEVELS cases
			// update no screen at all.
			startScreen.upData();
			if (toSelect) {
				// Going from 40 to 0 in steps of 4 takes 10 updates, about 300 ms at the 30 ms
				// pacing.
				sx = sx - 4;
				if (sx <= 0) {
					toSelect = false;
					sx = 40;
					if(configUtil.loadBoolean("SOUND")){
					SoundManager.getInstance().play(SoundManager.Media, R.raw.select);
					}
					CANVASINDEX = SELECT;
				}
			}
			break;

		case SELECT:
			if (toSelect) {
				sx = sx - 4;
				if (sx <= 0) {
					toSelect = false;
					sx = 40;
					// If selectedCourse is neither 1 nor 2, the wipe ends but CANVASINDEX stays SELECT.
					if (selectedCourse == 1) {// 识图1
						if(configUtil.loadBoolean("SOUND")){
						SoundManager.getInstance().play(SoundManager.Media, R.raw.shit);
						}
						CANVASINDEX = SHITU;
					}
					if (selectedCourse == 2) {// 测试2
						CANVASINDEX = CHANGSHI;
					}
				}
			}
			break;
		case LEVELS:
			if (toSelect) {
				sx = sx - 4;
				if (sx <= 0) {
					toSelect = false;
					sx = 40;
					if(configUtil.loadBoolean("SOUND")){
					SoundManager.getInstance().play(SoundManager.Media, R.raw.jis);
					}
					CANVASINDEX = SUANSHU;
				}
			}
			break;
		case HELP:
			break;
		case ABOUT:
			break;
		case TEACHINGSS:
			teachingSS.upData();
			break;
		case TEACHINGST:
			teachingST.upData();
			break;
		case TEACHINGCS:

			break;
		case SUANSHU:
			suanShuScreen.upData();
			break;
		case SHITU:
			shiTuScreen.upData();
			break;
		case CHANGSHI:
			csScreen.upData();
			break;
		}
		// 试用剩余时间，共300000毫秒（5分钟）
		if(MainActivity.times>0){
			// With startTimes 60000 ms in the past, times becomes 300000 - 60000 = 240000.
			MainActivity.times=(int) (300000-(System.currentTimeMillis()-MainActivity.startTimes));
			if(MainActivity.times<=0){
				MainActivity.times=0;
				configUtil.saveInt("activityTimes", MainActivity.times);
			}
		}
		Log.v(null,"MainActivity.times="+MainActivity.times);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		float downX = event.getX();
		float downY = event.getY();
		// Maps display pixels to game coordinates: with KF_W 800 and screenWidth 1600, an x of
		// 1000 becomes 500.
		downX = GameParameters.KF_W * downX / screenWidth;
		downY = GameParameters.KF_H * downY / screenHeight;

		// Down goes to most screens, while up and move reach only MENU, SELECT and SUANSHU.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			switch (CANVASINDEX) {

			case LOGO:
				// The logo screen takes a touch without coordinates.
				logoScreen.touchDown();
				break;
			case MENU:

				// Any sound still playing is stopped when the menu is touched.
				SoundManager.getInstance().stop();
				startScreen.touchDown(downX, downY);
				break;
			case SELECT:
				// 选择界面
				selectScreen.touchDown(downX, downY);
				break;
			case LEVELS:
				// 关卡选择界面
				levelsScreen.touchDown(downX, downY);
				break;
			case HELP:
				break;
			case ABOUT:
				break;
			case TEACHINGSS:
				teachingSS.touchDown(downX, downY);
				break;
			case TEACHINGST:
				teachingST.touchDown(downX, downY);
				break;
			case TEACHINGCS:
				break;
			case SUANSHU:
				suanShuScreen.touchDown(downX, downY);
				break;
			case SHITU:

				shiTuScreen.touchDown(downX, downY);
				break;
			case CHANGSHI:

				csScreen.touchDown(downX, downY);
				break;
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (CANVASINDEX) {
			case MENU:
				startScreen.touchUp(downX, downY);
				break;
			case SELECT:
				selectScreen.touchUp(downX, downY);
				break;
			case SUANSHU:
				suanShuScreen.touchUp(downX, downY);
				break;
			}
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			switch (CANVASINDEX) {
			case MENU:
				startScreen.touchMove(downX, downY);
				break;
			case SELECT:
				selectScreen.touchMove(downX, downY);
				break;
			case SUANSHU:
				suanShuScreen.touchMove(downX, downY);
				break;
			}
		}

		// Returning true consumes the down event, so the later move and up events of the gesture
		// keep arriving here.
		return true;
	}
}
