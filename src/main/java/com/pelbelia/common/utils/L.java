/*
 * Writes an error-level log line; a null message is logged as the text "null".
 */
package com.pelbelia.common.utils;

import android.util.Log;

/**
 * Error-level log.
 */
public class L {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
