/*
 * Caches the user id, previous user id and VIP level in static fields, loading each from the
 * common database when first needed and writing saves through to both the database and the cache.
 */
package com.selrelia.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selrelia.android.utils.provider.CommDbManager;

public class AccountUtils {
	
	private static String sPreUserId    = "";
	private static String sUserId    	= "";
	private static String sVipLevel    = "";
	private static boolean hasGetVipState = false;
	
	public static String getUserId(Context context) {
		// An empty cached id is read again from the database on every call, so an unset id costs a
		// lookup each time.
		if(TextUtils.isEmpty(sUserId)){
			sUserId = CommDbManager.getInstance(context).getValues("key_userid");
		}
		return sUserId;
	}
	
	public static String getPreUserId(Context context){
		if(TextUtils.isEmpty(sPreUserId)){
			sPreUserId = CommDbManager.getInstance(context).getValues("key_pre_userid");
		}
		return sPreUserId;
	}

	public static void setPreUserId(String preUserId){
		if(!TextUtils.isEmpty(preUserId)) {
			sPreUserId = preUserId;
		}
	}
	
	public static void saveUserId(Context context,String userId) {
		CommDbManager.getInstance(context).updateValues("key_userid", userId);
		sUserId = userId;
	}


	public static int getVipLevel(Context context) {
		// The flag makes the database read happen once per process even if it returns empty;
		// stored "3" parses to 3, while empty or non-numeric text yields 0.
		if(!hasGetVipState){
			sVipLevel = CommDbManager.getInstance(context).getValues("key_vip_level");
			hasGetVipState = true;
		}
		int level = 0;
		try {
			if (!TextUtils.isEmpty(sVipLevel)) {
				level = Integer.parseInt(sVipLevel);
			}
		}catch (Exception e){

		}
		return level;
	}

	public static void saveVipLevel(Context context,String level) {
		CommDbManager.getInstance(context).updateValues("key_vip_level", level);
		sVipLevel = level;
	}

}
