/*
 * Binds the notification_warn_retract layout, which keeps only the warning icon, warning level and
 * warning title on a RelativeLayout root. The inflate overloads produce the tree and pass it to
 * bind. bind finds the three children in order and returns a binding only when every one is
 * present. There is no layout, close or sure field; the root is reached through getRoot.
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

public final class NotificationWarnRetractBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconWarn;

  @NonNull
  public final TextView warnLevel;

  @NonNull
  public final TextView warnTitle;

  /**
   * Only bind calls this, after all three views have been found non-null.
   */
  private NotificationWarnRetractBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconWarn, @NonNull TextView warnLevel, @NonNull TextView warnTitle) {
    this.rootView = rootView;
    this.iconWarn = iconWarn;
    this.warnLevel = warnLevel;
    this.warnTitle = warnTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationWarnRetractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationWarnRetractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the root is added to parent only by the explicit call below.
    View root = inflater.inflate(R.layout.notification_warn_retract, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationWarnRetractBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.icon_warn;
      ImageView iconWarn = ViewBindings.findChildViewById(rootView, id);
      if (iconWarn == null) {
        break missingId;
      }

      id = R.id.warn_level;
      TextView warnLevel = ViewBindings.findChildViewById(rootView, id);
      if (warnLevel == null) {
        break missingId;
      }

      id = R.id.warn_title;
      TextView warnTitle = ViewBindings.findChildViewById(rootView, id);
      if (warnTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root of another type throws
      // ClassCastException here.
      return new NotificationWarnRetractBinding((RelativeLayout) rootView, iconWarn, warnLevel,
          warnTitle);
    }
    // If warn_level and warn_title are both missing, id is warn_level, because its failed lookup
    // left the block first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
