/*
 * Settings screen for the weather app: it shows and persists unit, date-format and
 * notification-service choices, links to policy pages, runs a rate-app flow and hosts one native
 * ad. initViews binds the row views, fills them from stored values and then calls initClick to
 * attach handlers. Each unit row sets the shared tag field before opening one attach popup, whose
 * single listener uses that tag to decide which preference key to write. Debug-only rows, shown
 * only when LogUtils.isDebug is set, fire sample notifications and open test pages. The ad's
 * pause, resume and destroy follow the activity lifecycle.
 */
package com.drarino.weather.ui.setting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.jakewharton.rxbinding.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.drarino.weather.R;
import com.drarino.weather.ads.AdsSDKInfo;
import com.drarino.weather.ads.entity.OpNativeAd;
import com.drarino.weather.ads.network.applovin.AppLovinManager;
import com.drarino.weather.databinding.ActivitySettingBinding;
import com.drarino.weather.event.NotifiEvent;
import com.drarino.weather.notifi.ForegroundService;
import com.drarino.weather.notifi.NotificationManage;
import com.drarino.weather.notifi.SimulateData;
import com.drarino.weather.statistic.EventParams;
import com.drarino.weather.statistic.DrarinoStatsReporter;
import com.drarino.weather.ui.base.BaseActivity;
import com.drarino.weather.utils.AppUtil;
import com.drarino.weather.utils.ConstUtils;
import com.drarino.weather.utils.DialogUtil;
import com.drarino.weather.utils.LiveDataBus;
import com.drarino.weather.utils.LogUtils;
import com.drarino.weather.utils.OperaNotifiShowUtil;
import com.drarino.weather.utils.StringUtils;
import com.drarino.weather.views.ItemSettingView;
import com.drarino.weather.widgets.CustomDialog;

import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Relies on BaseActivity to call getLayoutViewBinding and initViews; initViews reads mBinding
 * directly, so the binding must already be inflated by then.
 */
public class SettingActivity extends BaseActivity {
    private static final String TAG = "Setting";
    private ItemSettingView mEulaView;
    private ItemSettingView mServiceView;
    private ItemSettingView mVersion;
    private ItemSettingView mTempView;
    private ItemSettingView mDateView;
    private ItemSettingView mLanguage;
    private ItemSettingView mWindView;
    private ItemSettingView mSeeingView;
    private Switch mSwitchView;
    private ItemSettingView mRateAppView;
    private ActivitySettingBinding mBinding;

    /**
     * Records which unit row opened the current popup: 1 temperature, 2 visibility, 3 wind, 4
     * date. The popup listener switches on it, and -1 (nothing opened yet) leaves preferences
     * untouched.
     */
    private int tag = -1;
    /**
     * Keeps the most recent unit popup so onDestroy can release it; each new popup replaces the
     * reference.
     */
    private AttachPopupView mAttachPopupView;
    /**
     * Assigned again on every showRateApp call and read back inside that call's async callback to
     * launch the review flow.
     */
    private ReviewManager reviewManager;

    /**
     * The one native ad this screen owns; loadNativeAd replaces it and the lifecycle methods
     * forward to it while it is non-null.
     */
    protected OpNativeAd mNativeAd;

    @Override
    protected ViewBinding getLayoutViewBinding() {
        // Inflates lazily and at most once, so repeated calls return the same binding and its
        // views.
        if (mBinding == null) {
            mBinding = ActivitySettingBinding.inflate(getLayoutInflater());
        }
        return mBinding;
    }


    // 调试用：选择新闻国家并打开对应的新闻页

    private void debugNewsPopup() {
        // Bottom list of country codes; the position chosen also indexes the parallel IP table in
        // saveTestIp, so both lists must keep the same order and length.
        new XPopup.Builder(this).isRequestFocus(false).isDestroyOnDismiss(true)
                .asBottomList("新闻国家", new String[]{"au", "cl", "co", "DE", "ES", "FR", "GR", "IT", "JP", "MX", "PL", "PT", "TR", "UK", "us"},
                        null, 0,
                        new OnSelectListener() {
                            public void onSelect(int position, String str) {
                                // Stores the test IP before the page opens, so anything that reads
                                // "testIp" already sees the chosen country.
                                saveTestIp(position);
                                // The chosen code is upper-cased before it goes into the query, so
                                // "au", "cl", "co" and "us" are sent the same way as the others.
                                WebViewActivity.show(SettingActivity.this, "https://h5news.operapps.com/?did=6&cty=" + str.toUpperCase(), "NEWS");
                            }
                        }).show();
    }

