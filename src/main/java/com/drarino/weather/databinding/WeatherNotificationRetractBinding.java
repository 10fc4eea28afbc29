/*
 * Binds the views of the weather_notification_retract layout to typed fields. inflate creates the
 * layout from a LayoutInflater and hands its root to bind, which looks up eight child views by id
 * and builds the binding only if every one is found. The root is held privately and exposed
 * through getRoot as a RelativeLayout. Each public field points into that one inflated hierarchy,
 * so a binding belongs to the root it was built from.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

public final class WeatherNotificationRetractBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final ImageView notifi;

  @NonNull
  public final ImageView nowIcon;

  @NonNull
  public final TextView seeMore;

  @NonNull
  public final TextView tvCardCityName;

  @NonNull
  public final TextView tvCardTemperature;

  @NonNull
  public final TextView tvCardTime;

  @NonNull
  public final TextView tvCardWeather;

  private WeatherNotificationRetractBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout more, @NonNull ImageView notifi, @NonNull ImageView nowIcon,
      @NonNull TextView seeMore, @NonNull TextView tvCardCityName,
      @NonNull TextView tvCardTemperature, @NonNull TextView tvCardTime,
      @NonNull TextView tvCardWeather) {
    this.rootView = rootView;
    this.more = more;
    this.notifi = notifi;
    this.nowIcon = nowIcon;
    this.seeMore = seeMore;
    this.tvCardCityName = tvCardCityName;
    this.tvCardTemperature = tvCardTemperature;
    this.tvCardTime = tvCardTime;
    this.tvCardWeather = tvCardWeather;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's XML layout attributes have no container to be resolved against,
   * and nothing is attached.
   */
  @NonNull
  public static WeatherNotificationRetractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherNotificationRetractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching through it would return the
    // parent rather than the layout's root, and bind needs that root. If attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.weather_notification_retract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere and searches its children by id. rootView must be a
   * RelativeLayout, because the success path casts it.
   */
  @NonNull
  public static WeatherNotificationRetractBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.more;
      LinearLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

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

      id = R.id.see_more;
      TextView seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      id = R.id.tv_card_city_name;
      TextView tvCardCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCityName == null) {
        break missingId;
      }

      id = R.id.tv_card_temperature;
      TextView tvCardTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTemperature == null) {
        break missingId;
      }

      id = R.id.tv_card_time;
      TextView tvCardTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTime == null) {
        break missingId;
      }

      id = R.id.tv_card_weather;
      TextView tvCardWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvCardWeather == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root of another type throws
      // ClassCastException here.
      return new WeatherNotificationRetractBinding((RelativeLayout) rootView, more, notifi, nowIcon,
          seeMore, tvCardCityName, tvCardTemperature, tvCardTime, tvCardWeather);
    }
    // Example: if more and notifi are found but now_icon is not, id still holds R.id.now_icon, so
    // the message ends with that view's full resource name, and the views already found are
    // dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
