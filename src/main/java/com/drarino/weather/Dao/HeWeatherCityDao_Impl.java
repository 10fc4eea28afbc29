/*
 * Stores and reads HeWeatherCity rows in the heweather_city table using the Room library. The
 * constructor builds one insert adapter, one delete adapter and one update adapter against the
 * shared database handle, and every write method runs one adapter call inside a transaction. Most
 * read methods run a query the caller has already built, then turn each cursor row into an entity
 * through the private converter. findFirst builds its own three-argument query instead, matching
 * on Chinese province, leader and city names. All twelve columns are bound and read as strings,
 * and a null field maps to SQL NULL in both directions.
 */
package com.drarino.weather.Dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarino.weather.model.HeWeatherCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HeWeatherCityDao_Impl extends HeWeatherCityDao {
  // The one database that every adapter, transaction and cursor in this class uses.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting an entity whose id already exists replaces that row
  // instead of failing.
  private final EntityInsertionAdapter<HeWeatherCity> __insertionAdapterOfHeWeatherCity;

  // Deletes by id alone, so the other fields of the passed entity play no part in which row goes.
  private final EntityDeletionOrUpdateAdapter<HeWeatherCity> __deletionAdapterOfHeWeatherCity;

  // Binds the twelve SET columns and then the id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<HeWeatherCity> __updateAdapterOfHeWeatherCity;

  public HeWeatherCityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeWeatherCity = new EntityInsertionAdapter<HeWeatherCity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indices 1 to 12 below, so adding or moving a column
        // means changing the SQL and bind() together.
        return "INSERT OR REPLACE INTO `heweather_city` (`id`,`cityEn`,`cityZh`,`countryCode`,`countryEn`,`countryZh`,`provinceEn`,`provinceZh`,`leaderEn`,`leaderZh`,`lat`,`lon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeWeatherCity value) {
        // Each getter is tested for null so that a null binds as SQL NULL and is never passed to
        // bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCityEn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCityEn());
        }
        if (value.getCityZh() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCityZh());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountryCode());
        }
        if (value.getCountryEn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountryEn());
        }
        if (value.getCountryZh() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountryZh());
        }
        if (value.getProvinceEn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProvinceEn());
        }
        if (value.getProvinceZh() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProvinceZh());
        }
        if (value.getLeaderEn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLeaderEn());
        }
        if (value.getLeaderZh() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLeaderZh());
        }
        // Latitude and longitude are bound as text, the same as every other column, so they are
        // stored and read back as strings.
        if (value.getLat() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLat());
        }
        if (value.getLon() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLon());
        }
      }
    };
    this.__deletionAdapterOfHeWeatherCity = new EntityDeletionOrUpdateAdapter<HeWeatherCity>(__db) {
      @Override
      public String createQuery() {
        // If the entity's id is null, the clause becomes id = NULL, which SQL never treats as
        // true, so no row is deleted.
        return "DELETE FROM `heweather_city` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeWeatherCity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfHeWeatherCity = new EntityDeletionOrUpdateAdapter<HeWeatherCity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict stops this one statement and throws. The thirteenth
        // placeholder is the id in the WHERE clause.
        return "UPDATE OR ABORT `heweather_city` SET `id` = ?,`cityEn` = ?,`cityZh` = ?,`countryCode` = ?,`countryEn` = ?,`countryZh` = ?,`provinceEn` = ?,`provinceZh` = ?,`leaderEn` = ?,`leaderZh` = ?,`lat` = ?,`lon` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeWeatherCity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCityEn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCityEn());
        }
        if (value.getCityZh() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCityZh());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountryCode());
        }
        if (value.getCountryEn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountryEn());
        }
        if (value.getCountryZh() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountryZh());
        }
        if (value.getProvinceEn() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProvinceEn());
        }
        if (value.getProvinceZh() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProvinceZh());
        }
        if (value.getLeaderEn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLeaderEn());
        }
        if (value.getLeaderZh() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLeaderZh());
        }
        if (value.getLat() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLat());
        }
        if (value.getLon() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLon());
        }
        // Index 13 binds the same id as index 1, so an update always finds the row by the entity's
        // current id. It cannot move a row to a new key, and a null id matches nothing.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getId());
        }
      }
    };
  }

  @Override
  public Long insert(final HeWeatherCity t) {
    // Room's check that this blocking call is not made while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row id comes back as a primitive long and is boxed into the Long return type.
      long _result = __insertionAdapterOfHeWeatherCity.insertAndReturnId(t);
      // The transaction is marked successful only after the insert returns. If it throws, the
      // finally block ends the transaction without this mark and the change is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<HeWeatherCity> t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so one failing row rolls back every row. The
      // ids come back in the same order as the input list.
      List<Long> _result = __insertionAdapterOfHeWeatherCity.insertAndReturnIdsList(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final HeWeatherCity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() returns how many rows it affected, but that count is dropped here, so callers
      // cannot tell whether any row was deleted.
      __deletionAdapterOfHeWeatherCity.handle(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final HeWeatherCity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of rows changed, which is 0 when no row has the entity's id.
      int _total = 0;
      _total += __updateAdapterOfHeWeatherCity.handle(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Unlike findFirst, this converter accepts a cursor that lacks some columns. getColumnIndex
  // gives -1 for a missing column, and that field keeps whatever the no-argument constructor set.
  // For example, a query that selects only id and cityZh yields entities with just those two
  // fields filled.
  private HeWeatherCity __entityCursorConverter_comDrarinoWeatherModelHeWeatherCity(
      Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfCityEn = CursorUtil.getColumnIndex(cursor, "cityEn");
    final int _cursorIndexOfCityZh = CursorUtil.getColumnIndex(cursor, "cityZh");
    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndex(cursor, "countryCode");
    final int _cursorIndexOfCountryEn = CursorUtil.getColumnIndex(cursor, "countryEn");
    final int _cursorIndexOfCountryZh = CursorUtil.getColumnIndex(cursor, "countryZh");
    final int _cursorIndexOfProvinceEn = CursorUtil.getColumnIndex(cursor, "provinceEn");
    final int _cursorIndexOfProvinceZh = CursorUtil.getColumnIndex(cursor, "provinceZh");
    final int _cursorIndexOfLeaderEn = CursorUtil.getColumnIndex(cursor, "leaderEn");
    final int _cursorIndexOfLeaderZh = CursorUtil.getColumnIndex(cursor, "leaderZh");
    final int _cursorIndexOfLat = CursorUtil.getColumnIndex(cursor, "lat");
    final int _cursorIndexOfLon = CursorUtil.getColumnIndex(cursor, "lon");
    final HeWeatherCity _item = new HeWeatherCity();
    if (_cursorIndexOfId != -1) {
      final String _tmpId;
      // isNull is checked first so that a NULL column gives a null field instead of being read
      // through getString.
      _tmpId = cursor.isNull(_cursorIndexOfId) ? null : cursor.getString(_cursorIndexOfId);
      _item.setId(_tmpId);
    }
    if (_cursorIndexOfCityEn != -1) {
      final String _tmpCityEn;
      _tmpCityEn = cursor.isNull(_cursorIndexOfCityEn) ? null : cursor.getString(_cursorIndexOfCityEn);
      _item.setCityEn(_tmpCityEn);
    }
    if (_cursorIndexOfCityZh != -1) {
      final String _tmpCityZh;
      _tmpCityZh = cursor.isNull(_cursorIndexOfCityZh) ? null : cursor.getString(_cursorIndexOfCityZh);
      _item.setCityZh(_tmpCityZh);
    }
    if (_cursorIndexOfCountryCode != -1) {
      final String _tmpCountryCode;
      _tmpCountryCode = cursor.isNull(_cursorIndexOfCountryCode) ? null : cursor.getString(_cursorIndexOfCountryCode);
      _item.setCountryCode(_tmpCountryCode);
    }
    if (_cursorIndexOfCountryEn != -1) {
      final String _tmpCountryEn;
      _tmpCountryEn = cursor.isNull(_cursorIndexOfCountryEn) ? null : cursor.getString(_cursorIndexOfCountryEn);
      _item.setCountryEn(_tmpCountryEn);
    }
    if (_cursorIndexOfCountryZh != -1) {
      final String _tmpCountryZh;
      _tmpCountryZh = cursor.isNull(_cursorIndexOfCountryZh) ? null : cursor.getString(_cursorIndexOfCountryZh);
      _item.setCountryZh(_tmpCountryZh);
    }
    if (_cursorIndexOfProvinceEn != -1) {
      final String _tmpProvinceEn;
      _tmpProvinceEn = cursor.isNull(_cursorIndexOfProvinceEn) ? null : cursor.getString(_cursorIndexOfProvinceEn);
      _item.setProvinceEn(_tmpProvinceEn);
    }
    if (_cursorIndexOfProvinceZh != -1) {
      final String _tmpProvinceZh;
      _tmpProvinceZh = cursor.isNull(_cursorIndexOfProvinceZh) ? null : cursor.getString(_cursorIndexOfProvinceZh);
      _item.setProvinceZh(_tmpProvinceZh);
    }
    if (_cursorIndexOfLeaderEn != -1) {
      final String _tmpLeaderEn;
      _tmpLeaderEn = cursor.isNull(_cursorIndexOfLeaderEn) ? null : cursor.getString(_cursorIndexOfLeaderEn);
      _item.setLeaderEn(_tmpLeaderEn);
    }
    if (_cursorIndexOfLeaderZh != -1) {
      final String _tmpLeaderZh;
      _tmpLeaderZh = cursor.isNull(_cursorIndexOfLeaderZh) ? null : cursor.getString(_cursorIndexOfLeaderZh);
      _item.setLeaderZh(_tmpLeaderZh);
    }
    if (_cursorIndexOfLat != -1) {
      final String _tmpLat;
      _tmpLat = cursor.isNull(_cursorIndexOfLat) ? null : cursor.getString(_cursorIndexOfLat);
      _item.setLat(_tmpLat);
    }
    if (_cursorIndexOfLon != -1) {
      final String _tmpLon;
      _tmpLon = cursor.isNull(_cursorIndexOfLon) ? null : cursor.getString(_cursorIndexOfLon);
      _item.setLon(_tmpLon);
    }
    return _item;
  }

  // Returns an empty list because no type converters are needed when every column is a plain
  // string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  protected int doDeleteAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Passing false reads the cursor directly rather than copying it first, and passing null gives
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else  {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed in finally so that it is released even when reading it throws.
      _cursor.close();
    }
  }

  @Override
  protected int doDeleteByParams(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else  {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<HeWeatherCity> doFindAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is sized to the cursor's row count up front, which avoids growing it while the
      // rows are copied.
      final List<HeWeatherCity> _result = new ArrayList<HeWeatherCity>(_cursor.getCount());
      // moveToNext starts before the first row and visits every row. An empty result gives an
      // empty list, never null.
      while(_cursor.moveToNext()) {
        final HeWeatherCity _item;
        _item = __entityCursorConverter_comDrarinoWeatherModelHeWeatherCity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected HeWeatherCity doFind(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final HeWeatherCity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comDrarinoWeatherModelHeWeatherCity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<HeWeatherCity> doQueryByLimit(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<HeWeatherCity> _result = new ArrayList<HeWeatherCity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HeWeatherCity _item;
        _item = __entityCursorConverter_comDrarinoWeatherModelHeWeatherCity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<HeWeatherCity> doQueryByOrder(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<HeWeatherCity> _result = new ArrayList<HeWeatherCity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HeWeatherCity _item;
        _item = __entityCursorConverter_comDrarinoWeatherModelHeWeatherCity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Needs an exact match on all three names. Because any null argument binds NULL and = NULL is
  // never true, a null argument makes this return null.
  @Override
  public HeWeatherCity findFirst(final String provinceZh, final String leaderZh,
      final String cityZh) {
    final String _sql = "select * from heweather_city where provinceZh = ? and leaderZh = ? and cityZh = ? limit 1 offset 0";
    // The statement is taken from Room's pool with room for 3 arguments and must be released in
    // the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (provinceZh == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, provinceZh);
    }
    _argIndex = 2;
    if (leaderZh == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, leaderZh);
    }
    _argIndex = 3;
    if (cityZh == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityZh);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Unlike the private converter, getColumnIndexOrThrow throws if any of the twelve columns is
      // missing from the result of select *.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCityEn = CursorUtil.getColumnIndexOrThrow(_cursor, "cityEn");
      final int _cursorIndexOfCityZh = CursorUtil.getColumnIndexOrThrow(_cursor, "cityZh");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfCountryEn = CursorUtil.getColumnIndexOrThrow(_cursor, "countryEn");
      final int _cursorIndexOfCountryZh = CursorUtil.getColumnIndexOrThrow(_cursor, "countryZh");
      final int _cursorIndexOfProvinceEn = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceEn");
      final int _cursorIndexOfProvinceZh = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceZh");
      final int _cursorIndexOfLeaderEn = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderEn");
      final int _cursorIndexOfLeaderZh = CursorUtil.getColumnIndexOrThrow(_cursor, "leaderZh");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final HeWeatherCity _result;
      // The SQL's limit 1 allows at most one row, so only the first row is mapped and a result
      // with no rows yields null.
      if(_cursor.moveToFirst()) {
        _result = new HeWeatherCity();
        final String _tmpId;
        _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCityEn;
        _tmpCityEn = _cursor.isNull(_cursorIndexOfCityEn) ? null : _cursor.getString(_cursorIndexOfCityEn);
        _result.setCityEn(_tmpCityEn);
        final String _tmpCityZh;
        _tmpCityZh = _cursor.isNull(_cursorIndexOfCityZh) ? null : _cursor.getString(_cursorIndexOfCityZh);
        _result.setCityZh(_tmpCityZh);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode);
        _result.setCountryCode(_tmpCountryCode);
        final String _tmpCountryEn;
        _tmpCountryEn = _cursor.isNull(_cursorIndexOfCountryEn) ? null : _cursor.getString(_cursorIndexOfCountryEn);
        _result.setCountryEn(_tmpCountryEn);
        final String _tmpCountryZh;
        _tmpCountryZh = _cursor.isNull(_cursorIndexOfCountryZh) ? null : _cursor.getString(_cursorIndexOfCountryZh);
        _result.setCountryZh(_tmpCountryZh);
        final String _tmpProvinceEn;
        _tmpProvinceEn = _cursor.isNull(_cursorIndexOfProvinceEn) ? null : _cursor.getString(_cursorIndexOfProvinceEn);
        _result.setProvinceEn(_tmpProvinceEn);
        final String _tmpProvinceZh;
        _tmpProvinceZh = _cursor.isNull(_cursorIndexOfProvinceZh) ? null : _cursor.getString(_cursorIndexOfProvinceZh);
        _result.setProvinceZh(_tmpProvinceZh);
        final String _tmpLeaderEn;
        _tmpLeaderEn = _cursor.isNull(_cursorIndexOfLeaderEn) ? null : _cursor.getString(_cursorIndexOfLeaderEn);
        _result.setLeaderEn(_tmpLeaderEn);
        final String _tmpLeaderZh;
        _tmpLeaderZh = _cursor.isNull(_cursorIndexOfLeaderZh) ? null : _cursor.getString(_cursorIndexOfLeaderZh);
        _result.setLeaderZh(_tmpLeaderZh);
        final String _tmpLat;
        _tmpLat = _cursor.isNull(_cursorIndexOfLat) ? null : _cursor.getString(_cursorIndexOfLat);
        _result.setLat(_tmpLat);
        final String _tmpLon;
        _tmpLon = _cursor.isNull(_cursorIndexOfLon) ? null : _cursor.getString(_cursorIndexOfLon);
        _result.setLon(_tmpLon);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled statement is released only after the cursor is closed, whether the query
      // succeeded or threw.
      _statement.release();
    }
  }
}
