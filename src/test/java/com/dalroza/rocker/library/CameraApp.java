package com.dalroza.rocker.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's part for the tests and the start: a landscape screen, mounted storage, a camera whose
 * shots are real JPEGs, and the app started through the package manager with its surface created.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = CameraApp.JpegCamera.class)
public abstract class CameraApp {
	public static final int WIDTH = 800, HEIGHT = 480;

	/** Robolectric's camera, handing the app a real JPEG when it takes a picture. */
	@Implements(Camera.class)
	public static class JpegCamera extends ShadowCamera {
		static byte[] jpeg;
		static boolean displayFails;
		@RealObject private Camera realCamera;

		/** With displayFails, attaching the surface throws the IOException of the real camera. */
		@Implementation
		protected void setPreviewDisplay(SurfaceHolder holder) {
			if (displayFails)
				JpegCamera.<RuntimeException>sneakyThrow(new IOException("no preview surface"));
			super.setPreviewDisplay(holder);
		}

		@SuppressWarnings("unchecked")
		private static <E extends Exception> void sneakyThrow(Exception e) throws E {
			throw (E) e;
		}

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
			// As on the phone, the preview stops until the app starts it again.
			stopPreview();
			jpegCallback.onPictureTaken(jpeg, realCamera);
		}
	}

	protected CameraActivity activity;
	protected ActivityController<? extends Activity> controller;

	@Before
	public void setUpPhone() {
		ShadowCamera.clearCameraInfo();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		JpegCamera.jpeg = jpeg(0xFFC89664);
		JpegCamera.displayFails = false;
	}

	static byte[] jpeg(int color) {
		Bitmap photo = Bitmap.createBitmap(96, 72, Bitmap.Config.ARGB_8888);
		photo.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	/** The camera's parameters, to set what it supports before the app opens it. */
	static Camera.Parameters cameraParameters() {
		Camera camera = Camera.open();
		Camera.Parameters parameters = camera.getParameters();
		camera.release();
		return parameters;
	}

	CameraActivity startFromLauncher() throws Exception {
		return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dalroza.rocker.free"));
	}

	/** Starts the activity that the intent resolves to and creates its surface, as the phone does. */
	@SuppressWarnings("unchecked")
	CameraActivity start(Intent intent) throws Exception {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		controller = Robolectric.buildActivity(type, intent).setup();
		activity = (CameraActivity) controller.get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.getSurface()).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks()))
			callback.surfaceCreated(holder);
		holder.emitSurfaceChanged(PixelFormat.OPAQUE, WIDTH, HEIGHT);
		idle();
		return activity;
	}

	void destroySurface() {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.getSurface()).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks()))
			callback.surfaceDestroyed(holder);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Volume key down, the camera reaches focus, key up. */
	void shoot() {
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
		shadowOf(activity.volshutter.camera).invokeAutoFocusCallback(true, activity.volshutter.camera);
		key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN);
	}

	void key(int action, int code) {
		activity.dispatchKeyEvent(new KeyEvent(action, code));
		idle();
	}

	/** Taps a panel button and gives the context menu that opens. */
	ListView openMenu(int buttonId) {
		activity.findViewById(buttonId).performClick();
		idle();
		return latestMenu();
	}

	/** The list of the context menu that opened last. */
	static ListView latestMenu() {
		return ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
	}

	static List<String> titles(ListView menu) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < menu.getAdapter().getCount(); i++)
			titles.add(((MenuItem) menu.getAdapter().getItem(i)).getTitle().toString());
		return titles;
	}

	static void choose(ListView menu, String title) {
		shadowOf(menu).performItemClick(titles(menu).indexOf(title));
		idle();
	}

	void choose(int buttonId, int titleId) {
		choose(openMenu(buttonId), activity.getString(titleId));
	}
}
