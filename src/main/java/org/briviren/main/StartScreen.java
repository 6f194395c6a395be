/*
 * Runs the animated main menu: the constructor loads the bitmaps and builds the frame tables,
 * upData advances the animation one tick, draw paints the scene and any open overlay, and
 * touchDown, touchMove and touchUp handle press-and-release buttons. Input is ignored until upData
 * has grown the title scale to 1.0 and set isClick. All four buttons follow one pattern: a down
 * inside marks the button pressed and swaps in its grayscale bitmap, a move outside cancels the
 * press, and an up inside while still pressed performs the action. The help, about, sound and end
 * overlays are flags that draw on top and reroute touches. The exit button hands this object to
 * GameInterface.exit as its exit callback.
 */
package org.briviren.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import cn.emagsoftware.gamebilling.api.GameInterface;

import org.briviren.activity.MainActivity;
import org.briviren.activity.R;
import org.briviren.other.GameParameters;
import org.briviren.tools.SoundManager;
import org.briviren.tools.Tools;
import org.briviren.view.MainView;

public class StartScreen implements GameInterface.GameExitCallback{
	MainView view;
	/**
	 * Current x positions of the five drifting clouds; upData moves each left one pixel per tick
	 * and wraps it to GameParameters.KF_W once it is fully past the left edge.
	 */
	int yx1;
	int yx2;
	int yx3;
	int yx4;
	int yx5;
	Bitmap moreGame;
	Bitmap[] clouds;
	Bitmap[] person1;
	int[] person1Fs;
	/**
	 * person1Index indexes person1Fs, not person1; the table entry then picks the bitmap.
	 */
	int person1Index;
	Bitmap[] person2;
	int[] person2Fs;
	int person2Index;
	Bitmap[] person3;
	int[] person3Fs;
	int person3Index;
	Bitmap soundBG;
	Bitmap setImg;
	/**
	 * Entry 1 is a grayscale copy of entry 0 and is shown while soundIndex is 1.
	 */
	Bitmap[] soundICON;
	Bitmap endBitmap;
	int soundIndex;//0开，1关
	boolean isSOUND;
	Matrix matrix;
	/**
	 * Becomes true once the title intro finishes; until then touchDown, touchMove and touchUp do
	 * nothing.
	 */
	boolean isClick;
	/**
	 * Title scale factor; it starts at 0 so the title is invisible, and upData grows it.
	 */
	float sxy;
	Bitmap title;
	AboutScreen aboutScreen;
	boolean showAbout;
	HelpScreen helpScreen;
	boolean showHelp;
	boolean isEnd;
	Bitmap background;
	Bitmap[] startButton;
	/**
	 * Each button has a pressed flag, an index into its two bitmaps (0 normal, 1 grayscale) and a
	 * fixed top-left position; the flag and the index flip together.
	 */
	boolean isStart;
	int startButtonIndex;
	int startButtonX;
	int startButtonY;
	Bitmap[] helpButton;
	boolean isHelp;
	int helpButtonIndex;
	int helpButtonX;
	int helpButtonY;
	Bitmap[] aboutButton;
	boolean isAbout;
	int aboutButtonIndex;
	int aboutButtonX;
	int aboutButtonY;
	Bitmap[] exitButton;
	boolean isExit;
	int exitButtonIndex;
	int exitButtonX;
	int exitButtonY;

