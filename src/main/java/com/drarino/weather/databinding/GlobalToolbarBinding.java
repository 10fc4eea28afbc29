/*
 * Wraps the global_toolbar layout, whose root is the Toolbar itself, so bind only checks for null
 * and casts. There is no inflate method, so the caller must supply a view that is already
 * inflated.
 */
package com.drarino.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for global_toolbar.
 */
public final class GlobalToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  private GlobalToolbarBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GlobalToolbarBinding((Toolbar) rootView);
  }
}
