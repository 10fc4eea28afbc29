/*
 * Base for weather scene animations: the constructor inflates a layout into the parent at the
 * scene height and records a start time. The caller then invokes run repeatedly; each subclass
 * derives a phase from the clock and sets view properties, and skips the work while pause has set
 * stop.
 */
package com.selrelia.android.weather.main.animation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selrelia.android.weather.R;

public abstract class AnimationLayout {
    protected View mRoot;
    protected boolean stop;
    protected int mLiftTime;
    protected int mScreenWidth;
    protected long mBeginTime;
    protected final int mliftCycle = 6000;

    public AnimationLayout(Context context, int id, ViewGroup parent) {
        mRoot = View.inflate(context, id, null);
        // The context must be an Activity, or this cast throws.
        mScreenWidth = WeatherAnimator.getScreenWidth((Activity) context);
        final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(MATCH_PARENT,
                (int) context.getResources().getDimension(R.dimen.weather_scene_height));

        parent.addView(mRoot, lp);
        mBeginTime = System.currentTimeMillis();
    }

    public void play() {
        // Rebases the start time so the next run continues from the last phase that run computed,
        // instead of jumping past the time spent paused.
        mBeginTime = System.currentTimeMillis() - mLiftTime;
    }

    public void reset() {
        mBeginTime = System.currentTimeMillis();
    }

    public void pause() {
        stop = true;
    }

    public void resume() {
        stop = false;
    }

    public View getView() {
        return mRoot;
    }

    public void release() {
    }

    public abstract void run();
}
