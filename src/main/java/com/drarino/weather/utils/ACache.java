/*
 * Singleton file cache in the app's cache directory. put writes an expiry time and the value into
 * a file named from the key, and getAsString returns the value only while that time is still
 * ahead. Both methods are synchronized on the one instance, so reads and writes within this
 * process do not interleave. A missing or unreadable file, a bad header or an expired entry all
 * lead to a null return, and the file is deleted in every case except a missing file.
 */
package com.drarino.weather.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 带有效期的文件缓存：每个 key 一个文件，首行为过期时间（毫秒），其后为内容。
 * 过期的内容读取时删除并返回 null。
 */
public class ACache {
    // 天气、星座缓存时长（秒）
    private static final int CACHE_TIME = 30 * 60;
    /**
     * Created lazily by get and kept for the whole process.
     */
    private static ACache sInstance;
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        // The result of mkdirs is not checked; if the directory is missing, put logs the
        // IOException.
        mCacheDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (sInstance == null) {
            // Uses the application context's cache directory, so only the first call's Context
            // matters and later calls ignore it.
            sInstance = new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        }
        return sInstance;
    }

    public int getCacheTime() {
        return CACHE_TIME;
    }

    /**
     * @param saveTime 有效期，单位秒
     */
    public synchronized void put(String key, String value, int saveTime) {
        // Example: saveTime 1800 at a current time of T ms stores T + 1800000. The long multiply
        // avoids int overflow for large saveTime values.
        String content = (System.currentTimeMillis() + saveTime * 1000L) + "\n" + value;
        try {
            Files.write(newFile(key).toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.e("ACache", "put: " + key, e);
        }
    }

    public synchronized String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        try {
            String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            int split = content.indexOf('\n');
            // split > 0 requires a non-empty first line. An entry counts as expired once its
            // stored time is not after now. Only the first newline splits, so the value itself may
            // contain newlines.
            if (split > 0 && Long.parseLong(content.substring(0, split)) > System.currentTimeMillis()) {
                return content.substring(split + 1);
            }
        } catch (IOException | NumberFormatException e) {
            LogUtils.e("ACache", "getAsString: " + key, e);
        }
        // Reached for expired entries, bad headers and read errors alike.
        file.delete();
        return null;
    }

    private File newFile(String key) {
        // The name is the decimal String.hashCode of the key, which the language fixes, so the
        // same key maps to the same file across runs.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }
}
