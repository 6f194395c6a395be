/*
 * Runs an arithmetic drag-and-drop exercise. setBox builds a one-digit expression such as 7-3=4 as
 * a row of boxes, cleanOne blanks one of them, and the player drags a digit or operator block into
 * that blank. touchDown picks a block, touchMove carries it, and touchUp checks the drop against
 * boxs[cleanIndex], then sets isWin and lowers count. upData runs each tick: it grows the win
 * image, waits out nextTime and builds the next puzzle, or shows the panel once count runs out.
 * Progress is saved through view.configUtil under courseIndex1 to courseIndex3, and setLevels must
 * run before draw, which reads boxs and symbolsBlocks.
 */
package org.briviren.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

import org.briviren.activity.R;
import org.briviren.tools.SoundManager;
import org.briviren.tools.Tools;
import org.briviren.view.MainView;

public class SuanShuScreen {
	MainView view;
	Bitmap imgBG;
	Bitmap backButtonImg;
	Random rdm;
	Blocks[] numBlocks;
	/**
	 * Rows are indexed by digit. Column 1 is the image a box shows for that digit, both when
	 * setBox builds it and when touchUp fills the blank.
	 */
	Bitmap[][] number;
	Bitmap[] symbolsJia;
	Bitmap[] symbolsJian;
	Bitmap[] symbolsCheng;
	Bitmap[] symbolsDeng;
	/**
	 * Course number set by setLevels: 1 allows only +, 2 adds -, 3 adds *. It also picks the
	 * courseIndex key and the level limit when progress is saved. It is static, so every instance
	 * shares it.
	 */
	public static int NOWLEVEL;
	Box[] boxs;
	String expression;
	int first;
	int second;
	int result;
	
	/**
	 * isWin blocks new drags and draws the growing win image. isNext runs the nextTime countdown
	 * to a new puzzle. nextLevel marks that count has run out, so upData shows the panel instead
	 * of counting down.
	 */
	boolean isWin,isNext,nextLevel;
	int nextTime=50;
	
	/**
	 * Scale of the win image; upData raises it from 0 to 1 and the next puzzle resets it to 0.
	 */
	float sx,sy;
	Bitmap winBitmap;
	Matrix matrix;
	public int soundID;
	Bitmap panelImg;
	Bitmap panelImg1;