	public StartScreen(MainView view){
		this.view=view;
		yx1=728;
		yx2=226;
		yx3=631;
		yx4=98;
		yx5=504;
		moreGame=Tools.createBitmapByID(view, R.drawable.gengduoyouxi);
		clouds=new Bitmap[3];
		clouds[0]=Tools.createBitmapByID(view, R.drawable.cloud1);
		clouds[1]=Tools.createBitmapByID(view, R.drawable.cloud2);
		clouds[2]=Tools.createBitmapByID(view, R.drawable.cloud3);
		person1=new Bitmap[4];
		person1[0]=Tools.createBitmapByID(view, R.drawable.p11);
		person1[1]=Tools.createBitmapByID(view, R.drawable.p12);
		person1[2]=Tools.createBitmapByID(view, R.drawable.p13);
		person1[3]=Tools.createBitmapByID(view, R.drawable.p14);
		// frame sequence: idle on frame 0, then a short animation at the end
		person1Fs=new int[140];
		for(int i=0;i<person1Fs.length;i++){
			if(i<=129){
				person1Fs[i]=0;
			}else{
				person1Fs[i]=1+(i-130)/3;
			}
		}		
		// The formula gives 1+(139-130)/3 = 4 here, beyond person1's four bitmaps (0 to 3), so the
		// final entry is set to 3.
		person1Fs[139]=3;
		person1Index=0;
		person2=new Bitmap[3];
		person2[0]=Tools.createBitmapByID(view, R.drawable.p21);
		person2[1]=Tools.createBitmapByID(view, R.drawable.p22);
		person2[2]=Tools.createBitmapByID(view, R.drawable.p23);
		// Frame 2 for entries 0 to 140, frame 0 for 141 to 143, then frame 1 for 144 to 146.
		person2Fs=new int[147];
		for(int i=0;i<person2Fs.length;i++){
			if(i<=140){
				person2Fs[i]=2;
			}else if(i<144){
				person2Fs[i]=0;
			}else{
				person2Fs[i]=1+(i-144)/3;
			}
		}
		person2Fs[146]=1;
		person2Index=0;
		person3=new Bitmap[3];
		person3[0]=Tools.createBitmapByID(view, R.drawable.p31);
		person3[1]=Tools.createBitmapByID(view, R.drawable.p32);
		person3[2]=Tools.createBitmapByID(view, R.drawable.p33);
		// Frame 0 for entries 0 to 129, frame 1 for 130 to 132 and frame 2 for 133 to 135, all
		// within person3's three bitmaps.
		person3Fs=new int[136];
		for(int i=0;i<person3Fs.length;i++){
			if(i<=129){
				person3Fs[i]=0;
			}else{
				person3Fs[i]=1+(i-130)/3;
			}
		}
		person3Index=0;
		soundBG=Tools.createBitmapByID(view, R.drawable.soundbg);
		setImg=Tools.createBitmapByID(view, R.drawable.setimg);
		soundICON=new Bitmap[2];
		soundICON[0]=Tools.createBitmapByID(view, R.drawable.soundicon);
		soundICON[1]=Tools.toGrayscale(soundICON[0]);
		endBitmap=Tools.createBitmapByID(view, R.drawable.end2);
		matrix=new Matrix();
		sxy=0.0f;
		title=Tools.createBitmapByID(view, R.drawable.title);
		aboutScreen=new AboutScreen(view);
		helpScreen=new HelpScreen(view);
		background=Tools.createBitmapByID(view, R.drawable.menuscreen);
		startButton=new Bitmap[2];
		startButton[0]=Tools.createBitmapByID(view, R.drawable.startbutton);
		startButton[1]=Tools.toGrayscale(startButton[0]);
		isStart=false;
		startButtonIndex=0;
		startButtonX=22;
		startButtonY=425;
		helpButton=new Bitmap[2];
		helpButton[0]=Tools.createBitmapByID(view, R.drawable.helpbutton);
		helpButton[1]=Tools.toGrayscale(helpButton[0]);
		isHelp=false;
		helpButtonIndex=0;
		helpButtonX=215;
		helpButtonY=425;
		aboutButton=new Bitmap[2];
		aboutButton[0]=Tools.createBitmapByID(view, R.drawable.aboutbutton);
		aboutButton[1]=Tools.toGrayscale(aboutButton[0]);
		isAbout=false;
		aboutButtonIndex=0;
		aboutButtonX=410;
		aboutButtonY=425;			
		exitButton=new Bitmap[2];
		exitButton[0]=Tools.createBitmapByID(view, R.drawable.exitbutton);
		exitButton[1]=Tools.toGrayscale(exitButton[0]);
		isExit=false;
		exitButtonIndex=0;
		exitButtonX=601;
		exitButtonY=425;
		// Loads the click effect that touchUp plays when the SOUND setting is on.
		SoundManager.getInstance().loadSound(
				new int[] { 
						R.raw.click});
		// The stored SOUND setting seeds the dialog state: true maps to index 0 and anything else
		// to 1.
		if(view.configUtil.loadBoolean("SOUND")){
			soundIndex=0;
		}else{
			soundIndex=1;
		}
	}
	public void draw(Canvas canvas, Paint paint) {
		// Painted back to front, so later calls cover earlier ones: scene, buttons, title, then
		// the overlays, with the end and sound dialogs last.
		canvas.drawBitmap(background, 0, 0, paint);
		canvas.drawBitmap(clouds[0], yx1, 28, paint);
		canvas.drawBitmap(clouds[1], yx2, 108, paint);
		canvas.drawBitmap(clouds[2], yx3, 210, paint);
		// clouds[2] and clouds[1] are each drawn twice at different heights, giving five clouds
		// from three bitmaps.
		canvas.drawBitmap(clouds[2], yx4, 315, paint);
		canvas.drawBitmap(clouds[1], yx5, 335, paint);
		// Each figure looks up its bitmap through its frame table, so the picture changes only
		// where the table's value changes.
		canvas.drawBitmap(person1[person1Fs[person1Index]], 334, 186, paint);
		canvas.drawBitmap(person2[person2Fs[person2Index]], 484, 235, paint);
		canvas.drawBitmap(person3[person3Fs[person3Index]], 182, 233, paint);
		canvas.drawBitmap(startButton[startButtonIndex], startButtonX, startButtonY, paint);		
		canvas.drawBitmap(helpButton[helpButtonIndex], helpButtonX, helpButtonY, paint);
		canvas.drawBitmap(aboutButton[aboutButtonIndex], aboutButtonX, aboutButtonY, paint);
		canvas.drawBitmap(exitButton[exitButtonIndex], exitButtonX, exitButtonY, paint);
		// title scaled around its centre
		matrix.reset();
		// After moving the title's centre to the origin and scaling, the second translate puts
		// that centre at (400,110); with sxy 0.5, a title of width w spans 400−w/4 to 400+w/4.
		matrix.postTranslate(-title.getWidth()/2, -title.getHeight()/2);
		matrix.postScale(sxy, sxy);
		matrix.postTranslate(400, 110);		
		canvas.drawBitmap(title, matrix, paint);
		canvas.drawBitmap(moreGame, 0, 0, paint);
		if(showAbout){
			aboutScreen.draw(canvas, paint);
		}
		if(showHelp){
			helpScreen.draw(canvas, paint);
		}
		// Drawn after the help and about overlays so it stays visible above them; touchDown opens
		// the sound dialog from this same area at 700,10.
		canvas.drawBitmap(setImg, 700, 10, paint);	
		if(isEnd){
			canvas.drawBitmap(endBitmap, 0, 0, paint);
		}

		if(isSOUND){
			canvas.drawBitmap(soundBG, 0, 0, paint);
			canvas.drawBitmap(soundICON[soundIndex], 371, 207, paint);			
		}
	}

