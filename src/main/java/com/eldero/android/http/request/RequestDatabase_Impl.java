/*
 * Room database implementation for a single table, RequestBean, which stores an optional text
 * payload under a unique text flag. createOpenHelper wires a RoomOpenHelper delegate that creates
 * the table, records the schema identity hash, validates the existing schema on open and forwards
 * create, open and destructive-migration events to registered callbacks. onOpen stores the opened
 * database and starts invalidation tracking for RequestBean. requestDao hands out one lazily built
 * DAO shared by all callers. clearAllTables empties the table and then compacts the file.
 */
package com.eldero.android.http.request;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public final class RequestDatabase_Impl extends RequestDatabase {
  /**
   * Volatile so that the unsynchronized first read in requestDao sees a fully constructed DAO once
   * another thread has published it.
   */
  private volatile RequestDao _requestDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only RequestBean is tracked; there are no FTS shadow tables or views, so both maps stay
    // empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RequestBean");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread because the delete, checkpoint and VACUUM all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RequestBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it happens even if the delete failed; a FULL checkpoint moves
      // write-ahead-log pages into the main file so the VACUUM below can actually shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1; the two hash strings after the delegate are compared with the hash stored
    // in room_master_table, so a schema change without a new version fails on open instead of
    // reading mismatched columns.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // flag is the primary key, so there is at most one row per flag; data may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RequestBean` (`flag` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`flag`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the identity hash given to RoomOpenHelper, otherwise later
        // opens are rejected.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '46d3e5d63eb49be0f1bf6a3879980ec0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called when Room falls back to a destructive migration; the table is dropped and then
        // recreated empty by createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `RequestBean`");
        if (mCallbacks != null) {
          // each registered callback is told about the destructive migration
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before the tracker and callbacks run so that both already see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, not-null, primary-key position, default and origin:
        // flag is not null and first key column, data is nullable and outside the key.
        final HashMap<String, TableInfo.Column> _columnsRequestBean = new HashMap<String, TableInfo.Column>(2);
        _columnsRequestBean.put("flag", new TableInfo.Column("flag", "TEXT", true, 1, null, 1));
        _columnsRequestBean.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysRequestBean = new HashSet(0);
        final HashSet _indicesRequestBean = new HashSet(0);
        final TableInfo _infoRequestBean = new TableInfo("RequestBean", _columnsRequestBean, _foreignKeysRequestBean, _indicesRequestBean);
        final TableInfo _existingRequestBean = TableInfo.read(_db, "RequestBean");
        // Any difference in columns, types, nullability or key fails validation, and the message
        // lists both the expected and the found layout.
        if (! _infoRequestBean.equals(_existingRequestBean)) {
          return new RoomOpenHelper.ValidationResult(false, "RequestBean(com.eldero.android.http.request.RequestBean).\n"
                  + " Expected:\n" + _infoRequestBean + "\n"
                  + " Found:\n" + _existingRequestBean);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "46d3e5d63eb49be0f1bf6a3879980ec0", "6fd850500133583606cfe7db237592db");
    final Context _context = config.context;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // null check on the configured open helper factory
    ((FrameworkSQLiteOpenHelperFactory) config.sqliteOpenHelperFactory).getClass();
    // A null config.name gives the SQLite helper an in-memory database instead of a file.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(config.name).callback(_openCallback).build());
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so version changes rely only on manual or destructive migrations.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Reports the DAO's converter needs so Room can check them against the converters supplied at
    // build time.
    _typeConvertersMap.put(RequestDao.class, RequestDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public RequestDao requestDao() {
    // Fast path without locking; the second null check inside the lock stops two threads that both
    // saw null from creating two DAOs.
    if (_requestDao != null) {
      return _requestDao;
    } else {
      synchronized(this) {
        if(_requestDao == null) {
          _requestDao = new RequestDao_Impl(this);
        }
        return _requestDao;
      }
    }
  }
}
