/*
 * Maps condition code strings to drawable resource ids: one table for night icons, one for day
 * icons, and one for alert types. The day and night tables share most groups and differ only where
 * a separate day drawing exists. Both tables return icon_100d for any unmatched code, and a null
 * code makes any of the string switches throw NullPointerException.
 */
package com.drarino.weather.utils;

import com.drarino.weather.R;

public class IconUtils {

    /**
     * Night table: 100 and 150 share icon_100n, cloud codes 101 to 103 share icon_101n with 151 to
     * 153, and codes 300 to 304 use night drawings.
     */
    public static int getNightIconDark(String code) {
        int drawableId;
        switch (code) {
            case "304":
                drawableId = R.drawable.icon_304n;
                break;
            case "302":
            case "303":
                drawableId = R.drawable.icon_302n;
                break;
            // 350 and 351 share this icon with 300 and 301 here, and they keep it in the day table
            // as well.
            case "300":
            case "301":
            case "350":
            case "351":
                drawableId = R.drawable.icon_300n;
                break;
            case "401":
            case "409":
            case "499":
                drawableId = R.drawable.icon_401dn;
                break;
            // Night and day cloud codes are merged here; the day table splits them, giving 101 to
            // 103 icon_101d.
            case "101":
            case "102":
            case "103":
            case "151":
            case "152":
            case "153":
                drawableId = R.drawable.icon_101n;
                break;
            case "104":
            case "154":
                drawableId = R.drawable.icon_104dn;
                break;
            case "400":
            case "407":
            case "408":
            case "457":
                drawableId = R.drawable.icon_400dn;
                break;
            case "100":
            case "150":
            // Codes 800 to 807 get the same icon as 100 and 150, and the day table maps them to
            // icon_100n too.
            case "800":
            case "801":
            case "802":
            case "803":
            case "804":
            case "805":
            case "806":
            case "807":
                drawableId = R.drawable.icon_100n;
                break;
            case "404":
            case "405":
            case "406":
            case "456":
                drawableId = R.drawable.icon_404dn;
                break;
            // The fog group 500, 501, 509, 510, 514 and 515 matches the group BackgroundTypeUtil
            // gives icon_banner_fog.
            case "500":
            case "501":
            case "509":
            case "510":
            case "514":
            case "515":
                drawableId = R.drawable.icon_500dn;
                break;
            case "403":
                drawableId = R.drawable.icon_403dn;
                break;
            case "305":
            case "309":
            case "314":
                drawableId = R.drawable.icon_305dn;
                break;
            case "306":
            case "315":
            case "399":
                drawableId = R.drawable.icon_306dn;
                break;
            case "307":
            case "316":
                drawableId = R.drawable.icon_307dn;
                break;
            case "308":
            case "310":
            case "311":
            case "312":
            case "317":
            case "318":
                drawableId = R.drawable.icon_310dn;
                break;
            case "313":
                drawableId = R.drawable.icon_313dn;
                break;
            case "402":
            case "410":
                drawableId = R.drawable.icon_402dn;
                break;
            case "503":
                drawableId = R.drawable.icon_503dn;
                break;
            case "507":
                drawableId = R.drawable.icon_507dn;
                break;
            case "508":
                drawableId = R.drawable.icon_508dn;
                break;
            // 502 and 511 to 513 share one icon here, while BackgroundTypeUtil splits them into
            // two background groups.
            case "502":
            case "511":
            case "512":
            case "513":
                drawableId = R.drawable.icon_502dn;
                break;
            case "504":
                drawableId = R.drawable.icon_504dn;
                break;
            case "999":
                drawableId = R.drawable.icon_999dn;
                break;
            // Unknown codes, e.g. "200" or "900", get the day icon even from this night table.
            default:
                drawableId = R.drawable.icon_100d;
                break;
        }
        return drawableId;
    }

