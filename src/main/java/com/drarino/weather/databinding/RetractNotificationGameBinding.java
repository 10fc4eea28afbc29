/*
 * Wraps the retract_notification_game layout, whose RelativeLayout root must contain a single
 * ImageView, big_picture. The inflate overloads create the tree and hand it to bind. bind also
 * wraps a tree built elsewhere.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

public final class RetractNotificationGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child this binding exposes; bind fails rather than leave it null.
   */
  @NonNull
  public final ImageView bigPicture;

  private RetractNotificationGameBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bigPicture) {
    this.rootView = rootView;
    this.bigPicture = bigPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetractNotificationGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetractNotificationGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, and addView is used instead when requested. A
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.retract_notification_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetractNotificationGameBinding bind(@NonNull View rootView) {
    // With a single lookup, the labeled block has one exit to the error path: big_picture is
    // absent.
    int id;
    missingId: {
      id = R.id.big_picture;
      ImageView bigPicture = ViewBindings.findChildViewById(rootView, id);
      if (bigPicture == null) {
        break missingId;
      }

      // The root cast happens only after the child was found, so a missing child is reported
      // before a wrong root type would be.
      return new RetractNotificationGameBinding((RelativeLayout) rootView, bigPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
