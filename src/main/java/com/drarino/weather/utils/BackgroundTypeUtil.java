/*
 * Maps weather condition codes to display resources in two ways. getType with a code string
 * returns a BackgroundBean holding a background drawable, a toolbar colour, a card colour and a
 * banner drawable. getType with a ShortWeatherInfo builds an animated BaseWeatherType subclass,
 * but only when SettingsUtil reports data source 0 and the code is all digits; otherwise it
 * returns null. The two paths group codes independently, so one code can land in different groups:
 * 150 gets its own background but a plain SunnyType.
 */
package com.drarino.weather.utils;

import android.content.Context;
import android.text.TextUtils;

import com.drarino.weather.R;
import com.drarino.weather.model.BackgroundBean;
import com.drarino.weather.ui.weather.dynamic.BaseWeatherType;
import com.drarino.weather.ui.weather.dynamic.FogType;
import com.drarino.weather.ui.weather.dynamic.HailType;
import com.drarino.weather.ui.weather.dynamic.HazeType;
import com.drarino.weather.ui.weather.dynamic.OvercastType;
import com.drarino.weather.ui.weather.dynamic.RainType;
import com.drarino.weather.ui.weather.dynamic.SandstormType;
import com.drarino.weather.ui.weather.dynamic.ShortWeatherInfo;
import com.drarino.weather.ui.weather.dynamic.SnowType;
import com.drarino.weather.ui.weather.dynamic.SunnyType;

public class BackgroundTypeUtil {

    /**
     * Fourteen toolbar colours, each paired with the cardColors entry at the same index; most
     * pairs also appear literally in getBackgroundType, e.g. index 0 is the pair used for code 100
     * and for the default.
     */
    public static int[] toolColors = {
            -146819854, -144916230, -142969453, -148953247, -142038084,
            -144715795, -140667479, -144715795, -141515600, -139805750,
            -138099518, -146190494, -136005248, -143166365};
    /**
     * Parallel to toolColors, so keep both arrays the same length and order when editing either
     * one.
     */
    public static int[] cardColors = {
            -868969012, -868836914, -866626963, -869254813, -864840548,
            -869686072, -869520577, -869686072, -865368683, -865568887,
            -863270005, -867216794, -860323498, -866362805};

    /**
     * Returns null when the configured source is not 0 or when getHeWeatherType rejects the input,
     * so callers must check the result.
     */
    public static BaseWeatherType getType(Context context, ShortWeatherInfo shortWeatherInfo) {
        // 0: HeWeather data source
        if (SettingsUtil.getWeatherSrc() == 0) {
            return getHeWeatherType(context, shortWeatherInfo);

        } else {
            return null;
        }
    }

    /**
     * 获取天气对应的背景资源
     */
    public static BackgroundBean getType(Context context, String code) {
        // Matching is by exact string, so values such as " 100" or "0100" fall to the default
        // resources.
        return getBackgroundType(context, code);
    }

