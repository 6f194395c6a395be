/*
 * Runs a four-step touch tutorial with a scalable picture, a speech bubble and an animated hand.
 * touchDown counts touches: the first changes the bubble, the next two start hand animations that
 * upData advances each frame, and the fourth switches MainView to the SHITU screen. isClick blocks
 * touches while an animation runs and is set again when that animation finishes. showText decides
 * whether draw shows the bubble or the hand.
 */
package org.briviren.teaching;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import org.briviren.activity.R;
import org.briviren.tools.SoundManager;
import org.briviren.tools.Tools;
import org.briviren.view.MainView;

public class TeachingST {
	int sayIndex;
	int handX, handY, zoomCount, sayX, sayY;
	boolean showHand, showText, turn, isText, isSound;
	public boolean isJieguo;
	public boolean isClick = true;
	int clickNum;
	Bitmap img, hand, textImg;
	Bitmap[] sayImg;
	MainView view;
	float ss;
	boolean toAn;
	Matrix matrix;

	public TeachingST(MainView view) {
		this.view = view;
		zoomCount = 5;
		sayX = 205;
		sayY = 274;
		ss = 1;
		handX = 288;
		handY = 374;
		showText = true;
		matrix = new Matrix();
		img = Tools.createBitmapByID(view, R.drawable.teachingst);// 创建图片资源
		hand = Tools.createBitmapByID(view, R.drawable.hand);// 创建图片资源hand
		textImg = Tools.createBitmapByID(view, R.drawable.caomei1);
		sayImg = new Bitmap[4];
		sayImg[0] = Tools.createBitmapByID(view, R.drawable.st1);
		sayImg[1] = Tools.createBitmapByID(view, R.drawable.st2);
		sayImg[2] = Tools.createBitmapByID(view, R.drawable.st3);
		sayImg[3] = Tools.createBitmapByID(view, R.drawable.st4);
	}

	// 绘制
	public void draw(Canvas canvas, Paint paint) {
		
		canvas.drawBitmap(img, 0, 0, paint);
		// 绘制文字图片
		matrix.reset();
		// The picture is centred on the origin before scaling, so it grows about its own centre,
		// and that centre is then placed at (591,315).
		matrix.postTranslate(-textImg.getWidth() / 2,
				-textImg.getHeight() / 2);
		matrix.postScale(ss, ss);
		matrix.postTranslate(591,315);
		canvas.drawBitmap(textImg, matrix, paint);
		if (showText)
			canvas.drawBitmap(sayImg[sayIndex], sayX, sayY, paint);
		else
			canvas.drawBitmap(hand, handX, handY, paint);
	}

	public void upData() {
		if (isText) {
			if (handX > 209)
				handX -= 3;
			else
				handX = 209;
			if (handY > 36)
				handY -= 3;
			else
				handY = 36;
			// Once the hand reaches the picture, ss grows by 0.1 per frame and snaps back to 1
			// after passing 1.5. zoomCount counts these pulses from 5 down to -1, so there are six
			// pulses before the third bubble appears.
			if (handX == 209 && handY == 36) {
				ss += 0.1;
				if (ss > 1.5) {
					ss = 1;
					zoomCount--;
					if (zoomCount < 0) {
						isText = false;
						sayIndex = 2;
						showText = true;
						isClick = true;
					}
				}
			}
		}
		if (isSound) {
			if (handX > 45)
				handX -= 3;
			else
				handX = 45;
			if (handY > 36)
				handY -= 3;
			else
				handY = 36;
			if (handX == 45 && handY == 36) {
				// A Media play replaces any playing media track.
				if (view.configUtil.loadBoolean("SOUND"))
					SoundManager.getInstance().play(SoundManager.Media, R.raw.caomei);
				isSound = false;
				// toJieGuo puts the hand back at (400,354) and sets isJieguo, so the block below
				// already runs in this same frame.
				toJieGuo();
			}
		}
		if (isJieguo) {
			if (handX < 555)
				handX += 3;
			else
				handX = 555;
			// handY starts at 354, which is already past 314, so the first frame snaps it to 314
			// and only x walks the remaining distance.
			if (handY < 314)
				handY += 3;
			else
				handY = 314;
			if (handX == 555 && handY == 314) {
				sayIndex = 3;
				showText = true;
				isClick = true;
			}
		}
	}

	private void toJieGuo() {
		isJieguo = true;
		handX = 400;
		handY = 354;
		showText = false;
		isClick = false;
	}

	// 响应触屏事件
	public void touchDown(float x, float y) {
		// Touches that arrive while an animation runs are dropped without being counted.
		if (isClick) {
			clickNum++;
			switch (clickNum) {
			case 1:
				sayIndex = 1;
				break;
			case 2:
				toText();
				break;
			case 3:
				toSound();
				break;
			// The fourth touch hands off to SHITU; later touches match no case.
			case 4:
				view.shiTuScreen.setShow();
				view.shiTuScreen.regSound();
				MainView.CANVASINDEX = MainView.SHITU;
				break;
			}
		}
	}

	private void toSound() {
		isSound = true;
		handX = 400;
		handY = 354;
		showText = false;
		isClick = false;
	}

	public void toText() {
		isText = true;
		handX = 400;
		handY = 354;
		showText = false;
		isClick = false;
	}

}
