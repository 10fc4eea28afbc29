/*
 * Gives typed access to the views of item_hourly_weather: an ImageView and two TextViews under a
 * LinearLayout root. The inflate overloads build the tree and hand it to bind. bind resolves
 * iv_hourly_weather, tv_hourly_temp and tv_hourly_time in that order before calling the private
 * constructor. A missing id aborts with a NullPointerException carrying the id's resource name,
 * and only the views beneath the root are searched.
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
 * 24小时预报
 */
public final class ItemHourlyWeatherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivHourlyWeather;

    @NonNull
    public final TextView tvHourlyTemp;

    @NonNull
    public final TextView tvHourlyTime;

    private ItemHourlyWeatherBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHourlyWeather,
                                     @NonNull TextView tvHourlyTemp, @NonNull TextView tvHourlyTime) {
        this.rootView = rootView;
        this.ivHourlyWeather = ivHourlyWeather;
        this.tvHourlyTemp = tvHourlyTemp;
        this.tvHourlyTime = tvHourlyTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHourlyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHourlyWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still applies the parent's layout parameters; addView below
        // attaches only when attachToParent is true, and a null parent is then not allowed.
        View root = inflater.inflate(R.layout.item_hourly_weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHourlyWeatherBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.iv_hourly_weather;
            ImageView ivHourlyWeather = ViewBindings.findChildViewById(rootView, id);
            if (ivHourlyWeather == null) {
                break missingId;
            }

            id = R.id.tv_hourly_temp;
            // The lookup's generic result is cast to TextView on assignment, so a view of another
            // type under tv_hourly_temp throws ClassCastException rather than being treated as
            // missing.
            TextView tvHourlyTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvHourlyTemp == null) {
                break missingId;
            }

            id = R.id.tv_hourly_time;
            TextView tvHourlyTime = ViewBindings.findChildViewById(rootView, id);
            if (tvHourlyTime == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all three lookups succeed; the
            // constructor stores it as the value getRoot returns.
            return new ItemHourlyWeatherBinding((LinearLayout) rootView, ivHourlyWeather, tvHourlyTemp,
                    tvHourlyTime);
        }
        // Reached only through a break, with id still holding the id whose lookup returned null;
        // getResourceName turns it into package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
