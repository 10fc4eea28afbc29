/*
 * Binds the activity_welcome layout, whose FrameLayout root must contain the progress_bar_h
 * ProgressBar. inflate creates the views detached from a parent, and bind checks for the child and
 * wraps both in a holder whose fields never change.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

/**
 * View binding for activity_welcome.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBarH;

  private ActivityWelcomeBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBarH) {
    this.rootView = rootView;
    this.progressBarH = progressBarH;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_welcome, null, false));
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // A missing progress_bar_h breaks out of this block and becomes a NullPointerException naming
    // the resource, so callers never receive a binding with a null progressBarH.
    missingId: {
      id = R.id.progress_bar_h;
      ProgressBar progressBarH = ViewBindings.findChildViewById(rootView, id);
      if (progressBarH == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((FrameLayout) rootView, progressBarH);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
