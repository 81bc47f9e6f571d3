package com.pelbelia.common.utils;

import com.pelbelia.common.CommonAppContext;

/**
 * Strings from the application's resources, for code without a Context at hand.
 */
public class WordUtil {

    public static String getString(int resId) {
        return CommonAppContext.sInstance.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return CommonAppContext.sInstance.getString(resId, formatArgs);
    }
}
