/*
 * Draws a small precipitation chart: a solid baseline, two dashed threshold lines with three
 * legend labels, three time labels along the bottom, and a line through one point per data item.
 * setData copies the list, then calPoints maps each value to a pixel point and buildLinePath turns
 * the points into mPath through LinePathUtil before invalidating. onLayout recomputes the drawing
 * rectangle and repeats both steps for the new bounds. calPoints and getPosition share MAX_VALUE
 * and MIN_VALUE, so the dashed lines and the data line use one vertical scale; onDraw paints the
 * grid and labels first, then the line.
 */
package com.selrelia.android.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.utils.LinePathUtil;

import java.util.ArrayList;
import java.util.List;

public class SmallRadarLineView extends View {
    // 绘制相关
    public static final int LINE_TYPE_RAIN = 0;
    public static final int LINE_TYPE_SNOW = 1;
    private static final String[] SNOW = {"小雪", "中雪", "大雪"};
    private static final String[] RAIN = {"小雨", "中雨", "大雨"};
    /**
     * Thresholds in radarValue units; getPosition turns them into the y of the two dashed lines,
     * and legend labels sit just above them.
     */
    private static float RAIN_SMALL = 0.2f;
    private static float RAIN_MIDDLE = 0.4f;
    private static final int DEFAULT_POINT_COLOR = Color.parseColor("#80666666");

    private static final int DEFAULT_LEFT_TEXT_COLOR = Color.parseColor("#80333333");
    private static final int DEFAULT_TIME_TEXT_COLOR = Color.parseColor("#666666");
    private static final DashPathEffect DEFAULT_DASH_EFFECT = new DashPathEffect(new float[]{8, 4, 8, 4}, 0);
    private static final int DEFAULT_LEFT_PADDING = 12;
    private static final int DEFAULT_TOP_SPACE = 0;
    private static final int DEFAULT_BOTTOM_SPACE = 16;
    private static final int DEFAULT_RIGHT_SPACE = 20;
    private static final int DEFAULT_COLUMN_START = DEFAULT_BOTTOM_SPACE;
    private static final int DEFAULT_COLUMN_SPACE = 20;
    private static final int DEFAULT_LEFT_SPACE = 15;
    private static final int DEFAULT_VIEW_HEIGHT = 90;

    private static final int PERIOD = 3;
    private int mTopSpace;
    private int mBottomSpace;
    private int mRightSpace;
    private int mLeftSpace;
    private Paint mGridLinePaint;
    private Paint mPointPaint;
    private Paint mLinePaint;
    private Paint mTextPaint;
    /**
     * Starts at 0.6 and calPoints only ever raises it, so after a dataset with a higher peak,
     * later smaller datasets keep the larger scale.
     */
    public float MAX_VALUE = 0.6f;
    private float MIN_VALUE = 0.0f;
    private int mViewHeight = DEFAULT_VIEW_HEIGHT;
    private Rect mDrawRect = new Rect();
    private Rect mTextRect = new Rect();
    private Rect mIconRect = new Rect();
    private final List<SmallRadarLineView.Data> mDataSet = new ArrayList<>();
    private final List<PointF> mPoints = new ArrayList<>();
    private int mDefaultHeight;
    private int mDefaultWidth;
    private Path mPath = new Path();
    private int mLineType = LINE_TYPE_RAIN;

    /**
     * Starts true, so no line is drawn until calPoints has seen a value of at least 0.03.
     */
    private boolean isNoRain = true;

    public SmallRadarLineView(Context context) {
        super(context);
        init();
    }

    public SmallRadarLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmallRadarLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long start = System.currentTimeMillis();
        // 绘制
        doDraw(canvas);
        // 绘制折线
        drawLine(canvas);

