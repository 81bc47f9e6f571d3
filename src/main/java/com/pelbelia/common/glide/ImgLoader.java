package com.pelbelia.common.glide;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelbelia.common.R;

import java.io.File;

/**
 * Image loading through Glide.
 */
public class ImgLoader {

    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void display(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }

    /**
     * A drawable resource, started when it is an animation.
     */
    public static void display(Context context, int res, ImageView imageView) {
        imageView.setImageResource(res);
        if (imageView.getDrawable() instanceof Animatable) {
            ((Animatable) imageView.getDrawable()).start();
        }
    }

    /**
     * An avatar, with the default avatar while loading or when it fails.
     */
    public static void displayAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.icon_avatar_none).error(R.mipmap.icon_avatar_none).into(imageView);
    }

    /**
     * A WebP image (decoration frames).
     */
    public static void displayWebp(Context context, String url, ImageView imageView) {
        display(context, url, imageView);
    }
}
