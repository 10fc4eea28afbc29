/*
 * Wraps the native_ad layout, whose root is a FilletFrameLayout that also serves as adContainer.
 * inflate creates it, and bind checks and casts the root. No child IDs are looked up, so binding
 * never fails on a missing view.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarino.weather.R;
import com.drarino.weather.widgets.FilletFrameLayout;

public final class NativeAdBinding implements ViewBinding {
  @NonNull
  private final FilletFrameLayout rootView;

  @NonNull
  public final FilletFrameLayout adContainer;

  private NativeAdBinding(@NonNull FilletFrameLayout rootView,
      @NonNull FilletFrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FilletFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; the view is added to parent below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // adContainer and the value from getRoot are the same object, so views added to adContainer go
    // straight into the root.
    FilletFrameLayout adContainer = (FilletFrameLayout) rootView;

    return new NativeAdBinding((FilletFrameLayout) rootView, adContainer);
  }
}