        LogUtils.d("WeatherRadarLineView", "onDraw time=" + (System.currentTimeMillis() - start) + "ms");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 设置真实的宽度，并且考虑到padding
        int width = getDefaultSize(getPaddingLeft() + getPaddingRight() + mDefaultWidth, widthMeasureSpec);
        // 设置真实的高度，并且考虑到padding
        int height = getDefaultSize(getPaddingTop() + getPaddingBottom() + mDefaultHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // 设置内部绘制区域
        mDrawRect.left = getPaddingLeft();
        // Subtracting left and top gives coordinates local to the view, which every drawing call
        // uses.
        mDrawRect.right = right - left - getPaddingRight();
        mDrawRect.top = getPaddingTop();
        mDrawRect.bottom = bottom - top - getPaddingBottom();

        // With no data only the rectangle is updated; setData later computes points against it.
        if (mDataSet.isEmpty()) {
            return;
        }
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
        // 由于使用到了DashPathEffect，所以设置Layer属性
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // 初始化网格线画笔
        mGridLinePaint = new Paint();
        mGridLinePaint.setStyle(Paint.Style.STROKE);// 设置空心
        mGridLinePaint.setColor(Color.parseColor("#80666666"));
        mGridLinePaint.setDither(true);
        mGridLinePaint.setStrokeWidth(1f);
        // 初始化点画笔
        mPointPaint = new Paint();
        mPointPaint.setColor(DEFAULT_POINT_COLOR);
        mPointPaint.setAntiAlias(true);                 //抗锯齿
        mPointPaint.setStrokeWidth(3);
        mPointPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // 初始化折线画笔
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setDither(true);
        mLinePaint.setStrokeWidth(dp2px(2));
        mLinePaint.setColor(Color.parseColor("#04b8f3"));
        mLinePaint.setStyle(Paint.Style.STROKE);
        // 初始化文本画笔
        mTextPaint = new Paint();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(dp2px(6));
        mTextPaint.setColor(DEFAULT_TIME_TEXT_COLOR);
        mTextPaint.setDither(true);
        // 初始化默认距离
        mTopSpace = dp2px(DEFAULT_TOP_SPACE);
        mBottomSpace = dp2px(DEFAULT_BOTTOM_SPACE);
        mViewHeight = (int) getResources().getDimension(R.dimen.weather_radar_line_height);
        // The default height adds the bottom band for time labels under the chart area.
        mDefaultHeight = mViewHeight + mBottomSpace;
        mDefaultWidth = dp2px(DEFAULT_COLUMN_SPACE) * 3;
        mRightSpace = dp2px(DEFAULT_RIGHT_SPACE);
        mLeftSpace = dp2px(DEFAULT_LEFT_SPACE);
    }

