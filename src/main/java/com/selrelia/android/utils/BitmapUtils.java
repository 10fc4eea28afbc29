/*
 * Saves a bitmap as a PNG file and makes scaled copies of bitmaps; storing closes its stream on
 * every path.
 */
package com.selrelia.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片保存与缩放
 */
public class BitmapUtils {

    /**
     * 以PNG保存到 dirPath/fileName。成功返回 ""，失败返回错误信息
     */
    public static String storeBitmap(Context context, Bitmap bitmap, String dirPath, String fileName) {
        FileOutputStream out = null;
        try {
            File file = new File(dirPath, fileName);
            // Creates missing parent folders; the result is ignored, so a failure surfaces when
            // the stream opens.
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static Bitmap zoomImage(Bitmap src, float scaleWidth, float scaleHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Example: a 200x100 source with factors 0.5 and 0.5 gives 100x50; true turns on filtering
        // while scaling.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
}
