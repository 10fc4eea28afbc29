/*
 * Gives typed access to the activity_warn layout. bind finds the SwipeRefreshLayout and then the
 * RecyclerView below the LinearLayout root, and inflate creates the layout detached from any
 * parent before binding it. The private constructor sets refresh and warnList once, and they never
 * change.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

/**
 * View binding for activity_warn.
 */
public final class ActivityWarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView warnList;

  private ActivityWarnBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout refresh,
      @NonNull RecyclerView warnList) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.warnList = warnList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's own layout_ attributes are not
    // applied, and the caller attaches getRoot itself.
    return bind(inflater.inflate(R.layout.activity_warn, null, false));
  }

  @NonNull
  public static ActivityWarnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break the error message names the first
      // missing view. refresh is checked before warnList, so if both are missing only refresh is
      // reported.
      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.warn_list;
      RecyclerView warnList = ViewBindings.findChildViewById(rootView, id);
      if (warnList == null) {
        break missingId;
      }

      return new ActivityWarnBinding((LinearLayout) rootView, refresh, warnList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