    private void doDraw(Canvas canvas) {
        if(canvas == null || mDataSet.isEmpty()) {
            return;
        }

        // 绘制基准线
        mGridLinePaint.setPathEffect(null);
        // With mTopSpace 0 and MIN_VALUE 0, getPosition(0) equals height minus mBottomSpace, so
        // this baseline is the zero level of the data line.
        canvas.drawLine(mDrawRect.left, mDrawRect.height() - mBottomSpace,
                mDrawRect.right, mDrawRect.height() - mBottomSpace, mGridLinePaint);
        // 绘制虚线
        mGridLinePaint.setPathEffect(DEFAULT_DASH_EFFECT);
        canvas.drawLine(mDrawRect.left, getPosition(RAIN_SMALL), mDrawRect.right, getPosition(RAIN_SMALL), mGridLinePaint);
        canvas.drawLine(mDrawRect.left, getPosition(RAIN_MIDDLE), mDrawRect.right, getPosition(RAIN_MIDDLE), mGridLinePaint);

        // Any line type other than LINE_TYPE_SNOW gets the rain labels.
        String[] legendText = mLineType == LINE_TYPE_SNOW ? SNOW : RAIN;
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        // Size and color are reset on every draw because the same paint is reused for the time
        // labels below.
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.weather_main_time_desc));
        mTextPaint.setColor(DEFAULT_LEFT_TEXT_COLOR);
        // Each label is drawn 2dp above its line: first above the baseline, then above the small
        // and middle thresholds.
        canvas.drawText(legendText[0], mDrawRect.left, getPosition(0) - dp2px(2), mTextPaint);
        canvas.drawText(legendText[1], mDrawRect.left, getPosition(RAIN_SMALL) - dp2px(2), mTextPaint);
        canvas.drawText(legendText[2], mDrawRect.left, getPosition(RAIN_MIDDLE) - dp2px(2), mTextPaint);

        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setColor(DEFAULT_TIME_TEXT_COLOR);
        // 时间
        int columnWidth = (mDrawRect.width() - mLeftSpace - mRightSpace) / 2;
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.weather_main_time_value));
        // Labels come from indices 0, gap and 2*gap: size 5 gives 0, 2, 4; size 4 gives 0, 2, 4
        // where 4 falls back to the last item 3; size 1 gives gap 0, so all three show item 0.
        int gap = mDataSet.size() / 2;
        for (int i = 0; i < 3; i++) {
            Data data;
            int index = gap * i;
            if (index < mDataSet.size()) {
                data = mDataSet.get(index);
            } else {
                data = mDataSet.get(mDataSet.size() - 1);
            }
            // The baseline y is height minus 5dp, inside the bottom band below the chart baseline.
            canvas.drawText(data.time, mDrawRect.left + mLeftSpace + i * columnWidth, mDrawRect.height() - dp2px(5), mTextPaint);
        }
    }

    /**
     * 绘制折线
     */
    private void drawLine(Canvas canvas) {
        // mPath was already built in calPoints' callers, so drawing is just one drawPath call.
        if(canvas == null || mDataSet.isEmpty() || isNoRain) {
            return;
        }
        // 绘制线
        mLinePaint.setPathEffect(null);
        // 直接绘制Path
        canvas.drawPath(mPath, mLinePaint);
    }


    /**
     * 计算坐标点位置
     */
    private void calPoints() {
        if (mDataSet.isEmpty()) {
            return;
        }

        mPoints.clear();
        final Pair<Float, Float> maxStatus = getMinAndMax(mDataSet);

        // A peak below 0.03 counts as no precipitation and hides the line while the grid still
        // draws.
        isNoRain = maxStatus.second < 0.03f;
        // 优先选择默认值,如果发现最大值超过了，使用实际最大值

        MAX_VALUE = maxStatus.second < MAX_VALUE? MAX_VALUE : maxStatus.second;
        MIN_VALUE = 0;

        // Pixels per value unit: e.g. drawing height 270, top 0, bottom 48 and MAX_VALUE 0.6 gives
        // 222 / 0.6 = 370, so a value of 0.2 lands at y = (0.6 - 0.2) * 370 = 148.
        float 每度对应像素 = (mDrawRect.height() - mTopSpace - mBottomSpace) / (MAX_VALUE - MIN_VALUE);
        float 每时间段像素间隔 = mDrawRect.width() / PERIOD;
        // 绘制的宽度
        float columnDrawWidth = mDrawRect.width() - mLeftSpace - mLeftSpace / 2 - mRightSpace / 2;
        // Dividing by size rather than size − 1 leaves one spacing of room after the last point.
        float 每个元素距离左边的偏移量 = columnDrawWidth / mDataSet.size();
        for(int i = 0; i < mDataSet.size(); i++) {
            Data data = mDataSet.get(i);
            // Points start 1.5 × mLeftSpace in from the left edge, to the right of where the first
            // time label begins.
            float x = mDrawRect.left + mLeftSpace + mLeftSpace / 2 + i * 每个元素距离左边的偏移量;
            float y = mTopSpace + (MAX_VALUE - mDataSet.get(i).radarValue) * 每度对应像素;
            // The list holds the caller's Data objects, so their point field is written here.
            data.point = new PointF(x, y);
            mPoints.add(data.point);
        }
    }

    /**
     * 构建折线路径
     */
    private void buildLinePath() {
        // Reset clears earlier contours so mPath holds only the current points.
        mPath.reset();
        LinePathUtil.createLinePath(mPath, mPoints);
    }


    /**
     * 计算数据集中的最小值和最大值
     */
    private Pair<Float, Float> getMinAndMax(List<Data> linDataSet) {
        // An empty or null list yields (0, 0), which would set isNoRain to true.
        if (linDataSet == null || linDataSet.isEmpty()) {
            return new Pair<>(0f, 0f);
        }

        // Both bounds are seeded from the first item, so negative values are handled correctly.
        float max = linDataSet.get(0).radarValue;
        float min = linDataSet.get(0).radarValue;
        for(Data data : linDataSet) {
            if (max < data.radarValue) {
                max = data.radarValue;
            }

            if (min > data.radarValue) {
                min = data.radarValue;
            }
        }

        return Pair.create(min, max);
    }


    /**
     * Uses the same scale formula as calPoints, so threshold lines match the data line.
     */
    private float getPosition(float value) {
        float scope = MAX_VALUE - MIN_VALUE;
        float pixelWrap = (mDrawRect.height() - mTopSpace - mBottomSpace) / scope;
        return mTopSpace + ((MAX_VALUE - value) * pixelWrap);
    }

    /**
     * 设置数据并刷新
     */
    public void setData(List<Data> data, int lineType) {
        // Null or empty input is ignored and the previously shown data stays in place.
        if(data == null || data.isEmpty()) {
            return;
        }
        mLineType = lineType;
        mDataSet.clear();
        mDataSet.addAll(data);
        // Points use the current mDrawRect; before the first layout it is empty, and onLayout
        // recomputes them once bounds exist.
        calPoints();
        buildLinePath();
        invalidate();
    }

    /**
     * One sample: radarValue sets the height, time is the label text, point is filled in by
     * calPoints.
     */
    public static class Data {
        public float radarValue;
        public String time;
        private PointF point;
    }

    public void setViewHeight(int height) {
        this.mViewHeight = height;
    }

    /**
     * The pixel result is truncated toward zero by the int cast.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
