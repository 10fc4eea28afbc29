/*
 * Filters a semicolon-separated list of package names down to those installed on the device,
 * checking each one through the package manager.
 */
package com.selrelia.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AssistProfitableApps {
	/**
	 * 获取可用的创收apk
	 * @param context
	 * @return
	 */
	public static String checkCanProfitableApps(Context context, String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return "";
		}
		try {
			// Example: "a;b;c" with only b missing gives "a;c"; empty input, or no installed
			// entry, returns "".
			String[] packgeArray = packageName.split(";");
			int length = packgeArray.length;
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < length; i++) {
				String packageStr = packgeArray[i];
	            if (checkApkExist(context, packageStr)) {
	            	sb.append(packageStr);
	            	sb.append(";");
	            }
			}

			// 移除最后一个分号
			if(sb.length() > 0){
				// Drops the separator appended after the last kept name.
				sb.deleteCharAt(sb.length()-1);
				return sb.toString();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "";
	}

    /**
     * 检测 apk 是否存在
     *
     * @param cxt
     * @param packageName
     * @return true：存在；false：不存在
     */
    public static boolean checkApkExist(Context cxt, String packageName) {
        boolean bResult = true;
        if (TextUtils.isEmpty(packageName)) {
			return false;
		}
        PackageManager packageManager = cxt.getPackageManager();
        try {
            // An unknown package throws NameNotFoundException rather than returning null, so the
            // catch is the usual path to false.
            if (packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES) == null) {
                bResult = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            bResult = false;
        }
        return bResult;
    }
}
