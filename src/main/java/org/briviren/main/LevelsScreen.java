/*
 * Level select screen with three groups of tiles: 10, 10 and 20 levels. reSet locks or unlocks
 * tiles from saved progress counts. touchDown maps a touch on an unlocked tile to the game screen:
 * it sets the group and level, then sets MainView.toSelect. A touch on the back button returns to
 * the select screen.
 */
package org.briviren.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.briviren.activity.R;
import org.briviren.tools.SoundManager;
import org.briviren.tools.Tools;
import org.briviren.view.MainView;

public class LevelsScreen {
	MainView view;
	Bitmap imgBG, imgBack;
	Bitmap lockImg, openImg, numImg;
	Levels[] levels1, levels2, levels3;
	/**
	 * Fixed top-left corners for each tile. Row i gives the position of level i + 1 in that group.
	 */
	int[][] coursePosition1, coursePosition2, coursePosition3;
	/**
	 * Static, so the chosen level can be read from other classes without a reference to this
	 * screen.
	 */
	public static int LevelIndex;
	/**
	 * Highest unlocked level per group, as loaded from saved config.
	 */
	int courseIndex1, courseIndex2, courseIndex3;

	public LevelsScreen(MainView view) {
		this.view = view;
		coursePosition1 = new int[][] { { 42, 156 }, { 111, 176 }, { 184, 151 },
				{ 188, 229 }, { 113, 236 }, { 40, 224 }, { 40, 308 },
				{ 113, 291 }, { 188, 311 }, { 115, 366 }, };
		coursePosition2 = new int[][] { { 290, 152 }, { 359, 175 },
				{ 432, 147 }, { 436, 225 }, { 361, 232 }, { 288, 220 },
				{ 288, 304 }, { 361, 287 }, { 436, 307 }, { 363, 362 }, };
		coursePosition3 = new int[][] { { 538, 147 }, { 604, 147 }, { 668, 145 },
				{ 731, 144 }, { 729, 199 }, { 669, 205 }, { 605, 207 },
				{ 539, 207 }, { 544, 262 }, { 604, 266 }, { 668, 264 },
				{ 731, 263 }, { 732, 318 }, { 669, 319 }, { 605, 321 },
				{ 539, 321 }, { 547, 372 }, { 607, 378 }, { 671, 376 },
				{ 734, 375 }, };

		imgBG = Tools.createBitmapByID(view, R.drawable.levelscreen);
		imgBack = Tools.createBitmapByID(view, R.drawable.fan);
		lockImg = Tools.createBitmapByID(view, R.drawable.lock);
		openImg = Tools.createBitmapByID(view, R.drawable.open);
		numImg = Tools.createBitmapByID(view, R.drawable.number);
		levels1 = new Levels[10];
		levels2 = new Levels[10];
		levels3 = new Levels[20];
		for (int i = 0; i < levels1.length; i++) {
			levels1[i] = new Levels(lockImg, openImg, numImg, i + 1,
					coursePosition1[i][0], coursePosition1[i][1], true);
		}
		for (int i = 0; i < levels2.length; i++) {
			levels2[i] = new Levels(lockImg, openImg, numImg, i + 1,
					coursePosition2[i][0], coursePosition2[i][1], true);
		}
		for (int i = 0; i < levels3.length; i++) {
			levels3[i] = new Levels(lockImg, openImg, numImg, i + 1,
					coursePosition3[i][0], coursePosition3[i][1], true);
		}
		// Locks and unlocks tiles from saved progress right after they are built.
		reSet();
	}

