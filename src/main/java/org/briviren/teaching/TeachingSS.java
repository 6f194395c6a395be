/*
 * Runs a short touch-driven tutorial. The first touch advances the speech bubble, and the second
 * starts a hand that carries a plus sign toward a fixed spot. A touch after the hand arrives
 * switches MainView to the levels screen. touchDown changes the state, upData must run each frame
 * to move the hand, and draw renders whichever state is current.
 */
package org.briviren.teaching;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.briviren.activity.R;
import org.briviren.tools.Tools;
import org.briviren.view.MainView;

public class TeachingSS {

	int sayIndex;
	int handX, handY;
	boolean isMove;
	Bitmap img, hand, jiaBitmap;
	Bitmap[] sayImgs;
	MainView view;
	int clickNum;
	boolean showJia;

	public TeachingSS(MainView view) {
		this.view = view;
		handX = 474;
		handY = 217;
		img = Tools.createBitmapByID(view, R.drawable.teachingss);// 创建图片资源
		hand = Tools.createBitmapByID(view, R.drawable.hand);
		jiaBitmap = Tools.createBitmapByID(view, R.drawable.bsymbolsjia);
		sayImgs = new Bitmap[3];
		sayImgs[0] = Tools.createBitmapByID(view, R.drawable.ss1);
		sayImgs[1] = Tools.createBitmapByID(view, R.drawable.ss2);
		sayImgs[2] = Tools.createBitmapByID(view, R.drawable.ss3);
	}

	// 绘制
	public void draw(Canvas canvas, Paint paint) {

		canvas.drawBitmap(img, 0, 0, paint);
		if (!isMove) {
			canvas.drawBitmap(sayImgs[sayIndex], 142, 279, paint);
		} else {
			// While the hand moves, the plus is drawn at a fixed offset from it, so the hand
			// appears to carry it.
			canvas.drawBitmap(jiaBitmap, handX + 11, handY - 27, paint);
			canvas.drawBitmap(hand, handX, handY, paint);
		}
		if (showJia)
			canvas.drawBitmap(jiaBitmap, 361, 90, paint);
	}

	public void upData() {
		if (isMove) {
			if (handX > 351)
				handX -= 3;
			else
				handX = 351;
			if (handY > 117)
				handY -= 3;
			else
				handY = 117;
			// From (474,217) at 3 px per frame, x lands exactly on 351 after 41 frames. By then y
			// has overshot to 115 and been clamped back to 117, so arrival is detected on frame
			// 41.
			if (handX == 351 && handY == 117) {
				showJia = true;
				isMove = false;
				sayIndex = 2;
			}
		}
	}

	// 响应触屏事件
	public void touchDown(float x, float y) {
		if (!isMove) {
			clickNum++;
			if (clickNum <= 1)
				sayIndex++;
			if (clickNum > 1)
				isMove = true;
			// sayIndex reaches 2 only when upData ends the move, so the next touch switches to
			// LEVELS.
			if (sayIndex == 2) {
				view.levelsScreen.setSound();
				MainView.CANVASINDEX = MainView.LEVELS;
			}
		}
	}

}
