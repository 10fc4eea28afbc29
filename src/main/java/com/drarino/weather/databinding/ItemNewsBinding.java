/*
 * Binds the item_news layout, whose root is a DrarinoCardView holding a news image, a title and a
 * subtitle. Both inflate overloads inflate the layout and pass its root to bind, which also serves
 * roots inflated elsewhere. bind looks the three children up by id in the order image, subtitle,
 * title, and returns a binding only when all three are found.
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

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final DrarinoCardView rootView;

  /**
   * Same view as the root under a second name; bind fills it from the cast root, not from a child
   * lookup.
   */
  @NonNull
  public final DrarinoCardView infoNews;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemNewsBinding(@NonNull DrarinoCardView rootView, @NonNull DrarinoCardView infoNews,
      @NonNull ImageView newsImage, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.infoNews = infoNews;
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
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. Attaching is a separate step that
    // calls addView on parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    DrarinoCardView infoNews = (DrarinoCardView) rootView;

    int id;
    missingId: {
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

      return new ItemNewsBinding((DrarinoCardView) rootView, infoNews, newsImage, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