	public void upData() {
		// Called once per frame; person2 repeats every 147 calls and person3 every 136.
		person1Index++;
		person2Index++;
		person3Index++;
		// Each sequence wraps after its last entry; person1 cycles through indexes 0 to 139.
		if(person1Index>=person1Fs.length){
			person1Index=0;
		}
		if(person2Index>=person2Fs.length){
			person2Index=0;
		}
		if(person3Index>=person3Fs.length){
			person3Index=0;
		}
		yx1--;
		yx2--;
		yx3--;
		yx4--;
		yx5--;
		// A cloud wraps only once x < -width, meaning it has fully left the screen; it then
		// re-enters from the right edge.
		if(yx1<-clouds[0].getWidth()){
			yx1=GameParameters.KF_W;
		}
		if(yx2<-clouds[1].getWidth()){
			yx2=GameParameters.KF_W;
		}
		if(yx3<-clouds[2].getWidth()){
			yx3=GameParameters.KF_W;
		}
		if(yx4<-clouds[2].getWidth()){
			yx4=GameParameters.KF_W;
		}
		if(yx5<-clouds[1].getWidth()){
			yx5=GameParameters.KF_W;
		}
		
		// Grows the title by 0.1 per tick, and the compound assignment narrows the double sum back
		// to float. On reaching 1.0 the scale is clamped and isClick enables input, about ten
		// ticks after start.
		if(!isClick){
			sxy+=0.1;
			if(sxy>=1.0f){
				sxy=1.0f;
				isClick=true;
			}
		}
	}

