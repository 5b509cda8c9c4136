/*
 * Moves the schema from version 1 to 2. It adds two text columns to user and creates three tables,
 * each keyed by a text id.
 */
package com.eldero.android.app.jim.user.data.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class UserDatabase_AutoMigration_1_2_Impl extends Migration {
  public UserDatabase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // SQLite refuses to add a NOT NULL column without a non-null default, so '' fills the existing
    // rows.
    db.execSQL("ALTER TABLE `user` ADD COLUMN `remark` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `user` ADD COLUMN `hierarchicalOrganization` TEXT NOT NULL DEFAULT ''");
    // IF NOT EXISTS lets the statement succeed when the table is already present.
    db.execSQL("CREATE TABLE IF NOT EXISTS `group_name_and_icon` (`groupId` TEXT NOT NULL, `groupName` TEXT NOT NULL, `groupIcon` TEXT NOT NULL, `groupMemberCount` INTEGER NOT NULL, `groupState` INTEGER NOT NULL, PRIMARY KEY(`groupId`))");
    db.execSQL("CREATE TABLE IF NOT EXISTS `user_remark_and_icon` (`userId` TEXT NOT NULL, `remark` TEXT NOT NULL, `realName` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`userId`))");
    // The name is backquoted because GROUP is an SQL keyword.
    db.execSQL("CREATE TABLE IF NOT EXISTS `group` (`groupId` TEXT NOT NULL, `groupName` TEXT NOT NULL, `avatar` TEXT NOT NULL, `groupType` INTEGER NOT NULL, `memberNum` INTEGER NOT NULL, `createUid` TEXT NOT NULL, `groupState` INTEGER NOT NULL, `groupIntroduce` TEXT NOT NULL, `groupNotice` TEXT NOT NULL, `groupTick` TEXT NOT NULL, `qrCode` TEXT NOT NULL, `groupLevel` INTEGER NOT NULL, `onlineUser` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `isDisturb` INTEGER NOT NULL, `highLightWord` TEXT NOT NULL, `simpleName` TEXT NOT NULL, `allowScreenshot` INTEGER NOT NULL, PRIMARY KEY(`groupId`))");
  }
}