    /**
     * Differs from the night table only for 100, 101 to 103, 300 to 302, 303 and 304, which get
     * day drawings; 150, 151 to 153 and 350/351 keep their night icons here.
     */
    public static int getDayIconDark(String code) {
        int drawableId;
        switch (code) {
            case "101":
            case "102":
            case "103":
                drawableId = R.drawable.icon_101d;
                break;
            case "104":
            case "154":
                drawableId = R.drawable.icon_104dn;
                break;
            case "151":
            case "152":
            case "153":
                drawableId = R.drawable.icon_101n;
                break;
            case "400":
            case "407":
            case "408":
            case "457":
                drawableId = R.drawable.icon_400dn;
                break;
            case "150":
            case "800":
            case "801":
            case "802":
            case "803":
            case "804":
            case "805":
            case "806":
            case "807":
                drawableId = R.drawable.icon_100n;
                break;
            case "404":
            case "405":
            case "406":
            case "456":
                drawableId = R.drawable.icon_404dn;
                break;
            case "500":
            case "501":
            case "509":
            case "510":
            case "514":
            case "515":
                drawableId = R.drawable.icon_500dn;
                break;
            case "403":
                drawableId = R.drawable.icon_403dn;
                break;
            case "305":
            case "309":
            case "314":
                drawableId = R.drawable.icon_305dn;
                break;
            case "306":
            case "315":
            case "399":
                drawableId = R.drawable.icon_306dn;
                break;
            case "307":
            case "316":
                drawableId = R.drawable.icon_307dn;
                break;
            case "308":
            case "310":
            case "311":
            case "312":
            case "317":
            case "318":
                drawableId = R.drawable.icon_310dn;
                break;
            case "313":
                drawableId = R.drawable.icon_313dn;
                break;
            case "402":
            case "410":
                drawableId = R.drawable.icon_402dn;
                break;
            case "503":
                drawableId = R.drawable.icon_503dn;
                break;
            case "507":
                drawableId = R.drawable.icon_507dn;
                break;
            case "508":
                drawableId = R.drawable.icon_508dn;
                break;
            case "502":
            case "511":
            case "512":
            case "513":
                drawableId = R.drawable.icon_502dn;
                break;
            case "401":
            case "409":
            case "499":
                drawableId = R.drawable.icon_401dn;
                break;
            case "300":
            case "301":
                drawableId = R.drawable.icon_300d;
                break;
            case "302":
            case "303":
                drawableId = R.drawable.icon_302d;
                break;
            // 350 and 351 stay on the night drawing icon_300n, while 300 and 301 switch to
            // icon_300d.
            case "350":
            case "351":
                drawableId = R.drawable.icon_300n;
                break;
            case "504":
                drawableId = R.drawable.icon_504dn;
                break;
            case "999":
                drawableId = R.drawable.icon_999dn;
                break;
            case "304":
                drawableId = R.drawable.icon_304d;
                break;
            default:
                // Also returns the icon for code 100, which has no case of its own in this table.
                drawableId = R.drawable.icon_100d;
                break;
        }
        return drawableId;
    }

    /**
     * Alert codes are four-digit strings grouped onto five drawables. Codes 2005, 1025 and 1041
     * map to ic_warn, the same value the default returns, so changing that group alone does not
     * change any result.
     */
    public static int getWarnIcon(String code) {
        int imageId;
        switch (code) {
            case "2001":
            case "2022":
            case "1006":
            case "1023":
            case "2026":
                imageId = R.drawable.icon_warn_wind;
                break;
            case "2025":
            case "1058":
            case "1043":
            case "2024":
            case "1054":
            case "1020":
            case "1052":
            case "1014":
            case "2015":
                imageId = R.drawable.icon_warn_ray;
                break;
            case "2005":
            case "1025":
            case "1041":
                imageId = R.drawable.ic_warn;
                break;
            case "1040":
            case "1030":
            case "1013":
            case "2002":
            case "1033":
            case "1057":
            case "1004":
                imageId = R.drawable.icon_warn_snow;
                break;
            case "1051":
            case "1047":
            case "1007":
                imageId = R.drawable.icon_warn_dust;
                break;
            default:
                imageId = R.drawable.ic_warn;
                break;
        }
        return imageId;
    }

}
