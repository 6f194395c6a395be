/*
 * Shows a two-frame blinking effect at a fixed point. Each upData call moves one step through
 * frameOrder, so the effect alternates images 0 and 1 for 16 steps. After the last step isDestroy
 * is set so the owner can drop the tip.
 */
package org.briviren.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Tip {

	Bitmap[] imgs;
	int[] frameOrder;
	int frameIndex;
	int x, y;
	boolean isDestroy;

	public Tip(Bitmap[] imgs, int x, int y) {
		this.imgs = imgs;
		this.x = x;
		this.y = y;

		frameOrder = new int[] { 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0,
				1, };
	}

	public void draw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(imgs[frameOrder[frameIndex]], x, y, paint);
	}

	public void upData() {
		if (isDestroy == false) {
			if (frameIndex < frameOrder.length - 1) {
				frameIndex++;
			} else {
				isDestroy = true;
			}
		}
	}

}
