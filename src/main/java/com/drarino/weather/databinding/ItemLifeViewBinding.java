/*
 * Wraps the item_life_view layout: a LinearLayout root with an icon image and two text views for a
 * name and an info line. inflate creates the layout, optionally adds it to a parent, and hands it
 * to bind. bind resolves the children by id in the order icon, info, name, and either builds the
 * binding or throws for the first one absent.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

public final class ItemLifeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lifeIcon;

  @NonNull
  public final TextView lifeInfo;

  @NonNull
  public final TextView lifeName;

  private ItemLifeViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView lifeIcon,
      @NonNull TextView lifeInfo, @NonNull TextView lifeName) {
    this.rootView = rootView;
    this.lifeIcon = lifeIcon;
    this.lifeInfo = lifeInfo;
    this.lifeName = lifeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLifeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLifeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Through the single-argument overload, parent is null and nothing is attached, so no parent
    // supplies layout params for the inflated root.
    View root = inflater.inflate(R.layout.item_life_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLifeViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id already
    // set to the failing view's id.
    missingId: {
      id = R.id.life_icon;
      ImageView lifeIcon = ViewBindings.findChildViewById(rootView, id);
      if (lifeIcon == null) {
        break missingId;
      }

      id = R.id.life_info;
      TextView lifeInfo = ViewBindings.findChildViewById(rootView, id);
      if (lifeInfo == null) {
        break missingId;
      }

      id = R.id.life_name;
      TextView lifeName = ViewBindings.findChildViewById(rootView, id);
      if (lifeName == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found. A root that is not a LinearLayout
      // therefore throws ClassCastException rather than the missing-view error.
      return new ItemLifeViewBinding((LinearLayout) rootView, lifeIcon, lifeInfo, lifeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
