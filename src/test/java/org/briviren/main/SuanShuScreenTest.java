/*
 * Plays the arithmetic puzzle, where an equation is laid out in boxs with one empty box at
 * cleanIndex. A number block or a symbolsBlocks entry is dragged onto it, each right drop lowers
 * count, and count reaching zero shows a panel that saves courseIndex progress. The panel then
 * leads back to the levels or on to the next level. Helpers call setLevels again until the empty
 * box holds the kind of item they need.
 */
package org.briviren.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.briviren.activity.R;
import org.briviren.view.MainView;
import org.junit.Test;

public class SuanShuScreenTest extends GameHost {
	SuanShuScreen puzzle;

	/** Opens level 1 of a course from the levels screen, as the player does. */
	void playLevelOne(int course, float x, float y) {
		toSelect();
		view.configUtil.saveBoolean("TEACHINGSS", true);
		// TEACHINGSS true skips the tutorial so (150, 330) opens the levels, and saving 1 opens
		// level 1 of the course.
		view.configUtil.saveInt("courseIndex" + course, 1);
		view.levelsScreen.reSet();
		tap(150, 330);
		tap(x, y);
		frames(10);
		assertEquals(MainView.SUANSHU, MainView.CANVASINDEX);
		puzzle = view.suanShuScreen;
	}

	/** Drags a number block onto the blank box, whose ID is first made a digit. */
	void answer(boolean right) {
		// IDs above 9 mark symbol boxes; rerolling until the blank holds a digit lets its ID index
		// numBlocks directly.
		while (puzzle.boxs[puzzle.cleanIndex].ID > 9) {
			puzzle.setLevels(SuanShuScreen.NOWLEVEL);
		}
		Box box = puzzle.boxs[puzzle.cleanIndex];
		// The wrong block is the next digit, wrapping 9 to 0, so it never equals the right one.
		dropOnBlank(puzzle.numBlocks[right ? box.ID : (box.ID + 1) % 10]);
	}

	void dropOnBlank(Blocks block) {
		Box box = puzzle.boxs[puzzle.cleanIndex];
		// The +5 grabs the block just inside its corner; +100 and +110 drop inside the box from
		// its ox, oy.
		drag(block.ox + 5, block.oy + 5, box.ox + 100, box.oy + 110);
	}

	/** Finishes the level by dragging the symbol block that fills the blank box. */
	void finishWithSymbol() {
		// count 1 makes a single right drop finish the level.
		puzzle.count = 1;
		while (puzzle.boxs[puzzle.cleanIndex].ID <= 9) {
			puzzle.setLevels(SuanShuScreen.NOWLEVEL);
		}
		// Symbol IDs start at 11, so ID - 11 indexes symbolsBlocks: ID 11 picks symbolsBlocks[0].
		dropOnBlank(puzzle.symbolsBlocks[puzzle.boxs[puzzle.cleanIndex].ID - 11]);
		frames(10);
		assertTrue(puzzle.showPanel);
	}

	void finishLevel() {
		puzzle.count = 1;
		answer(true);
		frames(10);
		assertTrue(puzzle.showPanel);
	}

	@Test
	public void rightBlockFillsTheBoxAndWrongBlockBlinksTheRightOne() {
		playLevelOne(1, 67, 180);
		answer(false);
		Box box = puzzle.boxs[puzzle.cleanIndex];
		assertFalse(box.isHave);
		assertNull(box.img);
		// A wrong drop leaves the box empty, plays the error sound and starts the right block's
		// blink.
		assertEquals(0, puzzle.numBlocks[box.ID].shakeTime);
		assertTrue(played(R.raw.error));
		int count = puzzle.count;
		answer(true);
		assertTrue(puzzle.boxs[puzzle.cleanIndex].isHave);
		assertEquals(count - 1, puzzle.count);
		assertTrue(played(R.raw.win1) || played(R.raw.win3) || played(R.raw.win4));
		// Sixty frames bring a new equation with a different, still empty blank box.
		frames(60);
		assertNotEquals(box, puzzle.boxs[puzzle.cleanIndex]);
		assertFalse(puzzle.boxs[puzzle.cleanIndex].isHave);
	}

	@Test
	public void finishedLevelUnlocksTheNextAndOffersItsPanel() {
		playLevelOne(1, 67, 180);
		// A level asks for 4 to 9 answers, so nine tries are always enough.
		assertTrue(puzzle.count >= 4 && puzzle.count <= 9);
		for (int i = 0; i < 9 && !puzzle.showPanel; i++) {
			answer(true);
			frames(60);
		}
		assertTrue(puzzle.showPanel);
		// Finishing level 1 saves courseIndex1 = 2; (209, 321) is the panel's way back to the
		// levels, where level 2 is now open.
		assertEquals(2, view.configUtil.loadInt("courseIndex1"));
		tap(209, 321);
		assertEquals(MainView.LEVELS, MainView.CANVASINDEX);
		assertFalse(view.levelsScreen.levels1[1].isLock);
	}

