/*
 * View background helpers for the room screens.
 */
package com.pelbelia.live.agora.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

public class BGViewUtil {

    /**
     * Lets a full-screen room container draw under a transparent status bar: the view keeps the
     * system-window insets as its top padding, so its content stays below the status bar.
     */
    public static void initTransP(View view) {
        if (view == null) {
            return;
        }
        view.setFitsSystemWindows(true);
        view.requestApplyInsets();
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }
}
