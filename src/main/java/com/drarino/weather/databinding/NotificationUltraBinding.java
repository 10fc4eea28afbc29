/*
 * Binds the notification_ultra layout, a RelativeLayout root holding an app icon, a second icon
 * and four text views: close, sure, text and title. Both inflate overloads build the tree and
 * defer to bind. bind resolves each child in field order, treats the root itself as the layout
 * field, and constructs the binding only after every lookup succeeds. If any lookup fails, bind
 * throws a NullPointerException naming that view's resource, so no partly filled binding ever
 * exists.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

public final class NotificationUltraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView close;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView; only the root's type is checked, not any child with a layout ID.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, with every argument already known non-null.
   */
  private NotificationUltraBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView close, @NonNull ImageView icon, @NonNull RelativeLayout layout,
      @NonNull TextView sure, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.close = close;
    this.icon = icon;
    this.layout = layout;
    this.sure = sure;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationUltraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationUltraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false gives the root layout parameters suited to parent without
    // adding it yet.
    View root = inflater.inflate(R.layout.notification_ultra, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationUltraBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // A root of another view type throws ClassCastException here, once app_icon, close and icon
      // have been found.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and layout come from the same cast root, so they are one object.
      return new NotificationUltraBinding((RelativeLayout) rootView, appIcon, close, icon, layout,
          sure, text, title);
    }
    // id names the first lookup that returned null. With icon absent, the message reports icon
    // even if sure, text and title are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
