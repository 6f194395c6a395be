/*
 * Draws a selection screen with three buttons and a back image, and turns touch events into moves
 * between screens. Each button has a normal bitmap and a grayscale pressed copy. Touch down inside
 * a button marks it pressed and shows the gray copy. Moving off the button cancels the press.
 * Touch up inside a pressed button restores the normal look and navigates. Navigation goes through
 * static fields on MainView and through other screens held by the view, and the click sound plays
 * only when the saved SOUND flag is true.
 */
package org.briviren.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.briviren.activity.R;
import org.briviren.tools.SoundManager;
import org.briviren.tools.Tools;
import org.briviren.view.MainView;

public class SelectScreen {

	Bitmap background;
	Bitmap imgBack;

	/**
	 * Each button keeps its normal image at index 0 and a gray one at index 1; the index picks
	 * which is drawn and hit-tested, and the flag is true while a press is held. The st and cs
	 * fields follow the same pattern.
	 */
	Bitmap[] ssButton;
	boolean isSS;
	public int ssButtonIndex;
	int ssButtonX, ssButtonY;

	Bitmap[] stButton;
	public boolean isST;
	public int stButtonIndex;
	int stButtonX, stButtonY;

	Bitmap[] csButton;
	public boolean isCS;
	public int csButtonIndex;
	int csButtonX, csButtonY;

	public void setSound() {
		SoundManager.getInstance().loadSound(new int[] { R.raw.click });
	}

	MainView view;

	public SelectScreen(MainView view) {
		this.view = view;

		imgBack = Tools.createBitmapByID(view, R.drawable.fan);
		background = Tools.createBitmapByID(view, R.drawable.selectscreen);

		ssButton = new Bitmap[2];
		ssButton[0] = Tools.createBitmapByID(view, R.drawable.button1);
		ssButton[1] = Tools.toGrayscale(ssButton[0]);
		isSS = false;
		ssButtonIndex = 0;
		// The three buttons sit in a row at y 253, at x 74, 330 and 584.
		ssButtonX = 74;
		ssButtonY = 253;

		stButton = new Bitmap[2];
		stButton[0] = Tools.createBitmapByID(view, R.drawable.button2);
		stButton[1] = Tools.toGrayscale(stButton[0]);
		isST = false;
		stButtonIndex = 0;
		stButtonX = 330;
		stButtonY = 253;

		csButton = new Bitmap[2];
		csButton[0] = Tools.createBitmapByID(view, R.drawable.button3);
		csButton[1] = Tools.toGrayscale(csButton[0]);
		isCS = false;
		csButtonIndex = 0;
		csButtonX = 584;
		csButtonY = 253;
	}

	public void draw(Canvas c, Paint p) {
		c.drawBitmap(background, 0, 0, p);
		c.drawBitmap(ssButton[ssButtonIndex], ssButtonX, ssButtonY, p);
		c.drawBitmap(stButton[stButtonIndex], stButtonX, stButtonY, p);
		c.drawBitmap(csButton[csButtonIndex], csButtonX, csButtonY, p);
		c.drawBitmap(imgBack, 741, 424, p);
	}

	/**
	 * Bounds are strict, so a touch exactly on a button's edge misses. The !isSS-style guards stop
	 * a second down event from flipping the index back to normal while a press is still held.
	 */
	public void touchDown(float x, float y) {
		SoundManager.getInstance().stop();
		if ((x > ssButtonX)
				&& (y > ssButtonY)
				&& (x < ssButtonX + ssButton[ssButtonIndex].getWidth())
				&& (y < ssButtonY + ssButton[ssButtonIndex].getHeight()) && !isSS) {
			if (view.configUtil.loadBoolean("SOUND"))
				SoundManager.getInstance().play(SoundManager.Sound, R.raw.click);
			isSS = true;
			// With the index at 0, (0 + 1) % 2 gives 1, so the gray copy is drawn while pressed.
			ssButtonIndex = (ssButtonIndex + 1) % 2;
		}

		if ((x > stButtonX)
				&& (y > stButtonY)
				&& (x < stButtonX + stButton[stButtonIndex].getWidth())
				&& (y < stButtonY + stButton[stButtonIndex].getHeight())
				&& !isST) {
			if (view.configUtil.loadBoolean("SOUND"))
				SoundManager.getInstance().play(SoundManager.Sound, R.raw.click);
			isST = true;
			stButtonIndex = (stButtonIndex + 1) % 2;
		}

		if ((x > csButtonX)
				&& (y > csButtonY)
				&& (x < csButtonX + csButton[csButtonIndex].getWidth())
				&& (y < csButtonY + csButton[csButtonIndex].getHeight())
				&& !isCS) {
			if (view.configUtil.loadBoolean("SOUND"))
				SoundManager.getInstance().play(SoundManager.Sound, R.raw.click);
			isCS = true;
			csButtonIndex = (csButtonIndex + 1) % 2;
		}

		// The back image has no pressed state; touch down alone sends CANVASINDEX to MENU. Its
		// area matches the 741, 424 position used in draw.
		if ((x > 741) && (y > 424) && (x < imgBack.getWidth() + 741)
				&& (y < imgBack.getHeight() + 424)) {
			if (view.configUtil.loadBoolean("SOUND"))
				SoundManager.getInstance().play(SoundManager.Sound, R.raw.click);
			MainView.CANVASINDEX = MainView.MENU;
			SoundManager.getInstance().stop();
		}
	}

