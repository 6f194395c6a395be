/*
 * Draws a draggable block and its slot. The panel stays at (x, y) while the block image is drawn
 * at (ox, oy). setXY moves the block during a drag and reXY returns it to the start position saved
 * at construction. shake starts a blink that is timed inside draw itself, so the blink only
 * advances while draw keeps being called.
 */
package org.briviren.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Blocks {

	Bitmap[] imgs;
	Bitmap panel;
	public int x, y;
	public int w, h;
	public int ox, oy;
	public boolean isSelect;
	public int ID;
	public int copyOX, copyOY;
	/**
	 * -1 means not shaking. Any other value counts completed blink cycles up to shakeTimes.
	 */
	public int shakeTime = -1;
	final int shakeTimes = 5;
	int shakeDelay;
	final int shakeDelayMax = 10;
	boolean show = true;

	public Blocks(Bitmap[] imgs, Bitmap panel, int x, int y, int ox, int oy,
			int ID) {
		this.ID = ID;
		this.imgs = imgs;
		this.panel = panel;
		this.x = x;
		this.y = y;
		this.ox = ox;
		this.oy = oy;
		this.copyOX = ox;
		this.copyOY = oy;
		this.isSelect = false;
		this.w = imgs[0].getWidth();
		this.h = imgs[0].getHeight();
	}

	public void draw(Canvas canvas, Paint paint) {
		if (shakeTime != -1) {
			if (show) {
				if (panel != null) {
					canvas.drawBitmap(panel, x, y, paint);
				}
				if (isSelect == false) {
					canvas.drawBitmap(imgs[0], ox, oy, paint);
				} else {
					// The selected image is drawn shifted up and left by its own size plus 20 px,
					// not at (ox, oy).
					canvas.drawBitmap(imgs[1], ox - imgs[1].getWidth() - 20, oy
							- imgs[1].getHeight() - 20, paint);
				}
			}
			// Visible for 10 draws while shakeDelay counts up to 10, then hidden for 10 draws
			// while it counts back to 0. Each full cycle increments shakeTime. shake(0) therefore
			// gives 5 blinks over 100 draws before returning to -1.
			if (show) {
				shakeDelay++;
				if (shakeDelay >= shakeDelayMax) {
					show = false;
				}
			} else {
				shakeDelay--;
				if (shakeDelay <= 0) {
					show = true;
					shakeTime++;
					if (shakeTime >= shakeTimes) {
						shakeTime = -1;
					}
				}
			}
		}else {
			if (panel != null) {
				canvas.drawBitmap(panel, x, y, paint);
			}
			if (isSelect == false) {
				canvas.drawBitmap(imgs[0], ox, oy, paint);
			} else {
				canvas.drawBitmap(imgs[1], ox - imgs[1].getWidth() - 20, oy
						- imgs[1].getHeight() - 20, paint);
			}
		}

	}

	public void shake(int shakeTime) {
		this.shakeTime = shakeTime;
	}

	public void setXY(float x, float y) {
		ox = (int) x;
		oy = (int) y;
	}

	/**
	 * Restores the position saved in copyOX and copyOY when the block was built.
	 */
	public void reXY() {
		ox = copyOX;
		oy = copyOY;
	}
}
