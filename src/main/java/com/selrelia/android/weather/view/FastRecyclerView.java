/*
 * A RecyclerView that doubles the vertical fling velocity before the normal fling logic, so
 * vertical flings travel faster and farther while horizontal flings are unchanged.
 */
package com.selrelia.android.weather.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FastRecyclerView extends RecyclerView {

    public FastRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FastRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(velocityX , velocityY * 2);
    }
}
