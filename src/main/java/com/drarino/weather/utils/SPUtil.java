/*
 * Reads and writes one private SharedPreferences file, choosing the typed call from the runtime
 * type of the value: Boolean and Long map directly, and everything else is treated as a String. A
 * key has to be read with a default of the same type it was written with, since SharedPreferences
 * throws ClassCastException on a mismatch.
 */
package com.drarino.weather.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，按默认值/写入值的类型存取
 */
public class SPUtil {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // An Integer or other type fails this cast with ClassCastException; a null String
            // removes the key, as putString does with null.
            editor.putString(key, (String) object);
        }
        // apply writes to disk in the background, but a get right after already sees the new value
        // in memory.
        editor.apply();
    }

    /**
     * 返回值的类型与 defaultObject 相同
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }

    public static boolean contains(Context context, String key) {
        return getSp(context).contains(key);
    }
}
