/*
 * Builds the RemoteViews for the app's custom notifications: current weather, tomorrow's forecast,
 * clothing, horoscope, life index, UV, warning, promotional and game cards. Each builder picks a
 * full or a retracted layout from its isRetract flag, fills in text and bitmaps, and most then
 * wire a close button and a details button through one of the private click helpers. Those helpers
 * pair a shared close PendingIntent aimed at CloseNotifiService with a details intent from
 * PendingIntentManager. On API 31 and above most builders also hide the title row, swap in a
 * rounded background and force a fixed height on R.id.layout, using setCornersBg and
 * setTitleIconHide. The short overloads pass isRetract as false, and callers reach everything
 * through the getInstance singleton.
 */
package com.drarino.weather.notifi;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.drarino.weather.R;
import com.drarino.weather.model.BackgroundBean;
import com.drarino.weather.model.heweather.DailyBean;
import com.drarino.weather.model.heweather.LifeTypeBean;
import com.drarino.weather.model.heweather.NowHourlyBean;
import com.drarino.weather.model.heweather.WarningBean;
import com.drarino.weather.notifi.data.NotificationDataFetcher;
import com.drarino.weather.notifi.data.RemoteViewsDataFetcher;
import com.drarino.weather.statistic.EventParams;
import com.drarino.weather.ui.constellation.data.StarChartFetcher;
import com.drarino.weather.ui.weather.data.DataDeal;
import com.drarino.weather.utils.BackgroundTypeUtil;
import com.drarino.weather.utils.ConstUtils;
import com.drarino.weather.utils.IconUtils;
import com.drarino.weather.utils.OperaNotifiShowUtil;
import com.drarino.weather.utils.StringUtils;

import java.util.List;
import java.util.Random;

/**
 * Holds no state except the singleton reference, so every builder call creates and returns a fresh
 * RemoteViews and calls never affect one another.
 */
public class RemoteViewManager {
    /**
     * Created lazily by getInstance and never reset, so one instance serves the whole process.
     */
    private static RemoteViewManager sInstance;

    /**
     * These short overloads delegate with isRetract set to false, so they always produce the
     * expanded layout.
     */
    public RemoteViews getClothingWarnRemoteViews(Context context, NotificationDataFetcher.NotificationData data) {
        return getClothingWarnRemoteViews(context, data, false);
    }

    public RemoteViews getForecastRemoteViews(Context context, DailyBean tomorrow) {
        return getForecastRemoteViews(context, tomorrow, false);
    }

    public RemoteViews getHoroscopeRemoteViews(Context context, boolean today) {
        return getHoroscopeRemoteViews(context, today, false);
    }

    public RemoteViews getLifeIndexRemoteViews(Context context, NotificationDataFetcher.NotificationData data, String type, String eventKey, boolean today) {
        return getLifeIndexRemoteViews(context, data, type, eventKey, today, false);
    }

    public RemoteViews getOperaRemoteViews(Context context, OperaNotifiShowUtil.NotifiContent mNotifiContent) {
        return getOperaRemoteViews(context, mNotifiContent, false);
    }

    public RemoteViews getUltraWeatherRemoteViews(Context context, NotificationDataFetcher.NotificationData data, boolean today) {
        return getUltraWeatherRemoteViews(context, data, today, false);
    }

    public RemoteViews getWarnRemoteViews(Context context, WarningBean.Warning warning) {
        return getWarnRemoteViews(context, warning, false);
    }

