/*
 * Shows an animated WebP avatar frame (a dress-up item) inside a list row. bind remembers the key
 * of the row it was bound for, so a recycled view that is bound again for the same key and url does
 * not reload the image.
 */
package com.pelbelia.live.agora.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelbelia.common.glide.ImgLoader;

public class WebPRoomImageView extends AppCompatImageView {
    private int mKey = Integer.MIN_VALUE;
    private String mUrl;

    public WebPRoomImageView(Context context) {
        super(context);
    }

    public WebPRoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebPRoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(int key, String url) {
        if (mKey == key && TextUtils.equals(mUrl, url)) {
            return;
        }
        mKey = key;
        mUrl = url;
        ImgLoader.displayWebp(getContext(), url, this);
    }
}
