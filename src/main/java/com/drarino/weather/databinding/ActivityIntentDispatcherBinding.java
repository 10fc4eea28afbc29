/*
 * Binds the activity_intent_dispatcher layout, whose binding exposes no child views and holds only
 * its FrameLayout root.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drarino.weather.R;

/**
 * View binding for activity_intent_dispatcher.
 */
public final class ActivityIntentDispatcherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityIntentDispatcherBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntentDispatcherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent; the caller attaches getRoot().
    return bind(inflater.inflate(R.layout.activity_intent_dispatcher, null, false));
  }

  @NonNull
  public static ActivityIntentDispatcherBinding bind(@NonNull View rootView) {
    // With no ids to look up, this null check is the only validation; a non-null root that is not
    // a FrameLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityIntentDispatcherBinding((FrameLayout) rootView);
  }
}
