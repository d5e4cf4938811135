package com.dalroza.rocker.library;

import android.graphics.Bitmap;

/**
 * An image filter applied one pixel at a time, in place, row by row from (0,0).
 */
public interface Filter {
	/** The string resource id of the filter's name. */
	int getName();

	void apply(int x, int y, Bitmap bm);
}
