/*
 * Binds the notification_tomorrow layout, a RelativeLayout root with three image views and five
 * text views, among them the card temperature and card weather texts. Each child is exposed as a
 * final field. Both inflate overloads create the view tree, optionally add it to a parent, then
 * hand it to bind. bind checks the eight children in field order and builds the binding only when
 * all are found. A missing child ends bind with a NullPointerException carrying that child's
 * resource name, so a caller gets either a complete binding or none.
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

public final class NotificationTomorrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView close;

  /**
   * Refers to the root rather than a child, so layout and getRoot() yield the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView notifi;

  @NonNull
  public final ImageView nowIcon;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCardTemperature;

  @NonNull
  public final TextView tvCardWeather;

  /**
   * Reached only from bind, after every view has been checked for null; the references are stored
   * as given.
   */
  private NotificationTomorrowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView close, @NonNull RelativeLayout layout, @NonNull ImageView notifi,
      @NonNull ImageView nowIcon, @NonNull TextView sure, @NonNull TextView title,
      @NonNull TextView tvCardTemperature, @NonNull TextView tvCardWeather) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.close = close;
    this.layout = layout;
    this.notifi = notifi;
    this.nowIcon = nowIcon;
    this.sure = sure;
    this.title = title;
    this.tvCardTemperature = tvCardTemperature;
    this.tvCardWeather = tvCardWeather;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTomorrowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTomorrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the root is added to the parent at most once, and only by
    // the step below.
    View root = inflater.inflate(R.layout.notification_tomorrow, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTomorrowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, before notifi is
      // looked up.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.notifi;
      ImageView notifi = ViewBindings.findChildViewById(rootView, id);
      if (notifi == null) {
        break missingId;
      }

      id = R.id.now_icon;
      ImageView nowIcon = ViewBindings.findChildViewById(rootView, id);
      if (nowIcon == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_card_temperature;
      TextView tvCardTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTemperature == null) {
        break missingId;
      }

      id = R.id.tv_card_weather;
      TextView tvCardWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWeather == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts give the same object as
      // layout.
      return new NotificationTomorrowBinding((RelativeLayout) rootView, appIcon, close, layout,
          notifi, nowIcon, sure, title, tvCardTemperature, tvCardWeather);
    }
    // id holds the ID whose lookup failed. If every child up to title exists but
    // tv_card_temperature does not, the message names tv_card_temperature.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
