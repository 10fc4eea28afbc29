/*
 * Binding for the constellation_chart layout, holding three horoscope text views and an image
 * under a ConstraintLayout root. Inflation goes through bind, which resolves the four children in
 * a fixed order and builds the holder only once all are found. The first one missing aborts
 * binding with an exception naming its id.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

public final class ConstellationChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView horoscopeText;

  @NonNull
  public final TextView horoscopeText2;

  @NonNull
  public final TextView horoscopeText3;

  @NonNull
  public final ImageView image;

  private ConstellationChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView horoscopeText, @NonNull TextView horoscopeText2,
      @NonNull TextView horoscopeText3, @NonNull ImageView image) {
    this.rootView = rootView;
    this.horoscopeText = horoscopeText;
    this.horoscopeText2 = horoscopeText2;
    this.horoscopeText3 = horoscopeText3;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstellationChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstellationChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here. Attaching happens separately
    // below, so the tree exists fully before it joins the parent.
    View root = inflater.inflate(R.layout.constellation_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstellationChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so a break leaves the failing id behind. For example,
    // if horoscope_text and horoscope_text2 are found but horoscope_text3 is not, id is
    // horoscope_text3 and the image is never looked up.
    missingId: {
      id = R.id.horoscope_text;
      TextView horoscopeText = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeText == null) {
        break missingId;
      }

      id = R.id.horoscope_text2;
      TextView horoscopeText2 = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeText2 == null) {
        break missingId;
      }

      id = R.id.horoscope_text3;
      TextView horoscopeText3 = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeText3 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ConstellationChartBinding((ConstraintLayout) rootView, horoscopeText,
          horoscopeText2, horoscopeText3, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
