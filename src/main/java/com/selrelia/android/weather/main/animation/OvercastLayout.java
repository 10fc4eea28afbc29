/*
 * Animates an overcast scene over a 20-second cycle, driven by the clock phase computed in run.
 * The background dims twice per cycle, and a dark cloud crosses from the right screen edge to the
 * left while fading up and then down. A second cloud leaves to the left, waits hidden, then
 * returns from the right.
 */
package com.selrelia.android.weather.main.animation;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrelia.android.utils.SizeUtils;
import com.selrelia.android.weather.R;

public class OvercastLayout extends AnimationLayout {

    /**
     * Hides the base cycle, so run works over 20000 ms.
     */
    protected final int mliftCycle = 20000;
    private final int mliftCycle2a1 = 10000;

    private final int mliftCycle9a1 = 2222;
    private final int mliftCycle9a5 = 11111;
    private final int mliftCycle9a3 = 6666;
    private final int mliftCycle9a4 = 8888;

    private ImageView mOvercastBg;
    private ImageView mOvercastCloud2;
    private ImageView mOvercastCloud3;

    private int dxCloud2;
    private int dxCloud3;

    public OvercastLayout(Context context, ViewGroup parent) {
        super(context, R.layout.anim_overcast_layout, parent);

        mOvercastBg = (ImageView) mRoot.findViewById(R.id.image_bg);
        mOvercastCloud2 = (ImageView) mRoot.findViewById(R.id.image_bg_2);
        mOvercastCloud3 = (ImageView) mRoot.findViewById(R.id.image_bg_3);

        dxCloud2 = SizeUtils.dp2px(context, 45);

        mOvercastCloud2.setTranslationX(dxCloud2);
        // Matches the dark cloud's phase-zero position.
        mOvercastCloud3.setTranslationX(mScreenWidth);

        mBeginTime = System.currentTimeMillis();
    }

    public void run() {
        if (stop) {
            return;
        }

        mLiftTime = (int) ((System.currentTimeMillis() - mBeginTime) % mliftCycle);

        //总体明暗度
        double curOvercastAlpha = Math.abs(Math.sin(Math.PI * 2 * mLiftTime / mliftCycle));
        mOvercastBg.setAlpha((float) (1 - curOvercastAlpha * 0.5));

        //乌云(右到左) -- 透明度、translation 0~10s -- 0%~80%   10~20s -- 80%~0%透明度
        curOvercastAlpha = Math.abs(Math.sin(Math.PI * mLiftTime / mliftCycle));
        mOvercastCloud3.setAlpha((float) (curOvercastAlpha * 0.8f));

        float curOvercastCloud3Cycle = mLiftTime / (float) mliftCycle;
        // Moves linearly from mScreenWidth at t = 0 to -1024 at the end of the cycle.
        float dxoc3 = mScreenWidth - curOvercastCloud3Cycle * (mScreenWidth + 1024);
        mOvercastCloud3.setTranslationX(dxoc3);

        //云层2的变化
        float cur1 = mLiftTime / (float) mliftCycle9a1;
        // This branch covers t below about 6.7 s: at t = 3333, cur2 is about 0.5, so x is about
        // dxCloud2/2 - 387 and alpha is about 0.4.
        if (cur1 < 3) {
            float cur2 = mLiftTime / (float) mliftCycle9a3;
            mOvercastCloud2.setTranslationX(dxCloud2 - cur2 * (dxCloud2 + 774));
            mOvercastCloud2.setAlpha(0.8f - 0.8f * cur2);
        } else if (cur1 > 4) {
            float cur2 = (mLiftTime - mliftCycle9a4) / (float) mliftCycle9a5;
            mOvercastCloud2.setTranslationX(mScreenWidth - cur2 * (mScreenWidth - dxCloud2));
            mOvercastCloud2.setAlpha(0.8f * cur2);
        }
    }

}
