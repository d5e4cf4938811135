/*
 * Checks the settings menus against what the camera reports. Mode menus are pruned to the
 * supported values, resolution and exposure lists are built from the camera's sizes and range, and
 * grid and beep change VolshutterCamera. A setting with no supported value shows a toast instead
 * of a menu. Support is set through cameraParameters before startFromLauncher, because the app
 * reads it from the camera it opens.
 */
package com.dalroza.rocker.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SettingsMenuTest extends CameraApp {

	private Camera.Parameters parameters() {
		return activity.volshutter.camera.getParameters();
	}

	@Test
	public void modeMenuListsOnlySupportedValuesAndSetsTheChoice() throws Exception {
		// Only these three values are supported, so every other white balance item is removed.
		cameraParameters().set("whitebalance-values", "auto,cloudy-daylight,warm-fluorescent");
		startFromLauncher();

		ListView menu = openMenu(R.id.opt_white_balance);
		assertEquals(Arrays.asList(activity.getString(R.string.auto), activity.getString(R.string.cloudy),
				activity.getString(R.string.warm_fluorescent)), titles(menu));
		choose(menu, activity.getString(R.string.warm_fluorescent));

		assertEquals(Camera.Parameters.WHITE_BALANCE_WARM_FLUORESCENT, parameters().getWhiteBalance());
	}

	@Test
	public void resolutionSetsPictureSizeAndRefitsPreview() throws Exception {
		Camera.Parameters supported = cameraParameters();
		// The picture sizes come back as titles in the order listed here.
		supported.set("picture-size-values", "640x480,1280x720");
		supported.set("preview-size-values", "1280x720,640x480,320x240,240x135");
		startFromLauncher();

		ListView menu = openMenu(R.id.opt_resolution);
		assertEquals(Arrays.asList("640x480", "1280x720"), titles(menu));
		choose(menu, "1280x720");

		assertEquals(1280, parameters().getPictureSize().width);
		// The widest preview of the picture's proportions that fits the 800x480 screen.
		assertEquals(240, parameters().getPreviewSize().width);
		// The surface height follows the chosen preview size, 240x135.
		assertEquals(135, activity.getSurface().getLayoutParams().height);
	}

	@Test
	public void exposureMenuHasOneItemPerStep() throws Exception {
		Camera.Parameters supported = cameraParameters();
		// A range of -2 to 2 gives five items.
		supported.set("min-exposure-compensation", -2);
		supported.set("max-exposure-compensation", 2);
		startFromLauncher();

		ListView menu = openMenu(R.id.opt_ev);
		assertEquals(Arrays.asList("-2", "-1", "0", "1", "2"), titles(menu));
		// The title -1 is parsed back to the integer -1.
		choose(menu, "-1");

		assertEquals(-1, parameters().getExposureCompensation());
	}

	@Test
	public void gridAndBeepMenusSetTheOverlayAndTheBeep() throws Exception {
		startFromLauncher();

		choose(R.id.opt_grid, R.string.golden_ratio);
		assertEquals(activity.getString(R.string.golden_ratio), activity.volshutter.grid);
		ImageView grid = (ImageView) activity.findViewById(R.id.grid);
		// The grid title selects the matching overlay drawable.
		assertEquals(R.drawable.golden_ratio, shadowOf(grid.getDrawable()).getCreatedFromResId());

		choose(R.id.focus_ready, R.string.on);
		assertTrue(activity.volshutter.isBeep());
	}

	@Test
	public void menuOfUnsupportedValuesShowsNotSupported() throws Exception {
		startFromLauncher();

		// Clicks directly rather than through openMenu, since no dialog is expected to be there to
		// read.
		activity.findViewById(R.id.opt_scene).performClick();

		// With no scene modes set on the camera, every scene item is removed and no menu dialog
		// appears.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(activity.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
	}
}
