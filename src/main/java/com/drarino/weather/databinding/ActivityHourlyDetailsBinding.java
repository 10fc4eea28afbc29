/*
 * Binds the activity_hourly_details layout to typed fields. inflate inflates it without a parent
 * and hands the view to bind. bind looks up the five required children by id in a fixed order and
 * keeps them with the FrameLayout root. A lookup that finds nothing stops bind with an exception
 * that names the missing id, so a binding never holds a null view.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;
import com.drarino.weather.widgets.BackgroundView;
import com.drarino.weather.widgets.DrarinoCardView;

/**
 * View binding for activity_hourly_details.
 */
public final class ActivityHourlyDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adBanner;

  @NonNull
  public final BackgroundView backgroundview;

  @NonNull
  public final DrarinoCardView hourlyCard;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView textDate;

  private ActivityHourlyDetailsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adBanner,
      @NonNull BackgroundView backgroundview, @NonNull DrarinoCardView hourlyCard,
      @NonNull RecyclerView rvList, @NonNull TextView textDate) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.backgroundview = backgroundview;
    this.hourlyCard = hourlyCard;
    this.rvList = rvList;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHourlyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached: the caller must add getRoot() to a window or
    // container, and root layout params are not applied.
    return bind(inflater.inflate(R.layout.activity_hourly_details, null, false));
  }

  @NonNull
  public static ActivityHourlyDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id that was not found; reaching the
    // return means every view was found.
    missingId: {
      id = R.id.ad_banner;
      FrameLayout adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.backgroundview;
      BackgroundView backgroundview = ViewBindings.findChildViewById(rootView, id);
      if (backgroundview == null) {
        break missingId;
      }

      id = R.id.hourly_card;
      DrarinoCardView hourlyCard = ViewBindings.findChildViewById(rootView, id);
      if (hourlyCard == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new ActivityHourlyDetailsBinding((FrameLayout) rootView, adBanner, backgroundview,
          hourlyCard, rvList, textDate);
    }
    // getResourceName gives "package:type/entry", so the message ends with e.g. "id/rv_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
