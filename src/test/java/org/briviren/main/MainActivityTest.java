/*
 * Checks the logo screen timing, faked by moving logoScreen.startTime back. A tap before three
 * seconds is ignored, and Back does not finish the activity on the logo. The menu opens by itself
 * after five seconds, or on a tap once three have passed.
 */
package org.briviren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.KeyEvent;

import org.briviren.view.MainView;
import org.junit.Test;

public class MainActivityTest extends GameHost {

	@Test
	public void startShowsTheLogoThenTheMenuAfterFiveSeconds() {
		start();
		assertNotNull(view.csScreen);
		assertNotNull(view.teachingSS);
		// Setting startTime to now makes the tap below come too early.
		view.logoScreen.startTime = System.currentTimeMillis();
		frames(1);
		tap(400, 240);
		assertEquals(MainView.LOGO, MainView.CANVASINDEX);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		view.logoScreen.startTime -= 5000;
		frames(1);
		assertEquals(MainView.MENU, MainView.CANVASINDEX);
	}

	@Test
	public void aTapOpensTheMenuOnlyAfterThreeSeconds() {
		start();
		view.logoScreen.startTime -= 3000;
		frames(1);
		tap(400, 240);
		assertEquals(MainView.MENU, MainView.CANVASINDEX);
	}
}
