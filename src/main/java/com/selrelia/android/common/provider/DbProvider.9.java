package com.selrelia.android.common.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.selrelia.android.common.bean.WidgetSkinBean;
import com.selrelia.android.common.utils.WidgetSkinUtils;
import com.selrelia.android.utils.LogUtils;
import com.selrelia.android.utils.ResourceUtils;
import java.util.ArrayList;
import java.util.List;

public class DbProvider extends ContentProvider {

    private Context mContext;

    public class DatabaseWeather extends SQLiteOpenHelper {

        /**
         * Creates every table in a fixed order. Only the CITY_BG step is wrapped in its own try,
         * so an exception from any other step stops the remaining tables from being created.
         */
        public void createTable(SQLiteDatabase db) {
            Log.i("zuimei","db createTable");
            db.execSQL("create table PM (_id INTEGER not null,city_id TEXT, pm2 TEXT, pm10 TEXT, quality TEXT, lever TEXT, so2 TEXT, co TEXT, no2 TEXT, o3 TEXT, guard TEXT, note TEXT, time TEXT, extend1 TEXT, extend2 TEXT, extend3 TEXT, extend4 TEXT, extend5 TEXT, aqi_desc TEXT, PRIMARY KEY (_id));");

            createActualTable(db);

            db.execSQL("create table WARNING (_id INTEGER not null,city_id TEXT, depart TEXT, type TEXT, level TEXT, stand TEXT, guide TEXT, time TEXT, detail TEXT, title TEXT, read TEXT, extend1 TEXT, extend2 TEXT, extend3 TEXT, PRIMARY KEY (_id));");

            createForecastTable(db);
            createIndexNewTable(db);


            db.execSQL("create table SETTING (_id INTEGER not null,set_type TEXT, set_value TEXT, set_note TEXT, extend1 TEXT, extend2 TEXT, extend3 TEXT, extend4 TEXT, extend5 TEXT, PRIMARY KEY (_id));");

            db.execSQL("create table MYCITY (_id INTEGER not null,city_id TEXT, name TEXT, city_ab TEXT, city_ph TEXT, city_no TEXT, pic_url TEXT, pic_path TEXT, city_url TEXT, city_weather_pic_url TEXT, city_weather_pic_path TEXT, city_old_id TEXT, extend1 TEXT, extend2 TEXT, extend3 TEXT, extend4 TEXT, extend5 TEXT, extend6 TEXT, city_tag_id TEXT, city_custom_tag TEXT, city_remind_ids TEXT, city_is_add TEXT, latitude TEXT, longitude TEXT, time_zone TEXT, is_resident TEXT, is_father TEXT, is_zhi TEXT, alias_name TEXT, parent_name TEXT, parent_code TEXT, country_code TEXT, country_name TEXT, PRIMARY KEY (_id));");

            createCityTagsTable(db);

            // A failure creating the city background table is only printed. Creation of the tables
            // that follow still goes ahead.
            try {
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

            createWeatherTable(db);
            createWidgetSkinTable(db);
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
            // Methods called through DbProvider.this belong to the enclosing provider rather than
            // this helper.
            DbProvider.this.createLocationAddressTable(db);
            // 创建钱包信息表
            createWalletInfoTable(db);

            DbProvider.this.createZhiTable(db);
            DbProvider.this.createHealthyTable(db);
            DbProvider.this.createTextNews(db);
            DbProvider.this.createStaticUrl(db);
            DbProvider.this.createMoreForeCast(db);
            // Runs after THEME and every other table above have been created.
            modifyThemeForNewui(db);
            DbProvider.this.createHotCityTable(db);
        }

        /**
         * 创建 TTS 资源表
         */
        private boolean createTtsResTable(SQLiteDatabase db) {
            // Creates TTS_RES only if sqlite_master has no table of that name, so calling this
            // again on an existing database leaves the table and its rows untouched. Returns true
            // when the table exists afterwards or already existed, and false if any query or
            // statement throws.
            boolean ret = false;
            Cursor cursor = null;
            try {
                // count(*) always yields exactly one row: 0 when the table is absent and 1 when it
                // is present.
                cursor = db.rawQuery(" SELECT count(*) FROM sqlite_master WHERE type='table' AND name='TTS_RES'", null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    long num = cursor.getLong(0);
                    // A non-zero count means the table is already there, and the existing one is
                    // kept.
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
                // Reached both after creating the table and when it already existed, so true does
                // not mean the table was created.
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
         * Inserts one default voice row without checking for an existing id '1', so each call adds
         * another row with a new _id. The column list says filename, which SQLite matches to the
         * fileName column because column names are case-insensitive.
         */
        private void insertTtsResData(SQLiteDatabase db) {
            // 默认的 TTS 语音资源
            db.execSQL("insert into TTS_RES (id,name,icon,hot,url,md5,rank,try_url,user_count,size,sort,version,filename,path,state,extend1,extend2,extend3) values('1','putonghuanvsheng','img_voice_female','0','','','4','try_url.mp3','10000','1.36M','1','0','putonghuanvsheng.zip','','3','','','');");
        }

        /**
         * 天气活动表
         */
        private boolean createWeatherActivityTable(SQLiteDatabase db) {
            // Same create-if-absent pattern as createTtsResTable. It is safe to call on an
            // existing database, and returns false only when an exception is thrown.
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
         * Adds the built-in widget skins to WIDGET_SKIN. A skin is inserted only when no row with
         * its id exists yet. Existing rows are never updated, so changed resource strings do not
         * reach skins that were stored earlier.
         */
        private void insertWidgetSkinData(SQLiteDatabase db, boolean isNeedInsertCurrentSkin) {
            try {
                ArrayList<WidgetSkinBean> beans = new ArrayList<WidgetSkinBean>();
                // The id "0" skin is added only when the caller asks for it. The other defaults
                // are considered on every call.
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
                    // The city skin (id "3") is offered for insert only when WidgetSkinUtils
                    // reports it absent. Otherwise any stored row with id "3" is removed.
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

                // Each default skin is built in its own try, so a failing resource lookup drops
                // only that skin from the batch.
                try{
                    WidgetSkinBean skinCoolLifeTransparent = new WidgetSkinBean();
                    skinCoolLifeTransparent.id = "7";
                    skinCoolLifeTransparent.hot = "0";
                    skinCoolLifeTransparent.icon = "";
                    skinCoolLifeTransparent.md5 = "";
                    skinCoolLifeTransparent.name = ResourceUtils.getStringResource(mContext, "widget_default_city_skin");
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

                // Inserts happen one at a time with no transaction. An exception on one skin is
                // logged, and the loop continues with the next.
                for (WidgetSkinBean skin : beans) {
                    ContentValues initialValues = new ContentValues();
                    initialValues.put("id", skin.id);
                    initialValues.put("hot", skin.hot);
                    initialValues.put("icon", skin.icon);
                    initialValues.put("md5", skin.md5);
                    initialValues.put("name", skin.name);
                    // Pictures are stored as one string joined by "~". For example, ["a.png",
                    // "b.png"] becomes "a.png~b.png". When pics is null, no pics column is
                    // written.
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

                    // Looks up by the skin's id column rather than _id, because _id is assigned by
                    // the table and id is the skin's own identifier.
                    Cursor cursor = db.query("WIDGET_SKIN", null,
                            "id = ?", new String[]{skin.id}, null, null, null);
                    try {
                        // Any existing row with the same id, even a user-modified one, blocks the
                        // insert, so duplicates by id are not added here.
                        if (cursor != null && cursor.getCount() > 0) {
                            LogUtils.d("zyw", "DbProvider  ========== insertWidgetSkinData skin.getId()=" + skin.id + " exist");
                        } else {
                            db.insert("WIDGET_SKIN", null, initialValues);
                        }
                    } catch (Exception e) {
                        // A failed query or insert affects only this skin. The cursor is still
                        // closed in the finally block.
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

    }

}
