package com.opera.ad.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.opera.ad.MediaView;

/**
 * The media view an ad makes itself when the app sets none; built on the interaction container,
 * it is added to that container.
 */
public class DefaultMediaView extends MediaView {

    public DefaultMediaView(@NonNull Context context) {
        super(context);
    }

    public DefaultMediaView(@NonNull View container) {
        super(container.getContext());
        if (container instanceof ViewGroup) {
            ((ViewGroup) container).addView(this);
        }
    }
}
