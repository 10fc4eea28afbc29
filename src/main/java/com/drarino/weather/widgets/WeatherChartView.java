/*
 * Daily forecast chart: setWeather copies the day list and requests a new layout, onMeasure asks
 * for 56dp per day by 220dp, and onDraw splits the width actually given evenly into columns. It
 * finds the overall maximum and minimum over all days, maps temperatures linearly between chartTop
 * and chartBottom, draws weekday, date, icon and labels per column, and then joins the high and
 * low points with two lines.
 */
package com.drarino.weather.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.drarino.weather.model.heweather.DailyBean;
import com.drarino.weather.model.heweather.DrarinoWeather;
import com.drarino.weather.utils.IconUtils;
import com.drarino.weather.utils.StringUtils;
import com.drarino.weather.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多日预报折线图：每列为星期、日期、白天图标，下方为最高温和最低温两条折线。
 * 每列 56dp，放在横向滚动容器里可以滑动查看全部天数。
 */
public class WeatherChartView extends View {
    private static final int HIGH_COLOR = 0xFFFFC107;
    private static final int LOW_COLOR = 0xFF4FC3F7;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mColumnWidth = ConvertUtils.dp2px(56);
    private final int mIconSize = ConvertUtils.dp2px(28);
    private final List<DailyBean> mDays = new ArrayList<>();

    public WeatherChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(ConvertUtils.sp2px(12));
        mLinePaint.setStrokeWidth(ConvertUtils.dp2px(2));
    }

    public void setWeather(DrarinoWeather weather) {
        mDays.clear();
        if (weather.getDaily_forecast() != null) {
            mDays.addAll(weather.getDaily_forecast());
        }
        // The desired width depends on the day count, so layout must be redone; invalidate alone
        // would keep the old size.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mDays.size() * mColumnWidth, widthMeasureSpec),
                resolveSize(ConvertUtils.dp2px(220), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDays.isEmpty()) {
            return;
        }
        // Dividing the measured width means columns stretch or shrink if the parent does not give
        // exactly 56dp per day.
        float column = (float) getWidth() / mDays.size();
        float line = mTextPaint.getFontSpacing();
        // 顶部文字和图标之下是折线区，上下各留一行给温度文字
        float chartTop = line * 2 + mIconSize + line * 2;
        float chartBottom = getHeight() - line * 1.5f;
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (DailyBean day : mDays) {
            max = Math.max(max, parse(day.getTempMax()));
            min = Math.min(min, parse(day.getTempMin()));
        }
        // Max 30, min 20 and a 200px chart give 20px per degree; when all temperatures are equal
        // the divisor becomes 1, so no division by zero.
        float step = (chartBottom - chartTop) / Math.max(max - min, 1);
        float[] highY = new float[mDays.size()];
        float[] lowY = new float[mDays.size()];
        for (int i = 0; i < mDays.size(); i++) {
            DailyBean day = mDays.get(i);
            float x = column * i + column / 2;
            canvas.drawText(TimeUtils.changeWeekday(day.getFxDate()), x, line, mTextPaint);
            canvas.drawText(StringUtils.getDate(getContext(), day.getFxDate()), x, line * 2, mTextPaint);
            Drawable icon = ContextCompat.getDrawable(getContext(), IconUtils.getDayIconDark(day.getIconDay()));
            if (icon != null) {
                icon.setBounds((int) (x - mIconSize / 2f), (int) (line * 2.5f), (int) (x + mIconSize / 2f), (int) (line * 2.5f) + mIconSize);
                icon.draw(canvas);
            }
            // A higher temperature gets a smaller y, so the overall maximum lands on chartTop and
            // the minimum on chartBottom.
            highY[i] = chartTop + (max - parse(day.getTempMax())) * step;
            lowY[i] = chartTop + (max - parse(day.getTempMin())) * step;
            // High labels sit half a line above their point and low labels sit below theirs, so
            // the two don't overlap.
            canvas.drawText(StringUtils.getTemp(day.getTempMax()), x, highY[i] - line / 2, mTextPaint);
            canvas.drawText(StringUtils.getTemp(day.getTempMin()), x, lowY[i] + line * 1.2f, mTextPaint);
        }
        drawLine(canvas, highY, column, HIGH_COLOR);
        drawLine(canvas, lowY, column, LOW_COLOR);
    }

    private void drawLine(Canvas canvas, float[] ys, float column, int color) {
        mLinePaint.setColor(color);
        for (int i = 0; i < ys.length; i++) {
            float x = column * i + column / 2;
            if (i > 0) {
                // Each segment joins the previous column's centre to this one; the first point
                // gets only its dot.
                canvas.drawLine(x - column, ys[i - 1], x, ys[i], mLinePaint);
            }
            canvas.drawCircle(x, ys[i], ConvertUtils.dp2px(3), mLinePaint);
        }
    }

    /**
     * Non-numeric text reads as 0 and then also counts toward the maximum and minimum.
     */
    private static int parse(String temp) {
        try {
            return Integer.parseInt(temp);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
