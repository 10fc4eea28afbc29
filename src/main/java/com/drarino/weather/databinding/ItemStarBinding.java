/*
 * Binds the item_star layout: a DrarinoCardView root holding a news image, a title, a subtitle and
 * a "more" image with its own label text. The inflate overloads inflate the layout, attach it when
 * asked, and hand the root to bind. bind casts the root first, then finds the five children by id
 * in the order more, more_text, news_image, sub_title, title. A binding is returned only when all
 * five exist; otherwise a NullPointerException names the first one missing.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;
import com.drarino.weather.widgets.DrarinoCardView;

public final class ItemStarBinding implements ViewBinding {
  @NonNull
  private final DrarinoCardView rootView;

  /**
   * Refers to the root card itself, not to a child; getRoot returns the same object.
   */
  @NonNull
  public final DrarinoCardView infoNews;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemStarBinding(@NonNull DrarinoCardView rootView, @NonNull DrarinoCardView infoNews,
      @NonNull ImageView more, @NonNull TextView moreText, @NonNull ImageView newsImage,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.infoNews = infoNews;
    this.more = more;
    this.moreText = moreText;
    this.newsImage = newsImage;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public DrarinoCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent, when given, supplies only layout params.
    // Attaching is done by addView in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type throws ClassCastException even
    // when all children are present.
    DrarinoCardView infoNews = (DrarinoCardView) rootView;

    int id;
    missingId: {
      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.news_image;
      ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemStarBinding((DrarinoCardView) rootView, infoNews, more, moreText, newsImage,
          subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
