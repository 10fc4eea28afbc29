/*
 * Wraps the item_weather_view layout: a LinearLayout root holding a date TextView, an ImageView,
 * and info and temperature TextViews. inflate builds the tree and hands it to bind, which resolves
 * the four children in order and keeps them in final fields. Instances only come from bind, so
 * every field is non-null once a binding exists.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

public final class ItemWeatherViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemWeatherDate;

  @NonNull
  public final ImageView itemWeatherImage;

  @NonNull
  public final TextView itemWeatherInfo;

  @NonNull
  public final TextView itemWeatherTemp;

  private ItemWeatherViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemWeatherDate, @NonNull ImageView itemWeatherImage,
      @NonNull TextView itemWeatherInfo, @NonNull TextView itemWeatherTemp) {
    this.rootView = rootView;
    this.itemWeatherDate = itemWeatherDate;
    this.itemWeatherImage = itemWeatherImage;
    this.itemWeatherInfo = itemWeatherInfo;
    this.itemWeatherTemp = itemWeatherTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is added to parent only by the addView call; parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_weather_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id left at that view, and later lookups are skipped. For
    // example, id is R.id.item_weather_image when the date exists but the image does not.
    missingId: {
      id = R.id.item_weather_date;
      TextView itemWeatherDate = ViewBindings.findChildViewById(rootView, id);
      if (itemWeatherDate == null) {
        break missingId;
      }

      id = R.id.item_weather_image;
      ImageView itemWeatherImage = ViewBindings.findChildViewById(rootView, id);
      if (itemWeatherImage == null) {
        break missingId;
      }

      id = R.id.item_weather_info;
      TextView itemWeatherInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemWeatherInfo == null) {
        break missingId;
      }

      id = R.id.item_weather_temp;
      TextView itemWeatherTemp = ViewBindings.findChildViewById(rootView, id);
      if (itemWeatherTemp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a wrong root type shows up as
      // ClassCastException only when all child IDs exist.
      return new ItemWeatherViewBinding((LinearLayout) rootView, itemWeatherDate, itemWeatherImage,
          itemWeatherInfo, itemWeatherTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
