/*
 * Wraps the retract_opera_notification layout: a RelativeLayout root with two TextViews,
 * opera_text and opera_title. Callers inflate through one of the two inflate overloads or pass an
 * existing root to bind. bind resolves both children, then stores them with the root in final
 * fields.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

public final class RetractOperaNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView operaText;

  @NonNull
  public final TextView operaTitle;

  private RetractOperaNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView operaText, @NonNull TextView operaTitle) {
    this.rootView = rootView;
    this.operaText = operaText;
    this.operaTitle = operaTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind was given, typed concretely.
    return rootView;
  }

  @NonNull
  public static RetractOperaNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetractOperaNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while adding to it is left to the check
    // below.
    View root = inflater.inflate(R.layout.retract_opera_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetractOperaNotificationBinding bind(@NonNull View rootView) {
    // The views are checked in declaration order, opera_text first. For example, a tree lacking
    // only opera_title passes the first check and breaks on the second, so the message names
    // opera_title.
    int id;
    missingId: {
      id = R.id.opera_text;
      TextView operaText = ViewBindings.findChildViewById(rootView, id);
      if (operaText == null) {
        break missingId;
      }

      id = R.id.opera_title;
      TextView operaTitle = ViewBindings.findChildViewById(rootView, id);
      if (operaTitle == null) {
        break missingId;
      }

      return new RetractOperaNotificationBinding((RelativeLayout) rootView, operaText, operaTitle);
    }
    // The NullPointerException carries the resource name of the id current at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
