/*
 * Binding for fragment_life, whose whole layout is a single RecyclerView. bind does no id lookup
 * and exposes the root twice, as getRoot and as lifeView.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarino.weather.R;

public final class FragmentLifeBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView lifeView;

  private FragmentLifeBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView lifeView) {
    this.rootView = rootView;
    this.lifeView = lifeView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLifeBinding bind(@NonNull View rootView) {
    // No child lookup exists to catch a bad root, so null is rejected explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // lifeView is the root itself, so both references point at one object. A root that is not a
    // RecyclerView throws ClassCastException.
    RecyclerView lifeView = (RecyclerView) rootView;

    return new FragmentLifeBinding((RecyclerView) rootView, lifeView);
  }
}
