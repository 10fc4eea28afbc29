/*
 * Binding for fragment_constellation: a ConstraintLayout root with a recycler view and a
 * loading-error image. The inflate overloads create the tree and defer to bind. bind requires both
 * children, checks the recycler first, and throws naming the first one absent.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

public final class FragmentConstellationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView constellationView;

  @NonNull
  public final ImageView loadingError;

  private FragmentConstellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView constellationView, @NonNull ImageView loadingError) {
    this.rootView = rootView;
    this.constellationView = constellationView;
    this.loadingError = loadingError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConstellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Whether the root joins it is decided by
    // attachToParent just below.
    View root = inflater.inflate(R.layout.fragment_constellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConstellationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.constellation_view;
      RecyclerView constellationView = ViewBindings.findChildViewById(rootView, id);
      if (constellationView == null) {
        break missingId;
      }

      // This is reached only when constellation_view was found. If loading_error is missing, id
      // now names it and the constructor below is skipped.
      id = R.id.loading_error;
      ImageView loadingError = ViewBindings.findChildViewById(rootView, id);
      if (loadingError == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; another type throws
      // ClassCastException.
      return new FragmentConstellationBinding((ConstraintLayout) rootView, constellationView,
          loadingError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