	public void touchDown(float xx, float yy) {
		// Menu input needs the intro finished and no end or sound dialog open. The menu buttons
		// are also blocked while help or about is open, and touches go to that screen instead.
		if(!isEnd&&!isSOUND&&isClick){
			if(!showAbout&&!showHelp){
				// Hit tests use strict comparisons, so a touch exactly on a button's edge misses.
				// The pressed-flag check stops a second down from flipping the bitmap back.
				if(xx>startButtonX&&yy>startButtonY
						&&xx<startButtonX+startButton[startButtonIndex].getWidth()
						&&yy<startButtonY+startButton[startButtonIndex].getHeight()&&!isStart){
					isStart=true;
					startButtonIndex=(startButtonIndex+1)%2;
				}	
				if(xx>helpButtonX&&yy>helpButtonY
						&&xx<helpButtonX+helpButton[helpButtonIndex].getWidth()
						&&yy<helpButtonY+helpButton[helpButtonIndex].getHeight()&&!isHelp){
					isHelp=true;
					helpButtonIndex=(helpButtonIndex+1)%2;
				}		
				if(xx>aboutButtonX&&yy>aboutButtonY
						&&xx<aboutButtonX+aboutButton[aboutButtonIndex].getWidth()
						&&yy<aboutButtonY+aboutButton[aboutButtonIndex].getHeight()&&!isAbout){
					isAbout=true;
					aboutButtonIndex=(aboutButtonIndex+1)%2;
				}	
				if(xx>exitButtonX&&yy>exitButtonY
						&&xx<exitButtonX+exitButton[exitButtonIndex].getWidth()
						&&yy<exitButtonY+exitButton[exitButtonIndex].getHeight()&&!isExit){
					isExit=true;
					exitButtonIndex=(exitButtonIndex+1)%2;
				}	
				// Opens GameInterface.viewMoreGames with the activity held by view.main as soon as
				// the finger goes down in the top-left more-games bitmap.
				if(xx>0&&xx<moreGame.getWidth()&&yy>0&&yy<moreGame.getHeight()){
					GameInterface.viewMoreGames(view.main);
				}	
			}		
			if(showAbout){
				aboutScreen.touchDown(xx, yy);
			}
			if(showHelp){
				helpScreen.touchDown(xx, yy);
			}
			// sound settings icon
			if(xx>700&&yy>10&&xx<700+66&&yy<10+70){
				isSOUND=true;
			}
		}
		// While the end overlay is up, one area finishes the activity and another only dismisses
		// the overlay; both return before the sound block.
		if(isEnd){
			if(xx>234&&yy>280&&xx<313&&yy<317){
				view.main.finish();
				isEnd=false;
				return;
			}else if(xx>523&&yy>280&&xx<602&&yy<317){
				isEnd=false;
				return;
			}			
		}

		if(isSOUND){
			// The confirm area closes the dialog and saves soundIndex 0 as SOUND true and 1 as
			// false; the icon area flips soundIndex between 0 and 1 without saving.
			if(xx>367&&yy>400&&xx<430&&yy<433){
				isSOUND=false;
				if(soundIndex==0){
					view.configUtil.saveBoolean("SOUND", true);
				}
				if(soundIndex==1){
					view.configUtil.saveBoolean("SOUND", false);
				}
			}else if(xx>371&&yy>207&&xx<429&&yy<273){
				soundIndex=(soundIndex+1)%2;
			}			
		}
	}

	public void touchMove(float xx, float yy) {
		// Dragging out of a pressed button cancels the press and restores the normal bitmap, so a
		// later touchUp inside it no longer triggers the action.
		if(!isEnd&&isClick&&!showAbout&&!showHelp){
			if(isStart){
				if(!(xx>startButtonX&&yy>startButtonY
					&&xx<startButtonX+startButton[startButtonIndex].getWidth()
					&&yy<startButtonY+startButton[startButtonIndex].getHeight())){
					isStart=false;
					startButtonIndex=(startButtonIndex+1)%2;
				}
			}
			if(isHelp){
				if(!(xx>helpButtonX&&yy>helpButtonY
					&&xx<helpButtonX+helpButton[helpButtonIndex].getWidth()
					&&yy<helpButtonY+helpButton[helpButtonIndex].getHeight())){
					isHelp=false;
					helpButtonIndex=(helpButtonIndex+1)%2;
				}
			}
			if(isAbout){
				if(!(xx>aboutButtonX&&yy>aboutButtonY
					&&xx<aboutButtonX+aboutButton[aboutButtonIndex].getWidth()
					&&yy<aboutButtonY+aboutButton[aboutButtonIndex].getHeight())){
					isAbout=false;
					aboutButtonIndex=(aboutButtonIndex+1)%2;
				}	
			}
			if(isExit){
				if(!(xx>exitButtonX&&yy>exitButtonY
					&&xx<exitButtonX+exitButton[exitButtonIndex].getWidth()
					&&yy<exitButtonY+exitButton[exitButtonIndex].getHeight())){
					isExit=false;
					exitButtonIndex=(exitButtonIndex+1)%2;
				}	
			}
		}
	}

