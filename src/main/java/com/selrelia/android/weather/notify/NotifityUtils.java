/*
 * Builds, posts and cancels the app's system notifications: a persistent weather panel drawn with
 * RemoteViews, and one-off warning or reminder alerts. The panel path runs showWeatherNoticition,
 * which cancels the old panel and patches missing day temperatures from the first forecast. It
 * then checks the "tuopan_state" setting and calls setNotify, which builds the RemoteViews through
 * loadWeatherNotificationDef. Alerts run showWarningNotifityMsg into showNotificationSystem, which
 * picks a channel through type2ChannelId. On Android O and later, createNotificationChannels must
 * register the channel ids before anything is posted, because the builders here only name those
 * ids.
 */
package com.selrelia.android.weather.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.selrelia.android.common.analytics.ChannelUtil;
import com.selrelia.android.common.bean.ActualBean;
import com.selrelia.android.common.bean.CityWeatherInfoBean;
import com.selrelia.android.common.bean.ForecastBean;
import com.selrelia.android.common.bean.MyCityBean;
import com.selrelia.android.common.bean.PmBean;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.common.utils.NotificationStyle;
import com.selrelia.android.common.utils.ResourceUtils;
import com.selrelia.android.utils.AppUtils;
import com.selrelia.android.utils.DateUtils;
import com.selrelia.android.utils.DeviceUtils;
import com.selrelia.android.utils.LanguageUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.SizeUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.utils.SystemUtils;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.utils.DarkModeUtils;
import com.selrelia.android.weather.utils.WeatherUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Every method is static; the only shared state is the static channel-name map and the flag that
 * records whether the channels were created.
 */
public class NotifityUtils {

    public static final int notification_tts = 123456; // 文字播报通知
    /** 预警信息 **/
    public final static int NOTIFITY_STYLE_WARNING = 1;
    @Deprecated
    public final static int NOTIFITY_STYLE_REMIND_COLD = 2;
    /**
     * HOT, PM, ZOMBIE and HIGH_TEMPER all map to the remind channel in type2ChannelId. The style
     * constants also serve as notification ids, so each style shows at most one notification at a
     * time.
     */
    public final static int NOTIFITY_STYLE_REMIND_HOT = 3;
    @Deprecated
    public final static int NOTIFITY_STYLE_REMIND_RAIN = 4;
    @Deprecated
    public final static int NOTIFITY_STYLE_REMIND_SNOW = 5;
    /**
     * Also the notification id of the persistent weather panel: showWeatherNoticitionDef posts
     * under it and closeNotifityMsg cancels by it.
     */
    public final static int NOTIFITY_STYLE_WEATHER = 6;
    public final static int NOTIFITY_STYLE_REMIND_PM = 7;
    public final static int NOTIFITY_STYLE_REMIND_ZOMBIE = 8; // 天气僵尸
    /**
     * PUSH is cleared together with WARNING and REMIND_HOT by closeExistNotifityMsg.
     */
    public final static int NOTIFITY_STYLE_PUSH = 9;
    public final static int NOTIFITY_STYLE_PALLET_TEXT = 10;
    public final static int NOTIFITY_STYLE_PALLET_PIC = 11;
    public final static int NOTIFITY_STYLE_REMIND_HIGH_TEMPER = 12; // 高温

    public final static int NOTIFITY_STYLE_RECOMMEND_FINISH = 1001;

    /**
     * Request code of the panel's tap PendingIntent in setNotify. A request code other than 0
     * keeps it apart from the alert PendingIntents built with request code 0, even for an equal
     * Intent.
     */
    public static final int NOTIFY_TUOPAN_REQUEST_CODE = 123;
    public static final int NOTIFY_ALERT_REQUEST_CODE = 789;
    public static final int NOTIFY_EVENT_REQUEST_CODE = 456; // 事件提醒

    public final static int NOTIFY_TUOPAN_MSG_CODE = 1234;

    /** 在oreo版本上，一个App的通知需要创建一个Notify Channel对象，否则无法显示通知内容 */
    public static final String NOTIFICATION_CHANNEL_REMIND = "ZM_REMIND";
    /**
     * These ids are never used bare when a context is available: getNotificationChannel prefixes
     * the package name and a dot, so for package p the weather id is p + "." + this value.
     */
    public static final String NOTIFICATION_CHANNEL_WEATHER = "ZM_WEATHER";
    public static final String NOTIFICATION_CHANNEL_DEFAULT = "ZM_DEFAULT";
    public static final String NOTIFICATION_CHANNEL_PUSH    = "ZM_PUSH";
    public static final String NOTIFICATION_CHANNEL_WARNING = "ZM_WARNING";

