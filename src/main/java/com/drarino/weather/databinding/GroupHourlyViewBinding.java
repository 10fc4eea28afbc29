/*
 * Binds the group_hourly_view layout, a LinearLayout that holds five ItemHourlyView children
 * (cloud, precip, uvindex, windsc and windspeed) plus a plain View named view4. There is only
 * bind, so the caller inflates or includes the layout and passes its root. bind resolves every
 * child before it builds the binding, so a binding it returns has all six fields set.
 */
package com.drarino.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;
import com.drarino.weather.views.ItemHourlyView;

/**
 * View binding for group_hourly_view.
 */
public final class GroupHourlyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemHourlyView cloud;

  @NonNull
  public final ItemHourlyView precip;

  @NonNull
  public final ItemHourlyView uvindex;

  /**
   * view4 is typed only as View, so any widget with that id satisfies the lookup.
   */
  @NonNull
  public final View view4;

  @NonNull
  public final ItemHourlyView windsc;

  @NonNull
  public final ItemHourlyView windspeed;

  private GroupHourlyViewBinding(@NonNull LinearLayout rootView, @NonNull ItemHourlyView cloud,
      @NonNull ItemHourlyView precip, @NonNull ItemHourlyView uvindex, @NonNull View view4,
      @NonNull ItemHourlyView windsc, @NonNull ItemHourlyView windspeed) {
    this.rootView = rootView;
    this.cloud = cloud;
    this.precip = precip;
    this.uvindex = uvindex;
    this.view4 = view4;
    this.windsc = windsc;
    this.windspeed = windspeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupHourlyViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: cloud, precip, uvindex, view4, windsc, windspeed. The first null
    // result breaks out with id set to that view, so if both precip and windsc are missing, only
    // precip is reported.
    missingId: {
      id = R.id.cloud;
      // findChildViewById is generic, so its result is cast to ItemHourlyView on assignment. A
      // view with the right id but a different class fails here with ClassCastException instead of
      // returning null.
      ItemHourlyView cloud = ViewBindings.findChildViewById(rootView, id);
      if (cloud == null) {
        break missingId;
      }

      id = R.id.precip;
      ItemHourlyView precip = ViewBindings.findChildViewById(rootView, id);
      if (precip == null) {
        break missingId;
      }

      id = R.id.uvindex;
      ItemHourlyView uvindex = ViewBindings.findChildViewById(rootView, id);
      if (uvindex == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.windsc;
      ItemHourlyView windsc = ViewBindings.findChildViewById(rootView, id);
      if (windsc == null) {
        break missingId;
      }

      id = R.id.windspeed;
      ItemHourlyView windspeed = ViewBindings.findChildViewById(rootView, id);
      if (windspeed == null) {
        break missingId;
      }

      return new GroupHourlyViewBinding((LinearLayout) rootView, cloud, precip, uvindex, view4,
          windsc, windspeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
