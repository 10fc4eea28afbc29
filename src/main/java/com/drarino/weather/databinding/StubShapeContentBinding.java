/*
 * Wraps the stub_shape_content layout, a ConstraintLayout root with two plain View children,
 * circle_view and shape. Inflation goes through the inflate overloads into bind, and bind can also
 * wrap a prebuilt tree. No binding is created unless both children are found.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

public final class StubShapeContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class with this id satisfies the lookup.
   */
  @NonNull
  public final View circleView;

  @NonNull
  public final View shape;

  private StubShapeContentBinding(@NonNull ConstraintLayout rootView, @NonNull View circleView,
      @NonNull View shape) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.shape = shape;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubShapeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubShapeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; attaching, if asked, happens through
    // addView afterwards.
    View root = inflater.inflate(R.layout.stub_shape_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubShapeContentBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the value set just before that lookup: circle_view for the first
    // check, shape for the second.
    int id;
    missingId: {
      id = R.id.circle_view;
      View circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.shape;
      View shape = ViewBindings.findChildViewById(rootView, id);
      if (shape == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root of the passed tree is
      // another type.
      return new StubShapeContentBinding((ConstraintLayout) rootView, circleView, shape);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
