/*
 * Implements a Glide transformation that center-crops to the requested size, then redraws the
 * result with rounded corners whose radius is given in dp.
 */
package com.drarino.weather.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideRoundTransform extends CenterCrop {

    /**
     * Per instance, so each constructor call sets the radius used by that instance only. The 10f
     * starting value is always replaced by a dp value converted to pixels.
     */
    private float radius = 10f;

    public GlideRoundTransform(Context context) {
        // With no dp argument, the radius defaults to 10 dp.
        this(context, 10);
    }

    public GlideRoundTransform(Context context, int dp) {
        // dp2px scales by screen density, so the same dp value yields a larger pixel radius on
        // denser screens.
        radius = ConvertUtils.dp2px(dp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // Cropping runs first, so the corners are rounded on the final output size rather than on
        // the source.
        Bitmap bitmap = super.transform(pool, source, outWidth, outHeight);
        return roundCrop(pool, bitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // Reuses a same-sized ARGB_8888 bitmap from Glide's pool when one is available, and
        // allocates a new one otherwise.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP,
                BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    /**
     * Joins the class name with the rounded pixel radius; a radius of 26.25 px gives the name
     * followed by 26.
     */
    public String getId() {
        return getClass().getName() + Math.round(radius);
    }
}
