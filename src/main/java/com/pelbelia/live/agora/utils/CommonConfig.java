/*
 * Holds one process-wide Context, which is set by init and returned by getContext; it stays null
 * until init runs.
 */
package com.pelbelia.live.agora.utils;

import android.content.Context;

/**
 * 工具类初始化
 */

public class CommonConfig {

    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static Context getContext() {
        return mContext;
    }
}
