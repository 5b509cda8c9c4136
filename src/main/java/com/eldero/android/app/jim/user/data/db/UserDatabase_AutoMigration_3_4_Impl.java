/*
 * Moves the schema from 3 to 4 by adding sendGroupName to user and current_user. Existing rows get
 * the empty-string default, which NOT NULL requires.
 */
package com.eldero.android.app.jim.user.data.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class UserDatabase_AutoMigration_3_4_Impl extends Migration {
  public UserDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `user` ADD COLUMN `sendGroupName` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `current_user` ADD COLUMN `sendGroupName` TEXT NOT NULL DEFAULT ''");
  }
}
