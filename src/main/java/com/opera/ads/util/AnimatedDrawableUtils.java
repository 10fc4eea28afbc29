/*
 * Toggles animation on a drawable. updateAnimation only forwards to setAnimating, which acts on
 * AnimatedImageDrawable instances alone.
 */
package com.opera.ads.util;

import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawableUtils {

    public static final void updateAnimation(Drawable animatedDrawable, boolean play) {
        setAnimating(animatedDrawable, play);
    }

    // Starts or stops the drawable when it is an AnimatedImageDrawable; other drawables are ignored.
    public static final void setAnimating(Drawable animatedDrawable, boolean play) {
        AnimatedImageDrawable drawable;
        // A null argument also fails the instanceof test and becomes null, so passing null does
        // nothing rather than throwing.
        drawable = animatedDrawable instanceof AnimatedImageDrawable ? (AnimatedImageDrawable)animatedDrawable : null;
        if (drawable != null) {
            if (play) {
                ((AnimatedImageDrawable)drawable).start();
            } else {
                ((AnimatedImageDrawable)drawable).stop();
            }
        }
    }
}
