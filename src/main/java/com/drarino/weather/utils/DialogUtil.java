/*
 * Shows a two-button confirmation AlertDialog and reports the choice through one listener.
 */
package com.drarino.weather.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 确认对话框
 */
public class DialogUtil {

    /**
     * 确定、取消两个按钮都回调 listener，which 为 BUTTON_POSITIVE 或 BUTTON_NEGATIVE
     */
    public static void showDeleteDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        // The dialog is shown at once and not returned; either button dismisses it after calling
        // the listener.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .show();
    }
}
