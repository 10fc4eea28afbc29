/*
 * Binds the item_home_header layout, a LinearLayout root with nested views. bind resolves fourteen
 * children by id: four LinearLayouts, two RelativeLayouts, an ImageView and seven TextViews. It
 * also stores the root again as homeHeader. Both inflate overloads delegate to bind, and the
 * private constructor only copies the sixteen references into final fields, so a binding exists
 * only when every lookup succeeded.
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

public final class ItemHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root into it instead of looking up an id, so it cannot
   * be missing.
   */
  @NonNull
  public final LinearLayout homeHeader;

  @NonNull
  public final RelativeLayout layoutDetails;

  @NonNull
  public final LinearLayout layoutDetailsAqi;

  @NonNull
  public final LinearLayout layoutDetailsHumidity;

  @NonNull
  public final LinearLayout layoutDetailsWind;

  @NonNull
  public final RelativeLayout layoutNow;

  @NonNull
  public final TextView nowFeelsLike;

  @NonNull
  public final ImageView nowIcon;

  /**
   * tempMax is a LinearLayout, distinct from the TextView tvTempMax; the two are separate lookups
   * by different ids.
   */
  @NonNull
  public final LinearLayout tempMax;

  @NonNull
  public final TextView tvNowHum;

  @NonNull
  public final TextView tvNowWindSc;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTempMax;

  @NonNull
  public final TextView tvTempMin;

  @NonNull
  public final TextView weatherText;

  /**
   * Inflates without a parent, so the root has no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attachment is done by addView below, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Fourteen lookups run in a fixed order. The first null sets id and jumps past the constructor
    // call, so later lookups are skipped.
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any child is checked.
      LinearLayout homeHeader = (LinearLayout) rootView;
      RelativeLayout layoutDetails = ViewBindings.findChildViewById(rootView, R.id.layout_details);
      if (layoutDetails == null) {
        id = R.id.layout_details;
        break missingId;
      }
      LinearLayout layoutDetailsAqi = ViewBindings.findChildViewById(rootView, R.id.layout_details_aqi);
      if (layoutDetailsAqi == null) {
        id = R.id.layout_details_aqi;
        break missingId;
      }
      LinearLayout layoutDetailsHumidity = ViewBindings.findChildViewById(rootView, R.id.layout_details_humidity);
      if (layoutDetailsHumidity == null) {
        id = R.id.layout_details_humidity;
        break missingId;
      }
      LinearLayout layoutDetailsWind = ViewBindings.findChildViewById(rootView, R.id.layout_details_wind);
      if (layoutDetailsWind == null) {
        id = R.id.layout_details_wind;
        break missingId;
      }
      RelativeLayout layoutNow = ViewBindings.findChildViewById(rootView, R.id.layout_now);
      if (layoutNow == null) {
        id = R.id.layout_now;
        break missingId;
      }
      // The id uses mixed case, now_feelsLike, and must match the layout exactly for the lookup to
      // succeed.
      TextView nowFeelsLike = ViewBindings.findChildViewById(rootView, R.id.now_feelsLike);
      if (nowFeelsLike == null) {
        id = R.id.now_feelsLike;
        break missingId;
      }
      ImageView nowIcon = ViewBindings.findChildViewById(rootView, R.id.now_icon);
      if (nowIcon == null) {
        id = R.id.now_icon;
        break missingId;
      }
      LinearLayout tempMax = ViewBindings.findChildViewById(rootView, R.id.temp_max);
      if (tempMax == null) {
        id = R.id.temp_max;
        break missingId;
      }
      TextView tvNowHum = ViewBindings.findChildViewById(rootView, R.id.tv_now_hum);
      if (tvNowHum == null) {
        id = R.id.tv_now_hum;
        break missingId;
      }
      TextView tvNowWindSc = ViewBindings.findChildViewById(rootView, R.id.tv_now_wind_sc);
      if (tvNowWindSc == null) {
        id = R.id.tv_now_wind_sc;
        break missingId;
      }
      TextView tvTemp = ViewBindings.findChildViewById(rootView, R.id.tv_temp);
      if (tvTemp == null) {
        id = R.id.tv_temp;
        break missingId;
      }
      TextView tvTempMax = ViewBindings.findChildViewById(rootView, R.id.tv_temp_max);
      if (tvTempMax == null) {
        id = R.id.tv_temp_max;
        break missingId;
      }
      TextView tvTempMin = ViewBindings.findChildViewById(rootView, R.id.tv_temp_min);
      if (tvTempMin == null) {
        id = R.id.tv_temp_min;
        break missingId;
      }
      // Last check: reaching the return below means all fourteen lookups returned non-null views.
      TextView weatherText = ViewBindings.findChildViewById(rootView, R.id.weather_text);
      if (weatherText == null) {
        id = R.id.weather_text;
        break missingId;
      }
      // The root goes in twice in effect, once as rootView and once as homeHeader, both the same
      // LinearLayout.
      return new ItemHomeHeaderBinding((LinearLayout) rootView, homeHeader, layoutDetails,
          layoutDetailsAqi, layoutDetailsHumidity, layoutDetailsWind, layoutNow, nowFeelsLike,
          nowIcon, tempMax, tvNowHum, tvNowWindSc, tvTemp, tvTempMax, tvTempMin, weatherText);
    }
    // For example, if only tv_temp is missing, the earlier checks pass, id becomes R.id.tv_temp,
    // and the message ends with that id's full package:id/tv_temp name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than null returned, so callers of bind or inflate
    // never get a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemHomeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeHeader, @NonNull RelativeLayout layoutDetails,
      @NonNull LinearLayout layoutDetailsAqi, @NonNull LinearLayout layoutDetailsHumidity,
      @NonNull LinearLayout layoutDetailsWind, @NonNull RelativeLayout layoutNow,
      @NonNull TextView nowFeelsLike, @NonNull ImageView nowIcon, @NonNull LinearLayout tempMax,
      @NonNull TextView tvNowHum, @NonNull TextView tvNowWindSc, @NonNull TextView tvTemp,
      @NonNull TextView tvTempMax, @NonNull TextView tvTempMin, @NonNull TextView weatherText) {
    this.rootView = rootView;
    this.homeHeader = homeHeader;
    this.layoutDetails = layoutDetails;
    this.layoutDetailsAqi = layoutDetailsAqi;
    this.layoutDetailsHumidity = layoutDetailsHumidity;
    this.layoutDetailsWind = layoutDetailsWind;
    this.layoutNow = layoutNow;
    this.nowFeelsLike = nowFeelsLike;
    this.nowIcon = nowIcon;
    this.tempMax = tempMax;
    this.tvNowHum = tvNowHum;
    this.tvNowWindSc = tvNowWindSc;
    this.tvTemp = tvTemp;
    this.tvTempMax = tvTempMax;
    this.tvTempMin = tvTempMin;
    this.weatherText = weatherText;
  }

  /**
   * Returns the LinearLayout that bind received, identical to homeHeader.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