	@Test
	public void continuingFromCourseTwoLevelOnePlaysLevelTwo() {
		playLevelOne(2, 315, 176);
		finishLevel();
		// (587, 321) continues to the next level.
		tap(587, 321);
		frames(1);
		assertEquals(2, LevelsScreen.LevelIndex);
		assertEquals(2, view.configUtil.loadInt("courseIndex2"));
		assertFalse(puzzle.showPanel);
	}

	@Test
	public void finishingCourseThreeWithASymbolBlockGoesOnToTheNextLevel() {
		playLevelOne(3, 563, 171);
		finishWithSymbol();
		tap(587, 321);
		assertEquals(2, LevelsScreen.LevelIndex);
		assertEquals(2, view.configUtil.loadInt("courseIndex3"));
	}

	@Test
	public void levelFinishedWithASymbolBlockStaysUnlockedAfterGoingBack() {
		playLevelOne(1, 67, 180);
		finishWithSymbol();
		tap(209, 321);
		assertEquals(MainView.LEVELS, MainView.CANVASINDEX);
		assertEquals(2, view.configUtil.loadInt("courseIndex1"));
		assertFalse(view.levelsScreen.levels1[1].isLock);
	}

	@Test
	public void replayingAnEarlierLevelSavesNoProgressAndLevelTenOpensTheNextCourse() {
		playLevelOne(1, 67, 180);
		// Saved progress 3 is ahead of level 1, so finishing level 1 keeps it at 3.
		view.configUtil.saveInt("courseIndex1", 3);
		finishLevel();
		assertEquals(3, view.configUtil.loadInt("courseIndex1"));
		tap(587, 321);
		assertEquals(2, LevelsScreen.LevelIndex);
		frames(1);
		// Level 10 is the last of course 1, so continuing returns to the levels with courseIndex2
		// = 1 and course 2's first level open.
		LevelsScreen.LevelIndex = 10;
		finishLevel();
		tap(587, 321);
		assertEquals(MainView.LEVELS, MainView.CANVASINDEX);
		assertEquals(1, view.configUtil.loadInt("courseIndex2"));
		assertFalse(view.levelsScreen.levels2[0].isLock);
	}

	@Test
	public void backAsksToLeave() {
		playLevelOne(1, 67, 180);
		backAsksToLeave(() -> puzzle.isEnd, MainView.LEVELS);
	}

	@Test
	public void equationsFollowTheCourse() {
		playLevelOne(1, 67, 180);
		String[] operators = { "+", "+-", "+-*" };
		for (int course = 1; course <= 3; course++) {
			String seen = "";
			for (int i = 0; i < 300; i++) {
				puzzle.setLevels(course);
				String e = puzzle.expression;
				char op = e.charAt(1);
				assertTrue(e, operators[course - 1].indexOf(op) >= 0);
				assertEquals(puzzle.symbolsBlocks.length, course);
				// Box 3 always holds ID 14 and is never the blank. The string is a digit, the
				// operator, a digit and one more character, then the result from index 4.
				assertEquals(14, puzzle.boxs[3].ID);
				assertNotEquals(3, puzzle.cleanIndex);
				int a = e.charAt(0) - '0', b = e.charAt(2) - '0';
				int result = Integer.parseInt(e.substring(4));
				assertEquals(e, op == '+' ? a + b : op == '-' ? a - b : a * b, result);
				assertTrue(e, result >= 0);
				if (seen.indexOf(op) < 0) {
					seen += op;
				}
			}
			// Over 300 rolls every operator the course allows must appear: only + in course 1, +
			// and - in course 2, and all three in course 3.
			assertEquals(operators[course - 1].length(), seen.length());
		}
	}

	@Test
	public void blockBlinksFiveTimesThenStays() {
		playLevelOne(1, 67, 180);
		Blocks block = puzzle.numBlocks[0];
		// After shake(0), ten draws hide the block and twenty bring shakeTime to 1; after 100
		// draws it is -1 with the block shown again.
		block.shake(0);
		for (int i = 0; i < 10; i++) {
			block.draw(canvas, view.paint);
		}
		assertFalse(block.show);
		for (int i = 0; i < 10; i++) {
			block.draw(canvas, view.paint);
		}
		assertEquals(1, block.shakeTime);
		for (int i = 0; i < 80; i++) {
			block.draw(canvas, view.paint);
		}
		assertEquals(-1, block.shakeTime);
		assertTrue(block.show);
	}
}
