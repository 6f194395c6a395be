/*
 * Shows a modal help panel with a close button. The panel and button are drawn only while isShow
 * is set. touchDown closes the panel when the button is hit, and also clears the start screen's
 * showHelp flag.
 */
package org.briviren.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.briviren.activity.R;
import org.briviren.tools.Tools;
import org.briviren.view.MainView;

public class HelpScreen {
	MainView view;
	Bitmap img, button;
	boolean isShow;

	public HelpScreen(MainView view) {
		this.view = view;
		img = Tools.createBitmapByID(view, R.drawable.helpscreen);
		button = Tools.createBitmapByID(view, R.drawable.button);
	}

	public void draw(Canvas canvas, Paint paint) {
		if (isShow) {
			canvas.drawBitmap(img, 400 - img.getWidth() / 2, 240 - img.getHeight() / 2, paint);
			canvas.drawBitmap(button, 640 - button.getWidth() / 2,
					380 - button.getHeight() / 2, paint);
		}
	}

	public void touchDown(float x, float y) {
		// Strict hit test on the button's rectangle centred on (640, 380); the same geometry is
		// used in draw.
		if (x > 640 - button.getWidth() / 2 && y > 380 - button.getHeight() / 2) {
			if (x < button.getWidth() / 2 + 640 && y < button.getHeight() / 2 + 380) {
				isShow = false;
				view.startScreen.showHelp = false;
			}
		}

	}
}
