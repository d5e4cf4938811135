/*
 * Checks that settings chosen through the menus survive a closed session and are applied again to
 * a camera that has its defaults back.
 */
package com.dalroza.rocker.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;

public class CameraDaoTest extends CameraApp {

	@Test
	public void settingsChosenBeforeClosingComeBackOnNextStart() throws Exception {
		// Makes sepia a supported effect before the app opens the camera, so the fx menu keeps
		// that item.
		cameraParameters().set("effect-values", "none,sepia");
		startFromLauncher();
		choose(R.id.opt_flash, R.string.off);
		choose(R.id.opt_fx, R.string.sepia);
		choose(openMenu(R.id.opt_resolution), "320x240");
		choose(R.id.opt_grid, R.string.classic);
		choose(R.id.focus_ready, R.string.on);
		// Destroying the surface ends the session; the assertion that follows confirms it did.
		destroySurface();
		assertTrue(activity.isFinishing());

		// A new session of the app, on a camera with its own defaults again.
		ShadowCamera.clearCameraInfo();
		// Preferences are not cleared between the two starts, so only CameraDao can bring the
		// values back.
		startFromLauncher();

		Camera.Parameters parameters = activity.volshutter.camera.getParameters();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, parameters.getFlashMode());
		assertEquals(Camera.Parameters.EFFECT_SEPIA, parameters.getColorEffect());
		assertEquals(320, parameters.getPictureSize().width);
		assertEquals(activity.getString(R.string.classic), activity.volshutter.grid);
		ImageView grid = (ImageView) activity.findViewById(R.id.grid);
		// Checks the drawable as well as the string, to show the restored grid also reached the
		// overlay.
		assertEquals(R.drawable.classic, shadowOf(grid.getDrawable()).getCreatedFromResId());
		assertTrue(activity.volshutter.isBeep());
	}
}
