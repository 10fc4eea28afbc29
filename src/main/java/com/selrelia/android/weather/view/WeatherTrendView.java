/*
 * Draws a horizontally laid out multi-day weather chart in which each column shows a day's labels,
 * weather icons and wind text, plus high and low temperature points joined by two curves. setData
 * copies up to sixteen items, caps the current index and requests layout. onMeasure then sizes the
 * view to one cell per item, each cell being the screen width divided by the configured visible
 * count. onLayout fixes the drawing bounds, first column centre and row height, then recomputes
 * points and paths, which onDraw paints as column content followed by the curves. Columns before
 * the current index are drawn faded, and their curve segment is dashed.
 */
package com.selrelia.android.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.SizeUtils;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.utils.LinePathUtil;

import java.util.ArrayList;
import java.util.List;

public class WeatherTrendView extends View {

    /**
     * Receives the column index computed from the touch x on ACTION_UP; the index is not checked
     * against the item count.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Number of equal rows the trend area is split into; calPoints places temperatures from 4.5
     * rows down by one row per temperature step.
     */
    private static final int ROWS = 12;
    /**
     * Upper limit on columns: setData keeps at most this many items and onMeasure never sizes
     * wider than this many cells.
     */
    private static final int DEFAULT_COLUMN_COUNT = 16;
    /**
     * Static and overwritten in init from a resource, so every instance shares the last value
     * read.
     */
    private static int DEFAULT_COLUMN_SHOW_COUNT = 5;
    private static float DEFAULT_VIEW_HEIGHT = 375;
    private static final int DEFAULT_TOP_SPACE = 67;
    private static final int DEFAULT_BOTTOM_SPACE = 67;
    private static final float DEFAULT_CURRENT_POINT_RADIUS = 3.5f;
    private static final float DEFAULT_POINT_RADIUS = 2.5f;
    private static float DEFAULT_TREND_HEIGHT = 264;

    private static final int DEFAULT_HIGH_POINT_COLOR = Color.parseColor("#fabf00");
    private static final int DEFAULT_LOW_POINT_COLOR = Color.parseColor("#00d2ff");

    /**
     * Alpha out of 255 (about 40 percent) used for columns and curve parts before the current
     * index.
     */
    private static final int DEFAULT_OUT_DATE_ALPHA = 102;

    private static int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");
    private static float DEFAULT_TEXT_SIZE = 15f;
    private static float DEFAULT_TEXT_SECOND_SIZE = 13f;
    private static final int DEFAULT_WEATHER_ICON_SIZE = 24;

    /**
     * Padded content bounds in view coordinates, set in onLayout; its bottom and height drive grid
     * lines, selector height and the bottom text stack.
     */
    private Rect mDrawRect = new Rect();
    private Paint mGridLinePaint;
    private Paint mLinePaint;
    private Paint mTextPaint;
    private Paint mIconPaint;
    private Paint mPointPaint;

    private DashPathEffect mDashPathEffect;

    private Rect mTextRect = new Rect();
    private Rect mIconRect = new Rect();
    private Rect mCellRect = new Rect();

    private OnItemClickListener mOnItemClickListener;
    private final List<Data> mDataSet = new ArrayList<>();
    /**
     * Same PointF objects that calPoints stores in each item's highPoint, so curves and dots share
     * coordinates.
     */
    private final List<PointF> mHighPoints = new ArrayList<>();
    private final List<PointF> mLowPoints = new ArrayList<>();

    private float mTopHeight;
    private float mBottomHeight;
    private int mWeatherIconSize;
    private float mCurPointRadius;
    private float mPointRadius;
    /**
     * Truncated screen-width share set in onMeasure; x positions, touch mapping and grid lines all
     * use it.
     */
    private float mCellWidth;
    private float mCellHeight;
    /**
     * X of the first column's centre: half a cell plus the left padding.
     */
    private int mStartX;

    private PathMeasure mPathMeasure = new PathMeasure();
    private Path mAllPath = new Path();
    private Path mHighPath = new Path();
    private Path mLowPath = new Path();
    private Path mHighOutDatePath = new Path();
    private Path mLowOutDatePath = new Path();

    private Drawable mCellBackground;

    /**
     * Index of the current column; columns below it are past, and buildLinePath splits both curves
     * at this point.
     */
    private int mCurIndex = 0;
    /**
     * Column last pressed, kept after release so the UP handler can report it and the selector can
     * be reset.
     */
    private int mTouchPosition = -1;
    private boolean mTouchPositionPress = false;

