/*
 * Binding for exit_dialog: a RelativeLayout root holding an ad container card, negative and
 * positive buttons, two title text views and an inner ConstraintLayout. Both inflate overloads end
 * in bind, which looks up the six children in declaration order. It stops at the first missing one
 * and reports it, so a constructed binding has every field set.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;
import com.drarino.weather.widgets.DrarinoCardView;

public final class ExitDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DrarinoCardView adContainer;

  @NonNull
  public final Button operaDialogButtonNegative;

  @NonNull
  public final Button operaDialogButtonPositive;

  @NonNull
  public final TextView operaDialogTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout view1;

  private ExitDialogBinding(@NonNull RelativeLayout rootView, @NonNull DrarinoCardView adContainer,
      @NonNull Button operaDialogButtonNegative, @NonNull Button operaDialogButtonPositive,
      @NonNull TextView operaDialogTitle, @NonNull TextView title,
      @NonNull ConstraintLayout view1) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.operaDialogButtonNegative = operaDialogButtonNegative;
    this.operaDialogButtonPositive = operaDialogButtonPositive;
    this.operaDialogTitle = operaDialogTitle;
    this.title = title;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at this step. addView runs afterwards and only on
    // request, and calling it with a null parent and a true flag throws.
    View root = inflater.inflate(R.layout.exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If ad_container and both buttons resolve but opera_dialog_title does not, the break leaves
    // id set to opera_dialog_title. The title and view1 lookups are then skipped, and the
    // exception names that id.
    missingId: {
      id = R.id.ad_container;
      // The lookup's generic return type is taken from this variable. A view with this id but of
      // another class therefore throws ClassCastException here instead of reaching the null
      // branch.
      DrarinoCardView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view1;
      ConstraintLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ExitDialogBinding((RelativeLayout) rootView, adContainer,
          operaDialogButtonNegative, operaDialogButtonPositive, operaDialogTitle, title, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