    /**
     * Shows only a fixed "tomorrow clothing" line with its buttons; of data only citybean is read,
     * for the details intent, so data must be non-null.
     */
    public RemoteViews getClothingWarnRemoteViews(Context context, NotificationDataFetcher.NotificationData data, boolean isRetract) {
        RemoteViews remoteViews;
        if (isRetract) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.retract_notification);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_index);
        }
        // The icon is hidden in both the retracted and the expanded layout, leaving just the text
        // and the two buttons.
        remoteViews.setViewVisibility(R.id.icon, View.GONE);
        remoteViews.setTextViewText(R.id.text, context.getString(R.string.tomorrow_clothing));
        // The event key "clothWarn" becomes an extra on the close intent and is also passed to the
        // daily details intent.
        setDaliyClickView(context, remoteViews, "clothWarn", data.citybean);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setTitleIconHide(remoteViews);
            setCornersBg(remoteViews);
            // setViewLayoutHeight exists only from API 31. It takes pixels, which is why the dp
            // value is converted first. For example, 115dp at density 3 is 345px.
            remoteViews.setViewLayoutHeight(R.id.layout, ConvertUtils.dp2px(115.0f), TypedValue.COMPLEX_UNIT_PX);
        }
        return remoteViews;
    }

    /**
     * The retracted layout gets no temperature or weather text; only the expanded one shows
     * "max/min", with the maximum first, and the daytime description.
     */
    public RemoteViews getForecastRemoteViews(Context context, DailyBean tomorrow, boolean isRetract) {
        RemoteViews remoteViews;
        if (isRetract) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_tomorrow_retract);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_tomorrow);
            remoteViews.setTextViewText(R.id.tv_card_temperature, StringUtils.getTemp(tomorrow.getTempMax()) + "/" + StringUtils.getTemp(tomorrow.getTempMin()));
            remoteViews.setTextViewText(R.id.tv_card_weather, tomorrow.getTextDay());
        }
        remoteViews.setTextViewText(R.id.title, context.getString(R.string.tomorrow_weather));
        // The icon code goes through getImageSrcId, which maps it to a banner drawable through
        // BackgroundTypeUtil and falls back to the sunny banner when no type matches.
        Bitmap bitmap = ImageUtils.getBitmap(getImageSrcId(context, DataDeal.dealIcon(tomorrow.getIconDay())));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The eight radii are read as x/y pairs per corner, so only the first two corners get
            // a 10 by 20 rounding and the last two stay square.
            bitmap = ImageUtils.toRoundCorner(bitmap, new float[]{10.0f, 20.0f, 10.0f, 20.0f, 0.0f, 0.0f, 0.0f, 0.0f}, 0.0f, 0);
        }
        remoteViews.setImageViewBitmap(R.id.notifi, bitmap);
        // iconDay is the daytime code, so the dark day icon is used.
        remoteViews.setImageViewBitmap(R.id.now_icon, ImageUtils.getBitmap(IconUtils.getDayIconDark(DataDeal.dealIcon(tomorrow.getIconDay()))));
        setForecastClickView(context, remoteViews, "forecast");
        // Order matters: setCornersBg first sets the shared rounded background on R.id.layout, and
        // the next line replaces it with the forecast-specific drawable, because RemoteViews
        // actions are applied in the order they were added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setCornersBg(remoteViews);
            remoteViews.setInt(R.id.layout, "setBackgroundResource", R.drawable.item_tomorrow_bg12);
        }
        return remoteViews;
    }

    /**
     * Picks today's or tomorrow's horoscope strings and lucky number by the today flag. When
     * StarChartFetcher reports a constellation, the text is name, space, first string, lucky
     * number or "?", a full stop and a second string; without one, a generic line and a robot
     * image are used instead.
     */
    public RemoteViews getHoroscopeRemoteViews(Context context, boolean today, boolean isRetract) {
        int id;
        String text;
        RemoteViews remoteViews;
        if (isRetract) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.retract_notification);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_horoscope);
        }
        if (today) {
            id = R.drawable.constellation_robot;
            if (StarChartFetcher.isIncludeConstellation()) {
                id = StarChartFetcher.getStarChartId();
            }
            if (StarChartFetcher.isIncludeConstellation()) {
                text = StarChartFetcher.getConstellationName() + " " + context.getString(R.string.notifi_horoscope_today_num_1) + showLuckyNumber(StarChartFetcher.getTodayLuckyNum()) + "." + context.getString(R.string.notifi_horoscope_num_2);
            } else {
                text = context.getString(R.string.notifi_horoscope_today);
            }
        } else {
            id = R.drawable.constellation_robot;
            if (StarChartFetcher.isIncludeConstellation()) {
                id = StarChartFetcher.getStarChartId();
            }
            if (StarChartFetcher.isIncludeConstellation()) {
                text = StarChartFetcher.getConstellationName() + " " + context.getString(R.string.notifi_horoscope_tomorr_num_1) + showLuckyNumber(StarChartFetcher.getTomorrowLuckyNum()) + "." + context.getString(R.string.notifi_horoscope_num_2);
            } else {
                text = context.getString(R.string.notifi_horoscope_tomorr);
            }
        }
        // The chart background is looked up on every call, but it is used only in the expanded
        // layout when a constellation is present.
        int res2 = StarChartFetcher.getStarChartBgId();
        // The retracted layout receives no image at all; only the shared text below is set on it.
        if (!isRetract) {
            remoteViews.setViewVisibility(R.id.view, View.VISIBLE);
            // With a constellation, the plain icon is hidden and the star and its background are
            // shown and tinted with two fixed colors; without one, only the robot icon is shown.
            if (StarChartFetcher.isIncludeConstellation()) {
                remoteViews.setViewVisibility(R.id.icon, View.GONE);
                remoteViews.setViewVisibility(R.id.star, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.star_bg, View.VISIBLE);
                remoteViews.setImageViewResource(R.id.star, id);
                remoteViews.setImageViewResource(R.id.star_bg, res2);
                remoteViews.setInt(R.id.star_bg, "setColorFilter", Color.parseColor("#C3CFF2"));
                remoteViews.setInt(R.id.star, "setColorFilter", Color.parseColor("#FF627FCF"));
            } else {
                remoteViews.setViewVisibility(R.id.icon, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.star, View.GONE);
                remoteViews.setViewVisibility(R.id.star_bg, View.GONE);
                remoteViews.setImageViewResource(R.id.icon, id);
            }
        }
        remoteViews.setTextViewText(R.id.text, text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setTitleIconHide(remoteViews);
            setCornersBg(remoteViews);
            remoteViews.setViewLayoutHeight(R.id.layout, ConvertUtils.dp2px(140.0f), TypedValue.COMPLEX_UNIT_PX);
        }
        return remoteViews;
    }

    /**
     * Builds a life-index card for one index type from today's entry (lifeTypes index 0) or
     * tomorrow's (index 1), so the list needs two entries when today is false. It starts from the
     * plain index layout and changes it only when an entry's type equals the requested type.
     */
    @SuppressLint({"ResourceType"})
    public RemoteViews getLifeIndexRemoteViews(Context context, NotificationDataFetcher.NotificationData data, String type, String eventKey, boolean today, boolean isRetract) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_index);
        List<LifeTypeBean> beanList = today ? data.lifeTypes.get(0).getTypeList() : data.lifeTypes.get(1).getTypeList();
        // Every entry whose type matches is applied in turn, so with duplicates the last one
        // decides the text, and for type "1" the RemoteViews object as well.
        for (LifeTypeBean lifeTypeBean : beanList) {
            if (lifeTypeBean.getType().equals(type)) {
                // This is a switch on a string: "1" hashes to 49 and "3" to 51, and the equals
                // check guards against other strings with the same hash. Any other type matches no
                // case and leaves the index layout with no text or picture.
                switch (type.hashCode()) {
                    case 49:
                        if (type.equals("1")) {
                            remoteViews.removeAllViews(R.layout.notification_index);
                            if (isRetract) {
                                // Type "1" discards the starting views and builds a new
                                // RemoteViews, retracted or sport, so nothing set earlier on the
                                // old object survives.
                                remoteViews = new RemoteViews(context.getPackageName(), R.layout.retract_notification);
                            } else {
                                remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_sport);
                                // nextInt(2) yields 0 or 1, so the picture is looked up by name as
                                // index_sport_0 or index_sport_1; getIdentifier returns 0 when no
                                // such drawable exists.
                                int index = new Random().nextInt(2);
                                remoteViews.setImageViewResource(R.id.big_picture, context.getResources().getIdentifier("index_sport_" + index, "drawable", AppUtils.getAppPackageName()));
                            }
                            remoteViews.setTextViewText(R.id.text, context.getString(R.string.index_sport, lifeTypeBean.getLevel()));
                            if (!isRetract && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                remoteViews.setViewLayoutHeight(R.id.layout, ConvertUtils.dp2px(220.0f), TypedValue.COMPLEX_UNIT_PX);
                                break;
                            }
                        } else {
                            break;
                        }
                        break;
                    case 51:
                        if (type.equals("3")) {
                            if (isRetract) {
                                // Only the retracted case replaces the views; the expanded case
                                // keeps the index layout created at the top.
                                remoteViews = new RemoteViews(context.getPackageName(), R.layout.retract_notification);
                            }
                            remoteViews.setViewVisibility(R.id.icon, View.VISIBLE);
                            // The drawable is picked by level, for example level "3" looks up
                            // index_cloth_3.
                            remoteViews.setImageViewResource(R.id.icon, context.getResources().getIdentifier("index_cloth_" + lifeTypeBean.getLevel(), "drawable", AppUtils.getAppPackageName()));
                            remoteViews.setTextViewText(R.id.text, context.getString(R.string.index_cloth, lifeTypeBean.getLevel()));
                            if (!isRetract && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                remoteViews.setViewLayoutHeight(R.id.layout, ConvertUtils.dp2px(115.0f), TypedValue.COMPLEX_UNIT_PX);
                                break;
                            }
                        } else {
                            break;
                        }
                        break;
                }
            }
        }
        // Click handlers are attached after the loop so they land on whichever RemoteViews the
        // loop ended with; attached earlier, they would be lost when type "1" swaps in new views.
        setLifeIndexClickView(context, remoteViews, eventKey, data.citybean);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setTitleIconHide(remoteViews);
            setCornersBg(remoteViews);
        }
        return remoteViews;
    }

    /**
     * Builds the card from a NotifiContent's title, description and icon; the retracted layout
     * gets no icon, and no click intents, hidden title or fixed height are applied here.
     */
    public RemoteViews getOperaRemoteViews(Context context, OperaNotifiShowUtil.NotifiContent mNotifiContent, boolean isRetract) {
        RemoteViews remoteViews;
        if (isRetract) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.retract_opera_notification);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_opera);
        }
        String title = mNotifiContent.getTitle(context);
        String text = mNotifiContent.getDesc(context);
        int image = mNotifiContent.getIconId();
        if (!isRetract) {
            remoteViews.setImageViewResource(R.id.icon, image);
        }
        remoteViews.setTextViewText(R.id.opera_title, title);
        remoteViews.setTextViewText(R.id.opera_text, text);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setCornersBg(remoteViews);
        }
        return remoteViews;
    }

    /**
     * Uses dailys index 0 for today and index 1 for tomorrow, so tomorrow needs at least two daily
     * entries. The chosen day decides the title, the daytime icon and the event key carried by
     * both buttons.
     */
    public RemoteViews getUltraWeatherRemoteViews(Context context, NotificationDataFetcher.NotificationData data, boolean today, boolean isRetract) {
        RemoteViews remoteViews;
        DailyBean daily;
        String title;
        String eventKey;
        RemoteViews remoteViews2;
        if (isRetract) {
            remoteViews2 = new RemoteViews(context.getPackageName(), R.layout.notification_ultra_retract);
        } else {
            remoteViews2 = new RemoteViews(context.getPackageName(), R.layout.notification_ultra);
        }
        if (today) {
            DailyBean daily2 = data.dailys.get(0);
            remoteViews = remoteViews2;
            title = context.getString(R.string.today_ultra);
            daily = daily2;
            eventKey = "todayUltra";
        } else {
            remoteViews = remoteViews2;
            DailyBean daily3 = data.dailys.get(1);
            daily = daily3;
            title = context.getString(R.string.tomorrow_ultra);
            eventKey = "tomorrowUltra";
        }
        remoteViews.setTextViewText(R.id.text, title);
        remoteViews.setImageViewBitmap(R.id.icon, ImageUtils.getBitmap(IconUtils.getDayIconDark(DataDeal.dealIcon(daily.getIconDay()))));
        setDaliyClickView(context, remoteViews, eventKey, data.citybean);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setTitleIconHide(remoteViews);
            setCornersBg(remoteViews);
            remoteViews.setViewLayoutHeight(R.id.layout, ConvertUtils.dp2px(115.0f), TypedValue.COMPLEX_UNIT_PX);
        }
        return remoteViews;
    }

    /**
     * The retracted layout omits the description text; both layouts show the warning title and
     * level and get the warning buttons.
     */
    public RemoteViews getWarnRemoteViews(Context context, WarningBean.Warning warning, boolean isRetract) {
        RemoteViews remoteViews;
        if (isRetract) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_warn_retract);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_warn);
            remoteViews.setTextViewText(R.id.warn_des, warning.getText());
        }
        remoteViews.setTextViewText(R.id.warn_title, warning.getTitle());
        remoteViews.setTextViewText(R.id.warn_level, warning.getLevel());
        setWarnClickView(context, remoteViews, "warn");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setTitleIconHide(remoteViews);
            setCornersBg(remoteViews);
            remoteViews.setViewLayoutHeight(R.id.layout, ConvertUtils.dp2px(140.0f), TypedValue.COMPLEX_UNIT_PX);
        }
        return remoteViews;
    }

    /**
     * Uses a fixed request code of 1000 for every close intent, whatever the event key. Since
     * PendingIntent matching ignores extras, all close buttons share one PendingIntent, and
     * FLAG_UPDATE_CURRENT replaces its event key with the one from the latest call.
     */
    private PendingIntent getClosePendingIntent(Context context, String eventKey) {
        Intent intent = new Intent(context, CloseNotifiService.class);
        intent.putExtra(ConstUtils.KEY_EVENT, eventKey);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31 a PendingIntent must declare its mutability, and this one is mutable.
            // The branch below uses FLAG_UPDATE_CURRENT alone.
            return PendingIntent.getService(context, 1000, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return PendingIntent.getService(context, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns the banner drawable for a weather icon code, with the sunny banner whenever
     * BackgroundTypeUtil finds no matching type.
     */
    private int getImageSrcId(Context context, String icon) {
        BackgroundBean type = BackgroundTypeUtil.getType(context, DataDeal.dealIcon(icon));
        return type != null ? type.getBannerId() : R.drawable.icon_banner_sun_d;
    }

    /**
     * The method is already synchronized on the class, so the inner block takes the same lock
     * again, which Java allows because monitors are reentrant.
     */
    public static synchronized RemoteViewManager getInstance() {
        RemoteViewManager remoteViewManager;
        synchronized (RemoteViewManager.class) {
            if (sInstance == null) {
                sInstance = new RemoteViewManager();
            }
            remoteViewManager = sInstance;
        }
        return remoteViewManager;
    }

    /**
     * Wires the close button to the close service and the details button to PendingIntentManager's
     * daily intent for the given city, and sets both labels. The other three helpers below repeat
     * this, differing only in the details intent they fetch.
     */
    private void setDaliyClickView(Context context, RemoteViews remoteViews, String eventKey, NotificationDataFetcher.CityBean citybean) {
        remoteViews.setOnClickPendingIntent(R.id.close, getClosePendingIntent(context, eventKey));
        remoteViews.setTextViewText(R.id.close, context.getString(R.string.notifi_close));
        remoteViews.setOnClickPendingIntent(R.id.sure, PendingIntentManager.getInstance().getDailyIntent(context, eventKey, citybean));
        remoteViews.setTextViewText(R.id.sure, context.getString(R.string.details));
    }

    private void setForecastClickView(Context context, RemoteViews remoteViews, String eventKey) {
        remoteViews.setOnClickPendingIntent(R.id.close, getClosePendingIntent(context, eventKey));
        remoteViews.setTextViewText(R.id.close, context.getString(R.string.notifi_close));
        remoteViews.setOnClickPendingIntent(R.id.sure, PendingIntentManager.getInstance().getForecastIntent(context, eventKey));
        remoteViews.setTextViewText(R.id.sure, context.getString(R.string.details));
    }

    private void setLifeIndexClickView(Context context, RemoteViews remoteViews, String eventKey, NotificationDataFetcher.CityBean citybean) {
        remoteViews.setOnClickPendingIntent(R.id.close, getClosePendingIntent(context, eventKey));
        remoteViews.setTextViewText(R.id.close, context.getString(R.string.notifi_close));
        remoteViews.setOnClickPendingIntent(R.id.sure, PendingIntentManager.getInstance().getLifeIndexIntent(context, eventKey, citybean));
        remoteViews.setTextViewText(R.id.sure, context.getString(R.string.details));
    }

    private void setWarnClickView(Context context, RemoteViews remoteViews, String eventKey) {
        remoteViews.setOnClickPendingIntent(R.id.close, getClosePendingIntent(context, eventKey));
        remoteViews.setTextViewText(R.id.close, context.getString(R.string.notifi_close));
        remoteViews.setOnClickPendingIntent(R.id.sure, PendingIntentManager.getInstance().getWarnNotifyIntent(context, eventKey));
        remoteViews.setTextViewText(R.id.sure, context.getString(R.string.details));
    }

    /**
     * Shows "?" when the lucky number is null or empty, so the horoscope text never has a gap
     * where the number belongs.
     */
    private String showLuckyNumber(String num) {
        return TextUtils.isEmpty(num) ? "?" : num;
    }

    /**
     * Builds the current-weather notification. A null NowHourlyBean gives a 48dp error card with a
     * warning text; otherwise it fills time, description, temperature, banner and icon, and links
     * "see more" to the custom entry intent.
     */
    public RemoteViews getCustomRemoteViews(Context context, NowHourlyBean now, boolean isRetract) {
        RemoteViews remoteViews;
        Bitmap mNotifyBitmap;
        if (now == null) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.weather_notification_error);
            remoteViews.setTextViewText(R.id.tv_card_city_name, context.getString(R.string.notifi_warn));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                remoteViews.setViewLayoutHeight(R.id.layout, ConvertUtils.dp2px(48.0f), TypedValue.COMPLEX_UNIT_PX);
            }
        } else {
            int layoutId = R.layout.weather_notification;
            if (isRetract) {
                layoutId = R.layout.weather_notification_retract;
            }
            remoteViews = new RemoteViews(context.getPackageName(), layoutId);
            String subObstime = now.getObsTime();
            // Takes five characters that end six from the end, the hour and minute of a time with
            // an offset: for a value ending "T14:30+08:00" it keeps "14:30". A non-empty value
            // shorter than 11 characters makes substring throw.
            if (!TextUtils.isEmpty(subObstime)) {
                remoteViews.setTextViewText(R.id.tv_card_time, subObstime.substring(subObstime.length() - 11, subObstime.length() - 6));
            }
            remoteViews.setTextViewText(R.id.tv_card_weather, now.getText());
            remoteViews.setTextViewText(R.id.tv_card_temperature, StringUtils.getTemp(now.getTemp()));
            // The retracted layout hides the city name and the "more" area; only the expanded one
            // shows them.
            if (isRetract) {
                remoteViews.setViewVisibility(R.id.tv_card_city_name, View.GONE);
                remoteViews.setViewVisibility(R.id.more, View.GONE);
            } else {
                remoteViews.setTextViewText(R.id.tv_card_city_name, now.getCityName());
                remoteViews.setTextViewText(R.id.see_more, context.getString(R.string.see_more));
            }
            Bitmap mNotifyBitmap3 = ImageUtils.getBitmap(getImageSrcId(context, DataDeal.dealIcon(now.getIcon())));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Here all four corners are rounded, 10 by 20 each, unlike the forecast banner,
                // which rounds only two.
                mNotifyBitmap = ImageUtils.toRoundCorner(mNotifyBitmap3, new float[]{10.0f, 20.0f, 10.0f, 20.0f, 10.0f, 20.0f, 10.0f, 20.0f}, 0.0f, 0);
            } else {
                mNotifyBitmap = mNotifyBitmap3;
            }
            remoteViews.setImageViewBitmap(R.id.notifi, mNotifyBitmap);
            // An icon code containing "d" picks the dark day icon and any other code the dark
            // night icon; getIcon must not be null here.
            remoteViews.setImageViewBitmap(R.id.now_icon, ImageUtils.getBitmap(now.getIcon().contains("d") ? IconUtils.getDayIconDark(DataDeal.dealIcon(now.getIcon())) : IconUtils.getNightIconDark(DataDeal.dealIcon(now.getIcon()))));
            remoteViews.setOnClickPendingIntent(R.id.more, PendingIntentManager.getInstance().getCustomPendingIntent(context, EventParams.TYPE.notifi_entry.toString()));
            remoteViews.setTextViewText(R.id.see_more, context.getString(R.string.see_more));
        }
        return remoteViews;
    }

    /**
     * Shows the given drawable as a large picture, rounded by 10 on every corner and 200dp tall on
     * API 31 and above; no click intents are set here.
     */
    public RemoteViews getGameRemoteViews(Context context, boolean isRetract, @DrawableRes int bigPicture) {
        RemoteViews remoteViews;
        if (isRetract) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.retract_notification_game);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_game);
        }
        Bitmap bitmap = ImageUtils.getBitmap(bigPicture);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bitmap = ImageUtils.toRoundCorner(bitmap, new float[]{10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f}, 0.0f, 0);
        }
        remoteViews.setImageViewBitmap(R.id.big_picture, bitmap);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setTitleIconHide(remoteViews);
            setCornersBg(remoteViews);
            remoteViews.setViewLayoutHeight(R.id.layout, ConvertUtils.dp2px(200.0f), TypedValue.COMPLEX_UNIT_PX);
        }
        return remoteViews;
    }

    /**
     * Reuses the opera layout for the expanded card with fixed news strings; the retracted layout
     * only gets the text line, and no click intents are set.
     */
    public RemoteViews getNewsRemoteViews(Context context, boolean isRetract) {
        RemoteViews remoteViews;
        if (isRetract) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.retract_notification);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_opera);
        }
        if (!isRetract) {
            remoteViews.setTextViewText(R.id.opera_title, context.getString(R.string.opera_news_title));
            remoteViews.setTextViewText(R.id.opera_text, context.getString(R.string.opera_news_text));
        } else {
            remoteViews.setTextViewText(R.id.text, context.getString(R.string.opera_news_text));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setCornersBg(remoteViews);
        }
        return remoteViews;
    }

    /**
     * RemoteViewsDataFetcher chooses and fills the layout from the data, the retract flag and the
     * uv value; this method only adds the life-index buttons and the API 31 styling on top.
     */
    public RemoteViews getUvIndexRemoteViews(Context context, NotificationDataFetcher.NotificationData data, String eventKey, boolean isRetract, int uv) {
        RemoteViews remoteViews = RemoteViewsDataFetcher.getInstance().getRandomRemoteViews(context, data, isRetract, uv);
        setLifeIndexClickView(context, remoteViews, eventKey, data.citybean);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setTitleIconHide(remoteViews);
            setCornersBg(remoteViews);
        }
        return remoteViews;
    }

    /**
     * Puts the rounded background on R.id.layout, which every layout passed here must contain; a
     * later setInt on the same view, as in the forecast card, overrides it.
     */
    public void setCornersBg(RemoteViews remoteViews) {
        remoteViews.setInt(R.id.layout, "setBackgroundResource", R.drawable.item_press_bg12);
    }

    /**
     * Hides the app icon and title row, which most builders do on API 31 and above.
     */
    public void setTitleIconHide(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.app_icon, View.GONE);
        remoteViews.setViewVisibility(R.id.title, View.GONE);
    }
}
