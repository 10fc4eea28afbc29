/*
 * Draws a precipitation chart: three labelled intensity bands stacked above a time axis, a smooth
 * background curve that climbs through the bands with range labels, and a data curve of radar
 * values. setData and onLayout both feed calPoints, which maps every value to a point and builds
 * the fixed background points; buildLinePath then turns both point lists into paths. onDraw paints
 * the grid, labels and background in doDraw, then the data curve in drawLine. The draw rect, point
 * lists and paths are shared between these steps, so the points must be computed before drawing,
 * and again whenever the layout changes.
 */
package com.selrelia.android.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import com.selrelia.android.weather.utils.LinePathUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 降雨降雪图表
 * 这里数据的分段，是0.25 0.35 0.5
 */
public class WeatherRadarLineView extends View {

    /**
     * Chosen by setData's type argument; any value other than LINE_TYPE_SNOW picks the rain
     * labels.
     */
    public static final int LINE_TYPE_RAIN = 0;
    public static final int LINE_TYPE_SNOW = 1;

    private static final String[] SNOW = {"小雪", "中雪", "大雪"};
    private static final String[] RAIN = {"小雨", "中雨", "大雨"};

    private static final int DEFAULT_TOP_SPACE = 0;
    private static final int DEFAULT_BOTTOM_SPACE = 31;
    private static final int DEFAULT_LINE_HEIGHT = 36;

    private static final int DEFAULT_LEFT_TEXT_COLOR = Color.parseColor("#70ffffff");
    private static final int DEFAULT_TIME_TEXT_COLOR = Color.WHITE;

    private Paint mLinePaint;
    private Paint mTextPaint;
    private Paint mGridLinePaint;
    private Paint mBackLinePaint;
    private Paint mBackPaint;

    /**
     * Used only when a measure spec is not EXACTLY; the height is 3 × 36 dp + 31 dp + 0 dp = 139
     * dp and the width is 180 dp, plus padding.
     */
    private int mDefaultWidth, mDefaultHeight;

    private Rect mDrawRect = new Rect();
    private Rect mTextRect = new Rect();

    /**
     * Copied from the list given to setData; the Data objects themselves are shared with the
     * caller, and calPoints writes their point field.
     */
    private final List<Data> mDataSet = new ArrayList<>();
    private final List<PointF> mPoints = new ArrayList<>();
    /**
     * Ten fixed points for the background curve, and the indexes within it of the band-boundary
     * anchors at 3, 6 and 9.
     */
    private final List<PointF> mBackPoints = new ArrayList<>();
    private final List<Integer> mBackPointsIndex = new ArrayList<>();

    // 左边上下的距离
    private int mTopSpace;
    private int mBottomSpace;
    // 每隔高度
    private int mLineHeight;

    private Path mPath = new Path();
    private Path mBackPath = new Path();
    private Path mBackFillPath = new Path();

    private int mLineType = LINE_TYPE_RAIN;
    /**
     * Starts true so that nothing is stroked until calPoints has seen a maximum value of at least
     * 0.03.
     */
    private boolean isNoRain = true;

    public WeatherRadarLineView(Context context) {
        super(context);
        init();
    }

