/*
 * Room migration from schema version 1 to 2 that adds three non-null columns to group_chat.
 */
package com.eldero.android.app.jim.group.data.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class GroupDatabase_AutoMigration_1_2_Impl extends Migration {
    public GroupDatabase_AutoMigration_1_2_Impl() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // A NOT NULL column added to a table that has rows needs a DEFAULT, so existing rows get
        // '' or 0. These defaults must match the ones onValidateSchema expects for version 2.
        database.execSQL("ALTER TABLE `group_chat` ADD COLUMN `groupNickname` TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE `group_chat` ADD COLUMN `joinPermission` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `group_chat` ADD COLUMN `speakWhitelist` INTEGER NOT NULL DEFAULT 0");
    }
}
