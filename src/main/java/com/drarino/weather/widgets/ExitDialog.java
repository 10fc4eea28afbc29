/*
 * Shows an exit confirmation dialog with two gradient buttons and a native ad card. onCreate sizes
 * the window and styles the buttons, and show() loads a fresh ad into ad_container after every
 * display. clickClose and clickSure attach callbacks through dealEvent and must be called after
 * onCreate has run, since the button fields are null until then. mNativeAd holds the most recent
 * ad, and each load destroys the previous one first. The context passed to the constructor is also
 * used as an Activity when the ad is shown.
 */
package com.drarino.weather.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.DeviceUtils;
import com.drarino.weather.R;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.entity.OpNativeAd;
import com.drarino.weather.utils.DisplayUtil;

public class ExitDialog extends Dialog {
    private Button mCloseView;
    private Button mSureView;
    private Context mContext;
    /**
     * Ad from the latest loadNativeAd call; destroyed and replaced on the next show.
     */
    protected OpNativeAd mNativeAd;

    public ExitDialog(@NonNull Context context) {
        super(context, R.style.UpgradeDialog);
        mContext = context;
    }

    /**
     * With a listener, the button runs it and then dismisses; with null, the click handler is
     * cleared, so that button no longer dismisses the dialog.
     */
    private void dealEvent(final ClickListener listener, View view) {
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick();
                    dismiss();
                }
            });
        }else {
            view.setOnClickListener(null);
        }
    }

    public void clickClose(ClickListener listener) {
        dealEvent(listener, mCloseView);
    }

    public void clickSure(ClickListener listener) {
        dealEvent(listener, mSureView);
    }

    /**
     * The container becomes visible before the placement lookup, so it stays visible even when the
     * key has no placement id and no ad is loaded.
     */
    protected void loadNativeAd(int containerRes, String nativeKey) {
        DrarinoCardView container = findViewById(containerRes);
        container.setVisibility(View.VISIBLE);
        // Destroys the previous ad before creating another, so repeated shows keep only one ad
        // alive.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        String nativeId = AdsSDKInfo.getPlacementID(nativeKey);
        if (TextUtils.isEmpty(nativeId)) {
            return;
        }
        mNativeAd = new OpNativeAd(mContext, nativeId);
        mNativeAd.setListener(new OpNativeAd.NativeAdListener() {
            @Override
            public void adLoad() {
                // Runs when loading finishes; the cast requires the dialog's context to be an
                // Activity.
                mNativeAd.showAd((Activity) mContext, container, 0.43333334F);
            }
        });
        mNativeAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_dialog);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        WindowManager wm = getWindow().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Window width is 55% of the screen on tablets and 80% otherwise; for example, 1080 px
        // gives 864 px on a phone.
        if (DeviceUtils.isTablet()){
            lp.width = (int) (dm.widthPixels * 0.55);
        }else {
            lp.width = (int) (dm.widthPixels * 0.8);
        }
        // Setting the modified attributes back is what applies the new width to the window.
        getWindow().setAttributes(lp);
        setCancelable(false);

        mCloseView = (Button) findViewById(R.id.opera_dialog_button_negative);
        mSureView = (Button) findViewById(R.id.opera_dialog_button_positive);
        // Removing the state list animators stops the pressed-state elevation animation, so the
        // flat gradient buttons stay flat.
        mCloseView.setStateListAnimator(null);
        mSureView.setStateListAnimator(null);
        // Each button gets a two-color left-to-right gradient from the exit_color resources.
        mCloseView.setBackground(DisplayUtil.setGradientDrawable(new int[]{ContextCompat.getColor(mContext, R.color.exit_color_1), ContextCompat.getColor(mContext, R.color.exit_color_2)}, GradientDrawable.Orientation.LEFT_RIGHT, 40f, 0));
        mSureView.setBackground(DisplayUtil.setGradientDrawable(new int[]{ContextCompat.getColor(mContext, R.color.exit_color_3), ContextCompat.getColor(mContext, R.color.exit_color_4)}, GradientDrawable.Orientation.LEFT_RIGHT, 40f, 0));
        mCloseView.setElevation(0);
        TextView titleTv = findViewById(R.id.opera_dialog_title);
        titleTv.setText(mContext.getString(R.string.exit_title));
        TextView infoTv = findViewById(R.id.title);
        infoTv.setText(mContext.getString(R.string.star_title));
    }

    @Override
    public void show() {
        // super.show runs first so onCreate has set the content view before loadNativeAd looks up
        // ad_container.
        super.show();
        loadNativeAd(R.id.ad_container, "warnNative2");
    }


    public interface ClickListener {
        void onClick();
    }
}
