package com.pelbelia.common.utils;

import com.pelbelia.common.CommonAppContext;

public class DpUtil {

    /**
     * dp to pixels on this screen, rounded.
     */
    public static int dp2px(int dp) {
        float density = CommonAppContext.sInstance.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
