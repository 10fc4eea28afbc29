/*
 * Defines a CoordinatorLayout behavior that hides a FloatingActionButton while the content scrolls
 * forward and shows it again when scrolling back. The (Context, AttributeSet) constructor is the
 * signature CoordinatorLayout uses when a behavior is named in a layout attribute.
 * onStartNestedScroll opts in to vertical scrolls, and onNestedScroll then toggles the button by
 * the sign of the consumed vertical distance.
 */
package com.drarino.weather.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FloatingActionButtonScrollBehavior extends FloatingActionButton.Behavior {

    public FloatingActionButtonScrollBehavior(Context context, AttributeSet attrs) {

    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int axes) {
        // Accepts every vertical nested scroll; any other axis is left to the default behavior.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View
            target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Positive dyConsumed means the scrolling view moved its content forward, for example a
        // list scrolled toward its end.
        if (dyConsumed > 0){
            if (child.getVisibility() == View.VISIBLE) {
                child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                    @Override
                    public void onHidden(FloatingActionButton fab) {
                        super.onHidden(fab);
                        // Keeps the button INVISIBLE rather than GONE, because CoordinatorLayout
                        // skips GONE children when dispatching nested scrolls and the button could
                        // then never be shown again.
                        fab.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }else if (dyConsumed < 0){
           // Showing only when not already visible avoids restarting the show animation on every
           // scroll event.
           if (child.getVisibility() != View.VISIBLE){
               child.show();
           }
        }
    }
}
