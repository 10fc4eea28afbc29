/*
 * Wraps the stub_view_content layout, a ConstraintLayout root with a plain View, circle_view, and
 * two ImageViews, image and image_star. The inflate overloads inflate the tree and call bind. bind
 * checks the three children in a fixed order and builds the binding only when all exist.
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

public final class StubViewContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View circleView;

  /**
   * Both image fields come from separate ids, image and image_star, so each must be present on its
   * own.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageStar;

  private StubViewContentBinding(@NonNull ConstraintLayout rootView, @NonNull View circleView,
      @NonNull ImageView image, @NonNull ImageView imageStar) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.image = image;
    this.imageStar = imageStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubViewContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML have no container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView call so the inflater uses the parent only for layout
    // params.
    View root = inflater.inflate(R.layout.stub_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubViewContentBinding bind(@NonNull View rootView) {
    // Order of checks: circle_view, image, image_star. For example, a tree with circle_view and
    // image_star but no image breaks at the second check, and the message names image.
    int id;
    missingId: {
      id = R.id.circle_view;
      View circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_star;
      ImageView imageStar = ViewBindings.findChildViewById(rootView, id);
      if (imageStar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after the three lookups and fails with ClassCastException
      // on a different root type.
      return new StubViewContentBinding((ConstraintLayout) rootView, circleView, image, imageStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
