/*
 * Stand-in for the billing SDK's GameInterface, which cannot be had here. It holds only the
 * members the game calls. Nothing can be bought through it: it answers unpaid, so a start with
 * no trial time left is refused.
 */
package cn.emagsoftware.gamebilling.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

public class GameInterface {

	/** Answers of the exit dialog. */
	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	static Activity activity;

	/**
	 * times is the trial time left in ms. The game is unpaid, so at 0 or less the start is refused
	 * and the activity finished.
	 */
	public static void initializeApp(Activity activity, String game, String studio,
			String phone, int times) {
		GameInterface.activity = activity;
		if (times <= 0) {
			Toast.makeText(activity, game + "：试用时间已到", Toast.LENGTH_LONG).show();
			activity.finish();
		}
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void viewMoreGames(Activity activity) {
		Toast.makeText(activity, "暂无更多游戏", Toast.LENGTH_SHORT).show();
	}

	public static void exit(final GameExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("确定退出游戏吗?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).setCancelable(false).show();
	}
}