    /**
     * Every case assigns all four locals before break, which is what lets Java accept the reads
     * after the switch; a null code makes the string switch throw NullPointerException.
     */
    private static BackgroundBean getBackgroundType(Context context, String code) {
        BackgroundBean backgroundBean = new BackgroundBean();
        int backId, toolbarColor, cardBgColor, bannerId;
        switch (code) {
            case "100":
                backId = R.drawable.back_100d;
                toolbarColor = -146819854;
                cardBgColor = -868969012;
                bannerId = R.drawable.icon_banner_sun_d;
                break;
            case "150":
                backId = R.drawable.back_100n;
                toolbarColor = -148953247;
                cardBgColor = -869254813;
                bannerId = R.drawable.icon_banner_sun_n;
                break;
            case "101":
            case "102":
            case "103":
                backId = R.drawable.back_161;
                toolbarColor = -144916230;
                cardBgColor = -868836914;
                bannerId = R.drawable.icon_banner_cloud;
                break;
            case "151":
            case "152":
            case "153":
            case "154":
                backId = R.drawable.back_104n;
                toolbarColor = -142969453;
                cardBgColor = -866626963;
                bannerId = R.drawable.icon_banner_overcast_n;
                break;
            case "104":
                backId = R.drawable.back_104d;
                toolbarColor = -142038084;
                cardBgColor = -864840548;
                bannerId = R.drawable.icon_banner_overcast_d;
                break;
            // Codes 300 to 399 split into three groups: this one uses back_305d, 302 and 303 use
            // back_302d with the same colours and banner, and 304 shares its colour pair and night
            // banner with the 308 group.
            case "300":
            case "301":
            case "305":
            case "306":
            case "307":
            case "309":
            case "313":
            case "314":
            case "315":
            case "350":
            case "351":
            case "399":
                backId = R.drawable.back_305d;
                toolbarColor = -144715795;
                cardBgColor = -869686072;
                bannerId = R.drawable.icon_banner_rain_d;
                break;
            case "303":
            case "302":
                backId = R.drawable.back_302d;
                toolbarColor = -144715795;
                cardBgColor = -869686072;
                bannerId = R.drawable.icon_banner_rain_d;
                break;
            case "304":
                backId = R.drawable.back_302n;
                toolbarColor = -140667479;
                cardBgColor = -869520577;
                bannerId = R.drawable.icon_banner_rain_n;
                break;
            case "308":
            case "310":
            case "311":
            case "312":
            case "316":
            case "317":
            case "318":
                backId = R.drawable.back_305n;
                toolbarColor = -140667479;
                cardBgColor = -869520577;
                bannerId = R.drawable.icon_banner_rain_n;
                break;
            // This colour pair is the only one in the switch that appears in neither toolColors
            // nor cardColors.
            case "400":
            case "401":
            case "404":
            case "405":
            case "406":
            case "407":
            case "408":
            case "456":
            case "457":
            case "499":
                backId = R.drawable.back_400d;
                toolbarColor = -143928835;
                cardBgColor = -868901677;
                bannerId = R.drawable.icon_banner_snow_d;
                break;
            case "402":
            case "403":
            case "409":
            case "410":
                backId = R.drawable.back_400n;
                toolbarColor = -141515600;
                cardBgColor = -865368683;
                bannerId = R.drawable.icon_banner_snow_n;
                break;
            case "500":
            case "501":
            case "509":
            case "510":
            case "514":
            case "515":
                backId = R.drawable.back_501dn;
                toolbarColor = -139805750;
                cardBgColor = -865568887;
                bannerId = R.drawable.icon_banner_fog;
                break;
            case "502":
            case "511":
                backId = R.drawable.back_502d;
                toolbarColor = -138099518;
                cardBgColor = -863270005;
                bannerId = R.drawable.icon_banner_haze_d;
                break;
            case "503":
            case "504":
                backId = R.drawable.back_503;
                toolbarColor = -136005248;
                cardBgColor = -860323498;
                bannerId = R.drawable.icon_banner_dust;
                break;
            case "507":
            case "508":
                backId = R.drawable.back_507dn;
                toolbarColor = -143166365;
                cardBgColor = -866362805;
                bannerId = R.drawable.icon_banner_sand;
                break;
            case "512":
            case "513":
                backId = R.drawable.back_502n;
                toolbarColor = -146190494;
                cardBgColor = -867216794;
                bannerId = R.drawable.icon_banner_haze_n;
                break;
            // Any unlisted code, e.g. "200" or "901", gets exactly the same four values as "100".
            default:
                backId = R.drawable.back_100d;
                toolbarColor = -146819854;
                cardBgColor = -868969012;
                bannerId = R.drawable.icon_banner_sun_d;
                break;
        }
        // A new bean is built on each call, so a caller can keep or change it without affecting
        // later lookups.
        backgroundBean.setBackId(backId);
        backgroundBean.setToolbarColor(toolbarColor);
        backgroundBean.setCardBgColor(cardBgColor);
        backgroundBean.setBannerId(bannerId);
        return backgroundBean;
    }

