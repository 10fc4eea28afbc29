/*
 * Wraps the item_warn layout: a DrarinoCardView root with one ItemHomeWarn child, exposed as the
 * tomorrow field. inflate builds the views and calls bind, which casts the root and finds the
 * child by R.id.tomorrow. bind then returns the binding, or throws if the child is absent.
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

public final class ItemWarnBinding implements ViewBinding {
  @NonNull
  private final DrarinoCardView rootView;

  @NonNull
  public final DrarinoCardView infoTomorrow;

  @NonNull
  public final ItemHomeWarn tomorrow;

  private ItemWarnBinding(@NonNull DrarinoCardView rootView, @NonNull DrarinoCardView infoTomorrow,
      @NonNull ItemHomeWarn tomorrow) {
    this.rootView = rootView;
    this.infoTomorrow = infoTomorrow;
    this.tomorrow = tomorrow;
  }

  @Override
  @NonNull
  public DrarinoCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflation never attaches the view itself; the optional attach is
    // the addView call below.
    View root = inflater.inflate(R.layout.item_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarnBinding bind(@NonNull View rootView) {
    // The root must be an DrarinoCardView, or this cast throws before the tomorrow lookup.
    DrarinoCardView infoTomorrow = (DrarinoCardView) rootView;

    int id;
    // A null lookup breaks out of this block with id set to R.id.tomorrow, which the code after
    // the block resolves to a resource name for the NullPointerException.
    missingId: {
      id = R.id.tomorrow;
      ItemHomeWarn tomorrow = ViewBindings.findChildViewById(rootView, id);
      if (tomorrow == null) {
        break missingId;
      }

      return new ItemWarnBinding((DrarinoCardView) rootView, infoTomorrow, tomorrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
