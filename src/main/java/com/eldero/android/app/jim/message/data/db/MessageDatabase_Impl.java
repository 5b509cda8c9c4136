/*
 * Opens message.db through Room. createOpenHelper gives RoomOpenHelper a version 22 delegate that
 * creates, drops, validates and opens chat_message, then checks the context and builds the helper
 * from the configured factory. Writes to chat_message reach observers through the
 * InvalidationTracker, clearAllTables empties the table, and chatMessageDao hands out one lazily
 * built ChatMessageDao_Impl. The CREATE statement, the expected column map and the identity hash
 * in room_master_table describe one schema and only work when changed together.
 */
package com.eldero.android.app.jim.message.data.db;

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

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room database "message.db" with a single table, chat_message (one row per conversation, keyed by
 * iid), at schema version 22. The columns match the ones ChatMessageDao_Impl reads and writes.
 */
public final class MessageDatabase_Impl extends MessageDatabase {
  /**
   * Volatile so that the instance created under the lock is seen fully built by threads that take
   * the unlocked fast path in chatMessageDao.
   */
  private volatile ChatMessageDao _chatMessageDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 22: a file at an older version is upgraded with the migrations in the config, or
    // dropped and rebuilt when destructive fallback is allowed; with neither, Room fails the open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(22) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // iid is a TEXT primary key that must not be null, and msgId, groupId, from and id are the
        // only nullable columns; from is quoted because FROM is an SQL keyword.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_message` (`msgId` TEXT, `chatType` INTEGER NOT NULL, `icon` TEXT NOT NULL, `name` TEXT NOT NULL, `remark` TEXT NOT NULL, `groupId` TEXT, `sendName` TEXT NOT NULL, `existAttention` INTEGER NOT NULL, `attentionNum` INTEGER NOT NULL, `existAtMe` INTEGER NOT NULL, `notifyNum` INTEGER NOT NULL, `withdrawName` TEXT NOT NULL, `from` TEXT, `id` TEXT, `isRead` INTEGER NOT NULL, `relation` INTEGER NOT NULL, `iid` TEXT NOT NULL, `content` TEXT NOT NULL, `time` INTEGER NOT NULL, `msgType` INTEGER NOT NULL, `unReadNum` INTEGER NOT NULL, `isTop` INTEGER NOT NULL, `isWithdraw` INTEGER NOT NULL, `ding` INTEGER NOT NULL, `living` INTEGER NOT NULL, `noDisturb` INTEGER NOT NULL, `draft` TEXT NOT NULL, PRIMARY KEY(`iid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room compares this stored hash with the one given to RoomOpenHelper below on every open,
        // and a mismatch stops the open rather than reading rows under another schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f1c9e2a7b3d4e6f8a0b1c2d3e4f5a6b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used on destructive fallback: the table and all its rows are dropped, every registered
        // callback is told, and Room then calls createAllTables to rebuild it empty.
        db.execSQL("DROP TABLE IF EXISTS `chat_message`");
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
        // The database is stored and the invalidation tracker set up before user callbacks run, so
        // a callback that queries or observes sees a ready database.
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
        // Drops Room's FTS content-sync triggers before migration steps alter tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity of 27 equals the column count, and each entry's NOT NULL flag mirrors the
        // CREATE statement above column by column.
        final HashMap<String, TableInfo.Column> _columnsChatMessage = new HashMap<String, TableInfo.Column>(27);
        _columnsChatMessage.put("msgId", new TableInfo.Column("msgId", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("chatType", new TableInfo.Column("chatType", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("sendName", new TableInfo.Column("sendName", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("existAttention", new TableInfo.Column("existAttention", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("attentionNum", new TableInfo.Column("attentionNum", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("existAtMe", new TableInfo.Column("existAtMe", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("notifyNum", new TableInfo.Column("notifyNum", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("withdrawName", new TableInfo.Column("withdrawName", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsChatMessage.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("relation", new TableInfo.Column("relation", "INTEGER", true, 0, null, 1));
        // iid is primary-key position 1; every other column has 0, so the key has a single column.
        _columnsChatMessage.put("iid", new TableInfo.Column("iid", "TEXT", true, 1, null, 1));
        _columnsChatMessage.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsChatMessage.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("unReadNum", new TableInfo.Column("unReadNum", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("isTop", new TableInfo.Column("isTop", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("isWithdraw", new TableInfo.Column("isWithdraw", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("ding", new TableInfo.Column("ding", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("living", new TableInfo.Column("living", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("noDisturb", new TableInfo.Column("noDisturb", "INTEGER", true, 0, null, 1));
        _columnsChatMessage.put("draft", new TableInfo.Column("draft", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatMessage = new TableInfo("chat_message", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
        // Reads the file's real columns, keys and indices; the expected key and index sets are
        // empty, so only the columns decide the match.
        final TableInfo _existingChatMessage = TableInfo.read(db, "chat_message");
        // Example: a file whose draft column allows null reads notNull false against the expected
        // true, so equals fails and the open reports the expected and found tables.
        if (!_infoChatMessage.equals(_existingChatMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_message(com.eldero.android.app.jim.base.data.model.db.message.ChatMessage).\n"
                  + " Expected:\n" + _infoChatMessage + "\n"
                  + " Found:\n" + _existingChatMessage);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5f1c9e2a7b3d4e6f8a0b1c2d3e4f5a6b", "0c8e4d1f6a2b9e3c7d5f1a8b4c6e2d90");
    final Context _context = config.context;
    // The helper configuration needs a Context, so a config built without one fails here with a
    // plain message instead of later inside the factory.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(config.name).callback(_openCallback).build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The maps are empty because there are no FTS shadow tables or views; observers are notified
    // only for chat_message.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_message");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, because the delete,
    // checkpoint and VACUUM block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete is wrapped in a transaction, so an exception skips setTransactionSuccessful and
      // endTransaction rolls back every row.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chat_message`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves write-ahead log pages into the main file so that VACUUM can
      // reclaim the freed space; VACUUM cannot run inside a transaction, so it is skipped when
      // clearAllTables was called inside an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room uses this map when the database is built to check that each converter class
    // ChatMessageDao_Impl reports has been supplied to the builder.
    _typeConvertersMap.put(ChatMessageDao.class, ChatMessageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // There are no auto-migrations, so no specs are required and getAutoMigrations returns an
    // empty list; upgrades to version 22 rely on the config alone.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public ChatMessageDao chatMessageDao() {
    // The unlocked check returns the existing DAO cheaply; the second check inside the lock stops
    // two threads that both saw null from creating two instances.
    if (_chatMessageDao != null) {
      return _chatMessageDao;
    } else {
      synchronized(this) {
        if(_chatMessageDao == null) {
          _chatMessageDao = new ChatMessageDao_Impl(this);
        }
        return _chatMessageDao;
      }
    }
  }
}
