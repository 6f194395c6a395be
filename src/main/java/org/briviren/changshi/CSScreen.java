/*
 * Runs a tap-the-right-animal quiz over twelve animal pictures. The constructor loads glyphs,
 * pictures and clips, then shuffles ints, places four distinct animals and picks one as the
 * answer, whose question is voiced and typed out. upData reveals that question one glyph per
 * eleven updates, then grows the win image and, after a pause, starts a new round through reSet.
 * touchDown judges taps on the animals, the back button, the end screen and the overlay, and draw
 * renders all of this shared state.
 */
package org.briviren.changshi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.briviren.activity.R;
import org.briviren.tools.SoundManager;
import org.briviren.tools.Tools;
import org.briviren.view.MainView;

public class CSScreen {
    MainView view;
    Bitmap imgBG, endImg, winImg, imgBackButton, endBitmap;
    Bitmap animalsImgs[];
    Animals animals[];
    Bitmap imgPerson[];
    HashMap<String, Bitmap> text;
    int personFrameIndex[];
    int personIndex;
    String str;
    String[] descriptionStrs;
    char chars[];
    int currentIndex;

    public CSScreen(MainView view) {
        this.view = view;
        // endBitmap is the full-screen overlay drawn while isEnd2 is set; endImg is the centered
        // picture drawn once isEnd is set.
        endBitmap = Tools.createBitmapByID(view, R.drawable.end3);
        // One clip per animal, so sounds[animalsIndex] voices the question for the current answer.
        sounds = new int[] { R.raw.sx1, R.raw.sx2, R.raw.sx3, R.raw.sx4,
                R.raw.sx5, R.raw.sx6, R.raw.sx7, R.raw.sx8, R.raw.sx9,
                R.raw.sx10, R.raw.sx11, R.raw.sx12 };
        endImg = Tools.createBitmapByID(view, R.drawable.end);
        imgPerson = new Bitmap[3];
        imgPerson[0] = Tools.createBitmapByID(view, R.drawable.cperson1);
        imgPerson[1] = Tools.createBitmapByID(view, R.drawable.cperson2);
        imgPerson[2] = Tools.createBitmapByID(view, R.drawable.cperson3);
        // Frames 0..105 use image 0, frame 106 uses image 1 and frames 107 and 108 use image 2.
        personFrameIndex = new int[109];
        personFrameIndex[106] = 1;
        personFrameIndex[107] = 2;
        personFrameIndex[108] = 2;
        // upData looks up every question character here, so each character used in descriptionStrs
        // needs a glyph entry.
        text = new HashMap<String, Bitmap>();
        text.put("十", Tools.createBitmapByID(view, R.drawable.text10));
        text.put("二", Tools.createBitmapByID(view, R.drawable.text2));
        text.put("生", Tools.createBitmapByID(view, R.drawable.textsheng));
        text.put("肖", Tools.createBitmapByID(view, R.drawable.textxiao));
        text.put("第", Tools.createBitmapByID(view, R.drawable.textdi));
        text.put("一", Tools.createBitmapByID(view, R.drawable.text1));
        text.put("三", Tools.createBitmapByID(view, R.drawable.text3));
        text.put("四", Tools.createBitmapByID(view, R.drawable.text4));
        text.put("五", Tools.createBitmapByID(view, R.drawable.text5));
        text.put("六", Tools.createBitmapByID(view, R.drawable.text6));
        text.put("七", Tools.createBitmapByID(view, R.drawable.text7));
        text.put("八", Tools.createBitmapByID(view, R.drawable.text8));
        text.put("九", Tools.createBitmapByID(view, R.drawable.text9));
        text.put("个", Tools.createBitmapByID(view, R.drawable.textge));
        text.put("动", Tools.createBitmapByID(view, R.drawable.textdong));
        text.put("物", Tools.createBitmapByID(view, R.drawable.textwu));
        text.put("是", Tools.createBitmapByID(view, R.drawable.textshi));
        text.put("什", Tools.createBitmapByID(view, R.drawable.textshen));
        text.put("么", Tools.createBitmapByID(view, R.drawable.textme));
        text.put("?", Tools.createBitmapByID(view, R.drawable.textwen));
        imgBackButton = Tools.createBitmapByID(view, R.drawable.backbutton);
        winImg = Tools.createBitmapByID(view, R.drawable.win);
        matrix = new Matrix();
        sy = 0;
        sx = 0;
        nextTime = 40;
        animals = new Animals[4];
        animalsImgs = new Bitmap[12];
        // Pictures load by the names sx1..sx12, so animalsImgs[i] lines up with sounds[i] and
        // descriptionStrs[i].
        for (int i = 0; i < animalsImgs.length; i++) {
            String name = "sx" + (i + 1);
            animalsImgs[i] = Tools.createBitmapByName(view, name);
        }
        // ints starts as the identity permutation 0..11, with ints[0] keeping its default 0;
        // disorderlyList permutes it, and setAnimals uses its first four entries as animal IDs.
        ints = new int[12];
        ints[1] = 1;
        ints[2] = 2;
        ints[3] = 3;
        ints[4] = 4;
        ints[5] = 5;
        ints[6] = 6;
        ints[7] = 7;
        ints[8] = 8;
        ints[9] = 9;
        ints[10] = 10;
        ints[11] = 11;
        copyInts = ints;
        rdm = new Random();
        imgBG = Tools.createBitmapByID(view, R.drawable.csscreen);
        descriptionStrs = new String[] { "十二生肖第一个动物是什么?",
                "十二生肖第二个动物是什么?", "十二生肖第三个动物是什么?",
                "十二生肖第四个动物是什么?", "十二生肖第五个动物是什么?",
                "十二生肖第六个动物是什么?", "十二生肖第七个动物是什么?",
                "十二生肖第八个动物是什么?", "十二生肖第九个动物是什么?",
                "十二生肖第十个动物是什么?", "十二生肖第十一个动物是什么?",
                "十二生肖第十二个动物是什么?" };
        currentRow = 0;
        copyIntervalTime = 10;
        intervalTime = 10;
        isLoad = true;
        currentIndex = 0;
        // Glyphs start at (320, 270), each 40 wide and 50 high, with 11 per row.
        colCount = 11;
        x = 320;
        y = 270;
        charW = 40;
        charH = 50;
        // Order matters: setAnimals needs the shuffled ints and sets animalsIndex, which setStr
        // needs to choose the question and its clip.
        disorderlyList();
        setAnimals();
        setStr();
    }

