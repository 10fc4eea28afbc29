/*
 * Draws its image clipped to a circle or a rounded rectangle by painting a BitmapShader over the
 * shape instead of using ImageView's drawing. onMeasure stores half the measured width as
 * circleRadius. onDraw uses that value both for the circle and to scale the bitmap so its shorter
 * side spans the diameter, centred in the view. Drawables that are not bitmaps are rendered into a
 * reused offscreen bitmap. Round mode sets the restrain rate to 1 so the view is square. With
 * neither round mode nor a positive corner radius, ImageView draws normally.
 */
package com.opera.ad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.ad.R;

public class RoundedCornerImageView extends RestrainImageView {

    private boolean isRound;
    private float cornerRadius;

    /**
     * Half the measured width, refreshed on every measure; it sets the scale in both modes and the
     * circle geometry in round mode.
     */
    private int circleRadius;
    private BitmapShader bitmapShader;
    /**
     * Identity of the bitmap the cached shader wraps, so onDraw rebuilds the shader only when the
     * bitmap object changes.
     */
    private Bitmap shaderBitmap;
    @Nullable
    private Bitmap drawableBitmap;

    private RectF roundRect;

    @NonNull
    private final Matrix shaderMatrix = new Matrix();

    @NonNull
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedCornerImageView(Context context) {
        this(context, null);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerImageView);
        isRound = typedArray.getBoolean(R.styleable.RoundedCornerImageView_isRound, false);
        // The default of -1 means no rounding unless the attribute or setCornerRadius supplies a
        // positive value.
        cornerRadius = typedArray.getFloat(R.styleable.RoundedCornerImageView_cornerRadius, -1);

        typedArray.recycle();

        applyRound();
    }

    private void applyRound() {
        if (isRound) {
            setRestrainRate(1f);
        }
    }

    /**
     * Takes effect at the next draw; this method does not invalidate the view.
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isRound && cornerRadius <= 0f) {
            super.onDraw(canvas);
            return;
        }

        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap drawableBitmap = getDrawableBitmap(drawable);
        if (drawableBitmap == null) {
            return;
        }

        // Example: width 200 gives circleRadius 100. A 400x300 bitmap has a shorter side of 300,
        // so the scale is 200/300, about 0.667, and the scaled size is about 267x200. In a 200x200
        // view the x shift is about (200-267)/2, or -33, and the y shift is 0, so the long side is
        // cropped evenly.
        float scale = calculateScale(drawableBitmap);
        shaderMatrix.setScale(scale, scale);
        float xTranslate = (getMeasuredWidth() - drawableBitmap.getWidth() * scale);
        float yTranslate = (getMeasuredHeight() - drawableBitmap.getHeight() * scale);
        shaderMatrix.postTranslate(xTranslate / 2, yTranslate / 2);

        // This compares references, so a drawable returning a new Bitmap object forces a new
        // shader even if the pixels match.
        if (bitmapShader != null && shaderBitmap != drawableBitmap) {
            bitmapShader = null;
            shaderBitmap = null;
        }

        if (bitmapShader == null) {
            // The tile modes only show where the scaled bitmap does not cover the drawn shape.
            bitmapShader = new BitmapShader(drawableBitmap, Shader.TileMode.MIRROR, Shader.TileMode.REPEAT);
            shaderBitmap = drawableBitmap;
        }

        bitmapShader.setLocalMatrix(shaderMatrix);
        paint.setShader(bitmapShader);

        if (isRound) {
            canvas.drawCircle(circleRadius, circleRadius, circleRadius, paint);
        } else {
            if (roundRect == null) {
                roundRect = new RectF();
            }
            // The rectangle follows the view's full size, while the scale still comes from
            // circleRadius, so the bitmap's shorter side matches the view width.
            roundRect.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, paint);
        }
    }

    private float calculateScale(@NonNull Bitmap drawableBitmap) {
        int min = Math.min(drawableBitmap.getWidth(), drawableBitmap.getHeight());
        // Math.max avoids dividing by zero for a bitmap with a zero-sized side.
        return circleRadius * 2.0f / (float) Math.max(min, 1);
    }

    @Nullable
    private Bitmap getDrawableBitmap(@NonNull Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // A drawable without an intrinsic size reports a value of zero or less, so the view's own
        // size is used instead.
        if (width <= 0 || height <= 0) {
            width = getWidth();
            height = getHeight();
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        if (drawableBitmap != null) {
            if (drawableBitmap.getWidth() != width || drawableBitmap.getHeight() != height) {
                // The old bitmap is recycled only when the needed size changes. The replacement is
                // a new object, so onDraw's identity check rebuilds the shader.
                drawableBitmap.recycle();
                drawableBitmap = null;
            }
        }

        if (drawableBitmap == null) {
            drawableBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if (drawableBitmap == null) {
                return null;
            }
        }


        // The bitmap is reused across draws, so old pixels are cleared before the drawable paints
        // over them.
        drawableBitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(drawableBitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return drawableBitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getMeasuredWidth() is set by the measure pass above, so it is valid on the first measure.
        circleRadius = getMeasuredWidth() / 2;
    }

}
