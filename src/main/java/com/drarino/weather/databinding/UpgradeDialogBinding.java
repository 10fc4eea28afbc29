/*
 * Wraps the upgrade_dialog layout, a LinearLayout root with two ImageViews, close and upgrade.
 * Callers reach bind either through the inflate overloads or directly with an existing tree. bind
 * requires both ImageViews before building the binding.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

public final class UpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so its absence is reported ahead of upgrade's.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView upgrade;

  private UpgradeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull ImageView upgrade) {
    this.rootView = rootView;
    this.close = close;
    this.upgrade = upgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrowed to LinearLayout so callers need no cast to use the root.
    return rootView;
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; adding the root to it happens below, and throws
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.upgrade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error path can report exactly which view broke the
    // chain.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.upgrade;
      ImageView upgrade = ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      return new UpgradeDialogBinding((LinearLayout) rootView, close, upgrade);
    }
    // Reached only after a break from the labeled block; the successful path returns from inside
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
