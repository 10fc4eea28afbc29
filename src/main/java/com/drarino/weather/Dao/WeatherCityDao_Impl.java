/*
 * Stores and reads WeatherCity rows in the `weather_city` table through Room on the single
 * RoomDatabase passed to the constructor. The constructor builds three entity adapters for
 * whole-row insert, delete and update, plus five reusable statements for column updates and
 * deletes keyed by name or index. Each write method asserts it is not inside a suspending
 * transaction and runs its statement in a begin/setTransactionSuccessful/end block. Pooled
 * statements are acquired, bound, executed and then released in the finally block. The protected
 * do* methods run a caller-built SupportSQLiteQuery and turn the cursor into a count, one entity
 * or a list, always through the private converter at the end of the class.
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

import com.drarino.weather.model.WeatherCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the abstract WeatherCityDao; every adapter and statement below is bound to the same
 * database, so all writes share its transaction and locking.
 */
@SuppressWarnings("unchecked")
public final class WeatherCityDao_Impl extends WeatherCityDao {
  /**
   * The database that every method begins and ends its transactions on and that the do* queries
   * run against.
   */
  private final RoomDatabase __db;

  /**
   * Whole-row writer; with INSERT OR REPLACE, a row that hits a uniqueness conflict is replaced
   * instead of making the insert fail.
   */
  private final EntityInsertionAdapter<WeatherCity> __insertionAdapterOfWeatherCity;

  /**
   * Deletes by cityId alone; the entity's other fields play no part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<WeatherCity> __deletionAdapterOfWeatherCity;

  /**
   * Rewrites all six columns of the row whose cityId equals the entity's own cityId, so this
   * adapter cannot move a row to a new cityId.
   */
  private final EntityDeletionOrUpdateAdapter<WeatherCity> __updateAdapterOfWeatherCity;

