/*
 * Gives typed access to the views of the item_home_info layout: a DrarinoCardView root and four
 * ItemHomeView children, each found by id. Both inflate overloads inflate the layout and pass it
 * to bind. bind finds every child before the private constructor runs, so a binding can only be
 * built with all four views present. If the layout lacks one of the four ids, bind throws a
 * NullPointerException naming the first absent id; if the root is not a DrarinoCardView, it throws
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
import com.drarino.weather.views.ItemHomeView;
import com.drarino.weather.widgets.DrarinoCardView;

/**
 * 首页的信息 CardView
 */
public final class ItemHomeInfoBinding implements ViewBinding {
    @NonNull
    private final DrarinoCardView rootView;

    @NonNull
    public final ItemHomeView homeCloud;

    @NonNull
    public final ItemHomeView humidity;

    /**
     * Same object as rootView: bind fills it by casting the root rather than by a lookup.
     */
    @NonNull
    public final DrarinoCardView infoCard;

    @NonNull
    public final ItemHomeView rainfall;

    @NonNull
    public final ItemHomeView seeing;

    private ItemHomeInfoBinding(@NonNull DrarinoCardView rootView, @NonNull ItemHomeView homeCloud,
                                @NonNull ItemHomeView humidity, @NonNull DrarinoCardView infoCard,
                                @NonNull ItemHomeView rainfall, @NonNull ItemHomeView seeing) {
        this.rootView = rootView;
        this.homeCloud = homeCloud;
        this.humidity = humidity;
        this.infoCard = infoCard;
        this.rainfall = rainfall;
        this.seeing = seeing;
    }

    @Override
    @NonNull
    public DrarinoCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false lets the parent supply layout parameters
        // without adding the view; adding happens only in the next step, and a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id in id before searching, so a break leaves id naming the view
        // that was absent; if home_cloud is found but humidity is not, the break after the
        // humidity lookup skips rainfall and seeing, and the message names humidity.
        missingId:
        {
            id = R.id.home_cloud;
            ItemHomeView homeCloud = ViewBindings.findChildViewById(rootView, id);
            if (homeCloud == null) {
                break missingId;
            }

            id = R.id.humidity;
            ItemHomeView humidity = ViewBindings.findChildViewById(rootView, id);
            if (humidity == null) {
                break missingId;
            }

            // The root cast comes after the first two lookups, so a layout missing home_cloud or
            // humidity reports that id before a wrong root type can raise ClassCastException.
            DrarinoCardView infoCard = (DrarinoCardView) rootView;

            id = R.id.rainfall;
            ItemHomeView rainfall = ViewBindings.findChildViewById(rootView, id);
            if (rainfall == null) {
                break missingId;
            }

            id = R.id.seeing;
            ItemHomeView seeing = ViewBindings.findChildViewById(rootView, id);
            if (seeing == null) {
                break missingId;
            }

            return new ItemHomeInfoBinding((DrarinoCardView) rootView, homeCloud, humidity, infoCard, rainfall, seeing
            );
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
