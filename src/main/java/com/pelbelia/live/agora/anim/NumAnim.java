/*
 * Plays a scale pop on a view, shrinking it from 1.6x back to normal over 400 ms with overshoot,
 * and restarts cleanly if called again before the previous pop ends.
 */
package com.pelbelia.live.agora.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class NumAnim {

    /**
     * Only the most recent animator is tracked, so starting on another view ends the pop still
     * running on the previous one.
     */
    private Animator mLastAnimator;

    public NumAnim() {
        mLastAnimator = null;
    }

    public void start(View view) {
        if (mLastAnimator != null) {
            // Listeners are removed first so that ending the old set fires none of its end
            // callbacks; end then jumps the old view to its final 1.0 scale.
            mLastAnimator.removeAllListeners();
            mLastAnimator.end();
            mLastAnimator.cancel();

        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.6f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.6f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        mLastAnimator = set;
        set.setDuration(400);
        set.setInterpolator(new OvershootInterpolator());
        set.playTogether(scaleX, scaleY);
        set.start();
    }
}