	boolean isSelect;
	boolean isEnd;
	Blocks[] symbolsBlocks;
	int personIndex;
	/**
	 * One entry per upData tick, each choosing an imgPerson frame. Entries 0 to 158 stay 0 and 159
	 * to 170 run 1,1,1,2,2,2,3,3,3,2,2,2, so the figure rests for 159 ticks, then plays a 12-tick
	 * motion and repeats.
	 */
	int[] personFrameIndex;
	Bitmap[] imgPerson;
	/**
	 * Index in boxs of the blank box; touchUp tests drops against this box only.
	 */
	int cleanIndex;
	Random random;
	Bitmap imgPanel;
	Bitmap endBitmap;
	boolean showPanel;
	/**
	 * Correct drops still needed in the current level; touchUp lowers it and ends the level at
	 * zero or below.
	 */
	int count;
	int[] sounds;
	public SuanShuScreen(MainView view) {
		this.view = view;
		rdm=new Random();
		endBitmap=Tools.createBitmapByID(view, R.drawable.end3);
		imgPanel=Tools.createBitmapByID(view, R.drawable.panel2);
		
		personFrameIndex=new int[171];
		personFrameIndex[159]=1;
		personFrameIndex[160]=1;
		personFrameIndex[161]=1;
		personFrameIndex[162]=2;
		personFrameIndex[163]=2;
		personFrameIndex[164]=2;
		personFrameIndex[165]=3;
		personFrameIndex[166]=3;
		personFrameIndex[167]=3;
		personFrameIndex[168]=2;
		personFrameIndex[169]=2;
		personFrameIndex[170]=2;
		imgPerson=new Bitmap[4];
		imgPerson[0]=Tools.createBitmapByID(view, R.drawable.sperson1);
		imgPerson[1]=Tools.createBitmapByID(view, R.drawable.sperson2);
		imgPerson[2]=Tools.createBitmapByID(view, R.drawable.sperson3);
		imgPerson[3]=Tools.createBitmapByID(view, R.drawable.sperson4);
		random=new Random();
		backButtonImg=Tools.createBitmapByID(view, R.drawable.backbutton);
		imgBG=Tools.createBitmapByID(view, R.drawable.suanshuscreen);
		winBitmap=Tools.createBitmapByID(view, R.drawable.win);
		
	    sx=0;sy=0;
		
		matrix=new Matrix();
		
		number=new Bitmap[10][2];
		number[0][0]=Tools.createBitmapByID(view, R.drawable.snumber0);
		number[0][1]=Tools.createBitmapByID(view, R.drawable.bnumber0);
		number[1][0]=Tools.createBitmapByID(view, R.drawable.snumber1);
		number[1][1]=Tools.createBitmapByID(view, R.drawable.bnumber1);
		number[2][0]=Tools.createBitmapByID(view, R.drawable.snumber2);
		number[2][1]=Tools.createBitmapByID(view, R.drawable.bnumber2);
		number[3][0]=Tools.createBitmapByID(view, R.drawable.snumber3);
		number[3][1]=Tools.createBitmapByID(view, R.drawable.bnumber3);
		number[4][0]=Tools.createBitmapByID(view, R.drawable.snumber4);
		number[4][1]=Tools.createBitmapByID(view, R.drawable.bnumber4);
		number[5][0]=Tools.createBitmapByID(view, R.drawable.snumber5);
		number[5][1]=Tools.createBitmapByID(view, R.drawable.bnumber5);
		number[6][0]=Tools.createBitmapByID(view, R.drawable.snumber6);
		number[6][1]=Tools.createBitmapByID(view, R.drawable.bnumber6);
		number[7][0]=Tools.createBitmapByID(view, R.drawable.snumber7);
		number[7][1]=Tools.createBitmapByID(view, R.drawable.bnumber7);
		number[8][0]=Tools.createBitmapByID(view, R.drawable.snumber8);
		number[8][1]=Tools.createBitmapByID(view, R.drawable.bnumber8);
		number[9][0]=Tools.createBitmapByID(view, R.drawable.snumber9);
		number[9][1]=Tools.createBitmapByID(view, R.drawable.bnumber9);

	    symbolsJia=new Bitmap[2];
	    symbolsJian=new Bitmap[2];
	    symbolsCheng=new Bitmap[2];
	    symbolsDeng=new Bitmap[2];
		symbolsJia[0]=Tools.createBitmapByID(view, R.drawable.ssymbolsjia);
		symbolsJia[1]=Tools.createBitmapByID(view, R.drawable.bsymbolsjia);
		symbolsJian[0]=Tools.createBitmapByID(view, R.drawable.ssymbolsjian);
		symbolsJian[1]=Tools.createBitmapByID(view, R.drawable.bsymbolsjian);
		symbolsCheng[0]=Tools.createBitmapByID(view, R.drawable.ssymbolscheng);
		symbolsCheng[1]=Tools.createBitmapByID(view, R.drawable.bsymbolscheng);
		symbolsDeng[0]=Tools.createBitmapByID(view, R.drawable.ssymbolsdeng);
		symbolsDeng[1]=Tools.createBitmapByID(view, R.drawable.bsymbolsdeng);
		
		panelImg=Tools.createBitmapByID(view, R.drawable.panel);
		panelImg1=Tools.createBitmapByID(view, R.drawable.panel1);
		
		numBlocks=new Blocks[10];
		for (int i = 0; i < numBlocks.length; i++) {
			// Two rows of five digit blocks 80 apart horizontally and 64 apart vertically. For
			// example, digit 7 uses 318+2*80=478 and 258+1*64=322.
			numBlocks[i]=new Blocks(number[i], null, 318+(i%5)*80, 258+(i/5)*64, 327+(i%5)*80, 266+(i/5)*64, i);
		}
	}

