/*
 * Shows a one-line weather summary above a per-minute precipitation chart, with a falling rain or
 * snow animation drawn over the chart. setData writes the summary text and passes the bean to
 * parseRadarData. That method reads the JSON series once in getMax to set maxValue, then again to
 * build chart points that getDataValue rescales using that maxValue, so getMax must run first. If
 * the elapsed minute still indexes into the series and the series peak reaches 0.03, the reading
 * at that minute picks how many drops to create and how fast; the method then returns true, and
 * otherwise false.
 */
package com.selrelia.android.weather.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrelia.android.common.bean.WeatherRadarBean;
import com.selrelia.android.utils.DateUtils;
import com.selrelia.android.utils.SizeUtils;
import com.selrelia.android.weather.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/***
 *  天气数据动画逻辑实现
 */

public class RadarAnimViewNew extends RelativeLayout {

    /**
     * Both the chart and mAnimView fill the area below the summary; mAnimView is added later, so
     * RelativeLayout draws it on top.
     */
    private SmallRadarLineView mLineView;
    private WeatherAnimView mAnimView;
    /**
     * Its view id 100 is the anchor that the BELOW rules of the chart and animation layouts point
     * to.
     */
    private TextView mTvAddress;

    /**
     * Only WEATHER_RAIN is compared; any other weather value, including null, selects the snow
     * animation.
     */
    private static final String WEATHER_RAIN = "RAIN";
    private static final String WEATHER_SNOW = "SNOW";

    /**
     * Peak of the current series, set by parseRadarData before any point is scaled; -1 until the
     * first parse.
     */
    private float maxValue = -1f;

    /**
     * Chart scale breakpoints: readings up to RAIN_SMALL fill the first DATA_PERIOD band, readings
     * up to RAIN_MIDDLE fill the second, and larger readings fill the third, so scaled values run
     * from 0 to about 0.6.
     */
    public static float RAIN_SMALL = 0.25f;
    public static float RAIN_MIDDLE = 0.35f;
    public static float DATA_PERIOD = 0.2f;

    public RadarAnimViewNew(Context context) {
        super(context);
        init(context);
    }

