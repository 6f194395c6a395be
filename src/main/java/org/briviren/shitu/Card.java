/*
 * Draws a picture centred on (x, y): in colour while clickable, otherwise as a grayscale copy made
 * once in the constructor. While isZoom is set, upData moves offset up and down, and draw scales
 * the picture about its centre by that factor, so upData must run each tick for the pulse to
 * advance.
 */
package org.briviren.shitu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import org.briviren.tools.Tools;

public class Card {
	Bitmap img;
	Bitmap imgs;
	int x;
	int y;
	int hw;
	int hh;
	
	boolean isZoom;	//是否放大           
	boolean isClick;	//是否能点
	int ID;
	
	//以下是放大缩小参数
	float offset;
	Matrix matrix = new Matrix();
	int state;
	int zoomCount;
	
	public Card(Bitmap img , int x , int y, int ID){
		this.img = img;
		this.hw = img.getWidth()/2;
		this.hh = img.getHeight()/2;
		this.imgs = Tools.toGrayscale(img);	
		this.x = x;
		this.y = y;
		this.ID = ID;
		
		this.isClick = true;
		
		this.offset = 1.0f;
		this.zoomCount = 5;
		state = 1;
	}
	
	public void upData() {
		if(isZoom){
			switch (state) {
			case 1:
				if(zoomCount<=0){
					isZoom = false;
					offset = 1.0f;
					zoomCount = 5;
				}
				else {
					// Each pulse climbs 0.1 per tick to 1.5, falls back to 1.0 and costs one
					// zoomCount. After five pulses the next tick turns zoom off and resets offset
					// and count.
					offset+=0.1f; if(offset>=1.5f){offset = 1.5f; state = 2;}
				}
				break;
			case 2:
				
				offset-=0.1f; if(offset<=1.0f){offset = 1.0f; state = 1; zoomCount--;}
				break;

			}
		}
	}
	
	public void draw(Canvas canvas , Paint paint) {
		if(isClick)
			if(!isZoom){
				canvas.drawBitmap(img, x - img.getWidth()/2, y-img.getHeight()/2, paint);
			}
			else {
				matrix.reset();
				matrix.postTranslate(-img.getWidth()/2, -img.getHeight()/2);
				matrix.postScale(offset, offset);
				matrix.postTranslate(x, y);
				canvas.drawBitmap(img, matrix, paint);
			}
		else
			canvas.drawBitmap(imgs, x-imgs.getWidth()/2, y-imgs.getHeight()/2, paint);
	}
}