	public void draw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(imgBG, 0, 0, paint);
		for (int i = 0; i < levels1.length; i++) {
			if (levels1[i] != null)
				levels1[i].draw(canvas, paint);
		}
		for (int i = 0; i < levels2.length; i++) {
			if (levels2[i] != null)
				levels2[i].draw(canvas, paint);
		}
		for (int i = 0; i < levels3.length; i++) {
			if (levels3[i] != null)
				levels3[i].draw(canvas, paint);
		}
		// The back button's corner matches the (741, 424) bounds checked in touchDown.
		canvas.drawBitmap(imgBack, 741, 424, paint);
	}

	public void reSet() {
		courseIndex1 = view.configUtil.loadInt("courseIndex1");
		courseIndex2 = view.configUtil.loadInt("courseIndex2");
		courseIndex3 = view.configUtil.loadInt("courseIndex3");
		for (int i = 0; i < levels1.length; i++) {
			// A tile is unlocked when its level is at or below the stored count. For example,
			// courseIndex1 = 3 unlocks levels 1 to 3 of group one and locks the rest.
			if (levels1[i].level<=courseIndex1) {
				levels1[i].level = i + 1;
				levels1[i].isLock = false;
			} else {
				levels1[i].isLock = true;
			}
		}
		for (int i = 0; i < levels2.length; i++) {
			if (levels2[i].level<=courseIndex2) {
				levels2[i].level = i + 1;
				levels2[i].isLock = false;
			} else {
				levels2[i].isLock = true;
			}
		}
		for (int i = 0; i < levels3.length; i++) {
			if (levels3[i].level<=courseIndex3) {
				levels3[i].level = i + 1;
				levels3[i].isLock = false;
			} else {
				levels3[i].isLock = true;
			}
		}
	}

	public void touchDown(float x, float y) {
		// Touches are ignored while MainView.toSelect is set.
		if (!MainView.toSelect) {
			for (int i = 0; i < levels1.length; i++) {
				// Strict rectangle test using the tile's stored corner and open-image size.
				if (x > levels1[i].x && y > levels1[i].y) {
					if (x < levels1[i].x + levels1[i].w
							&& y < levels1[i].y + levels1[i].h) {
						if (levels1[i].isLock == false) {
							view.suanShuScreen.setLevels(1);
							view.suanShuScreen.regSound();
							LevelIndex = levels1[i].level;
							view.suanShuScreen.getCount();
							view.suanShuScreen.reset();
						} else {
							return;
						}
						// The current sound is stopped before the flag is raised, and the return
						// ends handling after the first matched tile.
						SoundManager.getInstance().stop();
						MainView.toSelect = true;
						return;
					}
				}
			}
			for (int i = 0; i < levels2.length; i++) {
				if (x > levels2[i].x && y > levels2[i].y) {
					if (x < levels2[i].x + levels2[i].w
							&& y < levels2[i].y + levels2[i].h) {
						if (levels2[i].isLock == false) {
							view.suanShuScreen.setLevels(2);
							view.suanShuScreen.regSound();
							view.suanShuScreen.getCount();
							LevelIndex = levels2[i].level;
							view.suanShuScreen.reset();
						} else {
							return;
						}
						SoundManager.getInstance().stop();
						MainView.toSelect = true;
						return;
					}
				}
			}
			for (int i = 0; i < levels3.length; i++) {
				if (x > levels3[i].x && y > levels3[i].y) {
					if (x < levels3[i].x + levels3[i].w
							&& y < levels3[i].y + levels3[i].h) {
						if (levels3[i].isLock == false) {
							view.suanShuScreen.setLevels(3);
							view.suanShuScreen.regSound();
							view.suanShuScreen.getCount();
							view.suanShuScreen.reset();
							LevelIndex = levels3[i].level;
						} else {
							return;
						}
						SoundManager.getInstance().stop();
						MainView.toSelect = true;
						return;
					}
				}
			}
			if (x > 741 && y > 424) {
				if (x < imgBack.getWidth() + 741
						&& y < imgBack.getHeight() + 424) {
					// The click sound and the select-screen music each play only when the saved
					// SOUND setting is on.
					if (view.configUtil.loadBoolean("SOUND")) {
						SoundManager.getInstance().play(SoundManager.Sound, R.raw.click);
					}
					MainView.CANVASINDEX = MainView.SELECT;
					if (view.configUtil.loadBoolean("SOUND")) {
						SoundManager.getInstance().play(SoundManager.Media, R.raw.select);
					}
					return;
				}
			}
		}
	}

	/**
	 * Preloads the click effect used by the back button.
	 */
	public void setSound() {
		SoundManager.getInstance().loadSound(new int[] { R.raw.click });
	}
}