	public void draw(Canvas canvas,Paint paint){
		canvas.drawBitmap(imgBG, 0, 0, paint);
		// personIndex always stays below personFrameIndex.length because upData wraps it.
		canvas.drawBitmap(imgPerson[personFrameIndex[personIndex]], 21, 87, paint);
		canvas.drawBitmap(backButtonImg, 690, 422, paint);
		
		for (int i = 0; i < boxs.length; i++) {
			if (boxs[i]!=null) {
				boxs[i].draw(canvas, paint);
			}
		}
		
		for (int i = 0; i < numBlocks.length; i++) {
			numBlocks[i].draw(canvas, paint);
		}
		
		for (int i = 0; i < symbolsBlocks.length; i++) {
			if (symbolsBlocks[i]!=null) {
				symbolsBlocks[i].draw(canvas, paint);
			}
		}
		
		// win image, scaled around the screen centre
		if (isWin) {
			matrix.reset();
			// The bitmap is first moved so its centre is at the origin, then scaled, then moved to
			// 400,240, so it grows around its own centre while sx goes from 0 to 1.
			matrix.postTranslate(-winBitmap.getWidth()/2, -winBitmap.getHeight()/2);
			matrix.postScale(sx, sy);
			matrix.postTranslate(400, 240);
			canvas.drawBitmap(winBitmap, matrix, paint);
		}
		
		// centred panel shown after a level is finished
		if(showPanel){
			canvas.drawBitmap(imgPanel, 400-imgPanel.getWidth()/2, 240-imgPanel.getHeight()/2, paint);
		}
		
		// Drawn last, so the end overlay covers the whole screen.
		if (isEnd) {
			canvas.drawBitmap(endBitmap, 0, 0, paint);
		}
	}

	
	public void upData(){
		personIndex++;
		// The index wraps after the last entry of personFrameIndex.
		if (personIndex>=personFrameIndex.length) {
			personIndex=0;
		}
		
		// Adds 0.1 per tick, reaching full size in about ten ticks. Scaling stops while isNext
		// counts down, so the win image stays at full size until the next puzzle.
		if (isWin && !isNext) {
			sx+=0.1f;
			sy+=0.1f;
			if (sx>=1) {
				sx=1;
				sy=1;
				if (!nextLevel) {
					isNext=true;
				}else {
					isWin=false;
					// nextTime is zeroed here so that a later continue press, which sets isNext,
					// counts down from 0 to -1 on the next tick and builds the new puzzle at once.
					nextTime=0;
					showPanel=true;
				}
			}
		}
		
		// After a normal correct drop this waits 50 ticks, then builds a fresh puzzle for the same
		// NOWLEVEL. setSymbols makes new blocks, so no selection carries over.
		if (isNext) {
			nextTime--;
			if (nextTime<=0) {
				isNext=false;
				isWin=false;
				nextTime=50;
			    sx=0;sy=0;
				setSymbols();
				setBox();
				cleanOne();
			}
		}
	}
	
	/**
	 * Picks a block, presses the back button, answers the panel buttons or the end overlay
	 * buttons, depending on which mode is active.
	 */
	public void touchDown(float x, float y) {
		if (!isEnd) {
			if (!showPanel && !MainView.toSelect) {
				SoundManager.getInstance().stop();
				if (!isWin && !isSelect) {
					// Number blocks are tested before symbol blocks, and the first hit returns, so
					// a press on a block never reaches the back button test.
					for (int i = 0; i < numBlocks.length; i++) {
						if (x>numBlocks[i].ox && y>numBlocks[i].oy && x<numBlocks[i].ox+numBlocks[i].w && y<numBlocks[i].oy+numBlocks[i].h) {
							numBlocks[i].isSelect=true;
							isSelect=true;
							return;
						}
					}
					
					for (int i = 0; i < symbolsBlocks.length; i++) {
						
						if (x>symbolsBlocks[i].ox && y>symbolsBlocks[i].oy && x<symbolsBlocks[i].ox+symbolsBlocks[i].w && y<symbolsBlocks[i].oy+symbolsBlocks[i].h) {
							symbolsBlocks[i].isSelect=true;
							isSelect=true;	
							return;
						}
					}
				}	
				// Opens the end overlay. Its buttons lie at x below 602 and y below 317, so the
				// same press cannot trigger them in the check below.
				if (x>690 && y>422 && x<690+backButtonImg.getWidth() && y<422+backButtonImg.getHeight()) {
					isEnd=true;
				}
			}
			if (showPanel) {
				if(x>164 && y>294 && x<254 && y<348){// back to the levels screen
					view.levelsScreen.reSet();
					getCount();
					showPanel=false;
					isWin=false;
					nextLevel=false;
					MainView.CANVASINDEX=MainView.LEVELS;
				}
				// Continue: a new count is drawn, isNext is set and toNextLevel moves
				// LevelsScreen.LevelIndex forward before upData rebuilds the puzzle.
				if(x>542 && y>294 && x<632 && y<348){// continue with the next level
					showPanel=false;
					getCount();
					isWin=false;
					nextLevel=false;
					isNext=true;
					SoundManager.getInstance().stop();
					toNextLevel();
				}
			}
			
		}
		if (isEnd) {
			// The left overlay button returns to the levels screen; the right one only closes the
			// overlay.
			if(x>234 && y>280 && x<313 && y<317){
				view.levelsScreen.reSet();
				showPanel=false;
				isWin=true;
				MainView.CANVASINDEX=MainView.LEVELS;
				isEnd=false;
			}
			else if(x>523 && y>280 && x<602 && y<317){
				isEnd=false;
			}
		}
	}
	
