/*
 * Reads the extras of an Intent that opened the app, records how the app was entered, and
 * remembers which secondary page, city or web content the launch asked for. One shared instance
 * keeps that state in its fields between calls, so values read from one intent stay until a later
 * intent overwrites them. goMainActivity parses an intent and then sends the enter report on a
 * background task. goNextIfNeed parses an intent and then opens the pages whose flags the parse
 * set, clearing each flag afterwards.
 */
package com.selrelia.android.weather.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selrelia.android.common.operation.WeatherAppEnterRequest;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.utils.taskscheduler.TaskScheduler;
import com.selrelia.android.weather.utils.WeatherUtils;

public class GoNext {

    private int slotID;


    /**
     * Shared by the warning launch and the plain web view launch, so whichever of those actions
     * came last sets them.
     */
    private String weburl;
    private String webTitle;
    private String webContent;
    private String mEventUrl,mDotType,mDotId;

    private String pushId;
    private String remindCityId;
    String reminderContent;

    private String hiddenSlotId;

    /**
     * 判断前面是否需要跳转 是否需要打开二级页面用
     *
     */
    boolean needLaucnherEventDetials = false;
    boolean needLaucnherWarning = false;
    boolean needLaucnherWebView = false;
    boolean needLauncherReminderDialog = false;

    boolean needLaucnherPMDetials = false;
    String needLaucnherPMCity = "";

    /**
     * Created eagerly when the class loads, so getIns needs no locking.
     */
    private static GoNext goNext = new GoNext();
    private String adServerDate;

    public static GoNext getIns(){
        return goNext;
    }

    private boolean isFromNotifiction = false;
    /*************************************打开桌面城市相关*****************************************/
    private int selectIndex = -1;
    private String selectCityName = "";  // 打开桌面默认城市的名称
    private String selectCityCodeDeeplink = ""; //DEEPLINK 传入城市代码
    /*************************************打开桌面城市相关*****************************************/

    /**
     * 判断桌面跳转的type
     * @param intent
     */
    public void getEnterType(Intent intent) {
        if (intent == null){
            return;
        }

        // The entry type starts as icon and each later match overrides it. Because the
        // notification check runs after the from check, a notification launch reports notification
        // even when from is widget.
        WeatherAppEnterRequest.setAppEnterType("icon");
        if (intent != null) {
            // An exception from any extra read is caught at the end, so fields read after the
            // failing line keep their earlier values.
            try {
                String from = intent.getStringExtra("from");
                if (StringUtils.stringIsEqual(from, "widget")) {
                    WeatherAppEnterRequest.setAppEnterType("widget");
                } else if (StringUtils.stringIsEqual(from, "reminder")) {
                    WeatherAppEnterRequest.setAppEnterType("reminder");
                } else if (StringUtils.stringIsEqual(from, "clock")) {
                    WeatherAppEnterRequest.setAppEnterType("clock");
                }

                isFromNotifiction  = intent.getBooleanExtra("isFromNotifiction",false);

                if(isFromNotifiction){
                    WeatherAppEnterRequest.setAppEnterType("notification");
                }

                int index = intent.getIntExtra("index",-1);
                // This is overwritten on every parse and becomes null when the extra is absent.
                selectCityName = intent.getStringExtra("city_name");
                // selectIndex only changes for an index of 0 or more, so a missing index keeps the
                // value from an earlier intent, starting at -1.
                if(index>=0){
                    selectIndex = index;
                }
                //DEEPLINK 来源，传入城市代码
                try {
                    selectCityCodeDeeplink =  intent.getStringExtra("deeplinkCity");
                }catch (Exception e){
                    e.printStackTrace();
                }

                remindCityId = intent.getStringExtra("cityId");

                String lauchAction = intent.getStringExtra("action");
                // The action is compared against names built by WeatherUtils.getTargetAction. At
                // most one branch matches, and its flag stays set until a caller clears it.
                if(!TextUtils.isEmpty(lauchAction)){
                    if(lauchAction.equals(WeatherUtils.getTargetAction(".action.WeatherEventWeb"))){
                        needLaucnherEventDetials = true;
                        mEventUrl = intent.getStringExtra("url");
                        mDotType = intent.getStringExtra("mDotType");
                        mDotId = intent.getStringExtra("mDotId");
                    }else if(lauchAction.equals(WeatherUtils.getTargetAction(".action.WarningActivity"))){
                        needLaucnherWarning = true;
                        weburl = intent.getStringExtra("url");
                        webTitle = intent.getStringExtra("title");
                        webContent = intent.getStringExtra("content");
                    }else if(lauchAction.equals(WeatherUtils.getTargetAction(".action.PureWebview"))){
                        needLaucnherWebView = true;
                        weburl = intent.getStringExtra("url");
                        webTitle = intent.getStringExtra("title");
                        webContent = intent.getStringExtra("content");
                        pushId = intent.getStringExtra("pushId");
                        // slotID arrives as a string extra and is converted to an int by
                        // StringUtils.
                        slotID = StringUtils.convertStringToInt(intent.getStringExtra("slotID"));
                        try {
                            hiddenSlotId = intent.getStringExtra("adSlotId");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        adServerDate = intent.getStringExtra("serverDate");
                    }else if(lauchAction.equals(WeatherUtils.getTargetAction(".action.SHOW_PM"))){
                        needLaucnherPMDetials = true;
                        needLaucnherPMCity = intent.getStringExtra("pm_city_id");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void doEnterReport(final Context context){
        // The report runs on the TaskScheduler instead of the calling thread, and any exception
        // from it is printed and dropped.
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    WeatherAppEnterRequest.getAppEnterResponse(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void goMainActivity(Context context,Intent intent){
        getEnterType(intent);
        doEnterReport(context);
    }

    /**
     * 根据启动参数打开需要的二级页面
     */
    public void goNextIfNeed(Context context,Intent intent,boolean isMain){

        try {
            getEnterType(intent);

            // Each flag is cleared after its page is started, so a later call does not open the
            // same page again unless its own intent asks for it.
            if(needLaucnherEventDetials){
                goEventDetails(context);
                needLaucnherEventDetials = false;
            }

            if(needLaucnherWarning){
                showWarning(context);
                needLaucnherWarning = false;
            }
            if(needLaucnherWebView){

                showWebView(context);
                needLaucnherWebView = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void goEventDetails(Context context){
            // This is an implicit intent: the activity is found by the action name, and the event
            // url and dot fields saved by getEnterType are passed as extras.
            Intent intent = new Intent();
            intent.setAction(WeatherUtils.getTargetAction(".action.WeatherEventWeb"));
            intent.putExtra("url", mEventUrl);
            intent.putExtra("mDotType",mDotType);
            try {
                intent.putExtra("mDotId", mDotId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            context.startActivity(intent);
    }
    public void showWebView(Context context){
    }

    public void showWarning(Context context){
    }
}
