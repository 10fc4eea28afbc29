package com.selrelia.android.common.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import com.selrelia.android.utils.AccountUtils;
import com.selrelia.android.utils.DeviceUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.PreferencesUtils;
import java.lang.reflect.Method;

/**
 * Content provider for the weather database.
 */
public class DbProvider extends ContentProvider {

    /**
     * This is static, so every provider instance in the process shares one DatabaseWeather. Later
     * calls to getInstance return it unchanged, whatever context they pass.
     */
    private static DatabaseWeather mDBWeather;

    private static UriMatcher sURLMatcher;

    /**
     * When false, this silences log() and the row-count logs in deleteExpRelated.
     */
    boolean debug = false;
    private Context mContext;

    private void log(String msg) {
        if (debug) Log.i("Weather_DB", msg);
    }

    /**
     * The database is built at most once per process. The context passed on later calls is
     * ignored.
     */
    public synchronized DatabaseWeather getInstance(Context context) {
        if (mDBWeather == null) {
            // mContext is assigned only here, on the first call that builds the shared database.
            // updateDbto63, updateDatabaseTo76 and deleteExpRelated read mContext, so they depend
            // on this having run on the same provider instance.
            mContext = context;
            mDBWeather = new DatabaseWeather(context);
        }
        return mDBWeather;
    }

