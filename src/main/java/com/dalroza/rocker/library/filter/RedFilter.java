/*
 * Keeps only the alpha and red bytes of each ARGB pixel, e.g. 0xFF336699 becomes 0xFF330000.
 */
package com.dalroza.rocker.library.filter;

import android.graphics.Bitmap;

import com.dalroza.rocker.library.Filter;
import com.dalroza.rocker.library.R;

/**
 * 红色过滤效果
 */

public class RedFilter implements Filter {

    @Override
    public int getName() {
        return R.string.red_filter;
    }

    @Override
    public void apply(int x, int y, Bitmap bm) {
        bm.setPixel(x, y, bm.getPixel(x, y) & 0xFFFF0000);
    }
}