  /**
   * Compiled statements are reused through acquire/release rather than recompiled on every call;
   * each of these five fields is used by exactly one method.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllWithCityId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllCityIndex;

  private final SharedSQLiteStatement __preparedStmtOfUpdateByCityIndex;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCityName;

  public WeatherCityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeatherCity = new EntityInsertionAdapter<WeatherCity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order here fixes the bind positions 1 to 6 used in bind() below; reordering
        // the columns without changing bind() would store values in the wrong columns.
        return "INSERT OR REPLACE INTO `weather_city` (`cityId`,`cityIndex`,`cityName`,`weatherCode`,`weatherText`,`weatherTemp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherCity value) {
        // A null string must go through bindNull, because bindString rejects null; every nullable
        // String field follows this pattern.
        if (value.getCityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCityId());
        }
        // cityIndex is a primitive int, so it is always bound and never stored as NULL by this
        // adapter.
        stmt.bindLong(2, value.getCityIndex());
        if (value.getCityName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCityName());
        }
        if (value.getWeatherCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWeatherCode());
        }
        if (value.getWeatherText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWeatherText());
        }
        if (value.getWeatherTemp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWeatherTemp());
        }
      }
    };
    this.__deletionAdapterOfWeatherCity = new EntityDeletionOrUpdateAdapter<WeatherCity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `weather_city` WHERE `cityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherCity value) {
        if (value.getCityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCityId());
        }
      }
    };
    this.__updateAdapterOfWeatherCity = new EntityDeletionOrUpdateAdapter<WeatherCity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement; update() then throws before
        // marking its transaction successful, so the change is rolled back.
        return "UPDATE OR ABORT `weather_city` SET `cityId` = ?,`cityIndex` = ?,`cityName` = ?,`weatherCode` = ?,`weatherText` = ?,`weatherTemp` = ? WHERE `cityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeatherCity value) {
        if (value.getCityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCityId());
        }
        stmt.bindLong(2, value.getCityIndex());
        if (value.getCityName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCityName());
        }
        if (value.getWeatherCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWeatherCode());
        }
        if (value.getWeatherText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWeatherText());
        }
        if (value.getWeatherTemp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWeatherTemp());
        }
        // Position 7 is the WHERE key and repeats the value bound at position 1, which is why the
        // entity's cityId both sets and selects the row.
        if (value.getCityId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCityId());
        }
      }
    };
    this.__preparedStmtOfUpdateAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Selects rows by cityName rather than by key, so zero, one or several rows may change,
        // depending on how many share the name.
        final String _query = "update weather_city set weatherCode=?, weatherText=?, weatherTemp=? where cityName=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllWithCityId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves cityIndex and cityId together for every row with the given name.
        final String _query = "update weather_city set cityIndex=?, cityId=? where cityName=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllCityIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update weather_city set cityIndex=? where cityName=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateByCityIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The reverse lookup: the row or rows at a given cityIndex get a new name and id.
        final String _query = "update weather_city set cityName=?, cityId=?  where cityIndex=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCityName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from weather_city where cityName=?";
        return _query;
      }
    };
  }

  @Override
  public Long insert(final WeatherCity weatherCity) {
    // Room forbids this blocking call inside a coroutine-style suspending transaction; the assert
    // throws instead of risking a deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned id is the SQLite row id of the inserted or replacing row, boxed into Long on
      // return.
      long _result = __insertionAdapterOfWeatherCity.insertAndReturnId(weatherCity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<WeatherCity> weatherCities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All inserts share one transaction, so a failure partway through rolls back the whole list;
      // ids come back in the same order as the input.
      List<Long> _result = __insertionAdapterOfWeatherCity.insertAndReturnIdsList(weatherCities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WeatherCity weatherCity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but this method discards it, so callers cannot
      // tell whether a row existed.
      __deletionAdapterOfWeatherCity.handle(weatherCity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final WeatherCity weatherCity) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The total is the count of changed rows, 0 when no row has the entity's cityId.
      _total +=__updateAdapterOfWeatherCity.handle(weatherCity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final String cityName, final String weatherCode, final String weatherText,
      final String weatherTemp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAll.acquire();
    // Bind positions follow the SQL placeholders, not the parameter order: cityName is the first
    // argument but binds last, at position 4 in the WHERE clause.
    int _argIndex = 1;
    if (weatherCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, weatherCode);
    }
    _argIndex = 2;
    if (weatherText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, weatherText);
    }
    _argIndex = 3;
    if (weatherTemp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, weatherTemp);
    }
    _argIndex = 4;
    if (cityName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cityName);
    }
    // Binding happens before the transaction starts. Releasing in finally, after endTransaction,
    // returns the statement to its pool even when execution throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAll.release(_stmt);
    }
  }

  @Override
  public void updateAll(final String cityName, final int cityIndex, final String cityId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllWithCityId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, cityIndex);
    _argIndex = 2;
    if (cityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cityId);
    }
    _argIndex = 3;
    if (cityName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cityName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllWithCityId.release(_stmt);
    }
  }

  @Override
  public void updateAll(final String cityName, final int cityIndex) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllCityIndex.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, cityIndex);
    _argIndex = 2;
    if (cityName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cityName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllCityIndex.release(_stmt);
    }
  }

  @Override
  public void updateByCityIndex(final int cityIndex, final String cityName, final String cityId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByCityIndex.acquire();
    int _argIndex = 1;
    if (cityName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cityName);
    }
    _argIndex = 2;
    if (cityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cityId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, cityIndex);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateByCityIndex.release(_stmt);
    }
  }

  @Override
  public void deleteByCityName(final String cityName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCityName.acquire();
    int _argIndex = 1;
    if (cityName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cityName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCityName.release(_stmt);
    }
  }

  @Override
  protected int doDeleteAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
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
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected WeatherCity doFind(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final WeatherCity _entity;
      if(_cursor.moveToFirst()) {
        _entity = __entityCursorConverter_comDrarinoWeatherModelWeatherCity(_cursor);
      } else {
        _entity = null;
      }
      return _entity;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<WeatherCity> doFindAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<WeatherCity> _result = new ArrayList<WeatherCity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeatherCity _item;
        _item = __entityCursorConverter_comDrarinoWeatherModelWeatherCity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<WeatherCity> doQueryByOrder(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<WeatherCity> _result = new ArrayList<WeatherCity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeatherCity _item;
        _item = __entityCursorConverter_comDrarinoWeatherModelWeatherCity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<WeatherCity> doQueryByLimit(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<WeatherCity> _result = new ArrayList<WeatherCity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeatherCity _item;
        _item = __entityCursorConverter_comDrarinoWeatherModelWeatherCity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * Looks up each column by name, so a query that selects only some columns still maps: a missing
   * column (index -1) leaves that field at whatever new WeatherCity() sets. The lookups repeat for
   * every row because list methods call this once per row.
   */
  private WeatherCity __entityCursorConverter_comDrarinoWeatherModelWeatherCity(
      final Cursor cursor) {
    final int _cursorIndexOfCityId = CursorUtil.getColumnIndex(cursor, "cityId");
    final int _cursorIndexOfCityIndex = CursorUtil.getColumnIndex(cursor, "cityIndex");
    final int _cursorIndexOfCityName = CursorUtil.getColumnIndex(cursor, "cityName");
    final int _cursorIndexOfWeatherCode = CursorUtil.getColumnIndex(cursor, "weatherCode");
    final int _cursorIndexOfWeatherText = CursorUtil.getColumnIndex(cursor, "weatherText");
    final int _cursorIndexOfWeatherTemp = CursorUtil.getColumnIndex(cursor, "weatherTemp");
    final WeatherCity _entity;
    _entity = new WeatherCity();
    if (_cursorIndexOfCityId != -1) {
      final String _tmpCityId;
      // isNull is checked first so a NULL column becomes a null field.
      if (cursor.isNull(_cursorIndexOfCityId)) {
        _tmpCityId = null;
      } else {
        _tmpCityId = cursor.getString(_cursorIndexOfCityId);
      }
      _entity.setCityId(_tmpCityId);
    }
    if (_cursorIndexOfCityIndex != -1) {
      final int _tmpCityIndex;
      // cityIndex has no isNull check and is read straight with getInt.
      _tmpCityIndex = cursor.getInt(_cursorIndexOfCityIndex);
      _entity.setCityIndex(_tmpCityIndex);
    }
    if (_cursorIndexOfCityName != -1) {
      final String _tmpCityName;
      if (cursor.isNull(_cursorIndexOfCityName)) {
        _tmpCityName = null;
      } else {
        _tmpCityName = cursor.getString(_cursorIndexOfCityName);
      }
      _entity.setCityName(_tmpCityName);
    }
    if (_cursorIndexOfWeatherCode != -1) {
      final String _tmpWeatherCode;
      if (cursor.isNull(_cursorIndexOfWeatherCode)) {
        _tmpWeatherCode = null;
      } else {
        _tmpWeatherCode = cursor.getString(_cursorIndexOfWeatherCode);
      }
      _entity.setWeatherCode(_tmpWeatherCode);
    }
    if (_cursorIndexOfWeatherText != -1) {
      final String _tmpWeatherText;
      if (cursor.isNull(_cursorIndexOfWeatherText)) {
        _tmpWeatherText = null;
      } else {
        _tmpWeatherText = cursor.getString(_cursorIndexOfWeatherText);
      }
      _entity.setWeatherText(_tmpWeatherText);
    }
    if (_cursorIndexOfWeatherTemp != -1) {
      final String _tmpWeatherTemp;
      if (cursor.isNull(_cursorIndexOfWeatherTemp)) {
        _tmpWeatherTemp = null;
      } else {
        _tmpWeatherTemp = cursor.getString(_cursorIndexOfWeatherTemp);
      }
      _entity.setWeatherTemp(_tmpWeatherTemp);
    }
    return _entity;
  }

  /**
   * This DAO needs no type converters, so the list is always empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
