/*
 * Room database implementation for the group_chat and group_name_and_icon tables at schema version
 * 2. createOpenHelper builds the SQLite helper whose delegate does several jobs: it creates the
 * tables on a fresh file, checks the on-disk columns against the expected layout, and forwards
 * create, open and destructive-migration events to registered callbacks. An existing version-1
 * file is upgraded by the auto migration returned from getAutoMigrations. groupInfoDao lazily
 * builds one DAO bound to this database, and clearAllTables empties both tables in a single
 * transaction before compacting the file.
 */
package com.eldero.android.app.jim.group.data.db;

import android.content.Context;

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
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GroupDatabase_Impl extends GroupDatabase {
    /**
     * Volatile, so the unlocked read in groupInfoDao sees an instance fully built under the lock.
     * It stays null until the DAO is first requested.
     */
    private volatile GroupInfoDao _groupInfoDao;

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries,
        // because the deletes and VACUUM block on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so if either throws, neither table change is
            // committed.
            super.beginTransaction();
            database.execSQL("DELETE FROM `group_chat`");
            database.execSQL("DELETE FROM `group_name_and_icon`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full WAL checkpoint moves the deletions from the write-ahead log into the main
            // file before VACUUM. The cursor is closed at once because only the side effect is
            // needed.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open. In that case the freed pages stay in the file.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no views or shadow tables. Changes to the two named tables
        // are what notify observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "group_chat", "group_name_and_icon");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 passed to Delegate is the schema version. The two strings after the delegate are
        // the identity hash and legacy hash, which RoomOpenHelper compares with room_master_table
        // on open.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // A fresh install gets the full version-2 layout directly, including the three
                // columns the migration adds. That way new and upgraded files end with the schema
                // onValidateSchema expects.
                db.execSQL("CREATE TABLE IF NOT EXISTS `group_chat` (`groupId` TEXT NOT NULL, `groupName` TEXT NOT NULL, `groupNickname` TEXT NOT NULL DEFAULT '', `avatar` TEXT NOT NULL, `groupType` INTEGER NOT NULL, `memberNum` INTEGER NOT NULL, `createUid` TEXT NOT NULL, `groupState` INTEGER NOT NULL, `speakWhitelist` INTEGER NOT NULL DEFAULT 0, `groupIntroduce` TEXT NOT NULL, `groupNotice` TEXT NOT NULL, `groupTick` TEXT NOT NULL, `qrCode` TEXT NOT NULL, `groupLevel` INTEGER NOT NULL, `onlineUser` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `isDisturb` INTEGER NOT NULL, `highLightWord` TEXT NOT NULL, `simpleName` TEXT NOT NULL, `allowScreenshot` INTEGER NOT NULL, `isTop` INTEGER NOT NULL DEFAULT 0, `joinPermission` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`groupId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `group_name_and_icon` (`groupId` TEXT NOT NULL, `groupName` TEXT NOT NULL, `groupIcon` TEXT NOT NULL, `groupMemberCount` INTEGER NOT NULL, `groupState` INTEGER NOT NULL, PRIMARY KEY(`groupId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash, which must equal the one passed to
                // RoomOpenHelper. If the schema changes without updating both, opening fails the
                // identity check.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f062aacbbd4e2fbf0b14ab721fd8a303')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `group_chat`");
                db.execSQL("DROP TABLE IF EXISTS `group_name_and_icon`");
                // mCallbacks may be null when no callbacks were registered. Each callback is told
                // only after both tables are dropped.
                if (GroupDatabase_Impl.this.mCallbacks != null) {
                    int size = GroupDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) GroupDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (GroupDatabase_Impl.this.mCallbacks != null) {
                    int size = GroupDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) GroupDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The opened database is stored and change tracking is set up before any
                // callback's onOpen runs.
                GroupDatabase_Impl.this.mDatabase = db;
                GroupDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (GroupDatabase_Impl.this.mCallbacks != null) {
                    int size = GroupDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) GroupDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops any FTS sync triggers Room made before a migration runs. Neither table
                // here is an FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments are: name, SQL type, not-null flag, position in the primary key
                // (1 for groupId, 0 elsewhere), default value as SQL text, and a created-from
                // marker. The defaults for groupNickname, speakWhitelist, isTop and joinPermission
                // must match the DEFAULT clauses the table was created or migrated with, or
                // validation fails.
                HashMap map = new HashMap(22);
                map.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 1, null, 1));
                map.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, 1));
                map.put("groupNickname", new TableInfo.Column("groupNickname", "TEXT", true, 0, "''", 1));
                map.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
                map.put("groupType", new TableInfo.Column("groupType", "INTEGER", true, 0, null, 1));
                map.put("memberNum", new TableInfo.Column("memberNum", "INTEGER", true, 0, null, 1));
                map.put("createUid", new TableInfo.Column("createUid", "TEXT", true, 0, null, 1));
                map.put("groupState", new TableInfo.Column("groupState", "INTEGER", true, 0, null, 1));
                map.put("speakWhitelist", new TableInfo.Column("speakWhitelist", "INTEGER", true, 0, "0", 1));
                map.put("groupIntroduce", new TableInfo.Column("groupIntroduce", "TEXT", true, 0, null, 1));
                map.put("groupNotice", new TableInfo.Column("groupNotice", "TEXT", true, 0, null, 1));
                map.put("groupTick", new TableInfo.Column("groupTick", "TEXT", true, 0, null, 1));
                map.put("qrCode", new TableInfo.Column("qrCode", "TEXT", true, 0, null, 1));
                map.put("groupLevel", new TableInfo.Column("groupLevel", "INTEGER", true, 0, null, 1));
                map.put("onlineUser", new TableInfo.Column("onlineUser", "INTEGER", true, 0, null, 1));
                map.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
                map.put("isDisturb", new TableInfo.Column("isDisturb", "INTEGER", true, 0, null, 1));
                map.put("highLightWord", new TableInfo.Column("highLightWord", "TEXT", true, 0, null, 1));
                map.put("simpleName", new TableInfo.Column("simpleName", "TEXT", true, 0, null, 1));
                map.put("allowScreenshot", new TableInfo.Column("allowScreenshot", "INTEGER", true, 0, null, 1));
                map.put("isTop", new TableInfo.Column("isTop", "INTEGER", true, 0, "0", 1));
                map.put("joinPermission", new TableInfo.Column("joinPermission", "INTEGER", true, 0, "0", 1));
                // No foreign keys or indices are expected. TableInfo.equals compares columns,
                // foreign keys and indices with what TableInfo.read gets from the file.
                TableInfo groupChatExpected = new TableInfo("group_chat", map, new HashSet(0), new HashSet(0));
                TableInfo groupChatFound = TableInfo.read(db, "group_chat");
                // On a mismatch, the message holds the expected and found layouts. RoomOpenHelper
                // throws IllegalStateException when the result is invalid, so a wrongly shaped
                // table is never used.
                if (!groupChatExpected.equals(groupChatFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "group_chat(com.eldero.android.app.jim.base.data.model.db.user.Group).\n Expected:\n" + groupChatExpected + "\n Found:\n" + groupChatFound);
                }
                // group_name_and_icon is checked only after group_chat passes, so the message
                // names the first table that differs.
                HashMap map2 = new HashMap(5);
                map2.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 1, null, 1));
                map2.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, 1));
                map2.put("groupIcon", new TableInfo.Column("groupIcon", "TEXT", true, 0, null, 1));
                map2.put("groupMemberCount", new TableInfo.Column("groupMemberCount", "INTEGER", true, 0, null, 1));
                map2.put("groupState", new TableInfo.Column("groupState", "INTEGER", true, 0, null, 1));
                TableInfo nameAndIconExpected = new TableInfo("group_name_and_icon", map2, new HashSet(0), new HashSet(0));
                TableInfo nameAndIconFound = TableInfo.read(db, "group_name_and_icon");
                if (!nameAndIconExpected.equals(nameAndIconFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "group_name_and_icon(com.eldero.android.app.jim.base.data.model.db.user.GroupNameAndIcon).\n Expected:\n" + nameAndIconExpected + "\n Found:\n" + nameAndIconFound);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f062aacbbd4e2fbf0b14ab721fd8a303", "a6b1599c4942c6214a1e5b7097a40a5f");
        Context context = configuration.context;
        // This check comes after the delegate is built but before any file is opened.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Always opened through the framework helper factory, without the no-backup directory.
        return ((FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory).create(
                SupportSQLiteOpenHelper.Configuration.builder(context)
                        .name(configuration.name)
                        .callback(openCallback)
                        .build());
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // Room applies this migration when the file on disk is at version 1. The spec map goes
        // unused because the migration needs no AutoMigrationSpec, which is also why the
        // required-spec set is empty.
        return Arrays.asList(new Migration[]{new GroupDatabase_AutoMigration_1_2_Impl()});
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // Pairs the DAO with the type converters its implementation needs. Room checks at
        // initialisation that each was supplied to the builder.
        map.put(GroupInfoDao.class, GroupInfoDao_Impl.getRequiredConverters());
        return map;
    }

    @Override
    public GroupInfoDao groupInfoDao() {
        GroupInfoDao groupInfoDao;
        // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two racing threads from each creating a DAO.
        if (this._groupInfoDao != null) {
            return this._groupInfoDao;
        }
        synchronized (this) {
            if (this._groupInfoDao == null) {
                this._groupInfoDao = new GroupInfoDao_Impl(this);
            }
            groupInfoDao = this._groupInfoDao;
        }
        return groupInfoDao;
    }
}
