/*
 * Holds typed references to the item_life_info layout, whose root is a DrarinoCardView containing
 * four ItemLifeView children with ids dress, sport, ultraviolet and wash_car. The inflate
 * overloads inflate that layout and defer to bind. bind checks each child by id in that order and
 * either returns a complete binding or throws, naming the first child it did not find.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;
import com.drarino.weather.views.ItemLifeView;
import com.drarino.weather.widgets.DrarinoCardView;

public final class ItemLifeInfoBinding implements ViewBinding {
  @NonNull
  private final DrarinoCardView rootView;

  @NonNull
  public final ItemLifeView dress;

  /**
   * Not a separate child: bind assigns the root card cast to DrarinoCardView, so lifeCard and
   * getRoot return the same view.
   */
  @NonNull
  public final DrarinoCardView lifeCard;

  @NonNull
  public final ItemLifeView sport;

  @NonNull
  public final ItemLifeView ultraviolet;

  @NonNull
  public final ItemLifeView washCar;

  private ItemLifeInfoBinding(@NonNull DrarinoCardView rootView, @NonNull ItemLifeView dress,
      @NonNull DrarinoCardView lifeCard, @NonNull ItemLifeView sport,
      @NonNull ItemLifeView ultraviolet, @NonNull ItemLifeView washCar) {
    this.rootView = rootView;
    this.dress = dress;
    this.lifeCard = lifeCard;
    this.sport = sport;
    this.ultraviolet = ultraviolet;
    this.washCar = washCar;
  }

  @Override
  @NonNull
  public DrarinoCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLifeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLifeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent's layout params apply. The
    // attach, when requested, happens in the next step through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_life_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLifeInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dress;
      ItemLifeView dress = ViewBindings.findChildViewById(rootView, id);
      if (dress == null) {
        break missingId;
      }

      // The root cast sits between the dress and sport lookups. A root that is not a
      // DrarinoCardView throws ClassCastException here, but only after dress was found, so a
      // missing dress is reported first.
      DrarinoCardView lifeCard = (DrarinoCardView) rootView;

      id = R.id.sport;
      ItemLifeView sport = ViewBindings.findChildViewById(rootView, id);
      if (sport == null) {
        break missingId;
      }

      id = R.id.ultraviolet;
      ItemLifeView ultraviolet = ViewBindings.findChildViewById(rootView, id);
      if (ultraviolet == null) {
        break missingId;
      }

      id = R.id.wash_car;
      ItemLifeView washCar = ViewBindings.findChildViewById(rootView, id);
      if (washCar == null) {
        break missingId;
      }

      return new ItemLifeInfoBinding((DrarinoCardView) rootView, dress, lifeCard, sport, ultraviolet,
          washCar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
