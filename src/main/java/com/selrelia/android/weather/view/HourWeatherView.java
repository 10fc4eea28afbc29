/*
 * Draws a horizontal strip of hourly forecasts, one column per hour showing the time, an optional
 * icon and the temperature. setData() copies at most 25 entries and requests layout. onMeasure()
 * then sizes the view to one column per entry from the screen width, onLayout() derives the
 * drawing rectangle and the first column's centre, and onDraw() paints each column from those
 * values. Nothing is sized into columns or drawn until data has been set. A tap reports the column
 * under the finger at press time to the registered listener when the finger lifts.
 */
package com.selrelia.android.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.selrelia.android.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 详细页面24小时天气view
 */
public class HourWeatherView extends View {
	
	private static final int DEFAULT_COLUMN_COUNT = 25;
	/**
	 * Number of columns visible per screen. init() overwrites it from a resource, and because it
	 * is static the value is shared by every instance.
	 */
	private static int DEFAULT_COLUMN_SHOW_COUNT = 5;
	private static float DEFAULT_WEATHER_TEXT_SIZE = 15f;
	private static float DEFAULT_WEATHER_ICON_SIZE = 24f;
	private static float DEFAULT_VIEW_HEIGHT = 102f;

	private static float DEFAULT_TREND_HEIGHT = 226f;

	private static final int ROWS = 12;

	private static int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");
	private float mCellWidth;
	private float mCellHeight;
	// default 40%
	private static final int DEFAULT_OUT_DATE_ALPHA = 40 * 255 / 100;

	/**
	 * Column index taken at ACTION_DOWN and reported on ACTION_UP.
	 */
	private int mTouchPosition = -1;
	private boolean mTouchPositionPress = false;

	private int mStartX;

	private Paint mTextPaint;
	private Paint mIconPaint;

	private int mWeatherIconSize;

	private Rect mDrawRect = new Rect();
	private Rect mTextRect = new Rect();
	private Rect mIconRect = new Rect();
	private Rect mCellRect = new Rect();
	private final List<Data> mDataSet = new ArrayList<Data>();
	private int mCurIndex = 0;
	/**
	 * Label of the current hour. The entry whose time equals it is where the text stops being
	 * faded.
	 */
	private final String NOW = getResources().getString(R.string.weather_hour_current_hour);
	private OnItemClickListener mOnItemClickListener;
	
	public HourWeatherView(Context context) {
		super(context);
		init();
	}

	public HourWeatherView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HourWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		doDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = 0, height = 0;

