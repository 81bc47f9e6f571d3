/* Stand-in for Banner 1.x OnBannerListener (not served here): a tap on page `position`. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
