package com.selrelia.android.common.provider;

import android.content.ContentProvider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.selrelia.android.utils.LogUtils;

public class DbProvider extends ContentProvider {

    /**
     * Holds the table creation and upgrade steps. Each step catches its own exceptions, so one
     * failing statement does not stop the others that the caller runs.
     */
    public class DatabaseWeather extends SQLiteOpenHelper {

        // 创建表
        private boolean createIndexNewTable(SQLiteDatabase db) {
            // Creates EXP only if sqlite_master has no table of that name. Log failures are caught
            // on their own so they cannot abort the creation.
            boolean statue = true;
            Cursor cursor = null ;
            try {
                // count(*) always yields exactly one row holding 0 or 1, so moveToFirst and
                // getLong(0) always have a value to read. Any count other than 0 leaves the
                // existing table and its columns as they are. A column added to the CREATE below
                // therefore also needs its own ALTER step for databases that already have EXP.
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
                        // Because _id is declared INTEGER and named in PRIMARY KEY (_id), SQLite
                        // treats it as the rowid alias. An insert that leaves out _id gets the
                        // next integer automatically.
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
                    // This branch runs only when rawQuery returns null. Its schema must stay
                    // identical to the CREATE above, or databases get different columns depending
                    // on which branch ran.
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
                // false is returned only when the check or the CREATE threw. A table that already
                // exists still returns true.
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
            // Same check-then-create pattern as createIndexNewTable, for BAIKE.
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
         * Same check-then-create pattern, for PM_SITE. This schema already includes the four
         * coordinate columns that updatePmSiteTable47 adds.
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

                        // The declared type long is not one SQLite recognises by name. Under
                        // SQLite's affinity rules it gets NUMERIC affinity, so text that looks
                        // like a number is stored as a number.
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
                    // Must stay identical to the CREATE above. updatePmSiteTable47 also relies on
                    // this schema when it rebuilds the table.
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

        private void updateWidgetSkinTable(SQLiteDatabase db) {
            try {
                // Deletes rows whose TEXT column id (not _id) equals the string "17". Any error,
                // such as WIDGET_SKIN not existing, is dropped without logging.
                db.delete("WIDGET_SKIN", "id = ?", new String[]{"17"});
            } catch ( Exception e ) {
            }
        }

        private void updatePmSiteTable47(SQLiteDatabase db) {
            try {
                // The four ALTERs run in order. The first one that throws skips the rest, and any
                // that already succeeded stay applied until the drop in the catch block.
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
                // Every failed ALTER ends up here. That includes a duplicate-column error on a
                // PM_SITE already built by createPmSiteTable, which has all four columns. The
                // table is then dropped and rebuilt, so all stored rows are lost. An exception
                // from this DROP or from the CREATE inside createPmSiteTable is caught there or
                // passes to the caller.
                db.execSQL("DROP TABLE PM_SITE");
                createPmSiteTable(db);
            }
        }

        // 验证列是否存在
        private boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName) {
            // Reports whether columnName exists in tableName. It returns false both when the
            // column is absent and when the query fails.
            Cursor cursor = null ;
            boolean bResult = false ;
            try {
                // LIMIT 0 returns no rows but still carries the column names, so this reads the
                // schema without touching data. If the table does not exist, rawQuery throws and
                // the result stays false. The table name is pasted into the SQL text, so it must
                // be a plain identifier.
                cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
                if ( cursor != null) {
                    // getColumnIndex returns -1 for a name the cursor does not have.
                    bResult = (cursor.getColumnIndex(columnName) != -1) ;
                    cursor.close();
                }
            } catch ( Exception e ) {
                LogUtils.d("wangheng-db", "checkColumnExist..." + e.getMessage());
            } finally {
                // On success the cursor was already closed above. This only closes it when an
                // exception came after it was opened.
                if ( cursor != null && !cursor.isClosed() ) {
                    cursor.close();
                }
            }
            return bResult ;
        }

        private void createForecastTable(SQLiteDatabase db) {
            try {
                // Unlike the create*Table methods, this one has no existence check. If FORECAST
                // already exists, the CREATE throws, the error is only printed, and the existing
                // columns are kept.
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

        private void updateForecastTable47(SQLiteDatabase db) {
            try {
                // A fresh FORECAST already has all five columns, so the first ALTER throws and
                // nothing here changes it. On an older table, a failure on one ALTER skips the
                // ones after it.
                db.execSQL("ALTER TABLE FORECAST ADD COLUMN moon_name TEXT ");
                db.execSQL("ALTER TABLE FORECAST ADD COLUMN moonrise TEXT ");
                db.execSQL("ALTER TABLE FORECAST ADD COLUMN moonset TEXT ");
                db.execSQL("ALTER TABLE FORECAST ADD COLUMN new_moon_time TEXT ");
                db.execSQL("ALTER TABLE FORECAST ADD COLUMN rain_probability TEXT ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void updateMyCityTable47(SQLiteDatabase db) {
            try {
                // Existing MYCITY rows get NULL in each added column. If one ALTER throws, for
                // example because the column already exists, the remaining ones in this block are
                // skipped and the error is only printed.
                db.execSQL("ALTER TABLE MYCITY ADD COLUMN city_tag_id TEXT ");
                db.execSQL("ALTER TABLE MYCITY ADD COLUMN city_custom_tag TEXT ");
                db.execSQL("ALTER TABLE MYCITY ADD COLUMN city_remind_ids TEXT ");
                db.execSQL("ALTER TABLE MYCITY ADD COLUMN city_is_add TEXT ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void updateMyCityTable52to53(SQLiteDatabase db) {
            try {
                // Coordinates are stored as TEXT here, while PM_SITE keeps its coordinates as
                // REAL.
                db.execSQL("ALTER TABLE MYCITY ADD COLUMN longitude TEXT ");
                db.execSQL("ALTER TABLE MYCITY ADD COLUMN latitude TEXT ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void updateMyCityTable53to54(SQLiteDatabase db) {
            try {
                // Same all-or-remaining rule: if time_zone already exists, is_resident is not
                // added by this call.
                db.execSQL("ALTER TABLE MYCITY ADD COLUMN time_zone TEXT ");
                db.execSQL("ALTER TABLE MYCITY ADD COLUMN is_resident TEXT ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void updateMyCityTagsTable(SQLiteDatabase db) {
            try {
                // If is_default_open already exists, the second column is not added by this call.
                db.execSQL("ALTER TABLE CITY_TAGS ADD COLUMN is_default_open TEXT ");
                db.execSQL("ALTER TABLE CITY_TAGS ADD COLUMN is_default_city_enedit TEXT ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same check-then-create pattern, for PM_RANK. It returns false only if the check or the
         * CREATE threw.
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

                        // aqi is INTEGER here, while PM_SITE keeps aqi as TEXT. Ordering by this
                        // column compares numbers, so 50 sorts before 100; as TEXT, "100" would
                        // sort before "50".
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
         * Same check-then-create pattern, for WIDGET_SKIN. The id column is separate from the _id
         * key.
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
                    // Must match the CREATE above column for column.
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

    }
}
