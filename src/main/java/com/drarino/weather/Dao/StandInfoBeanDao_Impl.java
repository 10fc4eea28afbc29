/*
 * Implements StandInfoBeanDao on Room for the standinfo table. The constructor builds three
 * adapters once, each pairing an SQL statement with a bind method that copies StandInfoBean
 * getters into numbered placeholders, and insert, update and delete each run one adapter inside
 * its own transaction. The protected do* methods take an already built SupportSQLiteQuery, run it
 * through DBUtil.query and read the cursor, turning rows into beans with __entityFromCursor. Each
 * database method first checks that it is not inside a suspending Room transaction and then runs
 * synchronously on the calling thread.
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

import com.drarino.weather.model.StandInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class StandInfoBeanDao_Impl extends StandInfoBeanDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StandInfoBean> __insertionAdapterOfStandInfoBean;

  private final EntityDeletionOrUpdateAdapter<StandInfoBean> __deletionAdapterOfStandInfoBean;

  private final EntityDeletionOrUpdateAdapter<StandInfoBean> __updateAdapterOfStandInfoBean;

  public StandInfoBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a bean whose id is already stored replaces that row instead of
    // making the insert fail.
    this.__insertionAdapterOfStandInfoBean = new EntityInsertionAdapter<StandInfoBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `standinfo` (`id`,`SName`,`SCode`,`InTime`,`is_vicinity`,`s_num`,`s_num_str`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StandInfoBean value) {
        // Placeholders are 1-based and follow the column list: 1 id, 2 SName, 3 SCode, 4 InTime, 5
        // is_vicinity, 6 s_num, 7 s_num_str; a null string is bound as SQL NULL rather than
        // skipped, so all seven slots are always filled.
        stmt.bindLong(1, value.getId());
        if (value.getSName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSName());
        }
        if (value.getSCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSCode());
        }
        if (value.getInTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInTime());
        }
        // These two values are bound directly with bindLong, with no null branch like the string
        // columns have.
        stmt.bindLong(5, value.getIs_vicinity());
        stmt.bindLong(6, value.getS_num());
        if (value.getS_num_str() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getS_num_str());
        }
      }
    };
    // Delete matches on id alone, so only getId matters on the bean passed in; its other fields
    // may differ from the stored row.
    this.__deletionAdapterOfStandInfoBean = new EntityDeletionOrUpdateAdapter<StandInfoBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `standinfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StandInfoBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStandInfoBean = new EntityDeletionOrUpdateAdapter<StandInfoBean>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation fail the statement instead of replacing
        // other rows.
        return "UPDATE OR ABORT `standinfo` SET `id` = ?,`SName` = ?,`SCode` = ?,`InTime` = ?,`is_vicinity` = ?,`s_num` = ?,`s_num_str` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StandInfoBean value) {
        // id is bound twice, at slot 1 for the SET and slot 8 for the WHERE; both come from getId,
        // so this update never changes a row's key.
        stmt.bindLong(1, value.getId());
        if (value.getSName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSName());
        }
        if (value.getSCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSCode());
        }
        if (value.getInTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInTime());
        }
        stmt.bindLong(5, value.getIs_vicinity());
        stmt.bindLong(6, value.getS_num());
        if (value.getS_num_str() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getS_num_str());
        }
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public Long insert(StandInfoBean t) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful must run before endTransaction or the finally block rolls the
    // insert back; if the adapter throws, that call is skipped and nothing is committed.
    __db.beginTransaction();
    try {
      // The returned value is the SQLite row id of the inserted or replacing row.
      long _result = __insertionAdapterOfStandInfoBean.insertAndReturnId(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<StandInfoBean> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so if any insert throws none are committed; the ids come
      // back in list order, e.g. three beans give three ids.
      List<Long> _result = __insertionAdapterOfStandInfoBean.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(StandInfoBean t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting an id that is not stored changes nothing and raises no error.
      __deletionAdapterOfStandInfoBean.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(StandInfoBean t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // _total counts the rows the update changed, 0 when no stored row has this id.
      int _total = __updateAdapterOfStandInfoBean.handle(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected StandInfoBean doFind(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Only the first row is read; extra rows are ignored, and an empty result gives null rather
      // than an exception.
      if(_cursor.moveToFirst()) {
        return __entityFromCursor(_cursor);
      } else {
        return null;
      }
    } finally {
      // Closed in finally so the cursor is released even when reading a column throws.
      _cursor.close();
    }
  }

  @Override
  protected List<StandInfoBean> doFindAll(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // getCount only presizes the list; an empty result yields an empty list, not null.
      List<StandInfoBean> _result = new ArrayList<StandInfoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StandInfoBean _item;
        _item = __entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<StandInfoBean> doQueryByLimit(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Same row loop as doFindAll; any LIMIT lives in the query passed in, and this method reads
      // every row it receives.
      List<StandInfoBean> _result = new ArrayList<StandInfoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StandInfoBean _item;
        _item = __entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<StandInfoBean> doQueryByOrder(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Order comes entirely from the passed query; rows are appended in cursor order.
      List<StandInfoBean> _result = new ArrayList<StandInfoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StandInfoBean _item;
        _item = __entityFromCursor(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected int doDeleteAll(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Returns the integer in column 0 of the first result row, or 0 when the query produces no
      // row; e.g. a result with one row holding 5 returns 5.
      if(_cursor.moveToFirst()) {
        return _cursor.getInt(0);
      } else {
        return 0;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected int doDeleteByParams(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Reads the result exactly as doDeleteAll does: first column of the first row, else 0.
      if(_cursor.moveToFirst()) {
        return _cursor.getInt(0);
      } else {
        return 0;
      }
    } finally {
      _cursor.close();
    }
  }

  private StandInfoBean __entityFromCursor(Cursor _cursor) {
    // Columns are looked up by name on every call; getColumnIndex gives -1 when the query did not
    // select a column, and the matching setter is then skipped, so that field keeps the value new
    // StandInfoBean() gives it.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfSName = CursorUtil.getColumnIndex(_cursor, "SName");
    final int _cursorIndexOfSCode = CursorUtil.getColumnIndex(_cursor, "SCode");
    final int _cursorIndexOfInTime = CursorUtil.getColumnIndex(_cursor, "InTime");
    final int _cursorIndexOfIsVicinity = CursorUtil.getColumnIndex(_cursor, "is_vicinity");
    final int _cursorIndexOfSNum = CursorUtil.getColumnIndex(_cursor, "s_num");
    final int _cursorIndexOfSNumStr = CursorUtil.getColumnIndex(_cursor, "s_num_str");
    final StandInfoBean _entity = new StandInfoBean();
    if (_cursorIndexOfId != -1) {
      _entity.setId(_cursor.getLong(_cursorIndexOfId));
    }
    if (_cursorIndexOfSName != -1) {
      // isNull is checked first so a NULL column sets the field to null explicitly.
      if (_cursor.isNull(_cursorIndexOfSName)) {
        _entity.setSName(null);
      } else {
        _entity.setSName(_cursor.getString(_cursorIndexOfSName));
      }
    }
    if (_cursorIndexOfSCode != -1) {
      if (_cursor.isNull(_cursorIndexOfSCode)) {
        _entity.setSCode(null);
      } else {
        _entity.setSCode(_cursor.getString(_cursorIndexOfSCode));
      }
    }
    if (_cursorIndexOfInTime != -1) {
      if (_cursor.isNull(_cursorIndexOfInTime)) {
        _entity.setInTime(null);
      } else {
        _entity.setInTime(_cursor.getString(_cursorIndexOfInTime));
      }
    }
    if (_cursorIndexOfIsVicinity != -1) {
      _entity.setIs_vicinity(_cursor.getInt(_cursorIndexOfIsVicinity));
    }
    if (_cursorIndexOfSNum != -1) {
      _entity.setS_num(_cursor.getInt(_cursorIndexOfSNum));
    }
    if (_cursorIndexOfSNumStr != -1) {
      if (_cursor.isNull(_cursorIndexOfSNumStr)) {
        _entity.setS_num_str(null);
      } else {
        _entity.setS_num_str(_cursor.getString(_cursorIndexOfSNumStr));
      }
    }
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column is read and written as a long, int or
    // String.
    return Collections.emptyList();
  }
}
