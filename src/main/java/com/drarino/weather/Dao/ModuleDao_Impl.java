/*
 * Stores and loads Module rows in the SQLite table module through Room; the delete and update
 * statements key on the name column. Three adapters created in the constructor hold the insert,
 * delete and update SQL and bind a Module's name, index, enable flag, menu id and icon resource to
 * their placeholders. Each public write method runs one adapter in its own transaction. The
 * protected read methods run a prepared query on a cursor and map rows back through one shared
 * converter, which stores enable as the integer 1 or 0 and reads any nonzero value as true.
 */
package com.drarino.weather.Dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarino.weather.model.Module;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete DAO for Module: it implements ModuleDao's write methods and protected query methods
 * with direct statement and cursor work on one RoomDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ModuleDao_Impl extends ModuleDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Module> __insertionAdapterOfModule;

    // Deletes by name only; the index, flag and ids of the passed entity are ignored.
    private final EntityDeletionOrUpdateAdapter<Module> __deletionAdapterOfModule;

    // Rewrites every column of the row whose name matches the entity's name.
    private final EntityDeletionOrUpdateAdapter<Module> __updateAdapterOfModule;

    public ModuleDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfModule = new EntityInsertionAdapter<Module>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE overwrites an existing row that collides on a unique or primary-key
                // constraint instead of failing, so inserting a Module again refreshes it. index
                // is backquoted because INDEX is an SQL keyword.
                return "INSERT OR REPLACE INTO `module` (`name`,`index`,`enable`,`menuId`,`resIcon`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Module value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                // index, menuId and resIcon are bound as longs with no null check. The boolean
                // enable is stored as 1 for true and 0 for false because SQLite has no boolean
                // type.
                stmt.bindLong(2, value.getIndex());
                final int _tmp;
                _tmp = value.isEnable() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                stmt.bindLong(4, value.getMenuId());
                stmt.bindLong(5, value.getResIcon());
            }
        };
        this.__deletionAdapterOfModule = new EntityDeletionOrUpdateAdapter<Module>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `module` WHERE `name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Module value) {
                if (value.getName() == null) {
                    // A null name binds NULL, and name = NULL never matches in SQL, so the delete
                    // removes nothing.
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
            }
        };
        this.__updateAdapterOfModule = new EntityDeletionOrUpdateAdapter<Module>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT turns a constraint violation into an exception that leaves update's
                // transaction unmarked, so it rolls back.
                return "UPDATE OR ABORT `module` SET `name` = ?,`index` = ?,`enable` = ?,`menuId` = ?,`resIcon` = ? WHERE `name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Module value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                stmt.bindLong(2, value.getIndex());
                final int _tmp;
                _tmp = value.isEnable() ? 1 : 0;
                stmt.bindLong(3, _tmp);
                stmt.bindLong(4, value.getMenuId());
                stmt.bindLong(5, value.getResIcon());
                // Placeholder 6 is the WHERE key and repeats the name from placeholder 1, so an
                // update can change every column except the name: a Module named weather updates
                // only the row named weather.
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
            }
        };
    }

    @Override
    public void delete(Module item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfModule.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    protected Module doFind(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        Module result = null;
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            if(_cursor.moveToFirst()) {
                final Module _entity = __entityCursorConverter_comDrarinoWeatherModelModule(_cursor);
                result = _entity;
            }
        } finally {
            _cursor.close();
        }
        return result;
    }

    @Override
    public Long insert(Module item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfModule.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(Module item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total =  __updateAdapterOfModule.handle(item);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insert(List<Module> item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            List<Long> _result =__insertionAdapterOfModule.insertAndReturnIdsList(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Maps the cursor's current row to a new Module. Each column is looked up by name and skipped
    // when the query did not select it (index -1), which leaves that field at the constructor's
    // value.
    private Module __entityCursorConverter_comDrarinoWeatherModelModule(Cursor cursor) {
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        final int _cursorIndexOfIndex = CursorUtil.getColumnIndex(cursor, "index");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(cursor, "enable");
        final int _cursorIndexOfMenuId = CursorUtil.getColumnIndex(cursor, "menuId");
        final int _cursorIndexOfResIcon = CursorUtil.getColumnIndex(cursor, "resIcon");
        final com.drarino.weather.model.Module _entity = new com.drarino.weather.model.Module();
        final String _tmpName;
        if (_cursorIndexOfName != -1) {
            if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
            }
            _entity.setName(_tmpName);
        }
        final int _tmpIndex;
        if (_cursorIndexOfIndex != -1) {
            // Unlike name, the integer columns are read without an isNull check.
            _tmpIndex = cursor.getInt(_cursorIndexOfIndex);
            _entity.setIndex(_tmpIndex);
        }
        final boolean _tmpEnable;
        if (_cursorIndexOfEnable != -1) {
            final int _tmp;
            _tmp = cursor.getInt(_cursorIndexOfEnable);
            // Any nonzero stored value counts as enabled: 1 and 2 both give true, and only 0 gives
            // false.
            _tmpEnable = _tmp != 0;
            _entity.setEnable(_tmpEnable);
        }
        final int _tmpMenuId;
        if (_cursorIndexOfMenuId != -1) {
            _tmpMenuId = cursor.getInt(_cursorIndexOfMenuId);
            _entity.setMenuId(_tmpMenuId);
        }
        final int _tmpResIcon;
        if (_cursorIndexOfResIcon != -1) {
            _tmpResIcon = cursor.getInt(_cursorIndexOfResIcon);
            _entity.setResIcon(_tmpResIcon);
        }
        return _entity;
    }

    // Empty because every column maps to a string, int or boolean that is handled inline.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    protected int doDeleteAll(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        int result = 0;
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            if(_cursor.moveToFirst()) {
                final int _entity;
                _entity = _cursor.getInt(0);
                result = _entity;
            }
        } finally {
            _cursor.close();
        }
        return result;
    }

    @Override
    protected int doDeleteByParams(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        int result = 0;
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            if(_cursor.moveToFirst()) {
                final int _entity;
                _entity = _cursor.getInt(0);
                result = _entity;
            }
        } finally {
            _cursor.close();
        }
        return result;
    }

    @Override
    protected List<Module> doFindAll(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            final List<com.drarino.weather.model.Module> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final com.drarino.weather.model.Module _item;
                _item = __entityCursorConverter_comDrarinoWeatherModelModule(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    protected List<Module> doQueryByLimit(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            final List<com.drarino.weather.model.Module> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final com.drarino.weather.model.Module _item;
                _item = __entityCursorConverter_comDrarinoWeatherModelModule(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    protected List<Module> doQueryByOrder(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            final List<com.drarino.weather.model.Module> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final com.drarino.weather.model.Module _item;
                _item = __entityCursorConverter_comDrarinoWeatherModelModule(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
