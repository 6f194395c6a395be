/*
 * Walks the two tutorials, advanced by taps at the screen centre with sayIndex counting lines. The
 * arithmetic one ends on the levels screen and is not shown again on the next visit. The picture
 * one ignores taps until isClick is set after each spoken line, then opens the picture game and
 * saves TEACHINGST.
 */
package org.briviren.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.briviren.activity.R;
import org.briviren.main.GameHost;
import org.briviren.view.MainView;
import org.junit.Test;

public class TeachingTest extends GameHost {

	@Test
	public void arithmeticTutorialShowsOnceThenTheLevels() {
		toSelect();
		tap(150, 330);
		assertEquals(MainView.TEACHINGSS, MainView.CANVASINDEX);
		tap(400, 240);
		assertEquals(1, view.teachingSS.sayIndex);
		tap(400, 240);
		framesUntil(() -> view.teachingSS.showJia);
		// By the time showJia is set, the hand has reached x 351.
		assertEquals(351, view.teachingSS.handX);
		tap(400, 240);
		assertEquals(MainView.LEVELS, MainView.CANVASINDEX);
		tap(765, 449);
		// A second visit goes straight to the levels, skipping the tutorial.
		tap(150, 330);
		assertEquals(MainView.LEVELS, MainView.CANVASINDEX);
	}

	@Test
	public void pictureTutorialShowsTheHintsThenThePictureGame() {
		toSelect();
		tap(405, 330);
		assertEquals(MainView.TEACHINGST, MainView.CANVASINDEX);
		TeachingST tutorial = view.teachingST;
		tap(400, 240);
		assertEquals(1, tutorial.sayIndex);
		tap(400, 240);
		// While a line is spoken isClick stays false, and only running frames sets it again.
		assertFalse(tutorial.isClick);
		framesUntil(() -> tutorial.isClick);
		assertEquals(2, tutorial.sayIndex);
		tap(400, 240);
		framesUntil(() -> tutorial.isClick);
		// The third line speaks the caomei sound.
		assertTrue(played(R.raw.caomei));
		assertEquals(3, tutorial.sayIndex);
		tap(400, 240);
		assertEquals(MainView.SHITU, MainView.CANVASINDEX);
		assertTrue(view.configUtil.loadBoolean("TEACHINGST"));
	}
}
