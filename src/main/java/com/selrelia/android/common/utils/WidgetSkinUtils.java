/*
 * Picks widget skin names and answers a few device and locale checks, all as static helpers with
 * no shared state. The default skin depends on the app id or a string resource. A stored value is
 * looked up through the database manager, and another package's resources are probed for a marker
 * string. The temperature unit is chosen from the current locale's language. Failures inside the
 * helpers are swallowed and turned into a fallback return.
 */
package com.selrelia.android.common.utils;

import android.content.Context;

import com.selrelia.android.common.bean.WidgetInfo;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.SystemUtils;

import java.util.Locale;

public class WidgetSkinUtils {
    /** 主题编号缩写对应的主题名称 */
    public static final String WIDGET_SKIN_CITY_NEW = "widget_skin_city_new"; // 城市
    public static final String WIDGET_DROI_BUILD_IN_DEFAULT = "widget_droi_build_in_default";
    public static final String WIDGET_SKIN_DUAL_CITY = "widget_dual_city";
    public static final String WIDGET_SKIN_ZTE_DUAL_CITY = "widget_zte_dual_city";
    public static final String WIDGET_SKIN_COOLUI_TRANSPARENT = "widget_skin_coollife_transparent"; //酷生活透明主题


    public static final String WIDGET_SKIN_DSL_TRANSPARENT = "dsltransparentSkin"; //多城市透明
    public static final String WIDGET_SKIN_COOLPAD_TRANSPARENT = "coolpadtransparentSkin"; //酷派多城市透明皮肤
    public static final String WIDGET_SKIN_QIKU_TRANSPARENT = "qikuTransparentSkin"; //奇酷定制皮肤
    public static final String WIDGET_SKIN_DAYS_TRANSPARENT = "daysTransparentSkin"; //一周七天
    public static final String WIDGET_SKIN_IVVI_TRANSPARENT = "ivvitransparentSkin"; //ivvi透明皮肤


    /**
     * A null context returns the dual-city name. App id "11" gives the built-in default name, "7"
     * gives the dual-city variant, and any other id gives the "default_widget_theme" string
     * resource.
     */
    public static String getDefaultSKinName(Context context) {
        if (null == context) return WIDGET_SKIN_DUAL_CITY;

        if ("11".equals(SystemUtils.getAppId(context))) {    //为droi机型时，使用icoolme widget内置轮播地市+ 双城皮肤
            return WIDGET_DROI_BUILD_IN_DEFAULT;
        } else if ("7".equals(SystemUtils.getAppId(context))) { //中兴op用透明
            return WIDGET_SKIN_ZTE_DUAL_CITY;
        } else {
            // 取默认渠道配置搜索框皮肤
            String defWidget = com.selrelia.android.utils.ResourceUtils.getStringResource(context, "default_widget_theme");
            return defWidget;
        }
    }


    /**
     * Returns "" for a null context but null when no WidgetInfo exists for the key or the lookup
     * throws, so callers can get two different empty results; otherwise the stored located field
     * is returned.
     */
    public static String getStringPreference(Context mContext, String key) {
        if (null == mContext) {
            return "";
        }
        try {
            DbManager dbm =  (DbManager) com.selrelia.android.common.provider.DbManager.getInstance(mContext);
            WidgetInfo widget = dbm.getWidgetInfo(key);
            if (widget != null) {
                return widget.located;
            }
        } catch (Exception e) {

        }
        return null;
    }

    //判断机器上是否存在天气城市小部件
    public static boolean isCityWidgetExist(Context mContext) {
        // Stays false unless the other package can be loaded, declares a widget_type string
        // resource (identifier not 0), and that string equals the marker value; a missing package
        // throws and lands in the empty catch.
        boolean isExist = false;

        /***** Use Package Context To Check Is Support Or not ******/
        try {
            Context citycontext = mContext.createPackageContext("com.yulong.android.weatherwidget",
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            if (citycontext != null) {
                int widget_type = citycontext.getResources().getIdentifier("widget_type", "string",
                        "com.yulong.android.weatherwidget");
                if (widget_type != 0) {
                    String value = citycontext.getResources().getString(widget_type);
                    if (value.equals("YLWIDGET")) {
                        isExist = true;
                    }
                }

            }
        } catch (Exception e) {
        }

        LogUtils.d("zyw", " isCityWidgetExist exist = " + isExist);
        return isExist;
    }

    /**
     * 是否是华氏度的国家由客户端控制
     * @param context
     * @return
     */
    public static boolean isFahrenheitUit(Context context) {
        // 美国是华氏度单位，部分国家也是华氏度，需要客户端去做限定。
        Locale local = Locale.ENGLISH; // 存在取不到多语种的情况，需要设置一个默认的。
        try {
            local = context.getResources().getConfiguration().locale;
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            // Language "en" or "es" gives true, so an English locale means Fahrenheit; "de" falls
            // through to false, as does a null locale, whose exception is caught below.
            String language = local.getLanguage();
            // 目前只有这些语言使用华氏度，其余也是使用华氏度的需要加进去。
            if (language.endsWith("es")||language.endsWith("ES") ||language.endsWith("en")||language.endsWith("EN") ) {
                // 西班牙语或英语则用华氏度
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 方法内部做容错
        return false;
    }
}
