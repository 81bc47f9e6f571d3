/*
 * Loads the in and out animations from resources for callers to play on views.
 */
package com.pelbelia.live.agora.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.pelbelia.live.R;

public class AnimUtils {
    
    public static Animation getInAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.gift_in);
    }

    public static AnimationSet getOutAnimation(Context context) {
        // This cast needs gift_out to have a set as its root element.
        return (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.gift_out);
    }
}
