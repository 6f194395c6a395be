/*
 * Runs picture-matching rounds one after another: a colour picture at (540, 170) and four
 * grayscale silhouettes below it, one of which has the same ID. The host view calls upData each
 * tick and draw each frame, and passes taps to touchDown. While MainView.toSelect is set, upData
 * does nothing and card taps are ignored. A correct tap sets isWin, which grows a win image and,
 * after a 40-tick pause, deals a new round through setShow. A wrong tap greys that silhouette and
 * pulses the correct one. regSound must run before any hint or wrong tap, since those read the
 * sounds array it fills.
 */
package org.briviren.shitu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

import org.briviren.activity.R;
import org.briviren.tools.SoundManager;
import org.briviren.tools.Tools;
import org.briviren.view.MainView;

public class ShiTuScreen {
	/**
	 * Host view: it supplies the context for loading bitmaps, the settings read through
	 * configUtil, and the select screen whose indices are reset on exit.
	 */
	MainView view;
	
	Bitmap imgBG;
	Bitmap tipSound;
	Bitmap tipText;
	Bitmap backButton;
	
	/**
	 * Set by the back button. While true, the end image covers the screen and taps reach only its
	 * two buttons.
	 */
	boolean isEnd;
	Bitmap endBitmap;
	
	//以下是主人物
	Bitmap[] imgPerson;
	/**
	 * Tick counter into personFrameIndex, not an image index. It cycles from 0 to 108.
	 */
	int personIndex;
	int[] personFrameIndex;
	
	//以下是卡片
	Random rdm;
	/**
	 * fruitInt holds each picture index 0 to 60 exactly once, and the shuffle only swaps entries,
	 * so its first four are always four different pictures.
	 */
	int[] fruitInt;		//序列数组（每次乱序）
	/**
	 * Assigned the same array object as fruitInt, so it always shows the same order.
	 */
	int[] copyFruitInt;	//乱序也换位的数组
	Card[] cards;
	Bitmap[] cardImgs;	//完整图
	Bitmap[] fruitImgs;	//水果黑白图
	/**
	 * Built from the answer card's ID, so it shows the colour version of that silhouette. Its
	 * upData is never called, so it does not pulse.
	 */
	Card showFruit;		//当前出现的卡片
	int fruitIndex;		//当前卡片在cards数组中的位置
	/**
	 * Equals the answer card's ID, which indexes cardImgs, fruitImgs and sounds alike, since all
	 * three list the same names in the same order.
	 */
	int cardsIndex;		//当前卡片的名字索引
	
	//音效
	int[] sounds;
	
	//胜利动画
	Bitmap winImg;
	/**
	 * True from a correct tap until the next round is dealt. While set, card taps and card updates
	 * are skipped.
	 */
	boolean isWin;
	Matrix matrix;
	/**
	 * Scale of the win image, raised from 0 toward 1 in steps of 0.1.
	 */
	float sx , sy;
	/**
	 * Set once the win image reaches full size; it starts the nextTime countdown.
	 */
	boolean isNext;
	/**
	 * Ticks left before the next round; reset to 40 after each win.
	 */
	int nextTime;
	
	//间隙
	int textW, textClearance;
	
