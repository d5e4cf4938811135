/*
 * Clears the red byte of each ARGB pixel and keeps alpha, green and blue, e.g. 0xFF336699 becomes
 * 0xFF006699.
 */
package com.dalroza.rocker.library.filter;

import android.graphics.Bitmap;

import com.dalroza.rocker.library.Filter;
import com.dalroza.rocker.library.R;

/**
 * 青色过滤效果
 */

public class CyanFilter implements Filter {

    @Override
    public int getName() {
        return R.string.cyan_filter;
    }

    @Override
    public void apply(int x, int y, Bitmap bm) {
        bm.setPixel(x, y, bm.getPixel(x, y) & 0xFF00FFFF);
    }
}
