package org.briviren.view;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.briviren.activity.MainActivity;
import org.briviren.main.LevelsScreen;
import org.briviren.main.SuanShuScreen;
import org.briviren.tools.SoundManager;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts MainActivity under Robolectric and drives MainView as its host does: the surface
 * callback, frames (update then draw) and touches in 800x480 coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameHost {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected MainView view;
	protected Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

	@Before
	public void resetStatics() {
		MainView.CANVASINDEX = MainView.LOGO;
		MainView.toSelect = false;
		MainView.n = 0;
		MainActivity.times = MainActivity.totalTimes;
		LevelsScreen.LevelIndex = 0;
		SuanShuScreen.NOWLEVEL = 0;
		SoundManager.isEnd = false;
		// Every sound lasts 300 ms, so MediaPlayer.create works and completes.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	/** Launches the game as its host does and hands it an 800x480 surface. */
	protected void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = (MainView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		view.surfaceChanged(view.getHolder(), 0, 800, 480);
		view.paint = new Paint();
	}

	protected void frames(int count) {
		for (int i = 0; i < count; i++) {
			view.update();
			view.draw(canvas);
		}
	}

	protected void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.onTouchEvent(event);
		event.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void drag(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	/** Lets the main looper run, so spoken sounds reach their end. */
	protected void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected boolean saved(String key) {
		return view.configUtil.loadBoolean(key);
	}
}
