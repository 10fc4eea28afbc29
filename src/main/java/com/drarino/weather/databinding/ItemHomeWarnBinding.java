/*
 * Wraps the item_home_warn layout, a LinearLayout root with two TextViews and two ImageViews, so
 * callers reach details_text, item_info, item_logo and more through typed fields. The inflate
 * overloads create the tree and delegate to bind. bind resolves the four ids in that order and
 * constructs the binding only when all of them are present. A missing id aborts with a
 * NullPointerException naming it; the root itself is never searched, only the views beneath it.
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
 * 首页的气象预警 LinearLayout
 */
public final class ItemHomeWarnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView detailsText;

    @NonNull
    public final TextView itemInfo;

    @NonNull
    public final ImageView itemLogo;

    @NonNull
    public final ImageView more;

    private ItemHomeWarnBinding(@NonNull LinearLayout rootView, @NonNull TextView detailsText,
                                @NonNull TextView itemInfo, @NonNull ImageView itemLogo, @NonNull ImageView more) {
        this.rootView = rootView;
        this.detailsText = detailsText;
        this.itemInfo = itemInfo;
        this.itemLogo = itemLogo;
        this.more = more;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeWarnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeWarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false in this call; the explicit addView below attaches only when asked, and
        // then parent must be non-null.
        View root = inflater.inflate(R.layout.item_home_warn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeWarnBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before every lookup so the code after this block knows which one failed.
        // If details_text and item_info are found but item_logo is not, id still holds
        // R.id.item_logo when the break exits, so item_logo is reported and more is never
        // searched.
        missingId:
        {
            id = R.id.details_text;
            TextView detailsText = ViewBindings.findChildViewById(rootView, id);
            if (detailsText == null) {
                break missingId;
            }

            id = R.id.item_info;
            TextView itemInfo = ViewBindings.findChildViewById(rootView, id);
            if (itemInfo == null) {
                break missingId;
            }

            id = R.id.item_logo;
            ImageView itemLogo = ViewBindings.findChildViewById(rootView, id);
            if (itemLogo == null) {
                break missingId;
            }

            id = R.id.more;
            ImageView more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            // The constructor receives the root cast to LinearLayout; this cast is reached only
            // after all four children were found.
            return new ItemHomeWarnBinding((LinearLayout) rootView, detailsText, itemInfo, itemLogo,
                    more);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