    private void initClick() {
        // throttleFirst lets the first tap through and drops further taps for 2000 ms, so a quick
        // double tap starts the review request only once.
        RxView.clicks(mRateAppView).throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showRateApp();
                    }
                });

        // This listener is attached after initViews has called setChecked, so restoring the saved
        // state does not start or stop the service; only user toggles do.
        mSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton comButton, boolean isChecked) {
                if (isChecked) {
                    // The flag is written before the service starts or stops, so the stored value
                    // and the switch agree even if the service call fails.
                    SPUtils.getInstance().put("OPEN_SWITCH", true);
                    // The application context is used so the service intent does not hold a
                    // reference to this activity.
                    Intent intentService = new Intent(getApplicationContext(), ForegroundService.class);
                    getApplicationContext().startForegroundService(intentService);
                } else {
                    SPUtils.getInstance().put("OPEN_SWITCH", false);
                    ServiceUtils.stopService(ForegroundService.class);
                }
            }
        });

        mLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, LanguageActivity.class));
            }
        });
        mEulaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.show(SettingActivity.this, "https://weather.example/privacy.html", "PRIVACY");
            }
        });
        mServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.show(SettingActivity.this, "https://weather.example/serviceterms.html", "SERVICE");
            }
        });
        mBinding.aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.show(SettingActivity.this, "https://weather.example/intro/index.html", "ABOUT");
            }
        });

        // Each unit row sets tag and then opens its popup; the tag must be set first because the
        // popup listener reads it when an item is picked. A one-second throttle keeps a double tap
        // from opening two popups.
        RxView.clicks(mTempView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        tag = 1;
                        // The option strings must match the literals checked in showPopupView; any
                        // other entry there would be saved as the second value.
                        showPopupView(mTempView, new String[]{"F", "C"});
                        // The stats event is sent when the popup opens, before the user has picked
                        // anything.
                        DrarinoStatsReporter.getInstance().setUnitEvent(getApplicationContext(), EventParams.TYPE.UNIT_C);
                    }
                });

        RxView.clicks(mSeeingView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        tag = 2;
                        showPopupView(mSeeingView, new String[]{"km", "mile"});
                        DrarinoStatsReporter.getInstance().setUnitEvent(getApplicationContext(), EventParams.TYPE.UNIT_KM);
                    }
                });

        RxView.clicks(mWindView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        tag = 3;
                        showPopupView(mWindView, new String[]{"km/h", "mph"});
                        DrarinoStatsReporter.getInstance().setUnitEvent(getApplicationContext(), EventParams.TYPE.UNIT_KMH);
                    }
                });

        RxView.clicks(mDateView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        tag = 4;
                        showPopupView(mDateView, new String[]{"dd/mm", "mm/dd"});
                        DrarinoStatsReporter.getInstance().setUnitEvent(getApplicationContext(), EventParams.TYPE.UNIT_DAY);
                    }
                });

    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    /**
     * Every debug entry, including the language row, is made visible only inside this check, so
     * release builds do not show these rows from this code.
     */
    private void initDebugViews(Context context) {
        if (LogUtils.isDebug) {
            mLanguage.setVisibility(View.VISIBLE);

            // 在debug版本显示监测debug入口
            View applovin = mBinding.applovinDebuger;
            applovin.setVisibility(View.VISIBLE);
            applovin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context passed in is captured by the click listener and used when the
                    // debug screen opens.
                    AppLovinManager.getInstance().showDebuger(context);
                }
            });

            // 在debug版本显示展示通知栏debug入口
            View notifitDebuger = mBinding.notifitDebuger;
            notifitDebuger.setVisibility(View.VISIBLE);
            notifitDebuger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    debugTestPopup();
                }
            });
            View notifitDebuger_bg = mBinding.notifitBgDebuger;
            notifitDebuger_bg.setVisibility(View.VISIBLE);
            notifitDebuger_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    debugTestBgPopup();
                }
            });
            View gameDebuger_1 = mBinding.gameDebuger1;
            gameDebuger_1.setVisibility(View.VISIBLE);
            gameDebuger_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a bundled local HTML game; the second argument is the tag
                    // WebViewActivity receives with the page.
                    WebViewActivity.show(SettingActivity.this, "file:///android_asset/destroyvirus-h5/index.html", "GAME_PORTRAIT");
                }
            });
            View gameDebuger_2 = mBinding.gameDebuger2;
            gameDebuger_2.setVisibility(View.VISIBLE);
            gameDebuger_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.show(SettingActivity.this, "file:///android_asset/AnimalGame/index.html", "GAME_LANDSCAPE");
                }
            });

            View newsDebuger = mBinding.news;
            newsDebuger.setVisibility(View.VISIBLE);
            newsDebuger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    debugNewsPopup();
                }
            });
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Toolbar and status bar are set up first; the light status-bar mode gives dark status-bar
        // icons on the black toolbar color set just above.
        setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.setting));
        setToolBarColor(R.color.black);

        BarUtils.setStatusBarLightMode(this, true);

        // Row fields are taken from the binding before anything below uses them; initClick
        // dereferences them, so it must run after this block.
        mEulaView = mBinding.eula;
        mServiceView = mBinding.service;
        mVersion = mBinding.version;
        mLanguage = mBinding.language;
        mTempView = mBinding.temp;
        mDateView = mBinding.date;
        mWindView = mBinding.wind;
        mSeeingView = mBinding.seeing;
        mSwitchView = mBinding.switchSetting;
        mRateAppView = mBinding.rateApp;

        // Each unit row shows the value StringUtils reads back, which is what showPopupView last
        // stored under its key.
        mTempView.setItemInfo(StringUtils.getSpTemp());
        mSeeingView.setItemInfo(StringUtils.getSpVis());
        mWindView.setItemInfo(StringUtils.getSpWind());
        mDateView.setItemInfo(StringUtils.getSpDate());

        // languages and identification are parallel arrays: the index of a locale code in
        // identification picks its display name in languages.
        String[] languagesId = getResources().getStringArray(R.array.languages);
        String[] identificationId = getResources().getStringArray(R.array.identification);

        LogUtils.d(TAG, "方法：initView: " + LanguageUtils.getAppContextLanguage() + "\t" + LanguageUtils.getContextLanguage(getApplicationContext()));
        String language = LanguageUtils.getContextLanguage(getApplicationContext()).toString();
        int position;
        // settleString reduces the full locale string to the form listed in identification;
        // Chinese is looked up separately with the full locale string, so regional variants such
        // as zh_CN and zh_TW map to different entries.
        String str = StringUtils.settleString(language);
        if (str.contains("zh")) {//语言中包含zh时单独处理，主要特指zh_CN和zh_TW
            position = StringUtils.getIdentificationPosition(identificationId, LanguageUtils.getContextLanguage(getApplicationContext()).toString());
        } else {
            position = Arrays.asList(identificationId).indexOf(str);
        }
        LogUtils.d(TAG, "方法：initView: position =" + position);
        // A locale not found in identification gives -1; the row then shows the display name at
        // the index of "en".
        if (position >= 0) {
            mLanguage.setItemInfo(languagesId[position]);
        } else {
            mLanguage.setItemInfo(languagesId[Arrays.asList(identificationId).indexOf("en")]);
        }
        // The version text is formatted from a resource string with the current version inserted,
        // then tinted with its own color.
        mVersion.setItemInfo(getString(R.string.settings_current_version, AppUtil.getVersion(this)));
        mVersion.setItemInfoColor(R.color.setting_version);

        // The notification switch defaults to on when "OPEN_SWITCH" has never been written.
        mSwitchView.setChecked(SPUtils.getInstance().getBoolean("OPEN_SWITCH", true));

        initClick();

        // 添加native广告展示
        loadNativeAd(R.id.ad_container, "settingNative");

        initDebugViews(this);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Any earlier ad is destroyed before a new one is made. If the code has no placement ID, the
     * method returns without creating or loading an ad.
     */
    protected void loadNativeAd(final int containerId, String adCode) {
        final FrameLayout container = (FrameLayout) findViewById(containerId);
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }

        String id = AdsSDKInfo.getPlacementID(adCode);
        if (TextUtils.isEmpty(id)) {
            return;
        }
        mNativeAd = new OpNativeAd(this, id);
        // The ad is drawn into the container only after the load callback fires, so it never shows
        // an unloaded ad; loadAd is called after the listener is set so that callback is not
        // missed.
        mNativeAd.setListener(new OpNativeAd.NativeAdListener() {
            @Override
            public void adLoad() {
                mNativeAd.showAd(SettingActivity.this, container);
            }
        });
        mNativeAd.loadAd();

    }

    /**
     * Shown when the in-app review request fails. Only the positive button opens the store page;
     * the dialog is dismissed whichever button is pressed.
     */
    private void showRateAppFallbackDialog() {
        DialogUtil.showDeleteDialog(SettingActivity.this,
                getString(R.string.evaluate_tip), (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        OpenPlayStoreReview();
                    }
                    dialog.dismiss();
                });
    }

    private void saveTestIp(int position) {
        // Position i here matches entry i of the country list in debugNewsPopup, for example
        // position 0 with "au" and 14 with "us"; an index outside the 15 entries would throw.
        String[] ips = new String[]{
                "14.192.56.0",      // au
                "5.35.216.0",       // cl
                "5.133.202.95",     // co
                "2.16.47.255",       // DE
                "2.18.211.2",       // ES
                "2.16.125.255",      // FR
                "2.87.255.255",      // GR
                "2.32.0.0",      // IT
                "27.126.160.0",      // JP
                "8.14.255.255",        //MX
                "2.16.172.0",        //PL
                "2.16.65.0",         //PT
                "5.2.87.255",         // TR
                "2.16.59.255",        // UK
                "2.19.143.255"      // us
        };

        String IP = ips[position];
        SPUtils.getInstance().put("testIp", IP);
    }

    private void showPopupView(View atView, String[] list) {
        // The attach list is anchored to the tapped row and shifted 80 px horizontally. Touches
        // pass through the popup's background, and no dimming shadow is drawn.
        mAttachPopupView = (AttachPopupView) new XPopup.Builder(this)
                .hasShadowBg(false)
                .isClickThrough(true)
                .offsetX(80)
                .atView(atView)
                .asAttachList(list, new int[]{},
                        new OnSelectListener() {
                            public void onSelect(int position, String content) {
                                // For each tag, only one literal is compared; anything else is
                                // stored as the alternative. For example, with tag 2 the value
                                // "km" is not equal to "mile", so "km" is saved under
                                // "change_seeing".
                                switch (tag) {
                                    case 1:
                                        if (content.equals("F")) {
                                            SPUtils.getInstance().put("change_temp", "F");
                                        } else {
                                            SPUtils.getInstance().put("change_temp", "C");
                                        }
                                        // The row shows the picked text as it is, which matches
                                        // what was stored because both options are the same
                                        // literals.
                                        mTempView.setItemInfo(content);
                                        break;
                                    case 2:
                                        if (content.equals("mile")) {
                                            SPUtils.getInstance().put("change_seeing", "mile");
                                        } else {
                                            SPUtils.getInstance().put("change_seeing", "km");
                                        }
                                        mSeeingView.setItemInfo(content);
                                        break;
                                    case 3:
                                        if (content.equals("mph")) {
                                            SPUtils.getInstance().put("change_wind", "mph");
                                        } else {
                                            SPUtils.getInstance().put("change_wind", "km/h");
                                        }
                                        mWindView.setItemInfo(content);
                                        break;
                                    case 4:
                                        if (content.equals("dd/mm")) {
                                            SPUtils.getInstance().put("change_date", "dd/mm");
                                        } else {
                                            SPUtils.getInstance().put("change_date", "mm/dd");
                                        }
                                        mDateView.setItemInfo(content);
                                        break;
                                    default:
                                        break;
                                }
                                // Both bus events are posted after every pick, even when tag
                                // matched no case, so listeners refresh unit display and
                                // notification content.
                                LiveDataBus.get().with(ConstUtils.APP_SETTING_UNIT).setValue("unit");
                                LiveDataBus.get().with(ConstUtils.KEY_EVENT).setValue(new NotifiEvent(null, 1));
                            }
                        }, 0, 0);
        mAttachPopupView.show();
    }

    public void OpenPlayStoreReview() {
        // The market: URI is tried first; if no installed app handles it, startActivity throws
        // ActivityNotFoundException and the web page of the same listing opens instead.
        String appPackageName = AppUtils.getAppPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    protected void onDestroy() {
        // The popup and the ad are released before super.onDestroy runs.
        if (mAttachPopupView != null) {
            mAttachPopupView.onDestroy();
        }
        if (mNativeAd != null) {
            try {
                mNativeAd.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mNativeAd = null;
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ad is paused and resumed only while one exists; it is null before loading and after
        // onDestroy.
        if (mNativeAd != null) {
            mNativeAd.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNativeAd != null) {
            mNativeAd.onResume();
        }
    }


    // 跳转进入Bottom puplist 后台开发阶段展示各条通知栏
    public void debugTestBgPopup() {
        // Each label is mapped to a code passed to SimulateData, which supplies the sample
        // forecast data for the notification.
        new XPopup.Builder(this).isRequestFocus(false).isDestroyOnDismiss(true)
                .asBottomList("弹窗展示", new String[]{"多云", "扬沙", "雾", "霾白天", "霾夜晚", "白天阴", "夜晚阴", "下雨白天", "下雨晚上", "沙尘暴", "下雪白天", "下雪晚上", "晴白天", "晴晚上"},
                        null, 0,
                        new OnSelectListener() {
                            public void onSelect(int position, String str) {
                                // This starting value is used when the selected label matches no
                                // case; it equals the code given for the last entry.
                                String gifCode = "150";
                                switch (str) {
                                    case "多云":
                                        gifCode = "101";
                                        break;
                                    case "扬沙":
                                        gifCode = "504";
                                        break;
                                    case "雾":
                                        gifCode = "509";
                                        break;
                                    case "霾白天":
                                        gifCode = "502";
                                        break;
                                    case "霾夜晚":
                                        gifCode = "513";
                                        break;
                                    case "白天阴":
                                        gifCode = "104";
                                        break;
                                    case "夜晚阴":
                                        gifCode = "152";
                                        break;
                                    case "下雨白天":
                                        gifCode = "313";
                                        break;
                                    case "下雨晚上":
                                        gifCode = "316";
                                        break;
                                    case "沙尘暴":
                                        gifCode = "508";
                                        break;
                                    case "下雪白天":
                                        gifCode = "406";
                                        break;
                                    case "下雪晚上":
                                        gifCode = "409";
                                        break;
                                    case "晴白天":
                                        gifCode = "1";
                                        break;
                                    case "晴晚上":
                                        gifCode = "150";
                                        break;
                                    default:
                                        break;
                                }
                                // The notification is built from that simulated data, so the
                                // result can be checked without live weather data.
                                NotificationManage.getInstance().initForecastNotifi(SettingActivity.this, SimulateData.getSimulateData(gifCode));
                            }
                        }).show();
    }

    // 跳转进入Bottom Popview 阶段展示各条通知栏
    public void debugTestPopup() {
        // The labels below serve as both list entries and match keys: onSelect compares the
        // selected text against these same variables.
        String Warn = "预警通知";
        String tomorForecast = "明日预报通知";
        String UltraL = "今日极端天气";
        String UltraH = "明日极端天气";
        String tempDiff = "温差提醒";
        String clothIndex = "穿衣指数";//3
        String sportIndex = "运动指数";//1
        String uvIndex = "紫外线指数";//5
        String OperaGuide = "opera引流";
        String horoToday = "今日星座";
        String horoTomor = "明日星座";
        String news = "新闻";

        String gameName1 = getString(R.string.game_name_1);
        String gameName2 = getString(R.string.game_name_2);

        // The two game names come from string resources, so they are compared as they appear in
        // the current locale.
        new XPopup.Builder(this).isRequestFocus(false).isDestroyOnDismiss(true)
                .asBottomList("弹窗展示", new String[]{Warn, tomorForecast, UltraL, UltraH, tempDiff, clothIndex, sportIndex, uvIndex,
                                OperaGuide, horoToday, horoTomor, news, gameName1, gameName2}, null, 0,
                        new OnSelectListener() {
                            public void onSelect(int position, String str) {
                                // Matching uses an equals chain, not the position. The final else
                                // handles the UV-index entry and any label not matched above.
                                if (str.equals(Warn)) {
                                    NotificationManage.getInstance().initWarnNotifi(SettingActivity.this, SimulateData.getSimulateData().warnings.get(0));
                                } else if (str.equals(tomorForecast)) {
                                    NotificationManage.getInstance().initForecastNotifi(SettingActivity.this, SimulateData.getSimulateData());
                                } else if (str.equals(clothIndex)) {
                                    NotificationManage.getInstance().initClothIndexNotifi(SettingActivity.this, SimulateData.getSimulateData(), "3");
                                } else if (str.equals(sportIndex)) {
                                    NotificationManage.getInstance().initSportIndexNotifi(SettingActivity.this, SimulateData.getSimulateData(), "1");
                                } else if (str.equals(UltraL)) {
                                    NotificationManage.getInstance().initTodayUltraNotifi(SettingActivity.this, SimulateData.getSimulateData());
                                } else if (str.equals(UltraH)) {
                                    NotificationManage.getInstance().initTomorrowUltraNotifi(SettingActivity.this, SimulateData.getSimulateData());
                                } else if (str.equals(tempDiff)) {
                                    NotificationManage.getInstance().initTomorrowClothingNotifi(SettingActivity.this, SimulateData.getSimulateData());
                                } else if (str.equals(horoToday)) {
                                    NotificationManage.getInstance().initTodayHoroscopeNotifi(SettingActivity.this, -1);
                                } else if (str.equals(horoTomor)) {
                                    NotificationManage.getInstance().initTomorrowHoroscopeNotifi(SettingActivity.this, 1);
                                } else if (str.equals(gameName1)) {
                                    String[] gameIcon = SettingActivity.this.getResources().getStringArray(R.array.retract_notifi_game1);
                                    String[] gameNotifi = SettingActivity.this.getResources().getStringArray(R.array.notifi_game1);
                                    // The random index covers the whole icon array only when both
                                    // arrays are non-empty and of equal length; otherwise it is
                                    // always 0. For example, 4 icons and 4 images give an index
                                    // from 0 to 3, while 4 and 3 give 0.
                                    int maxRandom = 1;
                                    if (gameIcon.length > 0 && gameIcon.length == gameNotifi.length)
                                        maxRandom = gameIcon.length;
                                    int index = new Random().nextInt(maxRandom);
                                    // getIdentifier turns the picked names into mipmap resource
                                    // IDs from this package; a name with no matching resource
                                    // gives 0.
                                    NotificationManage.getInstance().initGameNotifi(SettingActivity.this, "file:///android_asset/destroyvirus-h5/index.html", "GAME_PORTRAIT",
                                            "game_earth", getResources().getIdentifier(gameIcon[index], "mipmap", getPackageName()), getResources().getIdentifier(gameNotifi[index], "mipmap", getPackageName()));
                                } else if (str.equals(gameName2)) {
                                    String[] gameIcon = SettingActivity.this.getResources().getStringArray(R.array.retract_notifi_game2);
                                    String[] gameNotifi = SettingActivity.this.getResources().getStringArray(R.array.notifi_game2);
                                    int maxRandom = 1;
                                    if (gameIcon.length > 0 && gameIcon.length == gameNotifi.length)
                                        maxRandom = gameIcon.length;
                                    int index = new Random().nextInt(maxRandom);
                                    NotificationManage.getInstance().initGameNotifi(SettingActivity.this, "file:///android_asset/AnimalGame/index.html", "GAME_LANDSCAPE",
                                            "game_forest", getResources().getIdentifier(gameIcon[index], "mipmap", getPackageName()), getResources().getIdentifier(gameNotifi[index], "mipmap", getPackageName()));
                                } else if (str.equals(OperaGuide)) {
                                    // If the next content has no type, the display record is reset
                                    // with an empty name and the lookup is tried once more. If it
                                    // is still empty, the handler returns without showing
                                    // anything.
                                    OperaNotifiShowUtil.NotifiContent content = OperaNotifiShowUtil.getNextNotifiContent();
                                    if (TextUtils.isEmpty(content.type)) {
                                        OperaNotifiShowUtil.updateOperaDisplay("");
                                        content = OperaNotifiShowUtil.getNextNotifiContent();
                                    }
                                    if (!TextUtils.isEmpty(content.type))
                                        NotificationManage.getInstance().initIntoOperaNotifi(SettingActivity.this, content);
                                    else return;
                                    // Records the name just shown, which can change the content
                                    // returned by the next getNextNotifiContent call.
                                    OperaNotifiShowUtil.updateOperaDisplay(content.name);
                                } else if (str.equals(news)) {
                                    // The stored country code is appended to the news URL as it
                                    // is, with no change of case.
                                    String newsUrl = "https://h5news.operapps.com/?did=6&cty=" + SPUtils.getInstance().getString("country_code");
                                    NotificationManage.getInstance().initNewsNotifi(SettingActivity.this, newsUrl, "NEWS", "news");
                                } else {
                                    NotificationManage.getInstance().initUltravioletIndexNotifi(SettingActivity.this, SimulateData.getSimulateData(), "5");
                                }
                            }
                        }).show();
    }

    public void showRateApp() {
        // The review info is requested asynchronously. The thank-you dialog is shown when the
        // launched flow completes, without checking that flow's result. If the request fails, the
        // fallback dialog is shown instead.
        reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                // Launching needs the ReviewInfo from the completed request, so this call is made
                // only inside the success branch.
                Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    new CustomDialog(this, getString(R.string.thanks_rate)).show();
                });
            } else {
                showRateAppFallbackDialog();
            }
        });
    }

}
