/*
 * Both methods resolve drawables through the application-wide context CommonAppContext.sInstance,
 * so no activity is needed. ContextCompat is asked for the drawable afresh on every call.
 */
package com.pelbelia.common.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.R;

/**
 * Sex icons and badge backgrounds: 1 is male, anything else female.
 */
public class CommonIconUtil {

    public static Drawable getSexDrawable(int sex) {
        return ContextCompat.getDrawable(CommonAppContext.sInstance, sex == 1 ? R.mipmap.icon_sex_male : R.mipmap.icon_sex_female);
    }

    public static Drawable getSexBgDrawable(int sex) {
        return ContextCompat.getDrawable(CommonAppContext.sInstance, sex == 1 ? R.drawable.bg_sex_male : R.drawable.bg_sex_female);
    }
}
