/*
 * Supplies the twelve zodiac sign entries for a list screen and keeps the user's chosen sign in
 * SPUtils preferences. getDataList builds one StarChartBean per sign, and a bean's gotoDest stores
 * its name, tag and image ids before opening the detail page. The static getters then read that
 * stored choice back, with defaults when nothing was chosen yet. Other helpers classify time-span
 * or content strings and keep per-span unlock timestamps that hide a lock view for eight hours
 * after each unlock.
 */
package com.drarino.weather.ui.constellation.data;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.drarino.weather.R;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.ui.constellation.ConstellationDetailActivity;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 星座数据
 */
public class StarChartFetcher {
    /**
     * Case-sensitive map from English sign name to its star drawable; getImageResId scans it
     * case-insensitively.
     */
    private static Map<String, Integer> constellationImages = new HashMap<>();

    static {
        constellationImages.put("Aries", R.drawable.star_0);
        constellationImages.put("Taurus", R.drawable.star_1);
        constellationImages.put("Gemini", R.drawable.star_2);
        constellationImages.put("Cancer", R.drawable.star_3);
        constellationImages.put("Leo", R.drawable.star_4);
        constellationImages.put("Virgo", R.drawable.star_5);
        constellationImages.put("Libra", R.drawable.star_6);
        constellationImages.put("Scorpio", R.drawable.star_7);
        constellationImages.put("Sagittarius", R.drawable.star_8);
        constellationImages.put("Capricorn", R.drawable.star_9);
        constellationImages.put("Aquarius", R.drawable.star_10);
        constellationImages.put("Pisces", R.drawable.star_11);
    }

    // 星座名称
    private static final String KEY_CONSTELLATION_NAME = "constellation_name";
    // 星座标签
    private static final String KEY_CONSTELLATION_TAG = "constellation_tag";
    // 星座图片ID
    private static final String KEY_STAR_CHART_IMAGE_ID = "star_chart_id";
    // 星座图片背景
    private static final String KEY_STAR_CHART_BG = "star_chart_bg_id";

    // 今日幸运数字
    private static final String KEY_TODAY_LUCKY_NUMBER = "today_lucky_num";
    // 明日幸运数字
    private static final String KEY_TOMORROW_LUCKY_NUMBER = "tomorrw_lucky_num";

    /**
     * Index i ties every part of a bean together, so both lists must keep 12 entries in the same
     * sign order: i = 4 gives "Leo", "7.23-8.22", star_4, star_bg_4 and star_list_4.
     */
    public static List<StarChartBean> getDataList(Context context) {
        List<StarChartBean> list = new ArrayList<>();
        List<String> nameList = new ArrayList<>(Arrays.asList("Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
                "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"));
        List<String> subNameList = new ArrayList<>(Arrays.asList("3.21-4.19", "4.20-5.20", "5.21-6.21", "6.22-7.22",
                "7.23-8.22", "8.23-9.22", "9.23-10.23", "10.24-11.22", "11.23-12.21", "12.22-1.19", "1.20-2.18",
                "2.19-3.20"));
        for (int i = 0; i < 12; i++) {
            StarChartBean bean = new StarChartBean();
            // The display name is the string resource named after the English sign; getIdentifier
            // returns 0 when it is missing, and getString then throws.
            bean.name = context.getString(
                    context.getResources().getIdentifier(nameList.get(i), "string", AppUtils.getAppPackageName()));
            // The untranslated English name is kept as the tag, used for storage and for the click
            // statistic.
            bean.tag = nameList.get(i);
            bean.subName = subNameList.get(i);
            // Drawables are looked up by built names, so the resource names must follow the star_N
            // pattern for N from 0 to 11.
            bean.srcId =
                    context.getResources().getIdentifier("star_" + i, "drawable", AppUtils.getAppPackageName());
            bean.srcBgId = context.getResources().getIdentifier("star_bg_" + i, "drawable", AppUtils.getAppPackageName());
            bean.starImage = context.getResources().getIdentifier("star_list_" + i, "drawable", AppUtils.getAppPackageName());
            bean.targetPage = ConstellationDetailActivity.class;
            list.add(bean);
        }
        return list;
    }

    /**
     * Holds a value only after some bean's gotoDest has run.
     */
    public static String getConstellationName() {
        return SPUtils.getInstance().getString(KEY_CONSTELLATION_NAME);
    }

    public static String getConstellationTag() {
        return SPUtils.getInstance().getString(KEY_CONSTELLATION_TAG);
    }