	//建构方法
	public ShiTuScreen(MainView mv) {
		view = mv;
		
		endBitmap = Tools.createBitmapByID(view, R.drawable.end3);	//完成图片
		
		/**主人物**/
		imgPerson = new Bitmap[3];
		imgPerson[0] = Tools.createBitmapByID(view, R.drawable.stperson1);
		imgPerson[1] = Tools.createBitmapByID(view, R.drawable.stperson2);
		imgPerson[2] = Tools.createBitmapByID(view, R.drawable.stperson3);
		// 109 frame slots: 106 ticks of image 0, one tick of image 1, then two of image 2.
		personFrameIndex = new int[109];
		personFrameIndex[106]=1; personFrameIndex[107]=2; personFrameIndex[108]=2;
		
		/**写文字**/
		textW = 76; textClearance = 30;
		
		/**其他**/
		imgBG = Tools.createBitmapByID(view, R.drawable.shituscreen);
		tipSound = Tools.createBitmapByID(view, R.drawable.tipsound);
		tipText = Tools.createBitmapByID(view, R.drawable.tiptext);
		backButton = Tools.createBitmapByID(view, R.drawable.backbutton);
		
		//胜利动画
		winImg = Tools.createBitmapByID(view, R.drawable.win);
		matrix = new Matrix();
		sx = sy = 0.0f;
		nextTime = 40;
		
		/**卡片**/
		rdm = new Random();
		// 61 entries, one for each picture in cardImgs and fruitImgs and for each of the first 61
		// sounds in regSound.
		fruitInt = new int[61];
		for(int i = 0; i < fruitInt.length; i++){
			fruitInt[i] = i;
		}
		copyFruitInt = fruitInt;
		
		// Four silhouettes per round. touchDown reads each slot without a null check, so all four
		// must be set before the first tap; setShow in the constructor does this.
		cards = new Card[4];
		//给出水果
		cardImgs = new Bitmap[61];
		cardImgs[0]=Tools.createBitmapByID(view, R.drawable.beike);
		cardImgs[1]=Tools.createBitmapByID(view, R.drawable.caomei);
		cardImgs[2]=Tools.createBitmapByID(view, R.drawable.diqiu);
		cardImgs[3]=Tools.createBitmapByID(view, R.drawable.feiji);
		cardImgs[4]=Tools.createBitmapByID(view, R.drawable.haitun);
		cardImgs[5]=Tools.createBitmapByID(view, R.drawable.haixing);
		cardImgs[6]=Tools.createBitmapByID(view, R.drawable.huoche);
		cardImgs[7]=Tools.createBitmapByID(view, R.drawable.juzi);
		cardImgs[8]=Tools.createBitmapByID(view, R.drawable.lanqiu);
		cardImgs[9]=Tools.createBitmapByID(view, R.drawable.mugua);
		cardImgs[10]=Tools.createBitmapByID(view, R.drawable.pingguo);
		cardImgs[11]=Tools.createBitmapByID(view, R.drawable.putao);
		cardImgs[12]=Tools.createBitmapByID(view, R.drawable.qiche);
		cardImgs[13]=Tools.createBitmapByID(view, R.drawable.qingjiao);
		cardImgs[14]=Tools.createBitmapByID(view, R.drawable.qiqiu);
		cardImgs[15]=Tools.createBitmapByID(view, R.drawable.xiangjiao);
		cardImgs[16]=Tools.createBitmapByID(view, R.drawable.xigua);
		cardImgs[17]=Tools.createBitmapByID(view, R.drawable.yingtao);
		cardImgs[18]=Tools.createBitmapByID(view, R.drawable.yu);
		cardImgs[19]=Tools.createBitmapByID(view, R.drawable.zuqiu);
		cardImgs[20]=Tools.createBitmapByID(view, R.drawable.baicai);
		cardImgs[21]=Tools.createBitmapByID(view, R.drawable.beizi);
		cardImgs[22]=Tools.createBitmapByID(view, R.drawable.chengzi);
		cardImgs[23]=Tools.createBitmapByID(view, R.drawable.dangao);
		cardImgs[24]=Tools.createBitmapByID(view, R.drawable.dianhua);
		cardImgs[25]=Tools.createBitmapByID(view, R.drawable.diannao);
		cardImgs[26]=Tools.createBitmapByID(view, R.drawable.erji);
		cardImgs[27]=Tools.createBitmapByID(view, R.drawable.fanqie);
		cardImgs[28]=Tools.createBitmapByID(view, R.drawable.ganlan);
		cardImgs[29]=Tools.createBitmapByID(view, R.drawable.huangjin);
		cardImgs[30]=Tools.createBitmapByID(view, R.drawable.jidan);
		cardImgs[31]=Tools.createBitmapByID(view, R.drawable.jinpai);
		cardImgs[32]=Tools.createBitmapByID(view, R.drawable.jiuping);
		cardImgs[33]=Tools.createBitmapByID(view, R.drawable.kafei);
		cardImgs[34]=Tools.createBitmapByID(view, R.drawable.lajiao);
		cardImgs[35]=Tools.createBitmapByID(view, R.drawable.li);
		cardImgs[36]=Tools.createBitmapByID(view, R.drawable.liwu);
		cardImgs[37]=Tools.createBitmapByID(view, R.drawable.lizi);
		cardImgs[38]=Tools.createBitmapByID(view, R.drawable.maobi);
		cardImgs[39]=Tools.createBitmapByID(view, R.drawable.miaobiao);
		cardImgs[40]=Tools.createBitmapByID(view, R.drawable.mogu);
		cardImgs[41]=Tools.createBitmapByID(view, R.drawable.motuo);
		cardImgs[42]=Tools.createBitmapByID(view, R.drawable.muxiang);
		cardImgs[43]=Tools.createBitmapByID(view, R.drawable.nangua);
		cardImgs[44]=Tools.createBitmapByID(view, R.drawable.pingdiguo);
		cardImgs[45]=Tools.createBitmapByID(view, R.drawable.piqiu);
		cardImgs[46]=Tools.createBitmapByID(view, R.drawable.qiaokeli);
		cardImgs[47]=Tools.createBitmapByID(view, R.drawable.rou);
		cardImgs[48]=Tools.createBitmapByID(view, R.drawable.shubao);
		cardImgs[49]=Tools.createBitmapByID(view, R.drawable.shuihu);

		cardImgs[50]=Tools.createBitmapByID(view, R.drawable.sigua);
		cardImgs[51]=Tools.createBitmapByID(view, R.drawable.suozi);
		cardImgs[52]=Tools.createBitmapByID(view, R.drawable.tanke);
		cardImgs[53]=Tools.createBitmapByID(view, R.drawable.tushu);
		cardImgs[54]=Tools.createBitmapByID(view, R.drawable.xiangji);
		cardImgs[55]=Tools.createBitmapByID(view, R.drawable.xiaogou);
		cardImgs[56]=Tools.createBitmapByID(view, R.drawable.xinfeng);
		cardImgs[57]=Tools.createBitmapByID(view, R.drawable.yangcong);
		cardImgs[58]=Tools.createBitmapByID(view, R.drawable.yazi);
		cardImgs[59]=Tools.createBitmapByID(view, R.drawable.yumao);
		cardImgs[60]=Tools.createBitmapByID(view, R.drawable.zuanshi);
		//给出水果黑白
		fruitImgs = new Bitmap[61];
		fruitImgs[0]=Tools.createBitmapByID(view, R.drawable.beike1);
		fruitImgs[1]=Tools.createBitmapByID(view, R.drawable.caomei1);
		fruitImgs[2]=Tools.createBitmapByID(view, R.drawable.diqiu1);
		fruitImgs[3]=Tools.createBitmapByID(view, R.drawable.feiji1);
		fruitImgs[4]=Tools.createBitmapByID(view, R.drawable.haitun1);
		fruitImgs[5]=Tools.createBitmapByID(view, R.drawable.haixing1);
		fruitImgs[6]=Tools.createBitmapByID(view, R.drawable.huoche1);
		fruitImgs[7]=Tools.createBitmapByID(view, R.drawable.juzi1);
		fruitImgs[8]=Tools.createBitmapByID(view, R.drawable.lanqiu1);
		fruitImgs[9]=Tools.createBitmapByID(view, R.drawable.mugua1);
		fruitImgs[10]=Tools.createBitmapByID(view, R.drawable.pingguo1);
		fruitImgs[11]=Tools.createBitmapByID(view, R.drawable.putao1);
		fruitImgs[12]=Tools.createBitmapByID(view, R.drawable.qiche1);
		fruitImgs[13]=Tools.createBitmapByID(view, R.drawable.qingjiao1);
		fruitImgs[14]=Tools.createBitmapByID(view, R.drawable.qiqiu1);
		fruitImgs[15]=Tools.createBitmapByID(view, R.drawable.xiangjiao1);
		fruitImgs[16]=Tools.createBitmapByID(view, R.drawable.xigua1);
		fruitImgs[17]=Tools.createBitmapByID(view, R.drawable.yingtao1);
		fruitImgs[18]=Tools.createBitmapByID(view, R.drawable.yu1);
		fruitImgs[19]=Tools.createBitmapByID(view, R.drawable.zuqiu1);
		fruitImgs[20]=Tools.createBitmapByID(view, R.drawable.baicai1);
		fruitImgs[21]=Tools.createBitmapByID(view, R.drawable.beizi1);
		fruitImgs[22]=Tools.createBitmapByID(view, R.drawable.chengzi1);
		fruitImgs[23]=Tools.createBitmapByID(view, R.drawable.dangao1);
		fruitImgs[24]=Tools.createBitmapByID(view, R.drawable.dianhua1);
		fruitImgs[25]=Tools.createBitmapByID(view, R.drawable.diannao1);
		fruitImgs[26]=Tools.createBitmapByID(view, R.drawable.erji1);
		fruitImgs[27]=Tools.createBitmapByID(view, R.drawable.fanqie1);
		fruitImgs[28]=Tools.createBitmapByID(view, R.drawable.ganlan1);
		fruitImgs[29]=Tools.createBitmapByID(view, R.drawable.huangjin1);
		fruitImgs[30]=Tools.createBitmapByID(view, R.drawable.jidan1);
		fruitImgs[31]=Tools.createBitmapByID(view, R.drawable.jinpai1);
		fruitImgs[32]=Tools.createBitmapByID(view, R.drawable.jiuping1);
		fruitImgs[33]=Tools.createBitmapByID(view, R.drawable.kafei1);
		fruitImgs[34]=Tools.createBitmapByID(view, R.drawable.lajiao1);
		fruitImgs[35]=Tools.createBitmapByID(view, R.drawable.li1);
		fruitImgs[36]=Tools.createBitmapByID(view, R.drawable.liwu1);
		fruitImgs[37]=Tools.createBitmapByID(view, R.drawable.lizi1);
		fruitImgs[38]=Tools.createBitmapByID(view, R.drawable.maobi1);
		fruitImgs[39]=Tools.createBitmapByID(view, R.drawable.miaobiao1);
		fruitImgs[40]=Tools.createBitmapByID(view, R.drawable.mogu1);
		fruitImgs[41]=Tools.createBitmapByID(view, R.drawable.motuo1);
		fruitImgs[42]=Tools.createBitmapByID(view, R.drawable.muxiang1);
		fruitImgs[43]=Tools.createBitmapByID(view, R.drawable.nangua1);
		fruitImgs[44]=Tools.createBitmapByID(view, R.drawable.pingdiguo1);
		fruitImgs[45]=Tools.createBitmapByID(view, R.drawable.piqiu1);
		fruitImgs[46]=Tools.createBitmapByID(view, R.drawable.qiaokeli1);
		fruitImgs[47]=Tools.createBitmapByID(view, R.drawable.rou1);
		fruitImgs[48]=Tools.createBitmapByID(view, R.drawable.shubao1);
		fruitImgs[49]=Tools.createBitmapByID(view, R.drawable.shuihu1);

		fruitImgs[50]=Tools.createBitmapByID(view, R.drawable.sigua1);
		fruitImgs[51]=Tools.createBitmapByID(view, R.drawable.suozi1);
		fruitImgs[52]=Tools.createBitmapByID(view, R.drawable.tanke1);
		fruitImgs[53]=Tools.createBitmapByID(view, R.drawable.tushu1);
		fruitImgs[54]=Tools.createBitmapByID(view, R.drawable.xiangji1);
		fruitImgs[55]=Tools.createBitmapByID(view, R.drawable.xiaogou1);
		fruitImgs[56]=Tools.createBitmapByID(view, R.drawable.xinfeng1);
		fruitImgs[57]=Tools.createBitmapByID(view, R.drawable.yangcong1);
		fruitImgs[58]=Tools.createBitmapByID(view, R.drawable.yazi1);
		fruitImgs[59]=Tools.createBitmapByID(view, R.drawable.yumao1);
		fruitImgs[60]=Tools.createBitmapByID(view, R.drawable.zuanshi1);
		
	
		// Deals the first round so that cards and showFruit are set before the first draw or tap.
		setShow();
	}
	
