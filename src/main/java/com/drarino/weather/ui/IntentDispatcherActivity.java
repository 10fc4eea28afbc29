/*
 * Pass-through activity for taps on news notifications: every incoming intent, whether it created
 * the activity or arrived through onNewIntent, goes to handleIntent, which reports the click,
 * opens the URL from the extras and finishes. When the package named in the extras is installed,
 * the URL goes to that app; otherwise any browsable handler may open it. A different statistic is
 * recorded for each of these two cases.
 */
package com.drarino.weather.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.AppUtils;
import com.drarino.weather.databinding.ActivityIntentDispatcherBinding;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.ui.base.BaseActivity;
import com.drarino.weather.utils.LogUtils;
import com.drarino.weather.utils.OperaNotifiShowUtil;
import com.safedk.android.utils.Logger;

public class IntentDispatcherActivity extends BaseActivity {
    private final static String TAG = "IntentDispatcherActivity";

    private ActivityIntentDispatcherBinding binding;

    /**
     * Inflates the binding once and returns the same instance on later calls.
     */
    @Override
    protected ViewBinding getLayoutViewBinding() {
        if (binding == null) {
            binding = ActivityIntentDispatcherBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG, "onCreate,intent:" + getIntent());
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles intents delivered to an instance that is already running, so a further
        // notification tap is dispatched too.
        LogUtils.d(TAG, "onNewIntent,intent:" + intent);
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy");
    }

    /**
     * 对通知栏中的新闻消息，进行点击判断，并跳转到指定包名的应用或其他浏览器。
     */
    private void handleIntent(Intent intent) {
        DrarinoStatsReporter.clickMessage(this);

        Bundle bundle = intent.getExtras();
        String packageName = bundle.getString("pkg");
        String url = bundle.getString("data");
        String notifyType = bundle.getString("notify_type");

        LogUtils.d(TAG, "handleIntent, pkg:" + packageName + ", data:" + url + ", notifyType:" + notifyType);

        // Both the target package and the URL are required; if either is missing nothing is
        // launched and the activity just finishes.
        if(!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(url)){
            //跳转到指定包名的条件在下面，未安装时交给其他浏览器
            Intent outIntent = new Intent();
            outIntent.setAction(Intent.ACTION_VIEW);
            outIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            outIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            Object appInfo = AppUtils.getAppInfo(packageName);
            // Setting the package pins the ACTION_VIEW intent to the installed app; leaving it
            // unset lets the system pick any browsable activity that handles the URL.
            if (appInfo != null) {//本地判断是否安装了目标APP
                outIntent.setPackage(packageName);
                DrarinoStatsReporter.OperaTypeViewEvent(IntentDispatcherActivity.this, notifyType);
                OperaNotifiShowUtil.setOperaIsClick(true);
            } else {
                DrarinoStatsReporter.startOtherBrowserByMsg(this);
            }
            outIntent.setData(Uri.parse(url));
            // A missing handler is only logged, so finish below still runs.
            try {
                startActivityLogged(IntentDispatcherActivity.this, outIntent);
            } catch (ActivityNotFoundException e) {
                LogUtils.d(TAG, "handleIntent, no activity found for data:" + url);
            }
        }
        finish();
    }

    // Logs the call through SafeDK before starting the activity
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored after the log line, so nothing is started.
        if (intent == null) return;
        context.startActivity(intent);
    }
}
