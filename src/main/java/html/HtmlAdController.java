/*
 * Registers itself as the BaseAd's request, then reports the load result inside the constructor:
 * onAdLoaded for non-empty markup, otherwise NO_SUITABLE_AD. When the ad later asks for a
 * container, this class builds an MRAIDView with the markup. That view forwards shown and clicked
 * events to the interaction listener held at the moment each event fires.
 */
package html;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.AdError;
import com.opera.ad.BaseAd;
import com.opera.ad.listener.AdInteractionListener;
import com.opera.ad.listener.AdLoadListener;
import com.opera.ad.mraid.MRAIDView;
import com.opera.ad.view.AdContainerView;

import events.AdEventListener;
import loading.ContainerFactory;

/**
 * Drives an html ad: it becomes the ad's container factory, and the ad loads when it has markup.
 */
public class HtmlAdController implements ContainerFactory {
    @NonNull
    private final HtmlAdParams params;
    @Nullable
    private AdInteractionListener interactionListener;

    public HtmlAdController(@NonNull Context context, @NonNull BaseAd ad, @NonNull HtmlAdParams params, @NonNull AdLoadListener listener) {
        this.params = params;
        // Registration comes before either callback, so a load listener that reacts at once finds
        // the ad already pointing at this controller.
        ad.setAdRequest(this);
        if (params.html == null || params.html.isEmpty()) {
            listener.onAdLoadFailed(AdError.NO_SUITABLE_AD);
        } else {
            listener.onAdLoaded();
        }
    }

    public void setInteractionListener(@Nullable AdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public boolean isMraid() {
        // Uses a plain substring test: markup that mentions mraid.js anywhere counts as MRAID, and
        // empty markup never does.
        return getContent().contains("mraid.js");
    }

    @Override
    @NonNull
    public String getContent() {
        // Null markup becomes "" so isMraid and loadContent never receive null.
        return params.html == null ? "" : params.html;
    }

    /**
     * A plain html container reports its events to the interaction listener.
     */
    @Override
    @NonNull
    public AdContainerView createContainer(@NonNull Context context) {
        MRAIDView view = new MRAIDView(context, null);
        view.setAdEventListener(new AdEventListener() {
            @Override
            public void onAdShown() {
                // The field is read when the event fires, not when the view is built, so a
                // listener set after createContainer still receives events.
                if (interactionListener != null) {
                    interactionListener.onAdDisplayed();
                }
            }

            @Override
            public void onAdClicked() {
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
            }
        });
        view.loadContent(getContent());
        return view;
    }
}
