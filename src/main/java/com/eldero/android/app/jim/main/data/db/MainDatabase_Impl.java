/*
 * Opens main.db through Room's RoomOpenHelper. createOpenHelper gives the helper a delegate that
 * creates, drops, checks and opens the channel table, then hands it to the configured SQLite
 * factory. Once the file is open, writes to channel are reported through the InvalidationTracker,
 * clearAllTables empties the table, and channelDao lazily builds one ChannelDao_Impl that all
 * callers share. The CREATE statement, the expected column map in onValidateSchema and the
 * identity hash written to room_master_table describe one schema, so they only work when changed
 * together.
 */
package com.eldero.android.app.jim.main.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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
 * Room's implementation of MainDatabase (main.db, schema version 1): the single table channel,
 * keyed by iid, that holds the main page's channels per site. Written in the form Room generates
 * (this build runs no annotation processor); the columns follow the Channel entity and the names
 * ChannelDao's queries read (channelId, channelName).
 */
public final class MainDatabase_Impl extends MainDatabase {
  /**
   * Volatile so that a DAO published by one thread under the lock is seen fully built by threads
   * that read it outside the lock.
   */
  private volatile ChannelDao _channelDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) is the schema version; Room compares it with the version stored in the file to
    // decide whether to create, migrate or just open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // iid is the only primary key and siteId the only other NOT NULL column; every other
        // column accepts null, matching the expected columns built in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`iid` INTEGER NOT NULL, `colType` TEXT, `weexOffline` TEXT, `firstPic` TEXT, `haveNew` TEXT, `orderId` TEXT, `backgroundImage` TEXT, `weexUrl` TEXT, `xcxPropertyContent` TEXT, `type` TEXT, `isLogin` TEXT, `hudongUrl` TEXT, `hudongType` TEXT, `channelName` TEXT, `channelType` TEXT, `compoundPic` TEXT, `channelId` TEXT, `propertyContent` TEXT, `siteId` TEXT NOT NULL, PRIMARY KEY(`iid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this row on every open and compares it with the identity hash given to
        // RoomOpenHelper below; if the two differ, the open fails instead of using a file with
        // another schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2705214ba28026adb3c49d3b4c4f355')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Runs only on a destructive fallback: after the drop, each registered callback is told
        // about it, and Room then calls createAllTables to rebuild the empty table.
        db.execSQL("DROP TABLE IF EXISTS `channel`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored before the invalidation tracker is set up, and both happen before
        // user callbacks run, so a callback that queries or observes finds everything ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's FTS content-sync triggers before any migration step touches the tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity of 19 equals the column count. Each entry gives the SQL type, the NOT NULL
        // flag and the primary-key position: 1 for iid and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(19);
        _columnsChannel.put("iid", new TableInfo.Column("iid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("colType", new TableInfo.Column("colType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("weexOffline", new TableInfo.Column("weexOffline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("firstPic", new TableInfo.Column("firstPic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("haveNew", new TableInfo.Column("haveNew", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("backgroundImage", new TableInfo.Column("backgroundImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("weexUrl", new TableInfo.Column("weexUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("xcxPropertyContent", new TableInfo.Column("xcxPropertyContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("isLogin", new TableInfo.Column("isLogin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("hudongUrl", new TableInfo.Column("hudongUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("hudongType", new TableInfo.Column("hudongType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("channelType", new TableInfo.Column("channelType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("compoundPic", new TableInfo.Column("compoundPic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("propertyContent", new TableInfo.Column("propertyContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("siteId", new TableInfo.Column("siteId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannel = new TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        // Reads the columns, foreign keys and indices the file really has; the expected key and
        // index sets are empty, so only the columns decide whether the two match.
        final TableInfo _existingChannel = TableInfo.read(db, "channel");
        // Example: if a column is added to the CREATE statement without an entry here, the file
        // has 20 columns against 19 expected, equals fails, and the message lists both sets.
        if (!_infoChannel.equals(_existingChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "channel(com.eldero.android.app.jim.main.data.model.db.Channel).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a2705214ba28026adb3c49d3b4c4f355", "0c6c139427fb00b0a0a98bba5b319a29");
    // The context and file name come from the config; a null name gives an in-memory database
    // rather than a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views, so the tracker
    // watches only the channel table itself.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channel");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed, because the
    // delete, checkpoint and VACUUM below are blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the transaction back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `channel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint copies the write-ahead log back into the main file so that VACUUM can
      // shrink it. SQLite forbids VACUUM inside a transaction, so it is skipped while an outer
      // transaction is still open, for example when clearAllTables is called from inside
      // runInTransaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // When the database is built, Room checks that every converter class the DAO lists here was
    // supplied to the builder.
    _typeConvertersMap.put(ChannelDao.class, ChannelDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migrations exist, so the set of required specs is empty and getAutoMigrations
    // returns an empty list.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public ChannelDao channelDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock, and the second
    // null check inside the lock keeps two racing threads from each creating an instance.
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }
}
