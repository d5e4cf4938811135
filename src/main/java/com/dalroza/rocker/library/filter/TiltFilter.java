/*
 * Blurs each pixel with a box average whose radius grows with vertical distance from the middle
 * row. It samples a copy of the bitmap taken at pixel (0,0), so already blurred pixels are never
 * reused, and that pixel must be processed first.
 */
package com.dalroza.rocker.library.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dalroza.rocker.library.Filter;
import com.dalroza.rocker.library.R;

import java.util.LinkedList;
import java.util.Queue;

public class TiltFilter implements Filter {

    public static Queue<Integer> window = new LinkedList<>();
    // The unfiltered image, copied at (0,0), so each pixel blurs original neighbours only.
    private static Bitmap source;

    @Override
    public int getName() {
        return R.string.tilt;
    }

    @Override
    public void apply(int x, int y, Bitmap bm) {
        float ratio = (float) y / bm.getHeight();
        int r = 0, g = 0, b = 0;
        // 离垂直中心越远，模糊半径越大
        int distanceFromCenter = (int) Math.abs((ratio - 0.5) * 10);
        // Counts the neighbours inside the bitmap, so border pixels are averaged and not darkened.
        int windowsize = 0;
        if (x == 0 && y == 0) source = bm.copy(bm.getConfig(), false);
        if (x == 0) window.clear();
        // Worked: with height 100, y 25 gives ratio 0.25 and radius (int)2.5 = 2, a 5x5 window.
        // The middle row gets radius 0 and keeps its colour.
        for (int i = -distanceFromCenter; i <= distanceFromCenter; i++) {
            for (int j = -distanceFromCenter; j <= distanceFromCenter; j++) {
                int tx = x + i;
                int ty = y + j;
                // Out-of-bounds neighbours are skipped, so at (0,0) with radius 5 only 36 of 121
                // count. windowsize is at least 1 because the pixel itself is in bounds.
                if (tx >= 0 && tx < bm.getWidth() && ty >= 0 && ty < bm.getHeight()) {
                    windowsize++;
                    int color = source.getPixel(tx, ty);
                    r += Color.red(color);
                    g += Color.green(color);
                    b += Color.blue(color);
                }
            }
        }
        bm.setPixel(x, y, Color.argb(0xFF, r / windowsize, g / windowsize, b / windowsize));
    }
}
