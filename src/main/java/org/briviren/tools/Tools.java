/*
 * Static helpers with no shared state. They load and resize bitmaps from resources, draw parts of
 * bitmaps through temporary clips (digit strips, sub-images, tiles, circle sectors), and build new
 * transformed bitmaps (grayscale, rounded, watermarked, reflected). A grid lookup is also
 * included. The clip-based drawers save the canvas, replace its clip with Region.Op.REPLACE, draw
 * and restore, so the caller's clip applies again afterwards.
 */
package org.briviren.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceView;

import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("deprecation")
public class Tools {

	// 获得Android SDK版本
	public static int getAndroidSDKVersion() {
		// Returns 0 when the SDK string does not parse as an integer.
		int version = 0;
		try {
			version = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			Log.i("log", e.toString());
		}
		return version;
	}

	// 判断SD卡是否存在
	public static boolean isSDcardExist() {
		// True only for the MEDIA_MOUNTED state, so read-only or absent storage gives false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	// 根据图片的ID创建Bitmp对象
	public static Bitmap createBitmapByID(SurfaceView view, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// Prefers 16-bit RGB_565 pixels, which use half the memory of ARGB_8888. The purgeable
		// flags let older platforms reclaim the decoded pixels.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = view.getContext().getResources().openRawResource(resId);
		// decodeStream returns null for undecodable data, and that null is passed back to the
		// caller.
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
		try {
			is.close();
		} catch (IOException e) {
			Log.i("log", e.toString());
		}
		return bitmap;
	}

	// 根据图片的名字创建Bitmap对象
	public static Bitmap createBitmapByName(SurfaceView view, String bitmapName) {
		// An unknown name yields id 0, which openRawResource rejects with
		// Resources.NotFoundException.
		int imgID = view.getContext().getResources()
				.getIdentifier(bitmapName, "drawable",
						view.getContext().getPackageName());
		return createBitmapByID(view, imgID);
	}

	// 根据图片ID来缩放图片
	public static Bitmap createZoomBitmapByID(SurfaceView view, int resId,
			int newWidth, int newHeight, float rotate) {
		Bitmap tBitmap = createBitmapByID(view, resId);
		int width = tBitmap.getWidth();
		int height = tBitmap.getHeight();
		// Each scale factor is target size over source size; for example, 200 px wide scaled to
		// 100 gives 0.5.
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		return zoomBitmap(tBitmap, scaleWidth, scaleHeight, rotate);

	}

	// 根据图片的名字缩放图片
	public static Bitmap createZoomBitmapByName(SurfaceView view,
			String bitmapName, int newWidth, int newHeight, float rotate) {
		Bitmap tBitmap = createBitmapByName(view, bitmapName);
		int width = tBitmap.getWidth();
		int height = tBitmap.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		return zoomBitmap(tBitmap, scaleWidth, scaleHeight, rotate);

	}

	public static Bitmap zoomBitmap(Bitmap bitmap, float scaleWidth,
			float scaleHeight, float rotate) {
		Matrix matrix = new Matrix();
		matrix.reset();
		matrix.postScale(scaleWidth, scaleHeight);
		// Rotation follows scaling, so with a non-zero angle the result is the rotated bounding
		// box rather than exactly the requested size.
		matrix.postRotate(rotate);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap
				.getWidth(), bitmap.getHeight(), matrix, true);

	}

	// 求数量级
	public static int getDigit(long n) {
		// Returns the smallest i for which n is below 10^i, so 305 gives 3, while 0 or any
		// negative value gives 1. Values from 10^18 upward give 19, and the loop ends before an
		// overflowed p is compared.
		long p = 10;
		for (int i = 1; i < 19; i++) {
			if (n < p)
				return i;
			p *= 10;
		}
		return 19;
	}

	// 绘制统一格式的数字
	public static void drawNumber(Canvas canvas, Bitmap numberImg, Paint paint,
			int number, int x, int y) {
		drawNumber(canvas, paint, numberImg, number, x, y, -1);
	}

	public static void drawNumber(Canvas canvas, Paint paint,
			Bitmap imgnumber, int num, int x, int y, int digit) {
		// The strip image holds the glyphs 0 to 9 side by side in equal-width cells.
		int offsetW = imgnumber.getWidth() / 10;// 根据图片求出每个数字的宽度
		int offsetH = imgnumber.getHeight();// 根据图片求出数字的高度
		int mark = 1, k, n;
		boolean necessary = false;
		if (digit == -1)
			digit = getDigit(num);
		else
			necessary = true;
		// mark becomes 10^(digit-1), the place value of the leftmost printed digit.
		for (k = 1; k < digit; k++)// 求位数的基准数值
			mark *= 10;
		canvas.save();
		for (k = mark; k > 0; k /= 10) {
			// n is the digit at place k; for num 305, k from 100 down to 1 gives 3, 0, 5.
			n = num % (k * 10) / k;
			// An explicit digit count sets necessary from the start, so leading zeros print (7
			// with digit 3 gives 007) and higher places are dropped (1234 with digit 2 gives 34).
			// The k == 1 test makes 0 print as a single zero, and n >= 0 skips the places of a
			// negative number.
			if ((n > 0 || necessary || k == 1) && n >= 0) {
				necessary = true;
				// REPLACE discards the caller's clip for each cell, and the save and restore
				// around the loop bring it back.
				canvas.clipRect(x, y, x + offsetW, y + offsetH, Region.Op.REPLACE);
				// Shifting the strip left by n cells places glyph n under the one-cell clip.
				canvas.drawBitmap(imgnumber, x - n * offsetW, y, paint);// 绘制
				x += offsetW;
			}
		}
		canvas.restore();

	}

