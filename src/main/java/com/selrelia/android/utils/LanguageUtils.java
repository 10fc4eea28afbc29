package com.selrelia.android.utils;

import android.content.Context;

import java.util.Locale;

/**
 * 系统语言
 */
public class LanguageUtils {

    /**
     * 简体中文、繁体中文、其他语言按英文处理
     */
    public enum SystemLanguage {
        CN, TW, EN
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * zh with TW, HK, MO or the Hant script is TW, any other zh is CN, every other language EN.
     */
    public static SystemLanguage getLanguage(Context context) {
        Locale locale = getLocale(context);
        if (!"zh".equals(locale.getLanguage())) {
            return SystemLanguage.EN;
        }
        String country = locale.getCountry();
        if ("TW".equals(country) || "HK".equals(country) || "MO".equals(country) || "Hant".equals(locale.getScript())) {
            return SystemLanguage.TW;
        }
        return SystemLanguage.CN;
    }

    /**
     * cn, tw or en
     */
    public static String getLanguage2String(Context context) {
        return getLanguage(context).name().toLowerCase(Locale.ROOT);
    }

    /**
     * 如 zh-CN、en-US
     */
    public static String getLocale2String(Context context) {
        Locale locale = getLocale(context);
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    public static boolean isEnglishLanguage(Context context) {
        return getLanguage(context) == SystemLanguage.EN;
    }
}
