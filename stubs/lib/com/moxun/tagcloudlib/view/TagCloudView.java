/* Stand-in for TagCloudLib's TagCloudView (not served here): lays the adapter's tag views out once on a
 * sphere that stays still; nearer tags are drawn larger, more opaque and on top, their colour set by
 * popularity through onThemeColorChanged. Tags stay clickable. */
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no setters such as setRadiusPercent, setLightColor or setDarkColor, unlike the library's
 * TagCloudView.
 */
public class TagCloudView extends ViewGroup {

    private final List<float[]> mPoints = new ArrayList<>();
    private TagsAdapter mAdapter;

    /**
     * Reads none of the XML attributes from attrs, unlike the library's view, which takes settings
     * such as radiusPercent and lightColor from them.
     */
    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagsAdapter adapter) {
        mAdapter = adapter;
        mAdapter.setOnDataSetChanged(this::rebuild);
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        mPoints.clear();
        int n = mAdapter.getCount();
        int maxPopularity = 1;
        for (int i = 0; i < n; i++) {
            maxPopularity = Math.max(maxPopularity, mAdapter.getPopularity(i));
        }
        for (int i = 0; i < n; i++) {
            // evenly spread points on a unit sphere
            double phi = Math.acos(-1.0 + (2.0 * i + 1.0) / n);
            double theta = Math.sqrt(n * Math.PI) * phi;
            mPoints.add(new float[]{(float) (Math.cos(theta) * Math.sin(phi)),
                    (float) (Math.sin(theta) * Math.sin(phi)), (float) Math.cos(phi)});
            View tag = mAdapter.getView(getContext(), i, this);
            float hot = mAdapter.getPopularity(i) / (float) maxPopularity;
            int grey = (int) (0x99 * (1 - hot));
            mAdapter.onThemeColorChanged(tag, 0xFF000000 | grey << 16 | grey << 8 | grey);
            addView(tag);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(w, h) : w;
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
        }
        place();
    }

    private void place() {
        int maxChild = 0;
        for (int i = 0; i < getChildCount(); i++) {
            maxChild = Math.max(maxChild, Math.max(getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight()));
        }
        float radius = Math.max(0, Math.min(getWidth(), getHeight()) / 2f - maxChild / 2f);
        for (int i = 0; i < getChildCount() && i < mPoints.size(); i++) {
            float[] p = mPoints.get(i);
            float depth = (p[2] + 2f) / 3f; // 1/3 at the back .. 1 at the front
            View child = getChildAt(i);
            child.setTranslationX(p[0] * radius);
            child.setTranslationY(p[1] * radius);
            child.setTranslationZ(p[2]);
            child.setScaleX(depth);
            child.setScaleY(depth);
            child.setAlpha(depth);
        }
    }
}
