/*
 * Wraps the item_star_chart layout, whose root is a CardView. inflate creates the tree and calls
 * bind, which looks up the layout, name, star_layout and sub_name children in that order and keeps
 * them in final fields. The constructor is private, so every instance comes from bind with all
 * four views present.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

public final class ItemStarChartBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView starLayout;

  @NonNull
  public final TextView subName;

  private ItemStarChartBinding(@NonNull CardView rootView, @NonNull ConstraintLayout layout,
      @NonNull TextView name, @NonNull ImageView starLayout, @NonNull TextView subName) {
    this.rootView = rootView;
    this.layout = layout;
    this.name = name;
    this.starLayout = starLayout;
    this.subName = subName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout parameters here. The view is attached afterwards by
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_star_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarChartBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup returns null, the break skips the constructor and id still names that view. For
    // example, id is R.id.name when the layout child exists but name does not.
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.star_layout;
      ImageView starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.sub_name;
      TextView subName = ViewBindings.findChildViewById(rootView, id);
      if (subName == null) {
        break missingId;
      }

      // The root is cast to CardView only after all four children are found, so a missing child is
      // reported before a wrong root type.
      return new ItemStarChartBinding((CardView) rootView, layout, name, starLayout, subName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