    private boolean mDataDraw = false;

    public WeatherTrendView(Context context) {
        super(context);
        init();
    }

    public WeatherTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeatherTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    /**
     * Column content is drawn before the curves, so the curves paint over it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        long startTime = System.currentTimeMillis();
        doDraw(canvas);
        drawLine(canvas);


        long endTime = System.currentTimeMillis();
        LogUtils.d("WeatherTrendView", "onDraw time=" + (endTime - startTime) + "ms");
    }

    /**
     * With data, width is padding plus cellWidth times the item count, capped at sixteen cells;
     * e.g. a 1080 px screen with a visible count of 5 gives 216 px cells, so 7 items measure 1512
     * px plus padding. The incoming width spec is ignored in that case.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if(!mDataSet.isEmpty()) {
            int w = getResources().getDisplayMetrics().widthPixels;

            mCellWidth = (int) (w / DEFAULT_COLUMN_SHOW_COUNT);

            int wspec;
            int w2 = (int) (getPaddingLeft() + getPaddingRight() + mCellWidth * DEFAULT_COLUMN_COUNT);
            if(mDataSet.size() < DEFAULT_COLUMN_COUNT) {
                wspec = (int) (getPaddingLeft() + getPaddingRight() + mCellWidth * mDataSet.size() );
            } else {
                wspec = w2;
            }
            int hspec = getPaddingTop() + getPaddingBottom() + dp2px(DEFAULT_VIEW_HEIGHT);

            setMeasuredDimension(wspec, hspec);
        } else {
            int hspec = getPaddingTop() + getPaddingBottom() + dp2px(DEFAULT_VIEW_HEIGHT);
            setMeasuredDimension(getDefaultSize(getResources().getDisplayMetrics().widthPixels, widthMeasureSpec), hspec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if(mDataSet.isEmpty()) {
            return;
        }

        // These bounds are in the view's own coordinates, derived from the layout size.
        mDrawRect.left = getPaddingLeft();
        mDrawRect.right = (right - left) - getPaddingRight();
        mDrawRect.top = getPaddingTop();
        mDrawRect.bottom = (bottom - top) - getPaddingBottom();

        mStartX = (int) (mCellWidth / 2 + getPaddingLeft());

        // dp2px returns an int and ROWS is an int, so this is integer division; at density 3, (792
        // - 20) / 12 gives 64 instead of 64.33.
        mCellHeight = (dp2px(DEFAULT_TREND_HEIGHT) - 20) / ROWS;

        LogUtils.d("WeatherTrendView", mDrawRect.toString());

        // Points must be recomputed here because setData may have run before cellWidth and startX
        // had their final values.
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Uses the first pointer only; extra fingers are ignored.
        int index = event.getPointerId(0);
        int x = (int) event.getX(index);
        int y = (int) event.getY(index);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Maps x to a column with no padding offset; e.g. x = 500 with 216 px cells gives
                // column 2.
                mTouchPosition = (int) (x / mCellWidth);
                mTouchPositionPress = true;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            // CANCEL clears the pressed look but only UP reports a click.
            case MotionEvent.ACTION_UP:
                mTouchPositionPress = false;
                invalidate();
                if(mOnItemClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
                    mOnItemClickListener.onItemClick(mTouchPosition);
                }
                setContentDescription("");
                break;
            default:
                break;
        }

        // Always consuming the event keeps the MOVE and UP events for this gesture coming to the
        // view.
        return true;
    }

    private void init() {
        // Static fields written per instance; the resources of the latest constructed view win.
        DEFAULT_COLUMN_SHOW_COUNT = getResources().getInteger(R.integer.hour_item_count);
        DEFAULT_TEXT_COLOR = getResources().getColor(R.color.main_q_black);

        mGridLinePaint = new Paint();
        mGridLinePaint.setStyle(Paint.Style.STROKE);
        mGridLinePaint.setColor(Color.parseColor("#1affffff"));
        mGridLinePaint.setDither(true);
        mGridLinePaint.setStrokeWidth(1f);

        mPointPaint = new Paint();
        mPointPaint.setColor(0xFFFFFFFF);
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStrokeWidth(3f);
        mPointPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setDither(true);
        mLinePaint.setStrokeWidth(dp2px(1f));
        mLinePaint.setColor(0xFFFFFFFF);
        mLinePaint.setStyle(Paint.Style.STROKE);

        mTextPaint = new Paint();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(dp2px(DEFAULT_TEXT_SIZE));
        mTextPaint.setColor(DEFAULT_TEXT_COLOR);
        mTextPaint.setDither(true);

        mIconPaint = new Paint();
        mIconPaint.setAntiAlias(true);
        mIconPaint.setDither(true);
        mIconPaint.setColor(0xFFFFFFFF);

        mDashPathEffect = new DashPathEffect(new float[]{dp2px(4), dp2px(4)}, 1);

        mTopHeight = dp2px(DEFAULT_TOP_SPACE);
        mBottomHeight = dp2px(DEFAULT_BOTTOM_SPACE);

        mCurPointRadius = dp2px(DEFAULT_CURRENT_POINT_RADIUS);
        mPointRadius = dp2px(DEFAULT_POINT_RADIUS);

        mWeatherIconSize = dp2px(DEFAULT_WEATHER_ICON_SIZE);

        // sld is a field initializer, and Java runs those before the constructor body, so it
        // already exists when init is called.
        sld.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.RED));
        sld.addState(new int[]{}, new ColorDrawable(Color.GREEN));
    }

    StateListDrawable sld = new StateListDrawable();
    int[] pressedState ={android.R.attr.state_pressed};
    /**
     * A negative attribute id in a state set means "not pressed", so this releases the selector.
     */
    int[] releasedState ={-android.R.attr.state_pressed};

