/*
 * Builds each screen from the subclass's ViewBinding and makes sure a Toolbar serves as the action
 * bar, inserting one above the content when the layout has none. onCreate then calls initViews,
 * the orientation hook and loadData in that order, so data loading can rely on the views being set
 * up. The orientation hook runs again on configuration changes delivered to the activity. It also
 * inflates the subclass menu, maps the home button to back, and keeps getIntent current for a
 * reused instance.
 */
package com.drarino.weather.ui.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.drarino.weather.R;

/**
 * 所有页面的基类：布局来自 ViewBinding，顺序为 initViews → verticalUI/horizontalUI → loadData。
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Either the layout's own toolbar or the one inserted in onCreate; it is never null after
     * onCreate.
     */
    protected Toolbar toolbar;

    protected abstract ViewBinding getLayoutViewBinding();

    protected abstract int getMenuId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first call to getLayoutViewBinding; subclasses that cache the binding get the same
        // views back on later calls.
        View root = getLayoutViewBinding().getRoot();
        toolbar = root.findViewById(R.id.toolbar);
        // 布局里没有 toolbar 时补一个，放在内容上方
        if (toolbar == null) {
            toolbar = new Toolbar(this);
            LinearLayout content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);
            content.addView(toolbar);
            // Height 0 with weight 1 lets the content fill all the space left below the toolbar.
            content.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            root = content;
        }
        setContentView(root);
        // Comes before initViews so getSupportActionBar is non-null for subclasses during and
        // after their setup.
        setSupportActionBar(toolbar);
        initViews(savedInstanceState);
        changeUI(getResources().getConfiguration());
        loadData();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeUI(newConfig);
    }

    /**
     * Any orientation other than landscape, including undefined, gets the vertical layout.
     */
    private void changeUI(Configuration config) {
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            horizontalUI();
        } else {
            verticalUI();
        }
    }

    protected void horizontalUI() {
    }

    protected void verticalUI() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls return this newest intent rather than the one that created the
        // activity.
        setIntent(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning 0 from getMenuId leaves the menu empty.
        if (getMenuId() != 0) {
            getMenuInflater().inflate(getMenuId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setDisplayHomeAsUpEnabled(boolean enable) {
        // Safe to call only after onCreate, because that is where the action bar is set.
        getSupportActionBar().setDisplayHomeAsUpEnabled(enable);
    }

    /**
     * 标题、返回键和菜单键的颜色
     */
    protected void setToolBarColor(@ColorRes int colorId) {
        int color = ContextCompat.getColor(this, colorId);
        toolbar.setTitleTextColor(color);
        // Icons can be absent. mutate keeps the tint from reaching other users of the same
        // drawable.
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().mutate().setTint(color);
        }
        if (toolbar.getOverflowIcon() != null) {
            toolbar.getOverflowIcon().mutate().setTint(color);
        }
    }
}