    /**
     * Checks run top to bottom over ranges that do not overlap, so each code reaches exactly one
     * branch; codes outside every range, e.g. 150, 214 or 408, end in the final plain SunnyType.
     */
    private static BaseWeatherType getHeWeatherType(Context context, ShortWeatherInfo shortWeatherInfo) {
        if (shortWeatherInfo == null) return null;
        // These two values are the (short, long) pair for codes 300, 301 and 306; the other rain
        // branches scale or replace them.
        final int RAIN_HEAVIEST_LONG_PARAM = 30;
        // Worked values: heavy rain gets 20*3/2 = 30 and 30*3/2 = 45, light rain gets 10 and 20,
        // and snow gets this value times 1, 2 or 3, giving 20, 40 or 60.
        final int RAIN_HEAVIEST_SHORT_PARAM = 20;
        // A digit string too large for an int, e.g. "99999999999", still passes this check and
        // makes parseInt throw NumberFormatException.
        if (!TextUtils.isDigitsOnly(shortWeatherInfo.getCode())) return null;
        int code = Integer.parseInt(shortWeatherInfo.getCode());
        if (code == 100) {
            return new SunnyType(context, shortWeatherInfo);
        } else if (100 < code && code <= 103) {
            SunnyType sunnyType = new SunnyType(context, shortWeatherInfo);
            // Codes 101 to 103 reuse the sunny animation with the cloud flag set; code 100 leaves
            // it unset.
            sunnyType.setCloud(true);
            return sunnyType;
        } else if (code == 104) {
            return new OvercastType(context, shortWeatherInfo);
        } else if (199 < code && code < 214) {
            //风
            return new SunnyType(context, shortWeatherInfo);
        } else if (299 < code && code < 304) {
            // 雨
            if (code == 300 || code == 301) {
                //零星阵雨
                return new RainType(context, RAIN_HEAVIEST_SHORT_PARAM, RAIN_HEAVIEST_LONG_PARAM);
            } else {
                //闪电
                RainType rainType = new RainType(context, RAIN_HEAVIEST_SHORT_PARAM, RAIN_HEAVIEST_LONG_PARAM);
                // Codes 302 and 303 get the same drop counts as 300 and 301, plus flashing.
                rainType.setFlashing(true);
                return rainType;
            }
        } else if (code == 304) {
            //冰雹
            return new HailType(context);

        } else if (304 < code && code < 313) {
            //雨
            if (code == 305 || code == 309) {
                // 小雨
                return new RainType(context, 10, 20);
            } else if (code == 306) {
                //中雨
                return new RainType(context, RAIN_HEAVIEST_SHORT_PARAM, RAIN_HEAVIEST_LONG_PARAM);
            } else {
                //大雨以上
                return new RainType(context, RAIN_HEAVIEST_SHORT_PARAM * 3 / 2, RAIN_HEAVIEST_LONG_PARAM * 3 / 2);
            }
        } else if (code == 313) {
            //冰雹
            return new HailType(context);

        } else if (399 < code && code < 408) {
            //雪
            if (code == 400) {
                //小雪
                return new SnowType(context, RAIN_HEAVIEST_SHORT_PARAM);
            } else if (code == 401) {
                //中雪
                return new SnowType(context, RAIN_HEAVIEST_SHORT_PARAM * 2);
            } else if (code >= 402 && code <= 403) {
                //大雪以上
                return new SnowType(context, RAIN_HEAVIEST_SHORT_PARAM * 3);
            } else if (code >= 404 && code <= 406) {
                // 雨拉杂雪
                RainType rainType = new RainType(context, 10, 20);
                // Codes 404 to 406 are drawn as light rain (10, 20) with the snowing flag, not as
                // SnowType.
                rainType.setSnowing(true);
                return rainType;
            } else {
                // Only code 407 reaches this branch, because 400 to 406 are handled above and the
                // range stops before 408; it gets the medium count of 40.
                return new SnowType(context, RAIN_HEAVIEST_SHORT_PARAM * 2);
            }
        } else if (499 < code && code < 502) {
            //雾
            return new FogType(context);
        } else if (501 < code && code < 503) {
            //霾
            return new HazeType(context);

        } else if (502 < code && code < 509) {
            //扬沙
            return new SandstormType(context);
        } else if (code == 900) {
            // 热
            return new SunnyType(context, shortWeatherInfo);
        } else if (code == 901) {
           //冷
            return new SnowType(context, RAIN_HEAVIEST_SHORT_PARAM);
        } else {
            // Covers every unmatched code, including 105 to 199, 214 to 299, 314 to 399, 408 to
            // 499 and 509 upward, except 900 and 901.
            return new SunnyType(context, shortWeatherInfo);
        }
    }
}
