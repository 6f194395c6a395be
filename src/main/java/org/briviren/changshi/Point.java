package org.briviren.changshi;

import android.graphics.Bitmap;

/**
 * One typed character of the question: its glyph and where it is drawn.
 */
public class Point {
	Bitmap img;
	int x, y;

	public Point(Bitmap img, int x, int y) {
		this.img = img;
		this.x = x;
		this.y = y;
	}

	public Bitmap getImg() {
		return img;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
