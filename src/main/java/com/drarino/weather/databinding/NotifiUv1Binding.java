/*
 * Wraps the notifi_uv_1 layout: a RelativeLayout root with an icon ImageView and sure and text
 * TextViews. inflate builds the tree, and bind resolves the children and keeps them with the root
 * in final fields. The public layout field is the root itself, and any missing child ends binding
 * with a NullPointerException naming its ID.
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

public final class NotifiUv1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView text;

  private NotifiUv1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout layout, @NonNull TextView sure, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.layout = layout;
    this.sure = sure;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifiUv1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifiUv1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here and the add is done below, so a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.notifi_uv_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifiUv1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root cast sits between lookups. A missing icon is reported before a wrong root type,
      // and a wrong root type is reported before a missing sure or text.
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

      return new NotifiUv1Binding((RelativeLayout) rootView, icon, layout, sure, text);
    }
    // id holds the ID of the lookup that failed. For example, it is R.id.sure if icon was found
    // but sure was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
