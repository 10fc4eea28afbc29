/*
 * Decides whether a promotional notification should be shown and what it contains, using remote
 * push settings and a small record kept in SharedPreferences through SPUtils. getNextNotifiContent
 * checks three gates in order: the remote "show" switch, the stored show count against
 * "max_times", and the time since the last show against "interval". It then walks the
 * comma-separated "content_name_list", starting just after the last shown name. updateOperaDisplay
 * advances that record, so the rotation only moves when it is called with the name that was shown.
 */
package com.drarino.weather.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.drarino.weather.R;

import java.util.HashMap;
import java.util.Map;

public class OperaNotifiShowUtil {
    /**
     * Despite their names, OPERA_SHOW_TIME holds the show count and OPERA_NOTIFI_SHOW holds the
     * time of the last show in epoch milliseconds.
     */
    private final static String OPERA_SHOWN_NAME = "opera_shown_name";
    private final static String OPERA_SHOW_TIME = "opera_show_time";
    private final static String OPERA_ISCLICK = "opera_isclick";
    private final static String OPERA_NOTIFI_SHOW = "opera_notifi_show";

    public static long getOperaDisplayTime() {
        return SPUtils.getInstance().getLong(OPERA_NOTIFI_SHOW);
    }

    public static int getOperaShowTimes() {
        return SPUtils.getInstance().getInt(OPERA_SHOW_TIME, 0);
    }

    public static boolean getOperaIsClick() {
        return SPUtils.getInstance().getBoolean(OPERA_ISCLICK, false);
    }

    public static void setOperaIsClick(boolean isclick) {
        SPUtils.getInstance().put(OPERA_ISCLICK, isclick);
    }

    /**
     * A non-empty name adds one to the stored count and stamps the current time. A null or empty
     * name resets both to 0, which lets the count and interval gates in getNextNotifiContent pass
     * again. The name is stored in both cases and becomes the starting point of the next rotation.
     */
    public static void updateOperaDisplay(String name) {
        SPUtils.getInstance().put(OPERA_SHOWN_NAME, name);
        if (TextUtils.isEmpty(name)) {
            SPUtils.getInstance().put(OPERA_SHOW_TIME, 0);
            SPUtils.getInstance().put(OPERA_NOTIFI_SHOW, 0L);
        } else {
            int showtimes = getOperaShowTimes();
            showtimes = showtimes + 1;
            SPUtils.getInstance().put(OPERA_SHOW_TIME, showtimes);
            SPUtils.getInstance().put(OPERA_NOTIFI_SHOW, System.currentTimeMillis());
        }
    }

    /**
     * Maps a content type to its bundled icon, title and description. Only "video", "game" and
     * "news" exist, and getNextNotifiContent skips any entry whose remote type is not one of
     * these.
     */
    private static Map<String, DefaultResource> defaultResourceMap = new HashMap<>(3);

    static {
        DefaultResource videoResource = new DefaultResource();
        videoResource.iconId = R.drawable.opera_video;
        videoResource.titleId = R.string.opera_video_title;
        videoResource.descId = R.string.opera_video_text;
        defaultResourceMap.put("video", videoResource);

        DefaultResource gameResource = new DefaultResource();
        gameResource.iconId = R.drawable.opera_game;
        gameResource.titleId = R.string.opera_game_title;
        gameResource.descId = R.string.opera_game_text;
        defaultResourceMap.put("game", gameResource);

        DefaultResource newsResource = new DefaultResource();
        newsResource.iconId = R.drawable.opera_news;
        newsResource.titleId = R.string.opera_news_title;
        newsResource.descId = R.string.opera_news_text;
        defaultResourceMap.put("news", newsResource);
    }

    /**
     * Title and desc fall back to the type's bundled strings when the remote value is null or
     * empty.
     */
    public static class NotifiContent {
        public String name;
        public String type;
        public String title;
        public String desc;
        public DefaultResource defaultResource;
        public String pkg;
        public String data;

        public int getIconId() {
            return defaultResource.iconId;
        }

        public String getTitle(Context context) {
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
            return context.getString(defaultResource.titleId);
        }

