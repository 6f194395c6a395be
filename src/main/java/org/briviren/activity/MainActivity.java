/*
 * Starts the main screen: builds a MainView, replaces the static times with any saved
 * "activityTimes" config value, hands it to GameInterface.initializeApp, records the start time
 * and shows the view.
 */
package org.briviren.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import cn.emagsoftware.gamebilling.api.GameInterface;

import org.briviren.view.MainView;

public class MainActivity extends AbstractActivity {
	public static final int totalTimes=300000;
	public static int times=300000;
    public static long startTimes;
    MainView view=null;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view=new MainView(this);
        if(view.configUtil.config.contains("activityTimes")){
			times=view.configUtil.loadInt("activityTimes");			
		}
        GameInterface.initializeApp(this,"宝宝助教课堂（语音版）", "示例工作室", "01000000000",times);   
        startTimes=System.currentTimeMillis();
        setContentView(view);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Returning true consumes Back, so it does not finish the activity; other keys get the
        // default handling.
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, msg);
        }
    }

}
