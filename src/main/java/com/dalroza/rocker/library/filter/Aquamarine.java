/*
 * Darkens each pixel more toward the edges and boosts green by 1.2 and blue by 1.3 for a teal
 * tint. The static centre and scale are set only at pixel (0,0), so that pixel must be processed
 * first.
 */
package com.dalroza.rocker.library.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dalroza.rocker.library.Filter;
import com.dalroza.rocker.library.R;

public class Aquamarine implements Filter {

    // 设定已知量（图片的中心点、图片中心到对角的距离）
    private static int centerX, centerY;
    private static double half;

    // color用于记录按分量取像素时候的值，由于不会每分量都处理，就不定义rColor、gColor和bColor了
    private static int color, red, green, blue;

    @Override
    public int getName() {
        return R.string.aquamarine;
    }

    @Override
    public void apply(int x, int y, Bitmap bm) {
        if (x == 0 && y == 0) {
            centerX = bm.getWidth() / 2;
            centerY = bm.getHeight() / 2;
            // Twice the diagonal, so ratio/half is at most about 0.25, reached at the corners.
            half = 2 * Math.sqrt(bm.getWidth() * bm.getWidth() + bm.getHeight() * bm.getHeight());
        }

        //计算点到中心的距离
        double ratio = distance(x - centerX, y - centerY);
        ratio = 1 - (ratio / half);
        // Worked: at the centre ratio is 1 and |cos 3|² ≈ 0.98; at a corner it is 0.75 and |cos
        // 2.25|² ≈ 0.39, so corners keep about 39% of their brightness.
        ratio = Math.abs(Math.cos(3 * ratio));
        ratio = Math.pow(ratio, 2);

        //取像素的值
        color = bm.getPixel(x, y);

        //分别取色乘以因子得到新的色值，对于值过大的情形当做255（最艳红、最艳蓝、最艳绿）处理
        red = (int) (Color.red(color) * ratio * 1);
        green = (int) (Color.green(color) * ratio * 1.2);
        blue = (int) (Color.blue(color) * ratio * 1.3);
        if (red >= 255) red = 255;
        if (blue >= 255) blue = 255;
        if (green >= 255) green = 255;

        bm.setPixel(x, y, Color.argb(255, red, green, blue));
    }

    private double distance(int x, int y) {
        return Math.sqrt(x * x + y * y);
    }
}
