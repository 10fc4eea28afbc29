/*
 * Binds the index_choose_tab_bg layout, a ConstraintLayout root that must contain the date
 * TextView. inflate builds it with no parent, and bind looks up the TextView and fails with a
 * NullPointerException naming the id if it is absent.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

/**
 * View binding for index_choose_tab_bg.
 */
public final class IndexChooseTabBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  private IndexChooseTabBgBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date) {
    this.rootView = rootView;
    this.date = date;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexChooseTabBgBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.index_choose_tab_bg, null, false));
  }

  @NonNull
  public static IndexChooseTabBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException.
      return new IndexChooseTabBgBinding((ConstraintLayout) rootView, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
