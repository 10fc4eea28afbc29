/*
 * ImageView that can tie its height to its width through a fixed width-to-height rate, read from
 * the restrainRate attribute or set in code. A negative rate, the default, keeps ImageView's
 * normal measuring.
 */
package com.opera.ad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.opera.ad.R;

public class RestrainImageView extends ImageView {

    /**
     * -1 marks no constraint; onMeasure treats any negative value the same way.
     */
    private float restrainRate = -1;

    public RestrainImageView(Context context) {
        this(context, null);
    }

    public RestrainImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RestrainImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RestrainImageView);
        restrainRate = typedArray.getFloat(R.styleable.RestrainImageView_restrainRate, -1);
        // The rate is read before recycle, because the TypedArray must not be used after it is
        // returned.
        typedArray.recycle();

    }

    /**
     * The new rate only affects the next measure pass, since this method does not request a
     * layout.
     */
    public void setRestrainRate(float restrainRate) {
        this.restrainRate = restrainRate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (restrainRate < 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Height is width divided by the rate: width 300 and rate 1.5 give an exact height of
            // 200. The measured width is the width spec's size, or ImageView's own width when unspecified.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // An UNSPECIFIED spec carries no usable size, so ImageView measures first and its
            // measured width is used instead.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                width = getMeasuredWidth();
            }
            setMeasuredDimension(width, (int) (width / restrainRate));
        }

    }
}
