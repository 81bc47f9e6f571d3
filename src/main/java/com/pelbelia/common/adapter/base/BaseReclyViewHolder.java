package com.pelbelia.common.adapter.base;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelbelia.common.glide.ImgLoader;

/**
 * A row holder that can also show an image by URL.
 */
public class BaseReclyViewHolder extends BaseViewHolder {

    public BaseReclyViewHolder(View view) {
        super(view);
    }

    public BaseReclyViewHolder setImageUrl(String url, int viewId) {
        ImageView imageView = getView(viewId);
        ImgLoader.display(itemView.getContext(), url, imageView);
        return this;
    }
}
