/*
 * Resolves build flavour flags, the app id, a JSON config read from a fixed system file, a default
 * user agent, stack-trace text, and locale, call and night-mode state, plus a click-interval
 * check. getAppId caches its answer in a static field after trying the system config file, then a
 * string resource, then "0", and the version checks compare their literals against that cached id.
 * isFastClick keeps the last click time in another static field, so every call moves the mark that
 * the next call measures against.
 */
package com.selrelia.android.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统相关信息，如，aid,systemConfig信息等
 */
public final class SystemUtils {
	
	// 点击间隔时间
	private static final int MIN_CLICK_DELAY_TIME = 800;
	/**
	 * Shared by every isFastClick caller. It starts at 0, so the first call always sees a gap far
	 * above the delay.
	 */
	private static long lastClickTime;

    /**
     * Filled by getAppId. Once it is non-empty, the sources are never read again for the life of
     * the process.
     */
    private static String sAppId = null;
    private static String MAIN_OFFICIAL_URL = "https://m.weather-site.example/mb/index.html?chl=50033&cityId=";

    public static String getOfficialUrl(String location) {
    	// location is appended as given, without any encoding.
    	return MAIN_OFFICIAL_URL+location;
	}

    /**
     * 获得UI版本类型
     * @param context
     * @return UI版本, 默认"zuimei1"
     */
	public static String getUiVersion(Context context) {
		// A null context gives "" instead of the fallback name.
		if (null==context) {
			return "";
		}

		String uiversion = ResourceUtils.getStringResource(context, "app_uiversion");
		if (TextUtils.isEmpty(uiversion)) {
			uiversion = "zuimei1";
		}

		return uiversion;
	}
	
	/**
	 * 是否是新UI版本
	 * @return
	 */
	public static boolean isNewUIVersion(){
		// Config.ui_version is compared case-insensitively. A null value yields false, because
		// equalsIgnoreCase on the literal treats null as unequal.
		if("newui".equalsIgnoreCase(Config.ui_version)){
			return true;
		}else {
			return false;
		}
	}

	public static boolean isProductVersion(){
		if("product".equalsIgnoreCase(Config.ui_version)){
			return true;
		}else {
			return false;
		}
	}

    /**
     * synchronized stops concurrent first calls from resolving and writing the cache at the same
     * time. The lookup order is the "appId" key of the system config, then the "weather_app_id"
     * string resource, then "0"; an empty value at any step falls through to the next.
     */
    public static synchronized String getAppId(Context context) {
        if (TextUtils.isEmpty(sAppId)) {
            String appIdFromConfig = getAppIdFromConfigFile(context);
            if (TextUtils.isEmpty(appIdFromConfig)) {
                int configAppId = ResourceUtils.getIdentifier(context, "weather_app_id", "string");
                appIdFromConfig = configAppId > 0 ? context.getResources().getString(configAppId) : "0";
            }

            sAppId = TextUtils.isEmpty(appIdFromConfig) ? "0" : appIdFromConfig;
        }

        return sAppId;
    }

	/**快读版本app_id=26
	 * @param context
	 * @return
	 */
    public static boolean isFastVersion(Context context){
		boolean isFastVersion = false;
    	try{
    		String appId = getAppId(context);

    		// Any exception while resolving the id leaves the result false.
    		isFastVersion = "26".equals(appId);
    	}catch(Exception e){
    	    e.printStackTrace();
		}

		return isFastVersion;
    }

	/**中兴版本app_id=7
	 * @param context
	 * @return
	 */
	public static boolean isZteVersion(Context context){
		boolean isZteVersion = false;
		try{
			String appId = getAppId(context);

			isZteVersion = "7".equals(appId);
		}catch(Exception e){
			e.printStackTrace();
		}

		return isZteVersion;
	}

	public static String getAppIdFromConfigFile(Context ctx) {
		String appId = null;
		JSONObject json = getBuildInConfig(ctx);
		if (json != null && json.has("appId")) {
			// The result is null when the config is absent or lacks the key. A present key gives
			// its string form, with "" as the default.
			appId = json.optString("appId", "");
		}
		return appId;
	}

