/*
 * Gates app start on a consent dialog, then a location permission request, then advert and remote
 * config setup, and finally an optional splash advert, after which it returns a result to its
 * caller and finishes. onCreate shows the dialog while WeatherApplication.hadShowTips is false;
 * agreeing persists the flag and joins the permission path, while refusing finishes with an
 * exitApp extra. Both permission outcomes lead to initData, which sets up AdvertManager and
 * AppRemoteConfig and then calls loadData. loadData either races a splash ad against a five-second
 * Timer or ends at once; the ad callbacks, the timer and the no-ad branch all end in
 * onSplashFinished.
 */
package com.selrelia.android.weather.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.drarino.weather.ui.setting.WebViewActivity;
import com.selrelia.android.common.bean.SetBean;
import com.selrelia.android.common.provider.DbManager;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.weather.R;
import com.selrelia.android.weather.WeatherApplication;
import com.selrelia.android.weather.advert.AdvertManager;
import com.selrelia.android.weather.advert.CommonAdvertUtils;
import com.selrelia.android.weather.analytics.DataAnalyticsUtils;
import com.selrelia.android.weather.config.AppRemoteConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Tags the permission request so onRequestPermissionsResult can pick out its answer; any other
     * request code goes to super.
     */
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    private Context mContext;
    private FragmentManager mFragmentManager;
    private FrameLayout mAdvertContainerLayout;

    /**
     * Holds the single fallback task scheduled by loadData; it is cancelled when the ad closes or
     * is clicked, and in onDestroy.
     */
    private Timer mTimer = new Timer();
    /**
     * 5 * 1000 = 5000 ms, the longest the splash ad may take before the timer ends the splash.
     */
    private static long WAIT_OUT_TIME = 5 * 1000;
    /**
     * Read once in onCreate; loadData offers a splash ad only when this is true.
     */
    private boolean isScreenPort = true;

    /**
     * Assigned at the end of onCreate and read by the ad onLoad callback to check that the
     * activity is still alive before showing the ad.
     */
    WeakReference<SplashActivity> mWeakReference;

    /**
     * Kept so a second createRuwangTipNew call can dismiss the earlier dialog, and so both button
     * handlers can close it.
     */
    AlertDialog mRuWangDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mAdvertContainerLayout = findViewById(R.id.flt_advert_container);
        mContext = this;
        isScreenPort = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        DataAnalyticsUtils.onEvent(getApplicationContext(), "open_weather_splash");

        // hadShowTips is set to true by the agree button, so the dialog is skipped once consent
        // has been given in this process.
        if (WeatherApplication.hadShowTips) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //版本>=23 才检测权限
                //版本<23 不检测权限
                checkMultiPermission();
            } else {
                // Below API 23 runtime permissions do not exist, so setup starts directly.
                initData();
            }
        } else {
            createRuwangTipNew(this);
        }
        mWeakReference = new WeakReference<SplashActivity>(this);
    }

    /**
     * Builds a bottom-anchored consent dialog that cannot be dismissed by back or an outside tap,
     * so only its two buttons close it. The inflated layout replaces the window content after
     * show(), and its minimum width is set to the screen width so it spans the display.
     */
    private void createRuwangTipNew(Context context) {
        try {
            //先隐藏弹框
            if (mRuWangDialog != null) {
                mRuWangDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            mRuWangDialog = new AlertDialog.Builder(context).create();
            mRuWangDialog.setCancelable(false);
            mRuWangDialog.show();
            LinearLayout layout = (LinearLayout) LayoutInflater.
                    from(context).
                    inflate(R.layout.weather_ruwang_layout, null);
            layout.setMinimumWidth(width);
            mRuWangDialog.getWindow().setContentView(layout);
            mRuWangDialog.getWindow().setGravity(Gravity.BOTTOM);
            // Own try block, so a failure while building the policy link text still leaves both
            // buttons wired.
            try {
                TextView mInstruce = layout.findViewById(R.id.user_protocol);
                setTips(mContext, mInstruce);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mRuWangDialog.setCanceledOnTouchOutside(false);
            Button yes = layout.findViewById(R.id.layout_ok);
            Button cancel = layout.findViewById(R.id.layout_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (mRuWangDialog != null) {
                            mRuWangDialog.dismiss();
                        }
                        //反馈信息
                        DataAnalyticsUtils.onEvent(getApplicationContext(), "privacy_refuse");
                        // This result differs from the one in onSplashFinished by the extra
                        // exitApp flag and by having no "from" extra.
                        Intent intent = new Intent();
                        intent.putExtra("splash_finished", true);
                        // exit app
                        intent.putExtra("exitApp", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        //全局标识
                        WeatherApplication.hadShowTips = true;
                        setHadShowTips(mContext);
                        DataAnalyticsUtils.onEvent(getApplicationContext(), "privacy_agree");
                        if (mRuWangDialog != null) {
                            mRuWangDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Outside the try block, so the permission path still runs if dismissing the
                    // dialog or logging fails.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //版本>=23 才检测权限
                        //版本<23 不检测权限
                        checkMultiPermission();
                    } else {
                        initData();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Splash Tips dialog
        DataAnalyticsUtils.onEvent(getApplicationContext(), "privacy_dialog_show");
    }

    /**
     * Writes two setting rows with one reused SetBean: first type hasShowTips with value 1, then
     * the same object changed to type app_intial with value 1 and a note.
     */
    private void setHadShowTips(Context context) {
        SetBean setBean = new SetBean();
        setBean.setType("hasShowTips");
        setBean.setValue("1");
        DbManager.getInstance(context).createSetting(setBean);

        // 首次启动
        setBean.setType("app_intial");
        setBean.setValue("1");
        setBean.setNote("App has initial");
        DbManager.getInstance(getApplicationContext()).createSetting(setBean);
    }

    /**
     * Sets the text to right_tips, a space, the policy string as a clickable underlined link, then
     * right_tips_mark; the span covers the whole policy string, from 0 to its length, and nothing
     * else.
     */
    private void setTips(Context context, TextView textView) {
        try {
            SpannableString spannableString = new SpannableString(context.getResources().getString(R.string.right_tips_private_policy));
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Builds a tag such as "en_us" from language "en" and country "US",
                    // lowercased.
                    String language = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry().toLowerCase();
                    String url = "http://privacy.example/overSeas/privacy_pad.html" + "?language=" + language;
                    Intent intent = new Intent();
                    intent.setClass(context, WebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", getString(R.string.right_tips_private_policy));
                    intent.putExtra("key", WebViewActivity.KEY_PRIVACY);
                    // SINGLE_TOP reuses the page activity if it is already on top, so repeated
                    // taps do not stack copies.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.smsmms_link_text_color));  //设置文字颜色
                    ds.setUnderlineText(true);      //设置下划线
                }
            }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(context.getResources().getString(R.string.right_tips));
            textView.append(" ");
            textView.append(spannableString);
            textView.append(context.getResources().getString(R.string.right_tips_mark));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:
                try {
                    // Seeded as granted before the real results overwrite it; if the result arrays
                    // are empty, as when the request is interrupted, fine location counts as
                    // granted and permission_agree is logged.
                    Map<String, Integer> perms = new HashMap<>();
                    perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }

                    // ACCESS_FINE_LOCATION
                    if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        DataAnalyticsUtils.onEvent(getApplicationContext(), "permission_agree");
                    } else {
                        DataAnalyticsUtils.onEvent(getApplicationContext(), "permission_refuse");
                    }

                    // Runs whether or not the permission was granted, so a refusal only changes
                    // the logged event.
                    initData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * 检测权限
     */
    @TargetApi(23)
    private void checkMultiPermission() {
        // Collects each ungranted permission into the request list; background location is added
        // only when the API level is exactly 29 (Q). errorPerms gets a "GPS" label for every
        // permission where addPermission returned false. Both request branches ask for the same
        // permissions; only the branch without labels logs permission_request.
        List<String> errorPerms = new ArrayList<>();
        printLog(TAG, "checkMultiPermission");
        try {
            List<String> permission = new ArrayList<>();
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                if (!addPermission(permission, Manifest.permission.ACCESS_BACKGROUND_LOCATION))
                    errorPerms.add("GPS");
            }
            if (!addPermission(permission, Manifest.permission.ACCESS_FINE_LOCATION))
                errorPerms.add("GPS");

            // With nothing missing no request is made and setup starts now; otherwise initData
            // waits for onRequestPermissionsResult.
            if (permission.size() > 0) {
                if (errorPerms.size() > 0) {
                    String rationalMsg = "You need to grant access to " + errorPerms.get(0);

                    for (int i = 1; i < errorPerms.size(); i++) {
                        rationalMsg = rationalMsg + ", " + errorPerms.get(i);
                    }
                    ActivityCompat.requestPermissions(this, permission.toArray(new String[permission.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                } else {
                    ActivityCompat.requestPermissions(this, permission.toArray(new String[permission.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                    DataAnalyticsUtils.onEvent(getApplicationContext(), "permission_request");
                }
            } else {
                // 执行后续操作
                initData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the advert module, first with the application context and then with this activity,
     * initialises and configures remote config, loads advert data and starts the config fetch,
     * then calls loadData last. All steps share one try block, so an exception skips every later
     * step, loadData included.
     */
    private void initData() {
        try {
            // 初始化广告模块
            AdvertManager.getInstance().initAdvert(getApplicationContext());
            // 初始化activity
            AdvertManager.getInstance().initAdvertByActivity(this);
            // 初始化远程配置
            AppRemoteConfig.getInstance().init(getApplicationContext());
            // Init config
            AppRemoteConfig.getInstance().initConfig();
            // 初始化后台广告
            AdvertManager.getInstance().initAdvertData();
            // 获取远程配置
            AppRemoteConfig.getInstance().fetchConfig();

            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测添加需要请求的授权权限
     *
     * @param perms      未授权的权限会被加入此列表
     * @param permission 要检测的权限
     * @return false：未授权且不需要展示权限说明，否则为true
     */
    @TargetApi(23)
    private boolean addPermission(List<String> perms, String permission) {
        // Adds the permission to perms when it is not granted. Returns false only when it is not
        // granted and no rationale is to be shown, which on Android also holds before the first
        // request. Returns true when granted or when the check throws.
        try {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                perms.add(permission);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    // 加载开屏广告
    public void loadData() {

        // A splash ad is tried only when the manager allows it and the screen is portrait;
        // otherwise the splash ends at once.
        if (AdvertManager.getInstance().canShowSplash() && isScreenPort) {

            // Marked open while the ad is pending; the timeout task sets it back to false.
            AdvertManager.getInstance().setSplashOpen(true);
            // Captured before loading so onLoad can report how long loading took.
            long loadStartTime = System.currentTimeMillis();
            AdvertManager.getInstance().loadSplashAd(mAdvertContainerLayout, new CommonAdvertUtils.OnAdCloseListener() {
                @Override
                public void onClose(int type, Object param) {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    onSplashFinished();
                }

                @Override
                public void onLoad(int type, Object param) {
                    long loadEndTime = System.currentTimeMillis();
                    // Integer division reports whole seconds: a load of 2750 ms is logged as "2".
                    long costTime = loadEndTime - loadStartTime;
                    // The weak reference lets the ad be shown only if this activity has not been
                    // destroyed meanwhile.
                    SplashActivity SplashActivity = mWeakReference.get();
                    if (SplashActivity != null && !SplashActivity.isDestroyed()) {
                        AdvertManager.getInstance().showSplashAd();
                    }

                    try {
                        Map<String, String> map = new HashMap<>();
                        map.put("name", "" + costTime / 1000);
                        DataAnalyticsUtils.onEvent(getApplicationContext(), "splash_cost_time", map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClick() {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    onSplashFinished();
                }
            });

            // wait any time a moment.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // skip Splash Advert
                    AdvertManager.getInstance().setSplashOpen(false);
                    // Skip to main
                    onSplashFinished();
                    LogUtils.d(TAG, "Splash wait timeout");
                }
            }, WAIT_OUT_TIME);
        } else {
            // Go to Main UI
            onSplashFinished();
        }

    }

    /**
     * Common exit for the ad callbacks, the timeout and the no-ad case: releases the splash ad,
     * returns RESULT_OK with splash_finished and from=splash, and finishes.
     */
    public void onSplashFinished() {
        Log.d(TAG, "onSplashFinished");

        AdvertManager.getInstance().destorySplashAd();

        Intent intent = new Intent();
        intent.putExtra("splash_finished", true);
        intent.putExtra("from", "splash");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending timeout task from running after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Writes the message twice: as a debug line under a fixed tag with the given tag prepended,
     * and through LogUtils.wtf under the given tag; exceptions from either are caught.
     */
    public static void printLog(String tag, String msg) {
        try {
            LogUtils.d("zyw", tag + " " + msg);
            LogUtils.wtf(tag, msg);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
