package com.selrelia.android.common.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import com.selrelia.android.utils.LogUtils;

public class DbProvider extends ContentProvider {

	private static final String MATCHER_KEY = "com.selrelia.android.weather.provider";

	private static final String TAG = "Weather_DB";
	private Context mContext;
	boolean debug=false;
	String cityName = "\u5317\u4eac";
	String cityNameTaibei = "\u53f0\u5317";
	private final String THEME_ANIM = "5";
	private final String THEME_DEFAULT = "1";
	
	private static final int DEFAULT_COPY_BYTES = 1024;

	/**
	 * Match codes returned by sURLMatcher; insert maps each one to a table name.
	 */
	private static final int ACTUAL = 1;
	private static final int EXP = 2;
	private static final int FORECAST = 3;
	private static final int PM = 4;
	private static final int WARNING = 5;
	private static final int MYCITY = 6;
	private static final int SETTING = 7;
	private static final int CITY_OLD = 8;
	private static final int ACTUAL_OLD = 9;
	private static final int CITYBG = 10;//城市背景
	private static final int FIRSTPAGE = 12; 
	
	private static final int THEME = 13; 
	private static final int WIDGET_INFO = 14; 
	private static final int CITY_ID = 15; 
	private static final int HOUR_WEATHER = 16; 
	private static final int WIDGET_SKIN = 17;
	private static final int EVENT = 18;
	private static final int BAIKE = 19;
	private static final int PM_RANK = 20;
	private static final int WEATHER_ACTIVITY = 21;
	private static final int XIAOBING = 22;
	private static final int WIDGET_OPERATION_BG = 23;
	private static final int ALARM = 24;//天气预警
	private static final int PM_SITE = 25;//天气监测站
	private static final int TTS = 26;
	private static final int ADVERT = 27;
	private static final int RADAR = 28;//雷达
	private static final int TTS_RES = 29;
	private static final int PM_HOUR = 30;
	private static final int PM_FIVE = 31;
	private static final int CITY_TAGS = 32;
	private static final int EXP_LIST = 33;
	private static final int WEATHER_EVENT = 34;
	private static final int ALMANAC = 35;
	private static final int USER_SCOPES = 36;
	private static final int LOCATION_ADDRESS = 37;
	private static final int WALLET_INFO = 38;//wallet
	private static final int TREND = 39;
	private static final int VIDEO = 40;
	private static final int HEALTHY = 41;
	private static final int NEWS = 42;
	private static final int STATIC_URL = 43;
	private static final int MORE_FORECAST_URL = 44;
	private static final int HOTCITY = 46;
	
	private static UriMatcher sURLMatcher;
	static final String DATABASE_NAME = "IcmWeatherProvider.db";
	public static final String DATABASE_CITY_VERSION_CODE = "20150616";
	
	public static final int DATABASE_CITY_VERSION = 24;

	public static final int DATABASE_VERSION = 77;//本地数据库版本号
	public static String DB_PATH = "";

	private static DatabaseWeather mDBWeather;
	private static SQLiteDatabase mDatabase;

	/**
	 * Shared by every instance; null until getDatabase has opened a connection, and again after
	 * closeDatabase.
	 */
	public static SQLiteDatabase getMyDatabase() {
		return mDatabase;
	}

