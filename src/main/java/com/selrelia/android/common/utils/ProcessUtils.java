package com.selrelia.android.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.selrelia.android.common.provider.DbManager;

import java.util.List;

public class ProcessUtils {
    /**
     * Cached entry flag, "1" or "0". Only "1" is kept; hasEnterApp reads the stored setting again
     * while it is anything else.
     */
    public static String appInit = "";


    /**
     * 判断是不是UI进程，用于初始化 区分主次进程用
     *
     * @return true 为UI主进程 ，反之为其他进程
     */
    public static boolean isMainProcess(Context context) {
        if(context == null) {
            return false;
        }
        String processName = getAppName(context, android.os.Process.myPid());
        // Only a process whose name equals the package name, ignoring case, counts as main. Named
        // sub-processes such as "pkg:remote" and an unresolved name give false.
        if (TextUtils.isEmpty(processName) || !(processName.equalsIgnoreCase(context.getPackageName()))) {
            return false;
        }
        return true;
    }

    /**
     * 判断front层级用户是否进入app
     *
     * @param context
     * @return
     */
    public static boolean isAppEntered(Context context) {
        if(context == null) {
            return false;
        }
        if (hasEnterApp(context)) {
            return true;
        }
        return false;
    }

    private static boolean hasEnterApp(Context context) {
        if(!"1".equalsIgnoreCase(appInit)) {
            DbManager dbManager = DbManager.getInstance(context);
            String entered = dbManager.getSetValue("app_intial");
            // Only the exact setting "1", in any case, marks the app as entered; anything else
            // gives "0", which is read again next time.
            if (!TextUtils.isEmpty(entered) && "1".equalsIgnoreCase(entered)) {
                appInit = "1";
            } else {
                appInit = "0";
            }
        }
        if ("1".equalsIgnoreCase(appInit)) {
            return true;
        }
        return false;
    }

    /**
     * 返回 进程名
     *
     * @param context
     * @param pid
     * @return
     */
    public static String getAppName(Context context, int pid) {
        // Returns null when the pid is not in the running list or the lookup throws. A null
        // process list ends in the caught exception.
        try {
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> mProcessList = mActivityManager
                    .getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo mProcessInfo : mProcessList) {

                try {
                    if (mProcessInfo.pid == pid) {
                        String processName = mProcessInfo.processName;
                        return processName;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
