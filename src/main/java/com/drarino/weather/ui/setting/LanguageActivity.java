/*
 * Lets the user pick the app language from a list. The display names and locale codes come from
 * two resource arrays matched by index, and the adapter shows the names. On a row click the code
 * becomes a Locale that is applied app-wide, and the position and locale text are stored in
 * SPUtils under "POSITION" and "language" before the list is redrawn.
 */
package com.drarino.weather.ui.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarino.weather.R;
import com.drarino.weather.databinding.ActivityLanguageBinding;
import com.drarino.weather.model.LanguageInfo;
import com.drarino.weather.ui.base.BaseActivity;
import com.drarino.weather.ui.setting.adapter.LanguageAdapter;
import com.drarino.weather.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageActivity extends BaseActivity {
    private ActivityLanguageBinding mBinding;
    private List<String> mStringList = new ArrayList<>();
    private LanguageAdapter mAdapter;
    private RecyclerView mRecyclerView;

    @Override
    protected ViewBinding getLayoutViewBinding() {
        if (mBinding == null) {
            mBinding = ActivityLanguageBinding.inflate(getLayoutInflater());
        }
        return mBinding;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setDisplayHomeAsUpEnabled(true);
        // getSupportActionBar is used straight away, relying on the base class having set up a
        // toolbar as the action bar.
        getSupportActionBar().setTitle(getString(R.string.setting_language_title));
        setToolBarColor(R.color.black);
        BarUtils.setStatusBarLightMode(this, true);
        initView();
    }

    @Override
    protected void loadData() {
    }

    /**
     * R.array.languages and R.array.identification must have the same length and order, because a
     * clicked position indexes both.
     */
    private void initView() {
        mRecyclerView = mBinding.recyclerView;
        String[] strings = getResources().getStringArray(R.array.languages);
        String[] identification = getResources().getStringArray(R.array.identification);
        // Arrays.asList gives a fixed-size view, so this list cannot have items added or removed
        // afterward.
        mStringList = Arrays.asList(strings);

        List<LanguageInfo> listLanguages = new ArrayList<>();
        for (String s : mStringList) {
            LanguageInfo l = new LanguageInfo();
            l.setName(s);
            listLanguages.add(l);
        }

        // The adapter also receives the locale codes alongside the display list.
        mAdapter = new LanguageAdapter(R.layout.item_language, listLanguages, identification);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //切换语言
                Locale locale = null;
                // Chinese is checked before the general case because the underscore form would not
                // split into language and region in new Locale; "zh_TW" maps to Traditional and
                // "zh_CN" to Simplified.
                if (identification[position].contains("zh_TW")) {
                    locale = Locale.TRADITIONAL_CHINESE;
                } else if (identification[position].contains("zh_CN")) {
                    locale = Locale.SIMPLIFIED_CHINESE;
                } else {
                    // Any other code is used whole as the language, so "fr" becomes the locale fr
                    // with no region.
                    locale = new Locale(identification[position]);
                }
                LogUtil.d("========>", "set locale:" + locale.toString() + ", a:" + identification[position]);
                LanguageUtils.applyLanguage(locale, true);
                // The tick is shown at once on the clicked row; the rebind below then redraws
                // every row.
                view.findViewById(R.id.selected).setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("POSITION", position);
                // Stores locale.toString(), for example "zh_TW" for Traditional Chinese.
                SPUtils.getInstance().put("language", locale.toString());
                adapter.notifyDataSetChanged();
            }
        });
    }

}