	/**
	 * Moves whichever block touchDown marked, testing number blocks first. It is ignored while the
	 * panel, MainView.toSelect, a win or the end overlay is active.
	 */
	public void touchMove(float x, float y) {
		if (!isEnd) {
			if (showPanel || MainView.toSelect) {
				return;
			}
			if (!isWin) {
				if (isSelect) {
					for (int i = 0; i < numBlocks.length; i++) {
						if (numBlocks[i].isSelect) {
							numBlocks[i].setXY(x, y);
							return;
						}
					}
					
					for (int i = 0; i < symbolsBlocks.length; i++) {
						if (symbolsBlocks[i].isSelect) {
							symbolsBlocks[i].setXY(x, y);
							return;
						}
					}		
				}
			}			
		}
	
	}
	
	/**
	 * Drops the dragged block, judges it against the blank box, and on a correct answer may end
	 * the level and save progress.
	 */
	public void touchUp(float x, float y) {
		if (!isEnd) {
			if (showPanel || MainView.toSelect) {
				return;
			}
			if (!isWin ) {
				if (isSelect) {
					for (int i = 0; i < numBlocks.length; i++) {
						if (numBlocks[i].isSelect) {
							numBlocks[i].isSelect=false;
							numBlocks[i].ox=(int) x;
							numBlocks[i].oy=(int) y;
							
							// After the offsets, the drop counts only if x lies between
							// boxs[cleanIndex].ox+45 and +155, and y lies between
							// boxs[cleanIndex].oy+57 and +165.
							if (numBlocks[i].ox-75>boxs[cleanIndex].ox-30 && numBlocks[i].oy-87>boxs[cleanIndex].oy-30 && numBlocks[i].ox-75<boxs[cleanIndex].ox+80 && numBlocks[i].oy-87<boxs[cleanIndex].oy+78 ) {
								// If the blank is already filled, the drop is ignored.
								if (!boxs[cleanIndex].isHave) {
									if (numBlocks[i].ID==boxs[cleanIndex].ID) {
										boxs[cleanIndex].isHave=true;
										boxs[cleanIndex].setImg(numBlocks[i].imgs[1]);
										
										// Number drops play their win sound on SoundManager.Media;
										// symbol drops below use SoundManager.Sound.
										if (view.configUtil.loadBoolean("SOUND")) {
											
											switch (rdm.nextInt(3)) {
											case 0:
												SoundManager.getInstance().play(SoundManager.Media, R.raw.win1);
												break;
											case 1:
												SoundManager.getInstance().play(SoundManager.Media, R.raw.win3);
												break;
											case 2:
												SoundManager.getInstance().play(SoundManager.Media, R.raw.win4);
												break;
											}												
										}
										
										isWin=true;
										count--;
										// Progress rises only when the level played is the
										// furthest reached. For example, LevelIndex 4 with stored
										// courseIndex1 4 saves 5, while replaying LevelIndex 2
										// leaves 5 as it is.
										if(count<=0){
											nextLevel=true;
											switch (NOWLEVEL) {
											case 1:
												if (LevelsScreen.LevelIndex<10) {
													if (LevelsScreen.LevelIndex>=view.configUtil.loadInt("courseIndex1")) {
														view.configUtil.saveInt("courseIndex1", view.configUtil.loadInt("courseIndex1")+1);
													}
												}
												break;
											case 2:
												if (LevelsScreen.LevelIndex<10) {
													if (LevelsScreen.LevelIndex>=view.configUtil.loadInt("courseIndex2")) {
														view.configUtil.saveInt("courseIndex2", view.configUtil.loadInt("courseIndex2")+1);
													}
												}
												break;
											case 3:
												if (LevelsScreen.LevelIndex<20) {
													if (LevelsScreen.LevelIndex>=view.configUtil.loadInt("courseIndex3")) {
														view.configUtil.saveInt("courseIndex3", view.configUtil.loadInt("courseIndex3")+1);
													}
												}
												break;
											}
										}
									}else {											
										// wrong number: shake the right one, stop the others
										for (int j = 0; j < numBlocks.length; j++) {
											if (numBlocks[j].ID==boxs[cleanIndex].ID) {
												numBlocks[j].shake(0);
											}else {
												numBlocks[j].shake(-1);
											}
										}
										
										if (view.configUtil.loadBoolean("SOUND")) {
											SoundManager.getInstance().play(SoundManager.Sound, R.raw.error);
										}
									}
								}
							}
							// reXY runs after every drop, whether right, wrong or outside the
							// blank.
							numBlocks[i].reXY();
							isSelect=false;
							return;
						}
					}
					
					for (int i = 0; i < symbolsBlocks.length; i++) {
						if (symbolsBlocks[i].isSelect) {
							symbolsBlocks[i].isSelect=false;
							symbolsBlocks[i].ox=(int) x;
							symbolsBlocks[i].oy=(int) y;
							
							// Same window as for numbers but with an offset of 85, so the accepted
							// y range sits two pixels higher.
							if (symbolsBlocks[i].ox-75>boxs[cleanIndex].ox-30 && symbolsBlocks[i].oy-85>boxs[cleanIndex].oy-30 && symbolsBlocks[i].ox-75<boxs[cleanIndex].ox+80 && symbolsBlocks[i].oy-85<boxs[cleanIndex].oy+78 ) {
								if (!boxs[cleanIndex].isHave) {
									if (symbolsBlocks[i].ID==boxs[cleanIndex].ID) {
										boxs[cleanIndex].isHave=true;
										
										boxs[cleanIndex].setImg(symbolsBlocks[i].imgs[1]);
										
										if (view.configUtil.loadBoolean("SOUND")) {
											
											switch (rdm.nextInt(3)) {
											case 0:
												soundID=R.raw.win1;
												SoundManager.getInstance().play(SoundManager.Sound, R.raw.win1);
												break;
											case 1:
												soundID=R.raw.win3;
												SoundManager.getInstance().play(SoundManager.Sound, R.raw.win3);
												break;
											case 2:
												soundID=R.raw.win4;
												SoundManager.getInstance().play(SoundManager.Sound, R.raw.win4);
												break;
											}
										}
										isWin=true;
										count--;
										if(count<=0){
											nextLevel=true;
											// Progress is saved as on the number path above.
											String key="courseIndex"+NOWLEVEL;
											if (LevelsScreen.LevelIndex<(NOWLEVEL==3?20:10) && LevelsScreen.LevelIndex>=view.configUtil.loadInt(key)) {
												view.configUtil.saveInt(key, view.configUtil.loadInt(key)+1);
											}
										}
										
									}else {
										if (view.configUtil.loadBoolean("SOUND")) {
											SoundManager.getInstance().play(SoundManager.Sound, R.raw.error);
										}
									}
								}
							}
							
							symbolsBlocks[i].reXY();
							
							isSelect=false;
							return;
						}
					}
				}
				
			}		
		}
	}
	
