/*
 * The large preview of an animated WebP avatar frame (the selected dress-up item). Unlike
 * WebPRoomImageView it always reloads on bind (the key is not kept), because the preview is
 * rebound each time the selection changes.
 */
package com.pelbelia.live.agora.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelbelia.common.glide.ImgLoader;

public class WebPRoomImageViewTo extends AppCompatImageView {
    public WebPRoomImageViewTo(Context context) {
        super(context);
    }

    public WebPRoomImageViewTo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebPRoomImageViewTo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(int key, String url) {
        ImgLoader.displayWebp(getContext(), url, this);
    }
}
