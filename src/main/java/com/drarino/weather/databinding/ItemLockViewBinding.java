/*
 * Gives field access to the item_lock_view layout: a LinearLayout root with two images,
 * animation_lock and lock_icon. Both inflate overloads end in bind, which fills the fields from
 * the root's descendants. bind throws when a required id is absent, so callers get either a full
 * binding or an exception.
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

public final class ItemLockViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView animationLock;

  /**
   * Points at the root itself; bind casts rootView into this field, so layout and getRoot refer to
   * one view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView lockIcon;

  private ItemLockViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView animationLock,
      @NonNull LinearLayout layout, @NonNull ImageView lockIcon) {
    this.rootView = rootView;
    this.animationLock = animationLock;
    this.layout = layout;
    this.lockIcon = lockIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lock_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animation_lock;
      ImageView animationLock = ViewBindings.findChildViewById(rootView, id);
      if (animationLock == null) {
        break missingId;
      }

      // The root cast comes after animation_lock is found and before lock_icon is looked up. A
      // wrong root type therefore surfaces as ClassCastException only when the first image exists.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      return new ItemLockViewBinding((LinearLayout) rootView, animationLock, layout, lockIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
