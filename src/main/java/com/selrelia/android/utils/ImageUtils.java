/*
 * Decodes a drawable resource into a Bitmap; BitmapFactory returns null when the resource cannot
 * be decoded.
 */
package com.selrelia.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片资源
 */
public class ImageUtils {

    public static Bitmap getBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
