/*
 * Binds the notification_warn layout, a RelativeLayout root holding an app icon, a warning icon
 * and six text views: close, sure, title, and the warning title, level and description. Both
 * inflate overloads build the tree and hand the root to bind. bind looks up the children in field
 * order and aborts at the first missing one with a NullPointerException carrying its resource
 * name. A binding is built only when all eight children resolve. The layout field is the root
 * itself, so it matches getRoot.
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

public final class NotificationWarnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView close;

  @NonNull
  public final ImageView iconWarn;

  /**
   * The root, not a child, so it is the same object as the one getRoot returns.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView warnDes;

  @NonNull
  public final TextView warnLevel;

  @NonNull
  public final TextView warnTitle;

  /**
   * Private and called only from bind, so callers cannot build a binding with null views.
   */
  private NotificationWarnBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView close, @NonNull ImageView iconWarn, @NonNull RelativeLayout layout,
      @NonNull TextView sure, @NonNull TextView title, @NonNull TextView warnDes,
      @NonNull TextView warnLevel, @NonNull TextView warnTitle) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.close = close;
    this.iconWarn = iconWarn;
    this.layout = layout;
    this.sure = sure;
    this.title = title;
    this.warnDes = warnDes;
    this.warnLevel = warnLevel;
    this.warnTitle = warnTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout parameters
    // while leaving the add to the branch below.
    View root = inflater.inflate(R.layout.notification_warn, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; null here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationWarnBinding bind(@NonNull View rootView) {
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

      id = R.id.icon_warn;
      ImageView iconWarn = ViewBindings.findChildViewById(rootView, id);
      if (iconWarn == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a RelativeLayout, after app_icon, close
      // and icon_warn have been found.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.warn_des;
      TextView warnDes = ViewBindings.findChildViewById(rootView, id);
      if (warnDes == null) {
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

      // Both casts of the root yield one object, shared by rootView and layout.
      return new NotificationWarnBinding((RelativeLayout) rootView, appIcon, close, iconWarn,
          layout, sure, title, warnDes, warnLevel, warnTitle);
    }
    // id keeps the failing lookup's ID. If warn_des exists but warn_level does not, the message
    // names warn_level in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
