// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.nativead.api;

import android.graphics.Bitmap;
import android.view.View;

import com.anythink.core.api.ATShakeViewListener;

public interface ATNativeMaterial {
    String getTitle();

    String getDescriptionText();

    String getIconImageUrl();

    String getMainImageUrl();

    String getCallToActionText();

    String getAdFrom();

    View getAdIconView();

    View getAdMediaView(Object... params);

    int getMainImageWidth();

    int getMainImageHeight();

    String getAdChoiceIconUrl();

    Bitmap getAdLogo();

    View getShakeView(int width, int height, ATShakeViewListener listener);
}
