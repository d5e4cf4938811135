/*
 * Clears the green byte of each ARGB pixel and keeps alpha, red and blue, e.g. 0xFF336699 becomes
 * 0xFF330099.
 */
package com.dalroza.rocker.library.filter;

import android.graphics.Bitmap;

import com.dalroza.rocker.library.Filter;
import com.dalroza.rocker.library.R;

/**
 * 洋红过滤效果
 */

public class MagentaFilter implements Filter {

    @Override
    public int getName() {
        return R.string.magenta_filter;
    }

    @Override
    public void apply(int x, int y, Bitmap bm) {
        bm.setPixel(x, y, bm.getPixel(x, y) & 0xFFFF00FF);
    }
}
