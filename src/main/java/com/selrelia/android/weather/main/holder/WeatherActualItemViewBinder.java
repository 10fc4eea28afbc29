/*
 * Binds the home-screen current-weather card in a multitype RecyclerView list: the binder inflates
 * item_weather_actual and, when an item reports changed data, hands it to its ViewHolder. The
 * holder fills in the city name, the current temperature, the weather text and icon, and the high
 * and low temperatures. The city name gets a location icon for the located city, and the high and
 * low get a unit suffix chosen by the stored unit setting. Taps on the temperature and on the PM
 * block open web pages whose URLs come from the item, and each tap logs an analytics event. The
 * warning panel is a ViewStub inflated only on first demand, and each bind ends with it and the
 * radar view hidden.
 */
package com.selrelia.android.weather.main.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.SizeUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.weather.ApplicationContextHolder;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.analytics.DataAnalyticsUtils;
import com.selrelia.android.weather.main.item.WeatherActualItem;
import com.selrelia.android.weather.utils.WeatherUtils;
import com.selrelia.android.weather.view.RadarAnimViewNew;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @desc ：首页实况天气
 */
public class WeatherActualItemViewBinder extends ItemViewBinder<WeatherActualItem, WeatherActualItemViewBinder.ViewHolder> {

    private static final String EMPTY_TAG = "--";
    private static final long one_day = 1 * 24 * 60 * 60 * 1000;// 一天的时间
    private ViewHolder mViewHolder;

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView adds the row itself; attaching here would
        // leave the view with a parent before the list tries to add it.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_weather_actual, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, WeatherActualItem item) {
        // Views are refreshed only when the item flags changed data, and the flag is cleared
        // first. A later bind of the same unchanged item, for example after scrolling back, leaves
        // the holder's current views as they are.
        if (item != null && item.isDataChanged) {
            item.isDataChanged = false;
            viewHolder.setData(item);
        }
    }

    /**
     * Caches the card's child views once per inflated row and writes item fields into them.
     * context is the row's own context, used for strings, drawables, the settings lookup and
     * starting activities.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        Context context;
        /*** 城市信息 **/
        TextView cityNameTv;
        /**
         * *天气图标
         */
        ImageView weatherImage;
        /**
         * 雷达
         */
        RadarAnimViewNew radarAnimView;
        /**
         * 雷达图内容
         */
        TextView tvRadarDesc;
        TextView hTempTv;
        TextView lTempIv;
        TextView pmTv;
        TextView weatherTemperTv;
        TextView weatherText;
        TextView xianxing;
        ViewGroup pmView;
        View radarLayout; //雷达图
        View pmEnterBg;
        TextView tvWarningDesc; //预警内容
        ImageView ivWarningLabel; //预警级别
        ImageView ivWarning; //预警图标
        View clWarning; //预警根布局
        View spLine; //分割线
        /**
         * Last item passed to setData, read later by the sunrise check in setData and by
         * startRainMapActivity.
         */
        WeatherActualItem item;

        /**
         * Only the views used by setData are looked up here; the warning views stay null until
         * warningLayoutShow inflates their stub.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            cityNameTv = (TextView) itemView.findViewById(R.id.city_name);
            weatherImage = (ImageView) itemView.findViewById(R.id.weahter_image);
            hTempTv = (TextView) itemView.findViewById(R.id.h_temp);
            lTempIv = (TextView) itemView.findViewById(R.id.l_temp);
            pmTv = (TextView) itemView.findViewById(R.id.weather_pm);
            weatherTemperTv = (TextView) itemView.findViewById(R.id.weather_temp);
            weatherText = (TextView) itemView.findViewById(R.id.weather_text);
            pmView = (ViewGroup) itemView.findViewById(R.id.pm_layout);
            tvRadarDesc = (TextView) itemView.findViewById(R.id.radar_desc);
            radarAnimView = (RadarAnimViewNew) itemView.findViewById(R.id.weather_radar_anim_view);

        }

        /**
         * Each section writes only when its source object is present: the city block needs
         * myCityBean and the temperature block needs actual, so a missing part keeps whatever its
         * views showed before.
         */
        public void setData(WeatherActualItem weatherActualItem) {
            this.item = weatherActualItem;
            if (weatherActualItem != null && weatherActualItem.myCityBean != null) {
                if (TextUtils.isEmpty(weatherActualItem.myCityBean.city_name)) {
                    cityNameTv.setText(context.getString(R.string.city_none));
                } else {
                    // setCompoundDrawables uses the drawable's bounds as given, so they are set
                    // explicitly to 9 by 12 dp; the other branch clears the icon so a recycled row
                    // does not keep it.
                    if (weatherActualItem.isLocation()){
                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.simple_ic_main_location);
                        drawable.setBounds(0, 0,
                                SizeUtils.dp2px(context, 9),
                                SizeUtils.dp2px(context, 12));
                        cityNameTv.setCompoundDrawables(drawable, null, null, null);
                    }else {
                        cityNameTv.setCompoundDrawables(null, null, null, null);
                    }
                    cityNameTv.setText(weatherActualItem.myCityBean.city_name);
                }
                // The listener reads the URL at tap time, not at bind time, and does nothing if it
                // is blank; the same check guards the PM listener below.
                weatherTemperTv.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (weatherActualItem != null && weatherActualItem.actual!=null && !StringUtils.stringIsNull(weatherActualItem.actual.actual_extend6)){
                            RecyclerViewHolder.gotoWebView(context,weatherActualItem.actual.actual_extend6);
                            DataAnalyticsUtils.onEvent(ApplicationContextHolder.CONTEXT,"main_click_actual");
                        }
                    }
                });
                pmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (weatherActualItem != null && weatherActualItem.mPmBean != null && !StringUtils.stringIsNull(weatherActualItem.mPmBean.pm_extend5)){
                            RecyclerViewHolder.gotoWebView(context,weatherActualItem.mPmBean.pm_extend5);
                            DataAnalyticsUtils.onEvent(ApplicationContextHolder.CONTEXT,"main_click_pm");
                        }
                    }
                });
            }
            // Unit setting value "1" selects the Fahrenheit suffix for high and low; any other
            // value falls back to Celsius.
            String unit_temp = DbManager.getInstance(context).getSetValue("unit_status");
            if (weatherActualItem.actual != null) {
                if(TextUtils.isEmpty(weatherActualItem.actual.actual_temp_curr)){
                    weatherTemperTv.setText(context.getString(R.string.none_temp));
                }else {
                    weatherTemperTv.setText(weatherActualItem.actual.actual_temp_curr);
                }
                // Without a weather type, the text, high and low all show placeholders, and the
                // weather image is left unchanged.
                if(TextUtils.isEmpty(weatherActualItem.actual.actual_weather_type)){
                    weatherText.setText(context.getString(R.string.weather_none));
                    if (StringUtils.stringIsEqual(unit_temp,"1")) {//摄氏 华氏
                        hTempTv.setText(context.getString(R.string.none_temp)+context.getString(R.string.temper_unit_fah));
                        lTempIv.setText(context.getString(R.string.none_temp)+context.getString(R.string.temper_unit_fah));
                    } else {
                        hTempTv.setText(context.getString(R.string.none_temp)+context.getString(R.string.temper_unit_cel));
                        lTempIv.setText(context.getString(R.string.none_temp)+context.getString(R.string.temper_unit_cel));
                    }
                }else {
                    weatherText.setText(WeatherUtils.getWeatherDescFromResource(context, weatherActualItem.actual.actual_weather_type));
                    int weatherIconId;
                    // When the forecast has a sunrise, the current time and the forecast's sunrise
                    // and sunset are passed to the icon lookup; without a sunrise the icon is
                    // looked up by weather type only.
                    if (item.mForecastBean != null && !StringUtils.stringIsNull(item.mForecastBean.forecast_sunrise)) {
                        weatherIconId = WeatherUtils.getWeratherIcon(context, weatherActualItem.actual.actual_weather_type, System.currentTimeMillis(), item.mForecastBean.forecast_sunrise, item.mForecastBean.forecast_sunset, false);
                    } else {
                        weatherIconId = WeatherUtils.getWeratherIcon(context, weatherActualItem.actual.actual_weather_type);
                    }
                    weatherImage.setImageResource(weatherIconId);
                    if (StringUtils.stringIsEqual(unit_temp,"1")) {
                        hTempTv.setText(weatherActualItem.actual.actual_highTemp + context.getString(R.string.temper_unit_fah));
                        lTempIv.setText(weatherActualItem.actual.actual_lowTemp + context.getString(R.string.temper_unit_fah));
                    } else {
                        hTempTv.setText(weatherActualItem.actual.actual_highTemp + context.getString(R.string.temper_unit_cel));
                        lTempIv.setText(weatherActualItem.actual.actual_lowTemp + context.getString(R.string.temper_unit_cel));
                    }
                }
            }
            // Each bind hides the warning panel and the radar animation; while the stub is not yet
            // inflated, the warning call does nothing.
            warningLayoutShow(false);
            radarAnimView.setVisibility(View.GONE);
        }
        /**
         * On the first call with true, the stub is inflated, which makes its layout visible, and
         * the warning views are found in the inflated tree. Later calls only toggle visibility,
         * and calls with false before inflation leave the stub untouched.
         */
        private void warningLayoutShow(boolean isShowLayoutWarning) {
            if (clWarning == null && isShowLayoutWarning){
                clWarning = ((ViewStub) itemView.findViewById(R.id.layout_warning)).inflate();
                ivWarning = itemView.findViewById(R.id.iv_warning);
                ivWarningLabel = itemView.findViewById(R.id.iv_warning_label);
                tvWarningDesc = itemView.findViewById(R.id.tv_warning_desc);
            }else if (clWarning != null){
                clWarning.setVisibility(isShowLayoutWarning?View.VISIBLE:View.GONE);
            }
        }

        /**
         * Maps a warning level name to its label background: the four names in the switch give
         * level1 to level4 in order, while an empty, null or unrecognised level gives level5.
         */
        private int getWarningLevelLabelBackground(String level) {
            if (TextUtils.isEmpty(level)) {
                return R.drawable.weather_warning_label_level5_background;
            }
            switch (level) {
                case "红色":
                    return R.drawable.weather_warning_label_level1_background;
                case "橙色":
                    return R.drawable.weather_warning_label_level2_background;
                case "黄色":
                    return R.drawable.weather_warning_label_level3_background;
                case "蓝色":
                    return R.drawable.weather_warning_label_level4_background;
                default:
                    return R.drawable.weather_warning_label_level5_background;
            }
        }

        /**
         * Opens the rain map screen in a new task by explicit package and class name, passing the
         * city id as both city_id and radar_city. It returns early when no item or city has been
         * bound.
         */
        private void startRainMapActivity() {
            if (item == null || item.myCityBean == null) return;
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.zimi.weather",
                    "com.selrelia.android.weather.ui.RainMapActivity");
            intent.putExtra("city_id", item.myCityBean.city_id);
            intent.putExtra("radar_city", item.myCityBean.city_id);
            context.startActivity(intent);
        }
    }

}
