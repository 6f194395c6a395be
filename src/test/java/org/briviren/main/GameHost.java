package org.briviren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.briviren.activity.MainActivity;
import org.briviren.tools.SoundManager;
import org.briviren.view.MainView;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts MainActivity under Robolectric and drives MainView as its host does: the surface
 * callback, frames (update then draw) and touches in 800x480 coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameHost {
	protected MainActivity activity;
	protected MainView view;
	protected Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

	@Before
	public void resetStatics() {
		MainView.CANVASINDEX = MainView.LOGO;
		MainView.toSelect = false;
		MainView.selectedCourse = 0;
		MainActivity.times = MainActivity.totalTimes;
		LevelsScreen.LevelIndex = 0;
		SuanShuScreen.NOWLEVEL = 0;
		SoundManager.isEnd = false;
		// Every sound lasts 300 ms, so MediaPlayer.create works and completes.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	/** Launches the game as its host does and hands it an 800x480 surface. */
	protected void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		view = (MainView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		view.surfaceChanged(view.getHolder(), 0, 800, 480);
		view.paint = new Paint();
	}

	/** Starts the game, taps the logo away and lets the title zoom in. */
	protected void toMenu() {
		start();
		view.logoScreen.startTime -= 3000;
		frames(1);
		tap(400, 240);
		frames(10);
		assertEquals(MainView.MENU, MainView.CANVASINDEX);
	}

	/** A later start: Start wipes to the select screen. */
	protected void toSelect() {
		toMenu();
		view.configUtil.saveBoolean("DH", true);
		tap(110, 450);
		frames(10);
		assertEquals(MainView.SELECT, MainView.CANVASINDEX);
	}

	protected void frames(int count) {
		for (int i = 0; i < count; i++) {
			view.update();
			view.draw(canvas);
		}
	}

	protected void framesUntil(BooleanSupplier done) {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			frames(1);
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

	/**
	 * The back button asks to leave: no keeps the screen, yes opens leaveTo. asking is the
	 * screen's own flag for the question being shown.
	 */
	protected void backAsksToLeave(BooleanSupplier asking, int leaveTo) {
		int screen = MainView.CANVASINDEX;
		tap(740, 447);
		assertTrue(asking.getAsBoolean());
		tap(560, 298);
		assertFalse(asking.getAsBoolean());
		assertEquals(screen, MainView.CANVASINDEX);
		tap(740, 447);
		tap(270, 298);
		assertEquals(leaveTo, MainView.CANVASINDEX);
	}

	/** Lets the main looper run, so spoken sounds reach their end and dialogs act. */
	protected void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Whether SoundManager was asked for this sound, as an effect or as the last media track. */
	protected boolean played(int resId) {
		SoundManager sound = SoundManager.getInstance();
		return shadowOf(sound.soundPool).wasResourcePlayed(resId) || sound.mediaPlayer != null
				&& shadowOf(sound.mediaPlayer).getSourceResId() == resId;
	}
}
