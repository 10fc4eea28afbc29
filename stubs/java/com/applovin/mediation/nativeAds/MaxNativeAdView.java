// Stand-in for AppLovin MAX (the AppLovin SDK): only what this app and the Opera MAX adapter call; no AppLovin server is reached.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** The app's native ad layout, inflated from the binder's layout, with the asset views the binder names. */
public class MaxNativeAdView extends FrameLayout {
    private final TextView titleTextView;
    private final TextView bodyTextView;
    private final ImageView iconImageView;
    private final Button callToActionButton;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        View.inflate(context, binder.layoutResourceId, this);
        titleTextView = findViewById(binder.titleTextViewId);
        bodyTextView = findViewById(binder.bodyTextViewId);
        iconImageView = findViewById(binder.iconImageViewId);
        callToActionButton = findViewById(binder.callToActionButtonId);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getBodyTextView() {
        return bodyTextView;
    }

    public ImageView getIconImageView() {
        return iconImageView;
    }

    public Button getCallToActionButton() {
        return callToActionButton;
    }
}
