/*
 * Exercises the menu. Taps wait until the title has zoomed in, while the cloud moves. A pressed
 * button is cleared without acting when the finger slides off. Help and about panels open and
 * close. The sound choice is saved under SOUND, Exit saves trial time before asking, and the
 * top-left corner asks for more games.
 */
package org.briviren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.MotionEvent;

import org.briviren.activity.MainActivity;
import org.briviren.view.MainView;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StartScreenTest extends GameHost {

	@Test
	public void menuAnimatesAndItsButtonsPressSlideOffAndAct() {
		start();
		view.logoScreen.startTime -= 5000;
		// Five seconds past, two frames reach the menu with the title still zooming, so taps do
		// nothing yet.
		frames(2);
		StartScreen menu = view.startScreen;
		int cloud = menu.yx1;
		tap(110, 450);
		assertFalse("taps wait for the title", menu.isStart);
		frames(9);
		// Nine more frames finish the zoom at sxy 1.0 and have moved the cloud's yx1 lower.
		assertTrue(menu.yx1 < cloud);
		assertEquals(1.0f, menu.sxy, 0f);
		touch(MotionEvent.ACTION_DOWN, 110, 450);
		// Pressing Start sets startButtonIndex 1; lifting the finger after sliding to (400, 240)
		// resets it to 0 and stays on the menu.
		assertEquals(1, menu.startButtonIndex);
		touch(MotionEvent.ACTION_MOVE, 400, 240);
		touch(MotionEvent.ACTION_UP, 400, 240);
		assertEquals(0, menu.startButtonIndex);
		assertEquals(MainView.MENU, MainView.CANVASINDEX);
		tap(110, 450);
		assertEquals(MainView.DH1, MainView.CANVASINDEX);
	}

	@Test
	public void helpOpensAndItsButtonClosesIt() {
		toMenu();
		tap(300, 450);
		assertTrue(view.startScreen.showHelp);
		frames(1);
		tap(640, 380);
		assertFalse(view.startScreen.showHelp);
	}

	@Test
	public void aboutOpensAndItsButtonClosesIt() {
		toMenu();
		tap(500, 450);
		assertTrue(view.startScreen.aboutScreen.isShow);
		frames(1);
		tap(640, 380);
		assertFalse(view.startScreen.showAbout);
	}

	@Test
	public void soundPanelTogglesAndSavesTheChoice() {
		toMenu();
		tap(730, 40);
		assertTrue(view.startScreen.isSOUND);
		tap(400, 240);
		tap(398, 416);
		assertFalse(view.startScreen.isSOUND);
		assertFalse(view.configUtil.loadBoolean("SOUND"));
	}

	@Test
	public void exitSavesTheTrialTimeAndAsksToConfirm() {
		toMenu();
		tap(690, 450);
		// Exit stores the current times as activityTimes before the dialog is shown.
		assertEquals(MainActivity.times, view.configUtil.loadInt("activityTimes"));
		assertTrue(MainActivity.times > 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// idle(0) runs the main looper's pending work so the dialog's answer has taken effect.
		idle(0);
		assertFalse(activity.isFinishing());
		tap(690, 450);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void topLeftCornerAsksForMoreGames() {
		toMenu();
		tap(60, 30);
		// The corner shows a toast and leaves the menu in place.
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertEquals(MainView.MENU, MainView.CANVASINDEX);
	}
}