	/**
	 * IDs 11, 12 and 13 match the IDs setBox gives to '+', '-' and '*'. A NOWLEVEL outside 1 to 3
	 * leaves symbolsBlocks unchanged.
	 */
	public void setSymbols(){
		switch (NOWLEVEL) {
		case 1:
			symbolsBlocks=new Blocks[1];
			symbolsBlocks[0]=new Blocks(symbolsJia, panelImg, 478, 188, 488, 195, 11);
			
			break;
		case 2:
			symbolsBlocks=new Blocks[2];
			symbolsBlocks[0]=new Blocks(symbolsJia, panelImg, 436, 188, 446, 195, 11);
			symbolsBlocks[1]=new Blocks(symbolsJian, panelImg, 517, 188, 527, 195, 12);
		
			break;
		case 3:
			symbolsBlocks=new Blocks[3];
			symbolsBlocks[0]=new Blocks(symbolsJia, panelImg, 398, 188, 408, 195, 11);
			symbolsBlocks[1]=new Blocks(symbolsJian, panelImg, 478, 188, 488, 195, 12);
			symbolsBlocks[2]=new Blocks(symbolsCheng, panelImg, 560, 188, 567, 195, 13);
			break;
		}
	}

	public void setBox(){
		int symbols=0;
		switch (NOWLEVEL) {
		case 1:
			// nextInt(1) always returns 0, so course 1 only produces additions.
			symbols=random.nextInt(1);
			break;
		case 2:
			symbols=random.nextInt(2);
			break;
		case 3:
			symbols=random.nextInt(3);
			break;
		}
		
		switch (symbols) {
		case 0:
			first=random.nextInt(9)+1;
			second=random.nextInt(9)+1;
			result=first+second;
			expression=first+"+"+second+"="+result;
			break;
		case 1:
			first=random.nextInt(9)+1;
			// second lies in 0 to first-1, so the difference is at least 1 and never negative.
			second=random.nextInt(first);
			result=first-second;
			expression=first+"-"+second+"="+result;
			break;
		case 2:
			first=random.nextInt(9)+1;
			second=random.nextInt(9)+1;
			result=first*second;
			expression=first+"*"+second+"="+result;
			break;
		}
		
		// first, the operator and second are always single characters, so '=' always sits at index
		// 3. The result has one or two digits, giving 5 or 6 boxes; 9*9=81 places boxes from x 270
		// to 670.
		boxs=new Box[expression.length()];
		for (int i = 0; i < boxs.length; i++) {
			// Box IDs are the digit for '0' to '9', then 11 for '+', 12 for '-', 13 for '*' and 14
			// for '='.
			switch (expression.charAt(i)) {
			case '0':
				boxs[i]=new Box(number[0][1], panelImg1, 270+i*80, 84, 283+i*80, 92,0);
				break;
			case '1':
				boxs[i]=new Box(number[1][1], panelImg1, 270+i*80, 84, 283+i*80, 92,1);
				break;
			case '2':
				boxs[i]=new Box(number[2][1], panelImg1, 270+i*80, 84, 283+i*80, 92,2);
				
				break;
			case '3':
				boxs[i]=new Box(number[3][1], panelImg1, 270+i*80, 84, 283+i*80, 92,3);
				break;
			case '4':
				boxs[i]=new Box(number[4][1], panelImg1, 270+i*80, 84, 283+i*80, 92,4);
				break;
			case '5':
				boxs[i]=new Box(number[5][1], panelImg1, 270+i*80, 84, 283+i*80, 92,5);
				break;
			case '6':
				boxs[i]=new Box(number[6][1], panelImg1, 270+i*80, 84, 283+i*80, 92,6);
				break;
			case '7':
				boxs[i]=new Box(number[7][1], panelImg1, 270+i*80, 84, 283+i*80, 92,7);
				break;
			case '8':
				boxs[i]=new Box(number[8][1], panelImg1, 270+i*80, 84, 283+i*80, 92,8);
				break;
			case '9':
				boxs[i]=new Box(number[9][1], panelImg1, 270+i*80, 84, 283+i*80, 92,9);
				break;
			case '=':
				boxs[i]=new Box(symbolsDeng[1], panelImg1, 270+i*80, 84, 283+i*80, 92,14);
				break;
			case '+':
				boxs[i]=new Box(symbolsJia[1], panelImg1, 270+i*80, 84, 283+i*80, 92,11);
				break;
			case '-':
				boxs[i]=new Box(symbolsJian[1], panelImg1, 270+i*80, 84, 283+i*80, 92,12);
				break;
			case '*':
				boxs[i]=new Box(symbolsCheng[1], panelImg1, 270+i*80, 84, 283+i*80, 92,13);
				break;
			}
		}
	}

