/*
 * Fixed game screen size in pixels: 800 wide by 480 high.
 */
package org.briviren.other;

public class GameParameters {
	public final static int KF_W = 800;	//游戏画面宽度
	public final static int KF_H=480;
}
