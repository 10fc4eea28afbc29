/*
 * Draws a looping clear-night scene over a 6-second cycle, advanced by repeated run calls. A
 * background pulses in alpha, two layers are hidden, then fade in and out, two more follow a sine
 * curve, and a meteor crosses a diagonal line from the right edge toward the left.
 */
package com.selrelia.android.weather.main.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrelia.android.utils.SizeUtils;
import com.selrelia.android.weather.R;

/**
 * 晴天 - 夜
 * 
 */
public class SunnyNightLayout extends AnimationLayout {
	
	/** 半个动画周期的时间 */
	private final int liftCycleHalf = 3000;
	private final int liftCycleSixth = liftCycleHalf / 3;
	private final int liftCycleFiveSixths = 5 * liftCycleSixth;
	private final int liftCycleTwoThirds = 4 * liftCycleSixth;
	private final int liftCycleOneThird = 2 * liftCycleSixth;
	
	private ImageView mBg;
	private ImageView mBg1;
	private ImageView mBg2;
	private ImageView mBg3;
	private ImageView mBg4;
	private ImageView mMeteor;
	
	/** 流星轨迹的斜率 */
	private float slope;
	private int mHeight;
	
	public SunnyNightLayout(Context context, ViewGroup root) {
		super(context, R.layout.anim_sunnynight_layout, root);
		
		// The meteor moves on y = slope * x + mHeight, which runs from (0, 220dp) to
		// (mScreenWidth, 0).
		mHeight = SizeUtils.dp2px(context, 220);
		slope = - (float) mHeight / mScreenWidth;
		mBg = (ImageView) mRoot.findViewById(R.id.image_bg);
		mBg1 = (ImageView) mRoot.findViewById(R.id.image_bg_1);
		mBg2 = (ImageView) mRoot.findViewById(R.id.image_bg_2);
		mBg3 = (ImageView) mRoot.findViewById(R.id.image_bg_3);
		mBg4 = (ImageView) mRoot.findViewById(R.id.image_bg_4);
		mMeteor = (ImageView) mRoot.findViewById(R.id.image_meteor);
	}

	@Override
	public void run() {
		
		if (stop) {
			return;
		}
		
		mLiftTime = (int) ((System.currentTimeMillis() - mBeginTime) % 6000);
		
		double rate = Math.abs(Math.sin(Math.PI * mLiftTime / 6000));
		
		// rate peaks at 3000 ms, so the background's alpha goes 1.0 → 0.5 → 1.0 each cycle.
		mBg.setAlpha((float)(1.0f - 0.5f * rate));
		
		float time = mLiftTime / 1000.0f;
		if (time <= 1) {
			mBg1.setVisibility(View.GONE);
			mBg2.setVisibility(View.GONE);
		} else if (time > 1 && time <= 3) {
			
			if (mBg1.getVisibility() == View.GONE) {
				mBg1.setVisibility(View.VISIBLE);
				mBg2.setVisibility(View.VISIBLE);
			}
			
			// Fades in from 0 at 1000 ms to 1 at 3000 ms; after that the other branch fades out,
			// e.g. 3500 ms gives 1 - 1500 / 3000 = 0.5.
			float alpha = (mLiftTime - 1000) / (float) (2 * 1000);
			mBg1.setAlpha(alpha);
			mBg2.setAlpha(alpha);
		} else {
			
			if (mBg1.getVisibility() == View.GONE) {
				mBg1.setVisibility(View.VISIBLE);
				mBg2.setVisibility(View.VISIBLE);
			}
			
			float alpha = (mLiftTime - 2000) / (float) (3 * 1000);
			alpha = 1 - alpha;
			mBg1.setAlpha(alpha);
			mBg2.setAlpha(alpha);
		}
		
		
		mBg3.setAlpha((float)rate);
		mBg4.setAlpha((float)rate);
		
		if (time > 2 && time <= 4) {
			if (mMeteor.getVisibility() == View.GONE) {
				mMeteor.setVisibility(View.VISIBLE);
			}
			
			int milliseconds = mLiftTime - 2000;
			float percent = milliseconds / (float) (2 * 1000);
			
			// Over 2000–4000 ms the meteor moves from x = mScreenWidth to two thirds of it while
			// fading in; on a 1080 px screen, x goes 1080 → 720.
			float x = (mScreenWidth / 3) * percent;
			x = mScreenWidth - x;
			float y = x * slope + mHeight;
			
			mMeteor.setTranslationX(x);
			mMeteor.setTranslationY(y);
			mMeteor.setAlpha(percent);
			
		} else if (time > 4 && time <= 5) {
			
			int milliseconds = mLiftTime - 4000;
			float percent = milliseconds / (float)(1 * 1000);
			
			// Over 4000–5000 ms it continues along the same line from two thirds of the width to x
			// = 0 while fading out.
			float x = (mScreenWidth * 2 / 3) * percent;
			x = (mScreenWidth - mScreenWidth / 3) - x;
			float y = x * slope + mHeight;
			
			mMeteor.setTranslationX(x);
			mMeteor.setTranslationY(y);
			mMeteor.setAlpha(1 - percent);
			
		} else {
			mMeteor.setVisibility(View.GONE);
		}
		
	}
	
}
