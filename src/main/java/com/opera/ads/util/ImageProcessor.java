/*
 * Image operations. Decoding a file's size and compressing it into a drawable take a Continuation,
 * so they are suspend-style calls. scaleSize is computed synchronously.
 */
package com.opera.ads.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Size;

import java.io.File;

import kotlin.coroutines.Continuation;

public interface ImageProcessor {

    public Object decodeImage(File file, Continuation<? super Size> continuation);

    public Object compressImage(Context context, File file, int width, int height, Continuation<? super Drawable> continuation);

    public Size scaleSize(Size imageSize, int maxWidth, int maxHeight);

}
