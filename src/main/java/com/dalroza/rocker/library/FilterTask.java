package com.dalroza.rocker.library;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;

/**
 * Applies a filter (none when null) to the preview bitmap off the UI thread, shows the result and,
 * when asked, saves it over the preview file and shares it.
 */
public class FilterTask extends AsyncTask<Bitmap, Void, Bitmap> {
	private final Filter filter;
	private final CameraActivity activity;
	private final ImageView preview;
	private final boolean save;
	private final boolean share;
	private ProgressDialog dialog;

	public FilterTask(Filter filter, CameraActivity activity, ImageView preview, boolean save, boolean share) {
		this.filter = filter;
		this.activity = activity;
		this.preview = preview;
		this.save = save;
		this.share = share;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(activity, activity.getString(R.string.wait),
				activity.getString(save ? R.string.saving : R.string.apply_effect), true);
	}

	/**
	 * Row by row from (0,0): the filters set up their state at the origin and at each row's start.
	 */
	@Override
	protected Bitmap doInBackground(Bitmap... bitmaps) {
		Bitmap bm = bitmaps[0];
		if (filter != null) {
			for (int y = 0; y < bm.getHeight(); y++)
				for (int x = 0; x < bm.getWidth(); x++)
					filter.apply(x, y, bm);
		}
		return bm;
	}

	@Override
	protected void onPostExecute(Bitmap bm) {
		preview.setImageBitmap(bm);
		if (save) {
			String path = activity.getPreviewPath();
			new PictureDao(path, activity).save(bm);
			activity.setPath(path);
			activity.stopPreviewMode();
			if (share) {
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("image/jpeg");
				send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
				activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_exclamation)));
			}
		}
		dialog.dismiss();
	}
}
