/*
 * Abstract FrameLayout base for ad views. Each subclass defines unregister and destroy;
 * AdContainerView detaches clicks and VastView pauses playback, and both clear their content on
 * destroy.
 */
package com.opera.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The view MediaView shows a native ad in.
 */
public abstract class AdView extends FrameLayout {

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void unregister();

    public abstract void destroy();
}
