/*
 * Shows the about screen with the app version text and an up button.
 */
package com.drarino.weather.ui.setting;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.drarino.weather.databinding.ActivityAboutBinding;
import com.drarino.weather.ui.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    private ActivityAboutBinding binding;

    @Override
    protected ViewBinding getLayoutViewBinding() {
        // Inflated lazily once and reused, so initViews can rely on binding being non-null after
        // the base class requests the layout.
        if (binding == null) {
            binding = ActivityAboutBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setDisplayHomeAsUpEnabled(true);
        // The version label is a fixed literal, not read from the installed package.
        binding.tvAppVersion.setText("v3.5.48.188");
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
