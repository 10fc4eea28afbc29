// Stand-in for SimpleRatingBar (com.willy.ratingbar): only what this app calls.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Five stars, filled up to the rating (fractions fill part of a star). Reads no XML attributes. */
public class ScaleRatingBar extends View {
    private static final int NUM_STARS = 5;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;
    private static final int FILLED_COLOR = 0xFFFFC107;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(NUM_STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * NUM_STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * This stub draws the stars as paths in two fixed colours and ignores touches, unlike the
     * library's ScaleRatingBar, which shows empty and filled drawables and by default lets a tap
     * set the rating.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min((getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUM_STARS,
                getHeight() - getPaddingTop() - getPaddingBottom());
        float top = getPaddingTop();
        for (int i = 0; i < NUM_STARS; i++) {
            float left = getPaddingLeft() + i * size;
            starPath(left + size / 2, top + size / 2, size / 2);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(star, paint);
            float fill = Math.min(1f, rating - i);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(FILLED_COLOR);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star centred on (cx, cy), points up. */
    private void starPath(float cx, float cy, float radius) {
        star.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : radius * 0.4f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
