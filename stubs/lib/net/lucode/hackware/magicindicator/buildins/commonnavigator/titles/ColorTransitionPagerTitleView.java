/* Stand-in for MagicIndicator's ColorTransitionPagerTitleView (not served here): the tab colour blends
 * between normal and selected as the pager scrolls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(blend(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(blend(enterPercent, mNormalColor, mSelectedColor));
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    /** Each ARGB channel moved from start towards end by fraction. */
    private static int blend(float fraction, int start, int end) {
        int color = 0;
        for (int shift = 24; shift >= 0; shift -= 8) {
            int from = (start >>> shift) & 0xff;
            int to = (end >>> shift) & 0xff;
            color |= (from + Math.round(fraction * (to - from))) << shift;
        }
        return color;
    }
}
