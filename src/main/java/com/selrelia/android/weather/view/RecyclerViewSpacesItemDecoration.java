package com.selrelia.android.weather.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds a fixed space below every item when the side is "bottom_decoration", the one side callers use.
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final String mSide;
    private final int mSpace;

    public RecyclerViewSpacesItemDecoration(String side, int space) {
        mSide = side;
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if ("bottom_decoration".equals(mSide)) {
            outRect.bottom = mSpace;
        }
    }
}