	public static JSONObject getBuildInConfig(Context ctx) {
		if (ctx == null) {
			return null;
		}

		String buildInJson = "";
		FileInputStream ins = null;
		StringBuilder inputStringBuilder = new StringBuilder("");
		try {
			// The file is expected to hold a single JSON object. The whole file is decoded
			// with the default charset.
			ins = new FileInputStream("/system/etc/zm-config.ini");
			// Bytes are gathered in 1024-byte chunks until read reports end of stream. An empty
			// file returns null without parsing.
			byte[] b = new byte[1024];
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			int n;
			while ((n = ins.read(b)) > 0) {
				bos.write(b, 0, n);
			}
			inputStringBuilder.append(bos.toString());
			buildInJson = inputStringBuilder.toString();
			if (!buildInJson.isEmpty()) {
				JSONObject json = new JSONObject(inputStringBuilder.toString());
				return json;
			} else {
				return null;
			}
		} catch (FileNotFoundException fe) {
			// A missing file, a read error or malformed JSON is logged here and ends at the null
			// return below. The finally block closes the stream on every path.
			LogUtils.d("SystemUtils", fe.getMessage());
		} catch (IOException iee) {
			LogUtils.d("SystemUtils", iee.getMessage());
		} catch (JSONException je) {
			LogUtils.d("SystemUtils", je.getMessage());
		} finally {
			try {
				if (ins != null) {
					ins.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static String getDefaultUserAgent(Context context) {
		String ua = "";
		try {
			// API 17 and above offers a static getter. Older releases reach the hidden (Context,
			// WebView) constructor by reflection, and the finally block restores its accessibility
			// flag.
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
				ua = WebSettings.getDefaultUserAgent(context);
			} else {
				Constructor<WebSettings> constructor = WebSettings.class.
						getDeclaredConstructor(Context.class, WebView.class);
				constructor.setAccessible(true);
				try {
					WebSettings settings = constructor.newInstance(context, null);
					ua = settings.getUserAgentString();
				} finally {
					constructor.setAccessible(false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure above falls back to building a WebView and reading its settings. If that
			// also fails, the result stays "".
			WebView webview;
			try {
				webview = new WebView(context);
				ua = webview.getSettings().getUserAgentString();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

		return ua;
	}


	/**获取异常信息
	 * @param throwable
	 * @return
	 */
	public static String getExceptionCause(Throwable throwable) {
		StringBuilder result = new StringBuilder();
		
		try {
			if (throwable == null) {
				return "";
			}	
			// The throwable's own trace is printed first, then a separate trace for each cause
			// down the getCause chain, all into one buffer that is returned as text.
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			
			throwable.printStackTrace(pw);
			Throwable cause;
			cause = throwable.getCause();
			while(cause != null) {
				cause.printStackTrace(pw);
				cause = cause.getCause();
			}
			pw.close();
			
			result.append(sw.toString());
		} catch (Exception e) {
			// 异常,忽略
			e.printStackTrace();
		}
		
		return result.toString();
	}
	
	public static String getChangeTheme(Context context) {
		if (context == null) {
			// A null context gives "default"; otherwise the method returns whatever the resource
			// lookup yields.
			return "default";
		}
		String theme = ResourceUtils.getStringResource(context, "channel_change_theme");
		return theme;
	}

	public static boolean isThinVersion(Context context) {
		if (context == null) {
			return false;
		}
		try {
			// A failed lookup is treated as false.
			return ResourceUtils.getBoolResource(context, "is_thin_version");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public static boolean isShowUnitSetup(Context context) {
		Locale locale = Locale.ENGLISH;
		boolean isShow = false;
		try {
			locale = context.getResources().getConfiguration().locale;
			String language = locale.getLanguage();
			// True when the language code contains "zh", "en" or "es", in any case. A null context
			// throws inside the try and yields false.
			if (StringUtils.stringIsContainsInsensitive(language, "zh")
					|| StringUtils.stringIsContainsInsensitive(language, "en")
					|| StringUtils.stringIsContainsInsensitive(language, "es")) {
				isShow = true;
			}
		} catch (Exception e) {
		
			e.printStackTrace();
		}

		return isShow;
	}
	
	
	
	public static String getErrorCause(Error error) {
		StringBuffer result = new StringBuffer();
		
		try {				
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			
			// A null error throws here, and the catch makes the result "".
			error.printStackTrace(pw);
			Throwable cause;
			cause = error.getCause();
			while(cause != null) {
				cause.printStackTrace(pw);
				cause = cause.getCause();
			}
			pw.close();
			
			result.append(sw.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result.toString();
	}

	/**是否通话中
	 * @param context
	 * @return
	 */
	public static boolean isCalling(Context context) {
		TelephonyManager teleManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		if (teleManager == null) {
			return false;
		}
		
		int state = teleManager.getCallState();
		// Ringing and off-hook both count as in a call; idle gives false.
		if ((TelephonyManager.CALL_STATE_RINGING == state) || (TelephonyManager.CALL_STATE_OFFHOOK == state)) {
			return true;
		}
		
		return false;
    }


	/**是否黑暗模式
	 * @param context
	 * @return
	 */
    public static boolean isDarkUIMode(Context context) {
		// Only the night bits of uiMode are compared, so other mode flags have no effect.
		if ((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
			return true;
		}

		return false;
	}

	/**距上次点击是否已超过最小点击间隔
	 * @return
	 */
    public static boolean isFastClick() {
    	boolean isFastClick = true;
		long currentTime = System.currentTimeMillis();
		// 点击间隔时间
		if ( currentTime -lastClickTime > MIN_CLICK_DELAY_TIME) {
			isFastClick = true;
		} else {
			isFastClick = false;
		}
		lastClickTime = currentTime;
		return isFastClick;
    }

	public static boolean isShowFunction(Context context){
		// Returns true for any context, null included.
		return true;
	}

}
