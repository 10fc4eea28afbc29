/*
 * Animates a cloudy scene over a 30-second cycle. On each call, run turns the clock into a phase
 * and moves, fades and scales two cloud images: one drifts continuously, and the other exits left,
 * waits hidden, then re-enters from the right.
 */
package com.selrelia.android.weather.main.animation;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrelia.android.utils.SizeUtils;
import com.selrelia.android.weather.R;

public class CloudyLayout extends AnimationLayout {

    /**
     * Hides the base 6000 ms cycle, so every phase in this class is taken over 30000 ms.
     */
    protected final int mliftCycle = 30000;
    private final int mliftCycle2a1 = 15000;

    private final int mliftCycle9a1 = 3333;
    private final int mliftCycle9a5 = 16666;
    private final int mliftCycle9a3 = 10000;
    private final int mliftCycle9a4 = 13333;

    private ImageView mBg1;
    private ImageView mBg2;

    private int dxCloud1;
    private int dxCloud2;
    private int dxCloud3;

    public CloudyLayout(Context context, ViewGroup parent) {
        super(context, R.layout.anim_cloudy_layout, parent);

        mBg1 = (ImageView) mRoot.findViewById(R.id.image_bg_1);
        mBg2 = (ImageView) mRoot.findViewById(R.id.image_bg_2);

        dxCloud1 = SizeUtils.dp2px(context, 42);
        dxCloud2 = SizeUtils.dp2px(context, 206);
        dxCloud3 = SizeUtils.dp2px(context, 258);

        // These starting offsets match the phase-zero positions that run computes, so the first
        // frame does not jump.
        mBg1.setTranslationX(dxCloud1);
        mBg2.setTranslationX(dxCloud2);


        mBeginTime = System.currentTimeMillis();
    }

    public void run() {
        if (stop) {
            return;
        }

        mLiftTime = (int) ((System.currentTimeMillis() - mBeginTime) % mliftCycle);

        //云层太阳，透明度和位置的处理
        double alphaRange = Math.abs(Math.sin(Math.PI * mLiftTime / mliftCycle));
        // Here |sin| covers half a period, so alpha is 0 at both ends of the cycle and 1 at 15 s.
        mBg2.setAlpha((float) alphaRange);

        float cloud2Range = mLiftTime / (float) mliftCycle;
        // Slides linearly from dxCloud2 to -dxCloud3; at 15 s it sits at (dxCloud2 - dxCloud3)/2.
        float dxc2 = dxCloud2 - cloud2Range * (dxCloud2 + dxCloud3);
        mBg2.setTranslationX(dxc2);

        //云层1的变化
        float cur1 = mLiftTime / (float) mliftCycle9a1;
        // This branch covers t below about 10 s: at t = 5000, cur2 = 0.5 gives alpha 0.5, scale
        // 1.05 and x = dxCloud1/2 - 200.
        if (cur1 < 3) {
            float cur2 = mLiftTime / (float) mliftCycle9a3;
            mBg1.setTranslationX(dxCloud1 - cur2 * (dxCloud1 + 400));

            float alpha1 = 1 - cur2;
            mBg1.setAlpha(alpha1);

            float cur3 = 1.1f - cur2 * 0.1f;
            mBg1.setScaleX(cur3);
            mBg1.setScaleY(cur3);
        } else if (cur1 > 4) {
            float cur2 = (mLiftTime - mliftCycle9a4) / (float) mliftCycle9a5;
            mBg1.setTranslationX(mScreenWidth - cur2 * (mScreenWidth - dxCloud1));

            float alpha2 = cur2;
            mBg1.setAlpha(alpha2);

            float cur3 = 1 + cur2 * 0.1f;
            mBg1.setScaleX(cur3);
            mBg1.setScaleY(cur3);
        }
    }
}
