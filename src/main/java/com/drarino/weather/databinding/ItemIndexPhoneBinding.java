/*
 * Gives typed access to the views of the item_index_phone layout: a LinearLayout root with a logo
 * image and four text views. Both inflate overloads inflate that layout and end in bind, which
 * also accepts a root inflated elsewhere. bind looks each child up by id in a fixed order and
 * stops at the first one it cannot find, so a returned object always holds all five children.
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

public final class ItemIndexPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind casts the root itself into this field; it is not a
   * separate child.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView lifeCategory;

  @NonNull
  public final TextView lifeLevel;

  @NonNull
  public final ImageView lifeLogo;

  @NonNull
  public final TextView lifeName;

  @NonNull
  public final TextView lifeText;

  private ItemIndexPhoneBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView lifeCategory, @NonNull TextView lifeLevel, @NonNull ImageView lifeLogo,
      @NonNull TextView lifeName, @NonNull TextView lifeText) {
    this.rootView = rootView;
    this.layout = layout;
    this.lifeCategory = lifeCategory;
    this.lifeLevel = lifeLevel;
    this.lifeLogo = lifeLogo;
    this.lifeName = lifeName;
    this.lifeText = lifeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and attaching is
    // a separate addView. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_index_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexPhoneBinding bind(@NonNull View rootView) {
    LinearLayout layout = (LinearLayout) rootView;

    int id;
    // Each step writes its id before searching, so a break leaves id naming exactly the absent
    // view. For example, a layout without life_level breaks at the second step with id =
    // R.id.life_level, and the later ids are never searched.
    missingId: {
      id = R.id.life_category;
      TextView lifeCategory = ViewBindings.findChildViewById(rootView, id);
      if (lifeCategory == null) {
        break missingId;
      }

      id = R.id.life_level;
      TextView lifeLevel = ViewBindings.findChildViewById(rootView, id);
      if (lifeLevel == null) {
        break missingId;
      }

      id = R.id.life_logo;
      ImageView lifeLogo = ViewBindings.findChildViewById(rootView, id);
      if (lifeLogo == null) {
        break missingId;
      }

      id = R.id.life_name;
      TextView lifeName = ViewBindings.findChildViewById(rootView, id);
      if (lifeName == null) {
        break missingId;
      }

      id = R.id.life_text;
      TextView lifeText = ViewBindings.findChildViewById(rootView, id);
      if (lifeText == null) {
        break missingId;
      }

      return new ItemIndexPhoneBinding((LinearLayout) rootView, layout, lifeCategory, lifeLevel,
          lifeLogo, lifeName, lifeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
