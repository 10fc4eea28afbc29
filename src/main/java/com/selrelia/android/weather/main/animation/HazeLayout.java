/*
 * Animates a haze scene on the base 6-second cycle, because this class declares no mliftCycle of
 * its own. The background breathes between full and half opacity while a yellow fog layer slides
 * right and fades in and out.
 */
package com.selrelia.android.weather.main.animation;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrelia.android.utils.SizeUtils;
import com.selrelia.android.weather.R;

/**
 * 底部雾霾动画
 * 周期六秒
 * 背景图
 * 透明度在 1 与 0.5 之间往复
 * 黄雾
 * 2 -- 5 x
 * 2 -- 4 alpha 0 ~ 0.6
 * 4 -- 5 alpha 0.6 ~ 0
 */
public class HazeLayout extends AnimationLayout {
    private final int mliftCycle2a1 = 3000;

    private final int mliftCycle6a1 = 1000;
    private final int mliftCycle6a5 = 5000;
    private final int mliftCycle3a2 = 4000;
    private final int mliftCycle3a1 = 2000;

    private ImageView mBg;
    private ImageView mBg1;

    private int dx1;

    public HazeLayout(Context context, ViewGroup parent) {
        super(context, R.layout.anim_haze_layout, parent);

        mBg = (ImageView) mRoot.findViewById(R.id.image_bg);
        mBg1 = (ImageView) mRoot.findViewById(R.id.image_bg_1);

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
        // At t = 3000 the sine is 1, which gives alpha 0.5; at both ends of the cycle alpha is 1.
        mBg.setAlpha((float) (1 - 0.5 * alphaRange));
        //黄雾
        float cur1 = mLiftTime / 1000f;
        // Outside 2 to 5 s the fog keeps whatever the last frame set, which at 5 s is an alpha
        // near 0.
        if (cur1 > 2 && cur1 <= 5) {
            int curTime = mLiftTime - 2000;
            float currentCyle = curTime / 3000f;
            mBg1.setTranslationX(currentCyle * dx1);
            if (cur1 < 4) {
                currentCyle = curTime / 2000f;
                // At t = 3000, curTime = 1000 gives x = dx1/3 and alpha 0.3; at exactly 4 s the
                // else branch runs and gives the peak of 0.6.
                mBg1.setAlpha(currentCyle * 0.6f);
            } else {
                curTime = mLiftTime - 4000;
                currentCyle = curTime / 1000f;
                mBg1.setAlpha((1 - currentCyle) * 0.6f);
            }
        }
    }
}