	// blanks one random box (never the '=' at index 3) for the player to fill
	public void cleanOne(){
		int m;
		// Redraws until m is not 3. With 5 or 6 boxes this leaves 4 or 5 choices.
		do {
			m=random.nextInt(boxs.length);	
		} while (m==3);
		
		// With img cleared and isHave false, this is the only box touchUp can fill.
		boxs[m].img=null;
		cleanIndex=m;
		boxs[m].isHave=false;
		
	}
	
	/**
	 * Entry point for a course: it stores NOWLEVEL and builds the blocks, boxes and blank. It does
	 * not set count.
	 */
	public void setLevels(int levels){
		NOWLEVEL=levels;
		
		setSymbols();
		setBox();
		cleanOne();
	}

	public void getCount(){
		// Four to nine correct answers per level, since nextInt(6) returns 0 to 5.
		count=4+rdm.nextInt(6);
	}
	
    /**
     * touchUp has usually raised the stored progress already, so this mostly just advances the
     * index. For example, LevelIndex 4 with stored 5 fails the check and moves to 5. Past the
     * limit, courses 1 and 2 return to the levels screen and set the next course's stored progress
     * to 1 if it is still 0.
     */
    public void toNextLevel(){
		switch (NOWLEVEL) {
		case 1:
			if (LevelsScreen.LevelIndex<10) {
				if (LevelsScreen.LevelIndex>=view.configUtil.loadInt("courseIndex1")) {
					view.configUtil.saveInt("courseIndex1", view.configUtil.loadInt("courseIndex1")+1);
					LevelsScreen.LevelIndex++;
				}else {
					LevelsScreen.LevelIndex++;
				}
			}else {
				MainView.CANVASINDEX=MainView.LEVELS;
				
				SoundManager.getInstance().setLoop(false);
				if (view.configUtil.loadInt("courseIndex2")==0) {
					view.configUtil.saveInt("courseIndex2", view.configUtil.loadInt("courseIndex2")+1);
				}
				view.levelsScreen.reSet();
			}
			break;
		case 2:
			if (LevelsScreen.LevelIndex<10) {
				if (LevelsScreen.LevelIndex>=view.configUtil.loadInt("courseIndex2")) {
					view.configUtil.saveInt("courseIndex2", view.configUtil.loadInt("courseIndex2")+1);
					LevelsScreen.LevelIndex++;
				}else {
					LevelsScreen.LevelIndex++;
				}
			}else {
				MainView.CANVASINDEX=MainView.LEVELS;
				
				SoundManager.getInstance().setLoop(false);
				if (view.configUtil.loadInt("courseIndex3")==0) {
					view.configUtil.saveInt("courseIndex3", view.configUtil.loadInt("courseIndex3")+1);
				}
				view.levelsScreen.reSet();
			}
			break;
		case 3:
			if (LevelsScreen.LevelIndex<20) {
				if (LevelsScreen.LevelIndex>=view.configUtil.loadInt("courseIndex3")) {
					view.configUtil.saveInt("courseIndex3", view.configUtil.loadInt("courseIndex3")+1);
					LevelsScreen.LevelIndex++;
				}else {
					LevelsScreen.LevelIndex++;
				}
			}
			break;
		}
	}
    
	/**
	 * Registers the five raw sounds this screen plays with SoundManager.
	 */
	public void regSound(){
		sounds=new int[5];
		sounds[0]=R.raw.error;
		sounds[1]=R.raw.win1;
		sounds[2]=R.raw.win3;
		sounds[3]=R.raw.win4;
		sounds[4]=R.raw.click;
		SoundManager.getInstance().loadSound(sounds);
	}
    
	/**
	 * Clears only the win, drag and countdown state. showPanel, isEnd, nextLevel and count keep
	 * their values.
	 */
	public void reset(){
		isWin=false;
		isSelect=false;
		isNext=false;
	    nextTime=50;
	    sx=0;sy=0;
	}
}
