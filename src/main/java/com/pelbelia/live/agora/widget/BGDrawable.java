/*
 * A rounded solid-colour background, built fluently: new BGDrawable().color(c).cornerAll(px).
 */
package com.pelbelia.live.agora.widget;

import android.graphics.drawable.GradientDrawable;

/**
 * A rectangle is set once here, so color and cornerAll only change the fill and radius; both
 * return this so calls chain.
 */
public class BGDrawable extends GradientDrawable {

    public BGDrawable() {
        setShape(RECTANGLE);
    }

    public BGDrawable color(int color) {
        setColor(color);
        return this;
    }

    public BGDrawable cornerAll(int radiusPx) {
        // One radius for all four corners.
        setCornerRadius(radiusPx);
        return this;
    }
}
