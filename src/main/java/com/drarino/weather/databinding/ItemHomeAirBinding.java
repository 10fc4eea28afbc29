/*
 * Binds the item_home_air layout: a ConstraintLayout root holding a DrarinoCardView, an AqiView
 * and a RecyclerView. bind looks up the three children in that order, then stores the root under
 * two fields, rootView and test, which refer to the same object. inflate only creates the view
 * tree and hands it to bind.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;
import com.drarino.weather.widgets.AqiView;
import com.drarino.weather.widgets.DrarinoCardView;

public final class ItemHomeAirBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrarinoCardView airCard;

  @NonNull
  public final AqiView aqiview;

  @NonNull
  public final RecyclerView recyclerViewAqi;

  /**
   * Same instance as rootView and as the result of getRoot(); it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout test;

  @NonNull
  public static ItemHomeAirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is used only for layout params unless attachToParent is true, which then requires it to
   * be non-null.
   */
  @NonNull
  public static ItemHomeAirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_air, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAirBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Order of checks is air_card, aqiview, recyclerViewAqi; the first null decides which id the
    // exception names.
    missingId: {
      DrarinoCardView airCard = ViewBindings.findChildViewById(rootView, R.id.air_card);
      if (airCard == null) {
        id = R.id.air_card;
        break missingId;
      }
      AqiView aqiview = ViewBindings.findChildViewById(rootView, R.id.aqiview);
      if (aqiview == null) {
        id = R.id.aqiview;
        break missingId;
      }
      RecyclerView recyclerViewAqi = ViewBindings.findChildViewById(rootView, R.id.recyclerViewAqi);
      if (recyclerViewAqi == null) {
        id = R.id.recyclerViewAqi;
        break missingId;
      }
      // Taken from the root after the three children are found, so it cannot fail as a lookup;
      // only the cast can throw.
      ConstraintLayout test = (ConstraintLayout) rootView;
      return new ItemHomeAirBinding((ConstraintLayout) rootView, airCard, aqiview, recyclerViewAqi,
          test);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemHomeAirBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrarinoCardView airCard, @NonNull AqiView aqiview,
      @NonNull RecyclerView recyclerViewAqi, @NonNull ConstraintLayout test) {
    this.rootView = rootView;
    this.airCard = airCard;
    this.aqiview = aqiview;
    this.recyclerViewAqi = recyclerViewAqi;
    this.test = test;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