	/**
	 * If the finger leaves a pressed button, the press is cleared and (1 + 1) % 2 brings back
	 * index 0. Because touchUp requires the flag, lifting the finger afterwards does nothing.
	 */
	public void touchMove(float x, float y) {
		if (isSS
				&& !((x > ssButtonX) && (y > ssButtonY)
						&& (x < ssButtonX + ssButton[ssButtonIndex].getWidth()) && (y < ssButtonY
						+ ssButton[ssButtonIndex].getHeight()))) {
			isSS = false;
			ssButtonIndex = (ssButtonIndex + 1) % 2;
		}
		if (isST
				&& !((x > stButtonX) && (y > stButtonY)
						&& (x < stButtonX + stButton[stButtonIndex].getWidth()) && (y < stButtonY
						+ stButton[stButtonIndex].getHeight()))) {
			isST = false;
			stButtonIndex = (stButtonIndex + 1) % 2;
		}
		if (isCS
				&& !((x > csButtonX) && (y > csButtonY)
						&& (x < csButtonX + csButton[csButtonIndex].getWidth()) && (y < csButtonY
						+ csButton[csButtonIndex].getHeight()))) {
			isCS = false;
			csButtonIndex = (csButtonIndex + 1) % 2;
		}
	}

	/**
	 * Acts only on a button whose press flag is still set and whose area holds the finger. Each
	 * branch flips the image back to normal and clears the flag, so the next touch starts from a
	 * clean state.
	 */
	public void touchUp(float x, float y) {
		if ((x > ssButtonX)
				&& (y > ssButtonY)
				&& (x < ssButtonX + ssButton[ssButtonIndex].getWidth())
				&& (y < ssButtonY + ssButton[ssButtonIndex].getHeight())
				&& isSS) {
			// The first entry goes to TEACHINGSS, and saving the flag means later taps go straight
			// to LEVELS.
			if (!view.configUtil.loadBoolean("TEACHINGSS")) {
				ssButtonIndex = (ssButtonIndex + 1) % 2;
				MainView.CANVASINDEX = MainView.TEACHINGSS;
				view.configUtil.saveBoolean("TEACHINGSS", true);
				isSS = false;
			} else {
				ssButtonIndex = (ssButtonIndex + 1) % 2;
				view.levelsScreen.setSound();
				MainView.CANVASINDEX = MainView.LEVELS;
				isSS = false;
			}
		}

		if ((x > stButtonX)
				&& (y > stButtonY)
				&& (x < stButtonX + stButton[stButtonIndex].getWidth())
				&& (y < stButtonY + stButton[stButtonIndex].getHeight())
				&& isST) {
			// Same one-time first-entry step for this button, using TEACHINGST.
			if (!view.configUtil.loadBoolean("TEACHINGST")) {
				stButtonIndex = (stButtonIndex + 1) % 2;
				isST = false;
				MainView.CANVASINDEX = MainView.TEACHINGST;
				view.configUtil.saveBoolean("TEACHINGST", true);
			} else {
				// After the first entry, this button does not change CANVASINDEX. It sets the
				// shared toSelect and selectedCourse 1 fields and prepares shiTuScreen instead.
				stButtonIndex = (stButtonIndex + 1) % 2;
				MainView.toSelect = true;
				MainView.selectedCourse = 1;
				view.shiTuScreen.setShow();
				view.shiTuScreen.regSound();
				isST = false;
			}
		}

		if ((x > csButtonX)
				&& (y > csButtonY)
				&& (x < csButtonX + csButton[csButtonIndex].getWidth())
				&& (y < csButtonY + csButton[csButtonIndex].getHeight())
				&& isCS) {
			// This button has no one-time first-entry step. It sets selectedCourse to 2, then has
			// csScreen register sound, reset and set its limit, in that order.
			csButtonIndex = (csButtonIndex + 1) % 2;
			MainView.toSelect = true;
			MainView.selectedCourse = 2;
			view.csScreen.regSound();
			view.csScreen.reSet();
			view.csScreen.setLimit();
			isCS = false;
		}
	}
}
