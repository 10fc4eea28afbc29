/*
 * Wind and sun panel: setData copies wind text from the current conditions and sunrise and sunset
 * from the first daily forecast, then invalidates. onDraw always draws the wind line, and draws
 * the dashed half-circle, sun dot and times only when both times are set. Fields missing from new
 * data keep their previous values. The sun's place comes from the current clock minute between
 * sunrise and sunset.
 */
package com.drarino.weather.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.drarino.weather.R;
import com.drarino.weather.model.heweather.DailyBean;
import com.drarino.weather.model.heweather.DrarinoWeather;
import com.drarino.weather.model.heweather.NowHourlyBean;
import com.drarino.weather.utils.StringUtils;

import java.util.Calendar;

/**
 * 风和日出日落：上方为风向、风力、风速，下方半圆弧上按当前时间标出太阳位置。
 */
public class AstroView extends View {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private String mWind = "";
    private String mWindSpeed = "";
    private String mSunrise;
    private String mSunset;

    public AstroView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(ConvertUtils.sp2px(13));
        mArcPaint.setColor(0x99FFFFFF);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(ConvertUtils.dp2px(1));
        mArcPaint.setPathEffect(new DashPathEffect(new float[]{ConvertUtils.dp2px(4), ConvertUtils.dp2px(4)}, 0));
        mSunPaint.setColor(0xFFFFC107);
    }

    public void setData(DrarinoWeather weather) {
        NowHourlyBean now = weather.getFakeNow();
        if (now != null) {
            // Direction, scale and the localized scale unit, joined with a space.
            mWind = now.getWindDir() + " " + now.getWindScale() + getContext().getString(R.string.windscale);
            mWindSpeed = StringUtils.getWindSpeed(now.getWindSpeed());
        }
        // The first forecast entry is taken as today.
        if (weather.getFakeForecastDaily() != null && !weather.getFakeForecastDaily().isEmpty()) {
            DailyBean today = weather.getFakeForecastDaily().get(0);
            mSunrise = today.getSunrise();
            mSunset = today.getSunset();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Font spacing serves as the line height; the first text baseline sits one line below the
        // top.
        float line = mTextPaint.getFontSpacing();
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(mWind, getPaddingLeft(), line, mTextPaint);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mWindSpeed, getWidth() - getPaddingRight(), line, mTextPaint);
        if (mSunrise == null || mSunset == null) {
            return;
        }
        // 半圆弧的底边在最下一行文字之上
        float bottom = getHeight() - line * 1.5f;
        float radius = Math.min(getWidth() / 2f - line * 2, bottom - line * 2);
        float cx = getWidth() / 2f;
        mArcRect.set(cx - radius, bottom - radius, cx + radius, bottom + radius);
        // Start 180° with a 180° sweep draws the upper half from left to right.
        canvas.drawArc(mArcRect, 180, 180, false, mArcPaint);
        int rise = minutes(mSunrise);
        int set = minutes(mSunset);
        Calendar calendar = Calendar.getInstance();
        int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        // Sunrise 06:00 (360), sunset 18:00 (1080) and now 12:00 (720) give 0.5, the top of the
        // arc; before sunrise it clamps to 0 at the left end, after sunset to 1 at the right end,
        // and when set is not after rise the sun stays at the left.
        float fraction = set > rise ? Math.max(0, Math.min(1, (now - rise) / (float) (set - rise))) : 0;
        double angle = Math.PI * (1 - fraction);
        // The sine is subtracted because screen y grows downward.
        canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), bottom - (float) (radius * Math.sin(angle)),
                ConvertUtils.dp2px(6), mSunPaint);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // The two times are centred under the arc's ends, one line below its base.
        canvas.drawText(mSunrise, cx - radius, bottom + line, mTextPaint);
        canvas.drawText(mSunset, cx + radius, bottom + line, mTextPaint);
    }

    /**
     * "06:30" → 390，格式不对时为 0
     */
    private static int minutes(String time) {
        // Text without a colon makes parts[1] throw, which the catch turns into 0.
        String[] parts = time.split(":");
        try {
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
