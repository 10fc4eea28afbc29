/*
 * Animates a sandstorm scene on the base 6-second cycle, since this class has no cycle override.
 * Two background layers fade in opposite directions, and a fog layer slides right and fades in and
 * out between 2 and 5 s.
 */
package com.selrelia.android.weather.main.animation;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrelia.android.utils.SizeUtils;
import com.selrelia.android.weather.R;

/**
 * 沙尘暴
 */
public class SandstormLayout extends AnimationLayout {
    private final int mliftCycle2a1 = 3000;

    private final int mliftCycle6a1 = 1000;
    private final int mliftCycle6a5 = 5000;
    private final int mliftCycle3a2 = 4000;
    private final int mliftCycle3a1 = 2000;

    private ImageView mBg;
    private ImageView mBg1;
    private ImageView mBg2;

    private int dx1;

    public SandstormLayout(Context context, ViewGroup parent) {
        super(context, R.layout.anim_sandstorm_layout, parent);

        mBg = (ImageView) mRoot.findViewById(R.id.image_bg);
        mBg1 = (ImageView) mRoot.findViewById(R.id.image_bg_1);
        mBg2 = (ImageView) mRoot.findViewById(R.id.image_bg_2);

        dx1 = SizeUtils.dp2px(context, 180);

        mBeginTime = System.currentTimeMillis();
    }

    public void run() {
        if (stop) {
            return;
        }
        mLiftTime = (int) ((System.currentTimeMillis() - mBeginTime) % mliftCycle);
        //底图
        double alphaRange = Math.abs(Math.sin(Math.PI * mLiftTime / mliftCycle));
        mBg.setAlpha((float) (1 - 0.5 * alphaRange));
        // Moves opposite to mBg: at t = 3000, mBg is at 0.5 while mBg1 peaks at 1.0, and at both
        // ends of the cycle they are 1 and 0.2.
        mBg1.setAlpha((float) (0.2 + 0.8 * alphaRange));
        //黄雾
        float cur1 = mLiftTime / 1000f;
        // Outside this window mBg2 keeps its last values, which after 5 s means an alpha near 0.
        if (cur1 > 2 && cur1 <= 5) {
            int curTime = mLiftTime - 2000;
            float currentCyle = curTime / 3000f;
            mBg2.setTranslationX(currentCyle * dx1);
            if (cur1 < 4) {
                currentCyle = curTime / 2000f;
                // At t = 3000 the layer sits at dx1/3 with alpha 0.3; at exactly 4 s the else
                // branch gives the peak of 0.6, and alpha then falls to 0 at 5 s.
                mBg2.setAlpha(currentCyle * 0.6f);
            } else {
                curTime = mLiftTime - 4000;
                currentCyle = curTime / 1000f;
                mBg2.setAlpha((1 - currentCyle) * 0.6f);
            }
        }
    }
}
