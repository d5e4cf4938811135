/*
 * Click handler that moves the camera zoom by a fixed step, clamped between 0 and the camera's
 * maximum. Example: step 3 at zoom 29 with a maximum of 30 gives 30, and step -3 at zoom 1 gives
 * 0.
 */
package com.dalroza.rocker.library;

import android.hardware.Camera;
import android.view.View;

public class ZoomListener implements View.OnClickListener {
	private final CameraActivity activity;
	private final int zoom;

	public ZoomListener(CameraActivity activity, int zoom) {
		this.activity = activity;
		this.zoom = zoom;
	}

	public void onClick(View v) {
		Camera.Parameters parameters = activity.volshutter.camera.getParameters();
		
		if(parameters.isZoomSupported()) {
			int currentZoom = (parameters.getZoom() + zoom <= 0) ? 0 : parameters.getZoom() + zoom;
			currentZoom = (currentZoom > parameters.getMaxZoom()) ? parameters.getMaxZoom() : currentZoom;
			parameters.setZoom(currentZoom);
		}
		
		activity.volshutter.camera.setParameters(parameters);
	}
}
