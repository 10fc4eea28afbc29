/*
 * Wraps the stub_text_content layout, a ConstraintLayout root holding a View, circle_view, and a
 * TextView, text. Both inflate overloads pass the new tree to bind. bind requires both children
 * and throws otherwise, so a returned binding never has null fields.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

public final class StubTextContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only View is required here, unlike text, which must be a TextView to match the field type.
   */
  @NonNull
  public final View circleView;

  @NonNull
  public final TextView text;

  private StubTextContentBinding(@NonNull ConstraintLayout rootView, @NonNull View circleView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubTextContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false and then calling addView gives the same attachment the flag would,
    // with the parent also used for layout params.
    View root = inflater.inflate(R.layout.stub_text_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubTextContentBinding bind(@NonNull View rootView) {
    // circle_view is checked before text. A tree missing both reports circle_view, because the
    // first failed check breaks out at once.
    int id;
    missingId: {
      id = R.id.circle_view;
      View circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new StubTextContentBinding((ConstraintLayout) rootView, circleView, text);
    }
    // getResourceName converts the failing id into its name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
