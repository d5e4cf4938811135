/*
 * Receives the JPEG bytes of a captured photo, switches the focus indicator back to its idle
 * image, and saves the bytes through PictureDao under DCIM/Camera/ on external storage.
 */
package com.dalroza.rocker.library;

import android.hardware.Camera;
import android.widget.ImageView;

public class PhotoCallback implements Camera.PictureCallback {
	private CameraActivity activity;
	
	public PhotoCallback(CameraActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		((ImageView)activity.findViewById(R.id.focus_ready)).setImageResource(android.R.drawable.presence_invisible);
		PictureDao picDao = new PictureDao("DCIM/Camera/", activity);
		picDao.save(data);
	}
}
