/*
 * Writes captured photos and hands the result back to the camera activity. For an
 * ACTION_IMAGE_CAPTURE request the activity returns RESULT_OK and finishes; otherwise it opens its
 * preview of the saved file. Each write or delete is followed by a CustomMediaScannerClient for
 * the path, and an IOException becomes a no_external_storage toast.
 */
package com.dalroza.rocker.library;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PictureDao {
	private final String path;
	private final CameraActivity activity;

	public PictureDao(String path, CameraActivity activity) {
		this.path = path;
		this.activity = activity;
	}
	
	/**
	 * The default name follows IMG_yyyyMMdd_HHmmss.jpg, so two captures within the same second
	 * share a name and the later one overwrites the earlier. Here path is a directory relative to
	 * the external storage root, and it is created if missing.
	 */
	public void save(byte[] data) {
		try {
			String fileName = "IMG" + new SimpleDateFormat("_yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime()) + ".jpg";
			File dir = new File(Environment.getExternalStorageDirectory(), path);
			dir.mkdirs();
			File file = new File(dir, fileName);
			OutputStream outStream = null;
			
			// An ACTION_IMAGE_CAPTURE caller's EXTRA_OUTPUT replaces the generated file: a content
			// URI is written through its provider, a file inside this app's data directory is refused.
			if(isIntentCalled()) {
				Bundle extras = activity.getIntent().getExtras();
		
				if (extras != null && extras.containsKey(MediaStore.EXTRA_OUTPUT)) {
					Uri uri = (Uri) extras.get(MediaStore.EXTRA_OUTPUT);
					if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()))
						outStream = activity.getContentResolver().openOutputStream(uri);
					else {
						file = new File(uri.getPath());
						if (isInAppDataDir(file))
							throw new IOException("Output location is not writable: " + uri);
					}
				}
			}
			
			if (outStream == null)
				outStream = new FileOutputStream(file);
			try {
				outStream.write(data);
			} finally {
				outStream.close();
			}
			
			new CustomMediaScannerClient(activity, file.getAbsolutePath());
			
			if(isIntentCalled()) {
				Intent i = activity.getIntent();
				activity.setResult(Activity.RESULT_OK, i);
				activity.finish();
			}
			else
				activity.startPreviewMode(file.getAbsolutePath());
		} catch (IOException e) {
			Toast.makeText(activity, activity.getString(R.string.no_external_storage), Toast.LENGTH_SHORT).show();
		}
	}
	
	private boolean isIntentCalled() {
		return MediaStore.ACTION_IMAGE_CAPTURE.equals(activity.getIntent().getAction());		
	}

	/**
	 * Canonical paths resolve links and .. segments before the comparison. Appending the separator
	 * stops a sibling directory whose name merely starts with the data directory's name from
	 * counting as inside it.
	 */
	private boolean isInAppDataDir(File file) throws IOException {
		String dataDir = new File(activity.getApplicationInfo().dataDir).getCanonicalPath();
		String target = file.getCanonicalPath();
		return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
	}

	/**
	 * Unlike save(byte[]), path is the full file name here. The bitmap is written as a quality-100
	 * JPEG, and delete() uses the same path.
	 */
	public void save(Bitmap bm) {
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(path);
			 bm.compress(CompressFormat.JPEG, 100, fileOutputStream);
			 fileOutputStream.close();
			 new CustomMediaScannerClient(activity, path);
		} catch (IOException e) {
			Toast.makeText(activity, activity.getString(R.string.no_external_storage), Toast.LENGTH_SHORT).show();
		}
	}
	
	public void delete() {
		new File(path).delete();
		new CustomMediaScannerClient(activity, path);
	}
}
