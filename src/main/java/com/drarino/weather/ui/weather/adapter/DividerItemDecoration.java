/*
 * Reserves mSize pixels below every item and draws the divider drawable in that gap, across the
 * list's width inside its left and right padding. The size comes either from an explicit pixel
 * value or from the drawable's intrinsic height.
 */
package com.drarino.weather.ui.weather.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖向列表的分割线，画在每一项之下（调用方的 orientation 都是 1，竖向）。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int mSize;

    public DividerItemDecoration(Context context, int orientation, int drawableRes, int px) {
        // The drawable is loaded once here and reused for every row.
        mDivider = ContextCompat.getDrawable(context, drawableRes);
        mSize = px;
    }

    public DividerItemDecoration(Context context, Drawable drawable) {
        mDivider = drawable;
        mSize = drawable.getIntrinsicHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last one included, gets the gap, so a line also follows the final row.
        outRect.set(0, 0, 0, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Only children currently attached to the list are drawn, each from its bottom edge
            // down by mSize pixels.
            int top = parent.getChildAt(i).getBottom();
            // Example: in a 400px-wide list with 16px padding on each side, the line spans x = 16
            // to 384.
            mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize);
            mDivider.draw(c);
        }
    }
}
