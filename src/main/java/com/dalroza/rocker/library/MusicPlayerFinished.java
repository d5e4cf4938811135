/*
 * Frees each MediaPlayer it is attached to when playback completes.
 */
package com.dalroza.rocker.library;

import android.media.MediaPlayer;

public class MusicPlayerFinished implements MediaPlayer.OnCompletionListener {
	public void onCompletion(MediaPlayer mp) {
		mp.release();
	}
}