    /**
     * 系统开关的托盘通知
     *
     * @param context
     */
    public static void showWeatherNoticition(Context context, CityWeatherInfoBean weatherInfo) {
        // Entry point for the panel. The private overload does the work in a fixed order: cancel,
        // correct the data, then build and post.
        showWeatherNoticition(context, weatherInfo, false);
    }

    /**
     * The level string goes straight to WeatherUtils.getPMIconID; the context is not read.
     */
    private static int getPmBgResourceId(Context context, String level) {
        return WeatherUtils.getPMIconID(level);
    }

    /**
     * 系统开关的托盘通知
     *
     * @param context
     */
    private static void showWeatherNoticition(Context context, CityWeatherInfoBean weatherInfo, boolean prompt) {
        // Cancelling first means no stale panel stays on screen when the setting turns out to be
        // off or setNotify returns null.
        closeNotifityMsg(context, NOTIFITY_STYLE_WEATHER);
        // The data is patched before building so the low~high line is not shown empty or as 0~0.
        weatherInfo = reCorrectDataForAccWeather(weatherInfo);
        showWeatherNoticitionDef(context, weatherInfo, false);
    }

    /**
     * 校正温度数据
     *
     * @param weatherInfo
     */
    private static CityWeatherInfoBean reCorrectDataForAccWeather(CityWeatherInfoBean weatherInfo) {

        // Fills the actual low/high temperatures from the first forecast entry when either is
        // empty or both are "0". For example, actual "0"/"0" with forecast "18"/"26" becomes
        // 18/26. The bean is changed in place and the same reference is returned. If either
        // forecast value is empty, the actual values are left as they are, and a null bean or null
        // actual passes through unchanged.
        if (weatherInfo != null && weatherInfo.mActualBean != null) {
            ActualBean actual = weatherInfo.mActualBean;
            String actualLowTemp = actual.actual_lowTemp;
            String actualHighTemp = actual.actual_highTemp;

            if (TextUtils.isEmpty(actualLowTemp) || TextUtils.isEmpty(actualHighTemp) || ("0".equals(actualLowTemp) && "0".equals(actualHighTemp))) {

                ArrayList<ForecastBean> forecastBeans = weatherInfo.mForecastBeans;
                if (forecastBeans != null && forecastBeans.size() > 0) {

                    ForecastBean forecastBean = forecastBeans.get(0);
                    if (forecastBean != null) {
                        String forecastTempLow = forecastBean.forecast_temp_low;
                        String forecastTempHigh = forecastBean.forecast_temp_high;
                        if (!TextUtils.isEmpty(forecastTempLow) && !TextUtils.isEmpty(forecastTempHigh)) {
                            actual.actual_lowTemp = forecastTempLow;
                            actual.actual_highTemp = forecastTempHigh;
                        }
                    }
                }
            }
        }

        return weatherInfo;
    }

    /**
     * @param context
     * @param wb
     * @param isPrompt
     */
    private static void showWeatherNoticitionDef(Context context, CityWeatherInfoBean wb, boolean isPrompt) {
        // A "tuopan_state" of "0" means the panel is switched off, so it is cancelled and nothing
        // is built. Any other value, null included, goes on to build. The value is also passed to
        // setNotify as its update argument, so "1" here makes setNotify consult
        // "update_tuopan_notify".
        String state = DbManager.getInstance(context).getSetValue("tuopan_state");
        if (state != null && state.equals("0")) {
            LogUtils.d("haozi","Notification: state is 0");
            closeNotifityMsg(context, NOTIFITY_STYLE_WEATHER);
            return;
        }

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = setNotify(context, wb, isPrompt, state, null, "");
        if (notification != null) {
            // Posting under the fixed id NOTIFITY_STYLE_WEATHER replaces any panel already shown.
            mNotificationManager.notify(NOTIFITY_STYLE_WEATHER, notification);
        }
    }