		if(!mDataSet.isEmpty()) {
            // Integer division of screen pixels: 1080 px with 5 visible columns gives 216 px per
            // column.
            mCellWidth = getResources().getDisplayMetrics().widthPixels/ DEFAULT_COLUMN_SHOW_COUNT ;

            // Width is one column per entry, up to 25. At 216 px that is 5400 px plus padding for
            // a full set, or 2160 px for ten entries; the parent's width spec is not consulted.
            int min = (int) (getPaddingLeft() + getPaddingRight() + mCellWidth * DEFAULT_COLUMN_COUNT);
            if (mDataSet.size() < DEFAULT_COLUMN_COUNT) {
                min = (int) (getPaddingLeft() + getPaddingRight() + mCellWidth * mDataSet.size());
            }

            width = min;
            // Height is fixed at 102 dp plus vertical padding in both branches.
            height = getPaddingTop() + getPaddingBottom() + dp2px(DEFAULT_VIEW_HEIGHT);
            setMeasuredDimension(width, height);
        } else {
			height = getPaddingTop() + getPaddingBottom() + dp2px(DEFAULT_VIEW_HEIGHT);
			// Without data, the width follows the parent spec and falls back to the screen width
			// when the spec is unspecified.
			width = getDefaultSize(getResources().getDisplayMetrics().widthPixels, widthMeasureSpec);
			setMeasuredDimension(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Skipped until data exists. mDrawRect is in the view's own coordinates, derived from
		// the size of the bounds passed to onLayout.
		if (mDataSet.isEmpty()) return;
		mDrawRect.left = getPaddingLeft();
		mDrawRect.right = (right - left) - getPaddingRight();
		mDrawRect.top = getPaddingTop();
		mDrawRect.bottom = (bottom - top) - getPaddingBottom();

		// Centre x of column 0; column i is centred at mStartX + mCellWidth × i.
		mStartX = (int) (mCellWidth / 2 + getPaddingLeft());

		// dp2px returns an int, so this is integer math: at density 2, 452 − 20 = 432, and
		// dividing by 12 rows gives 36.
		mCellHeight = (dp2px(DEFAULT_TREND_HEIGHT) - 20) / ROWS;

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
		DEFAULT_COLUMN_SHOW_COUNT = getResources().getInteger(R.integer.forecast_item_count);
		DEFAULT_TEXT_COLOR = getResources().getColor(R.color.main_q_black);

		mTextPaint = new Paint();
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(dp2px(DEFAULT_WEATHER_TEXT_SIZE));
		mTextPaint.setColor(DEFAULT_TEXT_COLOR);
		mTextPaint.setDither(true);
		mTextPaint.setAlpha(DEFAULT_OUT_DATE_ALPHA);

		mIconPaint = new Paint();
		mIconPaint.setAntiAlias(true);
		mIconPaint.setDither(true);
		mIconPaint.setColor(Color.WHITE);

		mWeatherIconSize = dp2px(DEFAULT_WEATHER_ICON_SIZE);

	}

	private void doDraw(Canvas canvas) {

		if(canvas != null && !mDataSet.isEmpty()) {
			// Hours before the current one are faded; the current hour and those after it are not.
			mTextPaint.setAlpha(DEFAULT_OUT_DATE_ALPHA);

			for (int i = 0; i < mDataSet.size(); i++) {
				Data data = mDataSet.get(i);

				// draw time
				mTextPaint.setTextAlign(Paint.Align.CENTER);
				mTextPaint.setTextSize(dp2px(DEFAULT_WEATHER_TEXT_SIZE));

				// outdate value -- set alpha
				if (data.time.equals(NOW)) {
					// DEFAULT_OUT_DATE_ALPHA is 40 × 255 / 100 = 102 in integer math. It is set
					// only before the loop, so from the matching column onward every column keeps
					// alpha 255.
					mTextPaint.setAlpha(255);
				}

				int startY = 0;
				// The baseline sits the font's ascent below the top plus a 10 dp margin, so the
				// time text starts 10 dp below the top edge.
				int recY = startY + (int) Math.abs(mTextPaint.getFontMetrics().top) + dp2px(10);
				canvas.drawText(data.time, mStartX + mCellWidth * i, recY, mTextPaint);

				// draw icon
				if (data.weatherIcon != null) {
					canvas.save();
					int textHeight = dp2px(DEFAULT_WEATHER_TEXT_SIZE);

					// The icon's top is placed one text-size height below the time baseline.
					int y = recY + textHeight;
					data.weatherIcon.setBounds(0, 0, mWeatherIconSize, mWeatherIconSize);

					// Shifting left by half the icon width centres the icon on its column. The
					// canvas is translated so the bounds can stay at 0,0, and restore() undoes the
					// shift.
					int startX = (int) (mStartX + mCellWidth * i - mWeatherIconSize / 2);
					canvas.translate(startX, y);

					data.weatherIcon.draw(canvas);
					canvas.restore();
				}

				// draw temperature
				int textHeight = dp2px(10);
				// The temperature baseline is 10 dp above the bottom of mDrawRect, that is, above
				// the bottom padding.
				int ry = mDrawRect.bottom - textHeight;
				String valueStr = data.temper + data.unit;
				mTextPaint.setTextSize(dp2px(DEFAULT_WEATHER_TEXT_SIZE));
				mTextPaint.getTextBounds(valueStr, 0, valueStr.length(), mTextRect);
				canvas.drawText(valueStr, mStartX + mCellWidth * i, ry, mTextPaint);
			}
		}
	}

	public void setData(List<Data> data, int curIndex) {

		// Null or empty input leaves the current data and layout untouched.
		if (data != null && !data.isEmpty()) {
			mDataSet.clear();

			if (data.size() > DEFAULT_COLUMN_COUNT) {
				mDataSet.addAll(data.subList(0, DEFAULT_COLUMN_COUNT));
			} else {
				mDataSet.addAll(data);
			}

			// An index past the end is clamped to the last entry; an index equal to the size is
			// kept as given.
			if (curIndex > mDataSet.size()) {
				mCurIndex = mDataSet.size() - 1;
			} else {
				mCurIndex = curIndex;
			}
			requestLayout();
		}

	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(0);
		float y = event.getY(0);
		// The column comes from the raw x with no padding offset: x 500 with 216 px columns gives
		// column 2.
		int newPos = (int) (x/mCellWidth);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mTouchPosition = newPos;
				mTouchPositionPress = true;
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mTouchPositionPress = false;
				invalidate();
				if(mOnItemClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
					mOnItemClickListener.onItemClick(mTouchPosition);
				}
				break;
		}
		// Returning true for every action keeps later events of the gesture, including ACTION_UP,
		// coming to this view.
		return true;
	}
	
	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	/**
	 * Converts dp to pixels using the screen density and truncates toward zero.
	 */
	private int dp2px(float dpValues) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValues, getResources().getDisplayMetrics());
	}

	/**
	 * One hour's column. time must be non-null because it is compared with the current-hour label,
	 * and weatherIcon may be null to skip the icon.
	 */
	public static class Data {
		public String time;
		public Drawable weatherIcon;
		public String temper;
		public String unit;
		public String url;
		public String weatherDesc;

	}
}
