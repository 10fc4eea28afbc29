package com.drarino.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarino.weather.R;
import com.drarino.weather.widgets.DrarinoCardView;

/**
 * 首页的小时预报 CardView
 */
public final class ItemHomeHourBinding implements ViewBinding {
    /**
     * hourlyCard is the root view itself, so rootView and hourlyCard always refer to the same
     * DrarinoCardView object.
     */
    @NonNull
    private final DrarinoCardView rootView;

    @NonNull
    public final DrarinoCardView hourlyCard;

    @NonNull
    public final RecyclerView recyclerViewHourly;

    private ItemHomeHourBinding(@NonNull DrarinoCardView rootView,
                                @NonNull DrarinoCardView hourlyCard, @NonNull RecyclerView recyclerViewHourly) {
        this.rootView = rootView;
        this.hourlyCard = hourlyCard;
        this.recyclerViewHourly = recyclerViewHourly;
    }

    @Override
    @NonNull
    public DrarinoCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeHourBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes have no LayoutParams to apply to, so they
        // are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeHourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false lets the parent supply LayoutParams without adding the view; it is
        // added below only on request. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_home_hour, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeHourBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id keeps the last ID looked up, so the exception below names the child that was not
        // found.
        missingId:
        {
            // Throws ClassCastException if the root is not an DrarinoCardView.
            DrarinoCardView hourlyCard = (DrarinoCardView) rootView;

            id = R.id.recyclerView_hourly;
            RecyclerView recyclerViewHourly = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewHourly == null) {
                break missingId;
            }

            return new ItemHomeHourBinding((DrarinoCardView) rootView, hourlyCard, recyclerViewHourly
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
