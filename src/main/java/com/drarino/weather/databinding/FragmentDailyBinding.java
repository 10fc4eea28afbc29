/*
 * Binding for fragment_daily: a ScrollView root holding a card plus day and night sections, each
 * made of a header and a content block from included layouts. bind finds each included root by id
 * and immediately wraps it in its own binding: ItemWeatherViewBinding for headers,
 * GroupHourlyViewBinding for content. Callers therefore reach nested views through fields such as
 * dayHeader rather than through this class.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;
import com.drarino.weather.widgets.DrarinoCardView;

public final class FragmentDailyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DrarinoCardView dailyCard;

  @NonNull
  public final GroupHourlyViewBinding dayContent;

  @NonNull
  public final ItemWeatherViewBinding dayHeader;

  @NonNull
  public final GroupHourlyViewBinding nightContent;

  @NonNull
  public final ItemWeatherViewBinding nightHeader;

  private FragmentDailyBinding(@NonNull ScrollView rootView, @NonNull DrarinoCardView dailyCard,
      @NonNull GroupHourlyViewBinding dayContent, @NonNull ItemWeatherViewBinding dayHeader,
      @NonNull GroupHourlyViewBinding nightContent,
      @NonNull ItemWeatherViewBinding nightHeader) {
    this.rootView = rootView;
    this.dailyCard = dailyCard;
    this.dayContent = dayContent;
    this.dayHeader = dayHeader;
    this.nightContent = nightContent;
    this.nightHeader = nightHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent if one is given. The root is attached only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.daily_card;
      DrarinoCardView dailyCard = ViewBindings.findChildViewById(rootView, id);
      if (dailyCard == null) {
        break missingId;
      }

      id = R.id.day_content;
      // The included root is found as a plain View because it is only passed on to the nested
      // binding's bind.
      View dayContent = ViewBindings.findChildViewById(rootView, id);
      if (dayContent == null) {
        break missingId;
      }
      // Nested bindings are built as soon as each include is found, so the day content binding
      // exists before day_header is even searched.
      GroupHourlyViewBinding binding_dayContent = GroupHourlyViewBinding.bind(dayContent);

      id = R.id.day_header;
      View dayHeader = ViewBindings.findChildViewById(rootView, id);
      if (dayHeader == null) {
        break missingId;
      }
      ItemWeatherViewBinding binding_dayHeader = ItemWeatherViewBinding.bind(dayHeader);

      id = R.id.night_content;
      View nightContent = ViewBindings.findChildViewById(rootView, id);
      if (nightContent == null) {
        break missingId;
      }
      GroupHourlyViewBinding binding_nightContent = GroupHourlyViewBinding.bind(nightContent);

      id = R.id.night_header;
      View nightHeader = ViewBindings.findChildViewById(rootView, id);
      if (nightHeader == null) {
        break missingId;
      }
      // Lookup order is card, day content, day header, night content, night header. If only
      // night_header is missing, id ends on it and the four earlier lookups have already run.
      ItemWeatherViewBinding binding_nightHeader = ItemWeatherViewBinding.bind(nightHeader);

      return new FragmentDailyBinding((ScrollView) rootView, dailyCard, binding_dayContent,
          binding_dayHeader, binding_nightContent, binding_nightHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
