/*
 * Gives typed access to the item_home_wind layout, whose DrarinoCardView root contains an
 * AstroView. The inflate overloads build the tree and call bind. bind finds astroView by id and
 * then reuses the root as windCard, so only one child lookup is needed. A missing astroView ends
 * bind with a NullPointerException naming the id, and a root that is not a DrarinoCardView raises
 * ClassCastException.
 */
package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;
import com.drarino.weather.widgets.AstroView;
import com.drarino.weather.widgets.DrarinoCardView;

/**
 * 首页的风力 CardView
 */
public final class ItemHomeWindBinding implements ViewBinding {
    @NonNull
    private final DrarinoCardView rootView;

    @NonNull
    public final AstroView astroView;

    /**
     * windCard is the root view itself, so it and rootView are always the same DrarinoCardView.
     */
    @NonNull
    public final DrarinoCardView windCard;

    private ItemHomeWindBinding(@NonNull DrarinoCardView rootView, @NonNull AstroView astroView,
                                @NonNull DrarinoCardView windCard) {
        this.rootView = rootView;
        this.astroView = astroView;
        this.windCard = windCard;
    }

    @Override
    @NonNull
    public DrarinoCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeWindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeWindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here; attaching is the separate
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_home_wind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeWindBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.astroView;
            // The generic lookup casts its result to AstroView on assignment, so a different view
            // type under this id throws ClassCastException instead of returning null.
            AstroView astroView = ViewBindings.findChildViewById(rootView, id);
            if (astroView == null) {
                break missingId;
            }

            // This cast runs only after astroView was found, so a missing astroView is reported
            // before a wrong root type would be.
            DrarinoCardView windCard = (DrarinoCardView) rootView;

            return new ItemHomeWindBinding((DrarinoCardView) rootView, astroView, windCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
