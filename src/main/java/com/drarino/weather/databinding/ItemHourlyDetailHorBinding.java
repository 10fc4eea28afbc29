/*
 * Wraps the item_hourly_detail_hor layout, whose ScrollView root is the only view the binding
 * holds, since no child is bound by id. inflate builds the tree, and bind checks the root for null
 * and casts it, so building a binding fails only on a null or wrongly typed root.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarino.weather.R;

public final class ItemHourlyDetailHorBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    private ItemHourlyDetailHorBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHourlyDetailHorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHourlyDetailHorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view; the addView below does that
        // when attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_hourly_detail_hor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHourlyDetailHorBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ScrollView throws ClassCastException here, after the null check has
        // passed.
        return new ItemHourlyDetailHorBinding((ScrollView) rootView);
    }
}