	/**
	 * Paints back to front: background, figure, colour picture, silhouettes, buttons, then the win
	 * image and finally the end image, which is drawn at (0, 0) over everything else.
	 */
	public void draw(Canvas canvas , Paint paint) {
		canvas.drawBitmap(imgBG, 0, 0, paint);
		//主人物
		canvas.drawBitmap(imgPerson[personFrameIndex[personIndex]], 65, 85, paint);
		
		//显示卡片（FRUIT）
		if(showFruit!=null)
			showFruit.draw(canvas, paint);
		//显示卡片（cards数组）
		for(int i = 0; i < cards.length; i++)
			if(cards[i] != null)
				cards[i].draw(canvas, paint);
		
		//退出
		canvas.drawBitmap(backButton, 690, 422, paint);
		//提示按钮
		canvas.drawBitmap(tipSound, 174, 27, paint);	//声音
		canvas.drawBitmap(tipText, 13, 27, paint);	//文字提示
		
		//胜利动画
		if(isWin){
			// Centres the image on the origin, scales it by sx and sy, then moves its centre to
			// (400, 240), the middle of the 800 by 480 screen. With sx at 0 the image has no size,
			// so a win starts from nothing.
			matrix.reset();
			matrix.postTranslate(-winImg.getWidth()/2, -winImg.getHeight()/2);
			matrix.postScale(sx, sy);
			matrix.postTranslate(400, 240);
			canvas.drawBitmap(winImg, matrix, paint);
		}		
		
		//完成图片
		if(isEnd){
			canvas.drawBitmap(endBitmap, 0, 0,paint);
		}
	}

