/*
 * Row of dots for the home city pages: setCount and setCurrent store a number and invalidate, and
 * onDraw centres mCount dots, drawing the current one opaque and the others at alpha 100.
 */
package com.drarino.weather.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 首页城市页的圆点指示器，当前页为白色实心，其余半透明。
 */
public class SimplePagerIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRadius = ConvertUtils.dp2px(3);
    private final int mGap = ConvertUtils.dp2px(6);
    private int mCount;
    private int mCurrent;

    public SimplePagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
    }

    public void setCount(int count) {
        mCount = count;
        invalidate();
    }

    public void setCurrent(int position) {
        mCurrent = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 圆点整体居中
        float x = (getWidth() - (mCount * 2 * mRadius + Math.max(mCount - 1, 0) * mGap)) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            // A current index outside 0..count-1 leaves every dot dim.
            mPaint.setAlpha(i == mCurrent ? 255 : 100);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mGap;
        }
    }
}
