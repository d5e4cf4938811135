/*
 * Mutes or unmutes the audio streams numbered 0 through 5 through the system AudioManager, setting
 * all six to the same state.
 */
package com.dalroza.rocker.library;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

public class VolumeController {
	private final Activity activity;

	public VolumeController(Activity activity) {
		this.activity = activity;
	}

	public void muteAllStreams(boolean mute) {
	    AudioManager mgr = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
	    for (int i = 0; i < 6; i++)
	    	mgr.setStreamMute(i, mute);
	}
}
