/*
 * Shows a modal about panel with a close button. The panel and button are drawn only while isShow
 * is set. touchDown closes the panel when the button is hit, and also clears the start screen's
 * showAbout flag so both sides agree the panel is gone.
 */
package org.briviren.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.briviren.activity.R;
import org.briviren.tools.Tools;
import org.briviren.view.MainView;

public class AboutScreen {
	MainView view;
	Bitmap img, button;

	boolean isShow;
	String[] about = { "开发商:示例工作室", "客服:000-0000-0000",
			"邮箱:support@studio.example", "示例工作室为宝宝助",
			"教课堂（语音版）游戏的软件著作权", "人。示例工作室在中",
			"国大陆从事本游戏的商业运营。示例", "工作室同时负责处理",
			"本游戏运营的相关客户服务及技术支持。" };

	public AboutScreen(MainView view) {
		this.view = view;
		img = Tools.createBitmapByID(view, R.drawable.aboutscreen);
		button = Tools.createBitmapByID(view, R.drawable.button);
	}

	public void draw(Canvas canvas, Paint paint) {
		if (isShow) {
			// Both bitmaps are drawn centred on fixed points: the panel on (400, 240) and the
			// button on (640, 380).
			canvas.drawBitmap(img, 400 - img.getWidth() / 2, 240 - img.getHeight() / 2, paint);
			canvas.drawBitmap(button, 640 - button.getWidth() / 2,
					380 - button.getHeight() / 2, paint);

			paint.setTextSize(16);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(0xff000000);
			int i = 0;
			for (String s : about) {
				// Lines are spaced by text size plus 3, which is 19 px at size 16. Line i sits at
				// y = 180 + 19i, so the ninth line (i = 8) lands at 332.
				canvas.drawText(s, 400, 180 + i
						* (3 + paint.getTextSize()), paint);
				i++;
			}
		}
	}

	public void touchDown(float x, float y) {
		// Hit test against the button's rectangle centred on (640, 380). The comparisons are
		// strict, so a touch exactly on an edge does not count.
		if (x > 640 - button.getWidth() / 2 && y > 380 - button.getHeight() / 2) {
			if (x < button.getWidth() / 2 + 640 && y < button.getHeight() / 2 + 380) {
				isShow = false;
				view.startScreen.showAbout = false;
			}
		}

	}

}
