/*
 * Builds and runs the single-table Room database behind the shortcut DAO. createOpenHelper wires a
 * delegate that creates, drops, validates and opens the workbench_shortcut table and passes each
 * event to the registered callbacks. onOpen also stores the handle and starts the invalidation
 * tracker, which createInvalidationTracker limits to that one table. workbenchShortcutDao builds
 * one DAO per database object on first use. clearAllTables empties the table away from the main
 * thread, then checkpoints and vacuums. No auto-migrations, migration specs or type converters are
 * declared.
 */
package com.eldero.android.app.jim.workbench.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class WorkbenchDatabase_Impl extends WorkbenchDatabase {
  /**
   * Written once under the lock in workbenchShortcutDao; volatile, so a thread reading it outside
   * the lock sees a fully built DAO.
   */
  private volatile WorkbenchShortcutDao _workbenchShortcutDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's argument 1 is the schema version; the first string passed after the delegate
    // is the same value createAllTables writes into room_master_table, and RoomOpenHelper compares
    // the two on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every column is NOT NULL, and iid, a single INTEGER primary key, doubles as the SQLite
        // rowid; IF NOT EXISTS makes a repeated call leave an existing table alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS `workbench_shortcut` (`iid` INTEGER NOT NULL, `title` TEXT NOT NULL, `iconPath` TEXT NOT NULL, `jumpUrl` TEXT NOT NULL, `descriptionName` TEXT NOT NULL, `unreadNum` INTEGER NOT NULL, `keyValue` TEXT NOT NULL, `siteId` TEXT NOT NULL, `channelId` TEXT NOT NULL, PRIMARY KEY(`iid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row at this id, overwriting any earlier value.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'beadefcec85a3a4ce4d676502ec4b621')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Callbacks are notified only after the drop, so they see the table already gone.
        db.execSQL("DROP TABLE IF EXISTS `workbench_shortcut`");
        if (mCallbacks != null) {
          // Each registered callback is told about the destructive migration.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          // Each registered callback is told that the database was created.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle and the invalidation tracker are set up before any callback runs, so a
        // callback that queries or observes the database finds both ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          // Each registered callback is told that the database was opened.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before migration steps and removes FTS content-sync triggers from the database.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected shape: iid is NOT NULL at primary-key position 1, each other column is NOT NULL
        // at position 0, all matching the CREATE TABLE above; capacity 9 fits the nine columns.
        final HashMap<String, TableInfo.Column> _columnsWorkbenchShortcut = new HashMap<String, TableInfo.Column>(9);
        _columnsWorkbenchShortcut.put("iid", new TableInfo.Column("iid", "INTEGER", true, 1, null, 1));
        _columnsWorkbenchShortcut.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsWorkbenchShortcut.put("iconPath", new TableInfo.Column("iconPath", "TEXT", true, 0, null, 1));
        _columnsWorkbenchShortcut.put("jumpUrl", new TableInfo.Column("jumpUrl", "TEXT", true, 0, null, 1));
        _columnsWorkbenchShortcut.put("descriptionName", new TableInfo.Column("descriptionName", "TEXT", true, 0, null, 1));
        _columnsWorkbenchShortcut.put("unreadNum", new TableInfo.Column("unreadNum", "INTEGER", true, 0, null, 1));
        _columnsWorkbenchShortcut.put("keyValue", new TableInfo.Column("keyValue", "TEXT", true, 0, null, 1));
        _columnsWorkbenchShortcut.put("siteId", new TableInfo.Column("siteId", "TEXT", true, 0, null, 1));
        _columnsWorkbenchShortcut.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
        // The expected table declares no foreign keys and no indices.
        final HashSet _foreignKeysWorkbenchShortcut = new HashSet(0);
        final HashSet _indicesWorkbenchShortcut = new HashSet(0);
        final TableInfo _infoWorkbenchShortcut = new TableInfo("workbench_shortcut", _columnsWorkbenchShortcut, _foreignKeysWorkbenchShortcut, _indicesWorkbenchShortcut);
        // Reads the live table's description from the opened database for comparison.
        final TableInfo _existingWorkbenchShortcut = TableInfo.read(db, "workbench_shortcut");
        // Any difference, such as a missing or nullable column, returns false with both
        // descriptions in the message, and RoomOpenHelper then fails the open.
        if (!_infoWorkbenchShortcut.equals(_existingWorkbenchShortcut)) {
          return new RoomOpenHelper.ValidationResult(false, "workbench_shortcut(com.eldero.android.app.jim.base.data.model.db.workbench.WorkbenchShortcutItem).\n"
                  + " Expected:\n" + _infoWorkbenchShortcut + "\n"
                  + " Found:\n" + _existingWorkbenchShortcut);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "beadefcec85a3a4ce4d676502ec4b621", "cc989256f6d34fcc66e0fd8c6305cea4");
    // A null context fails here, before the helper configuration is built.
    final Context _context = config.context;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Checks the configured helper factory before building the helper.
    ((FrameworkSQLiteOpenHelperFactory) config.sqliteOpenHelperFactory).getClass();
    // Reached only once the factory cast above succeeds; the configuration joins the database file
    // name and the delegate callback for the factory to build the helper.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(config.name).callback(_openCallback).build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps stay empty and only workbench_shortcut is
    // observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "workbench_shortcut");
  }

  @Override
  public void clearAllTables() {
    // Rejects a main-thread call unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction, so either every row goes or none does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `workbench_shortcut`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if the delete throws, so the transaction is never left open here.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages back into the main file; the cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer one is still open,
      // for example when clearAllTables was called inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO reports an empty converter list, so its entry maps to no converters.
    _typeConvertersMap.put(WorkbenchShortcutDao.class, WorkbenchShortcutDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so the given spec map is not used and an empty list is returned.
    return Arrays.asList();
  }

  @Override
  public WorkbenchShortcutDao workbenchShortcutDao() {
    // Double-checked locking: the unlocked read skips the lock once the DAO exists, and the check
    // inside the lock stops two threads from each building one.
    if (_workbenchShortcutDao != null) {
      return _workbenchShortcutDao;
    } else {
      synchronized(this) {
        if(_workbenchShortcutDao == null) {
          _workbenchShortcutDao = new WorkbenchShortcutDao_Impl(this);
        }
        return _workbenchShortcutDao;
      }
    }
  }
}
