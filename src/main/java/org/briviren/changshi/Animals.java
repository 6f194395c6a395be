/*
 * Draws one selectable animal picture at a fixed position. It is shown in color, or as a grayscale
 * copy made at construction once isClick is set. Calling shake starts a blink cycle that draw
 * itself advances, so its timing follows the number of draw calls.
 */
package org.briviren.changshi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.briviren.tools.Tools;

public class Animals {
    Bitmap img, imgs;
    int x, y, shakeDelay, ID;
    final int shakeTimes = 5;
    int shakeTime = -1;
    final int shakeDelayMax = 10;
    boolean show = true;
    boolean isClick;

    public Animals(Bitmap img, int x, int y, int id) {
        this.img = img;
        imgs = Tools.toGrayscale(img);
        this.x = x;
        this.y = y;
        this.ID = id;
    }

    public void draw(Canvas canvas, Paint paint) {
        if (shakeTime != -1) {
            if (show) {
                if (!isClick)
                    canvas.drawBitmap(img, x, y, paint);
                else
                    canvas.drawBitmap(imgs, x, y, paint);
            }
            // Each blink shows the image for ten draws while shakeDelay climbs to 10, then hides
            // it for ten while it falls to 0. shake(0) gives five blinks before shakeTime returns
            // to -1.
            if (show) {
                shakeDelay++;
                if (shakeDelay >= shakeDelayMax) {
                    show = false;
                }
            } else {
                shakeDelay--;
                if (shakeDelay <= 0) {
                    show = true;
                    shakeTime++;
                    if (shakeTime >= shakeTimes) {
                        shakeTime = -1;
                    }
                }
            }
        } else {
            if (!isClick)
                canvas.drawBitmap(img, x, y, paint);
            else
                canvas.drawBitmap(imgs, x, y, paint);
        }
    }

    public void shake(int num) {
        shakeTime = num;
    }
}
