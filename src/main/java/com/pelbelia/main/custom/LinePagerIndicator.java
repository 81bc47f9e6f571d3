package com.pelbelia.main.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * The tab underline of the home and noble tabs: the library's line indicator, drawn with a fixed
 * yellow-to-pink gradient.
 */
public class LinePagerIndicator extends net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator {

    public LinePagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = getLineRect();
        if (rect.width() <= 0) {
            return;
        }
        getPaint().setShader(new LinearGradient(rect.left, 0, rect.right, 0, 0xFFFFE45C, 0xFFFF5CA8, Shader.TileMode.CLAMP));
        super.onDraw(canvas);
    }
}
