/*
 * Holds typed view references for the activity_city_manage layout, rooted in a ConstraintLayout.
 * inflate inflates the layout and passes the root to bind, which finds ad_banner, rv_city_list,
 * search_suggestions and search_view in that order. All four are required. The first one not found
 * stops the lookup and becomes the id named in the thrown NullPointerException.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

public final class ActivityCityManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adBanner;

  @NonNull
  public final RecyclerView rvCityList;

  @NonNull
  public final RecyclerView searchSuggestions;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public static ActivityCityManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent afterward only when asked. A null parent
    // is therefore allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.activity_city_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivityCityManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adBanner, @NonNull RecyclerView rvCityList,
      @NonNull RecyclerView searchSuggestions, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.rvCityList = rvCityList;
    this.searchSuggestions = searchSuggestions;
    this.searchView = searchView;
  }

  @NonNull
  public static ActivityCityManageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.ad_banner;
      FrameLayout adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.rv_city_list;
      RecyclerView rvCityList = ViewBindings.findChildViewById(rootView, id);
      if (rvCityList == null) {
        break missingId;
      }

      id = R.id.search_suggestions;
      RecyclerView searchSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestions == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Another root type throws
      // ClassCastException.
      return new ActivityCityManageBinding((ConstraintLayout) rootView, adBanner, rvCityList,
          searchSuggestions, searchView);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
