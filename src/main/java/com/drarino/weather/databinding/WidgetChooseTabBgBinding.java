/*
 * Binds the widget_choose_tab_bg layout to typed fields: inflate builds the layout and passes its
 * root to bind, which finds the date and week TextViews by id and wraps them together with the
 * ConstraintLayout root.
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

public final class WidgetChooseTabBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView week;

  private WidgetChooseTabBgBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView week) {
    this.rootView = rootView;
    this.date = date;
    this.week = week;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetChooseTabBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetChooseTabBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand so that bind receives the layout's own root;
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_choose_tab_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout because of the cast on success.
   */
  @NonNull
  public static WidgetChooseTabBgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      return new WidgetChooseTabBgBinding((ConstraintLayout) rootView, date, week);
    }
    // Example: a root that has date but lacks week leaves id at R.id.week, so the exception names
    // the week resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
