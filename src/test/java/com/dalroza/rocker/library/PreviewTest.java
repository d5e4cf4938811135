/*
 * Drives the photo preview that follows a shot: applying effects, saving through the menu or the
 * back key, sharing, discarding, surviving pause and resume, and the buy item with its ad banner.
 * takePhoto runs before each test and shoots once, so the preview is open on the file at
 * getPreviewPath. Effect checks read a single colour channel, because each tested filter drops
 * some channels to 0 while the shot has none at 0.
 */
package com.dalroza.rocker.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The photo preview, on a shot of colour (200, 150, 100). */
public class PreviewTest extends CameraApp {
	private File photo;

	@Before
	public void takePhoto() throws Exception {
		startFromLauncher();
		shoot();
		// Captured before any save, because clicking the thumbnail must later reopen this same
		// path.
		photo = new File(activity.getPreviewPath());
	}

	private void clickMenuItem(int id) {
		shadowOf(activity).clickMenuItem(id);
		idle();
	}

	private void chooseEffect(int nameId) {
		clickMenuItem(R.id.effects);
		choose(latestMenu(), activity.getString(nameId));
	}

	private static int green(ImageView view) {
		BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();
		// The shot's green is 150 everywhere, so 0 here shows that a filter removing green was
		// applied.
		return Color.green(drawable.getBitmap().getPixel(10, 10));
	}

	/**
	 * Saved and closed means the preview is hidden, the thumbnail holds a bitmap, and the camera
	 * is previewing again after takePicture stopped it.
	 */
	private void assertSavedAndClosed() {
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.preview).getVisibility());
		assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.last_photo)).getDrawable()).getBitmap());
		assertTrue(shadowOf(activity.volshutter.camera).isPreviewing());
	}

	@Test
	public void effectsListEveryFilterAndShowTheChosenOne() {
		// The effects list is none followed by each filter's name, in getAll order.
		clickMenuItem(R.id.effects);
		ListView menu = latestMenu();
		List<String> names = new ArrayList<>();
		names.add(activity.getString(R.string.none));
		for (Filter filter : new Filters().getAll())
			names.add(activity.getString(filter.getName()));
		assertEquals(names, titles(menu));
		assertTrue(names.contains(activity.getString(R.string.tilt)));

		choose(menu, activity.getString(R.string.red_filter));

		// setUpPhone makes AsyncTask run directly and choose idles the main looper, so the
		// filtered bitmap is already on the preview.
		assertEquals(0, green((ImageView) activity.findViewById(R.id.preview)));
	}

	@Test
	public void saveAndBackKeyWriteFilteredPhotoAndThumbnailReopensIt() {
		chooseEffect(R.string.red_filter);
		clickMenuItem(R.id.save);

		// The red filter keeps only red, so green 0 in the decoded file shows the filtered bitmap
		// was written over the shot.
		assertEquals(0, Color.green(BitmapFactory.decodeFile(photo.getPath()).getPixel(10, 10)));
		assertSavedAndClosed();

		activity.findViewById(R.id.last_photo).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.preview).getVisibility());
		// Reopening takes the saved file as the preview path again.
		assertEquals(photo.getPath(), activity.getPreviewPath());

		chooseEffect(R.string.green_filter);
		// The back key saves the pending effect as well; the green filter drops red, so red 0
		// shows the second save overwrote the first one.
		key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);

		assertEquals(0, Color.red(BitmapFactory.decodeFile(photo.getPath()).getPixel(10, 10)));
		assertSavedAndClosed();
	}

	@Test
	public void shareSavesAndStartsChooserWithTheJpeg() {
		// Sharing saves first and then starts a chooser that wraps an ACTION_SEND for the saved
		// file.
		clickMenuItem(R.id.share);

		assertSavedAndClosed();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void discardDeletesThePhotoAndClosesPreview() {
		clickMenuItem(R.id.discard);

		assertFalse(photo.exists());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.preview).getVisibility());
		FrameLayout frame = (FrameLayout) activity.findViewById(R.id.frame_layout);
		// While the preview is open, the ad banner is the frame's last child, as the buy test
		// checks; after discarding it must no longer be.
		assertFalse(frame.getChildAt(frame.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void previewAndThumbnailShowAgainAfterPauseAndResume() throws Exception {
		// Saves the first shot, then takes a second, so the preview is open again when the
		// activity pauses.
		clickMenuItem(R.id.save);
		shoot();

		// Both image views must hold their bitmaps again after resume.
		controller.pause().resume();

		for (int id : new int[] {R.id.preview, R.id.last_photo})
			assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap());
	}

	@Test
	public void buyOpensMarketAndAdBannerIsInLayout() {
		FrameLayout frame = (FrameLayout) activity.findViewById(R.id.frame_layout);
		assertTrue(frame.getChildAt(frame.getChildCount() - 1) instanceof AdView);

		clickMenuItem(R.id.buy);

		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=com.dalroza.rocker"), market.getData());
	}
}