	public void upData() {
		// MainView.toSelect pauses the screen, with no animation here and no card or button
		// handling in touchDown.
		if(!MainView.toSelect){
			// Wrapping at length keeps personIndex within 0..108.
			personIndex++;if(personIndex>=personFrameIndex.length)personIndex = 0;	//主人物
			
			// During a win the scale rises 0.1 per tick. Starting from 0 it reaches 1.0 after
			// about ten ticks, then isNext starts the pause.
			if(isWin){
				if(!isNext){
					sx+=0.1f; sy+=0.1f;
					if(sx>=1.0f){
						sx=sy=1.0f;isNext=true;
					}
				}
			}
			else {
				// Card pulses advance only outside a win, so a pulse in progress freezes while the
				// win image shows.
				for(int i = 0; i < cards.length; i++)	//卡片	
					if(cards[i] != null ) cards[i].upData();
			}
			
			// Forty ticks after full size, the win state clears and the scale resets to 0 so the
			// next win grows again. A new round is then dealt.
			if(isNext){
				nextTime--;
				if(nextTime<=0){
					isNext = false;
					isWin = false;
					nextTime = 40;
					sx = sy = 0.0f;
					
					setShow();
					
				}
			}
		}
		
	}

	
	/**
	 * Handles a tap in screen coordinates. In game it checks the four silhouettes, then the back,
	 * text-hint and sound-hint buttons. On the end overlay it checks only that overlay's two
	 * buttons.
	 */
	public void touchDown(float x , float y) {
		if(!isEnd){
			// Any tap in game first stops the current sound.
			SoundManager.getInstance().stop();
			
			if(!MainView.toSelect){
				if(!isWin){
					for(int i = 0; i < cards.length; i++){
						// The hit box is the card's bitmap bounds around its centre, using half
						// width hw and half height hh. For example, with hw 38 the first card at x
						// 382 accepts x from 344 to 420, both ends excluded. A card that is
						// pulsing or already greyed ignores taps.
						if(x > cards[i].x-cards[i].hw &&  y>cards[i].y-cards[i].hh
								&& x < cards[i].x+cards[i].hw && y <cards[i].y+cards[i].hh
								&& !cards[i].isZoom && cards[i].isClick){
							//若点对了
							if(cards[i].ID == showFruit.ID){
								// Correct: the win starts, one of three win sounds is picked at
								// random if sound is on, and the break stops the loop so no later
								// card is checked.
								isWin = true;
								if(view.configUtil.loadBoolean("SOUND"))
									switch (rdm.nextInt(3)) {
									case 0:
										SoundManager.getInstance().play(SoundManager.Sound, R.raw.win1);
										break;
									case 1:
										SoundManager.getInstance().play(SoundManager.Sound, R.raw.win3);
										break;
									case 2:
										SoundManager.getInstance().play(SoundManager.Sound, R.raw.win4);
										break;
						
									default:
										break;
									}
								
								break;
							}
							else{
								// Wrong: the correct card restarts its pulse at scale 1 and state
								// 1, keeping whatever zoomCount it has, and its name sound plays
								// as a hint.
								cards[fruitIndex].isZoom = true;
								cards[fruitIndex].state = 1;
								cards[fruitIndex].offset = 1.0f;
								
								if(view.configUtil.loadBoolean("SOUND")){
									SoundManager.getInstance().play(SoundManager.Sound, sounds[cardsIndex]);	//播放本应点中卡片的音效
								}
							}
							// Only the wrong path reaches this, because the correct path breaks
							// first. The tapped card stays grey for the rest of the round, then
							// the error sound plays.
							cards[i].isClick = false;
							
							if(view.configUtil.loadBoolean("SOUND"))
								SoundManager.getInstance().play(SoundManager.Sound, R.raw.error);
						}
						
					}
					
					//退出
					if(x>690 && y>422 && x<backButton.getWidth()+690 && y<backButton.getHeight()+422){
						// The same tap then reaches the isEnd block below, but any x above 690
						// lies outside both overlay buttons, so nothing more happens.
						isEnd = true;

					}
					
					//文字提示
					if(x>13 && y>27 && x<tipText.getWidth()+13 && y<tipText.getHeight()+27){
						// The text hint pulses the correct card, and return skips the stop call
						// below.
						cards[fruitIndex].isZoom = true;
						cards[fruitIndex].state = 1;
						cards[fruitIndex].offset = 1.0f;
						return;
					}
					
					//声音提示
					if(x>174 && y>27 && x<tipSound.getWidth()+174 && y<tipSound.getHeight()+27){
						// Plays the answer's name sound, then returns before the stop call below.
						if(view.configUtil.loadBoolean("SOUND")){
							SoundManager.getInstance().play(SoundManager.Sound, sounds[cardsIndex]);	//播放本应点中卡片的音效
						}
						return;
					}
				}
				SoundManager.getInstance().stop();
			}
		}
		
		
		//最后完成图片
		if(isEnd){
			// The left button leaves for SELECT with the selection indices reset. isEnd is
			// cleared so a later return shows the game, not the overlay.
			if(x>234 && y>280 && x<313 && y<317){
				view.selectScreen.ssButtonIndex = 0;
				view.selectScreen.stButtonIndex = 0;
				view.selectScreen.csButtonIndex = 0;
				
				// Setting CANVASINDEX to SELECT hands drawing to the select screen. This sound
				// uses the Media channel, while the in-game sounds use Sound.
				MainView.CANVASINDEX = MainView.SELECT; 
				if(view.configUtil.loadBoolean("SOUND"))
					SoundManager.getInstance().play(SoundManager.Media, R.raw.select);
				isEnd = false;
			}else if(x>523 && y>280 && x<602 && y<317){
				// The right button only hides the overlay, so play resumes on the same round.
				isEnd = false;
			}
		}
		
		
	}

