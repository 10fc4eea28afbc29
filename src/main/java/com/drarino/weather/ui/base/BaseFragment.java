/*
 * Calls lazyFetchData every time a view is created, so a fragment whose view is rebuilt fetches
 * again. There is no once-only flag like the one in BaseContentFragment, so subclasses must cope
 * with repeated calls.
 */
package com.drarino.weather.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 视图创建后、恢复状态前取数据，onViewStateRestored 可以直接使用。
 */
public abstract class BaseFragment extends Fragment {

    protected abstract void lazyFetchData();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyFetchData();
    }
}
