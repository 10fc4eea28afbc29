/*
 * Provides the SQLite-backed database that implements AppDatabase on top of the androidx Room
 * runtime, covering seven tables: heweather_city, lp_line, module, gank, weather_city, standinfo
 * and busLine_detail. When the database is opened, createOpenHelper supplies a callback that
 * creates, drops, validates and opens the schema through RoomOpenHelper. The invalidation tracker
 * watches the same seven table names so observers learn of writes. Each DAO getter builds its
 * implementation once and caches it in a volatile field, sharing this database instance.
 * clearAllTables empties every table in one transaction and then compacts the file.
 */
package com.drarino.weather.Dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps one cached DAO per table; each DAO is constructed with this instance and uses it for its
 * queries and transactions.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set at most once under the monitor of this object; volatile
   * lets the unsynchronized fast-path read in the getter see a fully published instance.
   */
  private volatile BusLineDetailDao _busLineDetailDao;

  private volatile GankDao _gankDao;

  private volatile HeWeatherCityDao _heWeatherCityDao;

  private volatile LPLineDao _lPLineDao;

  private volatile ModuleDao _moduleDao;

  private volatile StandInfoBeanDao _standInfoBeanDao;

  private volatile WeatherCityDao _weatherCityDao;

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, so this blocking, multi-statement clear cannot stall
    // the UI.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through the RoomDatabase wrapper rather than directly on _db, so
      // the invalidation tracker sees the writes and can notify observers of all seven tables
      // after commit.
      super.beginTransaction();
      // The schema checked in onValidateSchema declares no foreign keys, so the order of these
      // DELETEs is not constrained by references between tables.
      _db.execSQL("DELETE FROM `heweather_city`");
      _db.execSQL("DELETE FROM `lp_line`");
      _db.execSQL("DELETE FROM `module`");
      _db.execSQL("DELETE FROM `gank`");
      _db.execSQL("DELETE FROM `weather_city`");
      _db.execSQL("DELETE FROM `standinfo`");
      _db.execSQL("DELETE FROM `busLine_detail`");
      // Marks the transaction for commit; if any DELETE above throws, this is skipped and
      // endTransaction in the finally block rolls all deletes back, so either every table is
      // emptied or none is.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deleted pages are written back to the main
      // file before VACUUM rebuilds it; the returned cursor is closed at once because only the
      // side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so the compaction runs only when no outer
      // transaction is still open on this connection, for example one begun by a caller.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views; the tracker
    // therefore maps each listed name directly to a table it observes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "heweather_city","lp_line","module","gank","weather_city","standinfo","busLine_detail");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate reports schema version 1. The two hash strings passed after it are handed to
    // RoomOpenHelper, which compares them with the hash stored in room_master_table on open to
    // decide whether the on-disk schema is already current, needs migration, or must be validated.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running this against a file that already has some
        // tables does not fail. The column types and NOT NULL flags here must stay in step with
        // the expectations built in onValidateSchema, or the next open will report a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `heweather_city` (`id` TEXT NOT NULL, `cityEn` TEXT, `cityZh` TEXT, `countryCode` TEXT, `countryEn` TEXT, `countryZh` TEXT, `provinceEn` TEXT, `provinceZh` TEXT, `leaderEn` TEXT, `leaderZh` TEXT, `lat` TEXT, `lon` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lp_line` (`id` TEXT NOT NULL, `name` TEXT, `direction` TEXT, `fromWhere` TEXT, `toWhere` TEXT, `startTime` TEXT, `endTime` TEXT, `minTime` TEXT, `maxTime` TEXT, `lineDirect` TEXT, `stations` TEXT, PRIMARY KEY(`id`))");
        // The column named index is a SQL keyword, which is why every identifier is quoted with
        // backticks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `module` (`name` TEXT NOT NULL, `index` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `menuId` INTEGER NOT NULL, `resIcon` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gank` (`id` TEXT NOT NULL, `createdAt` TEXT, `desc` TEXT, `publishedAt` TEXT, `source` TEXT, `type` TEXT, `url` TEXT, `used` INTEGER NOT NULL, `who` TEXT, `girlHeight` INTEGER NOT NULL, `girlWidth` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `weather_city` (`cityId` TEXT NOT NULL, `cityIndex` INTEGER NOT NULL, `cityName` TEXT, `weatherCode` TEXT, `weatherText` TEXT, `weatherTemp` TEXT, PRIMARY KEY(`cityId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `standinfo` (`id` INTEGER NOT NULL, `SName` TEXT, `SCode` TEXT, `InTime` TEXT, `is_vicinity` INTEGER NOT NULL, `s_num` INTEGER NOT NULL, `s_num_str` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `busLine_detail` (`id` INTEGER NOT NULL, `LGUID` TEXT, `LName` TEXT, `LDirection` TEXT, `LFStdFTime` TEXT, `LFStdETime` TEXT, `is_favorite` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds one row under a fixed id; INSERT OR REPLACE overwrites that row,
        // so repeated creation never leaves more than one stored hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash is the same string given to RoomOpenHelper as the identity hash, so a
        // freshly created file is recognized as current on the next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd345813ade727734869ffedce94b67bc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when the database is rebuilt destructively; IF EXISTS keeps it from failing when
        // some tables were never created. room_master_table is not dropped here.
        _db.execSQL("DROP TABLE IF EXISTS `heweather_city`");
        _db.execSQL("DROP TABLE IF EXISTS `lp_line`");
        _db.execSQL("DROP TABLE IF EXISTS `module`");
        _db.execSQL("DROP TABLE IF EXISTS `gank`");
        _db.execSQL("DROP TABLE IF EXISTS `weather_city`");
        _db.execSQL("DROP TABLE IF EXISTS `standinfo`");
        _db.execSQL("DROP TABLE IF EXISTS `busLine_detail`");
        // Registered callbacks are told after all seven tables are gone; a null list means no
        // callbacks were registered, and the loop indexes by position instead of using an
        // iterator.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialized and before user
        // callbacks run, because both may issue statements through this database while it is
        // opening.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS synchronization triggers before any migration steps alter tables; this
        // schema declares no FTS tables, so there may be none to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs to run after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacity 12 matches the twelve columns put below; the other tables size their
        // maps the same way, for example 11 for lp_line and 5 for module.
        final HashMap<String, TableInfo.Column> _columnsHeWeatherCity = new HashMap<String, TableInfo.Column>(12);
        _columnsHeWeatherCity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeWeatherCity.put("cityEn", new TableInfo.Column("cityEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeWeatherCity.put("cityZh", new TableInfo.Column("cityZh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeWeatherCity.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeWeatherCity.put("countryEn", new TableInfo.Column("countryEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeWeatherCity.put("countryZh", new TableInfo.Column("countryZh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeWeatherCity.put("provinceEn", new TableInfo.Column("provinceEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeWeatherCity.put("provinceZh", new TableInfo.Column("provinceZh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeWeatherCity.put("leaderEn", new TableInfo.Column("leaderEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeWeatherCity.put("leaderZh", new TableInfo.Column("leaderZh", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeWeatherCity.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeWeatherCity.put("lon", new TableInfo.Column("lon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the expected table has no foreign keys and no indices; any index added
        // on disk would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeWeatherCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeWeatherCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeWeatherCity = new TableInfo("heweather_city", _columnsHeWeatherCity, _foreignKeysHeWeatherCity, _indicesHeWeatherCity);
        final TableInfo _existingHeWeatherCity = TableInfo.read(_db, "heweather_city");
        // On mismatch the message names the table and its model class and prints both the expected
        // and the found description, so a failing open shows exactly which column or flag differs.
        if (!_infoHeWeatherCity.equals(_existingHeWeatherCity)) {
          return new RoomOpenHelper.ValidationResult(false, "heweather_city(com.drarino.weather.model.HeWeatherCity).\n"
                  + " Expected:\n" + _infoHeWeatherCity + "\n"
                  + " Found:\n" + _existingHeWeatherCity);
        }
        final HashMap<String, TableInfo.Column> _columnsLpLine = new HashMap<String, TableInfo.Column>(11);
        _columnsLpLine.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLpLine.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLpLine.put("direction", new TableInfo.Column("direction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLpLine.put("fromWhere", new TableInfo.Column("fromWhere", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLpLine.put("toWhere", new TableInfo.Column("toWhere", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLpLine.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLpLine.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLpLine.put("minTime", new TableInfo.Column("minTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLpLine.put("maxTime", new TableInfo.Column("maxTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLpLine.put("lineDirect", new TableInfo.Column("lineDirect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLpLine.put("stations", new TableInfo.Column("stations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLpLine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLpLine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLpLine = new TableInfo("lp_line", _columnsLpLine, _foreignKeysLpLine, _indicesLpLine);
        final TableInfo _existingLpLine = TableInfo.read(_db, "lp_line");
        if (!_infoLpLine.equals(_existingLpLine)) {
          return new RoomOpenHelper.ValidationResult(false, "lp_line(com.drarino.weather.model.LPLine).\n"
                  + " Expected:\n" + _infoLpLine + "\n"
                  + " Found:\n" + _existingLpLine);
        }
        final HashMap<String, TableInfo.Column> _columnsModule = new HashMap<String, TableInfo.Column>(5);
        _columnsModule.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // A not-null flag of true here corresponds to INTEGER NOT NULL in createAllTables; if one
        // side changes without the other, validation fails.
        _columnsModule.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("resIcon", new TableInfo.Column("resIcon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModule = new TableInfo("module", _columnsModule, _foreignKeysModule, _indicesModule);
        final TableInfo _existingModule = TableInfo.read(_db, "module");
        if (!_infoModule.equals(_existingModule)) {
          return new RoomOpenHelper.ValidationResult(false, "module(com.drarino.weather.model.Module).\n"
                  + " Expected:\n" + _infoModule + "\n"
                  + " Found:\n" + _existingModule);
        }
        final HashMap<String, TableInfo.Column> _columnsGank = new HashMap<String, TableInfo.Column>(11);
        _columnsGank.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGank.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGank.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGank.put("publishedAt", new TableInfo.Column("publishedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGank.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGank.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGank.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null INTEGER columns used, girlHeight and girlWidth match the NOT NULL
        // declarations in the gank CREATE statement; the remaining TEXT columns are nullable on
        // both sides.
        _columnsGank.put("used", new TableInfo.Column("used", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGank.put("who", new TableInfo.Column("who", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGank.put("girlHeight", new TableInfo.Column("girlHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGank.put("girlWidth", new TableInfo.Column("girlWidth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGank = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGank = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGank = new TableInfo("gank", _columnsGank, _foreignKeysGank, _indicesGank);
        final TableInfo _existingGank = TableInfo.read(_db, "gank");
        if (!_infoGank.equals(_existingGank)) {
          return new RoomOpenHelper.ValidationResult(false, "gank(com.drarino.weather.model.Gank).\n"
                  + " Expected:\n" + _infoGank + "\n"
                  + " Found:\n" + _existingGank);
        }
        final HashMap<String, TableInfo.Column> _columnsWeatherCity = new HashMap<String, TableInfo.Column>(6);
        _columnsWeatherCity.put("cityId", new TableInfo.Column("cityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCity.put("cityIndex", new TableInfo.Column("cityIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCity.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCity.put("weatherCode", new TableInfo.Column("weatherCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCity.put("weatherText", new TableInfo.Column("weatherText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherCity.put("weatherTemp", new TableInfo.Column("weatherTemp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeatherCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeatherCity = new TableInfo("weather_city", _columnsWeatherCity, _foreignKeysWeatherCity, _indicesWeatherCity);
        final TableInfo _existingWeatherCity = TableInfo.read(_db, "weather_city");
        if (!_infoWeatherCity.equals(_existingWeatherCity)) {
          return new RoomOpenHelper.ValidationResult(false, "weather_city(com.drarino.weather.model.WeatherCity).\n"
                  + " Expected:\n" + _infoWeatherCity + "\n"
                  + " Found:\n" + _existingWeatherCity);
        }
        final HashMap<String, TableInfo.Column> _columnsStandinfo = new HashMap<String, TableInfo.Column>(7);
        // standinfo uses an INTEGER primary key, unlike the TEXT keys of heweather_city, lp_line
        // and gank, and the expectation must keep that type to match the CREATE statement.
        _columnsStandinfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandinfo.put("SName", new TableInfo.Column("SName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandinfo.put("SCode", new TableInfo.Column("SCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandinfo.put("InTime", new TableInfo.Column("InTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandinfo.put("is_vicinity", new TableInfo.Column("is_vicinity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandinfo.put("s_num", new TableInfo.Column("s_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStandinfo.put("s_num_str", new TableInfo.Column("s_num_str", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStandinfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStandinfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStandinfo = new TableInfo("standinfo", _columnsStandinfo, _foreignKeysStandinfo, _indicesStandinfo);
        final TableInfo _existingStandinfo = TableInfo.read(_db, "standinfo");
        if (!_infoStandinfo.equals(_existingStandinfo)) {
          return new RoomOpenHelper.ValidationResult(false, "standinfo(com.drarino.weather.model.StandInfoBean).\n"
                  + " Expected:\n" + _infoStandinfo + "\n"
                  + " Found:\n" + _existingStandinfo);
        }
        final HashMap<String, TableInfo.Column> _columnsBusLineDetail = new HashMap<String, TableInfo.Column>(8);
        _columnsBusLineDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusLineDetail.put("LGUID", new TableInfo.Column("LGUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusLineDetail.put("LName", new TableInfo.Column("LName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusLineDetail.put("LDirection", new TableInfo.Column("LDirection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusLineDetail.put("LFStdFTime", new TableInfo.Column("LFStdFTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusLineDetail.put("LFStdETime", new TableInfo.Column("LFStdETime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both is_favorite and isFavorite are expected as separate not-null INTEGER columns,
        // mirroring the two columns in the busLine_detail CREATE statement.
        _columnsBusLineDetail.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBusLineDetail.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBusLineDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBusLineDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBusLineDetail = new TableInfo("busLine_detail", _columnsBusLineDetail, _foreignKeysBusLineDetail, _indicesBusLineDetail);
        final TableInfo _existingBusLineDetail = TableInfo.read(_db, "busLine_detail");
        if (!_infoBusLineDetail.equals(_existingBusLineDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "busLine_detail(com.drarino.weather.model.BusLineDetail).\n"
                  + " Expected:\n" + _infoBusLineDetail + "\n"
                  + " Found:\n" + _existingBusLineDetail);
        }
        // Reached only when all seven tables compared equal; a null message accompanies a
        // successful result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d345813ade727734869ffedce94b67bc", "29283c3d8f4185f5fa15b533cc6af82c");
    // The helper configuration carries the context and database name from the caller's
    // configuration and installs the RoomOpenHelper callback above, so create, upgrade and open
    // events all pass through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory comes from the configuration, so the underlying SQLite implementation can
    // be swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so an empty list is returned whatever specs are
    // supplied in the map.
    return Arrays.asList();
  }

  @Override
  public BusLineDetailDao getBusLineDetailDao() {
    // Fast path without locking: once the field is set, later calls return it straight from the
    // volatile read.
    if (_busLineDetailDao != null) {
      return _busLineDetailDao;
    } else {
      // Locks this database object and checks again, so two threads racing past the first check
      // still build only one BusLineDetailDao_Impl and both receive the same instance.
      synchronized(this) {
        if(_busLineDetailDao == null) {
          _busLineDetailDao = new BusLineDetailDao_Impl(this);
        }
        return _busLineDetailDao;
      }
    }
  }

  @Override
  public GankDao getGankDao() {
    // Same double-checked lazy creation as the other getters, caching a single GankDao_Impl bound
    // to this database.
    if (_gankDao != null) {
      return _gankDao;
    } else {
      synchronized(this) {
        if(_gankDao == null) {
          _gankDao = new GankDao_Impl(this);
        }
        return _gankDao;
      }
    }
  }

  @Override
  public HeWeatherCityDao getHeWeatherCityDao() {
    // Creates the HeWeatherCityDao_Impl on first use only, then returns the cached instance to
    // every later caller.
    if (_heWeatherCityDao != null) {
      return _heWeatherCityDao;
    } else {
      synchronized(this) {
        if(_heWeatherCityDao == null) {
          _heWeatherCityDao = new HeWeatherCityDao_Impl(this);
        }
        return _heWeatherCityDao;
      }
    }
  }

  @Override
  public LPLineDao getLPLineDao() {
    // Double-checked creation of the single LPLineDao_Impl; the synchronized block shares the
    // monitor of this object with every other DAO getter.
    if (_lPLineDao != null) {
      return _lPLineDao;
    } else {
      synchronized(this) {
        if(_lPLineDao == null) {
          _lPLineDao = new LPLineDao_Impl(this);
        }
        return _lPLineDao;
      }
    }
  }

  @Override
  public ModuleDao getModuleDao() {
    // Lazily creates and caches one ModuleDao_Impl, following the same two-step null check.
    if (_moduleDao != null) {
      return _moduleDao;
    } else {
      synchronized(this) {
        if(_moduleDao == null) {
          _moduleDao = new ModuleDao_Impl(this);
        }
        return _moduleDao;
      }
    }
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, so a new empty set is returned on each call.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports it needs,
    // covering all seven DAOs, so the runtime can check that those converters were supplied when
    // the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HeWeatherCityDao.class, HeWeatherCityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LPLineDao.class, LPLineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ModuleDao.class, ModuleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GankDao.class, GankDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WeatherCityDao.class, WeatherCityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StandInfoBeanDao.class, StandInfoBeanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BusLineDetailDao.class, BusLineDetailDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public StandInfoBeanDao getStandInfoBeanDao() {
    // Double-checked creation of the single StandInfoBeanDao_Impl shared by all callers.
    if (_standInfoBeanDao != null) {
      return _standInfoBeanDao;
    } else {
      synchronized(this) {
        if(_standInfoBeanDao == null) {
          _standInfoBeanDao = new StandInfoBeanDao_Impl(this);
        }
        return _standInfoBeanDao;
      }
    }
  }

  @Override
  public WeatherCityDao getWeatherCityDao() {
    // Lazily creates one WeatherCityDao_Impl under the monitor of this object and returns the same
    // instance on every later call.
    if (_weatherCityDao != null) {
      return _weatherCityDao;
    } else {
      synchronized(this) {
        if(_weatherCityDao == null) {
          _weatherCityDao = new WeatherCityDao_Impl(this);
        }
        return _weatherCityDao;
      }
    }
  }
}
