/*
 * Draws a looping sunny scene from a sun, a halo and five cloud images found in the inflated
 * layout. The constructor parks the halo and clouds on a falling diagonal line and pins the sun to
 * the right edge; run never moves them again. Each run call works out how far the clock is into a
 * 12-second cycle and sets the sun's alpha, the halo's scale and alpha, and every cloud's alpha
 * from that, so an outside loop must call run repeatedly.
 */
package com.selrelia.android.weather.main.animation;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrelia.android.utils.SizeUtils;
import com.selrelia.android.weather.R;

/**
 * 晴天
 * 
 */
public class SunnyLayout extends AnimationLayout {
	
	/** 一个周期内的时间 */
	protected final int mliftCycle = 12000;
	/**
	 * With the 12000 ms cycle these are 6000, 2000, 10000, 8000 and 4000 ms, used in run as phase
	 * boundaries and lengths.
	 */
	private final int liftCycleHalf = mliftCycle / 2;
	private final int liftCycleSixth = mliftCycle / 6;
	private final int liftCycleFiveSixths = 5 * liftCycleSixth;
	private final int liftCycleTwoThirds = 4 * liftCycleSixth;
	private final int liftCycleOneThird = 2 * liftCycleSixth;
	
	private ImageView mBg1;
	private ImageView mBg2;
	private ImageView mBg3;
	private ImageView mBg4;
	private ImageView mBg5;
	private ImageView mBgHalo;
	private ImageView mBgSun;
	
	/** 每朵云左边的点与右边的点的斜率 */
	private float slope;
	/**
	 * Pixel height of the diagonal line at x = 0 (300dp); the line reaches y = 0 at the right
	 * edge.
	 */
	private int mHeight;
	
	/** 一号云上移的高度 */
	private int offsetY1;
	/** 二号云上移的高度 */
	private int offsetY2;
	/** 三号云上移的高度 */
	private int offsetY3;
	/** 四号云上移的高度 */
	private int offsetY4;
	/** 五号云上移的高度 */
	private int offsetY5;
	/** 6号背景上移的高度 */
	private int offsetY6;
	
