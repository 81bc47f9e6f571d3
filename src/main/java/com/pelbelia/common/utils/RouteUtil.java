package com.pelbelia.common.utils;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens screens by their route paths (ARouter$$Group$$main).
 */
public class RouteUtil {

    public static void forwardMyCoin() {
        ARouter.getInstance().build("/main/MyCoinActivity").navigation();
    }

    /**
     * Recharge from inside a voice room.
     */
    public static void forwardMyCoin(String voiceId) {
        ARouter.getInstance().build("/main/MyCoinActivity").withString("voiceId", voiceId).navigation();
    }

    public static void forwardUserHome(String uid) {
        ARouter.getInstance().build("/main/UserHomeActivity").withString("uid", uid).navigation();
    }

    /**
     * Report a user or a room, by id.
     */
    public static void forwardUserReport(String id) {
        ARouter.getInstance().build("/main/UserReportActivity").withString("id", id).navigation();
    }

    public static void forwardFlash(String voiceId) {
        ARouter.getInstance().build("/main/FlashOrderActivity").withString("voiceId", voiceId).navigation();
    }

    /**
     * Picks a place; the result carries "address", "lan" (latitude) and "lon".
     */
    public static void forwardLocation(Activity activity, int requestCode) {
        ARouter.getInstance().build("/main/LocationActivity").navigation(activity, requestCode);
    }
}
