/*
 * Wraps the item_constrllation layout so callers get its root ConstraintLayout and its single
 * child, an ItemFortuneView, as typed fields instead of looking them up by id. Both inflate
 * overloads end in bind, which resolves the child once and throws if it is absent. A built binding
 * therefore holds non-null views.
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
import com.drarino.weather.views.ItemFortuneView;

public final class ItemConstrllationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemFortuneView fortuneView;

  @NonNull
  public static ItemConstrllationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, then adds the root
   * itself when asked. attachToParent true needs a non-null parent, since parent.addView would
   * otherwise throw.
   */
  @NonNull
  public static ItemConstrllationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_constrllation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConstrllationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      ItemFortuneView fortuneView = ViewBindings.findChildViewById(rootView, R.id.fortune_view);
      if (fortuneView == null) {
        id = R.id.fortune_view;
        break missingId;
      }
      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when the
      // child was found.
      return new ItemConstrllationBinding((ConstraintLayout) rootView, fortuneView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemConstrllationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemFortuneView fortuneView) {
    this.rootView = rootView;
    this.fortuneView = fortuneView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