	public SunnyLayout(Context context, ViewGroup root) {
		super(context, R.layout.anim_sunny_layout, root);
		
		mHeight = SizeUtils.dp2px(context, 300);
		// Negative because screen y grows downward, so y = slope * x + mHeight rises from (0,
		// mHeight) to (mScreenWidth, 0).
		slope = - (float) mHeight / mScreenWidth;
		mBg1 = (ImageView) mRoot.findViewById(R.id.image_bg_1);
		mBg2 = (ImageView) mRoot.findViewById(R.id.image_bg_2);
		mBg3 = (ImageView) mRoot.findViewById(R.id.image_bg_3);
		mBg4 = (ImageView) mRoot.findViewById(R.id.image_bg_4);
		mBg5 = (ImageView) mRoot.findViewById(R.id.image_bg_5);
		mBgHalo = (ImageView) mRoot.findViewById(R.id.image_halo);
		mBgSun = (ImageView) mRoot.findViewById(R.id.image_sun);
		
		mBeginTime = System.currentTimeMillis();
		
		float leftX = 0;
		int leftY = 0;
		int width = 0;
		int height = 0;
		
		// 第1朵云起始、结束高度值
		offsetY1 = SizeUtils.dp2px(context, 95);
		width = mBg1.getDrawable().getMinimumWidth();
		height = mBg1.getDrawable().getMinimumHeight();
		leftY = offsetY1 - height / 2;
		// Solves the line for the x where y equals offsetY1, then shifts by half the width so the
		// image centre sits on the line; e.g. at 3x density (mHeight 900, offsetY1 285) on a 1080
		// px screen, slope ≈ -0.833 and x ≈ (285 - 900) / -0.833 ≈ 738.
		leftX = (offsetY1 - mHeight) / slope - width / 2;
		mBg1.setTranslationX(leftX);
		mBg1.setTranslationY(leftY);
		
		// 第2朵云起始、结束高度值
		offsetY2 = SizeUtils.dp2px(context, 110);
		width = mBg2.getDrawable().getMinimumWidth();
		height = mBg2.getDrawable().getMinimumHeight();
		leftY = offsetY2 - height / 2;
		leftX = (offsetY2 - mHeight) / slope - width / 2;
		mBg2.setTranslationX(leftX);
		mBg2.setTranslationY(leftY);
		
		// 第3朵云起始、结束高度值
		offsetY3 = SizeUtils.dp2px(context, 130);
		width = mBg3.getDrawable().getMinimumWidth();
		height = mBg3.getDrawable().getMinimumHeight();
		leftY = offsetY3 - height / 2;
		leftX = (offsetY3 - mHeight) / slope - width / 2;
		mBg3.setTranslationX(leftX);
		mBg3.setTranslationY(leftY);
		
		// 第4朵云起始、结束高度值
		offsetY4 = SizeUtils.dp2px(context, 174);
		width = mBg4.getDrawable().getMinimumWidth();
		height = mBg4.getDrawable().getMinimumHeight();
		leftY = offsetY4 - height / 2;
		leftX = (offsetY4 - mHeight) / slope - width / 2;
		mBg4.setTranslationX(leftX);
		mBg4.setTranslationY(leftY);
		
		// 第5朵云起始、结束高度值
		offsetY5 = SizeUtils.dp2px(context, 197);
		width = mBg5.getDrawable().getMinimumWidth();
		height = mBg5.getDrawable().getMinimumHeight();
		leftY = offsetY5 - height / 2;
		leftX = (offsetY5 - mHeight) / slope - width / 2;
		mBg5.setTranslationX(leftX);
		mBg5.setTranslationY(leftY);
		
		// 背景初始高度
		offsetY6 = SizeUtils.dp2px(context, 180);
		width = mBgHalo.getDrawable().getMinimumWidth();
		height = mBgHalo.getDrawable().getMinimumHeight();
		leftY = offsetY6 - height / 2;
		leftX = (offsetY6 - mHeight) / slope - width / 2;
		mBgHalo.setTranslationX(leftX);
		mBgHalo.setTranslationY(leftY);
		
		// The sun is only shifted horizontally, so its right edge meets the screen's right edge
		// and it keeps its layout y position.
		width = mBgSun.getDrawable().getMinimumWidth();
		height = mBgSun.getDrawable().getMinimumHeight();
		
		// 太阳靠屏幕右侧
		mBgSun.setTranslationX(mScreenWidth - width);
	}

