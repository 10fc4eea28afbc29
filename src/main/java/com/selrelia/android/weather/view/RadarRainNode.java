/*
 * Models one raindrop sprite for WeatherAnimView. create places it at a random point and picks one
 * of three cached bitmaps and a per-frame fall step; draw then advances and paints it on each
 * frame. Once the drop leaves the canvas bounds, reset moves it back just above the top edge at a
 * new x. The bitmap cache is static, filled once from the first Context passed in and shared by
 * every raindrop.
 */
package com.selrelia.android.weather.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.selrelia.android.utils.RandomBuilder;
import com.selrelia.android.weather.R;

public class RadarRainNode implements WeatherAnimView.Node {
    /**
     * Kept per node so reset can draw new positions from the same generator after creation.
     */
    private final RandomBuilder mRandom;
    private Bitmap bmp = null;
    private static final float INCREMENT_LOWER = 2.f;
    private static final float INCREMENT_UPPER = 4.f;
    /**
     * Pixels the drop falls per frame, fixed at creation.
     */
    private final float mIncrement;
    private final Paint mPaint;
    private final PointF mPosition;

    private float speed = 1f;

    /**
     * Each of the three slots is decoded from the same raindrop drawable.
     */
    private static Bitmap RAIN_RES[] = null;

    private RadarRainNode(final RandomBuilder rnd, final Bitmap pBmp, final PointF position, final float increment, final Paint paint) {
        mRandom = rnd;
        bmp = pBmp;
        mIncrement = increment;
        mPaint = paint;
        mPosition = position;
    }

    /**
     * Behaves like the speed overload with speed 1: the step is drawn with bounds INCREMENT_LOWER
     * and INCREMENT_UPPER.
     */
    public static RadarRainNode create(Context context, int width, int height, final Paint paint) {
        if (RAIN_RES == null) {
            RAIN_RES = new Bitmap[3];
            RAIN_RES[0] = drawable2Bitmap(context.getResources().getDrawable(R.drawable.bg_main_rado_raindrop));
            RAIN_RES[1] = drawable2Bitmap(context.getResources().getDrawable(R.drawable.bg_main_rado_raindrop));
            RAIN_RES[2] = drawable2Bitmap(context.getResources().getDrawable(R.drawable.bg_main_rado_raindrop));
        }
        final RandomBuilder rnd = new RandomBuilder();
        int x = rnd.getRandom(width);
        int y = rnd.getRandom(height);
        final PointF position = new PointF(x,y );
        final Bitmap bitmap = RAIN_RES[rnd.getRandom(3)];
        final float increment = rnd.getRandom(INCREMENT_LOWER, INCREMENT_UPPER);
        RadarRainNode snowNode = new RadarRainNode(rnd, bitmap, position, increment, paint);
        return snowNode;
    }

    public static RadarRainNode create(Context context, int width, int height, final Paint paint,float speed) {
        if (RAIN_RES == null) {
            RAIN_RES = new Bitmap[3];
            RAIN_RES[0] = drawable2Bitmap(context.getResources().getDrawable(R.drawable.bg_main_rado_raindrop));
            RAIN_RES[1] = drawable2Bitmap(context.getResources().getDrawable(R.drawable.bg_main_rado_raindrop));
            RAIN_RES[2] = drawable2Bitmap(context.getResources().getDrawable(R.drawable.bg_main_rado_raindrop));
        }
        final RandomBuilder rnd = new RandomBuilder();
        int x = rnd.getRandom(width);
        int y = rnd.getRandom(height);
        final PointF position = new PointF(x,y );
        final Bitmap bitmap = RAIN_RES[rnd.getRandom(3)];
        // Speed scales both bounds, so speed 1.2 draws the step with bounds 2.4 and 4.8.
        final float increment = rnd.getRandom(INCREMENT_LOWER*speed, INCREMENT_UPPER*speed);
        RadarRainNode snowNode = new RadarRainNode(rnd, bitmap, position, increment, paint);
        return snowNode;
    }

    /**
     * A BitmapDrawable hands back its own bitmap; a nine-patch is rendered into a new bitmap at
     * its intrinsic size, using RGB_565 only when opaque; any other drawable type yields null.
     */
    static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        } else if(drawable instanceof NinePatchDrawable){
            Bitmap bitmap = Bitmap
                    .createBitmap(
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                    : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas( bitmap);
            drawable.setBounds(0, 0,
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();

        // An x of exactly 0 is drawn again from the canvas width on any frame where it occurs.
        if (0 == mPosition.x) {
            mPosition.x = (int) mRandom.getRandom(width);
        }

        move(width, height);

        canvas.drawBitmap(bmp, mPosition.x, mPosition.y, mPaint);
    }

    /**
     * Horizontally the sprite may start up to one bitmap width plus a pixel past the left edge but
     * must end inside the right edge. Vertically it counts as inside from one bitmap height above
     * the top until y reaches height plus bitmap height; for example, a height of 300 and a bitmap
     * 20 tall keep the drop while y < 320.
     */
    private boolean isInside(final int width, final int height) {
        final int x = (int) mPosition.x;
        final int y = (int) mPosition.y;
        if ((x >= (-bmp.getWidth() - 1)) && ((x + bmp.getWidth()) <= width) && (y >= (-bmp.getHeight() - 1))
                && ((y - bmp.getHeight() < height))) {
            return true;
        }
        return false;
    }



    private void move(final int width, final int height) {
        // sin(1.5) is about 0.997, so the step is just under mIncrement, and the int casts
        // truncate: with an integral y and an increment of 3, y advances by 2.
        double py = mPosition.y + (mIncrement * Math.sin(1.5));
        mPosition.set((int) mPosition.x, (int) py);
        if (!isInside(width, height)) {
            reset(width);
        }
    }

    private void reset(final int width) {
        mPosition.x = (int) mRandom.getRandom(width);
        // -h-1 is the smallest y that isInside accepts, so the drop re-enters from just above the
        // top edge.
        mPosition.y = -bmp.getHeight() - 1;
        // The new bitmap is picked after y was set from the old bitmap's height.
        bmp = RAIN_RES[mRandom.getRandom(3)];
    }
}
