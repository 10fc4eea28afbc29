/*
 * Stores and loads LPLine rows in the SQLite table lp_line through Room, with eleven text columns
 * that map one-to-one onto the entity's getters and setters. Three statement adapters, built once
 * in the constructor, hold the insert, delete and update SQL and bind an entity's fields to their
 * placeholders. Each public write method runs one adapter inside its own transaction. The
 * protected read methods run a prepared query on a cursor and turn rows into entities through one
 * shared converter, so a change to the column layout must be made in the adapters and the
 * converter together.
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

import com.drarino.weather.model.LPLine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete DAO for LPLine: it implements LPLineDao's write methods and protected query methods
 * with direct statement and cursor work on one RoomDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LPLineDao_Impl extends LPLineDao {
    // Database on which every method runs its statements and transactions; it is set once in the
    // constructor and never replaced.
    private final RoomDatabase __db;

    // Holds the insert SQL and the binding of all eleven columns; both insert overloads go through
    // it.
    private final EntityInsertionAdapter<LPLine> __insertionAdapterOfLPLine;

    // Deletes by id only; the other fields of the passed entity are ignored.
    private final EntityDeletionOrUpdateAdapter<LPLine> __deletionAdapterOfLPLine;

    // Rewrites every column of the row whose id matches the entity's id.
    private final EntityDeletionOrUpdateAdapter<LPLine> __updateAdapterOfLPLine;

    public LPLineDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLPLine = new EntityInsertionAdapter<LPLine>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a new row that collides with an existing one on a unique or
                // primary-key constraint makes SQLite drop the old row and store this one, so
                // inserting an existing entity overwrites it instead of failing. The column order
                // here fixes placeholder positions 1 to 11 used in bind.
                return "INSERT OR REPLACE INTO `lp_line` (`id`,`name`,`direction`,`fromWhere`,`toWhere`,`startTime`,`endTime`,`minTime`,`maxTime`,`lineDirect`,`stations`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LPLine value) {
                // Each field is bound by its 1-based placeholder position, and a null getter value
                // is bound explicitly as NULL instead of being passed to bindString.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getDirection() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDirection());
                }
                if (value.getFromWhere() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFromWhere());
                }
                if (value.getToWhere() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getToWhere());
                }
                if (value.getStartTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStartTime());
                }
                if (value.getEndTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEndTime());
                }
                if (value.getMinTime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMinTime());
                }
                if (value.getMaxTime() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMaxTime());
                }
                if (value.getLineDirect() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLineDirect());
                }
                if (value.getStations() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getStations());
                }
            }
        };
        this.__deletionAdapterOfLPLine = new EntityDeletionOrUpdateAdapter<LPLine>(__db) {
            @Override
            public String createQuery() {
                // Matches on id alone.
                return "DELETE FROM `lp_line` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LPLine value) {
                // A null id binds NULL, and id = NULL is never true in SQL, so deleting an entity
                // without an id removes no rows.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfLPLine = new EntityDeletionOrUpdateAdapter<LPLine>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort the statement with an exception,
                // which also keeps update from marking its transaction successful, so it rolls
                // back.
                return "UPDATE OR ABORT `lp_line` SET `id` = ?,`name` = ?,`direction` = ?,`fromWhere` = ?,`toWhere` = ?,`startTime` = ?,`endTime` = ?,`minTime` = ?,`maxTime` = ?,`lineDirect` = ?,`stations` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LPLine value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getDirection() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDirection());
                }
                if (value.getFromWhere() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFromWhere());
                }
                if (value.getToWhere() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getToWhere());
                }
                if (value.getStartTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStartTime());
                }
                if (value.getEndTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEndTime());
                }
                if (value.getMinTime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMinTime());
                }
                if (value.getMaxTime() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMaxTime());
                }
                if (value.getLineDirect() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLineDirect());
                }
                if (value.getStations() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getStations());
                }
                // Placeholder 12 is the WHERE key and is bound from the same getter as placeholder
                // 1, so this update cannot change a row's id: for an entity with id L1 it sets id
                // = L1 where id = L1. A null id matches no row and gives a count of 0.
                if (value.getId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getId());
                }
            }
        };
    }

    @Override
    public void delete(LPLine item) {
        // Throws if the caller is inside a suspending Room transaction; every database method in
        // this class starts with this check before doing blocking work.
        __db.assertNotSuspendingTransaction();
        // The delete runs in its own transaction: if handle throws, setTransactionSuccessful is
        // skipped and endTransaction in finally rolls back; otherwise the delete commits. The
        // deleted-row count that handle returns is dropped.
        __db.beginTransaction();
        try {
            __deletionAdapterOfLPLine.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    protected LPLine doFind(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        LPLine result = null;
        // Runs the query directly, without copying the cursor and without a cancellation signal;
        // the finally block closes the cursor even if conversion throws.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            if(_cursor.moveToFirst()) {
                final LPLine _entity = __entityCursorConverter_comDrarinoWeatherModelLPLine(_cursor);
                result = _entity;
            }
        } finally {
            _cursor.close();
        }
        return result;
    }

    @Override
    public Long insert(LPLine item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfLPLine.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(LPLine item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total =  __updateAdapterOfLPLine.handle(item);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insert(List<LPLine> item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            List<Long> _result =__insertionAdapterOfLPLine.insertAndReturnIdsList(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Builds one entity from the cursor's current row, so callers must have moved the cursor onto
    // a row first. Columns are looked up by name. A column missing from the query's result set
    // gives index -1, and then its setter is not called and the field keeps whatever the
    // no-argument constructor gave it. For example, a query that selects only id and name yields
    // entities with just those two fields set.
    private LPLine __entityCursorConverter_comDrarinoWeatherModelLPLine(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        final int _cursorIndexOfDirection = CursorUtil.getColumnIndex(cursor, "direction");
        final int _cursorIndexOfFromWhere = CursorUtil.getColumnIndex(cursor, "fromWhere");
        final int _cursorIndexOfToWhere = CursorUtil.getColumnIndex(cursor, "toWhere");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(cursor, "startTime");
        final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(cursor, "endTime");
        final int _cursorIndexOfMinTime = CursorUtil.getColumnIndex(cursor, "minTime");
        final int _cursorIndexOfMaxTime = CursorUtil.getColumnIndex(cursor, "maxTime");
        final int _cursorIndexOfLineDirect = CursorUtil.getColumnIndex(cursor, "lineDirect");
        final int _cursorIndexOfStations = CursorUtil.getColumnIndex(cursor, "stations");
        final com.drarino.weather.model.LPLine _entity = new com.drarino.weather.model.LPLine();
        final String _tmpId;
        // A column that is present but holds NULL is passed on as null instead of being read with
        // getString.
        if (_cursorIndexOfId != -1) {
            if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
            } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
            }
            _entity.setId(_tmpId);
        }
        final String _tmpName;
        if (_cursorIndexOfName != -1) {
            if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
            }
            _entity.setName(_tmpName);
        }
        final String _tmpDirection;
        if (_cursorIndexOfDirection != -1) {
            if (cursor.isNull(_cursorIndexOfDirection)) {
                _tmpDirection = null;
            } else {
                _tmpDirection = cursor.getString(_cursorIndexOfDirection);
            }
            _entity.setDirection(_tmpDirection);
        }
        final String _tmpFromWhere;
        if (_cursorIndexOfFromWhere != -1) {
            if (cursor.isNull(_cursorIndexOfFromWhere)) {
                _tmpFromWhere = null;
            } else {
                _tmpFromWhere = cursor.getString(_cursorIndexOfFromWhere);
            }
            _entity.setFromWhere(_tmpFromWhere);
        }
        final String _tmpToWhere;
        if (_cursorIndexOfToWhere != -1) {
            if (cursor.isNull(_cursorIndexOfToWhere)) {
                _tmpToWhere = null;
            } else {
                _tmpToWhere = cursor.getString(_cursorIndexOfToWhere);
            }
            _entity.setToWhere(_tmpToWhere);
        }
        final String _tmpStartTime;
        if (_cursorIndexOfStartTime != -1) {
            if (cursor.isNull(_cursorIndexOfStartTime)) {
                _tmpStartTime = null;
            } else {
                _tmpStartTime = cursor.getString(_cursorIndexOfStartTime);
            }
            _entity.setStartTime(_tmpStartTime);
        }
        final String _tmpEndTime;
        if (_cursorIndexOfEndTime != -1) {
            if (cursor.isNull(_cursorIndexOfEndTime)) {
                _tmpEndTime = null;
            } else {
                _tmpEndTime = cursor.getString(_cursorIndexOfEndTime);
            }
            _entity.setEndTime(_tmpEndTime);
        }
        final String _tmpMinTime;
        if (_cursorIndexOfMinTime != -1) {
            if (cursor.isNull(_cursorIndexOfMinTime)) {
                _tmpMinTime = null;
            } else {
                _tmpMinTime = cursor.getString(_cursorIndexOfMinTime);
            }
            _entity.setMinTime(_tmpMinTime);
        }
        final String _tmpMaxTime;
        if (_cursorIndexOfMaxTime != -1) {
            if (cursor.isNull(_cursorIndexOfMaxTime)) {
                _tmpMaxTime = null;
            } else {
                _tmpMaxTime = cursor.getString(_cursorIndexOfMaxTime);
            }
            _entity.setMaxTime(_tmpMaxTime);
        }
        final String _tmpLineDirect;
        if (_cursorIndexOfLineDirect != -1) {
            if (cursor.isNull(_cursorIndexOfLineDirect)) {
                _tmpLineDirect = null;
            } else {
                _tmpLineDirect = cursor.getString(_cursorIndexOfLineDirect);
            }
            _entity.setLineDirect(_tmpLineDirect);
        }
        final String _tmpStations;
        if (_cursorIndexOfStations != -1) {
            if (cursor.isNull(_cursorIndexOfStations)) {
                _tmpStations = null;
            } else {
                _tmpStations = cursor.getString(_cursorIndexOfStations);
            }
            _entity.setStations(_tmpStations);
        }
        return _entity;
    }

    // Empty because every column of this entity is read and written as plain text, so no type
    // converters are needed.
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
    protected List<LPLine> doFindAll(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            // The list is presized to the row count; moveToNext starts before the first row, so
            // the loop visits each row once.
            final List<com.drarino.weather.model.LPLine> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final com.drarino.weather.model.LPLine _item;
                _item = __entityCursorConverter_comDrarinoWeatherModelLPLine(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    protected List<LPLine> doQueryByLimit(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            final List<com.drarino.weather.model.LPLine> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final com.drarino.weather.model.LPLine _item;
                _item = __entityCursorConverter_comDrarinoWeatherModelLPLine(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    protected List<LPLine> doQueryByOrder(SupportSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
            final List<com.drarino.weather.model.LPLine> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final com.drarino.weather.model.LPLine _item;
                _item = __entityCursorConverter_comDrarinoWeatherModelLPLine(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