	@Override
	public void run() {
		
		if (stop) {
			return;
		}
		
		// Milliseconds into the current 12000 ms cycle, counted from mBeginTime.
		mLiftTime = (int) ((System.currentTimeMillis() - mBeginTime) % mliftCycle);
		
		// ----------------------------- 设置太阳的渐变和缩放 -----------------------------
		
		double rate = Math.abs(Math.sin(Math.PI * mLiftTime / mliftCycle));
		
		// rate = |sin(pi * t / 12000)| is 0 at both ends of the cycle and 1 at 6000 ms, so sun
		// alpha swings 0.6 → 1.0 → 0.6 and halo scale 0.8 → 1.0 → 0.8.
		float alpha = (float)(0.6f + rate * 0.4f);
		mBgSun.setAlpha(alpha);
		
		float scale = (float)(0.8f + 0.2 * rate);
		mBgHalo.setScaleX(scale);
		mBgHalo.setScaleY(scale);
		
		float time = mLiftTime / (float)liftCycleSixth;
		// The halo fades 1.0 → 0.2 over 4000–6000 ms (at 5000 ms: 1.0 - 0.5 * 0.8 = 0.6) and
		// climbs back to 1.0 over the second half; before 4000 ms its alpha is left as last set.
		if (time > 2 && time < 3) {
			alpha = (float) (1.0 - (mLiftTime - liftCycleOneThird) / (float) liftCycleSixth * 0.8);
			mBgHalo.setAlpha(alpha);
		} else if (time >= 3) {
			alpha = (float) (0.2 + (mLiftTime - liftCycleHalf) / (float) liftCycleHalf * 0.8);
			mBgHalo.setAlpha(alpha);
		}
		
		// ----------------------------- 设置云的透明度 -----------------------------
		
		if (time < 4) {
			
			// Each cloud's alpha stays within 0.1–0.2, and each ramp ends where the next one
			// starts, including across the wrap; cloud 5 rises until 8000 ms, then falls.
			alpha = (float) (0.1 + mLiftTime / (float) liftCycleTwoThirds * 0.1f);
			mBg5.setAlpha(alpha);
			
			
		} else {
			
			alpha = (float) (0.2 - (mLiftTime - liftCycleTwoThirds) / (float) liftCycleOneThird * 0.1f);
			mBg5.setAlpha(alpha);
			
		}
		
		if (time < 1) {
			
			// Clouds 1 and 2 ramp in opposite directions in every phase, so their alphas sum to
			// 0.3; e.g. at time 0.25 they are 0.175 and 0.125.
			alpha = (float) (0.2 - time * 0.1f);
			mBg1.setAlpha(alpha);
			
			alpha = (float) (0.1 + time * 0.1f);
			mBg2.setAlpha(alpha);
			
		} else if (time >= 1 && time < 2) {
			
			alpha = (float) (0.1 + (mLiftTime - liftCycleSixth) / (float) liftCycleSixth * 0.1f);
			mBg1.setAlpha(alpha);
			
			alpha = (float) (0.2 - (mLiftTime - liftCycleSixth) / (float) liftCycleSixth * 0.1f);
			mBg2.setAlpha(alpha);
			
		} else if (time >= 2 && time < 4) {
			
			alpha = (float) (0.2 - (mLiftTime - liftCycleOneThird) / (float) liftCycleOneThird * 0.1f);
			mBg1.setAlpha(alpha);
			
			alpha = (float) (0.1 + (mLiftTime - liftCycleOneThird) / (float) liftCycleOneThird * 0.1f);
			mBg2.setAlpha(alpha);
			
		} else {
			
			float progress = (mLiftTime - liftCycleTwoThirds) / (float) liftCycleOneThird;
			alpha = (float) (0.1 + progress * 0.1f);
			mBg1.setAlpha(alpha);
			
			alpha = (float) (0.2 - progress * 0.1f);
			mBg2.setAlpha(alpha);
			
		}
		
		
		if (time < 2) {
			
			// Cloud 3 rises until 4000 ms, falls to 6000, rises to 8000, then falls to the cycle's
			// end.
			alpha = (float) (0.1 + mLiftTime / (float) liftCycleOneThird * 0.1f);
			mBg3.setAlpha(alpha);
			
		} else if (time >= 2 && time < 3) {
			
			alpha = (float) (0.2 - (mLiftTime - liftCycleOneThird) / (float) liftCycleSixth * 0.1f);
			mBg3.setAlpha(alpha);
			
		} else if (time >= 3 && time < 4) {
			
			alpha = (float) (0.1 + (mLiftTime - liftCycleHalf) / (float) liftCycleSixth * 0.1f);
			mBg3.setAlpha(alpha);
			
		} else {
			
			float progress = (mLiftTime - liftCycleTwoThirds) / (float) liftCycleOneThird;
			alpha = (float) (0.2 - progress * 0.1f);
			mBg3.setAlpha(alpha);
		}
		
		if (time < 3) {
			
			// Cloud 4 rises until 6000 ms, then alternates every 2000 ms, ending at 0.1 so the
			// next cycle starts without a jump.
			alpha = (float) (0.1 + mLiftTime / (float) liftCycleHalf * 0.1f);
			mBg4.setAlpha(alpha);
			
		} else if (time >= 3 && time < 4) {
			
			alpha = (float) (0.2 - (mLiftTime - liftCycleHalf) / (float) liftCycleSixth * 0.1f);
			mBg4.setAlpha(alpha);
			
		} else if (time >= 4 && time < 5) {
			
			alpha = (float) (0.1 + (mLiftTime - liftCycleTwoThirds) / (float) liftCycleSixth * 0.1f);
			mBg4.setAlpha(alpha);
			
		} else {
			
			float progress = (mLiftTime - liftCycleFiveSixths) / (float) liftCycleSixth;
			alpha = (float) (0.2 - progress * 0.1f);
			mBg4.setAlpha(alpha);
			
		}
	}

}
