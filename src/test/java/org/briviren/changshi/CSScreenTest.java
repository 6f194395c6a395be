/*
 * Drives the animal quiz, opened from the select screen by a tap at (660, 330). The quiz types its
 * question into list one glyph at a time and ignores taps until isLoad clears and the spoken
 * question ends. Taps are then judged against animalsIndex: a wrong animal is marked and the right
 * one blinks, the right one wins, and the end picture's tap leads to the menu.
 */
package org.briviren.changshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.briviren.main.GameHost;
import org.briviren.view.MainView;
import org.junit.Test;

public class CSScreenTest extends GameHost {
	CSScreen quiz;

	void openQuiz() {
		toSelect();
		tap(660, 330);
		frames(10);
		assertEquals(MainView.CHANGSHI, MainView.CANVASINDEX);
		quiz = view.csScreen;
	}

	/**
	 * Returns the first of the four slots whose animal ID matches animalsIndex (right true) or
	 * does not (right false), or -1 if there is none.
	 */
	int slotOf(boolean right) {
		for (int i = 0; i < 4; i++) {
			if ((quiz.animals[i].ID == quiz.animalsIndex) == right) {
				return i;
			}
		}
		return -1;
	}

	void tapAnimal(int slot) {
		// The +50 offsets aim inside the animal's picture, measured from its top-left x, y.
		tap(quiz.animals[slot].x + 50, quiz.animals[slot].y + 50);
	}

	@Test
	public void rightAnimalWinsAndTheEndPictureOpensTheMenu() {
		openQuiz();
		// The first six characters are the fixed prefix plus the numeral at animalsIndex in the
		// given string, capped at position 9.
		assertEquals("十二生肖第" + "一二三四五六七八九十".charAt(Math.min(quiz.animalsIndex, 9)),
				quiz.str.substring(0, 6));
		framesUntil(() -> !quiz.isLoad);
		int right = slotOf(true), wrong = slotOf(false);
		tapAnimal(right);
		assertFalse("taps wait for the spoken question", quiz.isWin);
		// GameHost makes every sound 300 ms long, so 400 ms lets the spoken question end and taps
		// count.
		idle(400);
		tapAnimal(wrong);
		assertTrue(quiz.animals[wrong].isClick);
		// A wrong tap marks that animal and sets the right one's shakeTime to 0, which starts its
		// blink.
		assertEquals(0, quiz.animals[right].shakeTime);
		tapAnimal(right);
		assertTrue(quiz.isWin);
		frames(10);
		assertTrue(quiz.isEnd);
		tap(400, 345);
		assertEquals(MainView.MENU, MainView.CANVASINDEX);
	}

	@Test
	public void questionIsTypedElevenCharactersARow() {
		openQuiz();
		// Fifty-five frames give five glyphs, one every eleven frames.
		frames(11 * 5);
		assertEquals(5, quiz.list.size());
		framesUntil(() -> !quiz.isLoad);
		assertEquals(quiz.str.length(), quiz.list.size());
		for (int i = 0; i < quiz.list.size(); i++) {
			Point p = quiz.list.get(i);
			// Eleven glyphs per row: glyph 13 sits at x = 320 + 40 * 2 = 400 and y = 270 + 50 * 1
			// = 320.
			assertEquals(320 + 40 * (i % 11), p.getX());
			assertEquals(270 + 50 * (i / 11), p.getY());
		}
	}

	@Test
	public void backAsksToLeave() {
		openQuiz();
		idle(400);
		backAsksToLeave(() -> quiz.isEnd2, MainView.SELECT);
	}

	@Test
	public void animalBlinksFiveTimesThenStays() {
		openQuiz();
		Animals animal = quiz.animals[0];
		animal.shake(0);
		for (int i = 0; i < 100; i++) {
			animal.draw(canvas, view.paint);
			// shakeTime stays at 0 or above for the first 99 draws and turns negative on the
			// hundredth, after which the animal is left shown.
			assertEquals(i < 99, animal.shakeTime >= 0);
		}
		assertTrue(animal.show);
	}
}
