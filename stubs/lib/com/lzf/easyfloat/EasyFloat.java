/* Stand-in for EasyFloat 2.x (not served here): one app-wide floating window.
 * with(context).setLayout(layout, invokeView).show() inflates the layout, hands it to invokeView and adds it over
 * the app through the window manager as an application overlay (this needs the overlay permission); dismiss()
 * removes it; isShow() tells whether it is up. */
package com.lzf.easyfloat;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.interfaces.OnInvokeView;

public final class EasyFloat {

    private static View sView;

    private EasyFloat() {
    }

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static void dismiss() {
        if (sView != null) {
            ((WindowManager) sView.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(sView);
            sView = null;
        }
    }

    public static boolean isShow() {
        return sView != null;
    }

    public static final class Builder {

        private final Context mContext;
        private int mLayoutId;
        private OnInvokeView mInvokeView;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            mLayoutId = layoutId;
            mInvokeView = invokeView;
            return this;
        }

        /** Replaces a window that is already up. */
        public void show() {
            dismiss();
            View view = LayoutInflater.from(mContext).inflate(mLayoutId, null);
            mInvokeView.invoke(view);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
            sView = view;
        }
    }
}
