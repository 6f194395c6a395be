/*
 * One level tile at (x, y). It shows the lock image when locked, or the open image with its level
 * number when unlocked.
 */
package org.briviren.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.briviren.tools.Tools;

public class Levels {
	Bitmap lockImg, openImg, numImg;
	public int level;//关卡数
	public boolean isLock;//是否锁住
	public int x, y;
	public int w, h;

	public Levels(Bitmap lockImg, Bitmap openImg, Bitmap numImg, int level, int x, int y,
			boolean isLock) {
		this.lockImg = lockImg;
		this.openImg = openImg;
		this.numImg = numImg;
		this.level = level;
		this.isLock = isLock;
		this.x = x;
		this.y = y;
		// The tile's size comes from the open image, so hit tests elsewhere use that size even
		// while the lock image is shown.
		this.w = openImg.getWidth();
		this.h = openImg.getHeight();

	}

	public void draw(Canvas canvas, Paint paint) {
		if (isLock == true) {
			if (lockImg != null) {
				canvas.drawBitmap(lockImg, x, y, paint);
			}
		} else {
			if (openImg != null) {
				canvas.drawBitmap(openImg, x, y, paint);
			}
			if (numImg != null) {
				// The level number is drawn with the shared number strip, offset by (11, 17)
				// inside the tile.
				Tools.drawNumber(canvas, paint, numImg, level, x + 11, y + 17, 2);
			}
		}

	}
}
