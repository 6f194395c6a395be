/*
 * Plays the picture game, where showFruit is the picture to match and cards[fruitIndex] is its
 * card. A wrong tap clears that card's isClick, pulses the right card and speaks its name. A tap
 * on a pulsing card waits, and a right tap wins. After 51 frames a new picture appears and the
 * cards take taps again. Two hint buttons pulse the right card or speak its name.
 */
package org.briviren.shitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.briviren.main.GameHost;
import org.briviren.view.MainView;
import org.junit.Test;

public class ShiTuScreenTest extends GameHost {
	ShiTuScreen game;

	void openCards() {
		toSelect();
		view.configUtil.saveBoolean("TEACHINGST", true);
		tap(405, 330);
		frames(10);
		assertEquals(MainView.SHITU, MainView.CANVASINDEX);
		game = view.shiTuScreen;
	}

	void tapCard(int index) {
		// Cards are tapped at their own x, y.
		tap(game.cards[index].x, game.cards[index].y);
	}

	@Test
	public void matchingCardWinsAndWrongCardGreysWhileTheRightOnePulses() {
		openCards();
		int right = game.fruitIndex, wrong = (right + 1) % 4;
		assertEquals(game.showFruit.ID, game.cards[right].ID);
		tapCard(wrong);
		assertFalse(game.cards[wrong].isClick);
		assertTrue(game.cards[right].isZoom);
		assertTrue(played(game.sounds[game.cardsIndex]));
		tapCard(right);
		// The right card is still pulsing, so this tap is ignored; 51 frames let the pulse end.
		assertFalse("a pulsing card waits", game.isWin);
		frames(51);
		tapCard(right);
		assertTrue(game.isWin);
		Card picture = game.showFruit;
		frames(51);
		assertFalse(game.isWin);
		assertNotSame(picture, game.showFruit);
		assertTrue(game.cards[0].isClick);
	}

	@Test
	public void hintsPulseTheRightCardAndSpeakItsName() {
		openCards();
		// (80, 57) pulses the right card; (250, 57) speaks its name.
		tap(80, 57);
		assertTrue(game.cards[game.fruitIndex].isZoom);
		tap(250, 57);
		assertTrue(played(game.sounds[game.cardsIndex]));
	}

	@Test
	public void backAsksToLeave() {
		openCards();
		backAsksToLeave(() -> game.isEnd, MainView.SELECT);
	}

	@Test
	public void cardPulsesFiveTimesThenRests() {
		openCards();
		Card card = game.cards[0];
		card.isZoom = true;
		for (int i = 0; i < 5; i++) {
			// Five updates lift offset to 1.5; 55 in all finish five pulses, clear isZoom and
			// return offset to 1.0.
			card.upData();
		}
		assertEquals(1.5f, card.offset, 0.01f);
		for (int i = 0; i < 50; i++) {
			card.upData();
		}
		assertFalse(card.isZoom);
		assertEquals(1.0f, card.offset, 0f);
		assertEquals(5, card.zoomCount);
	}
}
