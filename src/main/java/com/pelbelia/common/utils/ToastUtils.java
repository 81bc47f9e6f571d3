package com.pelbelia.common.utils;

/**
 * The second name callers use for ToastUtil.
 */
public class ToastUtils {

    public static void showShort(String s) {
        ToastUtil.show(s);
    }
}