    /**
     * Draws each column in place: selector background, grid line, temperature dots and labels, a
     * top stack of week, time, air quality, day description and icon, and a bottom stack built
     * upward of wind power, wind direction, night description and icon. Text size, alignment and
     * alpha are set again before use because each section changes the shared paint. The week,
     * time, description and wind strings must be non-null, since their length is read.
     */
    private void doDraw(Canvas canvas) {
        if(canvas == null) {
            return;
        }

        if(mDataSet.isEmpty()) {
            return;
        }

        for(int i = 0; i < mDataSet.size(); i++) {
            Data data = mDataSet.get(i);

            PointF hp = data.highPoint;
            PointF lp = data.lowPoint;

            if(data.itemSelector != null) {
                canvas.save();
                float ww = mCellWidth - 1;
                // The selector fills the cell height minus one pixel, and translation puts its
                // left edge half a selector width left of the column centre.
                float hh = mDrawRect.height() - 1;
                // Only the touched column gets a new state; others keep what they last had.
                if(i == mTouchPosition) {
                    data.itemSelector.setState(mTouchPositionPress ? pressedState : releasedState);
                }
                data.itemSelector.setBounds(0, 0, (int) ww, (int) hh);
                canvas.translate((int) (mStartX + i * mCellWidth - ww / 2), mDrawRect.top + 1);
                data.itemSelector.draw(canvas);

                canvas.restore();
            }

            // Separator at the cell's left edge, running from the view top rather than the padded
            // top.
            canvas.drawLine(i * mCellWidth, 0, i * mCellWidth, mDrawRect.bottom, mGridLinePaint);

            drawPoint(canvas, hp, i < mCurIndex, i == mCurIndex, true);
            drawPoint(canvas, lp, i < mCurIndex, i == mCurIndex, false);

            // Past columns draw their text at the faded alpha.
            if(i < mCurIndex) {
                mTextPaint.setAlpha(DEFAULT_OUT_DATE_ALPHA);
            } else {
                mTextPaint.setAlpha(255);
            }

            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp2px(DEFAULT_TEXT_SIZE));

            // The 6 px shift moves both labels slightly right of the dot; the high label sits
            // above the dot, the low label below.
            canvas.drawText(data.highTemper + data.unit, hp.x + 6, hp.y - dp2px(DEFAULT_TEXT_SECOND_SIZE), mTextPaint);

            canvas.drawText(data.lowTemper + data.unit, lp.x + 6, lp.y + dp2px(DEFAULT_TEXT_SIZE), mTextPaint);

            mTextPaint.setTextSize(dp2px(DEFAULT_TEXT_SIZE));
            mTextPaint.getTextBounds(data.week, 0, data.week.length(), mTextRect);
            int top = (int) Math.abs(mTextPaint.getFontMetrics().top);
            // Adding the font's top extent to 8 dp puts the tallest glyphs about 8 dp below the
            // view top.
            int top1 = top + dp2px(8);
            canvas.drawText(data.week, mStartX + mCellWidth * i, top1, mTextPaint);


            mTextPaint.setTextSize(dp2px(DEFAULT_TEXT_SECOND_SIZE));
            mTextPaint.getTextBounds(data.week, 0, data.week.length(), mTextRect);
            // Each row's baseline is the previous baseline plus this size's top extent plus a gap,
            // so rows never overlap.
            int top2 = top1 + (int) Math.abs(mTextPaint.getFontMetrics().top) + dp2px(7);
            canvas.drawText(data.time, mStartX + mCellWidth * i, top2, mTextPaint);

            int top3 = top2 + (int) Math.abs(mTextPaint.getFontMetrics().top) + dp2px(DEFAULT_TEXT_SECOND_SIZE);
            if (!TextUtils.isEmpty(data.aqiLevelDesc)) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setTextSize(dp2px(DEFAULT_TEXT_SECOND_SIZE));
                mTextPaint.getTextBounds(data.aqiLevelDesc, 0, data.aqiLevelDesc.length(), mTextRect);
                canvas.drawText(data.aqiLevelDesc, mStartX + mCellWidth * i + SizeUtils.dp2px(getContext(), 4), mTopHeight - (int) Math.abs(mTextPaint.getFontMetrics().top) + dp2px(2), mTextPaint);
            }
            // mTextRect holds the air quality text bounds when that text exists, otherwise the
            // week bounds from the line above.
            int w = mTextRect.width();
            // Left edge is the column centre minus half the measured text width minus 4 dp.
            int iconLeft = (int) (mStartX + mCellWidth * i) - mTextRect.width() / 2 - SizeUtils.dp2px(getContext(), 4);

