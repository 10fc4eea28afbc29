/*
 * Binds the item_index layout, a LinearLayout root holding a logo image and four text views, into
 * typed fields. inflate builds the tree and calls bind, which first takes the root itself as
 * layout. It then looks up life_category, life_level, life_logo, life_name and life_text in that
 * order. The private constructor runs only when all five are found; otherwise bind throws a
 * NullPointerException naming the first absent id. Because layout and rootView are the same
 * object, layout and getRoot give the same view.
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
 * 首页生活指数列表
 */
public final class ItemIndexBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled by casting the root, not by a lookup, so it is the same LinearLayout that getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView lifeCategory;

    @NonNull
    public final TextView lifeLevel;

    @NonNull
    public final ImageView lifeLogo;

    @NonNull
    public final TextView lifeName;

    @NonNull
    public final TextView lifeText;

    private ItemIndexBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
                             @NonNull TextView lifeCategory, @NonNull TextView lifeLevel, @NonNull ImageView lifeLogo,
                             @NonNull TextView lifeName, @NonNull TextView lifeText) {
        this.rootView = rootView;
        this.layout = layout;
        this.lifeCategory = lifeCategory;
        this.lifeLevel = lifeLevel;
        this.lifeLogo = lifeLogo;
        this.lifeName = lifeName;
        this.lifeText = lifeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; the view joins it solely through addView
        // below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIndexBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any missing child could be reported.
            LinearLayout layout = (LinearLayout) rootView;

            // Each id is stored before its lookup so a break leaves the failing id behind. For
            // example, with life_category, life_level and life_logo present but life_name absent,
            // the message names life_name and life_text is never searched.
            id = R.id.life_category;
            TextView lifeCategory = ViewBindings.findChildViewById(rootView, id);
            if (lifeCategory == null) {
                break missingId;
            }

            id = R.id.life_level;
            TextView lifeLevel = ViewBindings.findChildViewById(rootView, id);
            if (lifeLevel == null) {
                break missingId;
            }

            id = R.id.life_logo;
            ImageView lifeLogo = ViewBindings.findChildViewById(rootView, id);
            if (lifeLogo == null) {
                break missingId;
            }

            id = R.id.life_name;
            TextView lifeName = ViewBindings.findChildViewById(rootView, id);
            if (lifeName == null) {
                break missingId;
            }

            id = R.id.life_text;
            TextView lifeText = ViewBindings.findChildViewById(rootView, id);
            if (lifeText == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument; both casts yield the same object,
            // so rootView and layout stay identical.
            return new ItemIndexBinding((LinearLayout) rootView, layout, lifeCategory, lifeLevel,
                    lifeLogo, lifeName, lifeText
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
