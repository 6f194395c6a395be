/*
 * Plays background tracks through a MediaPlayer and short effects through a SoundPool, in both
 * cases only while GameInterface.isMusicEnabled() is true. The constructor registers the object as
 * the shared instance, and getInstance returns null until one has been built. Effects must be
 * registered with loadSound before play can find them. stop and pause both pause the current
 * track, with stop also clearing isEnd, and start resumes it; onCompletion sets isEnd.
 */
package org.briviren.tools;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import cn.emagsoftware.gamebilling.api.GameInterface;

import java.util.HashMap;

import org.briviren.view.MainView;

public class SoundManager implements MediaPlayer.OnCompletionListener {

	public static boolean isEnd;
	MainView view;
	public MediaPlayer mediaPlayer;
	public SoundPool soundPool;
	HashMap<Integer, Integer> soundPoolMap;
	public static SoundManager instance;
	boolean isLoop = false;
	public static final int Media = 0;
	public static final int Sound = 1;

	public SoundManager(MainView view) {
		this.view = view;
		mediaPlayer = new MediaPlayer();// 新建音频播放器
		// The pool allows only one effect stream at a time.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundPoolMap = new HashMap<Integer, Integer>();
		instance = this;
	}

	public static SoundManager getInstance() {
		return instance;
	}

	/**
	 * load sound by int array
	 * 
	 * @param resID
	 */
	public void loadSound(int[] resID) {
		for (int k = 0; k < resID.length; k++) {
			// Maps each resource id to the pool's sample id. SoundPool loads asynchronously, so an
			// effect played right after loading may stay silent.
			soundPoolMap.put(resID[k], soundPool.load(view.getContext(),
					resID[k], 1));
		}
	}

	public void play(int Type, int ID) {
		if (GameInterface.isMusicEnabled()) {
			if (Type == Media) {
				if (mediaPlayer != null) {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}
				mediaPlayer = MediaPlayer.create(view.getContext(), ID);
				mediaPlayer.setOnCompletionListener(this);
				// isLoop is read only here, so setLoop takes effect on the next Media play.
				mediaPlayer.setLooping(isLoop);
				mediaPlayer.start();
			} else {
				if (soundPoolMap.containsKey(ID))
					soundPool.play(soundPoolMap.get(ID), 100, 100, 1, 0, 1);
			}
		}
	}

	public void setLoop(boolean isLoop) {
		this.isLoop = isLoop;
	}

	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
			isEnd = false;
		}
	}

	public void pause() {
		if (mediaPlayer != null)
			mediaPlayer.pause();
	}

	public void start() {
		if (mediaPlayer != null)
			mediaPlayer.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		isEnd = true;
	}
}
