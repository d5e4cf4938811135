/*
 * Keeps only the alpha and green bytes of each ARGB pixel, e.g. 0xFF336699 becomes 0xFF006600.
 */
package com.dalroza.rocker.library.filter;

import android.graphics.Bitmap;

import com.dalroza.rocker.library.Filter;
import com.dalroza.rocker.library.R;

/**
 * 绿色过滤效果
 */

public class GreenFilter implements Filter {

    @Override
    public int getName() {
        return R.string.green_filter;
    }

    @Override
    public void apply(int x, int y, Bitmap bm) {
        bm.setPixel(x, y, bm.getPixel(x, y) & 0xFF00FF00);
    }
}
