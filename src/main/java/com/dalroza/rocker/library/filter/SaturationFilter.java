/*
 * Multiplies each pixel's HSV saturation by 1.85, e.g. 0.4 becomes 0.74, and leaves hue and value
 * as they were. The pixel is rebuilt with HSVToColor, which sets alpha to 0xFF.
 */
package com.dalroza.rocker.library.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dalroza.rocker.library.Filter;
import com.dalroza.rocker.library.R;

/**
 * 饱和度调整
 */

public class SaturationFilter implements Filter {

    public static float[] hsvs = null;

    @Override
    public int getName() {
        return R.string.saturate;
    }

    @Override
    public void apply(int x, int y, Bitmap bm) {
        hsvs = new float[3];
        Color.colorToHSV(bm.getPixel(x, y), hsvs);
        hsvs[1] = (float) (hsvs[1] * 1.85);
        bm.setPixel(x, y, Color.HSVToColor(hsvs));
    }
}