    public void playSound(int index) {
        if (view.configUtil.loadBoolean("SOUND")) {
            SoundManager.getInstance().play(SoundManager.Media, sounds[index]);
        }
    }

    /**
     * Starts a new round by clearing the win flags and the typing cursor, then reshuffling from
     * the current permutation. answerCount and isEnd are left unchanged.
     */
    public void reSet() {
        isNext = false;
        isWin = false;
        nextTime = 40;
        sx = 0;
        sy = 0;
        isLoad = true;
        currentCol = 0;
        currentRow = 0;
        currentIndex = 0;
        disorderlyList();
        setAnimals();
        setStr();
    }

    int currentCol;

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawBitmap(imgBG, 0, 0, paint);
        canvas.drawBitmap(imgPerson[personFrameIndex[personIndex]], 44, 94,
                paint);
        canvas.drawBitmap(imgBackButton, 690, 422, paint);
        for (int i = 0; i < animals.length; i++) {
            if (animals[i] != null) {
                animals[i].draw(canvas, paint);
            }
        }
        for (int i = 0; i < list.size(); i++) {
            canvas.drawBitmap(list.get(i).getImg(), list.get(i).getX(),
                    list.get(i).getY(), paint);
        }
        if (isWin) {
            // The image's center is moved to the origin, scaled by sx and sy, then moved to (400,
            // 240), so it grows from that point; at scale 0 it is invisible.
            matrix.reset();
            matrix.postTranslate(-(winImg.getWidth() / 2),
                    -(winImg.getHeight() / 2));
            matrix.postScale(sx, sy);
            matrix.postTranslate(400, 240);
            canvas.drawBitmap(winImg, matrix, paint);
        }
        if (isEnd) {
            canvas.drawBitmap(endImg, 400 - endImg.getWidth() / 2, 240
                    - endImg.getHeight() / 2, paint);
        }
        if (isEnd2) {
            canvas.drawBitmap(endBitmap, 0, 0, paint);
        }
    }

    int[] sounds;

    public void upData() {
        // Nothing advances while the overlay or the end screen is up, or while MainView.toSelect
        // is set, which also halts the countdown to reSet.
        if (!isEnd2) {
            if (!isEnd) {
                if (!MainView.toSelect) {
                    personIndex++;
                    // Wrapping at length keeps personIndex within 0..108.
                    if (personIndex >= personFrameIndex.length) {
                        personIndex = 0;
                    }
                    if (isLoad) {
                        // The countdown fires only once it goes below 0, so a glyph is added every
                        // 11 updates.
                        intervalTime--;
                        if (intervalTime < 0) {
                            intervalTime = copyIntervalTime;
                            // A literal 'n' forces a new row; none of the current questions
                            // contains one, so rows break only at colCount.
                            if (chars[currentIndex] == 'n') {
                                currentIndex++;
                                currentRow++;
                                currentCol = 0;
                            }
                            // A glyph lands at (x + 40 * col, y + 50 * row). For a 13-character
                            // question, characters 0..10 fill row 0 at x 320..720, and characters
                            // 11 and 12 go to row 1 at y 320.
                            list.add(new Point(text
                                    .get(String.valueOf(chars[currentIndex])),
                                    x + charW * currentCol, y + charH * currentRow));
                            currentIndex++;
                            currentCol++;
                            // Once the last glyph is placed, touchDown starts accepting taps on
                            // the animals.
                            if (currentIndex >= strLength) {
                                isLoad = false;
                            }
                            // currentCol was just incremented, so it is at least 1 here and wraps
                            // only on reaching 11.
                            if (currentCol % colCount == 0) {
                                currentRow++;
                                currentCol = 0;
                            }
                        }
                    } else {
                        if (isWin) {
                            if (!isNext) {
                                // The scale grows by 0.1 per update, so the win image reaches full
                                // size in about ten updates.
                                sx += 0.1;
                                sy += 0.1;
                                if (sx >= 1) {
                                    sx = 1;
                                    sy = 1;
                                    isNext = true;
                                    // answerCount comes from setLimit. Once it reaches 0 or below,
                                    // isEnd freezes upData, reSet is never reached, and the end
                                    // image stays up.
                                    answerCount--;
                                    if (answerCount <= 0) {
                                        isEnd = true;
                                    }
                                }
                            }
                        }
                        if (isNext) {
                            nextTime--;
                            if (nextTime <= 0) {
                                reSet();
                            }
                        }
                    }
                }
            }
        }
    }

    int[] ints;
    int animalsIndex;
    int[] copyInts;
    Random rdm;
    int currentRow;
    int copyIntervalTime;
    int intervalTime;
    boolean isLoad;
    int colCount;
    int x, y;
    int charW, charH;

    public void setAnimals() {
        // The four shuffled IDs sit side by side at x 305, 431, 557 and 683, y 90. Because ints is
        // a permutation, they are always distinct.
        for (int i = 0; i < 4; i++) {
            animals[i] = new Animals(animalsImgs[ints[i]], i * 126 + 305, 90,
                    ints[i]);
        }
        // The answer is drawn at random from the four shown IDs, so it always has a picture on
        // screen.
        animalsIndex = animals[rdm.nextInt(4)].ID;
    }

    // Shuffles ints in place
    public void disorderlyList() {
        for (int i = 0; i < ints.length - 1; i++) {
            // The remainder's magnitude is below length - i, so seed falls in i..length-1; for
            // example, with i = 10 it is 10 or 11. Each swap keeps ints a permutation of 0..11.
            int seed = Math.abs(rdm.nextInt() % (ints.length - i)) + i;
            int temp = ints[i];
            ints[i] = ints[seed];
            ints[seed] = temp;
        }
    }

    ArrayList<Point> list;
    int nextTime;

    public void setStr() {
        // animalsIndex, an ID from 0 to 11, indexes both descriptionStrs and sounds directly, and
        // the fresh list clears the previous question's glyphs.
        str = descriptionStrs[animalsIndex];
        chars = str.toCharArray();
        list = new ArrayList<Point>();
        strLength = chars.length;
        if (view.configUtil.loadBoolean("SOUND"))
            SoundManager.getInstance().play(SoundManager.Media, sounds[animalsIndex]);
    }

    boolean isNext;

    public void touchDown(float x, float y) {
        // Taps are ignored entirely unless SoundManager.isEnd is set or sound is switched off.
        if (SoundManager.isEnd
                || !view.configUtil.loadBoolean("SOUND")) {
            if (!isEnd2) {
                if (!isEnd) {
                    if (!MainView.toSelect) {
                        if (!isLoad) {
                            for (int i = 0; i < animals.length; i++) {
                                // The hit box is the 100 by 100 square from the animal's top-left
                                // corner, borders excluded. Animals already grayed by a wrong tap
                                // are skipped, and at most one animal reacts per tap.
                                if (x > animals[i].x
                                        && y > animals[i].y
                                        && x < animals[i].x + 100
                                        && y < animals[i].y + 100
                                        && !animals[i].isClick) {
                                    if (animals[i].ID == animalsIndex) {
                                        // A correct tap only sets isWin; upData does the rest. One
                                        // of three win clips is picked at random.
                                        isWin = true;
                                        if (view.configUtil.loadBoolean("SOUND"))
                                            switch (rdm.nextInt(3)) {
                                            case 0:
                                                SoundManager.getInstance().play(
                                                        SoundManager.Sound, R.raw.win1);
                                                break;
                                            case 1:
                                                SoundManager.getInstance().play(
                                                        SoundManager.Sound, R.raw.win3);
                                                break;
                                            case 2:
                                                SoundManager.getInstance().play(
                                                        SoundManager.Sound, R.raw.win4);
                                                break;
                                            }
                                    } else {
                                        // On a wrong tap, the correct animal blinks from shakeTime
                                        // 0 and every other stops. The tapped one is grayed and
                                        // cannot be tapped again.
                                        for (int j = 0; j < animals.length; j++) {
                                            if (animals[j].ID == animalsIndex) {
                                                animals[j].shake(0);
                                            } else {
                                                animals[j].shake(-1);
                                            }
                                        }
                                        animals[i].isClick = true;
                                        if (view.configUtil.loadBoolean("SOUND"))
                                            SoundManager.getInstance().play(SoundManager.Sound,
                                                    R.raw.error);
                                    }
                                    break;
                                }
                            }
                        }
                        // The back button's box follows its bitmap size from the drawn position
                        // (690, 422).
                        if (x > 690 && y > 422
                                && x < imgBackButton.getWidth() + 690
                                && y < imgBackButton.getHeight() + 422) {
                            SoundManager.getInstance().pause();
                            isEnd2 = true;
                        }
                    }
                } else {
                    if (x > 338 && y > 313 && x < 455 && y < 378)
                    {
                        MainView.CANVASINDEX = MainView.MENU;
                    }
                }
            }
            // This runs after the branches above, so the overlay still takes taps while isEnd2
            // skips them. The back button lies outside both boxes, so the tap that opens the
            // overlay cannot also close it.
            if (isEnd2) {
                if (x > 234 && y > 280 && x < 313 && y < 317)//选关
                {
                    MainView.CANVASINDEX = MainView.SELECT;
                    SoundManager.getInstance().stop();
                    if (view.configUtil.loadBoolean("SOUND"))
                        SoundManager.getInstance().play(SoundManager.Media, R.raw.select);
                    isEnd2 = false;
                } else if (x > 523 && y > 280 && x < 602 && y < 317) {//否
                    isEnd2 = false;
                    if (view.configUtil.loadBoolean("SOUND"))
                        SoundManager.getInstance().start();
                }
            }
        }
    }

    float sx, sy;
    Matrix matrix;
    int[] sounds1;
    boolean isEnd, isEnd2, isWin;
    int strLength;
    int answerCount;

    public void regSound() {
        // Preloads the win, error and click clips. touchDown plays win and error clips on the
        // Sound channel, while question clips go on Media.
        sounds1 = new int[] { R.raw.win1, R.raw.win3, R.raw.win4, R.raw.error,
                R.raw.click };
        SoundManager.getInstance().loadSound(sounds1);
    }

    public void setLimit() {
        // With a limit of one, the first correct answer sets isEnd once the win image has fully
        // grown.
        answerCount = 1;
        isEnd = false;
    }
}
