/*
 * Shows, hides and queries the soft keyboard through the application context's InputMethodManager,
 * swallowing any exception.
 */
package com.selrelia.android.weather.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 控制软键盘能否显示
 */
public class InputTools {

    /**
     * 隐藏软键盘
     *
     * @param v
     */
    public static void hideKeyboard(View v) {
        try {
            View view = v;
            InputMethodManager imm = (InputMethodManager) view.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding is skipped when no input method is active.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 显示软键盘
     *
     * @param v
     */
    public static void showKeyboard(View v) {
        try {
            InputMethodManager imm = (InputMethodManager) v.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example by
            // hideKeyboard.
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {

        }

    }

    public static boolean isKeyBoardActive(Context context) {
        boolean isActive = false;
        try {
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            isActive = imm.isActive();
        } catch (Exception e) {

        }
        // Returns false both when no input method is active and when the lookup throws.
        return isActive;
    }

}