	/**
	 * Shuffles fruitInt in place, swapping each position i with a random position from i to 60. At
	 * i 0, nextInt % 61 lies in -60..60 and its absolute value in 0..60; at i 59 the range is 59
	 * to 60. The last slot needs no step of its own.
	 */
	public void disorderlyList(){
		for(int i = 0; i < fruitInt.length - 1; i++){			//乱序方法
			int temp = Math.abs(rdm.nextInt() % (fruitInt.length-i)) + i;
			int k = fruitInt[i];
			fruitInt[i] = fruitInt[temp];
			fruitInt[temp] = k;
		}
	}
	
	/**
	 * Deals the first four shuffled IDs as silhouettes, picks one of the four at random as the
	 * answer, and builds the colour picture for it.
	 */
	public void setList(){
		//设置显示的卡片（四张）
		for(int i = 0; i < cards.length; i++) {
			// Cards sit 106 px apart (76 + 30) at y 317, so x is 382, 488, 594 and 700 for i 0 to
			// 3.
			cards[i] = new Card(fruitImgs[fruitInt[i]], (textW+textClearance)*i+382, 317, fruitInt[i]);	//实例化实体
		}
		
		// Slot of the answer in cards, from 0 to 3.
		fruitIndex = rdm.nextInt(4);	//随机位置
		cardsIndex = cards[fruitIndex].ID;		//最后应对应的正确ID
		// Colour picture of the answer, centred at (540, 170).
		showFruit = new Card(cardImgs[cards[fruitIndex].ID],540,170, cards[fruitIndex].ID);	//实例化FRUIT
		
	}
	