    public RadarAnimViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RadarAnimViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mLineView = new SmallRadarLineView(context);
        mAnimView = new WeatherAnimView(context);
        mTvAddress = new TextView(context);
        mTvAddress.setId(100);
        mTvAddress.setTextColor(Color.parseColor("#333333"));
        mTvAddress.setMaxLines(1);
        mTvAddress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.weather_main_desc_value));
        LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp1.leftMargin = SizeUtils.dp2px(context, 10);
        lp1.rightMargin = SizeUtils.dp2px(context, 10);
        addView(mTvAddress, lp1);

        LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp2.addRule(RelativeLayout.BELOW, 100);
        int padding = SizeUtils.dp2px(context, 10);
        mLineView.setPadding(padding, 0, padding, 0);
        addView(mLineView, lp2);

        LayoutParams lp3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp3.addRule(RelativeLayout.BELOW, 100);
        lp3.leftMargin = SizeUtils.dp2px(context, 20);
        lp3.bottomMargin = SizeUtils.dp2px(context, 20);
        lp3.rightMargin = SizeUtils.dp2px(context, 20);
        addView(mAnimView, lp3);
    }

    /**
     * Returns true only when the animation was started; a null bean leaves the summary text
     * unchanged and returns false.
     */
    public boolean setData(WeatherRadarBean data, String address) {
        boolean visible = false;
        if (data != null) {
            mTvAddress.setText(data.mSummary);
            visible = parseRadarData(data);

        }
        return visible;
    }

    /**
     * Maps a raw reading onto the chart scale piecewise-linearly. For example, 0.1 gives
     * 0.2*0.1/0.25 = 0.08, and 0.3 gives 0.2 + 0.2*0.05/0.1 = 0.3. Above 0.35 the reading is
     * placed between 0.4 and 0.6 relative to maxValue, so with maxValue 2.0 a reading of 1.0 gives
     * 0.4 + 0.2*0.65/1.65 ≈ 0.479.
     */
    private float getDataValue(float value) {
        float _value = maxValue;
        if (value <= RAIN_SMALL) {
            _value = DATA_PERIOD * value / RAIN_SMALL;
        } else if (value <= RAIN_MIDDLE) {
            _value = DATA_PERIOD + DATA_PERIOD * (value - RAIN_SMALL) / (RAIN_MIDDLE - RAIN_SMALL);
        } else {
            // Floors the upper end of the divisor at three periods so a small peak cannot shrink
            // the denominator to zero; with maxValue 0.5 it becomes 0.6, and a reading of 0.5
            // gives 0.4 + 0.2*0.15/0.25 = 0.52.
            if (_value <= DATA_PERIOD * 3) {
                _value = DATA_PERIOD * 3;
            }
            _value = 2f * DATA_PERIOD + DATA_PERIOD * (value - RAIN_MIDDLE) / (_value - RAIN_MIDDLE);
        }
        return _value;
    }

    /**
     * Starts from 0, so an empty or all-negative series yields 0; blank entries are skipped, and a
     * parse error stops the scan and returns the largest value seen so far.
     */
    private float getMax(String dataSeries) {
        float max = 0f;
        if (TextUtils.isEmpty(dataSeries)) {
            return max;
        }
        try {
            JSONArray array = new JSONArray(dataSeries);
            for (int i = 0; i < array.length(); i++) {
                SmallRadarLineView.Data data = new SmallRadarLineView.Data();
                String value = array.optString(i);
                if (!TextUtils.isEmpty(value)) {
                    float val = Float.parseFloat(value);
                    if (max < val) {
                        max = val;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return max;
    }


    private boolean parseRadarData(WeatherRadarBean radar) {

        if (radar == null || TextUtils.isEmpty(radar.mDataSeries)) {
            return false;
        }

        int type = WEATHER_RAIN.equalsIgnoreCase(radar.mWeather) ? 0 : 1;

        List<SmallRadarLineView.Data> datas = new ArrayList<SmallRadarLineView.Data>();
        // Minute labels use the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());

        // Appending three zeros turns seconds into milliseconds, so 120 becomes 120000; this parse
        // sits outside the try, so a non-numeric value is not caught by this method.
        long start = Long.parseLong(radar.mServerTime + "000");
        // Whole minutes elapsed, used as the index of the current reading because the series holds
        // one value per minute: 5.5 minutes gives index 5, and a server time ahead of the clock
        // gives a negative index.
        int currentTime = (int) ((System.currentTimeMillis() - start) / (60 * 1000));
        maxValue = getMax(radar.mDataSeries);
        try {
            JSONArray array = new JSONArray(radar.mDataSeries);

            // Running peak that later decides whether anything is animated.
            float currValue = 0f;

            for (int i = 0; i < array.length(); i++) {
                SmallRadarLineView.Data data = new SmallRadarLineView.Data();
                float value = Float.parseFloat(array.optString(i));
                if (currValue < value) {
                    currValue = value;
                }
                data.time = DateUtils.format(start + i * 60 * 1000, sdf);
                data.radarValue = getDataValue(value);
                datas.add(data);
            }

            // Adds a closing point one minute past the last entry that repeats the last value, so
            // n readings yield n+1 points. An empty array makes optString(-1) return an empty
            // string, whose parse throws, so the method returns false.
            SmallRadarLineView.Data data = new SmallRadarLineView.Data();
            float val =  Float.parseFloat(array.optString(array.length() - 1));
            data.time = DateUtils.format(start + array.length() * 60 * 1000, sdf);
            data.radarValue = getDataValue(val);
            datas.add(data);

            // The chart is filled before the animation check, so it shows the series even when the
            // method returns false.
            mLineView.setData(datas, type);

            // With 60 readings, this is false from 60 elapsed minutes onward.
            if (array.length() > currentTime && currValue >= 0.03f) {

                setVisibility(VISIBLE);
                // A negative index or a blank entry leaves the reading at 0, which falls in the
                // lightest band.
                String value = array.optString(currentTime);
                float currentVal = 0f;
                if (!TextUtils.isEmpty(value)) {
                    currentVal = Float.parseFloat(value);
                }
                float speed = DEFAULT_DROP_SPEEED;
                int number = 3;

                // Uses the same breakpoints as the chart scale: below 0.25 gives 3 drops at 0.8x,
                // up to 0.35 gives 4 at 1x, and above that 6 at 1.2x; every branch overwrites the
                // defaults.
                if (currentVal < 0.25f) {
                    number = 3;
                    speed = 0.8f;
                } else if (currentVal <= 0.35f) {
                    number = 4;
                    speed = 1f;
                } else  {
                    number = 6;
                    speed = 1.2f;
                }

                final int finalNumber = number;
                final float finalSpeed = speed;
                // Nodes are created in a posted task so they read the animation view's width and
                // height on a later main-thread pass; startAnim below therefore runs before
                // setNodes.
                mAnimView.post(new Runnable() {
                    @Override
                    public void run() {
                        List<WeatherAnimView.Node>  nodes = new ArrayList<WeatherAnimView.Node>();
                        // One anti-aliased Paint is shared by every node created in this pass.
                        Paint paint = new Paint();
                        paint.setAntiAlias(true);
                        if (type == 0) {
                            for (int i = 0; i < finalNumber; ++i) {
                                nodes.add(RadarRainNode.create(getContext(), mAnimView.getWidth(), mAnimView.getHeight(), paint,finalSpeed));
                            }
                        } else {
                            for (int i = 0; i < finalNumber; ++i) {
                                nodes.add(RadarSnowNode.create(getContext(), mAnimView.getWidth(), mAnimView.getHeight(), paint,finalSpeed));
                            }
                        }

                        mAnimView.setNodes(nodes);
                    }
                });
                mAnimView.startAnim();
                return true;
            }

        } catch (JSONException e) {
            // A malformed reading also lands here and returns false, possibly after the chart was
            // already filled.
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static final float DEFAULT_DROP_SPEEED = 1f;

    private static final int DEFAULT_DROP_NUMBER = 3;

}
