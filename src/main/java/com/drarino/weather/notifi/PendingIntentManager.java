/*
 * Builds the PendingIntents that notifications fire when tapped, from one lazily created
 * singleton. Most builders assemble a back stack: MainActivity first with NEW_TASK and CLEAR_TOP,
 * an optional detail screen, and MainWeatherActivity last, with the event string on the home and
 * weather intents. They hand that stack to PendingIntent.getActivities. The request code and the
 * last intent decide which stored PendingIntent a call reuses, and FLAG_UPDATE_CURRENT makes the
 * newest call's extras replace earlier ones in that slot. On Android 12 and later every call adds
 * an explicit mutability flag; on older versions only FLAG_UPDATE_CURRENT is passed.
 */
package com.drarino.weather.notifi;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ProcessUtils;
import com.selrelia.android.weather.ui.MainWeatherActivity;
import com.drarino.weather.notifi.data.NotificationDataFetcher;
import com.drarino.weather.ui.IntentDispatcherActivity;
import com.drarino.weather.ui.MainActivity;
import com.drarino.weather.ui.constellation.ConstellationDetailActivity;
import com.drarino.weather.ui.constellation.StarChartActivity;
import com.drarino.weather.ui.constellation.data.StarChartFetcher;
import com.drarino.weather.ui.setting.WebViewActivity;
import com.drarino.weather.ui.weather.DailyDetailsActivity;
import com.drarino.weather.ui.weather.LifeIndexActivity;
import com.drarino.weather.utils.ConstUtils;

/**
 * Pending intent管理类
 */
public class PendingIntentManager {

    /**
     * Lazily created single instance. The class holds no other fields, so builders keep no state
     * between calls beyond what the system stores per PendingIntent.
     */
    private static PendingIntentManager sInstance;

    /**
     * The method is synchronized so that concurrent first calls cannot create two instances.
     */
    public synchronized static PendingIntentManager getInstance() {
        if(sInstance==null){
            sInstance=new PendingIntentManager();
        }
        return sInstance;
    }

