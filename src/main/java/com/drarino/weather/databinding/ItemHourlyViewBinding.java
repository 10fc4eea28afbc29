/*
 * Binds one row of the item_hourly_view layout: a LinearLayout root with an image and two text
 * views, reached through the public fields. inflate creates the row and passes it to bind. bind
 * looks up item_hourly_image, item_hourly_info and item_hourly_name in that order and builds the
 * binding only if all three exist. The first missing id stops bind with a NullPointerException
 * naming that id, so a returned binding has all three fields non-null.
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

/**
 * 24小时预报列表
 */
public final class ItemHourlyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemHourlyImage;

    @NonNull
    public final TextView itemHourlyInfo;

    @NonNull
    public final TextView itemHourlyName;

    private ItemHourlyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemHourlyImage,
                                  @NonNull TextView itemHourlyInfo, @NonNull TextView itemHourlyName) {
        this.rootView = rootView;
        this.itemHourlyImage = itemHourlyImage;
        this.itemHourlyInfo = itemHourlyInfo;
        this.itemHourlyName = itemHourlyName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHourlyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHourlyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters to the inflated row; it is attached solely by
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_hourly_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHourlyViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Breaking out of this labeled block is the only way to reach the throw below, and at that
        // moment id holds the last id tried. With item_hourly_image found and item_hourly_info
        // missing, the message names item_hourly_info, and item_hourly_name is never looked up.
        missingId:
        {
            id = R.id.item_hourly_image;
            ImageView itemHourlyImage = ViewBindings.findChildViewById(rootView, id);
            if (itemHourlyImage == null) {
                break missingId;
            }

            id = R.id.item_hourly_info;
            TextView itemHourlyInfo = ViewBindings.findChildViewById(rootView, id);
            if (itemHourlyInfo == null) {
                break missingId;
            }

            id = R.id.item_hourly_name;
            TextView itemHourlyName = ViewBindings.findChildViewById(rootView, id);
            if (itemHourlyName == null) {
                break missingId;
            }

            return new ItemHourlyViewBinding((LinearLayout) rootView, itemHourlyImage, itemHourlyInfo,
                    itemHourlyName);
        }
        // getResourceName yields the id's full name, of the form package:id/entry, so the message
        // names the view instead of giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