    public WeatherRadarLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeatherRadarLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        doDraw(canvas);
        drawLine(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getSpecDefaultSize(getPaddingLeft() + getPaddingRight() + mDefaultWidth, widthMeasureSpec)
                , getSpecDefaultSize(getPaddingTop() + getPaddingBottom() + mDefaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        mDrawRect.left = getPaddingLeft();
        // Right and bottom are turned into view-local coordinates by subtracting left and top,
        // then inset by padding.
        mDrawRect.right = right - left - getPaddingRight();
        mDrawRect.top = getPaddingTop();
        mDrawRect.bottom = bottom - top - getPaddingBottom();

        if (mDataSet.isEmpty()) {
            return;
        }

        // Points are recomputed here because setData may run before the first layout, when
        // mDrawRect is still empty and every computed x would be wrong.
        calPoints();
        buildLinePath();

    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }


    private void init() {
        mGridLinePaint = new Paint();
        mGridLinePaint.setStyle(Paint.Style.STROKE);
        mGridLinePaint.setColor(Color.parseColor("#1Affffff"));
        mGridLinePaint.setDither(true);
        mGridLinePaint.setStrokeWidth(1f);

        mBackLinePaint = new Paint();
        mBackLinePaint.setColor(Color.parseColor("#14ffffff"));
        mBackLinePaint.setAntiAlias(true);
        mBackLinePaint.setStrokeWidth(dp2px(1));
        mBackLinePaint.setStyle(Paint.Style.STROKE);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setDither(true);
        mLinePaint.setStrokeWidth(dp2px(1));
        mLinePaint.setColor(Color.parseColor("#1e90ff"));
        mLinePaint.setStyle(Paint.Style.STROKE);

        mTextPaint = new Paint();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(dp2px(10));
        mTextPaint.setColor(DEFAULT_TIME_TEXT_COLOR);
        mTextPaint.setDither(true);

        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackPaint.setStrokeWidth(2);
        mBackPaint.setAntiAlias(true);

        mLineHeight = dp2px(DEFAULT_LINE_HEIGHT);

        mTopSpace = dp2px(DEFAULT_TOP_SPACE);
        mBottomSpace = dp2px(DEFAULT_BOTTOM_SPACE);

        mDefaultHeight = 3 * mLineHeight + mBottomSpace + mTopSpace;
        mDefaultWidth = dp2px(180);

    }

    /**
     * Reads mPoints and mBackPoints without checks beyond the empty-data guard, so it relies on
     * calPoints having run for the current data.
     */
    private void doDraw(Canvas canvas) {
        if (canvas == null || mDataSet.isEmpty()) {
            return;
        }

        int left = mDrawRect.left + dp2px(8);

        // 画底部横线
        canvas.drawLine(
                mDrawRect.left,
                mDrawRect.height() - mBottomSpace,
                mDrawRect.right,
                mDrawRect.height() - mBottomSpace,
                mGridLinePaint
        );

        String[] vertivalText = mLineType == LINE_TYPE_SNOW ? SNOW : RAIN;

        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(dp2px(10));
        mTextPaint.setColor(DEFAULT_LEFT_TEXT_COLOR);

        // 画线  左边文字标注
        for (int i = 0; i < vertivalText.length; i++) {
            int space = 0;

            space = mLineHeight * i;

            // With i = 0 this lands on the baseline already drawn above; i = 1 and 2 mark the
            // upper edges of the first two bands.
            int y = mDrawRect.height() - mBottomSpace - space;

            canvas.drawLine(
                    mDrawRect.left,
                    y,
                    mDrawRect.right,
                    y,
                    mGridLinePaint
            );

            int x1 = mDrawRect.height() - mBottomSpace;
            // Centres the label vertically inside band i: with a 36 dp band and 10 dp text, the
            // baseline sits 13 dp above the band's lower edge.
            int y_mark = x1 - mLineHeight * i - (mLineHeight - dp2px(10))/2;

            canvas.drawText(
                    vertivalText[i],
                    left,
                    y_mark,
                    mTextPaint
            );

        }

        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(dp2px(10));

        // Places the text baseline in the 31 dp strip below the axis, (31 − 10) / 2 + 4 dp, which
        // is about 14 dp up from the bottom of the rect.
        int baseline = mDrawRect.height() - (mBottomSpace - dp2px(10))/2 - dp2px(4);
        mTextPaint.getTextBounds("时间", 0, "时间".length(), mTextRect);

        canvas.drawText(
                "时间",
                left,
                baseline,
                mTextPaint
        );

        mTextPaint.setColor(DEFAULT_TIME_TEXT_COLOR);
        float startX = mPoints.get(0).x;
        // The span from the first to the last data point is cut into 12 equal steps, which gives
        // 13 ticks.
        float xSpace = (mPoints.get(mPoints.size() - 1).x - startX) / 12;

        // Integer division gives the data step per tick: 120 items give 10, so the labelled ticks
        // 0, 3, 6, 9 and 12 read items 0, 30, 60, 90, and then 119, since 120 is out of range;
        // fewer than 12 items give 0, and every label then shows item 0.
        int everySpac = mDataSet.size() / 12;
        for (int i = 0; i < 13; i++) {

            float offSetX = startX + i * xSpace;

            // Every third tick gets a time label and a 4 dp mark; the others get only a 2 dp mark.
            if (i % 3 == 0) {
                Data data = null;
                if (i * everySpac < mDataSet.size()) {
                    data = mDataSet.get(i * everySpac);
                } else {
                    data = mDataSet.get(mDataSet.size() - 1);
                }

                mTextPaint.getTextBounds(data.time, 0, data.time.length(), mTextRect);

                // The text is left-aligned, so shifting it left by half its measured width centres
                // it on the tick.
                canvas.drawText(
                        data.time,
                        offSetX - mTextRect.width() / 2,
                        baseline,
                        mTextPaint
                );

                canvas.drawLine(
                        offSetX,
                        mDrawRect.height() - mBottomSpace,
                        offSetX,
                        mDrawRect.height() - mBottomSpace - dp2px(4),
                        mGridLinePaint
                );
            } else {
                canvas.drawLine(
                        offSetX,
                        mDrawRect.height() - mBottomSpace,
                        offSetX,
                        mDrawRect.height() - mBottomSpace - dp2px(2),
                        mGridLinePaint
                );
            }

        }

        // 画背景曲线
        canvas.drawPath(mBackPath, mBackLinePaint);
        // The outline is stroked before these two segments are added to a copy, so only the curve
        // gets a border; the extended copy then runs down to the baseline and is filled.
        mBackFillPath.set(mBackPath);
        // The right edge is used instead of the last background point's x; the two can differ by
        // the integer truncation in calPoints.
        mBackFillPath.lineTo(mDrawRect.right, mDrawRect.height() - mBottomSpace);
        mBackFillPath.lineTo(mBackPoints.get(0).x, mDrawRect.height() - mBottomSpace);
        mBackPaint.setColor(Color.parseColor("#17ffffff"));
        canvas.drawPath(mBackFillPath, mBackPaint);

        mBackPaint.setColor(Color.parseColor("#33000000"));
        mBackPaint.setStrokeWidth(1);

        mTextPaint.setColor(Color.parseColor("#26ffffff"));
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mTextPaint.setTextSize(dp2px(9));
        String[] vt = {"0.1~9.9","10~24.9","25以上"};
        // The indexes are 3, 6 and 9, the anchors at the top of bands 1, 2 and 3; each gets a
        // range label at its x, and every anchor except the last also gets a vertical divider down
        // to the baseline.
        for (int i = 0; i < mBackPointsIndex.size(); i++) {
            int pointIndext = mBackPointsIndex.get(i);
            float startXA = mBackPoints.get(pointIndext).x;
            float startY = mBackPoints.get(pointIndext).y;
            float endXA = mBackPoints.get(pointIndext).x;
            float endY = mDrawRect.height() - mBottomSpace;

            if(i < mBackPointsIndex.size()-1 ) {
                canvas.drawLine(
                        startXA,
                        startY,
                        endXA,
                        endY,
                        mBackPaint
                );
            }

            // 文本
            float x = mBackPoints.get(pointIndext).x - dp2px(6);
            // Each label is raised one band per step, and 6 dp above the lower edge of its band,
            // so it sits right-aligned just left of the anchor.
            float y = mDrawRect.height() - mBottomSpace - dp2px(6) - i * mLineHeight;

            canvas.drawText(
                    vt[i],
                    x,
                    y,
                    mTextPaint
            );
        }

    }

    private void drawLine(Canvas canvas) {
        // Skips the data curve when the maximum value computed in calPoints was below 0.03, but
        // the grid and background from doDraw are still drawn.
        if (canvas == null || mDataSet.isEmpty() || isNoRain) {
            return;
        }
        mLinePaint.setPathEffect(null);
        canvas.drawPath(mPath, mLinePaint);
    }

    // 计算点的x坐标 和 y坐标  这个是折线的点
    private void calPoints() {
        if (mDataSet.isEmpty()) {
            return;
        }

        mPoints.clear();
        Pair<Float, Float> minAndMax = getMinAndMax(mDataSet);

        // 最大值小于0.03视为无降水
        isNoRain = !(minAndMax.second >= 0.03F);

        // 恒定坐标x
        int x = mDrawRect.left + dp2px(80);
        // 恒定坐标y
        int y = mDrawRect.height() - mBottomSpace;

        // 点的space
        float pointSpac = (mDrawRect.right - dp2px(20) - x) * 1.0f / mDataSet.size();

        // Point i is at x + i × spacing, where spacing is (right − 20 dp − x) / n, so the last
        // point ends one step short of right − 20 dp.
        for (int i = 0; i < mDataSet.size(); i++) {
            Data data = mDataSet.get(i);

            // Screen y grows downward, so the value's height above the baseline is subtracted from
            // the baseline y.
            float offSetY = y - getPosition(data.radarValue);
            float offSetX = i * pointSpac + x;

            // The same PointF object is stored on the Data item and in mPoints.
            data.point = new PointF(offSetX, offSetY);

            mPoints.add(data.point);
        }

        // 画背景
        x = mDrawRect.left + dp2px(30);
        y = mDrawRect.height() - mBottomSpace;

        int height = mLineHeight;
        // The background spans from 30 dp inside the left edge to the right edge, split into three
        // equal columns, one for each band.
        int width = (int) ((mDrawRect.right - x) / 3.0f);

        float offsetX = width / 3.0f;
        // This is integer division before the conversion to float: a 108 px band gives an offset
        // of 15, not about 15.43.
        float offsetY = height / 7;

        mBackPoints.clear();
        mBackPointsIndex.clear();

        PointF pointf = null;
        PointF pointf2 = null;
        PointF pointf3 = null;

        // Anchors climb one band and one column per step from the baseline to three bands up. Each
        // anchor is paired with neighbours ±width/3 across and ∓height/7 up or down, so the curve
        // leaves and enters each anchor at a slope; the first anchor has only the neighbour after
        // it and the last only the one before it.
        for (int i = 0; i < 4; i++) {

            if (i == 0) {
                pointf = new PointF();
                pointf.x = i * width + x;
                pointf.y = y - height * i;

                pointf2 = new PointF();
                pointf2.x = pointf.x + offsetX;
                pointf2.y = pointf.y - offsetY;

                mBackPoints.add(pointf);
                mBackPoints.add(pointf2);
            } else if (i == 3) {

                pointf = new PointF();
                pointf.x = i * width + x;
                pointf.y = y - height * i;

                pointf3 = new PointF();
                pointf3.x = pointf.x - offsetX;
                pointf3.y = pointf.y + offsetY;

                mBackPoints.add(pointf3);
                mBackPoints.add(pointf);
                // Records the index of the top anchor, 9, so doDraw can place its label there.
                mBackPointsIndex.add(mBackPoints.size() - 1);

            } else {
                pointf = new PointF();
                pointf.x = i * width + x;
                pointf.y = y - height * i;

                pointf3 = new PointF();
                pointf3.x = pointf.x - offsetX;
                pointf3.y = pointf.y + offsetY;

                pointf2 = new PointF();
                pointf2.x = pointf.x + offsetX;
                pointf2.y = pointf.y - offsetY;

                mBackPoints.add(pointf3);
                mBackPoints.add(pointf);
                // Records the index of the middle anchor; for i = 1 this is 3 and for i = 2 it is
                // 6.
                mBackPointsIndex.add(mBackPoints.size() - 1);
                mBackPoints.add(pointf2);
            }

        }
    }

    // 创建曲线
    private void buildLinePath() {
        // Both paths are reset first, because createLinePath is given the existing Path objects.
        mPath.reset();
        LinePathUtil.createLinePath(mPath, mPoints);
        mBackPath.reset();
        LinePathUtil.createLinePath(mBackPath, mBackPoints);
    }

    /**
     * Returns (0, 0) for null or empty input; otherwise one pass keeps the smallest and largest
     * radarValue.
     */
    private Pair<Float, Float> getMinAndMax(List<Data> data) {
        if (data == null || data.isEmpty()) {
            return new Pair<Float, Float>(0f, 0f);
        }

        float min = data.get(0).radarValue;
        float max = data.get(0).radarValue;
        for (Data datas : data) {
            if (max < datas.radarValue) {
                max = datas.radarValue;
            }
            if (min > datas.radarValue) {
                min = datas.radarValue;
            }
        }
        return Pair.create(min, max);
    }

    /**
     * 获取y轴的偏移量
     */
    private float getPosition(float value) {
        // Maps a value piecewise-linearly onto the bands: [0, 0.25) fills band 1, [0.25, 0.35)
        // band 2, [0.35, 0.5) band 3, and 0.5 or more is clamped to the top. For example, with a
        // 108 px band, 0.3 gives 108 × 0.05 / 0.1 + 108 = 162.
        if (value < 0.25f) {
            float dv = value;
            int space = mLineHeight;
            float position = space * dv / 0.25f;
            return position;
        } else if (value >= 0.25f && value < 0.35f) {
            float dv = value - 0.25f;
            int space = mLineHeight;
            float position = space * dv / 0.1f + space;
            return position;
        } else if (value >= 0.35f && value < 0.5f) {
            float dv = value - 0.35f;
            int space = mLineHeight;
            float position = space * dv / 0.15f + space * 2;
            return position;
        } else {
            // Fixing dv at the full 0.15 step gives exactly three band heights, the chart's top.
            float dv = 0.15f;
            int space = mLineHeight;
            float position = space * dv / 0.15f + space * 2;
            return position;
        }
    }

    /**
     * Only an EXACTLY spec uses its size; for AT_MOST and UNSPECIFIED the default is returned,
     * even when it is larger than an AT_MOST limit.
     */
    private int getSpecDefaultSize(int defaultSize, int spec) {
        int specSize = MeasureSpec.getSize(spec);
        int specMode = MeasureSpec.getMode(spec);
        return specMode == MeasureSpec.EXACTLY ? specSize : defaultSize;
    }

    public void setData(List<Data> v, int type) {
        // A null list is ignored, so the previous data and type remain.
        if (v == null) {
            return;
        }
        mLineType = type;

        mDataSet.clear();
        mDataSet.addAll(v);

        calPoints();
        buildLinePath();

        // Points and paths are rebuilt before the invalidate, so the next onDraw sees data that
        // matches them.
        invalidate();
    }

    public static class Data {
        public float radarValue;
        public String time;
        private PointF point;
    }

    private int dp2px(float v) {
        // The result is truncated toward zero, so 1 dp at a density of 2.75 gives 2 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
