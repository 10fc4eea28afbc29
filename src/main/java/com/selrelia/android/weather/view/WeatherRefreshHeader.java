/*
 * Provides a pull-to-refresh header for a SmartRefresh layout, showing a rotating icon above a
 * status line. It keeps a last-update timestamp per city in SharedPreferences under the city id
 * plus "last_update_time". While pulling, onStateChanged turns that timestamp into a relative
 * "updated ..." message through getPublishString. onStartAnimator spins the icon. onFinish stops
 * it, shows success or failure with the weather's actual date from DataManager, and writes the
 * timestamp back. setCityId should run before a refresh so the stored key and the weather lookup
 * refer to the same city.
 */
package com.selrelia.android.weather.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.utils.DateUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.weather.DataManager;
import com.selrelia.android.weather.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.util.TimeZone;

/**
 * 天气刷新头部
 */
public class WeatherRefreshHeader extends RelativeLayout implements RefreshHeader {
    /**
     * Durations in milliseconds, used as bucket limits in getPublishString; one_day still fits in
     * an int (86,400,000), but 30 days is 2,592,000,000, which overflows int, so the month and
     * year values start from a long literal.
     */
    public static final long one_minite = 60 * 1000;
    public static final long one_hour = 60 * 60 * 1000;
    public static final long one_day = 60 * 60 * 1000 * 24;
    public static final long one_month = 60L * 60 * 1000 * 24 * 30;
    public static final long one_year = 60L * 60 * 1000 * 24 * 365;

    protected ImageView mRotateImg;
    protected TextView mTitleText;
    protected ImageView mIcon;
    protected Animation mRotateAnim;

    /**
     * Translate is returned unchanged by getSpinnerStyle, since nothing here reassigns it.
     */
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    protected RefreshKernel mRefreshKernel;
    protected SharedPreferences mShared;
    /**
     * Milliseconds treated by getPublishString as a GMT+8 time; 0 when nothing is stored for the
     * current key.
     */
    private long mLastUpdateDate;
    private String mCityId;

    public WeatherRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public WeatherRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeatherRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, so the root's own layout params are not applied; the params
        // built below size and place it instead.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.weather_refresh_header, null);
        mRotateAnim = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.anim_rotate);
        mRotateAnim.setInterpolator(new LinearInterpolator());
        mIcon = layout.findViewById(R.id.pull_to_refresh_image_center);
        mRotateImg = layout.findViewById(R.id.pull_to_refresh_rotate);
        mTitleText = layout.findViewById(R.id.pull_to_refresh_text);
        // -2 is WRAP_CONTENT and rule 13 is CENTER_IN_PARENT, so the content sits centered in this
        // header.
        LayoutParams lp = new LayoutParams(-2, -2);
        lp.addRule(13);
        this.addView(layout, lp);
        // Mode 0 is MODE_PRIVATE.
        mShared = context.getSharedPreferences("WeatherRefreshHeader", 0);
        // Read here in the constructor, which runs before setCityId; setCityId reloads this value
        // for the city id it sets.
        mLastUpdateDate = mShared.getLong(mCityId + "last_update_time", 0);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        mRefreshKernel = kernel;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // The linear interpolator set in initView keeps the rotation at a constant speed.
        mIcon.startAnimation(mRotateAnim);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Stopped before the icon image is swapped below, so the result icon is shown at rest.
        mIcon.clearAnimation();
        String date = "";
        // A failure while looking up or formatting the date is only printed; the status text is
        // still set, just without a date.
        try {
            CityWeatherInfoBean info = DataManager.obtain().getWeather(mCityId);
            if (info != null && info.mActualBean != null) {
                date = DateUtils.formatUpdateTime4(info.mActualBean.actual_date);
            }
            // The suffix is only added when a date was formatted, so a missing weather record
            // yields the status word followed by a trailing space.
            if (!TextUtils.isEmpty(date)) {
                date = date + getView().getContext().getString(R.string.home_update_release);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (success) {
            mTitleText.setText(getContext().getString(R.string.update_success) + " " + date);
            mIcon.setImageResource(R.drawable.simple_ic_refresh_success);
        } else {
            mTitleText.setText(getContext().getString(R.string.update_fail) + " " + date);
            mIcon.setImageResource(R.drawable.simple_ic_refresh_failed);
        }
        // The key is built by string concatenation, so while mCityId is null it reads
        // "nulllast_update_time".
        mShared.edit().putLong(mCityId + "last_update_time", mLastUpdateDate).apply();
        // SmartRefresh takes this return value as the delay in milliseconds before the header
        // closes, leaving the result visible for half a second.
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            // There is no break, so returning to the idle state also runs the PullDownToRefresh
            // branch and resets the relative time text and icon.
            case None://未下拉状态
                LogUtils.d("WeatherRefreshHeader", "onStateChanged newState=None");
            case PullDownToRefresh://下拉时触发
                String upString = getPublishString(getContext(), mLastUpdateDate);
                mTitleText.setText(upString);
                mIcon.setImageResource(R.drawable.simple_ic_refresh_refreshing);
                break;
            case Refreshing://正在刷新状态
            // Both refreshing states show the same "updating" text.
            case RefreshReleased://下拉释放状态
                LogUtils.d("WeatherRefreshHeader", "onStateChanged newState=Refreshing");
                mTitleText.setText(getContext().getString(R.string.updateing));
                break;
            case ReleaseToRefresh://准备刷新状态
                mTitleText.setText(getContext().getString(R.string.release_update));
                LogUtils.d("WeatherRefreshHeader", "onStateChanged newState=ReleaseToRefresh");
                break;
        }
    }

    private String getPublishString(Context context, long date) {
        String szMessage = "";
        try {

            // 发布时间由东八区时间转成本地时区时间
            long updatetime = date - TimeZone.getTimeZone("GMT+8").getRawOffset() + TimeZone.getDefault().getRawOffset();
            long timeinterval = System.currentTimeMillis() - updatetime;
            if (timeinterval < one_minite) {
                szMessage = context.getString(R.string.home_update_rightnow);
            } else if (timeinterval < one_hour) {
                // Integer division rounds down: an interval of 150,000 ms gives 2 minutes.
                int minute = (int) (timeinterval / (one_minite));
                szMessage = String.format(context.getString(R.string.home_update_update_before), "" + minute);
            } else if (timeinterval < one_day) {
                String tempDate = com.selrelia.android.utils.DateUtils.getHourAndTimeByMillisecond(updatetime);
                szMessage = String.format(context.getString(R.string.home_update_update), "" + tempDate);
            } else if (timeinterval < (7l * one_day)) {
                String tempDate = com.selrelia.android.utils.DateUtils.format(updatetime, "yyyy-MM-dd");
                szMessage = String.format(context.getString(R.string.home_update_update), "" + tempDate);
            } else {
                szMessage = context.getString(R.string.home_update_outdated);
            }
        } catch (Exception e) {
            // On an exception the message built so far is returned, usually the empty string.
            e.printStackTrace();
        }
        return szMessage;
    }

    /**
     * Held only in memory until the next onFinish writes it to preferences.
     */
    public void setUpdateDate(long updateData) {
        this.mLastUpdateDate = updateData;
    }

    public void setCityId(String cityId) {
        this.mCityId = cityId;
        // Reloads the timestamp stored under this city's key.
        mLastUpdateDate = mShared.getLong(mCityId + "last_update_time", 0);
    }
}
