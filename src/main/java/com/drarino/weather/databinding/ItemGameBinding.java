/*
 * Binds the item_game layout, whose root is a CardView holding a FrameLayout background and a
 * TextView title. inflate delegates to bind, which checks both children and exposes the root
 * twice, as rootView and as gameItem.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

public final class ItemGameBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final CardView gameItem;

  @NonNull
  public final TextView title;

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must be non-null. The root is inflated unattached and
   * then added, so the later bind works on it either way.
   */
  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Checked before title, so a layout missing both reports background.
      FrameLayout background = ViewBindings.findChildViewById(rootView, R.id.background);
      if (background == null) {
        id = R.id.background;
        break missingId;
      }
      // gameItem is the root itself rather than a lookup, so it needs no null check and is the
      // same object getRoot returns. The cast throws ClassCastException if the root is not a
      // CardView.
      CardView gameItem = (CardView) rootView;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      return new ItemGameBinding((CardView) rootView, background, gameItem, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ItemGameBinding(@NonNull CardView rootView, @NonNull FrameLayout background,
      @NonNull CardView gameItem, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.gameItem = gameItem;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