	// 图片盖印；
	public static void drawImg(Canvas canvas, Bitmap bitmap, int x, int y,
			int disx, int disy, int width, int height, Paint paint) {
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height, Region.Op.REPLACE);// 设定图片绘制区域裁减路径
		// disx and disy pick the source offset inside bitmap, and the clip trims the drawing to
		// width by height at (x,y).
		canvas.drawBitmap(bitmap, x - disx, y - disy, paint);// 图片绘制终点坐标点也要变化
		canvas.restore();

	}

	// 另一种重载的图片绘制函数；
	public static void drawImg(Canvas canvas, Bitmap bitmap, int x, int y,
			Rect rect, Paint paint) {
		drawImg(canvas, bitmap, x, y, rect.left, rect.top, rect.right
				- rect.left, rect.bottom - rect.top, paint);
	}

	// 绘制有色圆弧补丁
	public static void drawArc(Canvas canvas, Paint paint, float ovalx,
			float ovaly, float width, float height, float start, float sweep,
			int color) {
		RectF oval = new RectF(ovalx, ovaly, ovalx + width, ovaly + height);
		// The paint is reset both before and after drawing, so any settings the caller put on it
		// are lost.
		paint.reset();
		canvas.save();
		canvas.clipRect(oval, Region.Op.REPLACE);
		paint.setColor(color);
		// With useCenter true the arc is filled as a pie wedge; angles are in degrees, measured
		// clockwise from the positive x axis.
		canvas.drawArc(oval, start, sweep, true, paint);
		canvas.restore();
		paint.reset();
	}

	// 绘制圆形图片/圆形mask
	public static void drawCircleImg(Canvas canvas, Paint paint, float ovalx,
			float ovaly, float radius, float start, float sweep, Bitmap bitmap) {
		if (radius == 0)
			radius = bitmap.getWidth() / 2;
		RectF oval = new RectF(ovalx, ovaly, ovalx + 2 * radius, ovaly + 2
				* radius);
		canvas.save();
		Path path = new Path();// 创建扇形路径
		path.addArc(oval, start, sweep);// 设置扇形的左上角和右下角坐标，起始角度，经过的角度
		float Ox = ovalx + radius;
		float Oy = ovaly + radius;
		float Ax = (float) (Ox + radius * Math.cos(Math.toRadians(start)));
		float Ay = (float) (Oy + radius * Math.sin(Math.toRadians(start)));
		float Bx = (float) (Ox + radius
				* Math.cos(Math.toRadians(start + sweep)));
		float By = (float) (Oy + radius
				* Math.sin(Math.toRadians(start + sweep)));
		Path pathTriangle = new Path();
		pathTriangle.moveTo(Ox, Oy);
		pathTriangle.lineTo(Ax, Ay);
		pathTriangle.lineTo(Bx, By);
		pathTriangle.lineTo(Ox, Oy);
		pathTriangle.close();
		// The triangle from the centre to A and B, combined with the chord-closed arc path, forms
		// the sector. For sweeps under 180 the sector is their union. For larger sweeps the centre
		// lies in the big segment, and the sector is that segment minus the triangle, which
		// REVERSE_DIFFERENCE yields.
		canvas.clipPath(pathTriangle, Region.Op.REPLACE);
		canvas.clipPath(path, sweep < 180 ? Region.Op.UNION : Region.Op.REVERSE_DIFFERENCE);
		canvas.drawBitmap(bitmap, ovalx, ovaly, paint);
		canvas.restore();
	}

	// 绘制Mask
	public static void drawMask(Canvas canvas, Bitmap img, int x, int y,
			int width, int height, Paint paint) {
		if (img != null) {
			int w = img.getWidth(), _x, _y, h = img.getHeight();
			for (_y = 0; _y < height; _y += h) {
				// Tiles img from (x,y) and crops the last row and column; for example, a 30 px
				// tile over width 70 draws widths 30, 30 and 10.
				for (_x = 0; _x < width; _x += w)
					drawImg(canvas, img, _x + x, _y + y, 0, 0, (_x + w) < width ? w
							: width - _x, (_y + h) < height ? h : height - _y,
							paint);
			}
		}
	}

	// 图片旋转方法
	public static void paintRXY(Canvas canvas, Bitmap im, float x, float y,
			float rotationX, float rotationY, float angle, Paint paint) {
		canvas.save();
		canvas.rotate(angle, rotationX, rotationY);
		canvas.drawBitmap(im, x, y, paint);
		canvas.restore();

	}

	// 图片缩放旋转方法
	public static void paintRXY(Canvas canvas, Bitmap img, float x, float y,
			float rotationX, float rotationY, float sx, float sy, float angle,
			Paint paint) {
		canvas.save();
		canvas.rotate(angle, rotationX, rotationY);
		// sx and sy are used as the destination width and height in pixels, not as scale factors.
		canvas.drawBitmap(img, new Rect(0, 0, img.getWidth(), img.getHeight()),
				new RectF(x, y, x + sx, y + sy), paint);
		canvas.restore();
	}

	// 图片翻转

	public static void paintTurnImage(Canvas canvas, Bitmap img, float x,
			float y, boolean isVertical, Paint paint) {
		Matrix m = new Matrix();
		if (isVertical) {
			// Shifting by minus the image size before mirroring keeps the flipped image inside the
			// same box, which is then moved to (x,y).
			m.postTranslate(0, -img.getHeight());
			m.postScale(1, -1);
		} else {
			m.postTranslate(-img.getWidth(), 0);
			m.postScale(-1, 1);
		}
		m.postTranslate(x, y);
		canvas.drawBitmap(img, m, paint);
	}

	// 图片黑白处理
	public static Bitmap toGrayscale(Bitmap bmpOriginal) {
		int height = bmpOriginal.getHeight();
		int width = bmpOriginal.getWidth();
		Bitmap secondBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(secondBitmap);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		// Saturation 0 turns each pixel into its grey level. The result goes into a new ARGB_8888
		// bitmap, and the source is only read from.
		cm.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		c.drawBitmap(bmpOriginal, 0, 0, paint);
		return secondBitmap;
	}

	// 图片黑白处理并圆角
	public static Bitmap toGrayscale(Bitmap bmpOriginal, int radian) {
		return toRoundCorner(toGrayscale(bmpOriginal), radian);
	}

	// 创建水印
	public static Bitmap createBitmapForWatermark(Bitmap src, Bitmap watermark) {
		if (src == null) {
			return null;
		}
		int w = src.getWidth();
		int h = src.getHeight();
		int ww = watermark.getWidth();
		int wh = watermark.getHeight();
		// create the new blank bitmap
		Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
		// The watermark is drawn at (w - ww + 5, h - wh + 5), which puts it 5 px past the right
		// and bottom edges, so that margin is cut off.
		Canvas cv = new Canvas(newb);
		// draw src into
		cv.drawBitmap(src, 0, 0, null);// 在 0，0坐标开始画入src
		// draw watermark into
		cv.drawBitmap(watermark, w - ww + 5, h - wh + 5, null);// 在src的右下角画入水印
		// save all clip
		cv.save(Canvas.ALL_SAVE_FLAG);// 保存
		cv.restore();
		return newb;
	}

	public static Bitmap createReflectionImageWithOrigin(Bitmap bitmap) {
		final int reflectionGap = 0;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.preScale(1, -1);
		// Takes the lower half of the source, flipped vertically; with height 101 that is 50 rows,
		// and the result is 151 rows tall.
		Bitmap reflectionImage = Bitmap.createBitmap(bitmap, 0, height / 2,
				width, height / 2, matrix, false);
		Bitmap bitmapWithReflection = Bitmap.createBitmap(width, (height / 2)
				+ height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmapWithReflection);
		canvas.drawBitmap(bitmap, 0, 0, null);
		Paint defaultPaint = new Paint();
		canvas.drawRect(0, height, width, height + reflectionGap, defaultPaint);
		canvas.drawBitmap(reflectionImage, 0, height + reflectionGap, null);
		Paint paint = new Paint();
		LinearGradient shader = new LinearGradient(0, bitmap.getHeight(), 0,
				bitmapWithReflection.getHeight() + reflectionGap, 0x70ffffff,
				0x00ffffff, Shader.TileMode.CLAMP);
		paint.setShader(shader);

		// DST_IN keeps the reflection's pixels scaled by the gradient's alpha, which fades from
		// 0x70 at the seam to 0 at the bottom.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, height, width, bitmapWithReflection.getHeight()
				+ reflectionGap, paint);
		return bitmapWithReflection;
	}

	// 图片圆角
	public static Bitmap toRoundCorner(Bitmap im, int radian) {
		Bitmap output = Bitmap.createBitmap(im.getWidth(), im.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, im.getWidth(), im.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = radian;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// The rounded rectangle is drawn as an opaque mask, and SRC_IN then keeps image pixels
		// only where the mask was drawn, so radian acts as the corner radius in pixels.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(im, rect, rect, paint);
		return output;
	}

	// 根据图片将其转换合适的大小
	public static Bitmap createBitmapBySize(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static int isHit(int x, int y, int w, int h, int[][] map) {
		// Integer division maps pixels to cells and truncates toward zero, so x = -5 with w = 10
		// still lands in column 0. An empty map fails the row test before map[0] is read, and a w
		// or h of 0 throws ArithmeticException.
		if ((y / h >= 0 && y / h < map.length)
				&& (x / w >= 0 && x / w < map[0].length))
			return map[y / h][x / w];
		return -1;
	}

}
