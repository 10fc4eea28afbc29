/*
 * Holds typed view references for the activity_constellation_detail layout, whose root is a
 * SwipeRefreshLayout. bind requires animation_view, item_lock_view, tablayout and view_pager, and
 * throws NullPointerException naming the first of these it cannot find. app_bar_layout,
 * cleaner_image, collapsing_toolbar and layout2 are looked up without a check and may be null.
 * layout1 and toolbar are wrapped in their own bindings only when present. swipeRefreshLayout is
 * the root itself rather than a child found by id.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.drarino.weather.R;
import com.drarino.weather.views.ItemLockView;

public final class ActivityConstellationDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Like cleanerImage, collapsingToolbar and layout2, this may be null because bind stores the
   * lookup result unchecked. Callers must test it before use.
   */
  @Nullable
  public final AppBarLayout appBarLayout;

  @Nullable
  public final ImageView cleanerImage;

  @Nullable
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ItemLockView itemLockView;

  /**
   * Null when the layout1 view is absent. Otherwise it is a nested binding over that view.
   */
  @Nullable
  public final ItemConstellationHeadBinding layout1;

  @Nullable
  public final RelativeLayout layout2;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tablayout;

  @Nullable
  public final GlobalToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public static ActivityConstellationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConstellationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_constellation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  private ActivityConstellationDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LottieAnimationView animationView, @Nullable AppBarLayout appBarLayout,
      @Nullable ImageView cleanerImage, @Nullable CollapsingToolbarLayout collapsingToolbar,
      @NonNull ItemLockView itemLockView, @Nullable ItemConstellationHeadBinding layout1,
      @Nullable RelativeLayout layout2, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tablayout, @Nullable GlobalToolbarBinding toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.appBarLayout = appBarLayout;
    this.cleanerImage = cleanerImage;
    this.collapsingToolbar = collapsingToolbar;
    this.itemLockView = itemLockView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityConstellationDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      // There is no null check here, so a missing view is stored as null instead of ending the
      // lookup.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cleaner_image;
      ImageView cleanerImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.item_lock_view;
      ItemLockView itemLockView = ViewBindings.findChildViewById(rootView, id);
      if (itemLockView == null) {
        break missingId;
      }

      View layout1View;
      id = R.id.layout1;
      layout1View = ViewBindings.findChildViewById(rootView, id);
      // The nested bind runs only on a found view, so an absent layout1 gives a null field instead
      // of an exception.
      ItemConstellationHeadBinding layout1 =
          layout1View != null ? ItemConstellationHeadBinding.bind(layout1View) : null;

      id = R.id.layout2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);

      // The root is cast rather than searched for, since it is itself the SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      View toolbarView;
      id = R.id.toolbar;
      toolbarView = ViewBindings.findChildViewById(rootView, id);
      // Same pattern as layout1: a missing toolbar view yields null rather than an exception.
      GlobalToolbarBinding toolbar = toolbarView != null ? GlobalToolbarBinding.bind(toolbarView) : null;

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityConstellationDetailBinding((SwipeRefreshLayout) rootView, animationView,
          appBarLayout, cleanerImage, collapsingToolbar, itemLockView, layout1, layout2,
          swipeRefreshLayout, tablayout, toolbar, viewPager);
    }
    // Optional lookups also assign id but never break, and every break comes right after its own
    // assignment. So id here is always the required view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
