/*
 * Animates a rain scene over a 9-second cycle: run fades the background and then advances the
 * RainView, and release hands cleanup to that view.
 */
package com.selrelia.android.weather.main.animation;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrelia.android.weather.R;
import com.selrelia.android.weather.main.animation.view.RainView;

public class RainLayout extends AnimationLayout {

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

    private RainView rainView;

    public RainLayout(Context context, ViewGroup parent) {
        super(context, R.layout.anim_rain_layout, parent);

        mBg = (ImageView) mRoot.findViewById(R.id.image_bg);
        rainView = (RainView) mRoot.findViewById(R.id.rain_view);

        mBeginTime = System.currentTimeMillis();
        // The first run overwrites this value, since the formula gives alpha 1 at phase zero.
        mBg.setAlpha(0.3f);
    }

    public void run() {
        if (stop) {
            return;
        }
        mLiftTime = (int) ((System.currentTimeMillis() - mBeginTime) % mliftCycle);
        double alphaRange = Math.abs(Math.sin(Math.PI * mLiftTime / mliftCycle));
        // Alpha goes from 1 down to 0.3 at 4.5 s and back up.
        mBg.setAlpha((float) (1 - 0.7 * alphaRange));

        // Called after the stop check, so pause also freezes the rain.
        rainView.run();
    }

    public void release() {
        rainView.release();
    }
}
