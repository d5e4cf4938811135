/*
 * Pixelates the bitmap into 6x6 blocks: integer division maps x=14 to 12. Each block's top-left
 * pixel maps to itself and stays unchanged, so every pixel in the block copies that colour.
 */
package com.dalroza.rocker.library.filter;

import android.graphics.Bitmap;

import com.dalroza.rocker.library.Filter;
import com.dalroza.rocker.library.R;

public class Mozaic implements Filter {

    @Override
    public int getName() {
        return R.string.mozaic;
    }

    @Override
    public void apply(int x, int y, Bitmap bm) {
        // 每个6x6块取左上角像素的颜色
        bm.setPixel(x, y, bm.getPixel(x / 6 * 6, y / 6 * 6));
    }
}
