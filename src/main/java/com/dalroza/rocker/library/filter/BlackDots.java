/*
 * Darkens each pixel by a squared cosine of its distance from the centre, with no tint, then
 * overlays a grid of black 2x2 dots. The static centre and scale are set only at pixel (0,0), so
 * that pixel must be processed first.
 */
package com.dalroza.rocker.library.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dalroza.rocker.library.Filter;
import com.dalroza.rocker.library.R;

public class BlackDots implements Filter {
    // 设定已知量（图片的中心点、图片中心到对角的距离）
    private static int centerX, centerY;
    private static double half;

    // color用于记录按分量取像素时候的值，由于不会每分量都处理，就不定义rColor、gColor和bColor了
    private static int color, red, green, blue;

    @Override
    public int getName() {
        return R.string.blackdots;
    }

    @Override
    public void apply(int x, int y, Bitmap bm) {
        if (x == 0 && y == 0) {
            centerX = bm.getWidth() / 2;
            centerY = bm.getHeight() / 2;
            half = 2 * Math.sqrt(bm.getWidth() * bm.getWidth() + bm.getHeight() * bm.getHeight());
        }

        // 计算点到中心的距离
        double ratio = distance(x - centerX, y - centerY);
        ratio = 1 - (ratio / half);
        // The factor runs from about 0.98 at the centre to about 0.39 at a corner, where
        // distance/half reaches about 0.25.
        ratio = Math.abs(Math.cos(3 * ratio));
        ratio = Math.pow(ratio, 2);

        // 取像素的值
        color = bm.getPixel(x, y);

        // 分别取色乘以因子得到新的色值，对于值过大的情形当做255（最艳红、最艳蓝、最艳绿）处理
        red = (int) (Color.red(color) * ratio);
        green = (int) (Color.green(color) * ratio);
        blue = (int) (Color.blue(color) * ratio);
        if (red >= 255) red = 255;
        if (blue >= 255) blue = 255;
        if (green >= 255) green = 255;

        // 坐标除以5的余数都小于2时，设为黑色色块
        if (x % 5 < 2 && y % 5 < 2) {
            red = green = blue = 0;
        }

        bm.setPixel(x, y, Color.argb(255, red, green, blue));
    }

    private double distance(int x, int y) {
        return Math.sqrt(x * x + y * y);
    }
}
