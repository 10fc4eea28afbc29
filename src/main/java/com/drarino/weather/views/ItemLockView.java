/*
 * Lock-state panel whose inner layout takes a background from XML and whose image loops through
 * drawable levels 1 to 7 forever, starting as soon as the view is built. The animation starts
 * inside initView, so it runs from construction until stopAnim cancels it. Nothing here restarts
 * it after that.
 */
package com.drarino.weather.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarino.weather.R;

public class ItemLockView extends RelativeLayout {
    private View layout;
    private ImageView animatorImage;
    private ObjectAnimator mAnimator;
    public ItemLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

        // The drawable at index 0 becomes the background of the inner layout view, not of this
        // view itself.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemLockView);
        layout.setBackground(typedArray.getDrawable(0));
        typedArray.recycle();

    }

    public ItemLockView(Context context) {
        super(context);
        initView(context);
    }

    private void initShotAnim(ImageView imageView) {
        // Animating imageLevel calls setImageLevel on the image, so its drawable must change with
        // level. With the linear interpolator the level climbs evenly from 1 to 7 across each 3500
        // ms cycle, then restarts at 1.
        mAnimator = ObjectAnimator.ofInt(imageView, "imageLevel", 1, 7);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(3500);
        mAnimator.start();
    }

    private void initView(Context context) {
        View view = View.inflate(context , R.layout.item_lock_view,this);
        layout = view.findViewById(R.id.layout);
        animatorImage = view.findViewById(R.id.animation_lock);

        initShotAnim(animatorImage);
    }

    public void stopAnim(){
        // mAnimator is assigned during construction, so the check matters only for a call made
        // before initView. Cancel stops the endless repeat.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }
}
