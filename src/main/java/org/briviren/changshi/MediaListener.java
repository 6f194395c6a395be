/*
 * Completion listener for a MediaPlayer that does nothing when playback ends.
 */
package org.briviren.changshi;

import android.media.MediaPlayer;

public class MediaListener implements MediaPlayer.OnCompletionListener {
	
    @Override
    public void onCompletion(MediaPlayer mp) {  
    }  
}
