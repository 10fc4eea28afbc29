/*
 * Determines whether the device's standard notification text is light or dark, along with the
 * horizontal padding of the standard notification layout. One shared NotificationStyle instance
 * caches the title color and paddings. getNotificationColor inflates the layout of an empty
 * NotificationCompat notification and reads its title color, falling back to findColor's
 * breadth-first search. isDarkNotificationTheme compares the cached or freshly read color with
 * black through isSimilarColor. getNotificationStyle and getNotificationColorInternal then
 * overwrite the cache with pure white or black, and later checks reuse it without inflating again.
 */
package com.selrelia.android.common.utils;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.DeviceUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.SizeUtils;
import com.selrelia.android.utils.StringUtils;

import java.util.LinkedList;

/**
 * 通知栏字体颜色处理
 */
public class NotificationStyle {
    /**
     * 无效
     */
    public static final int INVALID_COLOR = 0;

    private static final String NOTIFICATION_TITLE = "notification_title";

    /**
     * Shared instance whose fields serve as the cache for the static methods.
     */
    private static NotificationStyle notificationStyle = new NotificationStyle();

    /**
     * 通知栏字体颜色
     */
    public int notificationTitleColor = INVALID_COLOR;

    /**
     * 通知栏文本距离屏幕左边距
     */
    public int paddingLeft = 0;

    /**
     * 通知栏文本距离屏幕右边距
     */
    public int paddingRight = 0;

    private static NotificationStyle instance;

    /**
     * Fallback paddings in dp, converted to pixels at the start of every getNotificationColor
     * call.
     */
    public static float DEFAULT_PADDING_LEFT = 16;
    public static float DEFAULT_PADDING_RIGHT = 16;

    /**
     * After this call the cache holds pure white or black, and each later test maps that value
     * back to itself, so the answer stays fixed for the process.
     */
    public static NotificationStyle getNotificationStyle(Context context) {
        boolean darkNotificationTheme = isDarkNotificationTheme(context);
        if (darkNotificationTheme) {//白色
            notificationStyle.notificationTitleColor = Color.WHITE;
        } else {//黑色
            notificationStyle.notificationTitleColor = Color.BLACK;
        }
        return notificationStyle;
    }

    /**
     * 通知栏颜色
     */
    public static String getNotificationSettingColor(Context context) {
        // An unset value or 0 picks the default, which is a fixed string on 360 UI and empty
        // elsewhere; 1 to 3 pick presets; any other stored value, such as a saved color string, is
        // returned unchanged.
        DbManager dm = DbManager.getInstance(context);
        String colorsId = dm.getSetValue("tuopan_color_new");
        String colorStr = "";
        if ("0".equals(colorsId) || StringUtils.stringIsNull(colorsId)) {
            if (DeviceUtils.is360UI()) {
                colorStr = "#8cffffff";
            }
        } else if ("1".equals(colorsId)) {
            colorStr = "#40d1ff";
        } else if ("2".equals(colorsId)) {
            colorStr = "#669900";
        } else if ("3".equals(colorsId)) {
            colorStr = "#e69351";
        } else {
            colorStr = colorsId;
        }
        return colorStr;
    }

    public static int getNotificationColorInternal(Context context) {
        int color = Color.BLACK;
        boolean darkNotificationTheme = isDarkNotificationTheme(context);
        if (darkNotificationTheme) {//白色
            notificationStyle.notificationTitleColor = Color.WHITE;
        } else {//黑色
            notificationStyle.notificationTitleColor = Color.BLACK;
        }
        if (darkNotificationTheme) {
            color = Color.WHITE;
        } else {
            color = Color.BLACK;
        }
        return color;
    }

    /**
     * 通知栏是否为白色字体
     */
    public static boolean isDarkNotificationTheme(Context context) {
        // Light text means a dark theme: a color farther than 180 from black. An INVALID_COLOR
        // result becomes opaque black, so a failed lookup reports a light theme.
        return !isSimilarColor(Color.BLACK, getNotificationTextColor(context));
    }

    /**
     * 通知栏的标题颜色
     */
    private static int getNotificationTextColor(Context context) {
        // INVALID_COLOR is 0, the same value as Color.TRANSPARENT, so a zero cache always triggers
        // a layout lookup.
        if (notificationStyle.notificationTitleColor != INVALID_COLOR) {
            return notificationStyle.notificationTitleColor;
        }
        return getNotificationColor(context);
    }

