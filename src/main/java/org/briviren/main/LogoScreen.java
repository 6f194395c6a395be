/*
 * Shows a full-screen logo image and moves the shared MainView.CANVASINDEX to MENU, either by
 * itself after five seconds or on a touch once the image has been up long enough; upData must run
 * each frame for either to happen.
 */
package org.briviren.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.briviren.activity.R;
import org.briviren.tools.SoundManager;
import org.briviren.tools.Tools;
import org.briviren.view.MainView;

public class LogoScreen {

	Bitmap img;

	public LogoScreen(MainView view) {
		img = Tools.createBitmapByID(view, R.drawable.logoscreen);
		isClick = false;
		startTime = System.currentTimeMillis();
	}

	public void draw(Canvas c, Paint p) {
		c.drawBitmap(img, 0, 0, p);
	}

	boolean isClick;
	long startTime;

	public void upData() {
		SoundManager.getInstance().stop();
		long nowTime = System.currentTimeMillis();
		// Integer division means the touch skip opens at 3000 ms: 2999 ms gives 2, which is not
		// above 2, and 3000 ms gives 3.
		if ((nowTime - startTime) / 1000 > 2)
			isClick = true;
		if ((nowTime - startTime) / 1000 >= 5)
			MainView.CANVASINDEX = MainView.MENU;
	}

	public void touchDown() {
		if (isClick)
			MainView.CANVASINDEX = MainView.MENU;
	}
}