            // No bounds are set here, so the icon draws with whatever bounds the drawable already
            // holds, offset to this translated origin.
            if(data.aqiLevelIcon != null) {
                int ww = data.aqiLevelIcon.getIntrinsicWidth();
                canvas.save();
                canvas.translate(iconLeft, mTopHeight - dp2px(15));
                data.aqiLevelIcon.draw(canvas);
                canvas.restore();
            }

            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(dp2px(DEFAULT_TEXT_SIZE));
            mTextPaint.getTextBounds(data.dayWeatherDesc, 0, data.dayWeatherDesc.length(), mTextRect);
            int top4 = top3 + (int) Math.abs(mTextPaint.getFontMetrics().top) + dp2px(10);
            canvas.drawText(data.dayWeatherDesc, mStartX + mCellWidth * i, top4, mTextPaint);

            if(data.dayWeatherIcon != null) {
                canvas.save();
                int top5 = top4 + dp2px(15);
                data.dayWeatherIcon.setBounds(0, 0, mWeatherIconSize, mWeatherIconSize);
                canvas.translate((int) (mStartX + mCellWidth * i - mWeatherIconSize / 2), top5);
                data.dayWeatherIcon.draw(canvas);
                canvas.restore();
            }


            // The bottom stack is built upward: this baseline sits 13 dp above the content bottom,
            // and each row above subtracts the measured height of the row below plus a gap.
            int top6 = mDrawRect.bottom - dp2px(13);

            mTextPaint.setTextSize(dp2px(DEFAULT_TEXT_SECOND_SIZE));
            mTextPaint.getTextBounds(data.windPower, 0, data.windPower.length(), mTextRect);
            canvas.drawText(data.windPower, mStartX + mCellWidth * i, top6, mTextPaint);

            int top7 = top6 - mTextRect.height() - dp2px(6);

            mTextPaint.setTextSize(dp2px(DEFAULT_TEXT_SECOND_SIZE));
            mTextPaint.getTextBounds(data.windDirection, 0, data.windDirection.length(), mTextRect);
            canvas.drawText(data.windDirection, mStartX + mCellWidth * i, top7, mTextPaint);


            int top8 = top7 - mTextRect.height() - dp2px(14);

            mTextPaint.setTextSize(dp2px(DEFAULT_TEXT_SIZE));
            mTextPaint.getTextBounds(data.nightWeatherDesc, 0, data.nightWeatherDesc.length(), mTextRect);
            canvas.drawText(data.nightWeatherDesc, mStartX + mCellWidth * i, top8, mTextPaint);

            // Icon top equals the night description top minus 15 dp minus the icon size, so the
            // icon ends 15 dp above that text.
            int top9 = top8 - mTextRect.height() - dp2px(15) - mWeatherIconSize;

