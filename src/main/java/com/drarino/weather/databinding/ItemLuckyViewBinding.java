/*
 * Exposes the item_lucky_view layout through final fields: a CardView root with a name text and a
 * ViewStub called rightContentStub. The inflate overloads inflate and optionally attach the root,
 * then call bind. bind looks up name, then the stub, by id and throws on the first one it cannot
 * find.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

public final class ItemLuckyViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView name;

  /**
   * Held as an unexpanded ViewStub; bind does not inflate it, so whatever content it holds is
   * absent until a caller inflates the stub.
   */
  @NonNull
  public final ViewStub rightContentStub;

  private ItemLuckyViewBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView name, @NonNull ViewStub rightContentStub) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.name = name;
    this.rightContentStub = rightContentStub;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lucky_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckyViewBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a CardView fails with
    // ClassCastException before any missing children are checked. cardView is that same root
    // object.
    CardView cardView = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rightContentStub;
      ViewStub rightContentStub = ViewBindings.findChildViewById(rootView, id);
      if (rightContentStub == null) {
        break missingId;
      }

      return new ItemLuckyViewBinding((CardView) rootView, cardView, name, rightContentStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
