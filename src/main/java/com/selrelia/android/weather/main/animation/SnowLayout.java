/*
 * Animates a snow scene over a 9-second cycle: run fades the background and then advances the snow
 * view, and release frees that view and drops the reference.
 */
package com.selrelia.android.weather.main.animation;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrelia.android.weather.R;
import com.selrelia.android.weather.main.animation.view.Animation;

public class SnowLayout extends AnimationLayout {

    /**
     * Hides the base cycle, so run works over 9000 ms.
     */
    protected final int mliftCycle = 9000;
    private final int mliftCycle2a1 = 4500;

    private final int mliftCycle9a1 = 1000;
    private final int mliftCycle9a5 = 5000;
    private final int mliftCycle9a3 = 3000;
    private final int mliftCycle9a4 = 4000;

    private ImageView mBg;

    private Animation snow;

    public SnowLayout(Context context, ViewGroup parent) {
        super(context, R.layout.anim_snow_layout, parent);

        mBg = (ImageView) mRoot.findViewById(R.id.image_bg);
        snow = (Animation) mRoot.findViewById(R.id.snow_view);

        mBeginTime = System.currentTimeMillis();
    }

    public void run() {
        if (stop) {
            return;
        }
        mLiftTime = (int) ((System.currentTimeMillis() - mBeginTime) % mliftCycle);
        double alphaRange = Math.abs(Math.sin(Math.PI * mLiftTime / mliftCycle));
        // Alpha goes from 1 down to 0.5 at 4.5 s and back up.
        mBg.setAlpha((float) (1 - 0.5 * alphaRange));

        snow.run();
    }

    public void release() {
        snow.release();
        // After this line run would dereference null, so release must be the last call.
        snow = null;
    }
}
