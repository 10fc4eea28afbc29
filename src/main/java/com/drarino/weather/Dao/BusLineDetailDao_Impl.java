/*
 * Stores BusLineDetail rows in the busLine_detail table through a RoomDatabase. The constructor
 * builds four helpers once: an INSERT OR REPLACE adapter, a delete-by-id adapter, an update-by-id
 * adapter and a shared statement that sets the favorite flag by LGUID. Each write opens a
 * transaction, marks it successful only after the statement runs, and ends it in finally, so an
 * exception rolls the write back. Reads take a query built by the caller, run it through
 * DBUtil.query, turn rows into entities with the private cursor converter, and close the cursor in
 * finally.
 */
package com.drarino.weather.Dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarino.weather.model.BusLineDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BusLineDetailDao_Impl extends BusLineDetailDao {
  // Database shared by every adapter and statement below; all methods run their SQL against it.
  private final RoomDatabase __db;

  // Used by both insert overloads; a row that conflicts with an existing one replaces it instead
  // of failing.
  private final EntityInsertionAdapter<BusLineDetail> __insertionAdapterOfBusLineDetail;

  private final EntityDeletionOrUpdateAdapter<BusLineDetail> __deletionAdapterOfBusLineDetail;

  private final EntityDeletionOrUpdateAdapter<BusLineDetail> __updateAdapterOfBusLineDetail;

  // Compiled statement reused across calls through acquire and release in updateFavoriteStatus.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteStatus;

  public BusLineDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBusLineDetail = new EntityInsertionAdapter<BusLineDetail>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `busLine_detail` (`id`,`LGUID`,`LName`,`LDirection`,`LFStdFTime`,`LFStdETime`,`is_favorite`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Bind positions 1 to 8 follow the column order in the INSERT text; nullable String fields
      // bind SQL NULL, while id and is_favorite are bound directly as numbers.
      @Override
      public void bind(SupportSQLiteStatement stmt, BusLineDetail value) {
        stmt.bindLong(1, value.getId());
        if (value.getLGUID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLGUID());
        }
        if (value.getLName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLName());
        }
        if (value.getLDirection() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLDirection());
        }
        if (value.getLFStdFTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLFStdFTime());
        }
        if (value.getLFStdETime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLFStdETime());
        }
        // Both favorite columns are written: is_favorite takes the int as it is, and isFavorite
        // stores the boolean as 1 or 0.
        stmt.bindLong(7, value.getIs_favorite());
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__deletionAdapterOfBusLineDetail = new EntityDeletionOrUpdateAdapter<BusLineDetail>(__db) {
      @Override
      public String createQuery() {
        // Only the id picks the row, so the entity's other fields have no effect on what is
        // deleted.
        return "DELETE FROM `busLine_detail` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BusLineDetail value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBusLineDetail = new EntityDeletionOrUpdateAdapter<BusLineDetail>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation throw, which skips setTransactionSuccessful
        // in update and rolls the change back.
        return "UPDATE OR ABORT `busLine_detail` SET `id` = ?,`LGUID` = ?,`LName` = ?,`LDirection` = ?,`LFStdFTime` = ?,`LFStdETime` = ?,`is_favorite` = ?,`isFavorite` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BusLineDetail value) {
        stmt.bindLong(1, value.getId());
        if (value.getLGUID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLGUID());
        }
        if (value.getLName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLName());
        }
        if (value.getLDirection() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLDirection());
        }
        if (value.getLFStdFTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLFStdFTime());
        }
        if (value.getLFStdETime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLFStdETime());
        }
        stmt.bindLong(7, value.getIs_favorite());
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // Position 9 repeats the id for the WHERE clause, so the row is matched by the entity's
        // id; when no row has that id nothing changes and update returns 0.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfUpdateFavoriteStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the flag and placeholder 2 the LGUID, the order in which
        // updateFavoriteStatus binds them; every row with that LGUID is updated.
        final String _query = "update busLine_detail set isFavorite=? where LGUID=?";
        return _query;
      }
    };
  }

  // Empty because every mapped field is a long, int, boolean or String, which bind without a type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(BusLineDetail busLineDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The transaction commits only if handle returns without throwing.
      __deletionAdapterOfBusLineDetail.handle(busLineDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected BusLineDetail doFind(SupportSQLiteQuery _query) {
    __db.assertNotSuspendingTransaction();
    // Only the first row is converted; an empty result leaves _result null, which findFirst passes
    // on to its caller.
    BusLineDetail _result = null;    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comDrarinoWeatherModelBusLineDetail(_cursor);
      }
    } finally {
      _cursor.close();
    }
    return _result;
  }

  @Override
  protected int doDeleteAll(SupportSQLiteQuery _query) {
    __db.assertNotSuspendingTransaction();
    // Returns the int in the first column of the first row, or 0 when the query yields no rows, so
    // the result depends on what the caller's query selects.
    int _result = 0;    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
    } finally {
      _cursor.close();
    }
    return _result;
  }

  @Override
  protected int doDeleteByParams(SupportSQLiteQuery _query) {
    __db.assertNotSuspendingTransaction();
    // Same first-column-or-0 reading as doDeleteAll, applied to the caller's query.
    int _result = 0;    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
    } finally {
      _cursor.close();
    }
    return _result;
  }

  @Override
  protected List<BusLineDetail> doFindAll(SupportSQLiteQuery _query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      // Sized from getCount so the list never grows; moveToNext starts before the first row, so
      // every row is read, and an empty result gives an empty list.
      final List<BusLineDetail> _result = new ArrayList<BusLineDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BusLineDetail _item;
        _item = __entityCursorConverter_comDrarinoWeatherModelBusLineDetail(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<BusLineDetail> doQueryByLimit(SupportSQLiteQuery _query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      // Same conversion loop as doFindAll; how many rows come back is set only by the caller's
      // query.
      final List<BusLineDetail> _result = new ArrayList<BusLineDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BusLineDetail _item;
        _item = __entityCursorConverter_comDrarinoWeatherModelBusLineDetail(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<BusLineDetail> doQueryByOrder(SupportSQLiteQuery _query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _query, false, null);
    try {
      // The list keeps the cursor's row order, so any ordering comes from the caller's query.
      final List<BusLineDetail> _result = new ArrayList<BusLineDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BusLineDetail _item;
        _item = __entityCursorConverter_comDrarinoWeatherModelBusLineDetail(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Long insert(BusLineDetail busLineDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row.
      final Long _result = __insertionAdapterOfBusLineDetail.insertAndReturnId(busLineDetail);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(BusLineDetail busLineDetail) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the UPDATE changed.
      _total +=__updateAdapterOfBusLineDetail.handle(busLineDetail);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<BusLineDetail> param) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in within one transaction, so a failure partway rolls back the whole
      // batch; the ids follow the order of the input list.
      final List<Long> _result = __insertionAdapterOfBusLineDetail.insertAndReturnIdsList(param);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFavoriteStatus(String LGUID, boolean isFavorite) {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be released after use, which the finally block below does even
    // when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavoriteStatus.acquire();
    int _argIndex = 1;
    final int _tmp;
    // SQLite has no boolean type, so the flag is stored as 1 or 0.
    _tmp = isFavorite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null LGUID binds NULL, and since LGUID=NULL is never true in SQL, the update then changes
    // no rows.
    if (LGUID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, LGUID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is handed back whether or not
      // executeUpdateDelete failed.
      __preparedStmtOfUpdateFavoriteStatus.release(_stmt);
    }
  }

  private BusLineDetail __entityCursorConverter_comDrarinoWeatherModelBusLineDetail(
      Cursor cursor) {
    // getColumnIndex gives -1 for a column the query did not select, so a partial projection still
    // converts and leaves unselected fields at BusLineDetail's defaults.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfLGUID = CursorUtil.getColumnIndex(cursor, "LGUID");
    final int _cursorIndexOfLName = CursorUtil.getColumnIndex(cursor, "LName");
    final int _cursorIndexOfLDirection = CursorUtil.getColumnIndex(cursor, "LDirection");
    final int _cursorIndexOfLFStdFTime = CursorUtil.getColumnIndex(cursor, "LFStdFTime");
    final int _cursorIndexOfLFStdETime = CursorUtil.getColumnIndex(cursor, "LFStdETime");
    // The int column is_favorite and the boolean column isFavorite are read separately; neither is
    // derived from the other.
    final int _cursorIndexOfIsFavoriteOld = CursorUtil.getColumnIndex(cursor, "is_favorite");
    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(cursor, "isFavorite");
    final BusLineDetail _entity = new BusLineDetail();
    if(_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _entity.setId(_tmpId);
    }
    if(_cursorIndexOfLGUID != -1) {
      final String _tmpLGUID;
      if (cursor.isNull(_cursorIndexOfLGUID)) {
        _tmpLGUID = null;
      } else {
        _tmpLGUID = cursor.getString(_cursorIndexOfLGUID);
      }
      _entity.setLGUID(_tmpLGUID);
    }
    if(_cursorIndexOfLName != -1) {
      final String _tmpLName;
      if (cursor.isNull(_cursorIndexOfLName)) {
        _tmpLName = null;
      } else {
        _tmpLName = cursor.getString(_cursorIndexOfLName);
      }
      _entity.setLName(_tmpLName);
    }
    if(_cursorIndexOfLDirection != -1) {
      final String _tmpLDirection;
      if (cursor.isNull(_cursorIndexOfLDirection)) {
        _tmpLDirection = null;
      } else {
        _tmpLDirection = cursor.getString(_cursorIndexOfLDirection);
      }
      _entity.setLDirection(_tmpLDirection);
    }
    if(_cursorIndexOfLFStdFTime != -1) {
      final String _tmpLFStdFTime;
      if (cursor.isNull(_cursorIndexOfLFStdFTime)) {
        _tmpLFStdFTime = null;
      } else {
        _tmpLFStdFTime = cursor.getString(_cursorIndexOfLFStdFTime);
      }
      _entity.setLFStdFTime(_tmpLFStdFTime);
    }
    if(_cursorIndexOfLFStdETime != -1) {
      final String _tmpLFStdETime;
      if (cursor.isNull(_cursorIndexOfLFStdETime)) {
        _tmpLFStdETime = null;
      } else {
        _tmpLFStdETime = cursor.getString(_cursorIndexOfLFStdETime);
      }
      _entity.setLFStdETime(_tmpLFStdETime);
    }
    if(_cursorIndexOfIsFavoriteOld != -1) {
      final int _tmpIs_favorite;
      _tmpIs_favorite = cursor.getInt(_cursorIndexOfIsFavoriteOld);
      _entity.setIs_favorite(_tmpIs_favorite);
    }
    if(_cursorIndexOfIsFavorite != -1) {
      final boolean _tmpIsFavorite;
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfIsFavorite);
      // Any nonzero stored value reads as true: 1 and 2 both give true, only 0 gives false.
      _tmpIsFavorite = _tmp != 0;
      _entity.setFavorite(_tmpIsFavorite);
    }
    return _entity;
  }
}
