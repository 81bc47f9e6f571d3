/* Stand-in for MagicIndicator's LinePagerIndicator (not served here): a rounded line of a fixed width
 * (MODE_EXACTLY, the only mode the app sets) at the bottom, centred under the tab and sliding between tabs
 * with the pager, its colour blended between the given colours. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_EXACTLY = 2;

    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private List<Integer> mColors;
    private List<View> mTabs;
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTabs == null || mTabs.isEmpty()) {
            return;
        }
        if (mColors != null && !mColors.isEmpty()) {
            int current = mColors.get(Math.abs(position) % mColors.size());
            int next = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor((Integer) mArgbEvaluator.evaluate(positionOffset, current, next));
        }
        // past the last tab the offset is 0, so the last tab stands in for the next one
        View current = mTabs.get(Math.min(position, mTabs.size() - 1));
        View next = mTabs.get(Math.min(position + 1, mTabs.size() - 1));
        float curLeft = current.getLeft() + (current.getWidth() - mLineWidth) / 2;
        float nextLeft = next.getLeft() + (next.getWidth() - mLineWidth) / 2;
        mLineRect.left = curLeft + (nextLeft - curLeft) * positionOffset;
        mLineRect.right = mLineRect.left + mLineWidth;
        mLineRect.bottom = getHeight();
        mLineRect.top = getHeight() - mLineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<View> tabs) {
        mTabs = tabs;
    }

    /** Every caller sets MODE_EXACTLY, the one mode drawn here. */
    public void setMode(int mode) {
    }

    /** Shifts the line only in the modes other than MODE_EXACTLY, which this stand-in leaves out. */
    public void setXOffset(float xOffset) {
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    public Paint getPaint() {
        return mPaint;
    }

    public RectF getLineRect() {
        return mLineRect;
    }
}
