/*
 * Wraps the weather_notification_error layout, a RelativeLayout root with an ImageView, notifi,
 * and a TextView, tv_card_city_name. The layout field is the root view itself, not a separate
 * child. The inflate overloads pass the tree to bind. bind requires the two children before
 * building the binding.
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

public final class WeatherNotificationErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the root cast for both arguments.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView notifi;

  @NonNull
  public final TextView tvCardCityName;

  private WeatherNotificationErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull ImageView notifi, @NonNull TextView tvCardCityName) {
    this.rootView = rootView;
    this.layout = layout;
    this.notifi = notifi;
    this.tvCardCityName = tvCardCityName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherNotificationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherNotificationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only; adding to it happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.weather_notification_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherNotificationErrorBinding bind(@NonNull View rootView) {
    // Only notifi and tv_card_city_name can trigger the error path; layout needs no lookup.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even if a child is also missing.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.notifi;
      ImageView notifi = ViewBindings.findChildViewById(rootView, id);
      if (notifi == null) {
        break missingId;
      }

      // Checked after notifi, so a tree lacking both reports notifi.
      id = R.id.tv_card_city_name;
      TextView tvCardCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCityName == null) {
        break missingId;
      }

      return new WeatherNotificationErrorBinding((RelativeLayout) rootView, layout, notifi, tvCardCityName);
    }
    // The id from the failed check is turned into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
