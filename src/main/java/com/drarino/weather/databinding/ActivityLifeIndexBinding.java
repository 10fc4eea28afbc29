/*
 * Binds the activity_life_index layout: bind finds the required TabLayout and ViewPager2 by id and
 * keeps them with the FrameLayout root. inflate inflates the layout without a parent and routes
 * through bind. A missing child stops bind with an exception naming that id.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drarino.weather.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for activity_life_index.
 */
public final class ActivityLifeIndexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityLifeIndexBinding(@NonNull FrameLayout rootView, @NonNull TabLayout tablayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the caller must attach getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_life_index, null, false));
  }

  @NonNull
  public static ActivityLifeIndexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tablayout;
      // Children are checked in a fixed order, so when both are absent the message names
      // tablayout.
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new ActivityLifeIndexBinding((FrameLayout) rootView, tablayout, viewPager);
    }
    // Reached only through a break; id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