            if(data.nightWeatherIcon != null) {
                canvas.save();
                data.nightWeatherIcon.setBounds(0, 0, mWeatherIconSize, mWeatherIconSize);
                canvas.translate( (int) (mStartX + i * mCellWidth - mWeatherIconSize / 2), top9);
                data.nightWeatherIcon.draw(canvas);
                canvas.restore();
            }

        }


    }

    /**
     * The current column's dot uses the larger radius; the high series uses the warm colour and
     * the low series the cool one.
     */
    private void drawPoint(Canvas canvas, PointF pf, boolean isOld, boolean isCurrent, boolean isHigh) {
        if(isOld) {
            mPointPaint.setAlpha(DEFAULT_OUT_DATE_ALPHA);
        } else {
            mPointPaint.setAlpha(255);
        }

        float radius = isCurrent ? mCurPointRadius : mPointRadius;

        if(isHigh) {
            mPointPaint.setColor(DEFAULT_HIGH_POINT_COLOR);
        } else {
            mPointPaint.setColor(DEFAULT_LOW_POINT_COLOR);
        }
        canvas.drawCircle(pf.x, pf.y, radius, mPointPaint);
    }

    /**
     * Each series is drawn twice: the past part dashed and faded, the rest solid at full alpha.
     * setAlpha follows setColor because setColor also replaces the alpha.
     */
    private void drawLine(Canvas canvas) {
        if(canvas == null) {
            return;
        }

        if(mDataSet.isEmpty()) {
            return;
        }

        mLinePaint.setPathEffect(mDashPathEffect);
        mLinePaint.setColor(DEFAULT_HIGH_POINT_COLOR);
        mLinePaint.setAlpha(DEFAULT_OUT_DATE_ALPHA);
        canvas.drawPath(mHighOutDatePath, mLinePaint);

        mLinePaint.setPathEffect(null);
        mLinePaint.setAlpha(255);
        canvas.drawPath(mHighPath, mLinePaint);


        mLinePaint.setPathEffect(mDashPathEffect);
        mLinePaint.setColor(DEFAULT_LOW_POINT_COLOR);
        mLinePaint.setAlpha(DEFAULT_OUT_DATE_ALPHA);
        canvas.drawPath(mLowOutDatePath, mLinePaint);

        mLinePaint.setPathEffect(null);
        mLinePaint.setAlpha(255);
        canvas.drawPath(mLowPath, mLinePaint);

    }

    /**
     * step is the temperature change per row, from integer division of the full range by 3 and at
     * least 1. With min 10 and max 25, step is 5, so 25 maps to 4.5 rows and 10 to 7.5 rows below
     * mTopHeight. With a range under 3, step is 1 and each degree takes a full row.
     */
    private void calPoints() {
        if(mDataSet.isEmpty()) {
            return;
        }

        mHighPoints.clear();
        mLowPoints.clear();


        Pair<Integer, Integer> pair = getMinAndMax(mDataSet);
        int min = pair.first;
        int max = pair.second;

        // temperature span per row step (integer division, as in the original layout)
        float step = Math.max((max - min) / 3, 1);

        for(int i = 0; i < mDataSet.size(); i++) {
            Data data = mDataSet.get(i);
            float x = mStartX + i * mCellWidth;
            // (max - highTemper) / step divides an int by a float, so fractional row positions are
            // kept.
            float y = mCellHeight * ((max - data.highTemper) / step + 4.5f) + mTopHeight;
            PointF pf = new PointF(x, y);
            data.highPoint = pf;
            mHighPoints.add(pf);

            float x2 = mStartX + i * mCellWidth;
            float y2 = mCellHeight * ((max - data.lowTemper) / step + 4.5f) + mTopHeight;
            PointF pf2 = new PointF(x2, y2);
            data.lowPoint = pf2;
            mLowPoints.add(pf2);
        }


    }

    /**
     * Both curves are built through all points and again through points 0 to mCurIndex. The prefix
     * length then cuts the full curve, so the dashed and solid parts lie on the same curve.
     * mCurIndex + 1 must not exceed the list size; setData caps mCurIndex at the last index.
     */
    private void buildLinePath() {
        mAllPath.reset();
        mHighPath.reset();
        mHighOutDatePath.reset();
        LinePathUtil.createLinePath(mAllPath, mHighPoints);
        LinePathUtil.createLinePath(mHighOutDatePath, mHighPoints.subList(0, mCurIndex + 1));

        mPathMeasure.setPath(mHighOutDatePath, false);
        float length = mPathMeasure.getLength();
        mHighOutDatePath.reset();

        mPathMeasure.setPath(mAllPath, false);
        // startWithMoveTo true makes each extracted piece begin with its own moveTo at the cut
        // point.
        mPathMeasure.getSegment(0, length, mHighOutDatePath, true);
        // A zero-length line is appended because segments from getSegment may not render on a
        // hardware-accelerated canvas on older platform releases without an extra path operation.
        mHighOutDatePath.rLineTo(0, 0);

        float f = mPathMeasure.getLength();
        mPathMeasure.getSegment(length, f, mHighPath, true);
        mHighPath.rLineTo(0, 0);

        mAllPath.reset();
        mLowPath.reset();
        mLowOutDatePath.reset();

        LinePathUtil.createLinePath(mAllPath, mLowPoints);
        LinePathUtil.createLinePath(mLowOutDatePath, mLowPoints.subList(0, mCurIndex + 1));

        mPathMeasure.setPath(mLowOutDatePath, false);
        length = mPathMeasure.getLength();
        mLowOutDatePath.reset();

        mPathMeasure.setPath(mAllPath, false);
        mPathMeasure.getSegment(0, length, mLowOutDatePath, true);
        mLowOutDatePath.rLineTo(0, 0);

        f = mPathMeasure.getLength();
        mPathMeasure.getSegment(length, f, mLowPath, true);
        mLowPath.rLineTo(0, 0);

    }

    /**
     * Returns the lowest low and the highest high over all items, e.g. items (18,25) and (12,20)
     * give (12,25); empty or null gives (0,0).
     */
    private Pair<Integer, Integer> getMinAndMax(List<Data> list) {
        if(list == null || list.isEmpty()) {
            return new Pair<>(0, 0);
        }

        int min = list.get(0).lowTemper;
        int max = list.get(0).highTemper;
        for(Data data : list) {
            if(max < data.highTemper) {
                max = data.highTemper;
            }

            if(min > data.lowTemper) {
                min = data.lowTemper;
            }
        }

        return Pair.create(min, max);
    }

    /**
     * Cell bounds in view coordinates, one pixel left of the grid line, spanning the content
     * height; the returned Rect is reused on each call.
     */
    private Rect getCellRectByPosition(int position) {
        mCellRect.left = (int) (position * mCellWidth - 1);
        mCellRect.right = (int) (mCellRect.left + mCellWidth);
        mCellRect.top = mDrawRect.top + 1;
        mCellRect.bottom = mCellRect.top + mDrawRect.height();

        return mCellRect;
    }

    /**
     * Null or empty input is ignored and keeps the previous data. Longer lists are cut to the
     * first sixteen items, and curPosition beyond them is capped at the last index. Points
     * computed here use the current cell width and start x, which onLayout refreshes after the
     * requested layout.
     */
    public void setData(List<Data> list, int curPosition) {
        if(list == null || list.isEmpty()) {
            return;
        }
        mDataSet.clear();

        if(list.size() > DEFAULT_COLUMN_COUNT) {
            mDataSet.addAll(list.subList(0, DEFAULT_COLUMN_COUNT));
        } else {
            mDataSet.addAll(list);
        }

        if(curPosition >= mDataSet.size()) {
            mCurIndex = mDataSet.size() - 1;
        } else {
            mCurIndex = curPosition;
        }

        calPoints();
        buildLinePath();

        requestLayout();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Converts density-independent pixels to pixels and truncates; e.g. 15 dp at density 2.75 is
     * 41.25, returned as 41.
     */
    private int dp2px(float dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    /**
     * One column of the chart; highPoint and lowPoint are filled by calPoints and read by doDraw.
     */
    public static class Data {
        public String time;
        public String week;
        public String dayWeatherDesc;
        public String nightWeatherDesc;
        public Drawable dayWeatherIcon;
        public Drawable nightWeatherIcon;
        public String aqiLevelDesc;
        public Drawable aqiLevelIcon;
        public int aqiLevelBackgroundRes; //aqi级别背景资源文件
        public int dayWeatherIconRes; //白天天气图标资源文件
        public int highTemper;
        public int lowTemper;
        public String aqiValue;
        public String windPower;
        public String windDirection;
        public String url;
        private PointF highPoint;
        private PointF lowPoint;
        /**
         * Appended straight after each temperature number in the dot labels.
         */
        public String unit;
        /**
         * Drawn behind the whole column; doDraw sets its bounds and its pressed state.
         */
        public Drawable itemSelector;
        public Drawable aqiLevelBackground;
    }
}
