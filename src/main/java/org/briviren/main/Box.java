/*
 * Draws a fixed slot. The panel is drawn at (x, y) and an optional content image at (ox, oy);
 * setImg swaps the content, and a null image leaves only the panel.
 */
package org.briviren.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Box {
	Bitmap img;
	Bitmap panel;
	int x, y;
	public int ox, oy;
	public boolean isHave;
	public int ID;

	public Box(Bitmap img, Bitmap panel, int x, int y, int ox, int oy, int ID) {
		this.img = img;
		this.panel = panel;
		this.x = x;
		this.y = y;
		this.ox = ox;
		this.oy = oy;
		// A new box starts marked as filled.
		isHave = true;
		this.ID = ID;
	}

	public void draw(Canvas canvas, Paint paint) {
		if (panel != null) {
			canvas.drawBitmap(panel, x, y, paint);
		}
		if (img != null) {
			canvas.drawBitmap(img, ox, oy, paint);
		}
	}

	public void setImg(Bitmap img) {
		this.img = img;
	}

}
