/*
 * Scroller that ignores the duration callers ask for and runs every scroll over its own fixed
 * duration; the two constructors only forward to Scroller.
 */
package com.raldelin.customviews;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ParallaxPageTransformer extends Scroller {
    /**
     * Duration in milliseconds, so each scroll lasts one second; nothing in the class changes it
     * after construction.
     */
    private int mScrollDuration = 1000;

    public ParallaxPageTransformer(Context context) {
        super(context);
    }

    public ParallaxPageTransformer(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }


    // Always scrolls with the fixed duration, ignoring the one passed in
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument form would use Scroller's default duration, so it is overridden as
        // well.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }
}
