/*
 * Binding for fragment_weather: a FrameLayout root with a background view, a pager indicator, an
 * included toolbar and a ViewPager2. bind resolves them in that order. The toolbar include is
 * wrapped straight away in GlobalToolbarBinding and stored as that binding instead of a raw view,
 * so its children are reached through toolbar.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drarino.weather.R;
import com.drarino.weather.widgets.BackgroundView;
import com.drarino.weather.widgets.SimplePagerIndicator;

public final class FragmentWeatherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BackgroundView dynamicWeather;

  @NonNull
  public final SimplePagerIndicator pagerTitle;

  @NonNull
  public final GlobalToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 weatherViewPager;

  private FragmentWeatherBinding(@NonNull FrameLayout rootView,
      @NonNull BackgroundView dynamicWeather, @NonNull SimplePagerIndicator pagerTitle,
      @NonNull GlobalToolbarBinding toolbar, @NonNull ViewPager2 weatherViewPager) {
    this.rootView = rootView;
    this.dynamicWeather = dynamicWeather;
    this.pagerTitle = pagerTitle;
    this.toolbar = toolbar;
    this.weatherViewPager = weatherViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here without attaching. Attaching is controlled separately
    // by attachToParent.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each field maps to exactly the resource id written in its lookup, so renaming an id in the
      // layout needs the matching change here.
      id = R.id.dynamicWeather;
      BackgroundView dynamicWeather = ViewBindings.findChildViewById(rootView, id);
      if (dynamicWeather == null) {
        break missingId;
      }

      id = R.id.pager_title;
      SimplePagerIndicator pagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pagerTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is kept as a plain View because only GlobalToolbarBinding.bind consumes it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      GlobalToolbarBinding binding_toolbar = GlobalToolbarBinding.bind(toolbar);

      // The pager is the last lookup. If it alone is missing, the toolbar binding has already been
      // built when id names weatherViewPager.
      id = R.id.weatherViewPager;
      ViewPager2 weatherViewPager = ViewBindings.findChildViewById(rootView, id);
      if (weatherViewPager == null) {
        break missingId;
      }

      return new FragmentWeatherBinding((FrameLayout) rootView, dynamicWeather, pagerTitle,
          binding_toolbar, weatherViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
