/*
 * Checks the game's saved settings in the "ZJKT" preferences: the defaults written on first start,
 * that later starts keep changed values, and the trial time. Trial time is counted down each
 * frame, saved as activityTimes when it reaches zero, and a start with none left is refused.
 * GameHost resets the shared statics before each test.
 */
package org.briviren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.briviren.main.GameHost;
import org.briviren.tools.ConfigUtil;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SavedSettingsTest extends GameHost {

	/**
	 * Opens the same preferences file the game writes, so reads here see what the running game
	 * saved.
	 */
	ConfigUtil saved() {
		return new ConfigUtil(RuntimeEnvironment.getApplication(), "ZJKT");
	}

	@Test
	public void firstStartWritesTheDefaultsAndLaterStartsKeepThem() {
		start();
		ConfigUtil config = saved();
		assertEquals(1, config.loadInt("courseIndex1"));
		assertEquals(0, config.loadInt("courseIndex2"));
		assertEquals(0, config.loadInt("courseIndex3"));
		assertFalse(config.loadBoolean("DH"));
		assertFalse(config.loadBoolean("TEACHINGSS"));
		assertFalse(config.loadBoolean("TEACHINGST"));
		config.saveInt("courseIndex1", 4);
		config.saveBoolean("DH", true);
		start();
		assertEquals(4, config.loadInt("courseIndex1"));
		assertTrue(config.loadBoolean("DH"));
	}

	@Test
	public void trialCountsDownAndIsSavedWhenUsedUp() {
		start();
		assertFalse(activity.isFinishing());
		// Moving startTimes back by totalTimes - 60000 ms leaves at most one minute of trial, so
		// the next frame must report 0 < times <= 60000.
		MainActivity.startTimes -= MainActivity.totalTimes - 60000;
		frames(1);
		assertTrue(MainActivity.times > 0 && MainActivity.times <= 60000);
		// Moving another minute back uses the trial up: the frame must give times exactly 0, not a
		// negative value, and save it.
		MainActivity.startTimes -= 60000;
		frames(1);
		assertEquals(0, MainActivity.times);
		assertEquals(0, saved().loadInt("activityTimes"));
	}

	@Test
	public void startWithTheTrialUsedUpIsRefused() {
		// commit writes at once, so the value is in place before start reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("ZJKT", Context.MODE_PRIVATE)
				.edit().putInt("activityTimes", 0).commit();
		start();
		assertTrue(activity.isFinishing());
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}
}
