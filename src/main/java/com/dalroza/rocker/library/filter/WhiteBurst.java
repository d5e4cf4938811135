/*
 * Brightens each pixel by mapping every channel v to ((v/255)² + v/255) × 255. Results are clamped
 * to 255 and alpha is forced opaque.
 */
package com.dalroza.rocker.library.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.dalroza.rocker.library.Filter;
import com.dalroza.rocker.library.R;

/**
 * 白光效果
 */

public class WhiteBurst implements Filter {

    @Override
    public int getName() {
        return R.string.white_burst;
    }

    @Override
    public void apply(int x, int y, Bitmap bm) {

        //取像素的值
        int color = bm.getPixel(x, y);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        //将red、green、blue三个分量归一化到0~1
        double rRatio = red / 255.0;
        double gRatio = green / 255.0;
        double bRatio = blue / 255.0;

        //各分量的平方加上原值后乘以255，提高亮度
        red = (int) ((Math.pow(rRatio, 2) + rRatio) * 255);
        green = (int) ((Math.pow(gRatio, 2) + gRatio) * 255);
        blue = (int) ((Math.pow(bRatio, 2) + bRatio) * 255);

        //溢出的部分强制置位为255
        if (red >= 255) red = 255;
        if (blue >= 255) blue = 255;
        if (green >= 255) green = 255;

        //设置像素点颜色
        bm.setPixel(x, y, Color.argb(255, red, green, blue));
    }

}