	public void touchUp(float xx, float yy) {
		// An action fires only when the finger is released inside a button that touchDown pressed
		// and touchMove did not cancel; each branch flips the index back to 0 and clears the flag.
		if(!isEnd&&isClick&&!showAbout&&!showHelp){
			if(xx>startButtonX&&yy>startButtonY
					&&xx<startButtonX+startButton[startButtonIndex].getWidth()
					&&yy<startButtonY+startButton[startButtonIndex].getHeight()&& isStart){				
				// The first start stores DH as true and switches MainView.CANVASINDEX to
				// MainView.DH1 with looping turned off. Every later start sets MainView.toSelect
				// and resets the select screen's three button indices.
				if(!view.configUtil.loadBoolean("DH")){
					view.configUtil.saveBoolean("DH", true);					
					MainView.CANVASINDEX=MainView.DH1;
					SoundManager.getInstance().setLoop(false);
					
				}else{
					MainView.toSelect=true;
					view.selectScreen.setSound();
					view.selectScreen.ssButtonIndex=0;
					view.selectScreen.stButtonIndex=0;
					view.selectScreen.csButtonIndex=0;
				}
				startButtonIndex=(startButtonIndex+1)%2;
				isStart=false;
				if(view.configUtil.loadBoolean("SOUND")){
					SoundManager.getInstance().play(SoundManager.Sound, R.raw.click);
				}
			}	
			if(xx>helpButtonX&&yy>helpButtonY
					&&xx<helpButtonX+helpButton[helpButtonIndex].getWidth()
					&&yy<helpButtonY+helpButton[helpButtonIndex].getHeight()&& isHelp){	
				helpButtonIndex=(helpButtonIndex+1)%2;
				// Help and about open by setting both this screen's flag, which routes drawing and
				// touches, and the sub-screen's isShow.
				showHelp=true;
				helpScreen.isShow=true;
				isHelp=false;
				if(view.configUtil.loadBoolean("SOUND")){
					SoundManager.getInstance().play(SoundManager.Sound, R.raw.click);
				}
			}	
			if(xx>aboutButtonX&&yy>aboutButtonY
					&&xx<aboutButtonX+aboutButton[aboutButtonIndex].getWidth()
					&&yy<aboutButtonY+aboutButton[aboutButtonIndex].getHeight()&& isAbout){
				aboutButtonIndex=(aboutButtonIndex+1)%2;
				showAbout=true;
				aboutScreen.isShow=true;
				isAbout=false;
				if(view.configUtil.loadBoolean("SOUND")){
					SoundManager.getInstance().play(SoundManager.Sound, R.raw.click);
				}
			}	
			if(xx>exitButtonX&&yy>exitButtonY
					&&xx<exitButtonX+exitButton[exitButtonIndex].getWidth()
					&&yy<exitButtonY+exitButton[exitButtonIndex].getHeight()&& isExit){
				exitButtonIndex=(exitButtonIndex+1)%2;
				isExit=false;
				if(view.configUtil.loadBoolean("SOUND")){
					SoundManager.getInstance().play(SoundManager.Sound, R.raw.click);
				}
				// MainActivity.times is saved under activityTimes before exit. GameInterface.exit
				// receives this object as its callback, so onConfirmExit or onCancelExit below
				// handles the answer.
				view.configUtil.saveInt("activityTimes", MainActivity.times);
				GameInterface.exit(this);
			}	
		}
	}
	/**
	 * Called through GameExitCallback when exit is declined; only the end overlay flag is cleared.
	 */
	@Override
	public void onCancelExit() {
			isEnd=false;
	}
	
	
	/**
	 * Called when exit is confirmed; clears isEnd and finishes the activity held by view.main.
	 */
	@Override
	public void onConfirmExit() {
			isEnd=false;
			view.main.finish();
	}
}
