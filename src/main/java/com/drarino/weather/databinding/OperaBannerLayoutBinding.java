/*
 * Binds the banner ad layout, a LinearLayout root holding one MediaView, to typed fields. Both
 * inflate overloads inflate without attaching and pass the root to bind. bind looks up the
 * required child and throws when it is absent.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opera.ad.MediaView;
import com.drarino.weather.R;

public final class OperaBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediaView bannerAdMedia;

  @NonNull
  public static OperaBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperaBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps the parent's layout
    // params while handing bind the layout root itself. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.opera_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private OperaBannerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MediaView bannerAdMedia) {
    this.rootView = rootView;
    this.bannerAdMedia = bannerAdMedia;
  }

  @NonNull
  public static OperaBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block leaves id holding the ID that was not found, which then
    // becomes a readable resource name in the exception.
    missingId: {
      id = R.id.banner_ad_media;
      MediaView bannerAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdMedia == null) {
        break missingId;
      }

      // The cast requires the given view to be the layout's LinearLayout root; any other view type
      // throws ClassCastException.
      return new OperaBannerLayoutBinding((LinearLayout) rootView, bannerAdMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
