/*
 * Serves a SQLite weather database through a ContentProvider. onCreate builds a UriMatcher of
 * fixed path codes, and insert, query, update and delete turn each code into a table name before
 * calling SQLiteDatabase. One static connection and one static helper are shared by every call;
 * getDatabase opens them lazily through getInstance and closeDatabase releases them. The inner
 * DatabaseWeather helper builds the full schema plus asset default data on first run, and on
 * upgrade walks a chain of per-version steps until the stored version reaches 77. Two legacy query
 * codes return MatrixCursors assembled from fixed SQL.
 */
package com.selrelia.android.common.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import com.selrelia.android.utils.LogUtils;
import android.database.Cursor;
import android.database.MatrixCursor;
import com.selrelia.android.common.utils.WeatherUtils;
import android.content.SharedPreferences;
import android.util.Log;
import com.selrelia.android.utils.AccountUtils;
import com.selrelia.android.utils.DeviceUtils;
import com.selrelia.android.utils.PreferencesUtils;
import java.lang.reflect.Method;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.OperationApplicationException;
import android.database.SQLException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.selrelia.android.utils.provider.CommDbManager;
import java.util.ArrayList;
import com.selrelia.android.common.bean.WidgetInfo;
import com.selrelia.android.common.utils.WidgetSkinUtils;
import java.util.List;
import com.selrelia.android.common.bean.WidgetSkinBean;
import com.selrelia.android.utils.ResourceUtils;
import com.selrelia.android.common.analytics.ChannelUtil;
import com.selrelia.android.utils.LanguageUtils;
import com.selrelia.android.utils.StringUtils;
import com.selrelia.android.utils.SystemUtils;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Read-only view of the weather database. Each matched URI code maps either to one table queried
 * as-is, or, for codes 8 and 9, to a cursor built in memory with fixed column names.
 *
 * Content provider for the weather database.
 *
 * ContentProvider for sqlite
 *
 * Content provider whose inner helper reads its assets and settings through mContext, so mContext
 * must be set before the helper creates or upgrades the database.
 */
public class DbProvider extends ContentProvider {

	private static final String MATCHER_KEY = "com.selrelia.android.weather.provider";

	private static final String TAG = "Weather_DB";
	/**
	 * Shared with the inner helper. getInstance and the DatabaseWeather constructor assign it, and
	 * the default-data, skin and migration steps read assets, preferences and string resources
	 * through it. It is null until a helper has been built, so those steps must only run from the
	 * helper's callbacks.
	 */
	private Context mContext;
	/**
	 * Gates the provider's log() and some debug lines in upgrade steps. It starts false, so that
	 * output is off unless something sets it.
	 */
	boolean debug=false;
	/**
	 * City name that insertDefaultData writes into the MYCITY row with city_id 01010101 when the
	 * system language is not TW.
	 */
	String cityName = "\u5317\u4eac";
	/**
	 * Name that insertDefaultData writes, together with replacement city ids, into the default
	 * MYCITY row when the system language is TW.
	 */
	String cityNameTaibei = "\u53f0\u5317";
	/**
	 * Theme ids kept as strings. updateDBTable55to56 applies the same pair as literals, moving a
	 * user on theme 5 back to theme 1.
	 */
	private final String THEME_ANIM = "5";
	private final String THEME_DEFAULT = "1";
	
	private static final int DEFAULT_COPY_BYTES = 1024;

	/**
	 * URI codes returned by sURLMatcher. insert switches on these names, but query, update and
	 * delete switch on the same numbers written as literals, so a renumbered constant must be
	 * changed in all four places. Codes 11 and 45 are not assigned.
	 */
	private static final int ACTUAL = 1;
	private static final int EXP = 2;
	private static final int FORECAST = 3;
	private static final int PM = 4;
	private static final int WARNING = 5;
	private static final int MYCITY = 6;
	private static final int SETTING = 7;
	/**
	 * Codes 8 and 9 sit behind the lower-case paths all_city_select and city_weather_select. query
	 * answers them with in-memory cursors, while insert, update and delete send them to the CITY
	 * table.
	 */
	private static final int CITY_OLD = 8;
	private static final int ACTUAL_OLD = 9;
	private static final int CITYBG = 10;//城市背景
	private static final int FIRSTPAGE = 12; 
	
	private static final int THEME = 13; 
	private static final int WIDGET_INFO = 14; 
	/**
	 * Registered in the matcher but handled by no switch: insert, update and delete send it to
	 * CITY, and query throws for it.
	 */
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
	
	/**
	 * Built in each onCreate from the package authority. Every CRUD method reads it to map a URI
	 * to its code, so those methods depend on onCreate having run.
	 */
	private static UriMatcher sURLMatcher;
	/**
	 * The helper constructor passes the same name and version as literals instead of these
	 * constants, so a rename or bump has to touch both places.
	 */
	static final String DATABASE_NAME = "IcmWeatherProvider.db";
	public static final String DATABASE_CITY_VERSION_CODE = "20150616";
	
	public static final int DATABASE_CITY_VERSION = 24;

	/**
	 * Matches the literal 77 given to SQLiteOpenHelper. The last onUpgrade step ends at 77, so
	 * raising the version without adding a step there sends every existing database into the
	 * drop-and-rebuild branch.
	 */
	public static final int DATABASE_VERSION = 77;//本地数据库版本号
	public static String DB_PATH = "";

	/**
	 * Static, so every provider instance in the process shares the same helper and connection.
	 * closeDatabase clears both and the next getDatabase reopens them.
	 */
	private static DatabaseWeather mDBWeather;
	private static SQLiteDatabase mDatabase;

	/**
	 * Returns the cached connection as is, without opening one. The result is null before the
	 * first getDatabase call and after closeDatabase.
	 */
	public static SQLiteDatabase getMyDatabase() {
		return mDatabase;
	}

