/* Stand-in for TagCloudLib's TagCloudView (not served here): lays the adapter's tag views out on a
 * sphere that turns slowly (and follows a drag); nearer tags are drawn larger, more opaque and on top,
 * their colour set by popularity through onThemeColorChanged. Tags stay clickable. */
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TagCloudView extends ViewGroup {

    private static final long TICK_MS = 50;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<float[]> mPoints = new ArrayList<>();
    private final int mTouchSlop;
    private TagsAdapter mAdapter;
    private float mSpeedX = 0.01f;
    private float mSpeedY = 0.02f;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            rotate(mSpeedX, mSpeedY);
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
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

    private void rotate(float ax, float ay) {
        double sx = Math.sin(ax);
        double cx = Math.cos(ax);
        double sy = Math.sin(ay);
        double cy = Math.cos(ay);
        for (float[] p : mPoints) {
            double y1 = p[1] * cx - p[2] * sx;
            double z1 = p[1] * sx + p[2] * cx;
            double x2 = p[0] * cy + z1 * sy;
            double z2 = -p[0] * sy + z1 * cy;
            p[0] = (float) x2;
            p[1] = (float) y1;
            p[2] = (float) z2;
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

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - mLastX;
            float dy = ev.getY() - mLastY;
            mLastX = ev.getX();
            mLastY = ev.getY();
            float scale = 2f / Math.max(1, Math.min(getWidth(), getHeight()));
            mSpeedX = -dy * scale / 4;
            mSpeedY = dx * scale / 4;
            rotate(-dy * scale, dx * scale);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = ev.getX();
            mLastY = ev.getY();
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, TICK_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