    /**
     * 通知栏标题的颜色值
     */
    public static int getNotificationColor(Context context) {
        LogUtils.d("notify", "getNotificationColor : " + context);
        ViewGroup notificationLayout = null;
        try {
            notificationStyle.paddingLeft = SizeUtils.dp2px(context, DEFAULT_PADDING_LEFT);
            notificationStyle.paddingRight = SizeUtils.dp2px(context, DEFAULT_PADDING_RIGHT);
            String channelId = context.getPackageName() + ".ZM_DEFAULT";
            // The empty notification is built only to find which layout the platform uses for its
            // standard content view.
            Notification notification = new NotificationCompat.Builder(context,channelId).build();
            if (notification.contentView == null) {
                return INVALID_COLOR;
            }
            int layoutId = notification.contentView.getLayoutId();
            notificationLayout = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
            // Layout paddings replace the defaults only when the left one is positive; a right
            // padding of 0 then mirrors the left, so 48 and 0 give 48 and 48.
            if (notificationLayout.getPaddingLeft() > 0) {
                notificationStyle.paddingLeft = notificationLayout.getPaddingLeft();
                if (notificationLayout.getPaddingRight() > 0) {
                    notificationStyle.paddingRight = notificationLayout.getPaddingRight();
                } else {
                    notificationStyle.paddingRight = notificationStyle.paddingLeft;
                }
            }
            LogUtils.d("getNotificationColor", "android_code:" + Build.VERSION.SDK_INT + "Build.MODEL:" + Build.MODEL + "Build.BRAND" + Build.BRAND + notificationStyle.notificationTitleColor + ":" + notificationStyle.paddingLeft);
            if (notificationLayout.findViewById(android.R.id.title) != null) {
                notificationStyle.notificationTitleColor = ((TextView) notificationLayout.findViewById(android.R.id.title)).getCurrentTextColor();

                LogUtils.d("notify", "getNotificationColor : " + notificationStyle.notificationTitleColor + " white : " + Color.WHITE + " black : " + Color.BLACK);

                return notificationStyle.notificationTitleColor;
            } else {
                LogUtils.wtf("getNotificationColor", "android_code:" + Build.VERSION.SDK_INT + "Build.MODEL:" + Build.MODEL + "Build.BRAND" + Build.BRAND + notificationStyle.notificationTitleColor + ":" + notificationStyle.paddingLeft);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 走到这里说明上面androis源码中采用的id查找失败了，那么只好采用暴力搜索的方式，递归查找
        if (null != notificationLayout) {
            // Reached after a missing title id or an exception after inflation; with no inflated
            // layout the result is INVALID_COLOR.
            return findColor(notificationLayout);
        }
        return INVALID_COLOR;
    }

    /**
     * 相似色的语去
     */
    private static boolean isSimilarColor(int baseColor, int color) {
        LogUtils.d("notify", "isSimilarColor color : " + baseColor + " target: " + color);
        // Alpha is forced to full so only red, green and blue count: black against white is about
        // 441.7, which is not similar, while black against 0x555555 is about 147.2, which is
        // similar.
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleColor = color | 0xff000000;
        double distance = 0;
        try {
            int baseRed = Color.red(simpleBaseColor) - Color.red(simpleColor);
            int baseGreen = Color.green(simpleBaseColor) - Color.green(simpleColor);
            int baseBlue = Color.blue(simpleBaseColor) - Color.blue(simpleColor);
            distance = Math.sqrt(baseRed * baseRed + baseGreen * baseGreen + baseBlue * baseBlue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return distance < 180d;
    }

    /**
     * 根据某种算法搜索TextView的颜色值
     *
     * @param rootView 要查找的父布局
     * @return TextView的颜色值
     */
    private static int findColor(ViewGroup rootView) {
        int color = INVALID_COLOR;
        try {
            // The queue makes the search breadth-first: the direct TextView children of a group
            // are checked in index order before any deeper group.
            LinkedList<ViewGroup> viewTree = new LinkedList<ViewGroup>();
            viewTree.add(rootView);
            while (viewTree.size() > 0) {
                ViewGroup viewGroup = viewTree.getFirst();
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                        viewTree.add((ViewGroup) viewGroup.getChildAt(i));
                    } else if (viewGroup.getChildAt(i) instanceof TextView) {
                        // 根据某种算法，找到TextView后，返回其颜色值，我这里只是简单的给出标题栏的颜色值
                        if (((TextView) viewGroup.getChildAt(i)).getCurrentTextColor() != Color.TRANSPARENT) {
                            color = ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor();
                            notificationStyle.notificationTitleColor = color;

                            LogUtils.d("notify", "findColor : " + color + " textSize : " + ((TextView) viewGroup.getChildAt(i)).getTextSize()
                                    + " text : " + ((TextView) viewGroup.getChildAt(i)).getText());
                            return notificationStyle.notificationTitleColor;
                        }
                    }
                }
                // Removes the head of the queue, which is the group just scanned.
                viewTree.remove(viewGroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }
}