    /**
     * Matching ignores case, so "leo" or "LEO" both give star_4; a null or unknown key falls back
     * to star_0.
     */
    public static int getImageResId(String key) {
        for (String starName : constellationImages.keySet()) {
            if (starName.equalsIgnoreCase(key)) {
                return constellationImages.get(starName);
            }
        }
        return R.drawable.star_0;
    }

    /**
     * Returns false only for "week" or "month" in any case; null and every other span give true.
     */
    public static boolean getIsShowLuckyView(String timeSpan) {
        List<String> timeSpanList = new ArrayList<>(Arrays.asList("week", "month"));
        for (String span : timeSpanList) {
            if (span.equalsIgnoreCase(timeSpan)) {
                return false;
            }
        }
        return true;
    }

    public static String getTodayLuckyNum() {
        return SPUtils.getInstance().getString(KEY_TODAY_LUCKY_NUMBER);
    }

    public static String getTomorrowLuckyNum() {
        return SPUtils.getInstance().getString(KEY_TOMORROW_LUCKY_NUMBER);
    }

    /**
     * True once gotoDest has stored a non-empty name; TextUtils.isEmpty treats both null and "" as
     * nothing chosen.
     */
    public static boolean isIncludeConstellation() {
        if (!TextUtils.isEmpty(getConstellationName())) {
            return true;
        } else {
            return false;
        }
    }

    public static void setTodayLuckyNum(String num) {
        SPUtils.getInstance().put(KEY_TODAY_LUCKY_NUMBER, num);
    }

    public static void setTomorrowLuckyNum(String num) {
        SPUtils.getInstance().put(KEY_TOMORROW_LUCKY_NUMBER, num);
    }

    /**
     * Falls back to the first sign's images until a selection has been stored.
     */
    public static int getStarChartId() {
        return SPUtils.getInstance().getInt(KEY_STAR_CHART_IMAGE_ID, R.drawable.star_0);
    }

    public static int getStarChartBgId() {
        return SPUtils.getInstance().getInt(KEY_STAR_CHART_BG, R.drawable.star_bg_0);
    }

    /**
     * The key is the span joined directly to the suffix, so "today" is stored as
     * "todayclick_unlock_time"; getIsShowLockView must build the same key.
     */
    public static void setUnlockTime(String timeSpan) {
        SPUtils.getInstance().put(timeSpan + "click_unlock_time", System.currentTimeMillis());
    }

    /**
     * Returns the canonical lowercase name, so "LOVE" gives "love"; anything else, including null,
     * gives "other".
     */
    public static String getContentType(String timeSpan) {
        List<String> timeSpanList = new ArrayList<>(Arrays.asList("career", "love", "health", "money"));
        for (String span : timeSpanList) {
            if (span.equalsIgnoreCase(timeSpan)) {
                return span;
            }
        }
        return "other";
    }

    public static boolean getIsShowLockView(String timeSpan) {
        // 8 h × 3,600,000 ms = 28,800,000 ms, which still fits in an int before widening.
        long hourMills = 8 * 60 * 60 * 1000;
        // With no stored time the default 0 makes this true, so the lock shows until the first
        // unlock; after an unlock at time T it stays hidden until T + 8 h.
        return SPUtils.getInstance().getLong(timeSpan + "click_unlock_time", 0L) + hourMills 
                <= System.currentTimeMillis();
    }

    /**
     * Row model for the sign list; gotoDest turns the user's choice into stored state and
     * navigation.
     */
    public static class StarChartBean {
        public String name;
        public String tag;
        public String subName;
        //总星图
        public int srcId;
        /**
         * Background drawable shown with srcId on the detail page.
         */
        public int srcBgId;
        /**
         * Image used for the sign's row in the list.
         */
        public int starImage;
        public Class<?> targetPage;

        // 记录日志后启动页面，intent 为空时不启动
        public static void safedkStartActivity(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }

        /**
         * The selection is written to preferences before the activity starts, so the detail page
         * can read it through the static getters; the extra asks that page to show an interstitial
         * ad.
         */
        public void gotoDest(Context context) {
            Intent intent = new Intent(context, targetPage);
            intent.putExtra("show_inter_ad", true);
            SPUtils.getInstance().put(KEY_CONSTELLATION_NAME, name);
            SPUtils.getInstance().put(KEY_CONSTELLATION_TAG, tag);
            SPUtils.getInstance().put(KEY_STAR_CHART_IMAGE_ID, srcId);
            SPUtils.getInstance().put(KEY_STAR_CHART_BG, srcBgId);
            safedkStartActivity(context, intent);
            // Reports the click with the English tag rather than the localized name.
            DrarinoStatsReporter.clickHoroscopeEvent(context, tag);
        }
    }
}
