/*
 * Keeps a fixed pool of blinking tips that share one pair of bitmaps. createTip fills the first
 * free slot. upData advances every live tip and frees its slot once it finishes. draw renders
 * whatever slots are occupied.
 */
package org.briviren.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import org.briviren.activity.R;
import org.briviren.tools.Tools;
import org.briviren.view.MainView;

public class TipManager {
	int[] tipIntervalTime;
	Bitmap[] tipImg;
	MainView view;
	public Tip[] tips;

	public TipManager(MainView view) {
		this.view = view;
		// Ten slots at most. When all are taken, createTip returns without adding the new tip.
		tips = new Tip[10];
		tipImg = new Bitmap[2];
		tipImg[0] = Tools.createBitmapByID(view, R.drawable.tip1);
		tipImg[1] = Tools.createBitmapByID(view, R.drawable.tip2);
		tipIntervalTime = new int[] { 100, 100 };
	}

	public void draw(Canvas canvas, Paint paint) {
		for (int i = 0; i < tips.length; i++) {
			if (tips[i] != null)
				tips[i].draw(canvas, paint);
		}
	}

	public void upData() {
		for (int i = 0; i < tips.length; i++) {
			if (tips[i] != null) {
				tips[i].upData();
				if (tips[i].isDestroy == true) {
					// Clearing the slot lets createTip reuse it and stops draw from rendering a
					// finished tip.
					tips[i] = null;
					Log.v("XX", "Is Null");
				}
			}
		}
	}

	public void createTip(int x, int y) {
		for (int i = 0; i < tips.length; i++) {
			if (tips[i] == null) {
				tips[i] = new Tip(tipImg, x, y);
				break;
			}
		}
	}

}
