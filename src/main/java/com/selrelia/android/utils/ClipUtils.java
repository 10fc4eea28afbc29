/*
 * Reads, writes and clears the primary system clipboard, with each helper catching its exceptions
 * internally.
 */
package com.selrelia.android.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * 加入黏贴板到敏感信息，不能lint 检查
 */
public class ClipUtils {


    /**
     * Only the first item of the primary clip is read; a missing clipboard, an empty clip or an
     * item without text all return "".
     */
    public static String getClipContent(Context context) {
        try {
            String content = "";
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if(cm != null && cm.hasPrimaryClip() && cm.getPrimaryClip().getItemCount()>0){
                // An item without text gives an empty string, so "" is returned for it.
                CharSequence text = cm.getPrimaryClip().getItemAt(0).getText();
                content = text == null ? "" : String.valueOf(text);
            }
            // 空内容不去做提示
            if(!TextUtils.isEmpty(content)){
                return content;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void copy2Clip(Context context, String content) {
        try {
            // Empty content is ignored, leaving the current clip untouched; otherwise it replaces
            // the primary clip as plain text.
            if(!TextUtils.isEmpty(content)){
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("zm_clip",content);
                cm.setPrimaryClip(clip);
            }
       } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearClipboard(Context context) {
        ClipboardManager cm = null;
        try {
            cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A failed service lookup or a missing clipboard leaves nothing to clear.
        if(cm == null){
            return;
        }
        try {
            // clearPrimaryClip exists from API 28; older versions clear by replacing the clip with
            // an empty plain-text one.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                cm.clearPrimaryClip();
            }else {
                ClipData clip = ClipData.newPlainText("zm_clip","");
                cm.setPrimaryClip(clip);
            }
        } catch (Exception e) {
        }
    }
}