    /**
     * Returns the panel Notification, or null when wb, its actual bean or its forecast list is
     * missing, or when any Exception or Error is thrown while building. backgroundBitmap is
     * forwarded to the RemoteViews. An update value of "1" lets the "update_tuopan_notify" setting
     * decide whether the notification stays ongoing.
     */
    public static Notification setNotify(Context context, CityWeatherInfoBean wb, boolean isPrompt, String update, Bitmap backgroundBitmap, String radarathText) {

        Notification notification = null;
        if (wb == null) {
            LogUtils.d("haozi","Notification: data is empty");
            LogUtils.wtf("Notification","data is empty");
            return null;
        }
        try {
            if (wb.mActualBean == null || wb.mForecastBeans == null) {
                LogUtils.d("haozi","Notification: data is empty");
                LogUtils.wtf("Notification","data is empty");
                return null;
            }
            int resid;
            // Icon variant 0 is used on a dark notification theme and variant 1 otherwise; the
            // result becomes the small status-bar icon.
            if (NotificationStyle.isDarkNotificationTheme(context)) {
                resid = WeatherUtils.getNoticebarWeatherIcon(context, wb.mActualBean.actual_weather_type, wb, 0);
            } else {
                resid = WeatherUtils.getNoticebarWeatherIcon(context, wb.mActualBean.actual_weather_type, wb, 1);
            }
            long when = System.currentTimeMillis();
            RemoteViews contentView = loadWeatherNotificationDef(context, wb, backgroundBitmap, radarathText);

            Intent notificationIntent = new Intent(WeatherUtils.getLauncherAction());
            notificationIntent.putExtra("isFromNotifiction", true);
            // Tapping opens the launcher action with "isFromNotifiction" set to true.
            // FLAG_UPDATE_CURRENT makes a repeated call refresh the extras of the existing
            // PendingIntent, and FLAG_IMMUTABLE supplies the mutability flag that Android 12
            // demands of apps targeting it.
            PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFY_TUOPAN_REQUEST_CODE, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // true means the panel is ongoing and cannot be swiped away. It turns false only when
            // update is "1" and the "update_tuopan_notify" setting is "0".
            boolean state = true;
            if (!TextUtils.isEmpty(update) && "1".equals(update)) {
                String value = DbManager.getInstance(context).getSetValue("update_tuopan_notify");
                if (value != null && value.equals("0")) {
                    state = false;
                }
            }

            // Android 2.3 and older use the plain constructor with no builder. There, the
            // ChannelUtil channel value "04031" always gets an auto-cancel notification, whatever
            // state is.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                notification = new Notification(resid, "", when);

                notification.contentView = contentView;

                if (state) {
                    if (!StringUtils.stringIsEqual(ChannelUtil.getChannel(context), "04031")) {
                        notification.flags = Notification.FLAG_ONGOING_EVENT;
                    } else {
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                    }
                } else {
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                }
            } else {
                NotificationCompat.Builder builder = null;
                // On O and later the builder needs a channel id. Here it is the package-prefixed
                // weather id, which createNotificationChannels registers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = getNotificationChannel(context, NOTIFICATION_CHANNEL_WEATHER);
                    builder = new NotificationCompat.Builder(context, channelId);
                } else {
                    builder = new NotificationCompat.Builder(context);
                }

                builder.setContent(contentView);

                builder.setContentText("");
                builder.setContentTitle("");

                builder.setSmallIcon(resid);
                builder.setContentIntent(contentIntent);

                builder.setOngoing(true);
                notification = builder.build();

                // These assignments replace the whole flags field, so the result is exactly
                // ONGOING_EVENT or exactly AUTO_CANCEL. The ongoing flag from setOngoing, and any
                // other flag the builder set, do not survive.
                if (state) {
                    notification.flags = Notification.FLAG_ONGOING_EVENT;
                } else {
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                }
            }

