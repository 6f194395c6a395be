/*
 * Checks that turning sound off in the menu's sound panel silences effects and starts no new media
 * track, through a select screen visit and the picture tutorial.
 */
package org.briviren.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.briviren.activity.R;
import org.briviren.tools.SoundManager;
import org.junit.Test;

public class SoundTest extends GameHost {

	@Test
	public void soundsPlayOnlyWhileSoundIsOn() {
		toSelect();
		assertTrue(played(R.raw.click));
		assertTrue(played(R.raw.select));
		tap(765, 449);
		frames(10);
		// Opens the sound panel, toggles it and confirms, which turns sound off.
		tap(730, 40);
		tap(400, 240);
		tap(398, 416);
		SoundManager sound = SoundManager.getInstance();
		shadowOf(sound.soundPool).clearPlayed();
		MediaPlayer player = sound.mediaPlayer;
		tap(110, 450);
		frames(10);
		tap(405, 330);
		for (int i = 0; i < 3; i++) {
			tap(400, 240);
			framesUntil(() -> view.teachingST.isClick);
		}
		// The same player object means no track was started while sound was off.
		assertSame(player, sound.mediaPlayer);
		assertFalse(played(R.raw.click));
	}
}
