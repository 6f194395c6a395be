/*
 * Covers getting to and using the select screen. The first Start plays the intro (DH1) and then
 * opens select, and later starts wipe there directly. The levels screen locks levels from the
 * saved courseIndex values, and choosing an open level starts the puzzle. Tools.drawNumber is
 * checked digit by digit against a strip of colour-coded cells.
 */
package org.briviren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.briviren.tools.Tools;
import org.briviren.view.MainView;
import org.junit.Test;

public class SelectScreenTest extends GameHost {

	@Test
	public void firstStartPlaysTheIntroAndLaterStartsWipe() {
		toMenu();
		tap(110, 450);
		// With DH not yet saved, Start opens the intro instead of the select screen.
		assertEquals(MainView.DH1, MainView.CANVASINDEX);
		framesUntil(() -> MainView.toSelect);
		assertTrue(view.dongHua.showG);
		framesUntil(() -> MainView.CANVASINDEX == MainView.SELECT);
		assertEquals(MainView.SELECT, MainView.CANVASINDEX);
		// (765, 449) is the back button; from select it returns to the menu.
		tap(765, 449);
		assertEquals(MainView.MENU, MainView.CANVASINDEX);
		// The intro has run once, so this Start sets toSelect and the wipe reaches select within
		// ten frames.
		tap(110, 450);
		assertTrue(MainView.toSelect);
		frames(10);
		assertEquals(MainView.SELECT, MainView.CANVASINDEX);
	}

	@Test
	public void levelsFollowTheSavedProgress() {
		toSelect();
		view.configUtil.saveBoolean("TEACHINGSS", true);
		view.configUtil.saveInt("courseIndex2", 3);
		// reSet makes the levels screen read the values just saved.
		view.levelsScreen.reSet();
		tap(150, 330);
		assertEquals(MainView.LEVELS, MainView.CANVASINDEX);
		LevelsScreen levels = view.levelsScreen;
		// courseIndex1 defaults to 1, so only level 1 of course 1 is open; courseIndex2 = 3 opens
		// levels 1 to 3 of course 2; courseIndex3 = 0 keeps course 3 locked.
		assertFalse(levels.levels1[0].isLock);
		assertTrue(levels.levels1[1].isLock);
		assertFalse(levels.levels2[2].isLock);
		assertTrue(levels.levels2[3].isLock);
		assertTrue(levels.levels3[0].isLock);
		frames(1);
		tap(136, 200);
		assertFalse("a locked level does nothing", MainView.toSelect);
		tap(765, 449);
		assertEquals(MainView.SELECT, MainView.CANVASINDEX);
		tap(150, 330);
		tap(67, 180);
		frames(10);
		assertEquals(MainView.SUANSHU, MainView.CANVASINDEX);
		// Level 1 of course 1 sets NOWLEVEL to the course, 1, and LevelIndex to the level, 1.
		assertEquals(1, SuanShuScreen.NOWLEVEL);
		assertEquals(1, LevelsScreen.LevelIndex);
	}

	@Test
	public void drawNumberShowsEachDigitFromTheStrip() {
		// Ten 10-pixel cells, cell d filled with red d * 20, so each drawn digit is known by its
		// pixel colour.
		Bitmap strip = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
		Canvas stripCanvas = new Canvas(strip);
		Paint paint = new Paint();
		for (int d = 0; d < 10; d++) {
			paint.setColor(Color.rgb(d * 20, 0, 0));
			stripCanvas.drawRect(d * 10, 0, d * 10 + 10, 10, paint);
		}
		Bitmap out = Bitmap.createBitmap(60, 10, Bitmap.Config.ARGB_8888);
		// 305 fills x 0 to 29 with the cells for 3, 0 and 5; the second call draws 7 at x 30 in
		// two digits, as 0 then 7, and nothing reaches x 55.
		Tools.drawNumber(new Canvas(out), strip, null, 305, 0, 0);
		Tools.drawNumber(new Canvas(out), null, strip, 7, 30, 0, 2);
		int[] digits = { 3, 0, 5, 0, 7 };
		for (int i = 0; i < digits.length; i++) {
			assertEquals(Color.rgb(digits[i] * 20, 0, 0), out.getPixel(i * 10 + 5, 5));
		}
		assertEquals(0, out.getPixel(55, 5));
	}
}
