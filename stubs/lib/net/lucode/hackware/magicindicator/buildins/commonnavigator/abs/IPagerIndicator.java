/* Stand-in for MagicIndicator's IPagerIndicator (not served here): a view drawn under the tabs. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The tab views, in order; their bounds place the indicator. */
    void onPositionDataProvide(List<View> tabs);
}
