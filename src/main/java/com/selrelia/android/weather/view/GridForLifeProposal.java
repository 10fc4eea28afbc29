/*
 * A GridView that lays out all of its rows at full height, draws grid lines over its cells and
 * ignores touches, so it acts as a static grid inside a scrolling parent.
 */
package com.selrelia.android.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.selrelia.android.weather.R;

public class GridForLifeProposal extends GridView {
	
	private int rownum = 3;
	private Paint mPaint = new Paint();
	
	public GridForLifeProposal(Context context) {
		super(context);
	}
	
	public GridForLifeProposal(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public GridForLifeProposal(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, so AT_MOST with it
        // lets the grid measure every row instead of scrolling.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);  
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
	 
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		try {
			int numColumns = getNumColumns();
			int childCount = getChildCount();
			// The row count rounds up: 7 children in 3 columns give 7 / 3 = 2, plus 1 for the
			// remainder, so 3 rows.
			int off = childCount % numColumns;
			if(off == 0) {
				rownum = childCount / numColumns;
			} else {
				rownum = childCount / numColumns + 1;
			}
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setColor(getContext().getResources().getColor(R.color.main_hh_black));
			View view = getChildAt(0);

			if(childCount >= numColumns) {
				View child1r = getChildAt(numColumns - 1);//同一行的最后一个view
				View childcr1 = getChildAt((rownum - 1)*numColumns);//最后一行的第一个view
				int hin2 = 1;
				int win2 = 1;
				// Each pass draws one horizontal line at a multiple of the first cell's bottom and
				// one vertical line at a multiple of its right edge. It repeats until both the row
				// count and the column count are reached, so 3 rows by 3 columns take two passes.
				for (; hin2 < rownum || win2 < numColumns; hin2++, win2++) {

					canvas.drawLine(view.getLeft(), view.getBottom()*hin2, child1r.getRight(), child1r.getBottom()*hin2, mPaint);
					canvas.drawLine(view.getRight()*win2, view.getTop(), childcr1.getRight()*win2, childcr1.getBottom(), mPaint);
				}
			} else {
				// With fewer children than columns, it draws one line along the top plus a
				// vertical line at each column boundary, the first one at x 0.
				canvas.drawLine(view.getLeft(), 0, view.getRight()*numColumns, 0, mPaint);

				for (int c1 = 0; c1 < numColumns; c1++) {
					canvas.drawLine(view.getRight()*c1, view.getTop(), view.getRight()*c1, view.getBottom(), mPaint);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false from both touch methods leaves every gesture to the parent.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
