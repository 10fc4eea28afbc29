/*
 * Binds the item_disaster layout: a RelativeLayout root holding a FrameLayout, an ImageView and
 * three TextViews. Callers either inflate, which delegates to bind, or call bind on a view that is
 * already inflated. bind looks up the five children once, and the final fields then hold those
 * exact views for the binding's life.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

public final class ItemDisasterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView itemInfo;

  @NonNull
  public final ImageView itemLogo;

  @NonNull
  public final TextView itemTime;

  /**
   * Shortcut with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ItemDisasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDisasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; adding the root happens below, so bind sees the same view
    // either way.
    View root = inflater.inflate(R.layout.item_disaster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisasterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in field order and stop at the first miss. If both item_content and item_logo
    // are absent, the exception names item_content.
    missingId: {
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.ad_container);
      if (adContainer == null) {
        id = R.id.ad_container;
        break missingId;
      }
      TextView itemContent = ViewBindings.findChildViewById(rootView, R.id.item_content);
      if (itemContent == null) {
        id = R.id.item_content;
        break missingId;
      }
      TextView itemInfo = ViewBindings.findChildViewById(rootView, R.id.item_info);
      if (itemInfo == null) {
        id = R.id.item_info;
        break missingId;
      }
      ImageView itemLogo = ViewBindings.findChildViewById(rootView, R.id.item_logo);
      if (itemLogo == null) {
        id = R.id.item_logo;
        break missingId;
      }
      TextView itemTime = ViewBindings.findChildViewById(rootView, R.id.item_time);
      if (itemTime == null) {
        id = R.id.item_time;
        break missingId;
      }
      return new ItemDisasterBinding((RelativeLayout) rootView, adContainer, itemContent,
          itemInfo, itemLogo, itemTime);
    }
    // getResourceName turns the int id into the full package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemDisasterBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull TextView itemContent, @NonNull TextView itemInfo, @NonNull ImageView itemLogo,
      @NonNull TextView itemTime) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.itemContent = itemContent;
    this.itemInfo = itemInfo;
    this.itemLogo = itemLogo;
    this.itemTime = itemTime;
  }

  /**
   * Returns the same RelativeLayout that bind received, typed narrower than View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
