/*
 * Clears the blue byte of each ARGB pixel and keeps alpha, red and green, e.g. 0xFF336699 becomes
 * 0xFF336600.
 */
package com.dalroza.rocker.library.filter;

import android.graphics.Bitmap;

import com.dalroza.rocker.library.Filter;
import com.dalroza.rocker.library.R;

public class YellowFilter implements Filter {

    @Override
    public int getName() {
        return R.string.yellow_filter;
    }

    @Override
    public void apply(int x, int y, Bitmap bm) {
        bm.setPixel(x, y, bm.getPixel(x, y) & 0xFFFFFF00);
    }
}