	/**
	 * The context argument is ignored; getContext() feeds getInstance. If opening throws, the
	 * trace is only printed and the current mDatabase is returned, which may be null.
	 */
	public synchronized SQLiteDatabase getDatabase(Context context) {
		if (mDatabase != null && mDatabase.isOpen()) {
			return mDatabase;
		} else {
			try {
				mDatabase = getInstance(getContext()).getWritableDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return mDatabase;
		}
	}

	/**
	 * Ends any open transaction before closing, so close is not called mid-transaction. Both
	 * statics are reset to null, so getDatabase fails its open check and calls getInstance again.
	 */
	public static void closeDatabase() {
		try {
			if (mDatabase != null) {
				try {
					if (mDatabase.inTransaction()) {
						mDatabase.endTransaction();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Error e) {
					// Error is caught here too, so that close() below is still reached.
					e.printStackTrace();
				}
				mDatabase.close();
				mDatabase = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (mDBWeather != null) {
				mDBWeather.close();
				mDBWeather = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreate() {
		// The authority is the package name plus ".provider", for example "a.b" gives
		// "a.b.provider".
		String mAuthority = getAuthority(getContext());
		if(debug)LogUtils.d("Weather_DB", "dbProvider onCreate");
		LogUtils.wtf("db", "dbprovider oncreate " + mAuthority);
		// sURLMatcher is static and only assigned here, so insert depends on onCreate having run
		// first.
		sURLMatcher = buildURLMatcher(mAuthority);
		mDBWeather = getInstance(getContext());
		return true;
	}

	protected String getAuthority(Context mContext) {
		return mContext.getPackageName() + ".provider";
	}

	/**
	 * Several paths differ from their constant names: "HOUR_URI" maps to HOUR_WEATHER,
	 * "all_city_select" to CITY_OLD, "MORE_FORECAST" to MORE_FORECAST_URL. Each code must stay
	 * unique or two paths would map to one table.
	 */
	protected UriMatcher buildURLMatcher(String authority) {

		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		matcher.addURI(authority, "ACTUAL", ACTUAL);
		matcher.addURI(authority, "EXP", EXP);
		matcher.addURI(authority, "FORECAST", FORECAST);
		matcher.addURI(authority, "PM", PM);
		matcher.addURI(authority, "WARNING", WARNING);
		matcher.addURI(authority, "MYCITY", MYCITY);
		matcher.addURI(authority, "SETTING", SETTING);
		matcher.addURI(authority, "all_city_select", CITY_OLD);
		matcher.addURI(authority, "city_weather_select", ACTUAL_OLD);
		matcher.addURI(authority, "CITYBG", CITYBG);
	    matcher.addURI(authority, "FIRSTPAGE", FIRSTPAGE); 
	    matcher.addURI(authority, "THEME", THEME);
		matcher.addURI(authority, "WIDGET_INFO", WIDGET_INFO);
		matcher.addURI(authority, "CITY_ID",CITY_ID);
		matcher.addURI(authority, "HOUR_URI",HOUR_WEATHER);
		matcher.addURI(authority, "WIDGET_SKIN",WIDGET_SKIN);
		matcher.addURI(authority, "EVENT",EVENT);
		matcher.addURI(authority, "BAIKE",BAIKE);
		matcher.addURI(authority, "PM_RANK",PM_RANK);
		matcher.addURI(authority, "WEATHER_ACTIVITY",WEATHER_ACTIVITY);
		matcher.addURI(authority, "XIAOBING",XIAOBING);
		matcher.addURI(authority, "WIDGET_OPERATION_BG",WIDGET_OPERATION_BG);
		matcher.addURI(authority, "ALARM",ALARM);
		matcher.addURI(authority, "PM_SITE",PM_SITE);
		matcher.addURI(authority, "TTS",TTS);
		matcher.addURI(authority, "ADVERT",ADVERT);
		matcher.addURI(authority, "RADAR",RADAR);
		matcher.addURI(authority, "TTS_RES",TTS_RES);
		matcher.addURI(authority, "PM_HOUR",PM_HOUR);
		matcher.addURI(authority, "PM_FIVE",PM_FIVE);
		matcher.addURI(authority, "CITY_TAGS",CITY_TAGS);
		matcher.addURI(authority, "EXP_LIST",EXP_LIST);
		matcher.addURI(authority, "WEATHER_EVENT",WEATHER_EVENT);
		matcher.addURI(authority, "ALMANAC_DATA",ALMANAC);
		matcher.addURI(authority, "USER_SCOPES",USER_SCOPES);
		matcher.addURI(authority, "LOCATION_ADDRESS",LOCATION_ADDRESS);
		matcher.addURI(authority, "WALLET_INFO",WALLET_INFO);
		matcher.addURI(authority, "TREND",TREND);
		matcher.addURI(authority, "VIDEO",VIDEO);
		matcher.addURI(authority, "HEALTHY",HEALTHY);
		matcher.addURI(authority, "NEWS",NEWS);
		matcher.addURI(authority, "STATIC_URL",STATIC_URL);
		matcher.addURI(authority, "MORE_FORECAST",MORE_FORECAST_URL);
		matcher.addURI(authority, "HOT_CITY",HOTCITY);
		return matcher;
	}

	@Override
	public String getType(Uri url) {
		log("getType url = " + url);
		return null;
	}

	@Override
	public Uri insert(Uri url, ContentValues initialValues) {

		log("insert url = " + url);
		SQLiteDatabase db = getDatabase(getContext());
		Uri resultUri = null;
		String table = null;
		// Any code the matcher does not know, including UriMatcher.NO_MATCH (-1), falls to the
		// default branch below and writes to CITY.
		int _where = sURLMatcher.match(url);
		switch (_where) {
			case EXP:
				table = "EXP";
				break;
			case FORECAST:
				table = "FORECAST";
				break;
			case ACTUAL:
				table = "ACTUAL";
				break;
			case PM:
				table = "PM";
				break;
			case WARNING:
				table = "WARNING";
				break;
			case MYCITY:
				table = "MYCITY";
				break;

			case SETTING:
				table = "SETTING";
				break;
			case CITYBG:
				table = "CITYBG";
				break;
			case HOUR_WEATHER:
			    table = "HOUR_WEATHER";
			    break;
			case THEME:
				table = "THEME";
				break;
			case FIRSTPAGE:
			    table = "FIRSTPAGE";
			    break;
			case WIDGET_INFO:
				table = "WIDGET_INFO";
			    break;
			case WIDGET_SKIN:
				table = "WIDGET_SKIN";
				break;
			case EVENT:
				table = "EVENT";
				break;
			case BAIKE:
				table = "BAIKE";
				break;
			case PM_RANK:
				table = "PM_RANK";
				break;
			case WEATHER_ACTIVITY:
				table = "WEATHER_ACTIVITY";
				break;
			case XIAOBING:
				table = "XIAOBING";
				break;
			case WIDGET_OPERATION_BG:
				table = "WIDGET_OPERATION_BG";
				break;
			case ALARM:
				table = "ALARM";
				break;
			case PM_SITE:
				table = "PM_SITE";
				break;
			case ADVERT:
				table = "ADVERT";
				break;
			case TTS:
				table = "TTS";
				break;
			case RADAR:
				table = "RADAR";
				break;
			case TTS_RES:
				table = "TTS_RES";
				break;
			case PM_HOUR:
				table = "PM_HOUR";
				break;
			case PM_FIVE:
				table = "PM_FIVE";
				break;
			case CITY_TAGS:
				table = "CITY_TAGS";
				break;
			case EXP_LIST:
				table = "EXP_LIST";
				break;
			case WEATHER_EVENT:
				table = "WEATHER_EVENT";
				break;
			case ALMANAC:
				table = "ALMANAC_DATA";
				break;
			case USER_SCOPES:
				table = "USER_SCOPES";
				break;
			case LOCATION_ADDRESS:
				table = "LOCATION_ADDRESS";
				break;
			case WALLET_INFO:
				table = "WALLET_INFO";
				break;
			case TREND:
				table = "TREND";
				break;
			case VIDEO:
				table = "VIDEO";
				break;
			case HEALTHY:
				table = "HEALTHY";
				break;
			case NEWS:
				table = "NEWS";
				break;
			case STATIC_URL:
				table = "STATIC_URL";
				break;
			case MORE_FORECAST_URL:
				table = "MORE_FORECAST";
				break;
			case HOTCITY:
				table = "HOT_CITY";
				break;
			case CITY_OLD:
			default:
				table = "CITY";
		}

		// SQLiteDatabase.insert returns -1 on failure, and an exception leaves this at 0, so
		// either way the check below fails and null is returned.
		long rowId = 0;
		try {
			rowId = db.insert(table, null, initialValues);
		} catch (Exception e) {
			LogUtils.wtf("insert", "insert mycity table failed ,delete all city, match:" + _where + " message:" + e.getMessage());
			// For MYCITY only, a failed insert drops and recreates the tables through mDBWeather;
			// other tables are left as they are.
			if (mDBWeather != null && _where == MYCITY) {
				mDBWeather.dropAll(db);
				mDBWeather.createTable(db);
			}
			e.printStackTrace();
		}

		if (rowId > 0) {
			resultUri = Uri.parse("content://" + table + "/"
					+ rowId);
			return resultUri;
		} else {
			LogUtils.wtf("insert", "insert mycity table failed ,delete all city, match:" + _where);
			// After an exception this branch runs as well, so a MYCITY failure drops and recreates
			// the tables a second time.
			if (mDBWeather != null && _where == MYCITY) {
				mDBWeather.dropAll(db);
				mDBWeather.createTable(db);
			}
		}

		return null;
	}

}
