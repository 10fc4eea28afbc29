/*
 * PM2.5 gauge: setApi stores the PM2.5 text from the weather object and invalidates, and onDraw
 * recomputes a centred square from the current size every time, then draws a dim 270° track, the
 * coloured fill and the text.
 */
package com.drarino.weather.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.drarino.weather.model.heweather.DrarinoWeather;

/**
 * 空气质量仪表盘：270° 圆弧按 PM2.5 数值（0-500）填充，中间显示数值。
 */
public class AqiView extends View {
    private static final float MAX = 500f;
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private String mValue;

    public AqiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(ConvertUtils.dp2px(8));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setApi(DrarinoWeather weather) {
        // A weather object without air data clears the value, so the gauge shows "--" and an empty
        // arc.
        mValue = weather.getFakeAqi() == null ? null : weather.getFakeAqi().getPm2p5();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mArcPaint.getStrokeWidth();
        // Subtracting the stroke keeps the stroke, which is centred on the path, inside the view.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        mRect.set(left, top, left + size, top + size);
        mArcPaint.setColor(0x33FFFFFF);
        // Android angles run clockwise from three o'clock, so starting at 135° and sweeping 270°
        // ends at 45°, leaving the gap at the bottom.
        canvas.drawArc(mRect, 135, 270, false, mArcPaint);
        float value = 0;
        try {
            value = Float.parseFloat(mValue);
        } catch (NumberFormatException | NullPointerException e) {
            // 没有数据时只画底环
        }
        mArcPaint.setColor(0xFF00E400);
        // The value is capped at 500: 125 sweeps 67.5°, and 600 sweeps the full 270°.
        canvas.drawArc(mRect, 135, 270 * Math.min(value, MAX) / MAX, false, mArcPaint);
        mTextPaint.setTextSize(size / 4);
        // The raw text is shown even when it failed to parse, in which case the arc stays empty.
        canvas.drawText(mValue == null ? "--" : mValue, getWidth() / 2f, getHeight() / 2f, mTextPaint);
        mTextPaint.setTextSize(size / 10);
        canvas.drawText("PM2.5", getWidth() / 2f, getHeight() / 2f + size / 5, mTextPaint);
    }
}