        public String getDesc(Context context) {
            if (!TextUtils.isEmpty(desc)) {
                return desc;
            }
            return context.getString(defaultResource.descId);
        }
    }

    /**
     * Returns a new object on each call. When a gate fails or no entry qualifies, all of its
     * fields stay null, so a non-null name means something was picked.
     */
    public static NotifiContent getNextNotifiContent() {
        NotifiContent notifiContent = new NotifiContent();

        RemoteConfig pushConfig = RemoteConfig.getPushInstance();
        // With the switch off, the stored name is cleared, so the rotation starts again from the
        // first entry once the switch is back on.
        if (!pushConfig.getBoolean("show", false)) {
            SPUtils.getInstance().put(OPERA_SHOWN_NAME, "");
            return notifiContent;
        }

        int showTimes = getOperaShowTimes();
        // The comparison is strict. With the default max_times of 3, a stored count of 3 still
        // passes, and only 4 or more blocks.
        if (showTimes > RemoteConfig.getPushInstance().getInt("max_times", 3)) {
            return notifiContent;
        }

        // The interval is in seconds, with a default of 86400. The long multiply turns it into
        // milliseconds, so a last show at time T blocks until T + 86,400,000 ms. A stored time of
        // 0 after a reset never blocks.
        int intervaltime = RemoteConfig.getPushInstance().getInt("interval", 24 * 60 * 60);
        long displaytime = getOperaDisplayTime();
        if (System.currentTimeMillis() < displaytime + intervaltime * 1000L) {
            return notifiContent;
        }

        String nameListStr = RemoteConfig.getPushInstance().getString("content_name_list");
        String[] nameList = nameListStr.split(",");
        if (nameList == null || nameList.length <= 0) {
            return notifiContent;
        }

        String shownName = SPUtils.getInstance().getString(OPERA_SHOWN_NAME, "");
        String preferredName = "";
        int startIndex = 0;
        // continue after the last shown entry
        if (!shownName.equals("")) {
            int lastIndex = 0;
            for (lastIndex = 0; lastIndex < nameList.length; lastIndex++) {
                if (nameList[lastIndex] != null && shownName.equals(nameList[lastIndex])) {
                    break;
                }
            }
            // If the stored name is not in the list, the scan starts at 0. Example: for "a,b,c"
            // with "b" stored, startIndex is 2 and only "c" is tried. With "c" stored, startIndex
            // is 3 and nothing is picked, because the scan never wraps around.
            if (lastIndex < nameList.length) {
                startIndex = lastIndex + 1;
            }
        }
        for (int i = startIndex; i < nameList.length; i++) {
            String name = nameList[i];
            if (!TextUtils.isEmpty(name)) {
                String pkg = RemoteConfig.getPushInstance().getString("content." + name + ".pkg");
                String type = RemoteConfig.getPushInstance().getString("content." + name + ".type");
                // An entry qualifies only when its package is installed and its type is a key of
                // defaultResourceMap, which keeps defaultResource below non-null.
                if (AppUtils.isAppInstalled(pkg) && defaultResourceMap.containsKey(type)) {
                    preferredName = name;
                    break;
                }
            }
        }

        if (preferredName.equals("")) {
            return notifiContent;
        }

        notifiContent.name = preferredName;
        notifiContent.type = RemoteConfig.getPushInstance().getString("content." + preferredName + ".type");
        notifiContent.title = RemoteConfig.getPushInstance().getString("content." + preferredName + ".title");
        notifiContent.desc = RemoteConfig.getPushInstance().getString("content." + preferredName + ".desc");
        notifiContent.pkg = RemoteConfig.getPushInstance().getString("content." + preferredName + ".pkg");
        notifiContent.data = RemoteConfig.getPushInstance().getString("content." + preferredName + ".data");
        notifiContent.defaultResource = defaultResourceMap.get(notifiContent.type);
        LogUtils.d("OperaNotifiShowUtil","getNextNotifiContent:" + notifiContent.type);
        return notifiContent;
    }

    public static class DefaultResource {
        public int iconId;
        public int titleId;
        public int descId;
    }
}
