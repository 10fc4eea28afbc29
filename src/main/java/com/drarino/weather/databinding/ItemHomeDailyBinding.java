/*
 * Binds the item_home_daily layout, whose root DrarinoCardView hosts a WeatherChartView. bind
 * exposes the root as both rootView and dailyCard, and fails fast if the chart is absent.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;
import com.drarino.weather.widgets.DrarinoCardView;
import com.drarino.weather.widgets.WeatherChartView;

public final class ItemHomeDailyBinding implements ViewBinding {
  @NonNull
  private final DrarinoCardView rootView;

  /**
   * Same object as rootView; assigned by casting the root, never by id lookup.
   */
  @NonNull
  public final DrarinoCardView dailyCard;

  @NonNull
  public final WeatherChartView weatherChartView;

  @NonNull
  public static ItemHomeDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws at parent.addView. With false, the
   * parent only shapes layout params.
   */
  @NonNull
  public static ItemHomeDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDailyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Only weatherChartView can trigger the break, so the exception, when thrown, always names
    // weatherChartView.
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // instead of the missing-view message.
      DrarinoCardView dailyCard = (DrarinoCardView) rootView;
      WeatherChartView weatherChartView = ViewBindings.findChildViewById(rootView, R.id.weatherChartView);
      if (weatherChartView == null) {
        id = R.id.weatherChartView;
        break missingId;
      }
      return new ItemHomeDailyBinding((DrarinoCardView) rootView, dailyCard, weatherChartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemHomeDailyBinding(@NonNull DrarinoCardView rootView,
      @NonNull DrarinoCardView dailyCard, @NonNull WeatherChartView weatherChartView) {
    this.rootView = rootView;
    this.dailyCard = dailyCard;
    this.weatherChartView = weatherChartView;
  }

  @Override
  @NonNull
  public DrarinoCardView getRoot() {
    return rootView;
  }
}