	/**
	 * Reuses the cached connection while it is open; otherwise asks the helper for a writable
	 * database, and that first open runs onCreate, onUpgrade or onDowngrade. The context argument
	 * is not used; getContext() is. If opening throws, the exception is printed and whatever
	 * mDatabase held before is returned, which can be null.
	 */
	public synchronized SQLiteDatabase getDatabase(Context context) {
		if (mDatabase != null && mDatabase.isOpen()) {
			return mDatabase;
		} else {
			try {
				// getInstance rebuilds the helper when closeDatabase has cleared it, then
				// getWritableDatabase opens the file and runs any pending create or upgrade.
				mDatabase = getInstance(getContext()).getWritableDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return mDatabase;
		}
	}

	/**
	 * Closes the shared connection and then the helper, clearing both statics. Each has its own
	 * catch, so a failure on the connection still lets the helper be closed and nulled.
	 */
	public static void closeDatabase() {
		try {
			if (mDatabase != null) {
				try {
					// Ending an open transaction without setTransactionSuccessful rolls back
					// whatever it had written before the connection is closed.
					if (mDatabase.inTransaction()) {
						mDatabase.endTransaction();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Error e) {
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

	/**
	 * Builds the matcher for this package's authority and creates the helper object. The database
	 * file is not opened here, only at the first getDatabase call. Always reports success.
	 */
	@Override
	public boolean onCreate() {
		String mAuthority = getAuthority(getContext());
		if(debug)LogUtils.d("Weather_DB", "dbProvider onCreate");
		LogUtils.wtf("db", "dbprovider oncreate " + mAuthority);
		sURLMatcher = buildURLMatcher(mAuthority);
		mDBWeather = getInstance(getContext());
		return true;
	}

	/**
	 * Authority is the package name plus '.provider', e.g. com.example.app becomes
	 * com.example.app.provider. Being protected, a subclass can override it to match a different
	 * manifest entry.
	 */
	protected String getAuthority(Context mContext) {
		return mContext.getPackageName() + ".provider";
	}

	/**
	 * Every path is one fixed segment with no # or * wildcard, so a URI with a row id or an extra
	 * segment does not match and yields NO_MATCH (-1). Path names equal the table names used by
	 * the CRUD methods except for HOUR_URI, which maps to HOUR_WEATHER, the two lower-case legacy
	 * paths, and CITY_ID, which no switch handles.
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

	/**
	 * Returns null for every URI, so callers asking for a MIME type get none.
	 */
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
		int _where = sURLMatcher.match(url);
		// The switch only picks a table name. Column names in initialValues must exist in that
		// table or SQLite rejects the row, which lands in the failure path below.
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
			// CITY_OLD shares the default branch, so the legacy path all_city_select also writes
			// to CITY.
			case CITY_OLD:
			default:
				table = "CITY";
		}

		// Starts at 0, so an exception below leaves it non-positive and routes the call to the
		// failure branch further down as well.
		long rowId = 0;
		try {
			rowId = db.insert(table, null, initialValues);
		} catch (Exception e) {
			// For MYCITY only, a failed insert drops and recreates the whole schema through the
			// helper, wiping every table that dropAll lists, not just MYCITY. Failures on other
			// codes are only logged.
			LogUtils.wtf("insert", "insert mycity table failed ,delete all city, match:" + _where + " message:" + e.getMessage());
			if (mDBWeather != null && _where == MYCITY) {
				mDBWeather.dropAll(db);
				mDBWeather.createTable(db);
			}
			e.printStackTrace();
		}

		// SQLiteDatabase.insert returns -1 on failure, so only a positive id builds a URI. The
		// returned URI uses the table name as its authority, not the provider's.
		if (rowId > 0) {
			resultUri = Uri.parse("content://" + table + "/"
					+ rowId);
			return resultUri;
		} else {
			// An exception earlier also ends up here with rowId 0, so a MYCITY insert that threw
			// reaches this rebuild a second time.
			LogUtils.wtf("insert", "insert mycity table failed ,delete all city, match:" + _where);
			if (mDBWeather != null && _where == MYCITY) {
				mDBWeather.dropAll(db);
				mDBWeather.createTable(db);
			}
		}

		return null;
	}

    /**
     * Resolves the URI code to a table and runs db.query with the caller's projection, selection,
     * arguments and sort order. Codes 8 and 9 instead run fixed SQL and return MatrixCursors; code
     * 9 with a null selection reads CITY as a table. Any code without a case, including NO_MATCH
     * and CITY_ID, throws IllegalStateException, unlike insert, update and delete, which fall back
     * to CITY.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        log("query url = " + uri);
        SQLiteDatabase db = getDatabase(getContext());

        String tableName = null;
        // 使用UriMatcher进行uri匹配，然后获取相应的表名
        switch (sURLMatcher.match(uri)) {
            // Case labels are the literal values of the code constants (1 is ACTUAL, 33 is
            // EXP_LIST), so they must track the constants above.
            case 1:
                tableName = "ACTUAL";
                break;
            case 33:
                tableName = "EXP_LIST";
                break;
            case 3:
                tableName = "FORECAST";
                break;
            case 20:
                tableName = "PM_RANK";
                break;
            case 2:
                tableName = "EXP";
                break;
            case 6:
                tableName = "MYCITY";
                break;
            case 7:
                tableName = "SETTING";
                break;
            case 27:
                tableName = "ADVERT";
                break;
            case 5:
                tableName = "WARNING";
                break;
            case 4:
                tableName = "PM";
                break;
            case 30:
                tableName = "PM_HOUR";
                break;
            case 31:
                tableName = "PM_FIVE";
                break;
            case 22:
                tableName = "XIAOBING";
                break;
            case 12:
                tableName = "FIRSTPAGE";
                break;
            case 14:
                tableName = "WIDGET_INFO";
                break;
            case 10:
                tableName = "CITYBG";
                break;
            case 34:
                tableName = "WEATHER_EVENT";
                break;
            case 13:
                tableName = "THEME";
                break;
            case 16:
                tableName = "HOUR_WEATHER";
                break;
            case 18:
                tableName = "EVENT";
                break;
            case 38:
                tableName = "WALLET_INFO";
                break;
            case 35:
                tableName = "ALMANAC_DATA";
                break;
            case 36:
                tableName = "USER_SCOPES";
                break;
            case 46:
                tableName = "HOT_CITY";
                break;
            case 43:
                tableName = "STATIC_URL";
                break;
            case 44:
                tableName = "MORE_FORECAST";
                break;
            case 32:
                tableName = "CITY_TAGS";
                break;
            case 28:
                tableName = "RADAR";
                break;
            case 19:
                tableName = "BAIKE";
                break;
            case 42:
                tableName = "NEWS";
                break;
            case 29:
                tableName = "TTS_RES";
                break;
            case 41:
                tableName = "HEALTHY";
                break;
            case 40:
                tableName = "VIDEO";
                break;
            case 39:
                tableName = "TREND";
                break;
            case 37:
                tableName = "LOCATION_ADDRESS";
                break;
            case 21:
                tableName = "WEATHER_ACTIVITY";
                break;
            case 17:
                tableName = "WIDGET_SKIN";
                break;
            case 26:
                tableName = "TTS";
                break;
            case 24:
                tableName = "ALARM";
                break;
            case 25:
                tableName = "PM_SITE";
                break;
            case 23:
                tableName = "WIDGET_OPERATION_BG";
                break;
            case 8: {
                // City list built from MYCITY
                Cursor cursor = null;
                // The raw cursor is closed in the finally block after the return, once the
                // MatrixCursor holds copies of every row.
                try {
                    // Reads every MYCITY row and ignores projection, selection and sort order.
                    // Rows with the larger extend1 text come first and ties keep insertion order;
                    // SQLite sorts NULL last under DESC. extend6 feeds three output columns:
                    // col_country_ph, col_city_ph and col_city_name_tw.
                    String sql = "select b.city_old_id as col_city_id"
                            + " , b.extend6 as col_country_ph"
                            + ", b.city_ab as col_city_ab, "
                            + "b.extend6 as col_city_ph"
                            + ",  b.name as col_city_name, "
                            + "b.extend6 as col_city_name_tw , "
                            + "b.extend1 as col_city_order, "
                            + " b.extend3 as col_extend_1"
                            + " from " + " MYCITY " + "b " +
                            " order by b.extend1 desc, b.ROWID asc ";

                    cursor = db.rawQuery(sql, selectionArgs);
                    // The column order here must match the Object[] in addRow below, because
                    // MatrixCursor stores values by position.
                    String[] mCityColumns = new String[] {
                            "col_city_id", "col_country_ph", "col_city_ab",
                            "col_city_ph", "col_city_name",
                            "col_city_name_tw", "col_city_order",
                            "col_extend_1"
                    };
                    MatrixCursor cursor_new = new MatrixCursor(mCityColumns);
                    try {
                        // Only cityId, the order flag and extend3 are read outside their own try
                        // blocks. If one of them throws, the outer catch ends the loop and the
                        // rows added so far are still returned.
                        while (cursor != null && cursor.moveToNext()) {
                            String cityId = cursor.getString(cursor.getColumnIndex("col_city_id"));
                            // The five text columns default to empty strings and each has its own
                            // catch, so a failure reading one still leaves the row with the
                            // others.
                            String country = "";
                            try {
                                country = cursor.getString(cursor.getColumnIndex("col_country_ph"));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            String city_ab = "";
                            try {
                                city_ab = cursor.getString(cursor.getColumnIndex("col_city_ab"));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            String phone_code = "";
                            try {
                                phone_code = cursor.getString(cursor.getColumnIndex("col_city_ph"));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            String city_name = "";
                            try {
                                city_name = cursor.getString(cursor.getColumnIndex("col_city_name"));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            String city_name_tw = "";
                            try {
                                city_name_tw = cursor.getString(cursor.getColumnIndex("col_city_name_tw"));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            // Turns the order flag into 0 when extend1 reads as 1 and into -1
                            // otherwise; e.g. extend1 '1' gives 0 and '0' gives -1.
                            int city_order = (1 == cursor.getInt(cursor.getColumnIndex("col_city_order"))) ? 0 : -1;
                            // col_extend_1 carries extend3 through unchanged: '1' stays '1', and
                            // any other value is passed on as read.
                            String city_extend = cursor.getString(cursor.getColumnIndex("col_extend_1"));
                            if ("1".equals(city_extend)) {
                                city_extend = "1";
                            }

                            // Values go in the order of mCityColumns; city_order is an Integer and
                            // the rest are strings.
                            cursor_new.addRow(new Object[] {
                                    cityId, country, city_ab, phone_code, city_name, city_name_tw, city_order, city_extend
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returned from inside try, so the finally below still closes the raw cursor.
                    return cursor_new;
                } finally {
                    if (null != cursor) {
                        cursor.close();
                    }
                }
            }
            // Legacy forecast query for one city. The city id is cut out of the caller's selection
            // text between the first ' = ' and the first ' and ', unquoted by selectionValue, and
            // bound as ? in both SQL statements; e.g. selection "id = '101' and x = 1" binds 101.
            // The selection must contain both markers in that order, or substring throws before
            // the try below.
            case 9: {
                // Without a selection there is no id to extract, so the code falls back to a plain
                // query on the CITY table.
                if (null == selection) {
                    tableName = "CITY";
                    break;
                }
                String selectField = selection.substring(selection
                        .indexOf(" = ") + 3, selection.indexOf(" and "));
                String[] cityArgs = new String[] { selectionValue(selectField) };
                // Joins MYCITY to the forecast rows whose city_id matches the city chosen by
                // city_old_id, ordered by name and then time. Output names do not follow the
                // source columns: col_weather_type reads wind_visible, col_temperature_curr reads
                // fell_temp and col_wind_vane reads wind_degree.
                String sql = "select b.city_old_id as col_city_id"
                        + " , a.time as col_datadate"
                        + ", a.wind_visible as col_weather_type, "
                        + "a.fell_temp as col_temperature_curr, "
                        + "a.temp_low as col_temperature_low , "
                        + "a.temp_high as col_temperature_high , "
                        + "a.humidity as col_humidity, "
                        + "a.wind_degree as col_wind_vane"
                        + ", a.wind_power as col_wind_power"
                        + " , a.lunar_calendar as col_lunar_calendar"
                        + ", a.week as col_week"
                        + ",  a.extend1 as col_weather_desc"
                        + "  from MYCITY b left join forecast a where a.city_id = b.city_id "
                        + " and b.city_old_id = ?"
                        + " order by name ,time asc";

                // Today's actual values for the same city, resolving its city_id through
                // MYCITY.city_old_id. The extend1 and extend2 columns of ACTUAL are read below as
                // the low and high temperatures.
                String sql2 = "select weather_type,extend1,extend2,temp_curr"
                        + " from actual a"
                        + " where city_id = (select city_id from MYCITY where city_old_id = ?)";
                Cursor cursor = null;
                try {
                    cursor = db.rawQuery(sql, cityArgs);
                    // The order must match the Object[] passed to addRow below, because
                    // MatrixCursor is positional.
                    String[] mForecastColumns = new String[] {
                            "col_city_id",
                            "col_datadate",
                            "col_weather_type",
                            "col_temperature_curr",
                            "col_temperature_low",
                            "col_temperature_high",
                            "col_humidity",
                            "col_wind_vane",
                            "col_wind_power",
                            "col_lunar_calendar",
                            "col_week",
                            "col_weather_desc"
                    };
                    MatrixCursor cursor_new = new MatrixCursor(mForecastColumns);
                    // The first forecast row is skipped
                    if (cursor != null) {
                        cursor.moveToNext();
                    }
                    // Per-row fields start as empty strings and are read in one try. A failure
                    // midway keeps the fields read so far and leaves the rest empty, and the row
                    // is still added.
                    while (cursor != null && cursor.moveToNext()) {
                        String city_OLD_ID = "";
                        String datedate = "";
                        String weather_type = "";
                        String temperature_low = "";
                        String temperature_high = "";
                        String temperature_curr = "";
                        String humidity = "";
                        String wind_direction = "";
                        String wind_power = "";
                        String lunar_calendar = "";
                        String week_day = "";
                        String weather_desc = "";
                        try {
                            city_OLD_ID = cursor.getString(cursor.getColumnIndex("col_city_id"));
                            datedate = cursor.getString(cursor.getColumnIndex("col_datadate"));
                            temperature_low = cursor.getString(cursor.getColumnIndex("col_temperature_low"));
                            temperature_high = cursor.getString(cursor.getColumnIndex("col_temperature_high"));
                            temperature_curr = cursor.getString(cursor.getColumnIndex("col_temperature_curr"));
                            weather_type = cursor.getString(cursor.getColumnIndex("col_weather_type"));
                            // Today's row takes its values from the actual weather
                            if (cursor.getPosition() == 1) {
                                Cursor actualCursor = null;
                                try {
                                    actualCursor = db.rawQuery(sql2, cityArgs);
                                    if (actualCursor != null && actualCursor.moveToFirst()) {
                                        weather_type = actualCursor.getString(actualCursor.getColumnIndex("weather_type"));
                                        temperature_low = actualCursor.getString(actualCursor.getColumnIndex("extend1"));
                                        temperature_high = actualCursor.getString(actualCursor.getColumnIndex("extend2"));
                                        temperature_curr = actualCursor.getString(actualCursor.getColumnIndex("temp_curr"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    if (actualCursor != null) {
                                        actualCursor.close();
                                    }
                                }
                            }

                            humidity = cursor.getString(cursor
                                    .getColumnIndex("col_humidity"));
                            wind_direction = cursor
                                    .getString(cursor
                                            .getColumnIndex("col_wind_vane"));
                            wind_power = cursor.getString(cursor
                                    .getColumnIndex("col_wind_power"));
                            lunar_calendar = cursor
                                    .getString(cursor
                                            .getColumnIndex("col_lunar_calendar"));
                            week_day = cursor.getString(cursor
                                    .getColumnIndex("col_week"));
                            // The description follows weather_type, so for the overlaid row it
                            // reflects the actual table's type.
                            weather_desc = WeatherUtils
                                    .getWeatherDescFromResource(getContext(),
                                            weather_type);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        // col_weather_type is written as the constant 0; weather_type only reaches
                        // the output through col_weather_desc.
                        cursor_new.addRow(new Object[] {
                                city_OLD_ID, datedate,
                                0,
                                temperature_curr, temperature_low,
                                temperature_high, humidity,
                                wind_direction, wind_power, lunar_calendar,
                                week_day, weather_desc
                        });
                    }

                    // Returning from inside try means the finally block closes the raw cursor.
                    return cursor_new;

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != cursor) {
                        cursor.close();
                    }
                }
                // Reached only after building the forecast cursor throws. The method then answers
                // with a plain WIDGET_INFO query using the caller's selection and arguments.
                tableName = "WIDGET_INFO";
                break;
            }
            default:
                throw new IllegalStateException("Unrecognized URI:" + uri);
        }
        // groupBy and having are always null. This is the path for every table-backed code.
        return db.query(tableName, projection, selection, selectionArgs,
                null, null, sortOrder);
    }

    /**
     * Trims the text and, when it is wrapped in single quotes, removes them and turns each doubled
     * quote into one, undoing SQL literal quoting. E.g. " 'it''s' " gives it's, 101 stays 101, and
     * a lone ' is left as is because the length must be at least 2.
     */
    private static String selectionValue(String field) {
        String value = field.trim();
        if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
            value = value.substring(1, value.length() - 1).replace("''", "'");
        }
        return value;
    }

    /**
     * Writes to the platform log only while debug is true.
     */
    private void log(String msg) {
        if (debug) Log.i("Weather_DB", msg);
    }

    /**
     * Creates the helper on the first call and caches it in the static field, recording that
     * call's context in mContext. Later calls return the cached helper and ignore their argument.
     * Synchronized on this provider, so concurrent callers on the same instance cannot build two
     * helpers.
     */
    public synchronized DatabaseWeather getInstance(Context context) {
        if (mDBWeather == null) {
            mContext = context;
            mDBWeather = new DatabaseWeather(context);
        }
        return mDBWeather;
    }

    /**
     * Adds is_father to MYCITY. If the column already exists, the ALTER throws and is only
     * printed, so rerunning the step is harmless.
     */
    private void updateMyCityTable54to55(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE MYCITY ADD COLUMN is_father TEXT ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates TREND and VIDEO with plain CREATE TABLE, so it throws if either already exists, and
     * VIDEO is not attempted if TREND fails. createTable only reaches it on an empty database or
     * after dropAll has removed both, and updateDbto60 wraps it in a catch.
     */
    private void createZhiTable(SQLiteDatabase db) {
        String zhiSql = "create table TREND ("
            + "_id INTEGER not null,"

            + "city TEXT, "
            + "content TEXT, "
            + "start TEXT, "
            + "end TEXT, "

            + "extend1 TEXT, "
            + "extend2 TEXT, "
            + "extend3 TEXT, "
            + "PRIMARY KEY (_id)"
            + ");";
        db.execSQL(zhiSql);

        String videoSql = "create table VIDEO ("
                + "_id INTEGER not null,"
                + "city TEXT, "
                + "url TEXT, "
                + "thumb TEXT, "
                + "time TEXT, "
                + "extend1 TEXT, "
                + "extend2 TEXT, "
                + "extend3 TEXT, "
                + "PRIMARY KEY (_id)"
                + ");";
        db.execSQL(videoSql);
    }

    /**
     * Plain CREATE TABLE for HEALTHY with no existence check. Callers either run it on a database
     * without HEALTHY or, as updateDbto61 does, catch the failure.
     */
    private void createHealthyTable(SQLiteDatabase db) {
        String sql = "create table HEALTHY ("
                + "_id INTEGER not null,"
                + "city TEXT, "
                + "id TEXT, "
                + "name TEXT, "
                + "time long, "
                + "level TEXT, "
                + "date TEXT, "
                + "level_num INTEGER, "
                + "total INTEGER, "
                + "suggest TEXT, "
                + "desc TEXT, "
                + "sort INTEGER, "
                + "icon TEXT, "
                + "extend1 TEXT, "
                + "extend2 TEXT, "
                + "extend3 TEXT, "
                + "PRIMARY KEY (_id)"
                + ");";
        db.execSQL(sql);
    }

    /**
     * Plain CREATE TABLE for NEWS. updateDbto62 catches the exception thrown when NEWS already
     * exists; createTable relies on dropAll having removed it.
     */
    private void createTextNews(SQLiteDatabase db) {
        String sql = "create table NEWS ("
                + "_id INTEGER not null,"
                + "city TEXT, "
                + "id TEXT, "
                + "type TEXT, "
                + "title TEXT, "
                + "desc TEXT, "
                + "source TEXT, "
                + "image TEXT, "
                + "url TEXT, "
                + "time TEXT, "
                + "extend1 TEXT, "
                + "extend2 TEXT, "
                + "extend3 TEXT, "
                + "PRIMARY KEY (_id)"
                + ");";
        db.execSQL(sql);
    }

    /**
     * 静态链接表
     */
    private void createStaticUrl(SQLiteDatabase db) {
        // IF NOT EXISTS makes a repeat call a no-op. That matters because dropAll does not drop
        // STATIC_URL, so a rebuild keeps the existing table and its rows. An older table gets its
        // newer columns from updateDatabaseTo72 and To73, not from here.
        String sql = "create table if not exists STATIC_URL ("
                + "_id INTEGER not null,"
                + "id TEXT, "
                + "user_agreement TEXT, " // 用户协议
                + "policy TEXT, " // 隐私政策
                + "integal_rule TEXT, " // 积分规则
                + "widget_help TEXT, " // 桌面使用帮助
                + "alarm_help TEXT, " // 闹钟使用帮助
                + "term_service TEXT, " // 服务条款
                + "member TEXT, " // 会员
                + "energy TEXT, " // 能量
                + "zuimei_h5 TEXT, "
                + "share_code TEXT, " // 分享码
                + "withdraw_record TEXT, " // 提现记录
                + "invite_rule TEXT, " // 邀请规则
                + "invite_h5 TEXT, " // 邀请h5
                + "make_money TEXT, "
                + "xmb_url TEXT, "
                + "rank_list TEXT, "
                + "exchange_bulletin TEXT, " // 兑换公告
                + "typhoon TEXT, " // 台风
                + "reward_points TEXT, " // 发积分设置
                + "invite_share_msg TEXT, " // 邀请分享消息
                + "scene_share_url TEXT, "
                + "PRIMARY KEY (_id)"
                + ");";
        db.execSQL(sql);
    }

    /**
     * IF NOT EXISTS, as for STATIC_URL. MORE_FORECAST is also left in place by dropAll, so its
     * rows survive a full rebuild.
     */
    private void createMoreForeCast(SQLiteDatabase db) {
        String sql = "create table if not exists MORE_FORECAST ("
                + "_id INTEGER not null,"
                + "city_id TEXT, "
                + "date TEXT, " // 日期
                + "min TEXT, " // 最低温度
                + "max TEXT, " // 最高温度
                + "weaDay TEXT, " // 白天天气
                + "weaNight TEXT, " // 晚上天气情况
                + "aqi TEXT, "
                + "aqiLevel TEXT, "
                + "PRIMARY KEY (_id)"
                + ");";
        db.execSQL(sql);
    }

    /**
     * Adds is_zhi to MYCITY and then creates TREND and VIDEO in the same try. If the column
     * already exists, the ALTER throws and the two tables are not created in this step.
     */
    public void updateDbto60(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE MYCITY ADD COLUMN is_zhi TEXT ");
            createZhiTable(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the HEALTHY create so that an existing table does not abort the upgrade chain.
     */
    public void updateDbto61(SQLiteDatabase db) {
        try {
            createHealthyTable(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the NEWS create so that an existing table does not abort the upgrade chain.
     */
    public void updateDbto62(SQLiteDatabase db) {
        try {
            createTextNews(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 将老版本的uid和VIP等级迁移到AccountUtils
    public void updateDbto63(SQLiteDatabase db) {
        // Copies the legacy UID from the 'account' preferences into AccountUtils, storing an empty
        // string when none was saved, then copies vip_level from the first USER_SCOPES row if
        // there is one. mContext was set by the helper constructor, so it is available when
        // onUpgrade calls this.
        Cursor cursor = null;
        try {
            SharedPreferences account = mContext.getSharedPreferences("account", Context.MODE_PRIVATE);
            String uid = account.getString("UID", "");
            AccountUtils.saveUserId(mContext, uid);// 直接将老版本的uid保存到新的sp

            cursor = db.query("USER_SCOPES", new String[]{"vip_level"}, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()){
                String vipLevel = cursor.getString(cursor.getColumnIndex("vip_level"));
                AccountUtils.saveVipLevel(mContext, vipLevel);// 更新VIP_LEVEL
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null ) {
                cursor.close();
            }
        }

    }

    /**
     * Resets the has_cleaned preference to false, then inspects MYCITY rows flagged extend1 = '1'.
     * With none, every row flagged extend3 = '1' is promoted to extend1 = '1' with city_is_add =
     * '1'. With at least one, and only if the first such row also has extend3 = '1', the extend3
     * rows get city_is_add = '1'. Uses getContext() for the preference, unlike updateDbto63.
     */
    public void updateDatabaseTo64(SQLiteDatabase db) {
        Cursor cursor = null;
        try {

            //1. 调整是否已清理地址缓存的标识
            PreferencesUtils.setBooleanPreference(getContext(), "has_cleaned", false);

            //2. 同步老版本定位，将老版本的定位地址加入到我的城市表
            cursor = db.query("MYCITY",
                    null,
                    "city_id is not null and " + "extend1" + " = ? ",
                    new String[]{"1"},
                    null,
                    null,
                    null);

            if (cursor != null) {
                // moveToFirst is needed for the getString in the else branch; an empty cursor
                // takes the count check's first branch instead.
                cursor.moveToFirst();

                //如果默认城市不存在则将定位城市设为默认
                if (cursor.getCount() <= 0) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("extend1", "1");
                    contentValues.put("city_is_add", "1");

                    // E.g. two rows with extend3 = '1' and none with extend1 = '1': both are
                    // updated and row is 2.
                    int row = db.update("MYCITY", contentValues, "city_id is not null and " + "extend3" + " = ? ", new String[]{ "1" });
                    LogUtils.wtf("db", "updateDatabaseTo64: update city_is_default rows = " + row);

                } else {
                    //存在则按照老的定位向处理
                    String isLocationCity = cursor
                            .getString(cursor.getColumnIndex("extend3"));

                    if ("1".equals(isLocationCity)) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("city_is_add", "1");

                        int row = db.update("MYCITY", contentValues, "city_id is not null and " + "extend3" + " = ? ", new String[]{ "1" });
                        LogUtils.wtf("db", "updateDatabaseTo64: update city_is_add rows = " + row);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null ) {
                cursor.close();
            }
        }

    }

    /**
     * Reads the widget_skin_ID setting and, when the DeviceUtils check used here reports true,
     * replaces one specific stored skin value with daysTransparentSkin. If the setting row is
     * missing, moveToFirst fails, getString throws and the catch only logs it.
     */
    private void updateDatabaseTo65(SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            cursor = db.query("SETTING",
                    null,
                    " set_type = ? and set_type is not null ",
                    new String[] { "widget_skin_ID" },
                    null,
                    null,
                    null);

            if (cursor != null) {
                cursor.moveToFirst();

                // Reads only the first matching row; getColumnIndex resolves set_value by name.
                String value = cursor.getString(cursor.getColumnIndex("set_value"));

                if ("qikuTransparentSkin".equals(value)) {
                    if (DeviceUtils.is360UI()) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("set_value", "daysTransparentSkin");

                        db.update("SETTING", contentValues, "set_type = ? ", new String[] { "widget_skin_ID" });
                    }
                }
            }

        } catch (Exception e) {
            LogUtils.wtf("Weather_DB", "updateDatabaseTo65:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * Adds extend4 and extend5 to PM and to FORECAST in separate try blocks, so an existing column
     * on PM does not stop FORECAST. Inside each block, an existing extend4 makes the ALTER throw
     * before extend5 is attempted.
     */
    private void updateDatabaseTo66(SQLiteDatabase db) {
        try {
            // 1. PM表
            try{
                db.execSQL("ALTER TABLE PM ADD COLUMN extend4 TEXT ");
                db.execSQL("ALTER TABLE PM ADD COLUMN extend5 TEXT ");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 2. 天气表
            try {
                db.execSQL("ALTER TABLE FORECAST ADD COLUMN extend4 TEXT ");
                db.execSQL("ALTER TABLE FORECAST ADD COLUMN extend5 TEXT ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            LogUtils.wtf("Weather_DB", "updateDatabaseTo66:" + e.getMessage());
        }

    }

    /**
     * If reward_points already exists, the first ALTER throws and invite_share_msg is skipped.
     * That is the case for a STATIC_URL built by createStaticUrl at the version-67 step, which
     * already has both columns.
     */
    private void updateDatabaseTo72(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE STATIC_URL ADD COLUMN reward_points TEXT ");
            db.execSQL("ALTER TABLE STATIC_URL ADD COLUMN invite_share_msg TEXT ");
        } catch (Exception e) {
            LogUtils.wtf("Weather_DB", "updateDatabaseTo72:" + e.getMessage());
        }
    }

    /**
     * Same pattern: a STATIC_URL created with the full column set already has scene_share_url, so
     * the ALTER throws and is only logged.
     */
    private void updateDatabaseTo73(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE STATIC_URL ADD COLUMN scene_share_url TEXT ");
        } catch (Exception e) {
            LogUtils.wtf("Weather_DB", "updateDatabaseTo73:" + e.getMessage());
        }
    }

    /**
     * Adds three MYCITY columns and four ACTUAL columns in separate try blocks, so each table is
     * handled even if the other already has its columns. createActualTable already includes the
     * four ACTUAL columns.
     */
    private void updateDatabaseTo74(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE MYCITY ADD COLUMN alias_name TEXT ");
            db.execSQL("ALTER TABLE MYCITY ADD COLUMN parent_name TEXT ");
            db.execSQL("ALTER TABLE MYCITY ADD COLUMN parent_code TEXT ");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.wtf("Weather_DB", "updateDatabaseTo74:" + e.getMessage());
        }
        try {
            db.execSQL("ALTER TABLE ACTUAL ADD COLUMN desc_hour TEXT ");
            db.execSQL("ALTER TABLE ACTUAL ADD COLUMN desc_forecast TEXT ");
            db.execSQL("ALTER TABLE ACTUAL ADD COLUMN desc_radar TEXT ");
            db.execSQL("ALTER TABLE ACTUAL ADD COLUMN desc_wea TEXT ");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.wtf("Weather_DB", "updateDatabaseTo74:" + e.getMessage());
        }
    }

    /**
     * Adds country_code and country_name to MYCITY; an existing country_code stops the block
     * before country_name.
     */
    private void updateDatabaseTo75(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE MYCITY ADD COLUMN country_code TEXT ");
            db.execSQL("ALTER TABLE MYCITY ADD COLUMN country_name TEXT ");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.wtf("Weather_DB", "updateDatabaseTo74:" + e.getMessage());
        }
    }

    // 清空指数数据，并将指数更新时间置为0
    private void updateDatabaseTo76(SQLiteDatabase db) {
        // Empties the EXP rows that have a city_id and all of EXP_LIST, then writes '0' into every
        // MYCITY row's update-time column. checkSpecialVersion always returns false, so that
        // column is extend4 and the city_life_update_time branch is never taken.
        String key = "extend4";
        try {
            db.delete("EXP", "city_id is not null", null);
            db.delete("EXP_LIST", null, null);
            try {
                if (checkSpecialVersion(mContext)) {
                    key = "city_life_update_time";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContentValues values = new ContentValues();
            values.put(key, "0");
            db.update("MYCITY", values, "city_id is not null", null);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.wtf("Weather_DB", "updateDatabaseTo76:" + e.getMessage());
        }
    }

    /**
     * 删除指数数据并重置指数更新时间
     */
    private void deleteExpRelated(SQLiteDatabase db) {
        // Same reset as updateDatabaseTo76, without clearing EXP_LIST. The EXP delete has its own
        // catch, so the MYCITY reset still runs when the delete fails; Error is caught too.
        String key = "extend4";
        try {
            try {
                // 1. 首先删除所有的指数数据
                long ret = db.delete("EXP", "city_id is not null", null);
                if (debug) {
                    LogUtils.d("Weather_DB", "deleteExpRelated:" + ret);
                }
            } catch (Exception e){
                LogUtils.wtf("Weather_DB", "deleteExpRelated:" + e.getMessage());
            }

            // 2. 所有指数时间置为0
            try {
                if (checkSpecialVersion(mContext)) {
                    key = "city_life_update_time";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ContentValues values = new ContentValues();
            values.put(key, "0");
            // Only rows with a non-null city_id are reset; the count is logged when debug is on.
            int cntr = db.update("MYCITY", values, "city_id is not null", null);

            if (debug) {
                LogUtils.d("Weather_DB", "deleteExpRelated delete index time:" + cntr);
            }
        } catch (Exception e){
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新当前桌面的皮肤
     * @param context 上下文
     */
    private void updateWidgetTheme(Context context) {
        // Calls SkinUtils.changeCurrentSkin by reflection with file name widget_skin_city_new and
        // skin id 3, so this module needs no compile-time dependency on that class. Any failure is
        // swallowed, whether a missing class or method or a null result from invoke that makes
        // toString throw.
        if (context == null) {
            return;
        }
        try {
            String widgetSkinCity  = "widget_skin_city_new";
            String defaultSkinId = "3";
            Class skinUtil = Class.forName("com.selrelia.android.weather.widget.util.SkinUtils");
            Method initSkinInfo = skinUtil.getMethod("changeCurrentSkin", Context.class, boolean.class, String.class, String.class);
            initSkinInfo.invoke(skinUtil, context, true, widgetSkinCity, defaultSkinId).toString();
        } catch (Exception | Error e) {
        }
    }

    /**
     * Maps the URI code to a table and returns the number of rows db.update changed. Codes without
     * a case, including NO_MATCH, 8, 9 and CITY_ID, update CITY. Exceptions are not caught here,
     * so they reach the caller.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        log("update url = " + uri);
        SQLiteDatabase db = getDatabase(getContext());
        String table = "";
        int count = 0;
        switch (sURLMatcher.match(uri)) {
            // Same literal code values as query; they must follow the constants declared at the
            // top.
            case 1:
                table = "ACTUAL";
                break;

            case 2:
                table = "EXP";
                break;

            case 3:
                table = "FORECAST";
                break;
            case 4:
                table = "PM";
                break;
            case 5:
                table = "WARNING";
                break;
            case 7:
                table = "SETTING";
                break;
            case 46:
                table = "HOT_CITY";
                break;
            case 10:
                table = "CITYBG";
                break;
            case 6:
                table = "MYCITY";
                break;
            case 13:
                table = "THEME";
                break;
            case 12:
                table = "FIRSTPAGE";
                break;
            case 14:
                table = "WIDGET_INFO";
                break;
            case 17:
                table = "WIDGET_SKIN";
                break;
            case 18:
                table = "EVENT";
                break;
            case 19:
                table = "BAIKE";
                break;
            case 20:
                table = "PM_RANK";
                break;
            case 21:
                table = "WEATHER_ACTIVITY";
                break;
            case 22:
                table = "XIAOBING";
                break;
            case 23:
                table = "WIDGET_OPERATION_BG";
                break;
            case 24:
                table = "ALARM";
                break;
            case 25:
                table = "PM_SITE";
                break;
            case 26:
                table = "TTS";
                break;
            case 16:
                table = "HOUR_WEATHER";
                break;
            case 27:
                table = "ADVERT";
                break;
            case 28:
                table = "RADAR";
                break;
            case 29:
                table = "TTS_RES";
                break;
            case 30:
                table = "PM_HOUR";
                break;
            case 31:
                table = "PM_FIVE";
                break;
            case 32:
                table = "CITY_TAGS";
                break;
            case 33:
                table = "EXP_LIST";
                break;
            case 34:
                table = "WEATHER_EVENT";
                break;
            case 35:
                table = "ALMANAC_DATA";
                break;
            case 36:
                table = "USER_SCOPES";
                break;
            case 37:
                table = "LOCATION_ADDRESS";
                break;
            case 38:
                table = "WALLET_INFO";
                break;
            case 39:
                table = "TREND";
                break;
            case 40:
                table = "VIDEO";
                break;
            case 41:
                table = "HEALTHY";
                break;
            case 42:
                table = "NEWS";
                break;
            case 43:
                table = "STATIC_URL";
                break;
            case 44:
                table = "MORE_FORECAST";
                break;
            default:
                table = "CITY";
                break;
        }

        // Selection and arguments are passed straight through, so a null selection updates every
        // row of the chosen table.
        count = db.update(table, values, selection, selectionArgs);
        return count;
    }

    /**
     * Mirrors update: the same table mapping and CITY fallback, returning the deleted row count,
     * with exceptions left to the caller.
     */
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        log("delete url = " + uri);
        SQLiteDatabase db = getDatabase(getContext());
        String table = "";
        int count = 0;
        switch (sURLMatcher.match(uri)) {
            // Literal code values again, kept in step with the constants and with the update
            // switch.
            case 1:
                table = "ACTUAL";
                break;

            case 2:
                table = "EXP";
                break;

            case 3:
                table = "FORECAST";
                break;
            case 4:
                table = "PM";
                break;
            case 5:
                table = "WARNING";
                break;
            case 7:
                table = "SETTING";
                break;
            case 46:
                table = "HOT_CITY";
                break;
            case 10:
                table = "CITYBG";
                break;
            case 6:
                table = "MYCITY";
                break;
            case 13:
                table = "THEME";
                break;
            case 12:
                table = "FIRSTPAGE";
                break;
            case 14:
                table = "WIDGET_INFO";
                break;
            case 17:
                table = "WIDGET_SKIN";
                break;
            case 18:
                table = "EVENT";
                break;
            case 19:
                table = "BAIKE";
                break;
            case 20:
                table = "PM_RANK";
                break;
            case 21:
                table = "WEATHER_ACTIVITY";
                break;
            case 22:
                table = "XIAOBING";
                break;
            case 23:
                table = "WIDGET_OPERATION_BG";
                break;
            case 24:
                table = "ALARM";
                break;
            case 25:
                table = "PM_SITE";
                break;
            case 26:
                table = "TTS";
                break;
            case 16:
                table = "HOUR_WEATHER";
                break;
            case 27:
                table = "ADVERT";
                break;
            case 28:
                table = "RADAR";
                break;
            case 29:
                table = "TTS_RES";
                break;
            case 30:
                table = "PM_HOUR";
                break;
            case 31:
                table = "PM_FIVE";
                break;
            case 32:
                table = "CITY_TAGS";
                break;
            case 33:
                table = "EXP_LIST";
                break;
            case 34:
                table = "WEATHER_EVENT";
                break;
            case 35:
                table = "ALMANAC_DATA";
                break;
            case 36:
                table = "USER_SCOPES";
                break;
            case 37:
                table = "LOCATION_ADDRESS";
                break;
            case 38:
                table = "WALLET_INFO";
                break;
            case 39:
                table = "TREND";
                break;
            case 40:
                table = "VIDEO";
                break;
            case 41:
                table = "HEALTHY";
                break;
            case 42:
                table = "NEWS";
                break;
            case 43:
                table = "STATIC_URL";
                break;
            case 44:
                table = "MORE_FORECAST";
                break;
            default:
                table = "CITY";
                break;
        }

        // A null where deletes every row of the chosen table; e.g. a delete on the MYCITY URI with
        // null removes all saved cities.
        count = db.delete(table, where, whereArgs);
        return count;
    }

	// 把widget皮肤设置切换为 widget_skin_city_new
	private void setWidgetSkinZuimei(SQLiteDatabase db) {
		// Updates only when a widget_skin_ID row exists, so no setting is created when it is
		// missing; every row with that set_type is rewritten.
		Cursor cursor = null;
		try {
			cursor = db.query("SETTING", null, " set_type = ? and set_type is not null ",
					new String[]{"widget_skin_ID"}, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				ContentValues values = new ContentValues();
				values.put("set_value", "widget_skin_city_new");
				db.update("SETTING", values, "set_type = ? ", new String[]{"widget_skin_ID"});
			}
		} catch (Exception e) {
			LogUtils.wtf("Weather_DB", "updateDatabaseTo65:" + e.getMessage());
		} finally {
			if (cursor != null) {
				try { cursor.close(); } catch (Exception e) { e.printStackTrace(); }
			}
		}
	}

	// 把星座设置迁移到 CommDbManager
	private void updateDatabaseTo67(SQLiteDatabase db) {
		// If no key_constellation row exists, moveToFirst leaves the cursor before the first row,
		// getString throws and the catch logs it, so CommDbManager is not written. Uses the
		// provider's getContext().
		Cursor cursor = null;
		try {
			cursor = db.query("SETTING", null, " set_type = ? and set_type is not null ",
					new String[]{"key_constellation"}, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();
				String value = cursor.getString(cursor.getColumnIndex("set_value"));
				CommDbManager.getInstance(getContext()).updateValues("key_constellation", value);
			}
		} catch (Exception e) {
			LogUtils.wtf("Weather_DB", "updateDatabaseTo67:" + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Adds fell_desc and fell_level to ACTUAL; an existing fell_desc stops the block before
	 * fell_level. A table made by createActualTable already has both.
	 */
	private void updateActualTable58to59(SQLiteDatabase db) {
		try {
			db.execSQL("ALTER TABLE ACTUAL ADD COLUMN fell_desc TEXT ");
			db.execSQL("ALTER TABLE ACTUAL ADD COLUMN fell_level TEXT ");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds aqi_desc to PM. The PM statement in createTable already has it, so on a rebuilt table
	 * the ALTER throws and is printed.
	 */
	private void updatePmTable58to59(SQLiteDatabase db) {
		try {
			db.execSQL("ALTER TABLE PM ADD COLUMN aqi_desc TEXT ");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 正在使用主题5时，切回主题1
	private void updateDBTable55to56(SQLiteDatabase db) {
		// When using_theme reads 5 (ignoring case), every THEME row in use is cleared, the row
		// with id 1 is marked in use, and using_theme becomes 1. The same ContentValues object is
		// reused: its in_use value is overwritten to 1 between the two THEME updates.
		Cursor cursor = null;
		try {
			cursor = db.query("SETTING", null, " set_type = ? and set_type is not null ",
					new String[]{"using_theme"}, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				String theme = cursor.getString(cursor.getColumnIndex("set_value"));
				if (!TextUtils.isEmpty(theme) && theme.equalsIgnoreCase("5")) {
					ContentValues values = new ContentValues();
					values.put("in_use", "0");
					db.update("THEME", values, "in_use =1", null);
					values.put("in_use", "1");
					db.update("THEME", values, "id = 1", null);

					ContentValues settingValues = new ContentValues();
					settingValues.put("set_value", "1");
					db.update("SETTING", settingValues, "set_type = ? ", new String[]{"using_theme"});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.d("upgrade", "updateDBTable55to56 exception : " + e.getMessage());
		} finally {
			if (cursor != null) {
				try { cursor.close(); } catch (Exception e) {}
			}
		}
	}

    /**
     * Creates and upgrades the database.
     * Holds the table setup and upgrade steps. Each create method is written to be called
     * repeatedly: it checks sqlite_master first and leaves an existing table untouched. The
     * drop-based steps (modifyAlarmTable, upgradeCityBg) destroy stored rows.
	 * Holds the table builders and upgrade steps. The create methods write each table with its
	 * full current column set. The modify, expand and update methods add columns to older tables
	 * with ALTER TABLE, and on failure they drop the table and recreate it.
     * Holds the table creation and upgrade steps. Each step catches its own exceptions, so one
     * failing statement does not stop the others that the caller runs.
	 * Non-static inner class so the helper can read mContext, debug and the default city names of
	 * the enclosing provider.
     */
    public class DatabaseWeather extends SQLiteOpenHelper {

        /**
         * Shadows the provider's TAG inside the helper; onUpgrade's summary log line uses it.
         */
        private static final String TAG = "provider-db";

        /**
         * Passes the database file name and version 77 as literals and writes the outer mContext.
         * A helper built directly, not only through getInstance, therefore still leaves mContext
         * ready for the steps that read assets, resources and preferences.
         */
        public DatabaseWeather(Context context) {
            super(context, "IcmWeatherProvider.db", null, 77);
            mContext = context;
        }

        /** create table */
        public void onCreate(SQLiteDatabase db) {
        	// Runs only for a database with no stored version and builds the whole current schema
        	// and default data at once, so fresh installs skip every upgrade step.
        	// SQLiteOpenHelper wraps it in a transaction, so an exception escaping createTable
        	// leaves nothing committed.
        	try {
        		LogUtils.wtf("db", "DbHelper createTable");
        	} catch(Exception e) {
        		e.printStackTrace();
        	}
        	
            createTable(db);
        }

        /** update table step by step */
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Walks forward from oldVersion through if blocks in ascending order. Each block
            // applies one step and raises oldVersion, and the next block tests the new value, so a
            // database several versions behind runs every later step in turn; reordering blocks
            // would skip steps. Some blocks jump: 34 goes to 36, and 43 rebuilds everything and
            // goes to 58. SQLiteOpenHelper runs this in a transaction, so an exception escaping a
            // step rolls back the whole upgrade and the old version stays stored.
            log("Upgrading database from version " + oldVersion + " to "
                    + newVersion + ".");
            LogUtils.e(TAG, "dbProvider  city onUpgrade  " + oldVersion + "-" + newVersion);
            try {
            	LogUtils.wtf("db", "DbHelper onUpgrade " + oldVersion + "-" + newVersion);
            } catch(Exception e) {
            	e.printStackTrace();
            }
            LogUtils.wtf("zcg_test", "DbHelper onUpgrade " + oldVersion + "-" + newVersion);
            // Version 1 is handled on its own: the schema is rebuilt from scratch and the method
            // returns without entering the version chain.
            if (oldVersion == 1) {
            	// Always true when SQLiteOpenHelper calls onUpgrade, because it only does so when
            	// newVersion exceeds the stored version.
            	if (newVersion > 1 && oldVersion <= newVersion) {
            		// This transaction is nested in the helper's own. Ending it without
            		// setTransactionSuccessful marks the enclosing transaction failed, so a failed
            		// rebuild is rolled back along with the version change, and the next open
            		// tries again.
            		db.beginTransaction();
            		try {
            			try {
                        	LogUtils.wtf("db", "DbHelper upgradeDatabaseToVersion2 " + oldVersion + "-" + newVersion);
                        } catch(Exception e) {
                        	e.printStackTrace();
                        }
            		    upgradeDatabaseToVersion2(db);
                        db.setTransactionSuccessful();
                    }
            		catch (Throwable ex) {
                        // Catching Throwable means even an Error is logged rather than thrown,
                        // leaving the transaction unmarked so the rollback described above
                        // applies.
                        LogUtils.d(TAG, ex.getMessage(), ex);
                    }
                    finally {
                        db.endTransaction();
                    }
            	}
            	return;
            }

            // the version the upgrade started from
            final int originalVersion = oldVersion;

            // Databases at 23 or older first get WIDGET_INFO and have their widget settings moved
            // there from SETTING; the move runs only if the table could be created. oldVersion
            // then becomes 24 and every later block runs; e.g. a start at 10 passes through all of
            // them up to 77.
            if (oldVersion <= 23) {
        		// refrush weather database
        		if (createWeatherTable(db)) {
        			restoreWeatherInfoToDB(db);
        		}
        		
        		oldVersion = 24;
        	}
        	
        	// Creates HOUR_WEATHER unless sqlite_master already lists it.
        	if (oldVersion == 24) {        		
				// create hour table
        		createHourTable(db);
        		oldVersion = 25;
        	}
        	
        	// Creates WIDGET_SKIN and inserts the built-in skins including id 0; each skin is
        	// inserted only when its id is absent.
        	if (oldVersion == 25) {
        		// 创建widget皮肤表
        		createWidgetSkinTable(db);
        		insertWidgetSkinData(db, true);
        		
        		oldVersion = 26;
        	}
        	
        	// Same skin insert without id 0. For a start at 25 it finds ids 3, 7 and 25 already
        	// present and adds nothing, apart from deleting id 3 when a city widget exists.
        	if (oldVersion == 26) {
        		// 插入widget皮肤数据
        		insertWidgetSkinData(db, false);
        		oldVersion = 27;
        	}
        	
        	if (oldVersion == 27) {
            	//－－－－－－－－－创建 预警信息列表 表－－－－－－－－－－
            	createEventTable(db);
            	oldVersion = 28;
        	}
            
			// createBaikeTable and createPmRankTable catch their own exceptions and return false,
			// so the surrounding catch is a second net; their results are not checked.
			if (oldVersion == 28) {
            	// 创建百科表
            	try {
            		createBaikeTable(db);
            		// 创建排行榜表
					createPmRankTable(db);
				} catch (Exception e) {
					e.printStackTrace();
				}
            	oldVersion = 29;
        	}
			
			// Version 29 has no work and only advances.
			if (oldVersion == 29) {
				oldVersion = 30;
			}
			// Drops PM_RANK and rebuilds it with the current layout, so stored ranking rows are
			// lost. A failing DROP skips the rebuild.
			if (oldVersion == 30) {
				// recreate rank table
				try {
					db.execSQL("DROP TABLE IF EXISTS PM_RANK");
					createPmRankTable(db);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				oldVersion = 31;
			}
			if (oldVersion == 31) {
				createWeatherActivityTable(db);
				oldVersion = 32;
			}

        	if (oldVersion == 32) {
        		createXiaobingTable(db);
				oldVersion = 33;
        	}
			
			if (oldVersion == 33) {
				// 创建widget运营背景表
				createWidgetOperationBgTable(db);
				
				oldVersion = 34;
			}
			
			// Versions 34 and 35 both add the EXP columns and land on 36. A start at 34 jumps over
			// the 35 block because oldVersion is already 36 when that block is tested.
			if (oldVersion == 34) {
				modifyIndexTable(db);
				oldVersion = 36;
            }

			if (oldVersion == 35) {
                modifyIndexTable(db);
                oldVersion = 36;
            }
			
			// Creates ALARM if missing. createAlarmTable also inserts its default alarm row every
			// time it runs.
			if (oldVersion == 36) {
				// 创建Alarm表
				createAlarmTable(db);
				oldVersion = 37;
			}

			// Adds PM_SITE and TTS, then rebuilds ALARM only for databases that already had it
			// before this upgrade began.
			if (oldVersion == 37) {
				// PM站点表
				createPmSiteTable(db);
				// 创建播报播报指定城市数据表
				createTtsTable(db);

				// the alarm table already existed before this upgrade
				if (originalVersion > 36) {
					// originalVersion is tested, not oldVersion. A start at 36 or below has just
					// created ALARM in the block above, so it is not dropped again. A start at 37
					// drops ALARM and rebuilds it, replacing saved alarms with the single default
					// row.
					modifyAlarmTable(db);
				}
				oldVersion = 38;
			}
			
			// Creates ADVERT unless it already exists.
			if (oldVersion == 38) {
				createAdvertTable(db);
			    oldVersion = 39;  
            }
			
			// Adds extend4 to extend6 to ACTUAL, rebuilding the table empty if the columns cannot
			// be added, then creates RADAR if missing.
			if (oldVersion == 39) {
				expandActualTable(db);
				// 创建雷达数据表
				createRadarTable(db);
                oldVersion = 40;  
            }

			// Adds extend6 to extend9 to CITYBG, then resets using_theme to '1'; a failure of that
			// UPDATE is ignored without logging.
			if (oldVersion == 40) {				
				modifyCityBgTable(db);

				try {
					String sql = "UPDATE SETTING SET set_value = '1' WHERE set_type = 'using_theme';";
					db.execSQL(sql);	
				}
				catch (Exception e) {
				}
				
				oldVersion = 41;
			}
			
			// Creates TTS_RES, inserts the built-in voice row, then rewrites the stored theme,
			// voice and skin names from string resources.
			if (oldVersion == 41) {
				// tts res table
				createTtsResTable(db);
				// set tts data
				insertTtsResData(db);

				// 拼音转中文
				covertPinyinToCN(db);

				oldVersion = 42;
			}
			
			// Adds skip and seconds to FIRSTPAGE, rebuilding the table empty on failure.
			if (oldVersion == 42) {
				modifyFristPageTable(db);
				oldVersion = 43;
            }
			
			// Discards all data in the tables dropAll lists, rebuilds the schema at its current
			// layout with fresh default data, and resumes at 58. The later ALTER steps then meet
			// columns the new tables already have. Those ALTERs throw and are caught, and steps
			// that drop a table on failure, such as updateCityBgTable59to60, recreate it.
			if (oldVersion == 43) {
				// drop all tables
				dropAll(db);
                // create all tables
                createTable(db);
				oldVersion = 58;
            }
			
			// Reached only by databases that started at 44 or later, because the version-43 block
			// jumps to 58.
			if (oldVersion == 44) {
				// PM小时表
				createPmHourTable(db);
				// PM五天表
				createPmFiveTable(db);
				oldVersion = 45;
			}
			
			// Adds extend12 to extend16 to CITYBG; any failure drops and recreates CITYBG empty.
			if (oldVersion == 45) {
				upgradeCityBg(db);
				oldVersion = 46;
			}
			
			// One block for several changes: new columns on PM_SITE, FORECAST, MYCITY and ACTUAL,
			// five new tables, and a reset of extend2 and extend5 on every MYCITY row.
			if (oldVersion == 46) {				
				updatePmSiteTable47(db);

				updateForecastTable47(db);

				updateMyCityTable47(db);
				
				expandActualTable47(db);
				
				// 预警图文介绍表
				createExpListTable(db);
				
				// 预警图文天气表
				createWeatherEventTable(db);
				
				// 皇历表
				createAlmanacTable(db);
				
				// 城市栏目表
				createCityTagsTable(db);
				
				// 个人权益表
				createUserScopesTable(db);
				
				// 清空所有城市的更新时间
				clearUpdateTime(db);
				
				oldVersion = 47;
			}
			
			// Deletes the WIDGET_SKIN row with id 17; a failure is swallowed.
			if (oldVersion == 47) {
				updateWidgetSkinTable(db);
				oldVersion = 48;
			}
			
			// Adds two flag columns to CITY_TAGS; an existing first column stops the second.
			if (oldVersion == 48) {
				updateMyCityTagsTable(db);
				oldVersion = 49;
			}
			
			// Creates LOCATION_ADDRESS, already with full_address, if it is missing.
			if (oldVersion == 49) {				
				createLocationAddressTable(db);
				oldVersion = 50;
			}
			
			if (oldVersion == 50) {				
				modifyThemeForNewui(db);
				oldVersion = 51;
			}
			
			// Adds full_address to LOCATION_ADDRESS and vip_level to USER_SCOPES. Tables made by
			// the current create methods already have both, so those ALTERs throw and are printed.
			if (oldVersion == 51) {
				updateMyCityTable52(db);
				updateUserScopesTabale52(db);
				oldVersion = 52;
			}

			// Each of the next three blocks adds MYCITY columns and tolerates a column that
			// already exists.
			if (oldVersion == 52) {
				updateMyCityTable52to53(db);
				oldVersion = 53;
			}
			
			if (oldVersion == 53) {
				updateMyCityTable53to54(db);
				oldVersion = 54;
			}
			
			if (oldVersion == 54) {
				updateMyCityTable54to55(db);
				oldVersion = 55;
			}
			
			// Moves a user on theme 5 back to theme 1 and marks THEME rows to match.
			if (oldVersion == 55) {
				updateDBTable55to56(db);
				oldVersion = 56;
			}
			
			// Creates WALLET_INFO; an existing table makes the CREATE fail and only print.
			if (oldVersion == 56) {
				createWalletInfoTable(db);
				oldVersion = 57;
			}
			
			// Resets unit_status to '0', then sends users of theme 35 back to theme 1. The count
			// query decides whether the second UPDATE runs, and each part has its own catch.
			if (oldVersion == 57) {
				try {// udpate表格
					String sql = "UPDATE SETTING SET set_value = '0' WHERE set_type = 'unit_status';";
					if(debug) LogUtils.d("cityprovider", "update unit sql:" + sql);
					db.execSQL(sql);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				Cursor tempCursor = null;
				try {
					String query = " SELECT * FROM SETTING WHERE set_type='using_theme' AND set_value='35'";
					tempCursor = db.rawQuery(query, null);
					if (tempCursor != null && tempCursor.getCount() > 0) {
						String updateTheme = "UPDATE SETTING SET set_value = '1' WHERE set_type = 'using_theme';";
                        if(debug) LogUtils.d("cityprovider", "update theme 35 sql:" + updateTheme);
						db.execSQL(updateTheme);
					} 
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (tempCursor != null) {
						try { tempCursor.close(); } catch (Exception e) {}
					}
				}
				
				oldVersion = 58;
			}
			
			// Adds the two ACTUAL columns and the PM column, each tolerating a column already
			// present.
			if (oldVersion == 58) {
				updateActualTable58to59(db);
				updatePmTable58to59(db);
				
				oldVersion = 59;
			}
			
			// Adds is_zhi and the TREND and VIDEO tables, then five CITYBG columns; the CITYBG
			// step drops and recreates that table if any ALTER fails.
			if (oldVersion == 59) {
				updateDbto60(db);
				updateCityBgTable59to60(db);
				
				oldVersion = 60;
			}
			
			if (oldVersion == 60) {
				updateDbto61(db);
				
				oldVersion = 61;
			}
			if (oldVersion == 61) {
				updateDbto62(db);
				
				oldVersion = 62;
			}
			// Needs mContext for the 'account' preferences, which the helper constructor has
			// already set.
			if (oldVersion == 62) {
				updateDbto63(db);
				
				oldVersion = 63;
			}
			
			if (oldVersion == 63) {
				updateDatabaseTo64(db);
				
				oldVersion = 64;
			}
			
			// Swaps the stored widget skin on devices matched by the DeviceUtils check in
			// updateDatabaseTo65.
			if (oldVersion == 64) {
				updateDatabaseTo65(db);
				
				oldVersion = 65;
			}
			
			if (oldVersion == 65) {
				updateDatabaseTo66(db);
				
				oldVersion = 66;
			}
			
			// Copies the constellation setting from SETTING into CommDbManager.
			if (oldVersion == 66) {
				updateDatabaseTo67(db);
				oldVersion = 67;
			}

			// Creates STATIC_URL with its full column set, so the later ALTER steps for its
			// columns find them already present.
			if (oldVersion == 67) {
				createStaticUrl(db);
				oldVersion = 68;
			}
			
			// Version 68 has no work and only advances.
			if (oldVersion == 68) {
				oldVersion = 69;
			}
			
			if (oldVersion == 69) {
				// Switches the widget skin setting to widget_skin_city_new, then clears the EXP
				// data and resets its MYCITY timestamps.
				setWidgetSkinZuimei(db);
				deleteExpRelated(db);
				oldVersion = 70;
			}
			
			if (oldVersion == 70) {
				createMoreForeCast(db);
				oldVersion = 71;
			}
			
			if (oldVersion == 71) {
				updateDatabaseTo72(db);
				oldVersion = 72;
			}
			
			if (oldVersion == 72) {
				updateDatabaseTo73(db);
				oldVersion = 73;
			}
			
			if (oldVersion == 73) {
				updateDatabaseTo74(db);
				oldVersion = 74;
			}
			
			if (oldVersion == 74) {
				updateDatabaseTo75(db);
				oldVersion = 75;
			}
			
			if (oldVersion == 75) {
				updateDatabaseTo76(db);
				oldVersion = 76;
			}
			// Last step: HOT_CITY is created and the version reaches 77, the value the helper was
			// constructed with.
			if(oldVersion == 76) {
				createHotCityTable(db);
				oldVersion = 77;
			}
			
            // With the current blocks, every start from 2 to 76 ends at 77. If newVersion is
            // raised without a matching block, oldVersion stops at 77 and differs, and every
            // listed table is dropped and rebuilt, losing user data.
            if (oldVersion != newVersion) {
            	dropAll(db);
                createTable(db);
            }
        }

        /**
         * Opening a file written by a newer version drops every listed table and rebuilds the
         * schema, so its data is lost. Overriding this avoids SQLiteOpenHelper's default
         * downgrade, which throws.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db,int oldVersion,int newVersion) {
            try {
                LogUtils.wtf("db","DbHelper provider onDowngrade " +oldVersion + "-" + newVersion);
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                log("Destroying all old data.");
                dropAll(db);
                createTable(db);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * 将SETTING表中保存的widgetId、cityId、默认、定位信息迁移到WIDGET_INFO表
         */
        private boolean restoreWeatherInfoToDB(SQLiteDatabase db) {
            // Moves per-widget data from SETTING into WIDGET_INFO. For each widgetId_<id> row, the
            // city id is its set_value and the default flag comes from widgetId_isDefault_<id>.
            // located comes from the matching MYCITY row's extend3, or from a preference keyed by
            // the widget id when no city is stored. All widgetId_ rows are then deleted and the
            // collected entries upserted. Returns true unless an exception escapes.
            Cursor cr = null;
            List<String> widgetIds = new ArrayList<String>();
            List<WidgetInfo> widgetInfoList = new ArrayList<WidgetInfo>();
            try {
                // In LIKE, _ matches any single character, so the pattern widgetId_% matches any
                // set_type of "widgetId" followed by at least one more character.
                cr = db.query("SETTING",null,"set_type like ?" ,new String[]{"widgetId_%"},null,null,null);
                if(cr != null && cr.getCount() > 0){
                    // Set types are collected first, so this cursor is left alone while the
                    // per-widget queries run.
                    while (cr.moveToNext()) {
                        String widgetIdTemp = cr.getString(cr.getColumnIndex("set_type"));
                        LogUtils.d("zyw", " queryWidgetInfo text = " + widgetIdTemp);
                        widgetIds.add(widgetIdTemp);
                    }
                    for(String widgetIdTemp : widgetIds){
                        // Default-flag rows are skipped here because each widget reads its own
                        // flag below; e.g. widgetId_42 leads to widgetId_isDefault_42.
                        if(!TextUtils.isEmpty(widgetIdTemp) && !widgetIdTemp.startsWith("widgetId_isDefault_")){
                            LogUtils.d("zyw", " queryWidgetInfo widgetId = " + widgetIdTemp);
                            WidgetInfo wi = new WidgetInfo();
                            if(TextUtils.isEmpty(widgetIdTemp)){
                                continue;
                            }
                            // Keeps everything after the first underscore: widgetId_42 gives 42.
                            wi.widgetId = widgetIdTemp.substring(widgetIdTemp.indexOf("_")+1);
                            //获得城市信息
                            Cursor cityCursor = db.query("SETTING",null
                                    ," set_type = ? and set_type is not null "
                                    ,new String[]{widgetIdTemp},null,null,null
                            );
                            try{
                                // Each lookup has its own try with an empty catch, so a widget
                                // whose city, flag or location cannot be read is still added with
                                // that field null.
                                if(cityCursor != null && cityCursor.getCount() > 0){
                                    cityCursor.moveToFirst();
                                    wi.cityId = cityCursor.getString(cityCursor.getColumnIndex("set_value"));
                                }
                            }catch(Exception e){
                            }finally{
                                if(cityCursor != null){
                                    cityCursor.close();
                                }
                            }
                            //默认
                            Cursor useDefaultCursor = db.query("SETTING",null
                                    ," set_type = ? and set_type is not null "
                                    ,new String[]{"widgetId_isDefault_"+wi.widgetId},null,null,null
                            );
                            try{
                                if(useDefaultCursor != null && useDefaultCursor.getCount() > 0){
                                    useDefaultCursor.moveToFirst();
                                    wi.useDefault= useDefaultCursor.getString(useDefaultCursor.getColumnIndex("set_value"));
                                }
                            }catch(Exception e){
                            }finally{
                                if(useDefaultCursor != null){
                                    useDefaultCursor.close();
                                }
                            }
                            //是否定位
                            if(!TextUtils.isEmpty(wi.cityId)){
                                //定位from mycity
                                Cursor locatedCursor = db.query("MYCITY",null,"city_id = ? ",new String[]{wi.cityId},null,null,null);
                                try{
                                    if(locatedCursor != null && locatedCursor.getCount() > 0){
                                        locatedCursor.moveToFirst();
                                        wi.located = locatedCursor.getString(locatedCursor.getColumnIndex("extend3"));
                                    }
                                }catch(Exception e){
                                }finally{
                                    if(locatedCursor != null){
                                        locatedCursor.close();
                                    }
                                }
                            }else{
                                // Without a city id, the location flag falls back to a preference
                                // stored under the widget id.
                                wi.located = WidgetSkinUtils.getStringPreference(mContext, wi.widgetId);
                            }
                            LogUtils.d("zyw", "  getWidgetId = "+wi.widgetId +" getCityId= "+wi.cityId+" getUseDefault= "+wi.useDefault+" getLocated= "+wi.located);
                            widgetInfoList.add(wi);
                        }
                    }
                    //增加执行删除方法 ： delete from SETTING where set_type like 'widgetId_%'
                    int rowId = db.delete("SETTING"," set_type like ? " ,new String[]{"widgetId_%"});
                    LogUtils.d("zyw", "delete from SETTING where set_type like widgetId_%  rowId = "+rowId);
                }
                LogUtils.d("zyw", "query success widgetInfoList: " + widgetInfoList.size());
                // onUpgrade called createWeatherTable just before this method, so here it finds
                // WIDGET_INFO and only confirms the table exists before the upsert.
                if(createWeatherTable(db)){
                    insertWidgetInfo(db, (ArrayList<WidgetInfo>) widgetInfoList);
                }
                return true;
            }catch(Exception e){
                e.printStackTrace();
                LogUtils.d("zyw", "query failed when onUpgrade");
            }finally{
                if(cr != null){
                    try {
                        cr.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return false;
        }

        /**
         * 新建WeatherTable表.<br/>
         * @param db
         */
        private boolean createWeatherTable(SQLiteDatabase db) {
            // Creates WIDGET_INFO only when sqlite_master lists no table of that name, so repeated
            // calls are no-ops. Returns true unless the check or CREATE throws; the exception is
            // logged, not rethrown. Most create methods in this helper use the same
            // check-then-create pattern, including treating a null cursor as a missing table.
            boolean ret = false;
            Cursor cursor = null;
            try {
                // count(*) over sqlite_master gives 0 when the table is absent and 1 when present.
                cursor = db.rawQuery(" SELECT count(*) FROM sqlite_master WHERE type='table' AND " + "name='WIDGET_INFO'", null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    long count = cursor.getLong(0);
                    if (count == 0) {
                        try{
                            LogUtils.wtf("zyw", " widgetInfo not exists ");
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        // widget info table does not exist, create it
                        String sqlCreateHourTemp = "create table WIDGET_INFO (_id INTEGER not null,widget_id TEXT, " +
                                "city_id TEXT, located TEXT, useDefault TEXT, " +
                                "style TEXT, theme TEXT, alpha TEXT, " +
                                "extend1 TEXT, extend2 TEXT, extend3 TEXT, "
                                + "extend4 TEXT, extend5 TEXT, PRIMARY KEY (_id));";
                        db.execSQL(sqlCreateHourTemp);
                    } else {
                        try{
                            LogUtils.wtf("zyw", " widgetInfo has exists count = "+count);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                } else {
                    // existence unknown, create the widget info table
                    String sqlCreateHourTemp = "create table WIDGET_INFO (_id INTEGER not null,widget_id TEXT, " +
                            "city_id TEXT, located TEXT, useDefault TEXT, " +
                            "style TEXT, theme TEXT, alpha TEXT, " +
                            "extend1 TEXT, extend2 TEXT, extend3 TEXT, "
                            + "extend4 TEXT, extend5 TEXT, PRIMARY KEY (_id));";
                    db.execSQL(sqlCreateHourTemp);
                }
                ret = true;
            } catch (Exception e) {
                try{
                    LogUtils.wtf("zyw", " widgetInfo createWeatherTable getMessage  = "+e.getMessage());
                }catch(Exception e1){
                    e1.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return ret;
        }

        /**
         * 新建封面表
         * @param db
         */
        private boolean createFristPageTable(SQLiteDatabase db) {
            // Plain CREATE TABLE with no existence check and no catch. Callers drop FIRSTPAGE
            // first or run it on a database without one, as modifyFristPageTable and createTable
            // do. Always returns true when it returns.
            String sqlCreateCity = "create table FIRSTPAGE (_id INTEGER not null,start_time TEXT, "
                    + "end_time TEXT, md5 TEXT, pic_url TEXT, "
                    + "pic_path TEXT, extend1 TEXT, extend2 TEXT, "
                    + "extend3 TEXT, extend4 TEXT, extend5 TEXT, skip TEXT, "
                    + "seconds TEXT, PRIMARY KEY (_id));";
            db.execSQL(sqlCreateCity);
            return true;
        }

        /**
         * 新建HourTemp table
         * @param db
         */
        private boolean createHourTable(SQLiteDatabase db){
            // Same check-then-create as createWeatherTable, for HOUR_WEATHER; returns true unless
            // the check or CREATE throws.
            boolean ret = false;
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(" SELECT count(*) FROM sqlite_master WHERE type='table' AND " + "name='HOUR_WEATHER'", null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    long count = cursor.getLong(0);
                    if (count == 0) {
                        try{
                            LogUtils.wtf("zyw", " widgetInfo not exists ");
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        // hourTemp table does not exist, create it
                        String sqlCreateHourTemp = "create table HOUR_WEATHER (_id INTEGER not null,hour_city TEXT, " +
                                "hour_time TEXT, hour_wea TEXT, hour_temp TEXT, " +
                                "extend1 TEXT, extend2 TEXT, "
                                + "extend3 TEXT, PRIMARY KEY (_id));";
                        db.execSQL(sqlCreateHourTemp);
                    } else {
                        try{
                            LogUtils.wtf("zyw", " widgetInfo has exists count = "+count);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                } else {
                    // existence unknown, create the hourTemp table
                    String sqlCreateHourTemp = "create table HOUR_WEATHER (_id INTEGER not null,hour_city TEXT, " +
                            "hour_time TEXT, hour_wea TEXT, hour_temp TEXT, " +
                            "extend1 TEXT, extend2 TEXT, "
                            + "extend3 TEXT, PRIMARY KEY (_id));";
                    db.execSQL(sqlCreateHourTemp);
                }
                ret = true;
            } catch (Exception e) {
                try{
                    LogUtils.wtf("zyw", " widgetInfo createWeatherTable getMessage  = "+e.getMessage());
                }catch(Exception e1){
                    e1.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return ret;
        }

        /**
         * Upserts one WIDGET_INFO row per entry, keyed by widget_id: inserts when no row has that
         * id, otherwise updates it. Entries without a widget id are skipped, and empty fields are
         * left out of the values so an update keeps what is stored. A failed write skips only that
         * entry; false is returned only when something outside the per-entry try throws.
         */
        private boolean insertWidgetInfo(SQLiteDatabase sqLiteDatabase, ArrayList<WidgetInfo> widgetInfoList) {
            try {
                for (WidgetInfo info : widgetInfoList) {
                    ContentValues contentValues = new ContentValues();
                    if (!TextUtils.isEmpty(info.widgetId)) {
                        contentValues.put("widget_id", info.widgetId);
                    } else {
                        continue;
                    }
                    if (!TextUtils.isEmpty(info.cityId)) {
                        contentValues.put("city_id", info.cityId);
                    }
                    if (!TextUtils.isEmpty(info.located)) {
                        contentValues.put("located", info.located);
                    }
                    if (!TextUtils.isEmpty(info.style)) {
                        contentValues.put("style", info.style);
                    }
                    if (!TextUtils.isEmpty(info.useDefault)) {
                        contentValues.put("useDefault", info.useDefault);
                    }
                    if (!TextUtils.isEmpty(info.theme)) {
                        contentValues.put("theme", info.theme);
                    }
                    if (!TextUtils.isEmpty(info.alpha)) {
                        contentValues.put("alpha", info.alpha);
                    }
                    if (!TextUtils.isEmpty(info.extend1)) {
                        contentValues.put("extend1", info.extend1);
                    }
                    if (!TextUtils.isEmpty(info.extend2)) {
                        contentValues.put("extend2", info.extend2);
                    }
                    if (!TextUtils.isEmpty(info.extend3)) {
                        contentValues.put("extend3", info.extend3);
                    }
                    if (!TextUtils.isEmpty(info.extend4)) {
                        contentValues.put("extend4", info.extend4);
                    }
                    if (!TextUtils.isEmpty(info.extend5)) {
                        contentValues.put("extend5", info.extend5);
                    }

                    // The lookup by widget_id decides insert or update; e.g. an id 42 already
                    // stored gets its city_id overwritten only if this entry has one.
                    Cursor query = sqLiteDatabase.query("WIDGET_INFO", null, "widget_id = ?", new String[]{info.widgetId},
                            null, null, null);
                    try {
                        if (query == null || query.getCount() <= 0) {
                            sqLiteDatabase.insert("WIDGET_INFO", null, contentValues);
                        } else {
                            sqLiteDatabase.update("WIDGET_INFO", contentValues, "widget_id = ?", new String[]{info.widgetId});
                        }
                    } catch (Exception e) {
                        // 写入失败时跳过该条，继续处理下一条
                    } finally {
                        if (query != null) {
                            try {
                                query.close();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        /**
         * Check-then-create for EVENT; returns true unless the check or CREATE throws. The CREATE
         * text is built separately in both branches, so a column change must be made in each.
         */
        private boolean createEventTable(SQLiteDatabase db) {
            boolean successed = false;
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(" SELECT count(*) FROM sqlite_master WHERE type='table' AND name='" + "EVENT" + "'", null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    long count = cursor.getLong(0);
                    if (count == 0) {
                        try {
                            LogUtils.wtf("zyw", " createEventTable not exists ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        StringBuilder builder = new StringBuilder();
                        builder.append("create table ");
                        builder.append("EVENT");
                        builder.append(" (");
                        builder.append("_id INTEGER not null,");

                        builder.append("id");
                        builder.append(" TEXT, ");

                        builder.append("title");
                        builder.append(" TEXT, ");

                        builder.append("sub_title");
                        builder.append(" TEXT, ");

                        builder.append("content");
                        builder.append(" TEXT, ");

                        builder.append("n_icon");
                        builder.append(" TEXT, ");

                        builder.append("n_img");
                        builder.append(" TEXT, ");

                        builder.append("n_icon_md5");
                        builder.append(" TEXT, ");

                        builder.append("n_img_md5");
                        builder.append(" TEXT, ");

                        builder.append("type");
                        builder.append(" TEXT, ");

                        builder.append("ctime");
                        builder.append(" TEXT, ");

                        builder.append("ptime");
                        builder.append(" TEXT, ");

                        builder.append("image");
                        builder.append(" TEXT, ");

                        builder.append("url");
                        builder.append(" TEXT, ");

                        builder.append("extend1");
                        builder.append(" TEXT, ");

                        builder.append("extend2");
                        builder.append(" TEXT, ");

                        builder.append("extend3");
                        builder.append(" TEXT, ");

                        builder.append("PRIMARY KEY (_id));");

                        db.execSQL(builder.toString());
                    } else {
                        try {
                            LogUtils.wtf("zyw", " createEventTable has exists count = " + count);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append("create table ");
                    builder.append("EVENT");
                    builder.append(" (");
                    builder.append("_id INTEGER not null,");

                    builder.append("id");
                    builder.append(" TEXT, ");

                    builder.append("title");
                    builder.append(" TEXT, ");

                    builder.append("sub_title");
                    builder.append(" TEXT, ");

                    builder.append("content");
                    builder.append(" TEXT, ");

                    builder.append("n_icon");
                    builder.append(" TEXT, ");

                    builder.append("n_img");
                    builder.append(" TEXT, ");

                    builder.append("n_icon_md5");
                    builder.append(" TEXT, ");

                    builder.append("n_img_md5");
                    builder.append(" TEXT, ");

                    builder.append("type");
                    builder.append(" TEXT, ");

                    builder.append("ctime");
                    builder.append(" TEXT, ");

                    builder.append("ptime");
                    builder.append(" TEXT, ");

                    builder.append("image");
                    builder.append(" TEXT, ");

                    builder.append("url");
                    builder.append(" TEXT, ");

                    builder.append("extend1");
                    builder.append(" TEXT, ");

                    builder.append("extend2");
                    builder.append(" TEXT, ");

                    builder.append("extend3");
                    builder.append(" TEXT, ");

                    builder.append("PRIMARY KEY (_id));");

                    db.execSQL(builder.toString());
                }
                successed = true;
            } catch (Exception e) {
                try {
                    LogUtils.wtf("zyw", " createEventTable getMessage  = " + e.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return successed;
        }

        /**
         * Check-then-create for XIAOBING. As with EVENT, the column list appears in both branches
         * and a change must be made in each.
         */
        private boolean createXiaobingTable(SQLiteDatabase db) {
            boolean successed = false;
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(" SELECT count(*) FROM sqlite_master WHERE type='table' AND name='" + "XIAOBING" + "'", null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    long count = cursor.getLong(0);
                    if (count == 0) {
                        try {
                            LogUtils.wtf("zyw", " createBaikeTable not exists ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        StringBuilder builder = new StringBuilder();
                        builder.append("create table ");
                        builder.append("XIAOBING");
                        builder.append(" (");
                        builder.append("_id INTEGER not null,");

                        builder.append("msg_id");
                        builder.append(" TEXT, ");

                        builder.append("msg_mode");
                        builder.append(" INTEGER, ");

                        builder.append("msg_type");
                        builder.append(" TEXT, ");

                        builder.append("msg_status");
                        builder.append(" TEXT, ");

                        builder.append("local_id");
                        builder.append(" TEXT, ");

                        builder.append("msg_content");
                        builder.append(" TEXT, ");

                        builder.append("image_thumb");
                        builder.append(" TEXT, ");

                        builder.append("image_url");
                        builder.append(" TEXT, ");

                        builder.append("root_id");
                        builder.append(" TEXT, ");

                        builder.append("recv_time");
                        builder.append(" long, ");

                        builder.append("msg_time");
                        builder.append(" long, ");

                        builder.append("user_id");
                        builder.append(" TEXT, ");

                        builder.append("group_id");
                        builder.append(" TEXT, ");

                        builder.append("extend1");
                        builder.append(" TEXT, ");

                        builder.append("extend2");
                        builder.append(" TEXT, ");

                        builder.append("extend3");
                        builder.append(" TEXT, ");

                        builder.append("PRIMARY KEY (_id));");

                        db.execSQL(builder.toString());
                    } else {
                        try {
                            LogUtils.wtf("zyw", " createXiaobingTable has exists count = " + count);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append("create table ");
                    builder.append("XIAOBING");
                    builder.append(" (");
                    builder.append("_id INTEGER not null,");

                    builder.append("msg_id");
                    builder.append(" TEXT, ");

                    builder.append("msg_mode");
                    builder.append(" INTEGER, ");

                    builder.append("msg_type");
                    builder.append(" TEXT, ");

                    builder.append("msg_status");
                    builder.append(" TEXT, ");

                    builder.append("local_id");
                    builder.append(" TEXT, ");

                    builder.append("msg_content");
                    builder.append(" TEXT, ");

                    builder.append("image_thumb");
                    builder.append(" TEXT, ");

                    builder.append("root_id");
                    builder.append(" TEXT, ");

                    builder.append("recv_time");
                    builder.append(" long, ");

                    builder.append("image_url");
                    builder.append(" TEXT, ");

                    builder.append("msg_time");
                    builder.append(" long, ");

                    builder.append("user_id");
                    builder.append(" TEXT, ");

                    builder.append("group_id");
                    builder.append(" TEXT, ");

                    builder.append("extend1");
                    builder.append(" TEXT, ");

                    builder.append("extend2");
                    builder.append(" TEXT, ");

                    builder.append("extend3");
                    builder.append(" TEXT, ");

                    builder.append("PRIMARY KEY (_id));");

                    db.execSQL(builder.toString());
                }
                successed = true;
            } catch (Exception e) {
                try {
                    LogUtils.wtf("zyw", " createXiaobingTable getMessage  = " + e.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return successed;
        }

        /**
         * Drops ALARM and recreates it, so all saved alarms are replaced by the one default row
         * that createAlarmTable inserts. A failing DROP skips the rebuild.
         */
        private void modifyAlarmTable(SQLiteDatabase db){
            try {
                db.execSQL("DROP TABLE IF EXISTS " + "ALARM");
                createAlarmTable(db);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        /**
         * Check-then-create for ALARM, followed by insertDefaultAlarm outside the try. A default
         * row is added on every call, including when the table already existed; e.g. calling it
         * twice on an empty table leaves two default alarms.
         */
        private boolean createAlarmTable(SQLiteDatabase db) {
            boolean successed = false;
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(" SELECT count(*) FROM sqlite_master WHERE type='table' AND name='" + "ALARM" + "'", null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    long count = cursor.getLong(0);
                    if (count == 0) {
                        try {
                            LogUtils.wtf("zyw", " createAlarmTable not exists ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        StringBuilder builder = new StringBuilder();
                        builder.append("create table ");
                        builder.append("ALARM");
                        builder.append(" (");
                        builder.append("_id INTEGER not null,");

                        builder.append("time");
                        builder.append(" TEXT, ");

                        builder.append("day");
                        builder.append(" TEXT, ");

                        builder.append("state");
                        builder.append(" TEXT, ");

                        builder.append("create_time");
                        builder.append(" TEXT, ");

                        builder.append("extend1");
                        builder.append(" TEXT, ");

                        builder.append("extend2");
                        builder.append(" TEXT, ");

                        builder.append("extend3");
                        builder.append(" TEXT, ");

                        builder.append("PRIMARY KEY (_id));");

                        db.execSQL(builder.toString());
                    } else {
                        try {
                            LogUtils.wtf("zyw", " createalarmTable has exists count = " + count);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append("create table ");
                    builder.append("ALARM");
                    builder.append(" (");
                    builder.append("_id INTEGER not null,");

                    builder.append("time");
                    builder.append(" TEXT, ");

                    builder.append("day");
                    builder.append(" TEXT, ");

                    builder.append("state");
                    builder.append(" TEXT, ");

                    builder.append("create_time");
                    builder.append(" TEXT, ");

                    builder.append("extend1");
                    builder.append(" TEXT, ");

                    builder.append("extend2");
                    builder.append(" TEXT, ");

                    builder.append("extend3");
                    builder.append(" TEXT, ");

                    builder.append("PRIMARY KEY (_id));");

                    db.execSQL(builder.toString());
                }
                successed = true;
            } catch (Exception e) {
                try {
                    LogUtils.wtf("zyw", " createalarmTable getMessage  = " + e.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            //增加默认闹钟提醒
            insertDefaultAlarm(db);
            return successed;
        }

        /**
         * Adds extend12 to extend16 to CITYBG. If any ALTER throws, including because a column
         * already exists, the table is dropped and recreated empty with the full current layout.
         * The column check afterwards covers an ALTER that returned without adding extend12.
         */
        private void upgradeCityBg(SQLiteDatabase sqLiteDatabase) {
            try {
                sqLiteDatabase.execSQL("ALTER TABLE " + "CITYBG" + " ADD COLUMN " + "extend12" + " TEXT");
                sqLiteDatabase.execSQL("ALTER TABLE " + "CITYBG" + " ADD COLUMN " + "extend13" + " TEXT");
                sqLiteDatabase.execSQL("ALTER TABLE " + "CITYBG" + " ADD COLUMN " + "extend14" + " TEXT");
                sqLiteDatabase.execSQL("ALTER TABLE " + "CITYBG" + " ADD COLUMN " + "extend15" + " TEXT");
                sqLiteDatabase.execSQL("ALTER TABLE " + "CITYBG" + " ADD COLUMN " + "extend16" + " TEXT");
                if (!checkColumnExist(sqLiteDatabase, "CITYBG", "extend12")) {
                    try {
                        LogUtils.wtf("helper-db", " upgradeIndexTable insert column failed, delete table, recreate ");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    sqLiteDatabase.execSQL("DROP TABLE " + "CITYBG");
                    createCityBgTable(sqLiteDatabase);
                }
            } catch (Exception e2) {
                sqLiteDatabase.execSQL("DROP TABLE " + "CITYBG");
                createCityBgTable(sqLiteDatabase);
            }
        }

        /**
         * Check-then-create for EXP_LIST, a table dropAll leaves in place, so a full rebuild keeps
         * its rows.
         */
        private boolean createExpListTable(SQLiteDatabase db) {
            boolean successed = false;
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(" SELECT count(*) FROM sqlite_master WHERE type='table' AND name='" + "EXP_LIST" + "'", null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    long count = cursor.getLong(0);
                    if (count == 0) {
                        try {
                            LogUtils.wtf("zyw", " createExpListTable not exists ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        StringBuilder builder = new StringBuilder();
                        builder.append("create table ");
                        builder.append("EXP_LIST");
                        builder.append(" (");
                        builder.append("_id INTEGER not null,");

                        builder.append("id");
                        builder.append(" TEXT, ");

                        builder.append("title");
                        builder.append(" TEXT, ");

                        builder.append("desc");
                        builder.append(" TEXT, ");

                        builder.append("pic");
                        builder.append(" TEXT, ");

                        builder.append("md5");
                        builder.append(" TEXT, ");

                        builder.append("sort");
                        builder.append(" TEXT, ");

                        builder.append("editable");
                        builder.append(" TEXT, ");

                        builder.append("sort_local");
                        builder.append(" TEXT, ");

                        builder.append("selected");
                        builder.append(" TEXT, ");

                        builder.append("extend1");
                        builder.append(" TEXT, ");

                        builder.append("extend2");
                        builder.append(" TEXT, ");

                        builder.append("extend3");
                        builder.append(" TEXT, ");

                        builder.append("PRIMARY KEY (_id));");

                        db.execSQL(builder.toString());
                    } else {
                        try {
                            LogUtils.wtf("zyw", " createExpListTable has exists count = " + count);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append("create table ");
                    builder.append("EXP_LIST");
                    builder.append(" (");
                    builder.append("_id INTEGER not null,");

                    builder.append("id");
                    builder.append(" TEXT, ");

                    builder.append("title");
                    builder.append(" TEXT, ");

                    builder.append("desc");
                    builder.append(" TEXT, ");

                    builder.append("pic");
                    builder.append(" TEXT, ");

                    builder.append("md5");
                    builder.append(" TEXT, ");

                    builder.append("sort");
                    builder.append(" TEXT, ");

                    builder.append("editable");
                    builder.append(" TEXT, ");

                    builder.append("sort_local");
                    builder.append(" TEXT, ");

                    builder.append("selected");
                    builder.append(" TEXT, ");

                    builder.append("extend1");
                    builder.append(" TEXT, ");

                    builder.append("extend2");
                    builder.append(" TEXT, ");

                    builder.append("extend3");
                    builder.append(" TEXT, ");

                    builder.append("PRIMARY KEY (_id));");

                    db.execSQL(builder.toString());
                }
                successed = true;
            } catch (Exception e) {
                try {
                    LogUtils.wtf("zyw", " createExpListTable getMessage  = " + e.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return successed;
        }

        /**
         * Check-then-create for PM_HOUR; the PM_FIVE method below creates the same columns under
         * another name.
         */
        private boolean createPmHourTable(SQLiteDatabase db) {
            boolean successed = false;
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(" SELECT count(*) FROM sqlite_master WHERE type='table' AND name='" + "PM_HOUR" + "'", null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    long count = cursor.getLong(0);
                    if (count == 0) {
                        try {
                            LogUtils.wtf("zyw", " createPmHourTable not exists ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        StringBuilder builder = new StringBuilder();
                        builder.append("create table ");
                        builder.append("PM_HOUR");
                        builder.append(" (");
                        builder.append("_id INTEGER not null,");

                        builder.append("city_id");
                        builder.append(" TEXT, ");

                        builder.append("time");
                        builder.append(" TEXT, ");

                        builder.append("aqi");
                        builder.append(" TEXT, ");

                        builder.append("extend1");
                        builder.append(" TEXT, ");

                        builder.append("extend2");
                        builder.append(" TEXT, ");

                        builder.append("extend3");
                        builder.append(" TEXT, ");

                        builder.append("PRIMARY KEY (_id));");

                        db.execSQL(builder.toString());
                    } else {
                        try {
                            LogUtils.wtf("zyw", " createPmHourTable has exists count = " + count);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append("create table ");
                    builder.append("PM_HOUR");
                    builder.append(" (");
                    builder.append("_id INTEGER not null,");

                    builder.append("city_id");
                    builder.append(" TEXT, ");

                    builder.append("time");
                    builder.append(" TEXT, ");

                    builder.append("aqi");
                    builder.append(" TEXT, ");

                    builder.append("extend1");
                    builder.append(" TEXT, ");

                    builder.append("extend2");
                    builder.append(" TEXT, ");

                    builder.append("extend3");
                    builder.append(" TEXT, ");

                    builder.append("PRIMARY KEY (_id));");

                    db.execSQL(builder.toString());
                }
                successed = true;
            } catch (Exception e) {
                try {
                    LogUtils.wtf("zyw", " createPmHourTable getMessage  = " + e.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return successed;
        }

        /**
         * Check-then-create for PM_FIVE; returns true unless the check or CREATE throws.
         */
        private boolean createPmFiveTable(SQLiteDatabase db) {
            boolean successed = false;
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(" SELECT count(*) FROM sqlite_master WHERE type='table' AND name='" + "PM_FIVE" + "'", null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    long count = cursor.getLong(0);
                    if (count == 0) {
                        try {
                            LogUtils.wtf("zyw", " createPmFiveTable not exists ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        StringBuilder builder = new StringBuilder();
                        builder.append("create table ");
                        builder.append("PM_FIVE");
                        builder.append(" (");
                        builder.append("_id INTEGER not null,");

                        builder.append("city_id");
                        builder.append(" TEXT, ");

                        builder.append("time");
                        builder.append(" TEXT, ");

                        builder.append("aqi");
                        builder.append(" TEXT, ");

                        builder.append("extend1");
                        builder.append(" TEXT, ");

                        builder.append("extend2");
                        builder.append(" TEXT, ");

                        builder.append("extend3");
                        builder.append(" TEXT, ");

                        builder.append("PRIMARY KEY (_id));");

                        db.execSQL(builder.toString());
                    } else {
                        try {
                            LogUtils.wtf("zyw", " createPmFiveTable has exists count = " + count);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append("create table ");
                    builder.append("PM_FIVE");
                    builder.append(" (");
                    builder.append("_id INTEGER not null,");

                    builder.append("city_id");
                    builder.append(" TEXT, ");

                    builder.append("time");
                    builder.append(" TEXT, ");

                    builder.append("aqi");
                    builder.append(" TEXT, ");

                    builder.append("extend1");
                    builder.append(" TEXT, ");

                    builder.append("extend2");
                    builder.append(" TEXT, ");

                    builder.append("extend3");
                    builder.append(" TEXT, ");

                    builder.append("PRIMARY KEY (_id));");

                    db.execSQL(builder.toString());
                }
                successed = true;
            } catch (Exception e) {
                try {
                    LogUtils.wtf("zyw", " createPmFiveTable getMessage  = " + e.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return successed;
        }

		/**
		 * 雷达表
		 * @param db
		 * @return 建表检查是否成功
		 */
		private boolean createRadarTable(SQLiteDatabase db) {
			// Check-then-create for RADAR, a table dropAll does not drop, so its rows survive a
			// rebuild. Returns true unless the check or CREATE throws.
			Cursor cursor = null;
			boolean success = false ;
			try {
				String checkSql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='RADAR'";
				cursor = db.rawQuery(checkSql, null);
				if (cursor != null) {
					cursor.moveToFirst();
					long radarCount = cursor.getLong(0);
					if (radarCount == 0) {
						try {
							LogUtils.wtf("table-db", " createRadarTable not exists ");
						} catch (Exception e) {
							e.printStackTrace();
						}
						db.execSQL("create table RADAR (_id INTEGER not null," +
								"city TEXT, " +
								"temper TEXT, " +
								"time long, " +
								"server TEXT, " +
								"data TEXT, " +
								"desc TEXT, " +
								"summary TEXT, " +
								"wea TEXT, " +
								"extend1 TEXT, " +
								"extend2 TEXT, " +
								"extend3 TEXT, " +
								"PRIMARY KEY (_id));");
					} else {
						try {
							LogUtils.wtf("table-db", " createRadarTable has exists count = "+radarCount);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				} else{
					db.execSQL("create table RADAR (_id INTEGER not null," +
							"city TEXT, " +
							"temper TEXT, " +
							"time long, " +
							"server TEXT, " +
							"data TEXT, " +
							"desc TEXT, " +
							"summary TEXT, " +
							"wea TEXT, " +
							"extend1 TEXT, " +
							"extend2 TEXT, " +
							"extend3 TEXT, " +
							"PRIMARY KEY (_id));");
				}
				success = true;
			}catch (Exception e) {
				try {
					LogUtils.wtf("table-db", " createRadarTable getMessage  = " + e.getMessage());
				}catch (Exception ex) {
					ex.printStackTrace();
				}
			} finally {
				if(cursor != null)
				{
					try {
						cursor.close();
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return success;
		}

		/**
		 * Plain CREATE without an existence check. If WEATHER_EVENT already exists, the exception
		 * is printed and the existing table is kept.
		 */
		private void createWeatherEventTable(SQLiteDatabase db) {
				try {
						db.execSQL("create table WEATHER_EVENT (_id INTEGER not null," +
										"id TEXT, " +
										"city_id TEXT, " +
										"desc TEXT, " +
										"start long, " +
										"end long, " +
										"PRIMARY KEY (_id));");
				} catch (Exception e) {
						e.printStackTrace();
				}
		}

		/**
		 * Plain CREATE for ALMANAC_DATA; an existing table only causes a printed exception.
		 */
		private void createAlmanacTable(SQLiteDatabase db) {
				try {
						db.execSQL("create table ALMANAC_DATA (_id INTEGER not null," +
										"id TEXT, " +
										"date TEXT, " +
										"good TEXT, " +
										"bad TEXT, " +
										"url TEXT, " +
										"PRIMARY KEY (_id));");
				} catch (Exception e) {
						e.printStackTrace();
				}
		}


		/**
		 * Plain CREATE for USER_SCOPES that already includes vip_level, the column
		 * updateUserScopesTabale52 adds to older tables.
		 */
		private void createUserScopesTable(SQLiteDatabase db) {
				try {
						db.execSQL("create table USER_SCOPES (_id INTEGER not null," +
										"id TEXT, " +
										"user_id TEXT, " +
										"vip_title TEXT, " +
										"vip_pic TEXT, " +
										"vip_level TEXT, " +
										"scopes_pic_download INTEGER, " +
										"PRIMARY KEY (_id));");
				} catch (Exception e) {
						e.printStackTrace();
				}
		}

		/**
		 * 创建钱包表
		 * @param db
		 */
		private void createWalletInfoTable(SQLiteDatabase db) {
				// Plain CREATE for WALLET_INFO; an existing table only causes a printed exception.
				try {
						db.execSQL("create table WALLET_INFO (_id INTEGER not null," +
										"user_id TEXT, " +
										"bei_balance TEXT, " +
										"bei_today TEXT, " +
										"bei_total TEXT, " +
										"surplus_money TEXT, " +
										"total_money TEXT, " +
										"friends_num INTEGER, " +
										"invite_status TEXT, " +
										"invite_code TEXT, " +
										"exchange_rate INTEGER, " +
										"PRIMARY KEY (_id));");
				} catch (Exception e) {
						e.printStackTrace();
				}
		}

		/**
		 * Inserts one alarm: time 08:00, day list '1,2,3,4,5', state '0' and a fixed create_time
		 * string. A failed insert is only printed.
		 */
		private void insertDefaultAlarm(SQLiteDatabase db) {
				try {
						ContentValues initialValues = new ContentValues();
						initialValues.put("time", "08:00");
						initialValues.put("create_time", "1420041600000");
						initialValues.put("day", "1,2,3,4,5");
						initialValues.put("state", "0");
						db.insert("ALARM", null, initialValues);
				} catch (Exception e) {
						e.printStackTrace();
				}
		}
		/**
		 * 广告表
		 * @param db
		 * @return 建表检查是否成功
		 */
		private boolean createAdvertTable(SQLiteDatabase db) {
			// Check-then-create for ADVERT, another table dropAll leaves in place.
			Cursor cursor = null;
			boolean success = false ;
			try {
				String checkSql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='ADVERT'";
				cursor = db.rawQuery(checkSql, null);
				if (cursor != null) {
					cursor.moveToFirst();
					long alarmCount = cursor.getLong(0);
					if (alarmCount == 0) {
						try {
							LogUtils.wtf("table-db", " createAdvertTable not exists ");
						} catch (Exception e) {
							e.printStackTrace();
						}
						db.execSQL("create table ADVERT (_id INTEGER not null," +
										"advertId TEXT, " +        //广告业务id
										"type TEXT, " +       //广告类型
										"pst TEXT, " +      //广告定位点
										"title TEXT, " +      //广告标题
										"desc TEXT, " +     //广告描述
										"keyWords TEXT, " +   //广告关键字
										"icon TEXT, " +
										"md5 TEXT, " +     //广告md5
										"link TEXT, " +
										"linkType long, " +     //链接类型
										"endTime TEXT, " +
										"extend1 TEXT, " +
										"extend2 TEXT, " +
										"extend3 TEXT, " +
										"PRIMARY KEY (_id));");
					} else {
						try {
							LogUtils.wtf("table-db", " createAdvertTable has exists count = "+alarmCount);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				} else{
					db.execSQL("create table ADVERT (_id INTEGER not null," +
									"advertId TEXT, " +        //广告业务id
									"type TEXT, " +       //广告类型
									"pst TEXT, " +      //广告定位点
									"title TEXT, " +      //广告标题
									"desc TEXT, " +     //广告描述
									"keyWords TEXT, " +   //广告关键字
									"icon TEXT, " +
									"md5 TEXT, " +     //广告md5
									"link TEXT, " +
									"linkType TEXT, " +     //链接类型
									"endTime TEXT, " +
									"extend1 TEXT, " +
									"extend2 TEXT, " +
									"extend3 TEXT, " +
									"PRIMARY KEY (_id));");
				}
				success = true;
			}catch (Exception e) {
				try {
					LogUtils.wtf("table-db", " createAdvertTable getMessage  = " + e.getMessage());
				}catch (Exception ex) {
					ex.printStackTrace();
				}
			} finally {
				if(cursor != null)
				{
					try {
						cursor.close();
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return success;
		}
		/**
		 * TTS
		 * @param db
		 * @return 建表检查是否成功
		 */
		private boolean createTtsTable(SQLiteDatabase db) {
			// Check-then-create for TTS, a table dropAll does drop, so a rebuild empties it.
			Cursor cursor = null;
			boolean success = false ;
			try {
				String checkSql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='TTS'";
				cursor = db.rawQuery(checkSql, null);
				if (cursor != null) {
					cursor.moveToFirst();
					long alarmCount = cursor.getLong(0);
					if (alarmCount == 0) {
						try {
							LogUtils.wtf("table-db", " createAlarmTable not exists ");
						} catch (Exception e) {
							e.printStackTrace();
						}
						db.execSQL("create table TTS (_id INTEGER not null," +
								"codes TEXT, " +
								"md5 TEXT, " +      //下载文件的md5
								"url TEXT, " +     //下载文件路径
								"type TEXT, " +   //文件类型
								"path TEXT, " +     //文件存储路径
								"extend1 TEXT, " +
								"extend2 TEXT, " +
								"extend3 TEXT, " +
								"PRIMARY KEY (_id));");
					} else {
						try {
							LogUtils.wtf("table-db", " createalarmTable has exists count = "+alarmCount);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				} else{
					db.execSQL("create table TTS (_id INTEGER not null," +
							"codes TEXT, " +
							"md5 TEXT, " +
							"url TEXT, " +
							"type TEXT, " +
							"path TEXT, " +
							"extend1 TEXT, " +
							"extend2 TEXT, " +
							"extend3 TEXT, " +
							"PRIMARY KEY (_id));");
				}
				success = true;
			}catch (Exception e) {
				try {
					LogUtils.wtf("table-db", " createalarmTable getMessage  = " + e.getMessage());
				}catch (Exception ex) {
					ex.printStackTrace();
				}
			} finally {
				if(cursor != null)
				{
					try {
						cursor.close();
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return success;
		}

			/**
			 * 创建桌面运营背景表
			 * @param db
			 * @return 建表检查是否成功
			 */
			private boolean createWidgetOperationBgTable(SQLiteDatabase db) {
				// Check-then-create for WIDGET_OPERATION_BG, which dropAll leaves in place.
				Cursor cursor = null;
				boolean success = false ;
				try {
					String checkSql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name='WIDGET_OPERATION_BG'";
					cursor = db.rawQuery(checkSql, null);
					if (cursor != null) {
						cursor.moveToFirst();
						long alarmCount = cursor.getLong(0);
						if (alarmCount == 0) {
							try {
								LogUtils.wtf("table-db", " createWidgetOperationBgTable not exists ");
							} catch (Exception e) {
								e.printStackTrace();
							}
							db.execSQL("create table WIDGET_OPERATION_BG (_id INTEGER not null," +
									"widget_id TEXT, " + //桌面运营的桌面id
									"widget_name TEXT, " +      //桌面运营的桌面名称
									"time TEXT, " +
									"activity_id TEXT, " +   //活动id
									"activity_name TEXT, " +     //活动名称
									"background_md5 TEXT, " + //背景md5
									"other1_md5 TEXT, " +
									"other2_md5 TEXT, " +
									"other3_md5 TEXT, " +
									"extend1 TEXT, " +
									"extend2 TEXT, " +
									"extend3 TEXT, " +
									"extend4 TEXT, " +
									"extend5 TEXT, " +
									"extend6 TEXT, " +
									"PRIMARY KEY (_id));");
						} else {
							try {
								LogUtils.wtf("table-db", " createXiaobingTable has exists count = "+alarmCount);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					} else{
						db.execSQL("create table WIDGET_OPERATION_BG (_id INTEGER not null," +
								"widget_id TEXT, " + //桌面运营的桌面id
								"widget_name TEXT, " +      //桌面运营的桌面名称
								"time TEXT, " +
								"activity_id TEXT, " +   //活动id
								"activity_name TEXT, " +     //活动名称
								"background_md5 TEXT, " + //背景md5
								"other1_md5 TEXT, " +
								"other2_md5 TEXT, " +
								"other3_md5 TEXT, " +
								"extend1 TEXT, " +
								"extend2 TEXT, " +
								"extend3 TEXT, " +
								"extend4 TEXT, " +
								"extend5 TEXT, " +
								"extend6 TEXT, " +
								"PRIMARY KEY (_id));");
					}
					success = true;
				}catch (Exception e) {
					try {
						LogUtils.wtf("table-db", " createWidgetOperationBgTable getMessage  = " + e.getMessage());
					}catch (Exception ex) {
						ex.printStackTrace();
					}
				} finally {
					if(cursor != null)
					{
						try {
							cursor.close();
						}catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				return success;
			}

			/******************************一下为数据库升级部分********************************/

		private void  modifyFristPageTable(SQLiteDatabase db){
				// Adds skip and seconds to FIRSTPAGE. If an ALTER throws, or skip is still missing
				// afterwards, FIRSTPAGE is dropped and recreated empty and its rows are lost.
				try{
					db.execSQL("ALTER TABLE FIRSTPAGE ADD COLUMN skip TEXT");
					db.execSQL("ALTER TABLE FIRSTPAGE ADD COLUMN seconds TEXT");

					boolean insertSuccess = checkColumnExist(db,"FIRSTPAGE","skip");
					if(!insertSuccess)
					{
						try
						{
							LogUtils.wtf("weather-db", " modifyFristPageTable insert column failed, delete table, recreate ");
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
						db.execSQL("DROP TABLE FIRSTPAGE");
						createFristPageTable(db);
					}
				} catch (Exception e) {
					db.execSQL("DROP TABLE FIRSTPAGE");
					createFristPageTable(db);
				}
		}

		/**
		 * Adds zip_url, zip_md5, extend10 and extend11 to CITYBG, checks zip_url, and falls back
		 * to dropping and recreating the table like the other CITYBG steps.
		 */
		private void modifyCityBGTable(SQLiteDatabase db){
			try{
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN zip_url TEXT");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN zip_md5 TEXT");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN extend10 TEXT");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN extend11 TEXT");
				boolean insertSuccess = checkColumnExist(db,"CITYBG","zip_url");
				if(!insertSuccess)
				{
					try
					{
						LogUtils.wtf("weather-db", " modifyCityBGTable insert column failed, delete table, recreate ");
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					db.execSQL("DROP TABLE CITYBG");
					createCityBgTable(db);
				}
			} catch (Exception e) {
				db.execSQL("DROP TABLE CITYBG");
				createCityBgTable(db);
			}
		}

		/**
		 * Adds five video-related columns to CITYBG with no column check: any ALTER failure, such
		 * as a column already present, drops CITYBG and recreates it empty. E.g. a database
		 * rebuilt at the version-43 step already has is_video, so this step drops and recreates
		 * that table.
		 */
		private void updateCityBgTable59to60(SQLiteDatabase db){
			try{
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN is_video INTEGER");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN advert_id TEXT");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN video_url TEXT");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN video_path TEXT");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN video_md5 TEXT");
			} catch (Exception e) {
				db.execSQL("DROP TABLE CITYBG");
				createCityBgTable(db);
			}
		}

		/**
		 * Adds seven columns to EXP and checks extend4. On failure, EXP is dropped and rebuilt
		 * through createIndexNewTable and its rows are lost.
		 */
		private void modifyIndexTable(SQLiteDatabase db){
			try{
				db.execSQL("ALTER TABLE EXP ADD COLUMN extend4 TEXT");
				db.execSQL("ALTER TABLE EXP ADD COLUMN extend5 TEXT");
				db.execSQL("ALTER TABLE EXP ADD COLUMN color TEXT");
				db.execSQL("ALTER TABLE EXP ADD COLUMN extend6 TEXT");
				db.execSQL("ALTER TABLE EXP ADD COLUMN extend7 TEXT");
				db.execSQL("ALTER TABLE EXP ADD COLUMN extend8 TEXT");
				db.execSQL("ALTER TABLE EXP ADD COLUMN extend9 TEXT");
				boolean insertSuccess = checkColumnExist(db,"EXP","extend4");
				if(!insertSuccess)
				{
					try
					{
						LogUtils.wtf("weather-db", " modifyIndexTable insert column failed, delete table, recreate ");
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					db.execSQL("DROP TABLE EXP");
					createIndexNewTable(db);
				}
			} catch (Exception e) {
				db.execSQL("DROP TABLE EXP");
				createIndexNewTable(db);
			}
		}

		/**
		 * 扩展ACTUAL表的extend4~extend6字段
		 * @param db
		 */
		private void expandActualTable(SQLiteDatabase db){
			// Adds extend4 to extend6 to ACTUAL. On failure, ACTUAL is rebuilt empty by
			// createActualTable, which already has every later ACTUAL column.
			try{
				db.execSQL("ALTER TABLE ACTUAL ADD COLUMN extend4 TEXT");
				db.execSQL("ALTER TABLE ACTUAL ADD COLUMN extend5 TEXT");
				db.execSQL("ALTER TABLE ACTUAL ADD COLUMN extend6 TEXT");
				boolean insertSuccess = checkColumnExist(db,"ACTUAL","extend4");
				if(!insertSuccess)
				{
					try
					{
						LogUtils.wtf("weather-db", " expandActualTable insert column failed, delete table, recreate ");
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					db.execSQL("DROP TABLE ACTUAL");
					createActualTable(db);
				}
			} catch (Exception e) {
				db.execSQL("DROP TABLE ACTUAL");
				createActualTable(db);
			}
		}
		/**
		 * 扩展ACTUAL表的uv_index字段
		 * @param db
		 */
		private void expandActualTable47(SQLiteDatabase db){
			// Adds uv_index to ACTUAL with the same drop-and-rebuild fallback; an existing
			// uv_index makes the ALTER throw, so ACTUAL is then dropped and recreated.
			try{
				db.execSQL("ALTER TABLE ACTUAL ADD COLUMN uv_index TEXT");//添加紫外线强度指数
				boolean insertSuccess = checkColumnExist(db,"ACTUAL","uv_index");
				if(!insertSuccess)
				{
					try
					{
						LogUtils.wtf("weather-db", " expandActualTable insert column failed, delete table, recreate ");
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					db.execSQL("DROP TABLE ACTUAL");
					createActualTable(db);
				}
			} catch (Exception e) {
				db.execSQL("DROP TABLE ACTUAL");
				createActualTable(db);
			}
		}

		/**
		 * Adds extend6 to extend9 to CITYBG and checks extend6. On failure, CITYBG is dropped and
		 * recreated empty.
		 */
		private void modifyCityBgTable(SQLiteDatabase db){
			try{
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN extend6 TEXT");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN extend7 TEXT");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN extend8 TEXT");
				db.execSQL("ALTER TABLE CITYBG ADD COLUMN extend9 TEXT");
				boolean insertSuccess = checkColumnExist(db,"CITYBG","extend6");
				if(!insertSuccess)
				{
					try
					{
						LogUtils.wtf("weather-db", " modifyIndexTable insert column failed, delete table, recreate ");
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					db.execSQL("DROP TABLE CITYBG");
					createCityBgTable(db);
				}
			} catch (Exception e) {
				db.execSQL("DROP TABLE CITYBG");
				createCityBgTable(db);
			}
		}

		//获取实况天气
		public void createActualTable(SQLiteDatabase db) {
				// Creates ACTUAL with its full current layout, including the columns the later
				// ALTER steps add. There is no existence check, and an SQLException is only
				// printed, leaving an existing table as it was.
				try {
					db.execSQL("create table ACTUAL (_id INTEGER not null," +
							"city_id TEXT, " +
							"date TEXT, " +
							"weather_type TEXT, " +
							"temp_curr TEXT, " +
							"humidity TEXT, " +
							"wind_vane TEXT, " +
							"wind_power TEXT, " +
							"wind_degree TEXT, " +
							"wind_visible TEXT, " +
							"fell_temp TEXT, " +
							"lunar_calendar TEXT, " +
							"week TEXT, " +
							"display TEXT, " +
							"extend1 TEXT, " +
							"extend2 TEXT, " +
							"extend3 TEXT, " +
							"extend4 TEXT, " +
							"extend5 TEXT, " +
							"extend6 TEXT, " +
							"uv_index TEXT, " +
							"fell_desc TEXT, " +
							"fell_level TEXT, " +
							"desc_hour TEXT, " +
							"desc_forecast TEXT, " +
							"desc_radar TEXT, " +
							"desc_wea TEXT, " +
                                "PRIMARY KEY (_id));");
				} catch (SQLException e) {
						e.printStackTrace();
				}
		}

		/**
		 * Creates CITYBG with every column the CITYBG upgrade steps add. There is no existence
		 * check, and an SQLException is only printed.
		 */
		public void createCityBgTable(SQLiteDatabase db) {
				try {
						db.execSQL("create table CITYBG (_id INTEGER not null," +
										"city_id TEXT, " +
										"city_no TEXT, " +
										"pic_url TEXT, " +
										"pic_path TEXT, " +
										"extend1 TEXT, " +
										"extend2 TEXT, " +
										"extend3 TEXT, " +
										"extend4 TEXT, " +
										"extend5 TEXT, " +
										"extend6 TEXT, "  +
										"extend7 TEXT, "  +
										"extend8 TEXT, "  +
										"extend9 TEXT, "  +
										"zip_url TEXT, "  +
										"zip_md5 TEXT, "  +
										"extend10 TEXT, "  +
										"extend11 TEXT, "  +
										"extend12 TEXT, "  +
										"is_video INTEGER, "  +
										"advert_id TEXT, "  +
										"video_url TEXT, "  +
										"video_path TEXT, "  +
										"video_md5 TEXT, "  +
										"extend13 TEXT, "  +
										"extend14 TEXT, "  +
										"extend15 TEXT, "  +
										"extend16 TEXT, "  +
								"PRIMARY KEY (_id));");
				} catch (SQLException e) {
						e.printStackTrace();
				}
		}

        // 创建表
        private boolean createIndexNewTable(SQLiteDatabase db) {
            // Check-then-create for EXP. statue starts true and turns false only when the check or
            // CREATE throws, so an existing table also returns true.
            boolean statue = true;
            Cursor cursor = null ;
            try {
                cursor = db.rawQuery(" SELECT count(*) FROM sqlite_master WHERE type='table' AND name='EXP'", null);
                if ( cursor != null ) {
                    cursor.moveToFirst();
                    long count = cursor.getLong(0);
                    if ( count == 0 ) {
                        try {
                            LogUtils.wtf("wangheng-db", " createIndexNewTable not exists " );
                        } catch ( Exception e ) {
                            e.printStackTrace();
                        }
                        db.execSQL("create table EXP (_id INTEGER not null,"
                                + "city_id TEXT, "
                                + "name TEXT, "
                                + "level TEXT, "
                                + "note TEXT, "
                                + "pic_url TEXT, "
                                + "support TEXT, "
                                + "time TEXT, "
                                + "extend1 TEXT, "
                                + "extend2 TEXT, "
                                + "extend3 TEXT, "
                                + "extend4 TEXT, "
                                + "extend5 TEXT, "
                                + "color TEXT, "
                                + "extend6 TEXT, "
                                + "extend7 TEXT, "
                                + "extend8 TEXT, "
                                + "extend9 TEXT, "
                                + "exp_smallIcon TEXT, "
                                + "exp_date TEXT, "
                                + "exp_desc TEXT, "
                                + "exp_sort TEXT, "
                                + "exp_no TEXT, "
                                + "exp_linkUrl TEXT, "
                                + "exp_linkType TEXT, "
                                + "exp_type TEXT, "
                                + "PRIMARY KEY (_id)"
                                + ");");
                    } else {
                        try {
                            LogUtils.wtf("wangheng-db", " createIndexNewTable has exists count = " + count );
                        } catch ( Exception e ) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    db.execSQL("create table EXP (_id INTEGER not null,"
                            + "city_id TEXT, "
                            + "name TEXT, "
                            + "level TEXT, "
                            + "note TEXT, "
                            + "pic_url TEXT, "
                            + "support TEXT, "
                            + "time TEXT, "
                            + "extend1 TEXT, "
                            + "extend2 TEXT, "
                            + "extend3 TEXT, "
                            + "extend4 TEXT, "
                            + "extend5 TEXT, "
                            + "color TEXT, "
                            + "extend6 TEXT, "
                            + "extend7 TEXT, "
                            + "extend8 TEXT, "
                            + "extend9 TEXT, "
                            + "exp_smallIcon TEXT, "
                            + "exp_date TEXT, "
                            + "exp_desc TEXT, "
                            + "exp_sort TEXT, "
                            + "exp_no TEXT, "
                            + "exp_linkUrl TEXT, "
                            + "exp_linkType TEXT, "
                            + "exp_type TEXT, "
                            + "PRIMARY KEY (_id)"
                            + ");");
                }
            } catch (Exception e) {
                statue = false;
                try {
                    LogUtils.wtf("wangheng-db", " createIndexNewTable getMessage  = " + e.getMessage());
                } catch ( Exception exp ) {
                    exp.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch ( Exception e ) {
                        e.printStackTrace();
                    }
                }
            }
            return statue;
        }

        // 创建表
        private boolean createBaikeTable(SQLiteDatabase db) {
            // Check-then-create for BAIKE, which dropAll leaves in place, so a rebuild keeps its
            // rows.
            boolean statue = true;
            Cursor cursor = null ;
            try {
                cursor = db.rawQuery(" SELECT count(*) FROM sqlite_master WHERE type='table' AND name='BAIKE'", null);
                if ( cursor != null ) {
                    cursor.moveToFirst();
                    long count = cursor.getLong(0);
                    if ( count == 0 ) {
                        try {
                            LogUtils.wtf("zyw", " createBaikeTable not exists " );
                        } catch ( Exception e ) {
                            e.printStackTrace();
                        }
                        db.execSQL("create table BAIKE (_id INTEGER not null,"
                                + "city_id TEXT, "
                                + "type TEXT, "
                                + "city_info TEXT, "
                                + "info_index TEXT, "
                                + "b_name TEXT, "
                                + "b_icon TEXT, "
                                + "b_url TEXT, "
                                + "title TEXT, "
                                + "content TEXT, "
                                + "time TEXT, "
                                + "extend1 TEXT, "
                                + "extend2 TEXT, "
                                + "extend3 TEXT, "
                                + "PRIMARY KEY (_id)"
                                + ");");
                    } else {
                        try {
                            LogUtils.wtf("zyw", " createBaikeTable has exists count = " + count );
                        } catch ( Exception e ) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    db.execSQL("create table BAIKE (_id INTEGER not null,"
                            + "city_id TEXT, "
                            + "type TEXT, "
                            + "city_info TEXT, "
                            + "info_index TEXT, "
                            + "b_name TEXT, "
                            + "b_icon TEXT, "
                            + "b_url TEXT, "
                            + "title TEXT, "
                            + "content TEXT, "
                            + "time TEXT, "
                            + "extend1 TEXT, "
                            + "extend2 TEXT, "
                            + "extend3 TEXT, "
                            + "PRIMARY KEY (_id)"
                            + ");");
                }
            } catch (Exception e) {
                statue = false;
                try {
                    LogUtils.wtf("zyw", " createBaikeTable getMessage  = " + e.getMessage());
                } catch ( Exception exp ) {
                    exp.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch ( Exception e ) {
                        e.printStackTrace();
                    }
                }
            }
            return statue;
        }

        /**
         * Check-then-create for PM_SITE, already including the four coordinate columns that
         * updatePmSiteTable47 adds to older tables.
         */
        private boolean createPmSiteTable(SQLiteDatabase db) {
            boolean statue = true;
            Cursor cursor = null ;
            try {
                cursor = db.rawQuery(" SELECT count(*) FROM sqlite_master WHERE type='table' AND name='PM_SITE'", null);
                try {
                    LogUtils.wtf("zcg_test", " createPmSiteTable cursor =  " + cursor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cursor != null) {
                    cursor.moveToFirst();
                    long count = cursor.getLong(0);
                    if (count == 0) {
                        try {
                            LogUtils.wtf("zcg_test", " createPmSiteTable not exists ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        db.execSQL("create table PM_SITE (_id INTEGER not null,"
                                + "city_id TEXT, "
                                + "area TEXT, "
                                + "aqi TEXT, "
                                + "aqi_grad TEXT, "
                                + "craw_time long, "
                                + "pm2 TEXT, "
                                + "pm10 TEXT, "
                                + "co TEXT, "
                                + "no2 TEXT, "
                                + "so2 TEXT, "
                                + "o3 TEXT, "
                                + "longitude REAL, "
                                + "latitude REAL, "
                                + "city_longitude REAL, "
                                + "city_latitude REAL, "
                                + "extend1 TEXT, "
                                + "extend2 TEXT, "
                                + "extend3 TEXT, "
                                + "PRIMARY KEY (_id)"
                                + ");");
                    } else {
                        try {
                            LogUtils.wtf("zcg_test", " createPmSiteTable has exists count = " + count);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    db.execSQL("create table PM_SITE (_id INTEGER not null,"
                            + "city_id TEXT, "
                            + "area TEXT, "
                            + "aqi TEXT, "
                            + "aqi_grad TEXT, "
                            + "craw_time long, "
                            + "pm2 TEXT, "
                            + "pm10 TEXT, "
                            + "co TEXT, "
                            + "no2 TEXT, "
                            + "so2 TEXT, "
                            + "o3 TEXT, "
                            + "longitude REAL, "
                            + "latitude REAL, "
                            + "city_longitude REAL, "
                            + "city_latitude REAL, "
                            + "extend1 TEXT, "
                            + "extend2 TEXT, "
                            + "extend3 TEXT, "
                            + "PRIMARY KEY (_id)"
                            + ");");
                }
            } catch (Exception e) {
                statue = false;
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch ( Exception e ) {
                        e.printStackTrace();
                    }
                }
            }
            return statue;
        }

        /**
         * Removes the skin with id '17'; any failure is swallowed.
         */
        private void updateWidgetSkinTable(SQLiteDatabase db) {
            try {
                db.delete("WIDGET_SKIN", "id = ?", new String[]{"17"});
            } catch ( Exception e ) {
            }
        }

        /**
         * Adds four coordinate columns to PM_SITE and verifies only latitude. On failure, PM_SITE
         * is dropped and rebuilt empty by createPmSiteTable.
         */
        private void updatePmSiteTable47(SQLiteDatabase db) {
            try {
                db.execSQL("ALTER TABLE PM_SITE ADD COLUMN longitude REAL ");
                db.execSQL("ALTER TABLE PM_SITE ADD COLUMN latitude REAL ");
                db.execSQL("ALTER TABLE PM_SITE ADD COLUMN city_longitude REAL ");
                db.execSQL("ALTER TABLE PM_SITE ADD COLUMN city_latitude REAL ");
                // 验证
                if ( !checkColumnExist(db, "PM_SITE", "latitude") ) {
                    try {
                        LogUtils.wtf("wangheng-db", " updatePmSiteTable47 insert column failed, delete table, recreate ");
                    } catch ( Exception e ) {
                        e.printStackTrace();
                    }
                    db.execSQL("DROP TABLE PM_SITE");
                    createPmSiteTable(db);
                }
            } catch (Exception e) {
                db.execSQL("DROP TABLE PM_SITE");
                createPmSiteTable(db);
            }
        }

        // 验证列是否存在
        private boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName) {
            // Reads the column names from a SELECT with LIMIT 0, so no rows are scanned. A missing
            // table makes rawQuery throw and the result false. The table name is pasted into the
            // SQL, so it must be a plain identifier such as CITYBG.
            Cursor cursor = null ;
            boolean bResult = false ;
            try {
                cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
                if ( cursor != null) {
                    bResult = (cursor.getColumnIndex(columnName) != -1) ;
                    cursor.close();
                }
            } catch ( Exception e ) {
                LogUtils.d("wangheng-db", "checkColumnExist..." + e.getMessage());
            } finally {
                // The success path may already have closed the cursor; the isClosed test prevents
                // a second close.
                if ( cursor != null && !cursor.isClosed() ) {
                    cursor.close();
                }
            }
            return bResult ;
        }

        /**
         * Creates FORECAST with its full current layout, including the columns
         * updateForecastTable47 and updateDatabaseTo66 add. An existing table makes it fail and
         * only print.
         */
        private void createForecastTable(SQLiteDatabase db) {
            try {
                db.execSQL("create table FORECAST (_id INTEGER not null,"
                        + "city_id TEXT, "
                        + "temp_low TEXT, "
                        + "temp_high TEXT, "
                        + "humidity TEXT, "
                        + "wind_vane TEXT, "
                        + "wind_power TEXT, "
                        + "wind_degree TEXT, "
                        + "wind_visible TEXT, "
                        + "fell_temp TEXT, "
                        + "time TEXT, "
                        + "lunar_calendar TEXT, "
                        + "week TEXT, "
                        + "moon_name TEXT, "
                        + "moonrise TEXT, "
                        + "moonset TEXT, "
                        + "new_moon_time TEXT, "
                        + "rain_probability TEXT, "
                        + "extend1 TEXT, "
                        + "extend2 TEXT, "
                        + "extend3 TEXT, "
                        + "extend4 TEXT, "
                        + "extend5 TEXT, "
                        + "PRIMARY KEY (_id)"
                        + ");");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Adds five moon and rain columns; the first column that already exists stops the rest of
         * the block.
         */
        private void updateForecastTable47(SQLiteDatabase db) {
            try {
                db.execSQL("ALTER TABLE FORECAST ADD COLUMN moon_name TEXT ");
                db.execSQL("ALTER TABLE FORECAST ADD COLUMN moonrise TEXT ");
                db.execSQL("ALTER TABLE FORECAST ADD COLUMN moonset TEXT ");
                db.execSQL("ALTER TABLE FORECAST ADD COLUMN new_moon_time TEXT ");
                db.execSQL("ALTER TABLE FORECAST ADD COLUMN rain_probability TEXT ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Adds four tag and reminder columns to MYCITY, among them city_is_add, which
         * updateDatabaseTo64 later writes.
         */
        private void updateMyCityTable47(SQLiteDatabase db) {
            try {
                db.execSQL("ALTER TABLE MYCITY ADD COLUMN city_tag_id TEXT ");
                db.execSQL("ALTER TABLE MYCITY ADD COLUMN city_custom_tag TEXT ");
                db.execSQL("ALTER TABLE MYCITY ADD COLUMN city_remind_ids TEXT ");
                db.execSQL("ALTER TABLE MYCITY ADD COLUMN city_is_add TEXT ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Adds longitude and latitude to MYCITY; an existing longitude stops latitude.
         */
        private void updateMyCityTable52to53(SQLiteDatabase db) {
            try {
                db.execSQL("ALTER TABLE MYCITY ADD COLUMN longitude TEXT ");
                db.execSQL("ALTER TABLE MYCITY ADD COLUMN latitude TEXT ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Adds time_zone and is_resident to MYCITY; an existing time_zone stops is_resident.
         */
        private void updateMyCityTable53to54(SQLiteDatabase db) {
            try {
                db.execSQL("ALTER TABLE MYCITY ADD COLUMN time_zone TEXT ");
                db.execSQL("ALTER TABLE MYCITY ADD COLUMN is_resident TEXT ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Adds two flag columns to CITY_TAGS. createCityTagsTable already includes them when it
         * finds no table.
         */
        private void updateMyCityTagsTable(SQLiteDatabase db) {
            try {
                db.execSQL("ALTER TABLE CITY_TAGS ADD COLUMN is_default_open TEXT ");
                db.execSQL("ALTER TABLE CITY_TAGS ADD COLUMN is_default_city_enedit TEXT ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Check-then-create for PM_RANK. The version-30 step drops the table first, so there it
         * creates a fresh one.
         */
        private boolean createPmRankTable(SQLiteDatabase db) {
            boolean statue = true;
            Cursor cursor = null ;
            try {
                cursor = db.rawQuery(" SELECT count(*) FROM sqlite_master WHERE type='table' AND name='PM_RANK'", null);
                try {
                    LogUtils.wtf("zcg_test", " createPmRankTable cursor =  " + cursor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cursor != null) {
                    cursor.moveToFirst();
                    long count = cursor.getLong(0);
                    if (count == 0) {
                        try {
                            LogUtils.wtf("zcg_test", " createPmRankTable not exists ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        db.execSQL("create table PM_RANK (_id INTEGER not null,"
                                + "city_id TEXT, "
                                + "city TEXT, "
                                + "province TEXT, "
                                + "aqi INTEGER, "
                                + "lv TEXT, "
                                + "time long, "
                                + "extend TEXT, "
                                + "extend1 TEXT, "
                                + "extend2 TEXT, "
                                + "extend3 TEXT, "
                                + "PRIMARY KEY (_id)"
                                + ");");
                    } else {
                        try {
                            LogUtils.wtf("zcg_test", " createPmRankTable has exists count = " + count);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    db.execSQL("create table PM_RANK (_id INTEGER not null,"
                            + "city_id TEXT, "
                            + "city TEXT, "
                            + "province TEXT, "
                            + "aqi INTEGER, "
                            + "lv TEXT, "
                            + "time long, "
                            + "extend TEXT, "
                            + "extend1 TEXT, "
                            + "extend2 TEXT, "
                            + "extend3 TEXT, "
                            + "PRIMARY KEY (_id)"
                            + ");");
                }
            } catch (Exception e) {
                statue = false;
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch ( Exception e ) {
                        e.printStackTrace();
                    }
                }
            }
            return statue;
        }

        /**
         * Check-then-create for WIDGET_SKIN, the table that insertWidgetSkinData fills.
         */
        private boolean createWidgetSkinTable(SQLiteDatabase db) {
            boolean statue = true;
            Cursor cursor = null ;
            try {
                cursor = db.rawQuery(" SELECT count(*) FROM sqlite_master WHERE type='table' AND name='WIDGET_SKIN'", null);
                if ( cursor != null ) {
                    cursor.moveToFirst();
                    long count = cursor.getLong(0);
                    if ( count == 0 ) {
                        try {
                            LogUtils.wtf("zyw", " createWidgetSkinTable not exists " );
                        } catch ( Exception e ) {
                            e.printStackTrace();
                        }
                        db.execSQL("create table WIDGET_SKIN (_id INTEGER not null,"
                                + "id TEXT, "
                                + "name TEXT, "
                                + "icon TEXT, "
                                + "hot TEXT, "
                                + "rank TEXT, "
                                + "abst TEXT, "
                                + "desc TEXT, "
                                + "userCount TEXT, "
                                + "dlurl TEXT, "
                                + "md5 TEXT, "
                                + "size TEXT, "
                                + "author TEXT, "
                                + "time TEXT, "
                                + "pics TEXT, "
                                + "state TEXT, "
                                + "path TEXT, "
                                + "fileName TEXT, "
                                + "type TEXT, "
                                + "extend1 TEXT, "
                                + "extend2 TEXT, "
                                + "extend3 TEXT, "
                                + "PRIMARY KEY (_id)"
                                + ");");

                    } else {
                        try {
                            LogUtils.wtf("zyw", " createWidgetSkinTable has exists count = " + count );
                        } catch ( Exception e ) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    db.execSQL("create table WIDGET_SKIN (_id INTEGER not null,"
                            + "id TEXT, "
                            + "name TEXT, "
                            + "icon TEXT, "
                            + "hot TEXT, "
                            + "rank TEXT, "
                            + "abst TEXT, "
                            + "desc TEXT, "
                            + "userCount TEXT, "
                            + "dlurl TEXT, "
                            + "md5 TEXT, "
                            + "size TEXT, "
                            + "author TEXT, "
                            + "time TEXT, "
                            + "pics TEXT, "
                            + "state TEXT, "
                            + "path TEXT, "
                            + "fileName TEXT, "
                            + "type TEXT, "
                            + "extend1 TEXT, "
                            + "extend2 TEXT, "
                            + "extend3 TEXT, "
                            + "PRIMARY KEY (_id)"
                            + ");");
                }
            } catch (Exception e) {
                statue = false;
                try {
                    LogUtils.wtf("zyw", " createWidgetSkinTable getMessage  = " + e.getMessage());
                } catch ( Exception exp ) {
                    exp.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch ( Exception e ) {
                        e.printStackTrace();
                    }
                }
            }
            return statue;
        }

        /**
         * Builds every table at its current layout and loads default data. It must run on an empty
         * database or right after dropAll: PM, WARNING, SETTING, MYCITY, THEME and HOUR_WEATHER
         * use plain CREATE statements that throw if the table exists, and that exception escapes.
         * Tables dropAll leaves in place (BAIKE, ADVERT, RADAR, EXP_LIST, STATIC_URL,
         * MORE_FORECAST, WIDGET_OPERATION_BG) are created through methods that skip an existing
         * table, so their rows survive a rebuild.
         */
        public void createTable(SQLiteDatabase db) {
            Log.i("zuimei","db createTable");
            // PM is created with extend4, extend5 and aqi_desc already present, the columns that
            // updateDatabaseTo66 and updatePmTable58to59 would add.
            db.execSQL("create table PM (_id INTEGER not null,city_id TEXT, pm2 TEXT, pm10 TEXT, quality TEXT, lever TEXT, so2 TEXT, co TEXT, no2 TEXT, o3 TEXT, guard TEXT, note TEXT, time TEXT, extend1 TEXT, extend2 TEXT, extend3 TEXT, extend4 TEXT, extend5 TEXT, aqi_desc TEXT, PRIMARY KEY (_id));");

            createActualTable(db);

            db.execSQL("create table WARNING (_id INTEGER not null,city_id TEXT, depart TEXT, type TEXT, level TEXT, stand TEXT, guide TEXT, time TEXT, detail TEXT, title TEXT, read TEXT, extend1 TEXT, extend2 TEXT, extend3 TEXT, PRIMARY KEY (_id));");

            createForecastTable(db);
            createIndexNewTable(db);


            // SETTING holds key-value rows in set_type and set_value; the default-data and
            // migration steps read and write it by set_type.
            db.execSQL("create table SETTING (_id INTEGER not null,set_type TEXT, set_value TEXT, set_note TEXT, extend1 TEXT, extend2 TEXT, extend3 TEXT, extend4 TEXT, extend5 TEXT, PRIMARY KEY (_id));");

            // MYCITY includes every column the MYCITY ALTER steps add, from city_tag_id through
            // country_name.
            db.execSQL("create table MYCITY (_id INTEGER not null,city_id TEXT, name TEXT, city_ab TEXT, city_ph TEXT, city_no TEXT, pic_url TEXT, pic_path TEXT, city_url TEXT, city_weather_pic_url TEXT, city_weather_pic_path TEXT, city_old_id TEXT, extend1 TEXT, extend2 TEXT, extend3 TEXT, extend4 TEXT, extend5 TEXT, extend6 TEXT, city_tag_id TEXT, city_custom_tag TEXT, city_remind_ids TEXT, city_is_add TEXT, latitude TEXT, longitude TEXT, time_zone TEXT, is_resident TEXT, is_father TEXT, is_zhi TEXT, alias_name TEXT, parent_name TEXT, parent_code TEXT, country_code TEXT, country_name TEXT, PRIMARY KEY (_id));");

            createCityTagsTable(db);

            try {
                // createCityBgTable already catches SQLException; this outer catch covers anything
                // else.
                createCityBgTable(db);
            } catch (Exception e) {
                e.printStackTrace();
            }

            createFristPageTable(db);

            db.execSQL("create table THEME (_id INTEGER not null,id TEXT, name TEXT, in_use TEXT, url TEXT, local TEXT, desc TEXT, hot TEXT, rank TEXT, recommend TEXT, user TEXT, extend1 TEXT, extend2 TEXT, extend3 TEXT, PRIMARY KEY (_id));");

            db.execSQL("create table HOUR_WEATHER (_id INTEGER not null,hour_city TEXT, hour_time TEXT, hour_wea TEXT, hour_temp TEXT, extend1 TEXT, extend2 TEXT, extend3 TEXT, PRIMARY KEY (_id));");

            try {
                LogUtils.wtf("db","DbHelper insertDefaultData");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Runs after SETTING, MYCITY and THEME exist, because its overrides update SETTING and
            // MYCITY.
            insertDefaultData(db);

            createWeatherTable(db);
            createWidgetSkinTable(db);
            // HOUR_WEATHER was created a few lines above, so this call finds it and creates
            // nothing.
            createHourTable(db);

            createEventTable(db);
            createBaikeTable(db);
            createPmRankTable(db);

            createWeatherActivityTable(db);
            createXiaobingTable(db);

            createWidgetOperationBgTable(db);
            createAlarmTable(db);

            createPmSiteTable(db);
            createTtsTable(db);
            createAdvertTable(db);

            createRadarTable(db);
            createTtsResTable(db);
            //添加PM 小时 & 5分钟
            createPmHourTable(db);
            createPmFiveTable(db);

            createExpListTable(db);
            createWeatherEventTable(db);

            createAlmanacTable(db);
            createUserScopesTable(db);
            // Calls through DbProvider.this reach methods declared on the outer provider. They act
            // on the db passed in, not on the provider's cached connection.
            DbProvider.this.createLocationAddressTable(db);
            // 创建钱包信息表
            createWalletInfoTable(db);

            DbProvider.this.createZhiTable(db);
            DbProvider.this.createHealthyTable(db);
            DbProvider.this.createTextNews(db);
            DbProvider.this.createStaticUrl(db);
            DbProvider.this.createMoreForeCast(db);
            modifyThemeForNewui(db);
            DbProvider.this.createHotCityTable(db);
        }

        /**
         * 创建 TTS 资源表
         */
        private boolean createTtsResTable(SQLiteDatabase db) {
            // Check-then-create for TTS_RES; returns true unless the check or CREATE throws.
            boolean ret = false;
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(" SELECT count(*) FROM sqlite_master WHERE type='table' AND name='TTS_RES'", null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    long num = cursor.getLong(0);
                    if (num == 0) {
                        try {
                            LogUtils.wtf("zyw", " createTtsResTable not exists ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        db.execSQL("create table TTS_RES (_id INTEGER not null,id TEXT, name TEXT, icon TEXT, hot TEXT, url TEXT, md5 TEXT, rank TEXT, try_url TEXT, user_count TEXT, size TEXT, sort TEXT, version TEXT, fileName TEXT, path TEXT, state TEXT, extend1 TEXT, extend2 TEXT, extend3 TEXT, PRIMARY KEY (_id));");
                    } else {
                        try {
                            LogUtils.wtf("zyw", " createTtsResTable has exists count = " + num);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // 查询不到结果时直接建表
                    db.execSQL("create table TTS_RES (_id INTEGER not null,id TEXT, name TEXT, icon TEXT, hot TEXT, url TEXT, md5 TEXT, rank TEXT, try_url TEXT, user_count TEXT, size TEXT, sort TEXT, version TEXT, fileName TEXT, path TEXT, state TEXT, extend1 TEXT, extend2 TEXT, extend3 TEXT, PRIMARY KEY (_id));");
                }
                ret = true;
            } catch (Exception e) {
                try {
                    LogUtils.wtf("zyw", " createTtsResTable getMessage  = " + e.getMessage());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return ret;
        }

        /**
         * Inserts the single built-in voice row with id '1', with no existence check. The column
         * list names filename while the table declares fileName; SQLite identifiers are
         * case-insensitive, so they match.
         */
        private void insertTtsResData(SQLiteDatabase db) {
            // 默认的 TTS 语音资源
            db.execSQL("insert into TTS_RES (id,name,icon,hot,url,md5,rank,try_url,user_count,size,sort,version,filename,path,state,extend1,extend2,extend3) values('1','putonghuanvsheng','img_voice_female','0','','','4','try_url.mp3','10000','1.36M','1','0','putonghuanvsheng.zip','','3','','','');");
        }

        /**
         * 天气活动表
         */
        private boolean createWeatherActivityTable(SQLiteDatabase db) {
            // Check-then-create for WEATHER_ACTIVITY; returns true unless the check or CREATE
            // throws.
            boolean ret = false;
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(" SELECT count(*) FROM sqlite_master WHERE type='table' AND name='WEATHER_ACTIVITY'", null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    long num = cursor.getLong(0);
                    if (num == 0) {
                        try {
                            LogUtils.wtf("zyw", " createWeatherActivityTable not exists ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        db.execSQL("create table WEATHER_ACTIVITY (_id INTEGER not null,id TEXT, name TEXT, icon TEXT, desc TEXT, abst TEXT, bg_url TEXT, bg_md5 TEXT, webview_url TEXT, type TEXT, state TEXT, pallet_type TEXT, pallet_bg_url TEXT, pallet_bg_md5 TEXT, launcher_type TEXT, show_webview_type TEXT, extend1 TEXT, extend2 TEXT, extend3 TEXT, PRIMARY KEY (_id));");
                    } else {
                        try {
                            LogUtils.wtf("zyw", " createWeatherActivityTable has exists count = " + num);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // 查询不到结果时直接建表
                    db.execSQL("create table WEATHER_ACTIVITY (_id INTEGER not null,id TEXT, name TEXT, icon TEXT, desc TEXT, abst TEXT, bg_url TEXT, bg_md5 TEXT, webview_url TEXT, type TEXT, state TEXT, pallet_type TEXT, pallet_bg_url TEXT, pallet_bg_md5 TEXT, launcher_type TEXT, show_webview_type TEXT, extend1 TEXT, extend2 TEXT, extend3 TEXT, PRIMARY KEY (_id));");
                }
                ret = true;
            } catch (Exception e) {
                try {
                    LogUtils.wtf("zyw", " createWeatherActivityTable getMessage  = " + e.getMessage());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return ret;
        }

        /**
         * Inserts the built-in skins with ids 0, 3, 7 and 25, each only when no WIDGET_SKIN row
         * has its id, so repeated calls add nothing twice. Id 0 is included only when
         * isNeedInsertCurrentSkin is true. Id 3 is included only when WidgetSkinUtils reports no
         * city widget; otherwise any stored id 3 row is deleted. Display strings come from
         * resources through mContext. A Throwable escaping the outer try is rethrown unchanged.
         */
        private void insertWidgetSkinData(SQLiteDatabase db, boolean isNeedInsertCurrentSkin) {
            try {
                ArrayList<WidgetSkinBean> beans = new ArrayList<WidgetSkinBean>();
                if (isNeedInsertCurrentSkin) {
                    WidgetSkinBean skin = new WidgetSkinBean();
                    skin.id = "0";
                    skin.hot = "0";
                    skin.icon = "";
                    skin.md5 = "";
                    skin.name = ResourceUtils.getStringResource(mContext, "widget_default_skin");
                    skin.rank = "5";
                    skin.size = "0";
                    skin.time = "";
                    skin.userCount = ResourceUtils.getStringResource(mContext, "widget_default_skin_userCount");

                    skin.abst = ResourceUtils.getStringResource(mContext, "widget_default_skin_abst");
                    skin.author = ResourceUtils.getStringResource(mContext, "widget_default_skin_author");
                    skin.desc = ResourceUtils.getStringResource(mContext, "widget_default_skin_desc");

                    skin.type = "my";

                    skin.fileName = "widget_skin_city";
                    skin.state = "3";
                    skin.path = "1";
                    skin.extend1 = "1";
                    beans.add(skin);
                }

                // 城市天气皮肤：不存在时加入，存在时删除表中的记录
                try {
                    // Uses mContext, so the helper must have been built through this provider or
                    // its constructor first.
                    boolean isExist = WidgetSkinUtils.isCityWidgetExist(mContext);
                    if (!isExist) {
                        WidgetSkinBean skinCityNew = new WidgetSkinBean();
                        skinCityNew.id = "3";
                        skinCityNew.hot = "0";
                        skinCityNew.icon = "";
                        skinCityNew.md5 = "";
                        skinCityNew.name = ResourceUtils.getStringResource(mContext, "widget_default_city_skin");
                        skinCityNew.rank = "5";
                        skinCityNew.size = "0";
                        skinCityNew.time = "";
                        skinCityNew.userCount = ResourceUtils.getStringResource(mContext, "widget_default_city_skin_userCount");

                        skinCityNew.abst = ResourceUtils.getStringResource(mContext, "widget_default_city_skin_abst");
                        skinCityNew.author = ResourceUtils.getStringResource(mContext, "widget_default_city_skin_author");
                        skinCityNew.desc = ResourceUtils.getStringResource(mContext, "widget_default_city_skin_desc");

                        skinCityNew.type = "my";

                        skinCityNew.fileName = "widget_skin_city_new";
                        skinCityNew.state = "2";
                        skinCityNew.extend1 = "0";
                        skinCityNew.path = "default_new";
                        beans.add(skinCityNew);
                    } else {
                        db.delete("WIDGET_SKIN", "id = ?", new String[]{"3"});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try{
                    WidgetSkinBean skinCoolLifeTransparent = new WidgetSkinBean();
                    skinCoolLifeTransparent.id = "7";
                    skinCoolLifeTransparent.hot = "0";
                    skinCoolLifeTransparent.icon = "";
                    skinCoolLifeTransparent.md5 = "";
                    skinCoolLifeTransparent.name = ResourceUtils.getStringResource(mContext, "widget_coollife_transparent_skin");
                    skinCoolLifeTransparent.rank = "5";
                    skinCoolLifeTransparent.size = "0";
                    skinCoolLifeTransparent.time = "";
                    skinCoolLifeTransparent.userCount = ResourceUtils.getStringResource(mContext, "widget_coollife_transparent_skin_userCount");

                    skinCoolLifeTransparent.abst = ResourceUtils.getStringResource(mContext, "widget_coollife_transparent_skin_abst");
                    skinCoolLifeTransparent.author = ResourceUtils.getStringResource(mContext, "widget_coollife_transparent_skin_author");
                    skinCoolLifeTransparent.desc = ResourceUtils.getStringResource(mContext, "widget_coollife_transparent_skin_desc");

                    skinCoolLifeTransparent.type = "my";

                    skinCoolLifeTransparent.fileName = "widget_skin_coollife_transparent";
                    skinCoolLifeTransparent.state = "3";
                    skinCoolLifeTransparent.path = "default_coollife_transparent";
                    skinCoolLifeTransparent.extend1 = "0";
                    beans.add(skinCoolLifeTransparent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try{
                    WidgetSkinBean skinDaysTransparent = new WidgetSkinBean();
                    skinDaysTransparent.id = "25";
                    skinDaysTransparent.hot = "0";
                    skinDaysTransparent.icon = "";
                    skinDaysTransparent.md5 = "";
                    skinDaysTransparent.name = ResourceUtils.getStringResource(mContext, "widget_days_transparent_skin");
                    skinDaysTransparent.rank = "5";
                    skinDaysTransparent.size = "0";
                    skinDaysTransparent.time = "";
                    skinDaysTransparent.userCount = ResourceUtils.getStringResource(mContext, "widget_days_transparent_skin_userCount");

                    skinDaysTransparent.abst = ResourceUtils.getStringResource(mContext, "widget_days_transparent_skin_abst");
                    skinDaysTransparent.author = ResourceUtils.getStringResource(mContext, "widget_days_transparent_skin_author");
                    skinDaysTransparent.desc = ResourceUtils.getStringResource(mContext, "widget_days_transparent_skin_desc");

                    skinDaysTransparent.type = "my";

                    skinDaysTransparent.fileName = "daysTransparentSkin";
                    skinDaysTransparent.state = "3";
                    skinDaysTransparent.path = "default_days_transparent";
                    skinDaysTransparent.extend1 = "0";
                    beans.add(skinDaysTransparent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // ContentValues are built for every bean, but the insert happens only after the id
                // lookup finds nothing.
                for (WidgetSkinBean skin : beans) {
                    ContentValues initialValues = new ContentValues();
                    initialValues.put("id", skin.id);
                    initialValues.put("hot", skin.hot);
                    initialValues.put("icon", skin.icon);
                    initialValues.put("md5", skin.md5);
                    initialValues.put("name", skin.name);
                    // Joins picture entries with ~, e.g. [a, b] becomes a~b; a null list leaves
                    // the pics column out.
                    if (skin.pics != null) {
                        List<String> pics = skin.pics;
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < pics.size(); i++) {
                            if (i != 0) {
                                stringBuilder.append("~");
                            }
                            String pic = pics.get(i);
                            stringBuilder.append(pic);
                        }
                        initialValues.put("pics", stringBuilder.toString());
                    }
                    initialValues.put("rank", skin.rank);
                    initialValues.put("size", skin.size);
                    initialValues.put("time", skin.time);
                    initialValues.put("userCount", skin.userCount);

                    initialValues.put("abst", skin.abst);
                    initialValues.put("author", skin.author);
                    initialValues.put("desc", skin.desc);
                    initialValues.put("dlurl", skin.dlurl);

                    initialValues.put("type", skin.type);
                    initialValues.put("state", skin.state);
                    initialValues.put("path", skin.path);
                    initialValues.put("fileName", skin.fileName);

                    Cursor cursor = db.query("WIDGET_SKIN", null,
                            "id = ?", new String[]{skin.id}, null, null, null);
                    try {
                        if (cursor != null && cursor.getCount() > 0) {
                            LogUtils.d("zyw", "DbProvider  ========== insertWidgetSkinData skin.getId()=" + skin.id + " exist");
                        } else {
                            db.insert("WIDGET_SKIN", null, initialValues);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            LogUtils.wtf("zyw", " insertWidgetSkinData db.insert(TableColumn.DATABASE_WIDGET_SKIN e= " + e.getMessage());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    } finally {
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        }

        // 原样抛出（受检异常不再包装）
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
            // T is inferred as RuntimeException at the call site, so the unchecked cast lets a
            // checked exception leave the method without being declared or wrapped. It never
            // returns; the RuntimeException return type only lets callers write throw
            // rethrow$(...).
            throw (T) throwable;
        }

		/**
		 * Drops every listed table and rebuilds the schema; the version-1 upgrade calls it inside
		 * its own nested transaction.
		 */
		private void upgradeDatabaseToVersion2(SQLiteDatabase db) {
			log("upgradeDatabaseToVersion2 reCreate table......");
			dropAll(db);
			createTable(db);
		}
		
		/**
		 * Drops the listed tables with IF EXISTS, so missing ones cause no error. BAIKE, ADVERT,
		 * RADAR, EXP_LIST, STATIC_URL, MORE_FORECAST and WIDGET_OPERATION_BG are not listed and
		 * keep their rows. Only TREND, VIDEO and HEALTHY share a catch; an exception from any
		 * other DROP stops the rest and reaches the caller.
		 */
		public void dropAll(SQLiteDatabase db){
			db.execSQL("DROP TABLE IF EXISTS PM");
            db.execSQL("DROP TABLE IF EXISTS MYCITY");
            db.execSQL("DROP TABLE IF EXISTS ACTUAL");
            db.execSQL("DROP TABLE IF EXISTS FORECAST");
            db.execSQL("DROP TABLE IF EXISTS EXP");
            db.execSQL("DROP TABLE IF EXISTS WARNING");
            db.execSQL("DROP TABLE IF EXISTS SETTING");
            db.execSQL("DROP TABLE IF EXISTS CITYBG");
            db.execSQL("DROP TABLE IF EXISTS FIRSTPAGE");
            db.execSQL("DROP TABLE IF EXISTS THEME");
            db.execSQL("DROP TABLE IF EXISTS WIDGET_INFO");
            db.execSQL("DROP TABLE IF EXISTS WIDGET_SKIN");
            db.execSQL("DROP TABLE IF EXISTS HOUR_WEATHER");
            db.execSQL("DROP TABLE IF EXISTS EVENT");
            db.execSQL("DROP TABLE IF EXISTS PM_RANK");
            db.execSQL("DROP TABLE IF EXISTS WEATHER_ACTIVITY");
            db.execSQL("DROP TABLE IF EXISTS XIAOBING");
            db.execSQL("DROP TABLE IF EXISTS ALARM");
            db.execSQL("DROP TABLE IF EXISTS PM_SITE");
            db.execSQL("DROP TABLE IF EXISTS TTS");
            db.execSQL("DROP TABLE IF EXISTS TTS_RES");
            db.execSQL("DROP TABLE IF EXISTS PM_HOUR");
            db.execSQL("DROP TABLE IF EXISTS PM_FIVE");
            db.execSQL("DROP TABLE IF EXISTS CITY_TAGS");
            db.execSQL("DROP TABLE IF EXISTS WEATHER_EVENT");
            db.execSQL("DROP TABLE IF EXISTS ALMANAC_DATA");
            db.execSQL("DROP TABLE IF EXISTS USER_SCOPES");
            db.execSQL("DROP TABLE IF EXISTS LOCATION_ADDRESS");
            db.execSQL("DROP TABLE IF EXISTS WALLET_INFO");
            try{
            	db.execSQL("DROP TABLE IF EXISTS TREND");
            	db.execSQL("DROP TABLE IF EXISTS VIDEO");
            	db.execSQL("DROP TABLE IF EXISTS HEALTHY");
            }catch(Exception e){
            	e.printStackTrace();
            }
            db.execSQL("DROP TABLE IF EXISTS NEWS");
            db.execSQL("DROP TABLE IF EXISTS HOT_CITY");
		}
		
		/**
		 * insert / update default data
		 */
		private void insertDefaultData(SQLiteDatabase db) {
			// Runs each line of the asset defaultData.txt as one SQL statement, then applies
			// overrides: the theme from SystemUtils, the default city by system language, the
			// widget skin when no city widget exists, the voice name, and, when SystemUtils allows
			// it, localized names. Channel, device and app-id overrides follow outside the first
			// try, so they run even if the asset failed part way.
			Log.i("zuimei","db insertDefaultData");
			InputStreamReader isr = null;
			try {
				isr = new InputStreamReader(mContext.getAssets().open("defaultData.txt"));
				BufferedReader br = new BufferedReader(isr);
				// Each line must hold one complete statement. Unlike exeSqlFromAssets, lines
				// starting with # are not skipped here, and the first failing line ends this
				// block.
				String tt = br.readLine();
				while (tt != null) {
					System.out.println(tt);
					db.execSQL(tt);
					tt = br.readLine();
				}
				
				// A non-empty theme overwrites using_theme; e.g. theme 5 produces set_value = '5'.
				String theme = SystemUtils.getChangeTheme(mContext);
				if(debug){
					com.selrelia.android.utils.LogUtils.d("AutoUpdateReceiver", "getChangeTheme theme:" + theme);
				}
				if(!StringUtils.stringIsNull(theme)){
					String sqlString = "UPDATE SETTING SET set_value = '"+ theme +"' WHERE set_type = 'using_theme';";
					if(debug){
						com.selrelia.android.utils.LogUtils.d("AutoUpdateReceiver", "getChangeTheme sql:" + sqlString);
					}
                    db.execSQL(sqlString);
				}

				// For TW, the default row (extend1 = '1' with city_id 01010101) gets other ids and
				// the cityNameTaibei name. Otherwise only the name of city 01010101 changes, to
				// cityName.
				if (LanguageUtils.getLanguage(mContext) == LanguageUtils.SystemLanguage.TW) {
					//设置默认城市为台北
					try {
						String sql = "UPDATE MYCITY SET city_id = '01012801', city_old_id = '10086340101', name = '" + cityNameTaibei + "' WHERE extend1 = '1' and city_id = '01010101';";
						db.execSQL(sql);
					}catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					try {
						String sql = "UPDATE MYCITY SET name = '" + cityName + "' WHERE city_id = '01010101';";
						db.execSQL(sql);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Without a city widget, widget_skin_ID takes WidgetSkinUtils' default skin name.
				if (!WidgetSkinUtils.isCityWidgetExist(mContext)) {
					try {
						String skinNameString = WidgetSkinUtils.getDefaultSKinName(mContext);
						String sqlString = "UPDATE SETTING SET set_value = '" + skinNameString + "' WHERE set_type = 'widget_skin_ID';";
						db.execSQL(sqlString);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				try {
					String sqlString = "UPDATE SETTING SET set_value = 'pudonghuanvsheng' WHERE set_type = 'VOICE_NAME';";
					db.execSQL(sqlString);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Localized names are written only when SystemUtils.isShowFunction reports true
				// for this context.
				if(SystemUtils.isShowFunction(mContext)){
					covertPinyinToCN(db);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally{
				if(isr!=null){
					try {
						isr.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			// 默认tootpan服务关闭
			if("02002".equals(ChannelUtil.getChannel(mContext))){
					// Channel 02002 gets a fixed transparent skin and tuopan_state 0; channel
					// 02001 below gets only tuopan_state 0.
					try {
					  db.execSQL("UPDATE SETTING SET set_value = '" + "dsltransparentSkin" + "' WHERE set_type = 'widget_skin_ID';");
					  db.execSQL("UPDATE SETTING SET set_value = '" + "0" + "' WHERE set_type = 'tuopan_state';");
					}catch (Exception e) {
						e.printStackTrace();
					}
			}
			
			// 默认tootpan服务关闭
			if("02001".equals(ChannelUtil.getChannel(mContext))){
				try {
					db.execSQL("UPDATE SETTING SET set_value = '" + "0" + "' WHERE set_type = 'tuopan_state';");
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			// IVVI 皮肤
			if(DeviceUtils.isIVVI()){
				// The device and app-id checks from here on each overwrite widget_skin_ID in turn,
				// so when several match, the last one wins; app id 11 is the last of the skin
				// overrides.
				try {
                     db.execSQL("UPDATE SETTING SET set_value = '" + "ivvitransparentSkin" + "' WHERE set_type = 'widget_skin_ID';");
				}catch (Exception e) {
					e.printStackTrace();
				}				
			}
			// 酷派皮肤
			if(DeviceUtils.isCoolpad()){
				try {
					db.execSQL("UPDATE SETTING SET set_value = '" + "coolpadtransparentSkin" + "' WHERE set_type = 'widget_skin_ID';");
				}catch (Exception e) {
					e.printStackTrace();
				}				
			}
			// 360
			if(DeviceUtils.is360UI()){
				try {
					db.execSQL("UPDATE SETTING SET set_value = '" + "qikuTransparentSkin" + "' WHERE set_type = 'widget_skin_ID';");
				}catch (Exception e) {
					e.printStackTrace();
				}		
			}
			// 定制皮肤
			if ("11".equals(SystemUtils.getAppId(mContext))) {
				try {
					db.execSQL("UPDATE SETTING SET set_value = '" + "widget_droi_build_in_default" + "' WHERE set_type = 'widget_skin_ID';");
				}catch (Exception e) {
					e.printStackTrace();
				}		
			}
			
			// 默认tootpan服务关闭
			if("20".equals(SystemUtils.getAppId(mContext))){
				// App id 20 sets update_tuopan_notify to '0' and update_period to '6', each in its
				// own try.
				try {
					db.execSQL("UPDATE SETTING SET set_value = '" + "0" + "' WHERE set_type = 'update_tuopan_notify';");
				}catch (Exception e) {
					e.printStackTrace();
				}
				//定时通知界面
				try {
					db.execSQL("UPDATE SETTING SET set_value = '" + "6" + "' WHERE set_type = 'update_period';");
				}catch (Exception e) {
					e.printStackTrace();
				}
				
			}
						
			// 更新自定义默认数据
			updateDefaultData(db);
		}

		/**
		 * 更新自定义默认数据
		 */
		private void updateDefaultData(SQLiteDatabase db){
			// Runs after every override in insertDefaultData, so the statements in customData.txt
			// can replace any of them.
			exeSqlFromAssets(mContext, db, "customData.txt");
		}

		/**
		 * Runs each line of the asset as one SQL statement, skipping lines that start with #. The
		 * asset is opened through mContext; the context argument only gates the null check. Only
		 * IOException is caught, so a failing statement closes the reader in finally and then
		 * propagates through insertDefaultData to createTable.
		 */
		private void exeSqlFromAssets(Context context, SQLiteDatabase database, String fileName){
			if(context == null || database == null ){
				return;
			}
			InputStreamReader isr = null;
			try {
				isr = new InputStreamReader(mContext.getAssets().open(fileName));
				BufferedReader br = new BufferedReader(isr);
				String tt = br.readLine();
				while (tt != null) {
					// lines starting with '#' are comments
					if(tt.startsWith("#")){
						tt = br.readLine();
						continue;
					}
					database.execSQL(tt);
					tt = br.readLine();
				}
			} catch (IOException e) {
				LogUtils.d("Db",e.toString());
			} finally{
				if(isr!=null){
					try {
						isr.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		/**
		 * 转成中文
		 */
		private void covertPinyinToCN(SQLiteDatabase db){
			// Overwrites the display names of theme 1, voice 1 and skins 0, 3, 7, 2 and 16 with
			// localized string resources. Each UPDATE has its own catch, so a missing table skips
			// only that statement, and an UPDATE that matches no row changes nothing. The resource
			// text is pasted into the SQL between single quotes.
			try {
				
				try{
					String sqlString = "UPDATE THEME SET name = '"+ResourceUtils.getStringResource(mContext,"widget_default_skin")+"'  WHERE id = '1';";
					db.execSQL(sqlString);
				}catch(Exception e){
					e.printStackTrace();
				}
				
				//语音名称
				try {
					String sqlString = "UPDATE TTS_RES SET name = '"+ResourceUtils.getStringResource(mContext,"voice_putonghua")+"'  WHERE id = '1';";
					db.execSQL(sqlString);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
				try {
					String sqlString = "UPDATE WIDGET_SKIN SET name = '"+ResourceUtils.getStringResource(mContext,"widget_default_skin")+"'  WHERE id = '0';";
					db.execSQL(sqlString);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
				try {
					String sqlString = "UPDATE WIDGET_SKIN SET name = '"+ResourceUtils.getStringResource(mContext,"widget_default_city_skin")+"'  WHERE id = '3';";
					db.execSQL(sqlString);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				
				{
					//透明皮肤名称
					try {
						String sqlString = "UPDATE WIDGET_SKIN SET name = '"+ResourceUtils.getStringResource(mContext,"widget_coollife_transparent_skin")+"'  WHERE id = '7';";
						db.execSQL(sqlString);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					
					try {
						String sqlString = "UPDATE WIDGET_SKIN SET name = '"+ResourceUtils.getStringResource(mContext,"widget_transparent_skin")+"'  WHERE id = '2';";
						db.execSQL(sqlString);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					
					try {
						String sqlString = "UPDATE WIDGET_SKIN SET name = '"+ResourceUtils.getStringResource(mContext,"widget_coolpad_transparent_skin")+"'  WHERE id = '16';";
						db.execSQL(sqlString);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					
				}
				
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Check-then-create for CITY_TAGS. Returns true unless the check or CREATE throws, whether
		 * or not the table already existed.
		 */
		private boolean createCityTagsTable(SQLiteDatabase db){
			Cursor cursor = null;
			long cityTagsTableExists = 0;
			boolean isExists = false;
			try{
				cursor = db.rawQuery(" SELECT count(*) FROM sqlite_master WHERE type='table' AND name='CITY_TAGS'", null);  
			    if (cursor != null){  
			    	cursor.moveToFirst();
			    	cityTagsTableExists = cursor.getLong(0);
			        if(cityTagsTableExists == 0){  
			        	try{
			        	LogUtils.wtf("db-tags", " cityTagsTable not exists ");
			        	}catch(Exception e){
			        		e.printStackTrace();
			        	}
			    		isExists = false;
			    		db.execSQL("create table CITY_TAGS (_id INTEGER not null,tag_id TEXT, title TEXT, type TEXT, sorter TEXT, is_default_open TEXT, is_default_city_enedit TEXT, PRIMARY KEY (_id));");
			        }else{
			        	try{
			        	LogUtils.wtf("db-tags", " cityTagsTable has exists count = "+ cityTagsTableExists);
			        	}catch(Exception e){
			        		e.printStackTrace();
			        	}
			        	isExists = true;
			        } 
			    }else{
			    	db.execSQL("create table CITY_TAGS (_id INTEGER not null,tag_id TEXT, title TEXT, type TEXT, sorter TEXT, PRIMARY KEY (_id));");
			    }
			    isExists = true;
			}catch(Exception e){
				try{
				LogUtils.wtf("db-tags", " createCityTagsTable getMessage  = "+ e.getMessage());
				}catch(Exception e2){
					e2.printStackTrace();
				}
			}finally{
				if (cursor != null){  
			        try {
						cursor.close();
					} catch (Exception e) {
						e.printStackTrace();
					}  
			    }
			}
			return isExists;
		}

		/**
		 * Unlike the provider's log, this one always writes, under the tag weather-db.
		 */
		private void log(String message) {
			Log.i("weather-db", message);
		}
		
		private void modifyThemeForNewui(SQLiteDatabase db){

		}
    }

    /**
     * Returns false unconditionally, so the EXP reset steps always write their timestamp into
     * MYCITY.extend4.
     */
    private boolean checkSpecialVersion(Context context) {
		return false;
	}
   
    /**
     * Runs the whole batch in one transaction on the shared connection. super.applyBatch calls
     * this provider's insert, update and delete, which fetch the same cached connection, so their
     * writes commit together. An exception from any operation rolls the lot back and propagates.
     * insert catches its own errors and returns null, so a failed insert does not by itself abort
     * the batch.
     */
    @Override
    public ContentProviderResult[] applyBatch(
    		ArrayList<ContentProviderOperation> operations)
    		throws OperationApplicationException {
    	// Opens the shared connection on first use so that the transaction below has one to run
    	// on.
    	if (mDatabase == null) {
    		mDatabase = getDatabase(getContext());
    	}
    	
    	mDatabase.beginTransaction();
    	ContentProviderResult results[] = null;
    	try {
    		results =  super.applyBatch(operations);

    		mDatabase.setTransactionSuccessful();
    	}
    	finally {
    		mDatabase.endTransaction();
    	}
    	return results;
    }
	
	/**
	 * Sets extend2 and extend5 to '0' on every MYCITY row. Both run in one try, so a failure on
	 * extend2 skips extend5.
	 */
	private void clearUpdateTime(SQLiteDatabase db) {
		try {
			String sql2 = "UPDATE MYCITY SET extend2 = '0';";
			db.execSQL(sql2);

			String sql5 = "UPDATE MYCITY SET extend5 = '0';";
			db.execSQL(sql5);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 地址信息表
	 */
	private boolean createLocationAddressTable(SQLiteDatabase db) {
		// Check-then-create for LOCATION_ADDRESS, already with full_address. It is defined on the
		// provider, and the helper calls it from createTable and from the version-49 step.
		boolean isSuccess = false;
		Cursor cursor = null;
		try {
			String query = " SELECT count(*) FROM sqlite_master WHERE type='table' AND name='LOCATION_ADDRESS'";
			cursor = db.rawQuery(query, null);
			if (cursor != null) {
				cursor.moveToFirst();
				long count = cursor.getLong(0);
				if (count == 0)
				{
		        	try {
	        			LogUtils.wtf("zyw", " cityTagsTable not exists ");
		        	} catch(Exception e) {
		        		e.printStackTrace();
		        	}
					db.execSQL("create table LOCATION_ADDRESS (_id INTEGER not null,address_id TEXT, address TEXT, city_id TEXT, lat TEXT, lng TEXT, full_address TEXT, PRIMARY KEY (_id));");
				} else {
		        	try {
	        			LogUtils.wtf("zyw", " cityTagsTable has exists count = " + count);
		        	} catch(Exception e) {
		        		e.printStackTrace();
		        	}
				}
			} else {
				db.execSQL("create table LOCATION_ADDRESS (_id INTEGER not null,address_id TEXT, address TEXT, city_id TEXT, lat TEXT, lng TEXT, full_address TEXT, PRIMARY KEY (_id));");
			}

			isSuccess = true;
		} catch (Exception e) {
			try {
				LogUtils.wtf("zyw", " createCityTagsTable getMessage  = " + e.getMessage());
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		} finally {
			if (cursor != null) {
				try { cursor.close(); } catch(Exception e) { e.printStackTrace(); }
			}
		}

		return isSuccess;
	}
	
	/**
	 * Adds full_address to LOCATION_ADDRESS, the only table this method alters. A table made by
	 * createLocationAddressTable already has the column, so the ALTER throws and is printed.
	 */
	private void updateMyCityTable52(SQLiteDatabase db) {
		try {
			// add column full_address
			db.execSQL("ALTER TABLE LOCATION_ADDRESS ADD COLUMN full_address TEXT ");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds vip_level to USER_SCOPES, which updateDbto63 later reads; createUserScopesTable already
	 * includes it.
	 */
	private void updateUserScopesTabale52(SQLiteDatabase db) {
		try {
			// add column vipLevel
			db.execSQL("ALTER TABLE USER_SCOPES ADD COLUMN vip_level TEXT ");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plain CREATE for HOT_CITY without IF NOT EXISTS. If the table exists, the exception is
	 * printed and the table kept, so the version-76 step works in either state.
	 */
	private void createHotCityTable(SQLiteDatabase db) {
		try {
			// 热门城市表
			String sql1 = "";
			sql1 += "create table HOT_CITY (";
			sql1 += "_id INTEGER not null,";
			sql1 += "scenic_level TEXT, ";
			sql1 += "country_name TEXT, ";
			sql1 += "country_id TEXT, ";
			sql1 += "hot_city_code TEXT, "; 
			sql1 += "local_name TEXT, "; 
			sql1 += "hot_timezone TEXT, "; 
			sql1 += "hot_lat TEXT, ";
			sql1 += "hot_lont TEXT, ";
			sql1 += "hot_sparelocalname TEXT, ";
			sql1 += "hot_type TEXT, ";
			sql1 += "hot_admin_name TEXT, ";
			sql1 += "hot_admin_id TEXT, ";
			sql1 += "PRIMARY KEY (_id)";
			sql1 += ");";

			db.execSQL(sql1);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
