/*
 * Base of the plain (non-fragment) room dialogs: keeps the content view it was given, sets the
 * window width, and can show itself anchored to the bottom of the screen.
 */
package com.pelbelia.live.agora.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BGDialogBase extends Dialog {
    private View mContentView;

    public BGDialogBase(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        mContentView = view;
        super.setContentView(view);
    }

    public View getContentView() {
        return mContentView;
    }

    public void setWidth(int px) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = px;
        window.setAttributes(params);
    }

    public void showBottom() {
        getWindow().setGravity(Gravity.BOTTOM);
        show();
    }
}
