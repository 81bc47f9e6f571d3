package com.pelbelia.main.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The tab underline of the home and noble tabs: a rounded line with a fixed yellow-to-pink gradient
 * that follows the pager. Modes as the library's indicator: 0 title width, 1 text width, 2 fixed
 * line width (the x offset, an inset, applies to the first two).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    private int mMode;
    private float mXOffset;
    private float mLineWidth;
    private float mLineHeight;
    private float mRoundRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<PositionData> mPositions;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRect.width() <= 0) {
            return;
        }
        mRect.top = getHeight() - mLineHeight;
        mRect.bottom = getHeight();
        mPaint.setShader(new LinearGradient(mRect.left, 0, mRect.right, 0, 0xFFFFE45C, 0xFFFF5CA8, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositions == null || mPositions.isEmpty()) {
            return;
        }
        PositionData current = mPositions.get(Math.min(position, mPositions.size() - 1));
        PositionData next = mPositions.get(Math.min(position + 1, mPositions.size() - 1));
        float left = left(current) + (left(next) - left(current)) * positionOffset;
        float right = right(current) + (right(next) - right(current)) * positionOffset;
        mRect.left = left;
        mRect.right = right;
        invalidate();
    }

    private float left(PositionData data) {
        if (mMode == 2) {
            return data.mLeft + (data.width() - mLineWidth) / 2;
        }
        return (mMode == 1 ? data.mContentLeft : data.mLeft) + mXOffset;
    }

    private float right(PositionData data) {
        if (mMode == 2) {
            return data.mLeft + (data.width() + mLineWidth) / 2;
        }
        return (mMode == 1 ? data.mContentRight : data.mRight) - mXOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList;
    }
}
