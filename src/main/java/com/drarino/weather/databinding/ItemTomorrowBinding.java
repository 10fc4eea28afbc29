/*
 * Wraps the item_tomorrow layout, whose root is a DrarinoCardView holding one ItemHomeWarn child.
 * inflate creates the tree and passes it to bind, which casts the root and finds the child before
 * building the binding. getRoot and the infoTomorrow field return the same view object.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;
import com.drarino.weather.views.ItemHomeWarn;
import com.drarino.weather.widgets.DrarinoCardView;

public final class ItemTomorrowBinding implements ViewBinding {
  @NonNull
  private final DrarinoCardView rootView;

  @NonNull
  public final DrarinoCardView infoTomorrow;

  @NonNull
  public final ItemHomeWarn itemHomeWarn;

  private ItemTomorrowBinding(@NonNull DrarinoCardView rootView, @NonNull DrarinoCardView infoTomorrow,
      @NonNull ItemHomeWarn itemHomeWarn) {
    this.rootView = rootView;
    this.infoTomorrow = infoTomorrow;
    this.itemHomeWarn = itemHomeWarn;
  }

  @Override
  @NonNull
  public DrarinoCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTomorrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTomorrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the add can be done conditionally below. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_tomorrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTomorrowBinding bind(@NonNull View rootView) {
    // The root must be an DrarinoCardView. This cast throws ClassCastException before the
    // itemHomeWarn lookup is tried.
    DrarinoCardView infoTomorrow = (DrarinoCardView) rootView;

    int id;
    missingId: {
      // There is only one lookup, so a failure here always reports R.id.itemHomeWarn in the
      // exception message.
      id = R.id.itemHomeWarn;
      ItemHomeWarn itemHomeWarn = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeWarn == null) {
        break missingId;
      }

      return new ItemTomorrowBinding((DrarinoCardView) rootView, infoTomorrow, itemHomeWarn);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
