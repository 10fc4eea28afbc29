/*
 * Wraps the item_weather_aqi row: a RelativeLayout holding three TextViews (tv_aqi_desc,
 * tv_aqi_name, tv_aqi_value) and a plain View, view_aqi_qlty. inflate produces the tree, and bind
 * resolves the four children in declaration order and stores them in final fields. If any one is
 * missing, binding stops with a NullPointerException naming it.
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

public final class ItemWeatherAqiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAqiDesc;

  @NonNull
  public final TextView tvAqiName;

  @NonNull
  public final TextView tvAqiValue;

  @NonNull
  public final View viewAqiQlty;

  private ItemWeatherAqiBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAqiDesc,
      @NonNull TextView tvAqiName, @NonNull TextView tvAqiValue, @NonNull View viewAqiQlty) {
    this.rootView = rootView;
    this.tvAqiDesc = tvAqiDesc;
    this.tvAqiName = tvAqiName;
    this.tvAqiValue = tvAqiValue;
    this.viewAqiQlty = viewAqiQlty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherAqiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherAqiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. The view joins the parent
    // through addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_weather_aqi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherAqiBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so on a break id is the first missing view. For
    // example, if tv_aqi_name is absent, tv_aqi_value and view_aqi_qlty are never looked up.
    missingId: {
      id = R.id.tv_aqi_desc;
      TextView tvAqiDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAqiDesc == null) {
        break missingId;
      }

      id = R.id.tv_aqi_name;
      TextView tvAqiName = ViewBindings.findChildViewById(rootView, id);
      if (tvAqiName == null) {
        break missingId;
      }

      id = R.id.tv_aqi_value;
      TextView tvAqiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAqiValue == null) {
        break missingId;
      }

      id = R.id.view_aqi_qlty;
      // This is looked up as a plain View, so any widget type with this ID is accepted.
      View viewAqiQlty = ViewBindings.findChildViewById(rootView, id);
      if (viewAqiQlty == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after all lookups succeed.
      return new ItemWeatherAqiBinding((RelativeLayout) rootView, tvAqiDesc, tvAqiName,
          tvAqiValue, viewAqiQlty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