            // On Jelly Bean and later the same RemoteViews also serves as the expanded view, so
            // the collapsed and expanded panel look alike.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification.bigContentView = contentView;
            }

            return notification;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills the panel layout one field at a time. Each field has its own try block, so one
     * failure, such as a bad color string or missing data, leaves the other fields set, and the
     * view is returned in every case. The order matters: myCity from the first block later
     * supplies the time zone, and setColor is computed before every text-color step that reads it.
     */
    private static RemoteViews loadWeatherNotificationDef(Context context, CityWeatherInfoBean wb,
                                                          Bitmap backgroundImage, String radarText) {
        RemoteViews contentView;
        contentView = new RemoteViews(context.getPackageName(),
                (TextUtils.isEmpty("")) ?
                        R.layout.nofication_weather_muti_default :
                        R.layout.nofication_weather_muti_default_expand);
        MyCityBean myCity = null;
        try {
            // myCity stays null when the lookup fails or the id is unknown; the icon step further
            // down replaces it with an empty bean.
            myCity = DbManager.getInstance(context).getMycity(wb.mCityId);
            if (myCity != null) {
                contentView.setTextViewText(R.id.notification_weather_city, myCity.city_name);
            }
            // INVISIBLE rather than GONE keeps the location icon's space in the layout when the
            // city was not located.
            if (myCity != null && "1".equals(myCity.city_hasLocated)) {
                contentView.setViewVisibility(R.id.notifiy_location_icon_view, View.VISIBLE);
            } else {
                contentView.setViewVisibility(R.id.notifiy_location_icon_view, View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // Horizontal padding comes from NotificationStyle and is applied only on Jelly Bean
            // and later, where RemoteViews.setViewPadding exists.
            NotificationStyle notificationStyle = NotificationStyle.getNotificationStyle(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                contentView.setViewPadding(R.id.nofication_content, notificationStyle.paddingLeft, 0, notificationStyle.paddingRight, 0);
                if (!TextUtils.isEmpty("")) {
                    contentView.setViewPadding(R.id.layout_radar, notificationStyle.paddingLeft, 0, notificationStyle.paddingRight, 0);
                }
            }

            try {
                // These device overrides run after the default padding, so they replace it. Honor
                // on Android 6.x with EMUI 4 gets only 8 dp right padding, and Xiaomi on MIUI 9
                // gets no padding at all.
                if (StringUtils.stringIsEqual(Build.BRAND, "honor") && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N)) {
                    // 荣耀手机的兼容
                    if (DeviceUtils.isEMUIV4()) {
                        contentView.setViewPadding(R.id.nofication_content, 0, 0, SizeUtils.dp2px(context, 8), 0);
                        if (!TextUtils.isEmpty("")) {
                            contentView.setViewPadding(R.id.layout_radar, 0, 0, SizeUtils.dp2px(context, 8), 0);
                        }
                    }
                } else if (StringUtils.stringIsEqual(Build.BRAND, "Xiaomi") && (DeviceUtils.isMIUIV9() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)) {
                    // 小米手机 miui 9 的兼容
                    contentView.setViewPadding(R.id.nofication_content, 0, 0, 0, 0);
                    if (!TextUtils.isEmpty("")) {
                        contentView.setViewPadding(R.id.layout_radar, 0, 0, 0, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A user-set color string wins. When it is empty, the style's title color is used
            // instead, turned into a "#aarrggbb" string by color2String; on a Coolpad E503 running
            // Android 6.x that color is forced to white first.
            String setColor = NotificationStyle.getNotificationSettingColor(context);
            try {
                if (TextUtils.isEmpty(setColor)) {
                    if (StringUtils.stringIsEqual(Build.MODEL,"Coolpad E503")
                            && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N)) {
                        notificationStyle.notificationTitleColor = Color.WHITE;
                    }
                    setColor = color2String(notificationStyle.notificationTitleColor);
                }
                LogUtils.wtf("notificationStyle", "android_code:"+ Build.VERSION.SDK_INT+"Build.MODEL:"+Build.MODEL+"Build.BRAND" + "" + Build.BRAND + "" + notificationStyle.notificationTitleColor + ":" + notificationStyle.paddingLeft);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The line reads "<time><update label> <app name>". It gets the chosen color at
                // "#80" alpha, that is 128 of 255 or about half opacity; in night mode the
                // layout's own color stays.
                String updateTime = DateUtils.formatUpdateTime4(wb.mActualBean.actual_date);

                if (!TextUtils.isEmpty(updateTime)) {
                    if (!TextUtils.isEmpty(setColor) && !DarkModeUtils.isNightModeEnabled()) {
                        contentView.setTextColor(R.id.notification_weather_time, Color.parseColor(colorShadowed(setColor, "#80")));
                    }
                    contentView.setTextViewText(R.id.notification_weather_time, updateTime + context.getString(R.string.home_update_release) + " " + context.getString(R.string.app_name));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The city name uses "#e6" alpha, 230 of 255 or about 90% opacity, so "#ffffffff"
                // becomes "#e6ffffff".
                if (!TextUtils.isEmpty(setColor) && !DarkModeUtils.isNightModeEnabled()) {
                    contentView.setTextColor(R.id.notification_weather_city, Color.parseColor(colorShadowed(setColor, "#e6")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A "unit_status" of "1" selects the Fahrenheit suffix; any other value, null
            // included, gives Celsius. The temperatures are appended as stored, with no unit
            // conversion here.
            String fahrenhei = DbManager.getInstance(context).getSetValue("unit_status");

            try {
                if (!TextUtils.isEmpty(setColor) && !DarkModeUtils.isNightModeEnabled()) {
                    contentView.setTextColor(R.id.notification_weather_desc, Color.parseColor(colorShadowed(setColor, "#e6")));
                }
                String currtem = wb.mActualBean.actual_temp_curr;
                if (StringUtils.stringIsEqual(fahrenhei, "1")) {
                    contentView.setTextViewText(R.id.notification_weather_desc, currtem + context.getString(R.string.temper_unit_fah));
                } else {
                    contentView.setTextViewText(R.id.notification_weather_desc, currtem + context.getString(R.string.temper_unit_cel));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The range reads "low~high" plus the unit suffix; low 18 and high 26 in Celsius
                // give "18~26" followed by the Celsius string.
                String temper = wb.mActualBean.actual_lowTemp + "~" + wb.mActualBean.actual_highTemp;
                WeatherUtils.getWeatherDescFromResource(context, wb.mActualBean.actual_weather_type);
                try {
                    WeatherUtils.getCurrentSpecialWeatherDesc(context, wb);
                } catch (Exception ignored) {
                }

                if (StringUtils.stringIsEqual(fahrenhei, "1")) {
                    contentView.setTextViewText(R.id.notification_weather_temper_text, temper + context.getString(R.string.temper_unit_fah));
                } else {
                    contentView.setTextViewText(R.id.notification_weather_temper_text, temper + context.getString(R.string.temper_unit_cel));
                }

                if (!TextUtils.isEmpty(setColor) && !DarkModeUtils.isNightModeEnabled()) {
                    contentView.setTextColor(R.id.notification_weather_temper_text, Color.parseColor(colorShadowed(setColor, "#80")));
                }

                contentView.setTextViewText(R.id.notification_weather_desc_text, WeatherUtils.getWeatherDescFromResource(context, wb.mActualBean.actual_weather_type));
                if (!TextUtils.isEmpty(setColor) && !DarkModeUtils.isNightModeEnabled()) {
                    contentView.setTextColor(R.id.notification_weather_desc_text, Color.parseColor(colorShadowed(setColor, "#80")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // cur_Type always ends up as a drawable id. It is the day/night icon when today's
            // forecast with a sunrise is found, the plain icon otherwise, and the default
            // noticebar drawable if anything throws.
            int cur_Type;
            try {
                ForecastBean forecast = null;

                if (myCity == null) {
                    myCity = new MyCityBean();
                }
                // Without a stored zone, "Asia/Shanghai" is used, so "today" follows that zone's
                // calendar rather than the device's.
                if (TextUtils.isEmpty(myCity.timeZone)) {
                    myCity.timeZone = "Asia/Shanghai";
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", LanguageUtils.getLocale(context));
                TimeZone timeZone = TimeZone.getTimeZone(myCity.timeZone);
                format.setTimeZone(timeZone);

                ArrayList<ForecastBean> forecastData = wb.mForecastBeans;
                if (forecastData != null && wb.mForecastBeans.size() > 0) {
                    // today is formatted as "yyyy-MM-dd" in the city's zone and compared with the
                    // part of forecast_time before its first space.
                    String today = DateUtils.format(System.currentTimeMillis(), format);
                    String[] time = null;
                    for (int i = 0; i < wb.mForecastBeans.size(); i++) {
                        ForecastBean item = wb.mForecastBeans.get(i);
                        if (!TextUtils.isEmpty(item.forecast_time)) {
                            time = item.forecast_time.split(" ");
                        }

                        // The first matching entry wins and the loop stops there. A null forecast
                        // or one without a sunrise falls back to the plain icon.
                        if (null != time && today.equals(time[0])) {
                            forecast = item;
                            break;
                        }
                    }
                }

                if (forecast != null && !StringUtils.stringIsNull(forecast.forecast_sunrise)) {
                    // 判断当前时间段
                    cur_Type = WeatherUtils.getWeratherIcon(context, wb.mActualBean.actual_weather_type, System.currentTimeMillis()
                            , forecast.forecast_sunrise, forecast.forecast_sunset, false);
                } else {
                    cur_Type = WeatherUtils.getWeratherIcon(context, wb.mActualBean.actual_weather_type);
                }
            } catch (Exception e) {
                e.printStackTrace();
                cur_Type = R.drawable.ic_default_noticebar;
            }

            try {
                // A caller bitmap is used as is. Without one, only Android 5.x paints a solid
                // black or white background to match the notification theme; other versions keep
                // the layout's background.
                if (backgroundImage != null) {
                    contentView.setImageViewBitmap(R.id.notification_bg, backgroundImage);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        if (NotificationStyle.isDarkNotificationTheme(context)) {
                            contentView.setImageViewResource(R.id.notification_bg, R.color.black);
                        } else {
                            contentView.setImageViewResource(R.id.notification_bg, R.color.white);
                        }
                    }
                }
                contentView.setImageViewResource(R.id.notification_weather_image, cur_Type);

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (!TextUtils.isEmpty("")) {
                    if (!TextUtils.isEmpty(setColor)) {
                        contentView.setTextColor(R.id.textview_radar, Color.parseColor(colorShadowed(setColor, "#b3")));
                    }

                    contentView.setTextViewText(R.id.textview_radar, "");

                    contentView.setViewVisibility(R.id.layout_radar, View.VISIBLE);
                } else {
                    contentView.setViewVisibility(R.id.layout_radar, View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // When the function is shown, the text reads "<pm_guard> <pm_aqi>" and the badge
                // follows pm_lv. If the bean or its level is missing, the PM views keep their
                // layout defaults. When the function is hidden, only the text view is set to GONE.
                boolean is_show_pm = SystemUtils.isShowFunction(context);
                if (is_show_pm) {
                    PmBean pmBean = wb.mPmBean;
                    if (pmBean != null && !TextUtils.isEmpty(pmBean.pm_lv)) {
                        contentView.setTextViewText(R.id.notification_weather_pm, pmBean.pm_guard + " " + pmBean.pm_aqi);
                        contentView.setImageViewResource(R.id.notification_weather_pm_bg, getPmBgResourceId(context, pmBean.pm_lv));
                    }
                } else {
                    contentView.setViewVisibility(R.id.notification_weather_pm, View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError oe) {
                oe.printStackTrace();
            }

            try {
                // 增加更多 点击事件
                Intent settingIntent = new Intent(WeatherUtils.getTargetAction(".SettingActivity"));
                // Request code 0 and only FLAG_IMMUTABLE. An existing PendingIntent for an equal
                // intent is reused as is.
                PendingIntent settingPendingIntent = PendingIntent.getActivity(context, 0, settingIntent, PendingIntent.FLAG_IMMUTABLE);
                contentView.setOnClickPendingIntent(R.id.weather_notification_setting, settingPendingIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentView;
    }

    /**
     * Cancels the notification whose id equals style; the style constants double as notification
     * ids in this class.
     */
    public static void closeNotifityMsg(Context mContext, int style) {
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(style);
    }

    /**
     * Re-posts the panel for the default city from stored weather. This happens only when
     * "tuopan_state" is exactly "1" and the stored actual weather has a weather type; anything
     * thrown, Errors included, is swallowed.
     */
    public static void setBootNotify(Context context) {
        try {
            String tuopan_state = DbManager.getInstance(context).getSetValue("tuopan_state");
            if ("1".equals(tuopan_state)) {
                String cityId = DbManager.getInstance(context).getMyCityIdDefault();

                CityWeatherInfoBean wb = DbManager.getInstance(context).getCityWthInfo(cityId);
                if (wb != null && wb.mActualBean != null && !TextUtils.isEmpty(wb.mActualBean.actual_weather_type)) {
                    showWeatherNoticition(context, wb);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the opaque alpha prefix "#ff" with shadow, which must include the "#":
     * ("#FFFFFFFF", "#80") lower-cases to "#ffffffff" and returns "#80ffffff". A color not
     * starting with "#ff", such as "#80ffffff" or "#123456", comes back only lower-cased. An empty
     * color gives opaque black, "#ff000000".
     */
    public static String colorShadowed(String color, String shadow) {
        if (TextUtils.isEmpty(color)) {
            return "#ff000000";
        }
        color = color.toLowerCase();
        if (color.startsWith("#ff")) {
            color = color.replace("#ff", shadow);
        }

        LogUtils.d("notify", "shadowed text  color : " + color);
        return color;
    }

    /**
     * Integer.toHexString prints the ARGB int as unsigned hex without leading zeros, so
     * Color.WHITE gives "#ffffffff". An alpha of 0 yields fewer digits; 0x00123456 gives
     * "#123456", which Color.parseColor reads as an opaque RGB color.
     */
    public static String color2String(int color) {
        String outColor = "#" + Integer.toHexString(color);
        LogUtils.d("notify", "out color : " + outColor);
        return outColor;
    }

    /**
     * 通知栏显示预警通知
     * 
     * @param context
     * @param title
     * @param content
     * @param icon
     */
    public static void showWarningNotifityMsg(Context context, int notifityStyle, String title,
                                              String content, int icon, String linkUrl,long notifyTime,String setValue) {
        // The icon argument picks the path and later becomes the notification id. For
        // NOTIFITY_STYLE_WARNING, all warning-related ids are cleared first and a "warn_state" of
        // "0" then stops the post, so disabled warnings also remove those already shown. Any other
        // id only replaces its own earlier notification.
        try {
            if (icon == NOTIFITY_STYLE_WARNING) {
                closeExistNotifityMsg(context);
                String warn_state = DbManager.getInstance(context).getSetValue("warn_state");
                if (warn_state != null && "0".equals(warn_state)) {
                    return;
                }
            } else {
                closeNotifityMsg(context, icon);
            }

            // The large icon is looked up by resource name at run time.
            int resid = ResourceUtils.getIdentifier(context, "ic_notification_alert_pic_cp",
                    "drawable");
            long when = System.currentTimeMillis();
            // A positive notifyTime becomes the shown timestamp; zero or a negative value keeps
            // the current time.
            if (notifyTime>0){
                when = notifyTime;
            }
            Intent intent = new Intent();
            // The tap targets the main activity action and carries the warning activity's action
            // string in the "action" extra, plus the same "isFromNotifiction" marker the panel
            // uses.
            intent.setAction("com.selrelia.android.weather.MainWeatherActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.putExtra("action", AppUtils.getPackageName() + ".action.WarningActivity");
            intent.putExtra("isFromNotifiction", true);

            // title goes in as the ticker and title text, and content as the body text.
            showNotificationSystem(context, title, content, resid, intent, icon, when,setValue,linkUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 系统栏通知展示
     *
     * @param context
     * @param tickerText
     * @param contentTitle
     * @param resid
     * @param notificationIntent
     */
    private static void showNotificationSystem(Context context, String tickerText, String contentTitle, int resid,
                                               Intent notificationIntent, int NOTIFITY_STYLE,long when,String setValue,String linkUrl) {
        // Posts the alert under the id NOTIFITY_STYLE, so a later alert of the same type replaces
        // the earlier one.
        try {
            Notification notification = null;
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            PendingIntent contentIntent = null;
            // Request code 0 with FLAG_UPDATE_CURRENT means an equal Intent reuses one
            // PendingIntent (extras do not count toward equality), and the newest extras overwrite
            // the older ones.
            contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                notification = new Notification();
                notification.icon = resid;
                notification.tickerText = tickerText;
                notification.when = System.currentTimeMillis();
                notification.number = 1;
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
            } else {
                // The channel follows the type: reminder types use the remind channel, while
                // WARNING and PUSH fall to the default channel. The small icon depends on setValue
                // and the large one on resid.
                String channelId = type2ChannelId(context, NOTIFITY_STYLE);
                int resIdWarning = WeatherUtils.getWarningImage(setValue);
                NotificationCompat.Builder builder = null;
                builder = new NotificationCompat.Builder(context, channelId)
                        .setContentTitle(tickerText)
                        .setContentText(contentTitle)
                        // 小图
                        .setSmallIcon(resIdWarning)
                        // 大图
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resid));

                // Before Lollipop the timestamp is forced to now, so notifyTime takes effect only
                // on Lollipop and later.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    builder.setAutoCancel(true);
                    notification = builder.build();
                    notification.when = System.currentTimeMillis();
                } else {
                    builder.setWhen(when);
                    builder.setAutoCancel(true);//点击通知栏图标，图标将自动消失
                    notification = builder.build();
                }
            }

            // The tap intent is attached after building, on both the legacy and the builder path.
            notification.contentIntent = contentIntent;
            mNotificationManager.notify(NOTIFITY_STYLE, notification);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e){
            e.printStackTrace();
        }

    }

    /**
     * 关闭所有的和预警相关的通知
     *
     * @param context
     */
    public static void closeExistNotifityMsg(Context context) {
        // Clears ids 1, 3 and 9, that is the warning, hot-reminder and push notifications.
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(NOTIFITY_STYLE_WARNING);
            mNotificationManager.cancel(NOTIFITY_STYLE_REMIND_HOT);
            mNotificationManager.cancel(NOTIFITY_STYLE_PUSH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取通知Channel的完整ID名
     * @param context Context
     * @param base 基础名称
     * @return 完整名称
     */
    public static String getNotificationChannel(Context context, String base) {
        // A null context returns the bare base; otherwise the package name and a dot are prefixed,
        // matching the ids that createNotificationChannels registers.
        return context == null ? base : context.getPackageName() + "." + base;
    }

    /**
     * Every channel is silent and shows no badge or light. Only IMPORTANCE_HIGH turns on a red
     * light (0xffff0000 in ARGB) and the badge. A null manager is ignored.
     */
    private static void createNotificationChannel(NotificationManager manager, String id, String name, int level) {
        if (manager == null) {
            return;
        }

        NotificationChannel channel = new NotificationChannel(id, name, level);

        // 设置其他的属性
        channel.enableLights(false);        // 禁用LED
        channel.setShowBadge(false);        // 禁用桌面图标数字
        if (level == NotificationManager.IMPORTANCE_HIGH) {
            // 高优先级
            channel.enableLights(true);
            channel.setLightColor(0xffff0000);
            channel.setShowBadge(true);         // 显示桌面图标数字
        }
        channel.setSound(null, null);      // 禁用声音

        // 在manager中注册Channel
        manager.createNotificationChannel(channel);
    }
    /** 通知通道的名称 */
    private static final Map<String, String> NOTIFICATION_CHANNELS = new LinkedHashMap<>();
    /**
     * Process-wide flag set after the first registration; later calls return early. Together with
     * the map being filled only once, this means the channel names come from the locale at that
     * first call.
     */
    private static boolean isCreatedChannel = false;

    /**
     * 提前创建所有的通知通道
     */
    public static void createNotificationChannels(Context context) {
        // 低于O版本的情况下直接返回
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (isCreatedChannel) {
            return;
        }
        // The manager is taken from the application context; if it is null, nothing is registered
        // and the flag stays false, so a later call retries.
        NotificationManager manager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }

        // Filled once per process, in insertion order: remind, weather, default. The PUSH and
        // WARNING ids are not registered here.
        if (NOTIFICATION_CHANNELS.size() <= 0) {
            //  天气僵尸使用关联的渠道
            NOTIFICATION_CHANNELS.put(NOTIFICATION_CHANNEL_REMIND ,context.getString(R.string.weather_reminder_weather_zombie_title));
            // 常驻通知
            NOTIFICATION_CHANNELS.put(NOTIFICATION_CHANNEL_WEATHER , context.getString(R.string.weather_setting_item_notification));
            // 默认渠道
            NOTIFICATION_CHANNELS.put(NOTIFICATION_CHANNEL_DEFAULT,context.getString(R.string.other));
        }

        String prefix = context.getPackageName();
        // Each id becomes "<package>.<key>" at IMPORTANCE_LOW, so the high-importance branch of
        // createNotificationChannel is never reached from here.
        for (Map.Entry<String, String> item : NOTIFICATION_CHANNELS.entrySet()) {
            // 默认设置为低优先级
            createNotificationChannel(manager, prefix + "." + item.getKey(), item.getValue(), NotificationManager.IMPORTANCE_LOW);
        }

        // 标记通道已创建
        isCreatedChannel = true;
    }

    //根据通知的类型，确定所属的通道
    private static String type2ChannelId(Context context, int type) {
        // Maps a type to a package-prefixed channel id. HOT, HIGH_TEMPER, PM and ZOMBIE go to the
        // remind channel and WEATHER to the weather channel. Everything else, such as WARNING (1)
        // or PUSH (9), goes to the default channel.
        String channelId = getNotificationChannel(context, NOTIFICATION_CHANNEL_DEFAULT);
        if (type == NOTIFITY_STYLE_REMIND_HOT || type == NOTIFITY_STYLE_REMIND_HIGH_TEMPER) {
            // 高温
            channelId = getNotificationChannel(context, NOTIFICATION_CHANNEL_REMIND);
        } else if (type == NOTIFITY_STYLE_WEATHER) {
            // 常驻通知
            channelId = getNotificationChannel(context, NOTIFICATION_CHANNEL_WEATHER);
        }else if (type == NOTIFITY_STYLE_REMIND_PM) {
            // PM提醒
            channelId = getNotificationChannel(context, NOTIFICATION_CHANNEL_REMIND);
        }else if (type == NOTIFITY_STYLE_REMIND_ZOMBIE){
            // 天气僵尸
            channelId = getNotificationChannel(context, NOTIFICATION_CHANNEL_REMIND);
        }

        return channelId;
    }

    /**
     * 在状态栏显示什么样的信息
     * @return
     */
    public static boolean useColorStatusBarIcon(Context context) {
        // Returns false only for the ChannelUtil channel value "42602"; every other value, null
        // included, gives true.
        if("42602".equals(ChannelUtil.getChannel(context)))
            return false;
        return true;
    }
}
