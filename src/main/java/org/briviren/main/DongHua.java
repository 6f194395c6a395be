/*
 * Runs the intro animation as a chain of stages, each started by a flag the previous stage sets in
 * upData. First a black overlay fades out, then the sun rises and the horn appears. The horn then
 * starts the four letters flying in one after another. The first scene then fades while a second
 * image fades in, and that image slides left until MainView.toSelect is set. draw only renders the
 * current flags, positions and alphas.
 */
package org.briviren.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.briviren.activity.R;
import org.briviren.tools.Tools;
import org.briviren.view.AbstractSurfaceView;
import org.briviren.view.MainView;

public class DongHua {
	int index, indexLb;
	Bitmap[] sunImgs = new Bitmap[2];
	int[] sunFrames;
	Bitmap[] labaImgs;
	int[] labaFrames;
	Bitmap imgDH,imgDH2;
	Bitmap S, K, L, G;
	boolean showLB, showS, showK, showL, showG;
	int sx, sy;
	int kx, ky;
	int lx, ly;
	int gx, gy;
	boolean isLbSTOP;
	/**
	 * One entry per letter: 1 means flying, 2 means waiting, 3 means arrived. Each letter's
	 * arrival sets the next entry to 1.
	 */
	int[] phases = new int[] { 1, 2, 2, 2 };
	MainView view;
	/**
	 * alphaData is the opening black overlay, alpha2 fades the first scene and alpha3 fades in the
	 * second image.
	 */
	int alphaData = 255, alpha2 = 255, alpha3 = 0;
	boolean isNext, showTwo, isTmove;
	int sunX = -200, sunY = 350, tx;
	boolean isMove, isStop;

	public DongHua(MainView view) {
		sunFrames = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 1, 1, 1 };
		sunImgs[0] = Tools.createBitmapByID(view, R.drawable.sun1);
		sunImgs[1] = Tools.createBitmapByID(view, R.drawable.sun2);
		labaImgs = new Bitmap[2];
		labaFrames = new int[] { 0, 0, 0, 1, 1, 1, 0, 0, 0, 1, 1, 1, 0, 0, 0,
				1, 1, 1, 0, 0, 0, 1, 1, 1, };
		labaImgs[0] = Tools.createBitmapByID(view, R.drawable.lb1);
		labaImgs[1] = Tools.createBitmapByID(view, R.drawable.lb2);
		imgDH = Tools.createBitmapByID(view, R.drawable.donghua);
		imgDH2 = Tools.createBitmapByID(view, R.drawable.donghua1);
		S = Tools.createBitmapByID(view, R.drawable.s);
		K = Tools.createBitmapByID(view, R.drawable.k);
		L = Tools.createBitmapByID(view, R.drawable.l);
		G = Tools.createBitmapByID(view, R.drawable.g);
		gx = lx = kx = sx = 105;
		gy = ly = ky = sy = 380;

	}

	public void draw(Canvas canvas, Paint paint) {
		// While isNext is set, the background is drawn with the fading alpha2.
		if(isNext ){
			paint.setAlpha(alpha2);
		}
		canvas.drawBitmap(imgDH, 0, 0, paint);
		if (isMove) {
			canvas.drawBitmap(sunImgs[sunFrames[index]], sunX, sunY, paint);
		} else {
			// Until the sun starts moving, a black full-screen rectangle is drawn over the scene
			// with alphaData. The paint is then reset for later draws.
			paint.setColor(0xff000000);
			paint.setAlpha(alphaData);
			canvas.drawRect(0, 0, AbstractSurfaceView.screenWidth,
					AbstractSurfaceView.screenHeight, paint);
			paint.setAlpha(255);
			paint.reset();
		}
		if (showLB) {
			canvas.drawBitmap(labaImgs[labaFrames[indexLb]], -60, 330, paint);
		}
		if (showS) {
			canvas.drawBitmap(S, sx, sy, paint);
		}
		if (showK) {
			canvas.drawBitmap(K, kx, ky, paint);
		}
		if (showL) {
			canvas.drawBitmap(L, lx, ly, paint);
		}
		if (showG) {
			canvas.drawBitmap(G, gx, gy, paint);
		}
		
		if(showTwo){
			paint.setAlpha(alpha3);
			canvas.drawBitmap(imgDH2, tx, -100, paint);
			paint.setAlpha(255);
		}

		paint.setAlpha(255);
		paint.reset();
	}

	public void upData() {
		if (isMove == false) {
			// The overlay drops by 20 per call. 255 reaches -5 after 13 calls, is clamped to 0,
			// and the sun starts.
			alphaData -= 20;
			if (alphaData <= 0) {
				alphaData = 0;
				isMove = true;
			}
		} else {
			index++;
			if (index >= sunFrames.length) {
				index = 0;
			}
			if (isStop == false) {
				// Moves 3 px right and 4 px up per call. From y = 350 it passes below 80 after 68
				// calls, at (4, 78), and then the horn is shown.
				sunX += 3;
				sunY -= 4;
				if (sunY < 80) {
					isStop = true;
					showLB = true;
				}
			}
		}

		if (showLB) {
			if (isLbSTOP == false) {
				indexLb++;
				if (indexLb >= labaFrames.length) {
					indexLb = 0;
				}
				// Frame 5 of the horn loop triggers the first letter once.
				if (indexLb == 5) {
					if (showS == false) {
						showS = true;
					}
				}
			}
		}

		if (showS) {
			if (phases[0] == 1) {
				sx += 7;
				sy -= 11;
				// S travels (+7, −11) per call from (105, 380). After 21 calls y = 149, so it
				// snaps to (254, 154) and starts K.
				if (sx > 254 || sy < 154) {
					sx = 254;
					sy = 154;
					phases[0] = 3;
					phases[1] = 1;
					showK = true;
				}
			}
			if (phases[1] == 1) {
				kx += 13;
				ky -= 11;
				// K needs both coordinates past its target. From (105, 380) at (+13, −11), y
				// passes 154 at call 21 but x is 378, so it snaps on call 22.
				if (kx > 384) {
					if (ky < 154) {
						kx = 384;
						ky = 154;
						phases[1] = 3;
						phases[2] = 1;
						showL = true;
					}
				}
			}
			if (phases[2] == 1) {
				lx += 20;
				ly -= 11;
				if (lx > 516) {
					if (ly < 154) {
						lx = 516;
						ly = 154;
						phases[2] = 3;
						phases[3] = 1;
						showG = true;
					}
				}
			}
			if (phases[3] == 1) {
				gx += 28;
				gy -= 11;
				if (gx > 666) {
					if (gy < 154) {
						gx = 666;
						gy = 154;
						phases[3] = 3;
						isNext = true;
					}
				}

			}
		}
		if (isNext) {
			alpha2 -= 10;
			// alpha2 falls by 10 from 255. After 16 calls it is 95, is forced to 0, and the second
			// image starts fading in.
			if(alpha2<=100){
				alpha2=0;
				showTwo = true;
				isNext=false;
			}
		}
		if (showTwo) {
			alpha3 += 10;
			if (alpha3 >= 255) {
				alpha3 = 255;
				isTmove = true;
			}
		}
		// Once the second image is fully opaque it slides 3 px left per call. From 0 it passes
		// −223 after 75 calls (at −225), which sets the shared MainView.toSelect flag and stops
		// the slide.
		if (isTmove ) {
			if(MainView.toSelect==false){
				tx -= 3;
				if (tx < -223) {
					MainView.toSelect = true;
				}
			}
		}

	}
}
