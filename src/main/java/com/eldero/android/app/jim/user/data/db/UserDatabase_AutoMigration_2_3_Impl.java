/*
 * Moves the schema from version 2 to 3 by dropping two tables. The spec's onPostMigrate then runs
 * on the reduced schema.
 */
package com.eldero.android.app.jim.user.data.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class UserDatabase_AutoMigration_2_3_Impl extends Migration {
  private final AutoMigrationSpec callback = new UserDatabase.DeleteGroupDatabaseMigration();

  public UserDatabase_AutoMigration_2_3_Impl() {
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Without IF EXISTS, either drop fails if its table is missing.
    db.execSQL("DROP TABLE `group`");
    db.execSQL("DROP TABLE `group_name_and_icon`");
    callback.onPostMigrate(db);
  }
}
