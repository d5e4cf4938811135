/*
 * Runs the camera activity under Robolectric through CameraApp's helpers (startFromLauncher,
 * start, shoot, choose, key) and asserts on what the code leaves behind. Those effects are saved
 * photo bytes, result codes, toasts, view visibility, camera parameters and audio mute states.
 * Each test sets up shadows or camera parameters before starting the activity wherever the
 * activity reads them at startup.
 */
package com.dalroza.rocker.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

public class ShootTest extends CameraApp {

	/**
	 * Reads, through the drawable's shadow, the resource id the focus_ready image was created
	 * from, so tests can compare it with the presence_online and presence_invisible drawables.
	 */
	private int indicator() {
		return shadowOf(((ImageView) activity.findViewById(R.id.focus_ready)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void volumeKeyShotIsSavedWithRotationAndOpensInPreview() throws Exception {
		// Registers a 200 ms duration with no preparation delay for the beep resource URI, because
		// ShadowMediaPlayer can only load data sources it has media info for.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.dalroza.rocker.free/" + R.raw.beep),
				new ShadowMediaPlayer.MediaInfo(200, 0));
		startFromLauncher();
		choose(R.id.focus_ready, R.string.on);
		// Feeds 100 degrees to the activity's private listener through reflection. The test later
		// expects this to become a camera rotation of 180.
		ReflectionHelpers.<OrientationEventListener>getField(activity, "orientationListener").onOrientationChanged(100);

		// The test expects key down to start focusing, a successful autofocus callback to show
		// presence_online, and key up to take the shot.
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		Camera camera = activity.volshutter.camera;
		shadowOf(camera).invokeAutoFocusCallback(true, camera);
		assertEquals(android.R.drawable.presence_online, indicator());
		key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP);

		File photo = new File(activity.getPreviewPath());
		// The file must land in DCIM/Camera with a name of eight digits, an underscore and six
		// digits.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"), photo.getParentFile());
		assertTrue(photo.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
		// The saved bytes must equal exactly what JpegCamera.jpeg holds.
		assertArrayEquals(JpegCamera.jpeg, Files.readAllBytes(photo.toPath()));
		assertEquals(180, camera.getParameters().getInt("rotation"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.preview).getVisibility());
		assertEquals(android.R.drawable.presence_invisible, indicator());
	}

	@Test
	public void withoutStorageToastSaysSoAndPreviewRestarts() throws Exception {
		startFromLauncher();
		// Storage is removed only after startup, and the preview is stopped so the isPreviewing
		// check proves a restart rather than an untouched preview.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		activity.volshutter.camera.stopPreview();

		shoot();

		assertEquals(activity.getString(R.string.no_external_storage), ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(activity.volshutter.camera).isPreviewing());
	}

	@Test
	public void captureRequestGetsPhotoInItsFile() throws Exception {
		File output = new File(Environment.getExternalStorageDirectory(), "request.jpg");
		// An image-capture intent with a file URI must receive the photo there, return RESULT_OK
		// and finish.
		start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output)));

		shoot();

		assertArrayEquals(JpegCamera.jpeg, Files.readAllBytes(output.toPath()));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void captureRequestGetsPhotoThroughItsContentUri() throws Exception {
		Uri output = Uri.parse("content://media/external/images/media/7");
		ByteArrayOutputStream written = new ByteArrayOutputStream();
		// Routes whatever the activity writes to this content URI into the byte buffer, so the
		// photo can be compared without a real provider.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(output, written);
		start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output));

		shoot();

		assertArrayEquals(JpegCamera.jpeg, written.toByteArray());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void captureRequestIntoAppDataIsRefused() throws Exception {
		// Targets the app's private data directory. The test expects nothing written, the
		// no-storage toast, and the activity left open.
		File output = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "request.jpg");
		start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output)));

		shoot();

		assertFalse(output.exists());
		assertEquals(activity.getString(R.string.no_external_storage), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void viewfinderTapTogglesBothPanels() throws Exception {
		startFromLauncher();

		// Each tap on the surface flips both panels together, first to INVISIBLE and then back to
		// VISIBLE.
		activity.getSurface().performClick();
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.left_panel).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.right_panel).getVisibility());

		activity.getSurface().performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.left_panel).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.right_panel).getVisibility());
	}

	@Test
	public void zoomButtonsStepByThreeWithinRange() throws Exception {
		// Zoom must be enabled before start. The trace runs 0+3=3, then 6 clamped to max 5, then
		// 5-3=2, then -1 clamped to 0.
		Camera.Parameters supported = cameraParameters();
		supported.set("zoom-supported", "true");
		supported.set("max-zoom", 5);
		startFromLauncher();
		View zoomIn = activity.findViewById(R.id.zoom_in), zoomOut = activity.findViewById(R.id.zoom_out);

		zoomIn.performClick();
		assertEquals(3, activity.volshutter.camera.getParameters().getZoom());
		zoomIn.performClick();
		assertEquals(5, activity.volshutter.camera.getParameters().getZoom());
		zoomOut.performClick();
		zoomOut.performClick();
		assertEquals(0, activity.volshutter.camera.getParameters().getZoom());
	}

	@Test
	public void muteAllStreamsMutesAndUnmutesStreamsZeroToFive() throws Exception {
		startFromLauncher();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

		// Separate controllers mute and unmute, so the state checked lives in AudioManager for
		// streams 0 through 5.
		new VolumeController(activity).muteAllStreams(true);
		for (int stream = 0; stream < 6; stream++)
			assertTrue(audio.isStreamMute(stream));

		new VolumeController(activity).muteAllStreams(false);
		for (int stream = 0; stream < 6; stream++)
			assertFalse(audio.isStreamMute(stream));
	}
}
