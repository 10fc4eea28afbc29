package com.selrelia.android.weather.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds a fixed space on one side of every item: "top_decoration", "bottom_decoration",
 * "left_decoration" or "right_decoration".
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
        switch (mSide) {
            case "top_decoration": outRect.top = mSpace; break;
            case "bottom_decoration": outRect.bottom = mSpace; break;
            case "left_decoration": outRect.left = mSpace; break;
            case "right_decoration": outRect.right = mSpace; break;
            default: break;
        }
    }
}
