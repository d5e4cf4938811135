/*
 * Saves the camera's chosen modes, picture size and exposure, together with the VolshutterCamera's
 * grid and beep, and puts them back on a later start. saveState reads one Parameters snapshot and
 * writes every key through a single editor. loadState applies only the keys it finds, writes them
 * to the camera with one setParameters call, and then restores grid and beep. Both methods go
 * through getPreferences, so they share one store and one set of key names.
 */
package com.dalroza.rocker.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;

/**
 * Keeps the camera settings, the grid and the beep in the activity's shared preferences between
 * sessions.
 */
public class CameraDao {
	/**
	 * These are preference key names, so renaming one loses any value already kept under the old
	 * name.
	 */
	private static final String FLASH = "flash";
	private static final String WHITE_BALANCE = "white_balance";
	private static final String EFFECT = "effect";
	private static final String FOCUS = "focus";
	private static final String SCENE = "scene";
	private static final String PICTURE_WIDTH = "picture_width";
	private static final String PICTURE_HEIGHT = "picture_height";
	private static final String EXPOSURE = "exposure";
	private static final String GRID = "grid";
	private static final String BEEP = "beep";

	public void saveState(VolshutterCamera volshutter) {
		Camera.Parameters parameters = volshutter.camera.getParameters();
		Camera.Size pictureSize = parameters.getPictureSize();
		// A null value, such as a mode the camera lacks, removes the key.
		getPreferences(volshutter).edit()
				.putString(FLASH, parameters.getFlashMode())
				.putString(WHITE_BALANCE, parameters.getWhiteBalance())
				.putString(EFFECT, parameters.getColorEffect())
				.putString(FOCUS, parameters.getFocusMode())
				.putString(SCENE, parameters.getSceneMode())
				.putInt(PICTURE_WIDTH, pictureSize.width)
				.putInt(PICTURE_HEIGHT, pictureSize.height)
				.putInt(EXPOSURE, parameters.getExposureCompensation())
				.putString(GRID, volshutter.grid)
				.putBoolean(BEEP, volshutter.isBeep())
				.commit();
	}

	/**
	 * Only what was kept is put back; the camera keeps its own values for the rest.
	 */
	public void loadState(VolshutterCamera volshutter) {
		SharedPreferences preferences = getPreferences(volshutter);
		Camera.Parameters parameters = volshutter.camera.getParameters();

		if (preferences.contains(FLASH))
			parameters.setFlashMode(preferences.getString(FLASH, null));
		if (preferences.contains(WHITE_BALANCE))
			parameters.setWhiteBalance(preferences.getString(WHITE_BALANCE, null));
		if (preferences.contains(EFFECT))
			parameters.setColorEffect(preferences.getString(EFFECT, null));
		if (preferences.contains(FOCUS))
			parameters.setFocusMode(preferences.getString(FOCUS, null));
		if (preferences.contains(SCENE))
			parameters.setSceneMode(preferences.getString(SCENE, null));
		// Width and height are always written together, so the width key alone stands for the
		// presence of both.
		if (preferences.contains(PICTURE_WIDTH))
			parameters.setPictureSize(preferences.getInt(PICTURE_WIDTH, 0), preferences.getInt(PICTURE_HEIGHT, 0));
		if (preferences.contains(EXPOSURE))
			parameters.setExposureCompensation(preferences.getInt(EXPOSURE, 0));
		// All restored camera values go back in this one call, before grid and beep, which live on
		// VolshutterCamera rather than on the camera.
		volshutter.camera.setParameters(parameters);

		// The grid is kept as a display string rather than an id, since ContextItemHandler stores
		// the menu title; with nothing kept, it falls back to the R.string.none text.
		volshutter.grid = preferences.getString(GRID, volshutter.activity.getString(R.string.none));
		// Must follow the assignment, so the overlay matches the restored grid.
		volshutter.updateGrid();
		// The beep is off when nothing was kept.
		volshutter.setBeep(preferences.getBoolean(BEEP, false));
	}

	/**
	 * Activity.getPreferences is scoped to the activity's class, so a different activity would not
	 * see these values.
	 */
	private SharedPreferences getPreferences(VolshutterCamera volshutter) {
		return volshutter.activity.getPreferences(Context.MODE_PRIVATE);
	}
}
