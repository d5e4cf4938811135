/*
 * Keeps only the alpha and blue bytes of each ARGB pixel, e.g. 0xFF336699 becomes 0xFF000099.
 */
package com.dalroza.rocker.library.filter;

import android.graphics.Bitmap;

import com.dalroza.rocker.library.Filter;
import com.dalroza.rocker.library.R;

/**
 * 蓝色过滤效果
 */
public class BlueFilter implements Filter {

    @Override
    public int getName() {
        return R.string.blue_filter;
    }

    @Override
    public void apply(int x, int y, Bitmap bm) {
        bm.setPixel(x, y, bm.getPixel(x, y) & 0xFF0000FF);
    }
}
