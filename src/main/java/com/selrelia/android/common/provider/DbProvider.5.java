package com.selrelia.android.common.provider;

import android.content.ContentProvider;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.selrelia.android.common.bean.WidgetInfo;
import com.selrelia.android.common.utils.WidgetSkinUtils;
import com.selrelia.android.utils.LogUtils;
import java.util.ArrayList;
import java.util.List;

public class DbProvider extends ContentProvider {

    private Context mContext;

    public class DatabaseWeather extends SQLiteOpenHelper {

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
            Cursor cr = null;
            List<String> widgetIds = new ArrayList<String>();
            List<WidgetInfo> widgetInfoList = new ArrayList<WidgetInfo>();
            try {
                // In LIKE, "_" matches any single character, so this returns every set_type
                // starting with "widgetId" plus at least one more character. That includes the
                // "widgetId_isDefault_" rows, which are filtered out below.
                cr = db.query("SETTING",null,"set_type like ?" ,new String[]{"widgetId_%"},null,null,null);
                if(cr != null && cr.getCount() > 0){
                    while (cr.moveToNext()) {
                        String widgetIdTemp = cr.getString(cr.getColumnIndex("set_type"));
                        LogUtils.d("zyw", " queryWidgetInfo text = " + widgetIdTemp);
                        widgetIds.add(widgetIdTemp);
                    }
                    // Ids are gathered into a list first, so the per-widget lookups below run
                    // after the scan of cr has finished.
                    for(String widgetIdTemp : widgetIds){
                        if(!TextUtils.isEmpty(widgetIdTemp) && !widgetIdTemp.startsWith("widgetId_isDefault_")){
                            LogUtils.d("zyw", " queryWidgetInfo widgetId = " + widgetIdTemp);
                            WidgetInfo wi = new WidgetInfo();
                            if(TextUtils.isEmpty(widgetIdTemp)){
                                continue;
                            }
                            // The widget id is the text after the first underscore, so
                            // "widgetId_42" gives "42". The default flag is then looked up under
                            // "widgetId_isDefault_42".
                            wi.widgetId = widgetIdTemp.substring(widgetIdTemp.indexOf("_")+1);
                            //获得城市信息
                            Cursor cityCursor = db.query("SETTING",null
                                    ," set_type = ? and set_type is not null "
                                    ,new String[]{widgetIdTemp},null,null,null
                            );
                            try{
                                if(cityCursor != null && cityCursor.getCount() > 0){
                                    cityCursor.moveToFirst();
                                    // The city id is the set_value of the same "widgetId_N" row.
                                    // It stays null when the row cannot be read.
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
                                    // useDefault stays null when there is no matching isDefault
                                    // row.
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
                                        // For a widget with a city, the located flag is column
                                        // extend3 of that city's MYCITY row.
                                        wi.located = locatedCursor.getString(locatedCursor.getColumnIndex("extend3"));
                                    }
                                }catch(Exception e){
                                }finally{
                                    if(locatedCursor != null){
                                        locatedCursor.close();
                                    }
                                }
                            }else{
                                // Without a city id, the located flag falls back to the preference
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
                // Rows are inserted only when WIDGET_INFO exists or was just created. The method
                // still returns true when this step returns false. It returns false only when an
                // exception escapes the block above.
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
            boolean ret = false;
            Cursor cursor = null;
            try {
                // sqlite_master holds one row per table, so the count is 0 or 1. The table is
                // created only when it is 0, which lets this run on a database that already has
                // it.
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
                // True means the table existed or was created. Any exception leaves this false.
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
            // There is no existence check here, so execSQL throws if FIRSTPAGE already exists. The
            // caller must only use this on a database without that table.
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
            boolean ret = false;
            Cursor cursor = null;
            try {
                // This uses the same existence check as createWeatherTable, but for HOUR_WEATHER.
                // It creates the table only when the count is 0, so repeated calls are harmless.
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
                // True when HOUR_WEATHER existed or was created, false after any exception.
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

    }


}
