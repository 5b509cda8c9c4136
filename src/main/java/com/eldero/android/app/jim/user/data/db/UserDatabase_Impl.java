/*
 * Concrete Room database for user, site, organization and department records. createOpenHelper
 * supplies the callbacks that create the seven tables at version 4, check an existing file against
 * the expected columns, and hook the open connection into the invalidation tracker, whose table
 * list must name the same seven tables. Older files reach version 4 through the three
 * auto-migrations in order, and clearAllTables empties every table in one transaction. One
 * UserInfoDao is built lazily and shared by all callers.
 */
package com.eldero.android.app.jim.user.data.db;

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
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  // Written once under the lock in userInfoDao and first read without it; volatile makes that
  // unlocked read see either null or a fully built DAO.
  private volatile UserInfoDao _userInfoDao;

  // Observers are notified by table name, so this list must stay in step with the tables created,
  // cleared and dropped below; a table left out here would change without any observer hearing of
  // it. No shadow tables or views exist, so both maps are empty.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user", "user_site","user_organization","organization","user_department","current_user","user_remark_and_icon");
  }

  // Empties all seven tables but keeps their schema. It must not run on the main thread, or
  // assertNotMainThread fails before anything is touched.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction: if any throws, setTransactionSuccessful is skipped and
      // endTransaction rolls every table back, so no half-cleared state is left.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `user_site`");
      _db.execSQL("DELETE FROM `user_organization`");
      _db.execSQL("DELETE FROM `organization`");
      _db.execSQL("DELETE FROM `user_department`");
      _db.execSQL("DELETE FROM `current_user`");
      _db.execSQL("DELETE FROM `user_remark_and_icon`");
      super.setTransactionSuccessful();
    } finally {
      // Cleanup runs after the transaction ends, whether or not it committed: the WAL checkpoint
      // copies logged pages into the main file, and VACUUM, which SQLite refuses inside a
      // transaction, runs only when no outer transaction is still open, so calling this within
      // another transaction skips it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Builds the open helper at schema version 4. Creation, validation and opening all go through
  // the delegate below; the two strings after it are the identities RoomOpenHelper checks against
  // the one stored in room_master_table to decide whether an existing file matches this schema.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 4 here is the version a fresh file is stamped with, and it has to equal the last step of
    // the auto-migrations returned by getAutoMigrations (3 to 4).
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      // Runs only for a new file. Each NOT NULL DEFAULT '' here must be mirrored by a "''" default
      // in onValidateSchema, since the check compares defaults too;
      // current_user.hierarchicalOrganization has no default in either place, while
      // user.hierarchicalOrganization has one in both.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`userId` TEXT NOT NULL, `name` TEXT NOT NULL, `jobNumber` TEXT NOT NULL, `headship` TEXT NOT NULL, `avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `hireDate` INTEGER NOT NULL, `showDetail` INTEGER NOT NULL, `userState` INTEGER NOT NULL, `hierarchicalOrganization` TEXT NOT NULL DEFAULT '', `userType` INTEGER NOT NULL, `offlinePushType` INTEGER NOT NULL, `sendGroupName` TEXT NOT NULL DEFAULT '', `remark` TEXT NOT NULL DEFAULT '', `isFriend` INTEGER NOT NULL, `hasTogetherGroup` INTEGER NOT NULL, `isDisturb` INTEGER NOT NULL, `specialAttention` INTEGER NOT NULL, `isBlack` INTEGER NOT NULL, `topMessage` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_site` (`siteId` TEXT NOT NULL, `userId` TEXT NOT NULL, `accessToken` TEXT NOT NULL, PRIMARY KEY(`siteId`))");
        // Composite key: a user can belong to many organizations, but each pair of userId and
        // organizationId appears once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_organization` (`userId` TEXT NOT NULL, `organizationId` TEXT NOT NULL, `ordernum` INTEGER NOT NULL, PRIMARY KEY(`userId`, `organizationId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `organization` (`organizationId` TEXT NOT NULL, `name` TEXT NOT NULL, `parentId` TEXT NOT NULL, `includeSub` INTEGER NOT NULL, `showState` INTEGER NOT NULL, `siteId` TEXT NOT NULL, `siteName` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`organizationId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_department` (`userId` TEXT NOT NULL, `departmentId` TEXT NOT NULL, `ordernum` INTEGER NOT NULL, `parentId` TEXT NOT NULL, `name` TEXT NOT NULL, `fullName` TEXT NOT NULL, `partName` TEXT NOT NULL, `hierarchicalData` TEXT NOT NULL, PRIMARY KEY(`userId`, `departmentId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `current_user` (`userId` TEXT NOT NULL, `loginName` TEXT NOT NULL, `name` TEXT NOT NULL, `jobNumber` TEXT NOT NULL, `headship` TEXT NOT NULL, `avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `identityCard` TEXT NOT NULL, `accessToken` TEXT NOT NULL, `siteId` TEXT NOT NULL, `siteName` TEXT NOT NULL, `organizationId` TEXT NOT NULL, `sessionTime` INTEGER NOT NULL, `hierarchicalOrganization` TEXT NOT NULL, `sendGroupName` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_remark_and_icon` (`userId` TEXT NOT NULL, `remark` TEXT NOT NULL, `realName` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single row, overwritten by INSERT OR REPLACE, holds the identity string that is
        // compared with the first string passed to RoomOpenHelper on later opens; the two literals
        // must stay identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a618c328e31b169afe5f21e2e7c3f87e')");
      }

      // Leaves room_master_table in place; createAllTables rewrites its row with INSERT OR
      // REPLACE, so rebuilding after a drop still ends with one matching row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `user_site`");
        _db.execSQL("DROP TABLE IF EXISTS `user_organization`");
        _db.execSQL("DROP TABLE IF EXISTS `organization`");
        _db.execSQL("DROP TABLE IF EXISTS `user_department`");
        _db.execSQL("DROP TABLE IF EXISTS `current_user`");
        _db.execSQL("DROP TABLE IF EXISTS `user_remark_and_icon`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      // Keeps the opened connection in mDatabase and lets the invalidation tracker install its
      // tracking on it; without this step, observers of the seven tables would not be set up on
      // this connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      // Drops full-text-search sync triggers before a migration runs; none of the tables declared
      // here is a full-text table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table as read from the file with the columns expected here, one table at a
      // time, and returns at the first mismatch with a message holding both versions; tables after
      // that one are not checked. Each Column gives name, type affinity, NOT NULL flag,
      // primary-key position (0 for none) and default.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 21 equals the column count of user; a new column has to appear in
        // createAllTables, here and in an auto-migration, or the check fails.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(21);
        _columnsUser.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUser.put("jobNumber", new TableInfo.Column("jobNumber", "TEXT", true, 0, null, 1));
        _columnsUser.put("headship", new TableInfo.Column("headship", "TEXT", true, 0, null, 1));
        _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
        _columnsUser.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 0, null, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsUser.put("hireDate", new TableInfo.Column("hireDate", "INTEGER", true, 0, null, 1));
        _columnsUser.put("showDetail", new TableInfo.Column("showDetail", "INTEGER", true, 0, null, 1));
        _columnsUser.put("userState", new TableInfo.Column("userState", "INTEGER", true, 0, null, 1));
        _columnsUser.put("hierarchicalOrganization", new TableInfo.Column("hierarchicalOrganization", "TEXT", true, 0, "''", 1));
        _columnsUser.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, 1));
        _columnsUser.put("offlinePushType", new TableInfo.Column("offlinePushType", "INTEGER", true, 0, null, 1));
        _columnsUser.put("sendGroupName", new TableInfo.Column("sendGroupName", "TEXT", true, 0, "''", 1));
        _columnsUser.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, "''", 1));
        _columnsUser.put("isFriend", new TableInfo.Column("isFriend", "INTEGER", true, 0, null, 1));
        _columnsUser.put("hasTogetherGroup", new TableInfo.Column("hasTogetherGroup", "INTEGER", true, 0, null, 1));
        _columnsUser.put("isDisturb", new TableInfo.Column("isDisturb", "INTEGER", true, 0, null, 1));
        _columnsUser.put("specialAttention", new TableInfo.Column("specialAttention", "INTEGER", true, 0, null, 1));
        _columnsUser.put("isBlack", new TableInfo.Column("isBlack", "INTEGER", true, 0, null, 1));
        _columnsUser.put("topMessage", new TableInfo.Column("topMessage", "INTEGER", true, 0, null, 1));
        // Empty foreign-key and index sets mean the file's table must also have none, since
        // TableInfo.equals compares them.
        final HashSet _foreignKeysUser = new HashSet<>(0);
        final HashSet _indicesUser = new HashSet<>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // Read from the file's own schema, so a type, key position or default that drifted in an
        // older file shows up as a mismatch here.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.eldero.android.app.jim.base.data.model.db.user.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsUserSite = new HashMap<String, TableInfo.Column>(3);
        _columnsUserSite.put("siteId", new TableInfo.Column("siteId", "TEXT", true, 1, null, 1));
        _columnsUserSite.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsUserSite.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysUserSite = new HashSet<>(0);
        final HashSet _indicesUserSite = new HashSet<>(0);
        final TableInfo _infoUserSite = new TableInfo("user_site", _columnsUserSite, _foreignKeysUserSite, _indicesUserSite);
        final TableInfo _existingUserSite = TableInfo.read(_db, "user_site");
        if (!_infoUserSite.equals(_existingUserSite)) {
          return new RoomOpenHelper.ValidationResult(false, "user_site(com.eldero.android.app.jim.base.data.model.db.user.UserSite).\n"
                  + " Expected:\n" + _infoUserSite + "\n"
                  + " Found:\n" + _existingUserSite);
        }
        final HashMap<String, TableInfo.Column> _columnsUserOrganization= new HashMap<String, TableInfo.Column>(3);
        _columnsUserOrganization.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        // Position 2 after userId's 1 makes the expected key (userId, organizationId) in that
        // order, matching PRIMARY KEY(`userId`, `organizationId`); swapping the positions would
        // fail validation.
        _columnsUserOrganization.put("organizationId", new TableInfo.Column("organizationId", "TEXT", true, 2, null, 1));
        _columnsUserOrganization.put("ordernum", new TableInfo.Column("ordernum", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysUserOrganization = new HashSet<>(0);
        final HashSet _indicesUserOrganization = new HashSet<>(0);
        final TableInfo _infoUserOrganization = new TableInfo("user_organization", _columnsUserOrganization, _foreignKeysUserOrganization, _indicesUserOrganization);
        final TableInfo _existingUserOrganization = TableInfo.read(_db, "user_organization");
        if (!_infoUserOrganization.equals(_existingUserOrganization)) {
          return new RoomOpenHelper.ValidationResult(false, "user_organization(com.eldero.android.app.jim.base.data.model.db.user.UserOrganization).\n"
                  + " Expected:\n" + _infoUserOrganization + "\n"
                  + " Found:\n" + _existingUserOrganization);
        }
        final HashMap<String, TableInfo.Column> _columnsOrganization = new HashMap<String, TableInfo.Column>(8);
        _columnsOrganization.put("organizationId", new TableInfo.Column("organizationId", "TEXT", true, 1, null, 1));
        _columnsOrganization.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsOrganization.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 0, null, 1));
        _columnsOrganization.put("includeSub", new TableInfo.Column("includeSub", "INTEGER", true, 0, null, 1));
        _columnsOrganization.put("showState", new TableInfo.Column("showState", "INTEGER", true, 0, null, 1));
        _columnsOrganization.put("siteId", new TableInfo.Column("siteId", "TEXT", true, 0, null, 1));
        _columnsOrganization.put("siteName", new TableInfo.Column("siteName", "TEXT", true, 0, null, 1));
        _columnsOrganization.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysOrganization = new HashSet<>(0);
        final HashSet _indicesOrganization = new HashSet<>(0);
        final TableInfo _infoOrganization = new TableInfo("organization", _columnsOrganization, _foreignKeysOrganization, _indicesOrganization);
        final TableInfo _existingOrganization = TableInfo.read(_db, "organization");
        if (!_infoOrganization.equals(_existingOrganization)) {
          return new RoomOpenHelper.ValidationResult(false, "organization(com.eldero.android.app.jim.base.data.model.db.user.Organization).\n"
                  + " Expected:\n" + _infoOrganization + "\n"
                  + " Found:\n" + _existingOrganization);
        }
        final HashMap<String, TableInfo.Column> _columnsUserDepartment = new HashMap<String, TableInfo.Column>(8);
        _columnsUserDepartment.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        // Same two-part key as user_organization: userId first, departmentId second.
        _columnsUserDepartment.put("departmentId", new TableInfo.Column("departmentId", "TEXT", true, 2, null, 1));
        _columnsUserDepartment.put("ordernum", new TableInfo.Column("ordernum", "INTEGER", true, 0, null, 1));
        _columnsUserDepartment.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 0, null, 1));
        _columnsUserDepartment.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUserDepartment.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0, null, 1));
        _columnsUserDepartment.put("partName", new TableInfo.Column("partName", "TEXT", true, 0, null, 1));
        _columnsUserDepartment.put("hierarchicalData", new TableInfo.Column("hierarchicalData", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysUserDepartment = new HashSet<>(0);
        final HashSet _indicesUserDepartment = new HashSet<>(0);
        final TableInfo _infoUserDepartment = new TableInfo("user_department", _columnsUserDepartment, _foreignKeysUserDepartment, _indicesUserDepartment);
        final TableInfo _existingUserDepartment = TableInfo.read(_db, "user_department");
        if (!_infoUserDepartment.equals(_existingUserDepartment)) {
          return new RoomOpenHelper.ValidationResult(false, "user_department(com.eldero.android.app.jim.base.data.model.db.user.UserDepartment).\n"
                  + " Expected:\n" + _infoUserDepartment + "\n"
                  + " Found:\n" + _existingUserDepartment);
        }
        final HashMap<String, TableInfo.Column> _columnsCurrentUser = new HashMap<String, TableInfo.Column>(16);
        _columnsCurrentUser.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsCurrentUser.put("loginName", new TableInfo.Column("loginName", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("jobNumber", new TableInfo.Column("jobNumber", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("headship", new TableInfo.Column("headship", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("identityCard", new TableInfo.Column("identityCard", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("siteId", new TableInfo.Column("siteId", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("siteName", new TableInfo.Column("siteName", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("organizationId", new TableInfo.Column("organizationId", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("sessionTime", new TableInfo.Column("sessionTime", "INTEGER", true, 0, null, 1));
        // Unlike the same column in user, this one carries no default, matching its CREATE TABLE
        // text.
        _columnsCurrentUser.put("hierarchicalOrganization", new TableInfo.Column("hierarchicalOrganization", "TEXT", true, 0, null, 1));
        // The "''" default matches DEFAULT '' in createAllTables; dropping it from only one side
        // makes validation fail.
        _columnsCurrentUser.put("sendGroupName", new TableInfo.Column("sendGroupName", "TEXT", true, 0, "''", 1));
        final HashSet _foreignKeysCurrentUser = new HashSet<>(0);
        final HashSet _indicesCurrentUser = new HashSet<>(0);
        final TableInfo _infoCurrentUser = new TableInfo("current_user", _columnsCurrentUser, _foreignKeysCurrentUser, _indicesCurrentUser);
        final TableInfo _existingCurrentUser = TableInfo.read(_db, "current_user");
        if (!_infoCurrentUser.equals(_existingCurrentUser)) {
          return new RoomOpenHelper.ValidationResult(false, "current_user(com.eldero.android.app.jim.base.data.model.db.user.CurrentUser).\n"
                  + " Expected:\n" + _infoCurrentUser + "\n"
                  + " Found:\n" + _existingCurrentUser);
        }

        final HashMap<String, TableInfo.Column> _columnsUserRemarkAndIcon  = new HashMap<String, TableInfo.Column>(4);
        _columnsUserRemarkAndIcon .put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsUserRemarkAndIcon .put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, 1));
        _columnsUserRemarkAndIcon .put("realName", new TableInfo.Column("realName", "TEXT", true, 0, null, 1));
        _columnsUserRemarkAndIcon .put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysUserRemarkAndIcon = new HashSet<>(0);
        final HashSet _indicesUserRemarkAndIcon = new HashSet<>(0);
        final TableInfo _infoUserRemarkAndIcon = new TableInfo("user_remark_and_icon", _columnsUserRemarkAndIcon, _foreignKeysUserRemarkAndIcon, _indicesUserRemarkAndIcon);
        final TableInfo _existingUserRemarkAndIcon = TableInfo.read(_db, "user_remark_and_icon");
        if (!_infoUserRemarkAndIcon.equals(_existingUserRemarkAndIcon)) {
          return new RoomOpenHelper.ValidationResult(false, "user_remark_and_icon(com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon).\n"
                  + " Expected:\n" + _infoUserRemarkAndIcon + "\n"
                  + " Found:\n" + _existingUserRemarkAndIcon);
        }


        // Reached only when all seven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a618c328e31b169afe5f21e2e7c3f87e", "8508a8b53123c5768a78a8e73cc399bd");
    // Checked after the delegate is built: a configuration without a context cannot open a file,
    // so it fails here with IllegalArgumentException.
    final Context context = config.context;
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The file name and the callback carrying the delegate go to whatever factory the
    // configuration supplies, so the same schema logic runs whichever SQLite implementation opens
    // the file.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(config.name).callback(_openCallback).build());
  }

  // Returns the steps 1 to 2, 2 to 3 and 3 to 4 in order, so a file at version 1, 2 or 3 is
  // carried up to 4 one step at a time; the specs map is not consulted, in line with the empty set
  // from getRequiredAutoMigrationSpecs.
  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return  Arrays.asList(new UserDatabase_AutoMigration_1_2_Impl(), new UserDatabase_AutoMigration_2_3_Impl(),
            new UserDatabase_AutoMigration_3_4_Impl());
  }

  // Empty: none of the three auto-migrations needs a spec object.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // Declares that UserInfoDao needs the converter classes listed by
  // UserInfoDao_Impl.getRequiredConverters, so they can be checked against the converters the
  // builder was given.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked locking: the fast path returns the existing DAO without locking, and the null
  // check is repeated under the lock so two threads that both saw null still create only one
  // UserInfoDao_Impl.
  @Override
  public UserInfoDao userInfoDao() {
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }
}
