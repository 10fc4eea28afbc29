/*
 * Holds typed references to the views of the opera_dialog layout: a LinearLayout root with a title
 * TextView and a button row holding negative and positive Buttons. Both inflate overloads end in
 * bind, and bind is also the entry point for a tree that is already inflated. bind looks up each
 * required child and builds the instance only when all four are found. The fields are final and
 * set once in the private constructor, so a binding keeps pointing at the tree it was built from.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

public final class OperaDialogBinding implements ViewBinding {
  /**
   * Same object that bind received; the cast to LinearLayout in bind fails with ClassCastException
   * if the layout root is any other type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout operaDialogButtonLayout;

  @NonNull
  public final Button operaDialogButtonNegative;

  @NonNull
  public final Button operaDialogButtonPositive;

  @NonNull
  public final TextView operaDialogTitle;

  private OperaDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout operaDialogButtonLayout, @NonNull Button operaDialogButtonNegative,
      @NonNull Button operaDialogButtonPositive, @NonNull TextView operaDialogTitle) {
    this.rootView = rootView;
    this.operaDialogButtonLayout = operaDialogButtonLayout;
    this.operaDialogButtonNegative = operaDialogButtonNegative;
    this.operaDialogButtonPositive = operaDialogButtonPositive;
    this.operaDialogTitle = operaDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is forced off
    // here and done by hand below. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.opera_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperaDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view.
    // The checks run in this order: button layout, negative, positive, title.
    int id;
    missingId: {
      id = R.id.opera_dialog_button_layout;
      LinearLayout operaDialogButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (operaDialogButtonLayout == null) {
        break missingId;
      }

      id = R.id.opera_dialog_button_negative;
      Button operaDialogButtonNegative = ViewBindings.findChildViewById(rootView, id);
      if (operaDialogButtonNegative == null) {
        break missingId;
      }

      id = R.id.opera_dialog_button_positive;
      Button operaDialogButtonPositive = ViewBindings.findChildViewById(rootView, id);
      if (operaDialogButtonPositive == null) {
        break missingId;
      }

      id = R.id.opera_dialog_title;
      TextView operaDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (operaDialogTitle == null) {
        break missingId;
      }

      return new OperaDialogBinding((LinearLayout) rootView, operaDialogButtonLayout,
          operaDialogButtonNegative, operaDialogButtonPositive, operaDialogTitle);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
