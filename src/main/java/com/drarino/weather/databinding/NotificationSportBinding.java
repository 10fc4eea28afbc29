/*
 * Binds the notification_sport layout, whose RelativeLayout root holds two image views and four
 * text views, so callers reach each child through a final field instead of repeated lookups. Both
 * inflate overloads build the view tree and pass the root to bind. bind can also be called
 * directly on a view inflated elsewhere. It finds each child by ID in a fixed order and returns a
 * binding only when all six are present; otherwise it throws a NullPointerException naming the
 * first missing one. The layout field and getRoot return the same root object.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

/**
 * The constructor is private and only bind calls it, so every field of an existing binding is
 * non-null.
 */
public final class NotificationSportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView bigPicture;

  @NonNull
  public final TextView close;

  /**
   * This is the root itself, cast rather than found among its children, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private NotificationSportBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIcon,
      @NonNull ImageView bigPicture, @NonNull TextView close, @NonNull RelativeLayout layout,
      @NonNull TextView sure, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.bigPicture = bigPicture;
    this.close = close;
    this.layout = layout;
    this.sure = sure;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // parameters, while adding it to the parent stays under this method's control.
    View root = inflater.inflate(R.layout.notification_sport, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSportBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.big_picture;
      ImageView bigPicture = ViewBindings.findChildViewById(rootView, id);
      if (bigPicture == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the first three
      // lookups have already succeeded.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NotificationSportBinding((RelativeLayout) rootView, appIcon, bigPicture, close,
          layout, sure, text, title);
    }
    // id still holds the last ID tried. For a root that has app_icon but no big_picture, the
    // message names big_picture in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
