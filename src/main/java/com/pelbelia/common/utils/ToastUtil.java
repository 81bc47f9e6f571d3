package com.pelbelia.common.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.pelbelia.common.CommonAppContext;

/**
 * A short toast from anywhere; empty text shows nothing.
 */
public class ToastUtil {

    public static void show(String s) {
        if (!TextUtils.isEmpty(s)) {
            Toast.makeText(CommonAppContext.sInstance, s, Toast.LENGTH_SHORT).show();
        }
    }
}
