/*
 * Binds the notification_tomorrow_retract layout: the app icon, the notifi image, the now icon and
 * the title, with no close, sure or card-text views. Both inflate overloads produce the view tree
 * and pass its root to bind, which looks up the four children in order and only then calls the
 * private constructor. There is no layout field, so the root is reachable only through getRoot.
 * When a child is absent, bind throws a NullPointerException naming the first absent one.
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

public final class NotificationTomorrowRetractBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView notifi;

  @NonNull
  public final ImageView nowIcon;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, with all four child views already confirmed non-null.
   */
  private NotificationTomorrowRetractBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appIcon, @NonNull ImageView notifi, @NonNull ImageView nowIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.notifi = notifi;
    this.nowIcon = nowIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTomorrowRetractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTomorrowRetractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the optional add below is the only way the root joins
    // parent.
    View root = inflater.inflate(R.layout.notification_tomorrow_retract, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTomorrowRetractBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.notifi;
      ImageView notifi = ViewBindings.findChildViewById(rootView, id);
      if (notifi == null) {
        break missingId;
      }

      id = R.id.now_icon;
      ImageView nowIcon = ViewBindings.findChildViewById(rootView, id);
      if (nowIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Here is the only cast of the root, after all four lookups; a root that is not a
      // RelativeLayout throws ClassCastException.
      return new NotificationTomorrowRetractBinding((RelativeLayout) rootView, appIcon, notifi,
          nowIcon, title);
    }
    // For a root missing both now_icon and title, id is now_icon, because that lookup comes first
    // and ends the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
