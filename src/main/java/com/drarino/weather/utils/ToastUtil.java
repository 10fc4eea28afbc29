/*
 * Shows a short or long toast using the application context held by MyApplication, so callers need
 * no Context of their own; the int overloads pass their argument to Toast.makeText as a string
 * resource id, and the String overloads pass the text itself.
 */
package com.drarino.weather.utils;

import android.widget.Toast;

import com.drarino.weather.MyApplication;

/**
 * 弹出框
 */

public class ToastUtil {
    public static void showLong(int content) {
        Toast toast = Toast.makeText(MyApplication.getContext(), content, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showShort(int content) {
        Toast toast = Toast.makeText(MyApplication.getContext(), content, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLong(String content) {
        Toast toast = Toast.makeText(MyApplication.getContext(), content, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showShort(String content) {
        Toast toast = Toast.makeText(MyApplication.getContext(), content, Toast.LENGTH_SHORT);
        toast.show();
    }
}
