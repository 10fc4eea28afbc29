/*
 * Binds the item_fortune_view layout: a ConstraintLayout root with a CardView, an ImageView, a
 * TextView, a ScaleRatingBar, a JustifyTextView, a ConstraintLayout and a plain View. bind is the
 * single place that resolves these seven children, and both inflate overloads funnel into it. The
 * private constructor only stores what bind found. Any missing child aborts the whole binding, so
 * callers never see a partly filled instance.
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
import com.drarino.weather.views.JustifyTextView;
import com.willy.ratingbar.ScaleRatingBar;

public final class ItemFortuneViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final ScaleRatingBar rattingbar;

  /**
   * The lookup's generic return is cast to JustifyTextView on assignment, so a different view
   * class under id text fails with ClassCastException at runtime.
   */
  @NonNull
  public final JustifyTextView text;

  @NonNull
  public final ConstraintLayout title;

  /**
   * Typed as plain View, so any view class under id view satisfies bind.
   */
  @NonNull
  public final View view;

  @NonNull
  public static ItemFortuneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFortuneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the root's layout params are built for that
    // container type.
    View root = inflater.inflate(R.layout.item_fortune_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFortuneViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Seven lookups run top to bottom. A miss at the fifth, id text, leaves id set to R.id.text
    // and skips title and view entirely.
    missingId: {
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
      if (cardView == null) {
        id = R.id.card_view;
        break missingId;
      }
      ImageView imageBg = ViewBindings.findChildViewById(rootView, R.id.image_bg);
      if (imageBg == null) {
        id = R.id.image_bg;
        break missingId;
      }
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }
      ScaleRatingBar rattingbar = ViewBindings.findChildViewById(rootView, R.id.rattingbar);
      if (rattingbar == null) {
        id = R.id.rattingbar;
        break missingId;
      }
      JustifyTextView text = ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        id = R.id.text;
        break missingId;
      }
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      View view = ViewBindings.findChildViewById(rootView, R.id.view);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }
      return new ItemFortuneViewBinding((ConstraintLayout) rootView, cardView, imageBg, name,
          rattingbar, text, title, view);
    }
    // Reached only through a break, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemFortuneViewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageBg, @NonNull TextView name, @NonNull ScaleRatingBar rattingbar,
      @NonNull JustifyTextView text, @NonNull ConstraintLayout title, @NonNull View view) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageBg = imageBg;
    this.name = name;
    this.rattingbar = rattingbar;
    this.text = text;
    this.title = title;
    this.view = view;
  }

  /**
   * Same ConstraintLayout instance that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
