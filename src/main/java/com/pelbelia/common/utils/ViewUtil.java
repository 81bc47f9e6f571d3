package com.pelbelia.common.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class ViewUtil {

    /**
     * Sets the text and hides the view when it is empty.
     */
    public static void setTextNoContentHide(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
