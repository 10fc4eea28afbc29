package com.selrelia.android.common.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.selrelia.android.common.bean.WidgetInfo;
import com.selrelia.android.utils.LogUtils;
import java.util.ArrayList;

public class DbProvider extends ContentProvider {

    /**
     * Holds the table setup and upgrade steps. Each create method is written to be called
     * repeatedly: it checks sqlite_master first and leaves an existing table untouched. The
     * drop-based steps (modifyAlarmTable, upgradeCityBg) destroy stored rows.
     */
    public class DatabaseWeather extends SQLiteOpenHelper {

        /**
         * Upserts each widget keyed by widget_id: a row found by the lookup is updated, otherwise
         * a new row is inserted. An empty list returns true. A null list, or a lookup that throws,
         * ends the whole loop and returns false, and rows handled before that point stay written.
         */
        private boolean insertWidgetInfo(SQLiteDatabase sqLiteDatabase, ArrayList<WidgetInfo> widgetInfoList) {
            try {
                for (WidgetInfo info : widgetInfoList) {
                    ContentValues contentValues = new ContentValues();
                    // Rows with a null or empty widgetId are skipped entirely, because widget_id
                    // is the only key the lookup and the update use.
                    if (!TextUtils.isEmpty(info.widgetId)) {
                        contentValues.put("widget_id", info.widgetId);
                    } else {
                        continue;
                    }
                    // Null or empty fields are left out of the values, not written as null. An
                    // update keeps the stored value for those columns, and an insert leaves them
                    // at the column default.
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

                    // The lookup sits outside the inner try, so its failure is not per-row. It
                    // goes to the outer catch and abandons the remaining widgets.
                    Cursor query = sqLiteDatabase.query("WIDGET_INFO", null, "widget_id = ?", new String[]{info.widgetId},
                            null, null, null);
                    try {
                        // A null cursor is treated as "no existing row" and leads to an insert. If
                        // several rows share the same widget_id, the update changes all of them.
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
                // Returning false does not undo rows already written in earlier iterations.
                return false;
            }
            return true;
        }

        /**
         * Creates EVENT only when sqlite_master lists no table of that name. An existing table is
         * kept as is, with no column check, so schema changes made here never reach installs where
         * the table already exists. Returns true when the table exists or was created, and false
         * when anything throws.
         */
        private boolean createEventTable(SQLiteDatabase db) {
            boolean successed = false;
            Cursor cursor = null;
            try {
                // The count(*) query always yields exactly one row: 0 when the table is absent and
                // 1 when it is present. That single row is what lets the next lines read column 0
                // without checking moveToFirst.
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
                        // An INTEGER column named in PRIMARY KEY (_id) becomes SQLite's rowid
                        // alias. Inserts that omit _id get the next rowid, for example 1, 2, 3 on
                        // an empty table.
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

                        // The trailing comma after the last column is required, because the table
                        // constraint follows it in the same column list.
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
                    // A null cursor means existence could not be checked, so the table is created
                    // unconditionally. If EVENT does exist, execSQL throws, the catch runs, and
                    // the method returns false. This DDL must stay identical to the branch above.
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
                // Also reached when the table already existed, so true means "table present", not
                // "table created now".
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
         * Same existence check, return and cursor rules as createEventTable, for XIAOBING.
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
                        // "long" contains none of SQLite's affinity keywords (INT, CHAR, CLOB,
                        // TEXT, BLOB, REAL, FLOA, DOUB), so recv_time and msg_time get NUMERIC
                        // affinity. A value such as "1700000000000" stored as text is converted to
                        // an integer.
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
                    // Same column set as the branch above, but image_url comes after recv_time
                    // here. Which order a new table gets depends on which branch ran, so only
                    // reads by column name behave the same for both.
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
         * Discards every stored alarm row: the table is dropped first, so the existence check in
         * createAlarmTable counts 0 and builds the current schema. Only SQLException is caught
         * here, so any other exception escaping createAlarmTable or insertDefaultAlarm reaches the
         * caller.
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
         * Returns true if ALARM already existed or was created, and false if any step threw. After
         * that, insertDefaultAlarm runs on every call, outside the try: whether the table was just
         * created, already existed, or failed to be created. Whatever it writes is therefore
         * attempted each time this method is called, not only on first creation.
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
         * Adds extend12..extend16 to CITYBG. SQLite rejects ADD COLUMN for a name that already
         * exists, so running this on a table that already has any of these columns throws. That
         * lands in the catch below, which drops and rebuilds CITYBG, and all its rows are lost.
         */
        private void upgradeCityBg(SQLiteDatabase sqLiteDatabase) {
            try {
                // Each ALTER commits on its own. If a later one throws, the earlier columns are
                // already added, but the catch drops the table anyway.
                sqLiteDatabase.execSQL("ALTER TABLE " + "CITYBG" + " ADD COLUMN " + "extend12" + " TEXT");
                sqLiteDatabase.execSQL("ALTER TABLE " + "CITYBG" + " ADD COLUMN " + "extend13" + " TEXT");
                sqLiteDatabase.execSQL("ALTER TABLE " + "CITYBG" + " ADD COLUMN " + "extend14" + " TEXT");
                sqLiteDatabase.execSQL("ALTER TABLE " + "CITYBG" + " ADD COLUMN " + "extend15" + " TEXT");
                sqLiteDatabase.execSQL("ALTER TABLE " + "CITYBG" + " ADD COLUMN " + "extend16" + " TEXT");
                // Only extend12 is checked. Success of the other four columns is taken from the
                // absence of an exception.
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
                // This DROP has no IF EXISTS and is outside any try. If CITYBG does not exist, or
                // createCityBgTable throws, the exception propagates out of this method.
                sqLiteDatabase.execSQL("DROP TABLE " + "CITYBG");
                createCityBgTable(sqLiteDatabase);
            }
        }

        /**
         * Same existence check, return and cursor rules as createEventTable, for EXP_LIST. Most
         * flag-like columns (sort, editable, sort_local, selected) are TEXT, so comparisons on
         * them are string comparisons: "10" sorts before "9".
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

                        // desc is an SQL keyword. SQLite accepts it as a column name in this
                        // definition, but statements that use it next to ORDER BY or similar
                        // clauses may need it quoted.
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
         * Same existence check, return and cursor rules as createEventTable, for PM_HOUR. Its
         * schema matches PM_FIVE column for column.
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

                        // aqi and time are stored as TEXT, so numeric ordering or range filters on
                        // them compare strings unless cast.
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
         * Same existence check, return and cursor rules as createEventTable, for PM_FIVE. Its
         * schema matches PM_HOUR column for column.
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
    }

}