    private void updateMyCityTable54to55(SQLiteDatabase db) {
        try {
            // A duplicate column makes the ALTER throw. The exception is caught, so running this
            // step again leaves the database as it was.
            db.execSQL("ALTER TABLE MYCITY ADD COLUMN is_father TEXT ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createZhiTable(SQLiteDatabase db) {
        // TREND and VIDEO use plain "create table", so an existing table throws. An existing TREND
        // therefore stops VIDEO from being created in this call. A single INTEGER column under
        // PRIMARY KEY becomes the rowid, so rows inserted without _id get one assigned.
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

    private void createHealthyTable(SQLiteDatabase db) {
        // The time column is declared long, which SQLite gives NUMERIC affinity. The other columns
        // are TEXT or INTEGER.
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
        // With "if not exists", a repeat call leaves an existing table and its columns untouched.
        // Columns added after the table first shipped reach older databases only through
        // updateDatabaseTo72 and updateDatabaseTo73.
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

    private void createMoreForeCast(SQLiteDatabase db) {
        // The "if not exists" clause makes repeat calls harmless. A changed column list here does
        // not alter a table that already exists.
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

    public void updateDbto60(SQLiteDatabase db) {
        try {
            // Both steps share one try. If the column already exists the ALTER throws, and
            // createZhiTable is then skipped as well.
            db.execSQL("ALTER TABLE MYCITY ADD COLUMN is_zhi TEXT ");
            createZhiTable(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateDbto61(SQLiteDatabase db) {
        try {
            createHealthyTable(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateDbto62(SQLiteDatabase db) {
        try {
            createTextNews(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 将老版本的uid和VIP等级迁移到AccountUtils
    public void updateDbto63(SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            // When no UID was stored under this preference, the empty default is still passed to
            // saveUserId.
            SharedPreferences account = mContext.getSharedPreferences("account", Context.MODE_PRIVATE);
            String uid = account.getString("UID", "");
            AccountUtils.saveUserId(mContext, uid);// 直接将老版本的uid保存到新的sp

            // Only the first USER_SCOPES row's vip_level is migrated. With an empty table no VIP
            // level is saved.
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
                cursor.moveToFirst();

                //如果默认城市不存在则将定位城市设为默认
                if (cursor.getCount() <= 0) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("extend1", "1");
                    contentValues.put("city_is_add", "1");

                    // No flagged row exists, so every row with extend3 = "1" gets extend1 and
                    // city_is_add set. The row count goes to the log.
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

                String value = cursor.getString(cursor.getColumnIndex("set_value"));

                // The value is rewritten only when both the stored skin matches and the device
                // check passes. The update then hits every widget_skin_ID row.
                if ("qikuTransparentSkin".equals(value)) {
                    if (DeviceUtils.is360UI()) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("set_value", "daysTransparentSkin");

                        db.update("SETTING", contentValues, "set_type = ? ", new String[] { "widget_skin_ID" });
                    }
                }
            }

        } catch (Exception e) {
            // Any failure in the query, the cursor read or the update ends up here. The SETTING
            // value is then left as it was.
            LogUtils.wtf("Weather_DB", "updateDatabaseTo65:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * The outer catch only logs. Each inner block already handles its own failure.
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

    private void updateDatabaseTo72(SQLiteDatabase db) {
        try {
            // ALTER ADD COLUMN throws when the column is already there, for example on a table
            // created with the newer schema. If reward_points exists, invite_share_msg is not
            // attempted in this call.
            db.execSQL("ALTER TABLE STATIC_URL ADD COLUMN reward_points TEXT ");
            db.execSQL("ALTER TABLE STATIC_URL ADD COLUMN invite_share_msg TEXT ");
        } catch (Exception e) {
            LogUtils.wtf("Weather_DB", "updateDatabaseTo72:" + e.getMessage());
        }
    }

    private void updateDatabaseTo73(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE STATIC_URL ADD COLUMN scene_share_url TEXT ");
        } catch (Exception e) {
            LogUtils.wtf("Weather_DB", "updateDatabaseTo73:" + e.getMessage());
        }
    }

    /**
     * A failure partway through the MYCITY ALTERs skips the remaining MYCITY columns only.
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
        // This block runs even when the MYCITY ALTERs above failed. The two tables are migrated
        // independently.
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
     * Both columns share one try, so an existing country_code stops country_name from being added
     * in this call.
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
        // This is the MYCITY column holding the index update time. It is extend4 by default and
        // city_life_update_time when checkSpecialVersion returns true. If that check throws,
        // extend4 is kept.
        String key = "extend4";
        try {
            // Only EXP rows with a city_id are removed, while EXP_LIST is cleared entirely. If
            // either delete throws, the MYCITY time reset below is skipped.
            db.delete("EXP", "city_id is not null", null);
            db.delete("EXP_LIST", null, null);
            try {
                if (checkSpecialVersion(mContext)) {
                    key = "city_life_update_time";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The value is written as the text "0" to every MYCITY row that has a city_id.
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
        // Unlike updateDatabaseTo76, this leaves EXP_LIST alone. A failed EXP delete is only
        // logged, so the time reset still runs.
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
            // Rows without a city_id keep their stored time.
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
        // A null context returns before any reflection is attempted.
        if (context == null) {
            return;
        }
        try {
            String widgetSkinCity  = "widget_skin_city_new";
            String defaultSkinId = "3";
            // SkinUtils is reached by name and reflection. If the class or method is absent, the
            // resulting exception is swallowed below.
            Class skinUtil = Class.forName("com.selrelia.android.weather.widget.util.SkinUtils");
            Method initSkinInfo = skinUtil.getMethod("changeCurrentSkin", Context.class, boolean.class, String.class, String.class);
            initSkinInfo.invoke(skinUtil, context, true, widgetSkinCity, defaultSkinId).toString();
        } catch (Exception | Error e) {
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        log("update url = " + uri);
        SQLiteDatabase db = getDatabase(getContext());
        String table = "";
        int count = 0;
        // Codes not listed here fall to the default, as does an unmatched URI, so they act on
        // CITY. This switch and the one in delete must list the same code-to-table pairs.
        switch (sURLMatcher.match(uri)) {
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

        // The caller's selection is passed through unchanged. A null selection updates every row
        // of the chosen table.
        count = db.update(table, values, selection, selectionArgs);
        return count;
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        log("delete url = " + uri);
        SQLiteDatabase db = getDatabase(getContext());
        String table = "";
        int count = 0;
        // This mirrors the switch in update. Add or change a code in both places, or update and
        // delete will reach different tables for the same URI.
        switch (sURLMatcher.match(uri)) {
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

        // A null where clause deletes every row of the chosen table.
        count = db.delete(table, where, whereArgs);
        return count;
    }

}