    /**
     * The stack depends on the process. In the main process it is home then MainWeatherActivity;
     * in any other process it is a single launch intent. Request code 1000 is used by no other
     * builder here, so this slot is never overwritten by them.
     */
    PendingIntent getCustomPendingIntent(Context context,String event){
        Intent[] intents;
        if(ProcessUtils.isMainProcess()){
            Intent homeIntent = new Intent(context, MainActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homeIntent.putExtra(ConstUtils.KEY_EVENT, event);
            // Every stack builder here sets this flag to true on its MainActivity intent.
            homeIntent.putExtra(ConstUtils.NOTIFY_HAS_CHILD_ACTIVITY, true);

            Intent weatherIntent = new Intent(context, MainWeatherActivity.class);
            weatherIntent.putExtra(ConstUtils.KEY_EVENT, event);


            intents = new Intent[]{homeIntent,weatherIntent};
        }else{
            // Uses that package's launcher activity when it is installed; otherwise
            // getLaunchIntentForPackage returns null and MainActivity is opened instead.
            Intent intent=context.getPackageManager().getLaunchIntentForPackage("com.zimi.weather");
            if(intent==null){
                intent=new Intent(context, MainActivity.class);
            }
            // With NEW_TASK, RESET_TASK_IF_NEEDED brings an existing task forward as a launcher
            // tap would, instead of starting a fresh copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intents = new Intent[]{intent};
        }

        // Apps targeting Android 12 (S) or later must state FLAG_MUTABLE or FLAG_IMMUTABLE, or
        // creation throws. This branch also passes FLAG_UPDATE_CURRENT, so an existing matching
        // PendingIntent takes the new extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivities(context, 1000, intents,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }
        return PendingIntent.getActivities(context, 1000, intents,
                PendingIntent.FLAG_UPDATE_CURRENT);

    }

    /**
     * cityBean must be non-null, because four of its fields are read directly and a null throws
     * NullPointerException. getActivities starts the array as a back stack with the last intent on
     * top. A tap therefore shows MainWeatherActivity, and Back then reaches DailyDetailsActivity
     * and after that MainActivity.
     */
    public PendingIntent getDailyIntent(Context context, String event, NotificationDataFetcher.CityBean cityBean) {
        Intent[] intents;
        Intent home = new Intent(context, MainActivity.class);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.putExtra(ConstUtils.KEY_EVENT, event);
        home.putExtra(ConstUtils.NOTIFY_HAS_CHILD_ACTIVITY, true);

        Intent detail = new Intent(context, DailyDetailsActivity.class);
        detail.putExtra(ConstUtils.KEY_EVENT, event);
        detail.putExtra("cityName", cityBean.mCityName);
        detail.putExtra("cityId", cityBean.mCityId);
        detail.putExtra("jump_position", cityBean.mJumpPosition);
        detail.putExtra("init_back_code", cityBean.mInitBackCode);
        detail.putExtra(ConstUtils.NOTIFY_HAS_CHILD_ACTIVITY, true);

        Intent weatherIntent = new Intent(context, MainWeatherActivity.class);
        weatherIntent.putExtra(ConstUtils.KEY_EVENT, event);
        // closeNotifi is 2 in every weather intent that sets it; the horoscope and custom builders
        // omit it.
        weatherIntent.putExtra("closeNotifi", 2);

        // The last intent is the matching key for getActivities. Every 1003 builder ends with
        // MainWeatherActivity, so they all match one another, and with FLAG_UPDATE_CURRENT the
        // latest call replaces the stack that earlier ones deliver. Their notifications share id 2
        // and replace one another; news uses 1002, as a pushed news message (id 3) stays beside them.
        intents = new Intent[]{home, detail, weatherIntent};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivities(context, 1003, intents,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getActivities(context, 1003, intents,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Two-entry variant with no detail screen in the 1003 slot. Calling it after getDailyIntent
     * turns an earlier daily notification's tap into this shorter stack.
     */
    public PendingIntent getForecastIntent(Context context, String event) {
        Intent[] intents;
        Intent home = new Intent(context, MainActivity.class);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.putExtra(ConstUtils.KEY_EVENT, event);
        home.putExtra(ConstUtils.NOTIFY_HAS_CHILD_ACTIVITY, true);

        Intent weatherIntent = new Intent(context, MainWeatherActivity.class);
        weatherIntent.putExtra(ConstUtils.KEY_EVENT, event);
        weatherIntent.putExtra("closeNotifi", 2);

        intents = new Intent[]{home, weatherIntent};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivities(context, 1003, intents,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getActivities(context, 1003, intents,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * cityBean must be non-null. LifeIndexActivity receives cityName, cityId and jump_position,
     * but not the init_back_code that the daily builder passes.
     */
    public PendingIntent getLifeIndexIntent(Context context, String event, NotificationDataFetcher.CityBean cityBean) {
        Intent[] intents;
        Intent home = new Intent(context, MainActivity.class);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.putExtra(ConstUtils.KEY_EVENT, event);
        home.putExtra(ConstUtils.NOTIFY_HAS_CHILD_ACTIVITY, true);

        Intent lifeIndexIntent = new Intent(context, LifeIndexActivity.class);
        lifeIndexIntent.putExtra(ConstUtils.KEY_EVENT, event);
        lifeIndexIntent.putExtra(ConstUtils.NOTIFY_HAS_CHILD_ACTIVITY,true);
        lifeIndexIntent.putExtra("cityName", cityBean.mCityName);
        lifeIndexIntent.putExtra("cityId", cityBean.mCityId);
        lifeIndexIntent.putExtra("jump_position", cityBean.mJumpPosition);

        Intent weatherIntent = new Intent(context, MainWeatherActivity.class);
        weatherIntent.putExtra(ConstUtils.KEY_EVENT, event);
        weatherIntent.putExtra("closeNotifi", 2);

        intents = new Intent[]{home, lifeIndexIntent, weatherIntent};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivities(context, 1003, intents,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getActivities(context, 1003, intents,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The web intent here carries url and key but no event extra; setMiddelIntent puts the event
     * on home and weather only. The result shares the 1003 slot with the weather builders.
     */
    public PendingIntent getGameIntent(Context context, String url, String notifyType, String event) {
        Intent item = new Intent(context, WebViewActivity.class);
        item.putExtra("url", url);
        item.putExtra("key", notifyType);
        return setMiddelIntent(context, item, event, 1003);
    }

    /**
     * Unlike getGameIntent, this puts the event on the web intent too and uses request code 1002,
     * so it does not replace the 1003 stack.
     */
    public PendingIntent getNewsIntent(Context context, String url, String notifyType, String event) {
        Intent item = new Intent(context, WebViewActivity.class);
        item.putExtra("url", url);
        item.putExtra("key", notifyType);
        item.putExtra(ConstUtils.KEY_EVENT, event);
        return setMiddelIntent(context, item, event, 1002);
    }

    /**
     * Shared stack builder for the web-page notifications. A null item yields the two-entry
     * home-then-weather stack. requestCode is passed straight through, so each caller picks its
     * slot.
     */
    private PendingIntent setMiddelIntent(Context context, Intent item, String event, int requestCode) {
        Intent home = new Intent(context, MainActivity.class);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.putExtra(ConstUtils.KEY_EVENT, event);
        home.putExtra(ConstUtils.NOTIFY_HAS_CHILD_ACTIVITY, true);

        Intent weatherIntent = new Intent(context, MainWeatherActivity.class);
        weatherIntent.putExtra(ConstUtils.KEY_EVENT, event);
        weatherIntent.putExtra("closeNotifi", 2);

        Intent[] intents;
        if (item == null) {
            intents = new Intent[]{home, weatherIntent};
        } else {
            intents = new Intent[]{home, item, weatherIntent};
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivities(context, requestCode, intents,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getActivities(context, requestCode, intents,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Single intent with request code 1004, so all calls share one PendingIntent and the latest
     * extras win; a push message (request code 0, same activity) keeps its own. NEW_TASK with
     * CLEAR_TASK discards any existing task before the dispatcher starts.
     */
    public PendingIntent getOperaIntent(Context context, String pkg, String data, String notifyType) {
        // With NEW_TASK and CLEAR_TASK, whatever task the dispatcher would join is emptied first,
        // so nothing of the app sits behind it.
        Intent intent = new Intent(context, IntentDispatcherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("pkg", pkg);
        intent.putExtra("data", data);
        intent.putExtra("notify_type", notifyType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivity(context, 1004, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getActivity(context, 1004, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public PendingIntent getHoroscopeIntent(Context context, String event, int jumpPosition) {
        Intent[] intents;
        Intent home = new Intent(context, MainActivity.class);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.putExtra(ConstUtils.KEY_EVENT, event);
        home.putExtra(ConstUtils.NOTIFY_HAS_CHILD_ACTIVITY, true);


        Intent starChartIntent;
        // TextUtils.isEmpty is true for both null and "". With no stored constellation name, the
        // chart screen opens and jumpPosition is ignored. The choice is fixed when the
        // PendingIntent is built and stays until another 1003 call replaces it.
        if (TextUtils.isEmpty(StarChartFetcher.getConstellationName())) {
            starChartIntent = new Intent(context, StarChartActivity.class);
        } else {
            starChartIntent = new Intent(context, ConstellationDetailActivity.class);
            starChartIntent.putExtra("jump_position", jumpPosition);
        }
        // Only the home and weather intents get the event here; the star chart intent gets this
        // flag but no event.
        starChartIntent.putExtra(ConstUtils.NOTIFY_HAS_CHILD_ACTIVITY, true);

        Intent weatherIntent = new Intent(context, MainWeatherActivity.class);
        // No closeNotifi extra is set here. Intent matching ignores extras, so this still matches,
        // and replaces, the other 1003 stacks.
        weatherIntent.putExtra(ConstUtils.KEY_EVENT, event);

        intents = new Intent[]{home, starChartIntent, weatherIntent};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivities(context, 1003, intents,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getActivities(context, 1003, intents,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Alert notifications use request code 1001, a slot no other builder here touches. Their tap
     * target therefore survives calls to the 1003 builders.
     */
    public PendingIntent getWarnNotifyIntent(Context context, String event) {
        Intent[] intents;
        Intent home = new Intent(context, MainActivity.class);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.putExtra(ConstUtils.KEY_EVENT, event);
        home.putExtra(ConstUtils.NOTIFY_HAS_CHILD_ACTIVITY, true);

        Intent weatherIntent = new Intent(context, MainWeatherActivity.class);
        weatherIntent.putExtra(ConstUtils.KEY_EVENT, event);
        weatherIntent.putExtra("closeNotifi", 2);

        intents = new Intent[]{home, weatherIntent};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Mutable on Android 12+, like getCustomPendingIntent; the other stack builders pass
            // FLAG_IMMUTABLE.
            return PendingIntent.getActivities(context, 1001, intents,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }
        return PendingIntent.getActivities(context, 1001, intents,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
