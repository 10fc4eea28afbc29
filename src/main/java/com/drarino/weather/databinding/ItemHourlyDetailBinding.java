/*
 * Binds the item_hourly_detail layout, which exposes no child views by id, so the binding holds
 * only its LinearLayout root. inflate creates the tree, and bind wraps it after a null check and a
 * cast, with no lookups that could fail.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarino.weather.R;

public final class ItemHourlyDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemHourlyDetailBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHourlyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHourlyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_hourly_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHourlyDetailBinding bind(@NonNull View rootView) {
        // A null root is rejected here with a NullPointerException whose message is rootView,
        // before the cast below is reached; a root that is not a LinearLayout still throws
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemHourlyDetailBinding((LinearLayout) rootView);
    }
}
