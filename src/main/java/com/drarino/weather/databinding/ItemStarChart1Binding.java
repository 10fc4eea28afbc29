/*
 * Wraps the item_star_chart1 layout. inflate builds the view tree and hands it to bind, which
 * casts the root to ConstraintLayout, finds the star and star_bg image views, and stores them in
 * final fields. The root is exposed twice, through getRoot and through the public layout field,
 * and both point at the same object.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

public final class ItemStarChart1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView star;

  @NonNull
  public final ImageView starBg;

  @NonNull
  public static ItemStarChart1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarChart1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from the
    // parent without adding the view to it. The add happens below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_star_chart1, parent, false);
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

  private ItemStarChart1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView star, @NonNull ImageView starBg) {
    this.rootView = rootView;
    this.layout = layout;
    this.star = star;
    this.starBg = starBg;
  }

  @NonNull
  public static ItemStarChart1Binding bind(@NonNull View rootView) {
    // The cast comes first, so a root of another type fails with ClassCastException before any
    // child lookup.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    int id;
    // Each failed lookup breaks out with id still holding that view's ID, so the exception below
    // names the first view not found, checking star before star_bg.
    missingId: {
      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.star_bg;
      ImageView starBg = ViewBindings.findChildViewById(rootView, id);
      if (starBg == null) {
        break missingId;
      }

      return new ItemStarChart1Binding((ConstraintLayout) rootView, layout, star, starBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
