/*
 * Stores and reads Gank rows in the gank table through a RoomDatabase. The constructor builds
 * three statement adapters once: INSERT OR REPLACE, DELETE by id, and UPDATE by id. Each write
 * method runs its adapter inside its own transaction on the shared database. The read methods run
 * a query given by the caller and map each row through one shared cursor converter, so the
 * column-to-field mapping lives in one place. doDeleteAll and doDeleteByParams also run a given
 * query, but they only read the first column of the first row as an int.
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

import com.drarino.weather.model.Gank;

import java.util.Collections;
import java.util.List;

public final class GankDao_Impl extends GankDao {
  /**
   * The database shared by every adapter and method here; all transactions begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means a uniqueness conflict deletes the existing row and inserts the new
   * one, instead of failing.
   */
  private final EntityInsertionAdapter<Gank> __insertionAdapterOfGank;

  /**
   * Matches rows by id alone; no other field takes part in the delete.
   */
  private final EntityDeletionOrUpdateAdapter<Gank> __deletionAdapterOfGank;

  /**
   * UPDATE OR ABORT throws on a constraint violation, so update() never reaches
   * setTransactionSuccessful and the change is rolled back.
   */
  private final EntityDeletionOrUpdateAdapter<Gank> __updateAdapterOfGank;

  public GankDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGank = new EntityInsertionAdapter<Gank>(__db) {
      @Override
      public String createQuery() {
        // The eleven placeholders are filled by position, so their order must match the bind
        // indices 1 to 11 below.
        return "INSERT OR REPLACE INTO `gank` (`id`,`createdAt`,`desc`,`publishedAt`,`source`,`type`,`url`,`used`,`who`,`girlHeight`,`girlWidth`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Gank value) {
        // Each nullable string is bound as SQL NULL when absent, so a null field round-trips back
        // to null in the cursor converter.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreatedAt());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDesc());
        }
        if (value.getPublishedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPublishedAt());
        }
        if (value.getSource() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSource());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the converter turns any
        // nonzero value back into true.
        _tmp = value.isUsed() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getWho() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWho());
        }
        // girlHeight and girlWidth are primitive ints, so they are bound directly with no null
        // branch.
        stmt.bindLong(10, value.getGirlHeight());
        stmt.bindLong(11, value.getGirlWidth());
      }
    };
    this.__deletionAdapterOfGank = new EntityDeletionOrUpdateAdapter<Gank>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `gank` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Gank value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so such a delete removes no
        // row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfGank = new EntityDeletionOrUpdateAdapter<Gank>(__db) {
      @Override
      public String createQuery() {
        // The twelfth placeholder is the WHERE id. Because SET writes the same id back, the
        // matched row keeps its key.
        return "UPDATE OR ABORT `gank` SET `id` = ?,`createdAt` = ?,`desc` = ?,`publishedAt` = ?,`source` = ?,`type` = ?,`url` = ?,`used` = ?,`who` = ?,`girlHeight` = ?,`girlWidth` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Gank value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreatedAt());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDesc());
        }
        if (value.getPublishedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPublishedAt());
        }
        if (value.getSource() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSource());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        final int _tmp;
        _tmp = value.isUsed() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getWho() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWho());
        }
        stmt.bindLong(10, value.getGirlHeight());
        stmt.bindLong(11, value.getGirlWidth());
        // Index 12 binds the id again for the WHERE clause. With a null id no row matches, and
        // update() returns 0.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
      }
    };
  }

  /**
   * Reads only the row the cursor is currently on; the caller must position the cursor first.
   * Columns are found by name, and a column absent from the result (index -1) is skipped, leaving
   * that Gank field at its default. This is what lets partial projections map without error.
   */
  private Gank __entityCursorConverter_comDrarinoWeatherModelGank(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(cursor, "createdAt");
    final int _cursorIndexOfDesc = CursorUtil.getColumnIndex(cursor, "desc");
    final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndex(cursor, "publishedAt");
    final int _cursorIndexOfSource = CursorUtil.getColumnIndex(cursor, "source");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(cursor, "url");
    final int _cursorIndexOfUsed = CursorUtil.getColumnIndex(cursor, "used");
    final int _cursorIndexOfWho = CursorUtil.getColumnIndex(cursor, "who");
    final int _cursorIndexOfGirlHeight = CursorUtil.getColumnIndex(cursor, "girlHeight");
    final int _cursorIndexOfGirlWidth = CursorUtil.getColumnIndex(cursor, "girlWidth");
    final Gank _entity = new Gank();
    if (_cursorIndexOfId != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfId);
      }
      _entity.setId(_tmp);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfCreatedAt);
      }
      _entity.setCreatedAt(_tmp_1);
    }
    if (_cursorIndexOfDesc != -1) {
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfDesc)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfDesc);
      }
      _entity.setDesc(_tmp_2);
    }
    if (_cursorIndexOfPublishedAt != -1) {
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfPublishedAt)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfPublishedAt);
      }
      _entity.setPublishedAt(_tmp_3);
    }
    if (_cursorIndexOfSource != -1) {
      final String _tmp_4;
      if (cursor.isNull(_cursorIndexOfSource)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfSource);
      }
      _entity.setSource(_tmp_4);
    }
    if (_cursorIndexOfType != -1) {
      final String _tmp_5;
      if (cursor.isNull(_cursorIndexOfType)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getString(_cursorIndexOfType);
      }
      _entity.setType(_tmp_5);
    }
    if (_cursorIndexOfUrl != -1) {
      final String _tmp_6;
      if (cursor.isNull(_cursorIndexOfUrl)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = cursor.getString(_cursorIndexOfUrl);
      }
      _entity.setUrl(_tmp_6);
    }
    if (_cursorIndexOfUsed != -1) {
      final boolean _tmp_7;
      final int _tmp_8;
      // The stored integer becomes true when nonzero; for example, 1 gives true and 0 gives false.
      _tmp_8 = cursor.getInt(_cursorIndexOfUsed);
      _tmp_7 = _tmp_8 != 0;
      _entity.setUsed(_tmp_7);
    }
    if (_cursorIndexOfWho != -1) {
      final String _tmp_9;
      if (cursor.isNull(_cursorIndexOfWho)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = cursor.getString(_cursorIndexOfWho);
      }
      _entity.setWho(_tmp_9);
    }
    if (_cursorIndexOfGirlHeight != -1) {
      final int _tmp_10;
      // Both dimension columns are read with getInt and have no isNull check, unlike the string
      // columns above.
      _tmp_10 = cursor.getInt(_cursorIndexOfGirlHeight);
      _entity.setGirlHeight(_tmp_10);
    }
    if (_cursorIndexOfGirlWidth != -1) {
      final int _tmp_11;
      _tmp_11 = cursor.getInt(_cursorIndexOfGirlWidth);
      _entity.setGirlWidth(_tmp_11);
    }
    return _entity;
  }

  /**
   * Gank needs no type converters, since every column maps to a String, boolean or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  protected int doDeleteAll(SupportSQLiteQuery query) {
    // The query runs as a read, and its first column of the first row is returned as an int. If a
    // query yields the single value 3, the result is 3; if it yields no rows, the result is 0.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      if (_cursor.moveToFirst()) {
        final int _result;
        _result = _cursor.getInt(0);
        return _result;
      } else {
        return 0;
      }
    } finally {
      // Closing in finally releases the cursor even when reading a value throws.
      _cursor.close();
    }
  }

  @Override
  public void delete(Gank obj) {
    __db.assertNotSuspendingTransaction();
    // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
    // back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfGank.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected int doDeleteByParams(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Same pattern as doDeleteAll: the first int of the first row, or 0 when the result is empty.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      if (_cursor.moveToFirst()) {
        final int _result;
        _result = _cursor.getInt(0);
        return _result;
      } else {
        return 0;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<Gank> doFindAll(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is pre-sized to the row count. An empty result gives an empty list, never null.
      final List<Gank> _result = new java.util.ArrayList<Gank>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Gank _item;
        _item = __entityCursorConverter_comDrarinoWeatherModelGank(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected Gank doFind(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final Gank _result;
      // Only the first row is converted and any further rows are ignored; no rows gives null.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comDrarinoWeatherModelGank(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<Gank> doQueryByLimit(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Every returned row is converted in cursor order. Any limit is applied by the given query,
      // not here.
      final List<Gank> _result = new java.util.ArrayList<Gank>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Gank _item;
        _item = __entityCursorConverter_comDrarinoWeatherModelGank(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<Gank> doQueryByOrder(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Row order comes entirely from the given query's ordering; this loop keeps cursor order.
      final List<Gank> _result = new java.util.ArrayList<Gank>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Gank _item;
        _item = __entityCursorConverter_comDrarinoWeatherModelGank(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Long insert(Gank obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row. A row that replaced a conflicting one still
      // reports the new row's id.
      final Long _result = __insertionAdapterOfGank.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Gank obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, so 0 means no row had this id.
      final int _result = __updateAdapterOfGank.handle(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<Gank> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are inserted in one transaction, so a failure on any element rolls back the whole
      // list. The returned ids follow the input order.
      final List<Long> _result = __insertionAdapterOfGank.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
