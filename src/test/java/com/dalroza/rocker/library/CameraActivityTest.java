/*
 * Tests how the activity starts and how it ends when the camera preview cannot be shown, on the
 * phone that CameraApp sets up.
 */
package com.dalroza.rocker.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

public class CameraActivityTest extends CameraApp {

	@Test
	public void launcherStartsCameraPreviewWithNothingKept() throws Exception {
		startFromLauncher();

		assertNotNull(activity.volshutter.camera);
		assertTrue(shadowOf(activity.volshutter.camera).isPreviewing());
		// Preferences are empty at launch, so the grid takes CameraDao's fallback string.
		assertEquals(activity.getString(R.string.none), activity.volshutter.grid);
		assertFalse(activity.volshutter.isBeep());
		assertEquals(View.GONE, activity.findViewById(R.id.zoom_in).getVisibility());
	}

	@Test
	public void surfaceThatCannotShowThePreviewEndsTheSessionWithoutACrash() throws Exception {
		// Makes the shadow camera throw an IOException when the surface is attached; setUpPhone
		// resets this before each test.
		JpegCamera.displayFails = true;

		startFromLauncher();
		destroySurface();

		// Expects the camera to be released and the activity to finish, rather than an uncaught
		// exception.
		assertNull(activity.volshutter.camera);
		assertTrue(activity.isFinishing());
	}
}
