/*
 * Sets horizontal item offsets for a staggered grid by span index. Even spans get the full spacing
 * on the left and a reduced gap on the right; odd spans get the mirror image, so two columns meet
 * at a narrower middle gap. No top or bottom offset is set.
 */
package com.drarino.weather.ui.weather.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredGridSpacingItemDecoration extends RecyclerView.ItemDecoration {


    private int spanCount;

    private boolean includeEdge;

    private int spacing;
    private int middleSpacing;

    public StaggeredGridSpacingItemDecoration(int spanCount, int spacing, int middleSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.middleSpacing = middleSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int column_index = layoutParams.getSpanIndex();

        // Example: spacing 20 and middleSpacing 4 give an even span left 20 and right 6, and an
        // odd span left 6 and right 20, so the gap between them is 12. A middleSpacing above
        // spacing/2 makes the inner offsets negative.
        if (column_index % 2 == 0) {
            outRect.left = spacing;
            outRect.right = spacing / 2 - middleSpacing;

        } else {

            outRect.left = spacing / 2 - middleSpacing;
            outRect.right = spacing;
        }
    }
}
