/*
 * Builds and checks the SQLite schema behind IMDatabase and hands out its single EmojiDao.
 * createOpenHelper wires a RoomOpenHelper delegate whose callbacks create or drop the emoji table,
 * check on open that the table on disk matches the expected columns, and pass lifecycle events on
 * to registered callbacks. The configured open-helper factory then builds the helper.
 * createInvalidationTracker names the table Room watches, which is what lets the query Flow in
 * EmojiDao_Impl run again after inserts. clearAllTables, the empty converter and migration lists
 * and the lazily built DAO complete what RoomDatabase expects.
 */
package com.eldero.android.app.jim.im.data.db;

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

/**
 * Room database of the chat screen's common emojis: a single table, emoji, at schema version 1
 * (the code room-compiler generates for IMDatabase; written out because the build runs no
 * annotation processor).
 */
public final class IMDatabase_Impl extends IMDatabase {
  /**
   * Built on the first call to emojiDao and reused after that.
   */
  private volatile EmojiDao _emojiDao;

  /**
   * The delegate's 1 is the schema version. Opening a file stored at another version needs a
   * migration, or Room's destructive fallback.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The identity hash passed below must match the one written into room_master_table in
    // createAllTables; if they differ, Room treats the schema as changed.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs when the database file is new and after dropAllTables; IF NOT EXISTS makes a repeat
      // harmless.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every column is NOT NULL, so binding null for a text field makes the insert fail at the
        // SQLite level.
        db.execSQL("CREATE TABLE IF NOT EXISTS `emoji` (`emojiKey` TEXT NOT NULL, `emojiPath` TEXT NOT NULL, `useTime` INTEGER NOT NULL, PRIMARY KEY(`emojiKey`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash; INSERT OR REPLACE keeps that row unique when tables
        // are recreated.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e0a3e1c0c47d2c4a4a4f6f0f2a7d8b1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only emoji is dropped. room_master_table stays, and its row is rewritten when the tables
        // are created again.
        db.execSQL("DROP TABLE IF EXISTS `emoji`");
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
        // The open database is stored before tracker setup so that later calls in the same
        // callback see it.
        mDatabase = db;
        // Starts the invalidation tracking set up in createInvalidationTracker, so query Flows
        // hear about writes from this point on.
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
        // Drops Room's FTS content-sync triggers; this schema has no FTS table, so there are none
        // to drop.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // There is nothing to restore after a migration, because there are no FTS triggers to
      // recreate.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The entries must mirror the CREATE TABLE statement exactly, including notNull and
        // primary-key position, or validation fails on every open.
        final HashMap<String, TableInfo.Column> _columnsEmoji = new HashMap<String, TableInfo.Column>(3);
        // A primary-key position of 1 marks emojiKey as the sole key column; all other columns use 0.
        _columnsEmoji.put("emojiKey", new TableInfo.Column("emojiKey", "TEXT", true, 1, null, 1));
        _columnsEmoji.put("emojiPath", new TableInfo.Column("emojiPath", "TEXT", true, 0, null, 1));
        _columnsEmoji.put("useTime", new TableInfo.Column("useTime", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are expected, so any found on disk make the comparison fail.
        final HashSet _foreignKeysEmoji = new HashSet(0);
        final HashSet _indicesEmoji = new HashSet(0);
        final TableInfo _infoEmoji = new TableInfo("emoji", _columnsEmoji, _foreignKeysEmoji, _indicesEmoji);
        // Reads the live table's columns, keys and indices from SQLite for the comparison.
        final TableInfo _existingEmoji = TableInfo.read(db, "emoji");
        if (!_infoEmoji.equals(_existingEmoji)) {
          // The message names the table and the entity class and prints the expected and found
          // layouts, so a mismatch shows which part differs.
          return new RoomOpenHelper.ValidationResult(false, "emoji(com.eldero.android.app.jim.im.data.model.input.Emoji).\n"
                  + " Expected:\n" + _infoEmoji + "\n"
                  + " Found:\n" + _existingEmoji);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5e0a3e1c0c47d2c4a4a4f6f0f2a7d8b1", "0b7a9c2e1d3f45a6b8c9d0e1f2a3b4c5");
    final Context _context = config.context;
    // The context is checked before the helper is built, so a bad configuration fails early with a
    // clear message.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Checks the configured helper factory before building the helper.
    ((FrameworkSQLiteOpenHelperFactory) config.sqliteOpenHelperFactory).getClass();
    // The helper opens the file named in the configuration; a null name gives an in-memory
    // database.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(config.name).callback(_openCallback).build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only emoji is tracked; the name must match the table
    // that the query in EmojiDao_Impl observes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "emoji");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete, checkpoint and VACUUM block.
    super.assertNotMainThread();
    // The writable database is taken before the transaction, so the same handle runs the
    // checkpoint and VACUUM after the transaction ends.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // A DELETE without WHERE empties the table; tracked Flow queries run again after the commit.
      _db.execSQL("DELETE FROM `emoji`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after endTransaction, since a checkpoint is not possible while a
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while a transaction is still active, because SQLite rejects VACUUM
      // inside a transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Only EmojiDao is listed, and it needs no converters.
    _typeConvertersMap.put(EmojiDao.class, EmojiDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // There are no auto-migrations, so this set is empty and getAutoMigrations returns an empty
    // list.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public EmojiDao emojiDao() {
    // Double-checked locking; the field is volatile so other threads never see a partly built DAO.
    if (_emojiDao != null) {
      return _emojiDao;
    } else {
      synchronized(this) {
        if(_emojiDao == null) {
          // The DAO is built inside the lock after a second null check, so threads racing here
          // still share one instance.
          _emojiDao = new EmojiDao_Impl(this);
        }
        return _emojiDao;
      }
    }
  }
}