	/**
	 * Starts a new round. The order matters because setList reads the first four entries that the
	 * shuffle has just produced.
	 */
	public void setShow() {
		//乱序
		disorderlyList();
		
		
		//设置卡片和FRUIT
		setList();
		
		
	}

	/**
	 * Entries 0 to 60 follow the picture order, so sounds[cardsIndex] is the answer's name sound.
	 * The entries after index 60 are loaded too, and the win and error sounds are played directly
	 * by resource ID.
	 */
	public void regSound(){
		sounds = new int[]{R.raw.beike,R.raw.caomei,R.raw.diqiu,R.raw.feiji,R.raw.haitun//4
				,R.raw.haixing,R.raw.huoche,R.raw.juzi,R.raw.lanqiu,R.raw.mugua//9
				,R.raw.pingguo,R.raw.putao,R.raw.qiche,R.raw.qingjiao,R.raw.qiqiu//14
				,R.raw.xiangjiao,R.raw.xigua,R.raw.yingtao,R.raw.yu,R.raw.zuqiu//19
				,R.raw.baicai,R.raw.beizi,R.raw.chengzi,R.raw.dangao,R.raw.dianhua//24
				,R.raw.diannao,R.raw.erji,R.raw.fanqie,R.raw.ganlan,R.raw.huangjin//29
				,R.raw.jidan,R.raw.jinpai,R.raw.jiuping,R.raw.kafei,R.raw.lajiao//34
				,R.raw.li,R.raw.liwu,R.raw.lizi,R.raw.maobi,R.raw.miaobiao//39
				,R.raw.mogu,R.raw.motuo,R.raw.muxiang,R.raw.nangua,R.raw.pingdiguo//44
				,R.raw.piqiu,R.raw.qiaokeli,R.raw.rou,R.raw.shubao,R.raw.shuihu//49

				,R.raw.sigua,R.raw.suozi,R.raw.tanke,R.raw.tushu,R.raw.xiangji//54
				,R.raw.xiaogou,R.raw.xinfeng,R.raw.yangcong,R.raw.yazi,R.raw.yumao//59
				,R.raw.zuanshi,R.raw.win1,R.raw.win3,R.raw.win4,R.raw.error,R.raw.click};		
		//全部加载至缓存池
		SoundManager.getInstance().loadSound(sounds);
	}
}
