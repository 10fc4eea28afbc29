/*
 * Fragment form of the splash advert: inflates a container, loads a splash ad into it when
 * loadData is called, and reports the end through OnSplashFinishedListener instead of finishing an
 * activity. Ad close, ad click, a five-second timeout and the no-ad branch all call the listener
 * when one is set. The Timer exists only between onViewCreated and onDestroyView, and loadData's
 * ad branch schedules on it.
 */
package com.selrelia.android.weather.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.advert.AdvertManager;
import com.selrelia.android.weather.advert.CommonAdvertUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SplashFragment extends Fragment {

    private static final String TAG = "Splash";
    /**
     * 5 * 1000 = 5000 ms before the timeout reports the splash finished.
     */
    private static final long WAIT_OUT_TIME = 5 * 1000;

    private FrameLayout mAdvertContainerLayout;

    /**
     * Created in onViewCreated and cancelled and cleared in onDestroyView.
     */
    private Timer mTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View child = inflater.inflate(R.layout.home_splash_layout, null);
        mAdvertContainerLayout = child.findViewById(R.id.flt_advert_container);
        return child;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTimer = new Timer();
    }

    @Override
    public void onDestroyView() {
        if (mTimer != null) {
            mTimer.cancel();
            // Cleared so later ad callbacks see null and skip the cancel.
            mTimer = null;
        }
        super.onDestroyView();
    }

    // 加载开屏广告
    public void loadData() {
        // Unlike the activity, no orientation check is made here.
        if (AdvertManager.getInstance().canShowSplash()) {

            AdvertManager.getInstance().setSplashOpen(true);

            AdvertManager.getInstance().loadSplashAd(mAdvertContainerLayout, new CommonAdvertUtils.OnAdCloseListener() {
                @Override
                public void onClose(int type, Object param) {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    if (null != mListener) {
                        mListener.onSplashFinished();
                    }
                }

                @Override
                public void onLoad(int type, Object param) {
                    // getActivity() is null once the fragment is detached, so the ad is shown only
                    // while its host still exists.
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        AdvertManager.getInstance().showSplashAd();
                    }
                }

                @Override
                public void onClick() {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    if (null != mListener) {
                        mListener.onSplashFinished();
                    }
                }
            });

            // wait any time a moment.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // skip Splash Advert
                    AdvertManager.getInstance().setSplashOpen(false);
                    // Skip to main
                    if (null != mListener) {
                        mListener.onSplashFinished();
                    }
                    LogUtils.d(TAG, "Splash wait timeout");
                }
            }, WAIT_OUT_TIME);
        } else {
            if (mListener != null) {
                mListener.onSplashFinished();
            }
        }

    }

    /**
     * Optional; every path that ends the splash checks it for null before calling it.
     */
    OnSplashFinishedListener mListener;

    public OnSplashFinishedListener getmListener() {
        return mListener;
    }

    public void setmListener(OnSplashFinishedListener mListener) {
        this.mListener = mListener;
    }
}
