/*
 * Binds the item_home_view layout, a LinearLayout root holding one ImageView and two TextViews,
 * into typed public fields. inflate builds the view tree and hands it to bind. bind looks up
 * item_image, item_info and item_name in that order and only then calls the private constructor.
 * The first id that cannot be found stops bind with a NullPointerException naming it, so a binding
 * that was returned has every field set.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;

public final class ItemHomeViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final TextView itemInfo;

    @NonNull
    public final TextView itemName;

    private ItemHomeViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemImage,
                                @NonNull TextView itemInfo, @NonNull TextView itemName) {
        this.rootView = rootView;
        this.itemImage = itemImage;
        this.itemInfo = itemInfo;
        this.itemName = itemName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately gives the child the parent's layout
        // parameters even when it is not attached; with attachToParent true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.item_home_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.item_image;
            // findChildViewById searches the views beneath the root, not the root itself. Its
            // result is cast to ImageView on assignment, so a view of another type under this id
            // throws ClassCastException instead of counting as missing.
            ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.item_info;
            TextView itemInfo = ViewBindings.findChildViewById(rootView, id);
            if (itemInfo == null) {
                break missingId;
            }

            id = R.id.item_name;
            TextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three lookups succeed, so a wrongly
            // typed root that still holds the three children fails here with ClassCastException.
            return new ItemHomeViewBinding((LinearLayout) rootView, itemImage, itemInfo, itemName
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
