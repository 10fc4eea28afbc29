/*
 * Wraps the item_constellation_head layout, which exposes no child views, so the binding holds
 * only its LinearLayout root. bind rejects a null view with a NullPointerException carrying the
 * text rootView; otherwise it casts the view, so a root of another type throws ClassCastException.
 */
package com.drarino.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for item_constellation_head.
 */
public final class ItemConstellationHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemConstellationHeadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConstellationHeadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemConstellationHeadBinding((LinearLayout) rootView);
  }
}
