/* Stand-in for MagicIndicator's CommonNavigator (not served here): a horizontally scrolling row of the
 * adapter's tab views with its indicator drawn beneath them; follows the pager (tab colours, indicator
 * position). */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAttached;
    private int mCurrentIndex;
    private int mTotalCount;
    private int mScrollState;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Unlike the library, which registers a data-set observer on the adapter, this stub keeps no
     * observer, so tabs are rebuilt only on attach or when a different adapter is set while
     * attached.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        mAdapter = adapter;
        if (mAttached) {
            init();
        }
    }

    private void init() {
        removeAllViews();
        mTitleContainer = null;
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout inner = new FrameLayout(context);
        FrameLayout indicatorContainer = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        inner.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        inner.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(inner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTotalCount = mAdapter.getCount();
        List<View> tabs = new ArrayList<>();
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (title instanceof View) {
                mTitleContainer.addView((View) title,
                        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                tabs.add((View) title);
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator != null) {
            // The library hands the indicator computed position data, refreshed at each layout;
            // this stub hands over the tab views once, and the indicator reads their bounds when
            // the pager scrolls.
            mIndicator.onPositionDataProvide(tabs);
        }
        if (mIndicator instanceof View) {
            indicatorContainer.addView((View) mIndicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mCurrentIndex >= mTotalCount) {
            mCurrentIndex = Math.max(0, mTotalCount - 1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null || mTitleContainer.getChildCount() == 0) {
            return;
        }
        if (mScrollState != ViewPager.SCROLL_STATE_IDLE) {
            return; // mid-scroll: the next scroll event places everything
        }
        onPageSelected(mCurrentIndex);
        onPageScrolled(mCurrentIndex, 0f, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mTitleContainer.getChildAt(i);
            if (!(child instanceof IPagerTitleView)) {
                continue;
            }
            IPagerTitleView title = (IPagerTitleView) child;
            if (i == position) {
                title.onLeave(i, count, positionOffset, true);
            } else if (i == position + 1) {
                title.onEnter(i, count, positionOffset, true);
            } else {
                title.onLeave(i, count, 1f, true);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mTitleContainer.getChildAt(i);
            if (child instanceof IPagerTitleView) {
                if (i == position) {
                    ((IPagerTitleView) child).onSelected(i, count);
                } else {
                    ((IPagerTitleView) child).onDeselected(i, count);
                }
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }
}
