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

import l3.d_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  private volatile UserInfoDao _userInfoDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user", "user_site","user_organization","organization","user_department","current_user","user_remark_and_icon");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final n3.b_2 _db = super.getOpenHelper().D();
    try {
      super.beginTransaction();
      _db.i("DELETE FROM `user`");
      _db.i("DELETE FROM `user_site`");
      _db.i("DELETE FROM `user_organization`");
      _db.i("DELETE FROM `organization`");
      _db.i("DELETE FROM `user_department`");
      _db.i("DELETE FROM `current_user`");
      _db.i("DELETE FROM `user_remark_and_icon`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.J()) {
        _db.i("VACUUM");
      }
    }
  }

  @Override
  public n3.c_2 createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(n3.b_2 _db) {
        _db.i("CREATE TABLE IF NOT EXISTS `user` (`userId` TEXT NOT NULL, `name` TEXT NOT NULL, `jobNumber` TEXT NOT NULL, `headship` TEXT NOT NULL, `avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `hireDate` INTEGER NOT NULL, `showDetail` INTEGER NOT NULL, `userState` INTEGER NOT NULL, `hierarchicalOrganization` TEXT NOT NULL DEFAULT '', `userType` INTEGER NOT NULL, `offlinePushType` INTEGER NOT NULL, `sendGroupName` TEXT NOT NULL DEFAULT '', `remark` TEXT NOT NULL DEFAULT '', `isFriend` INTEGER NOT NULL, `hasTogetherGroup` INTEGER NOT NULL, `isDisturb` INTEGER NOT NULL, `specialAttention` INTEGER NOT NULL, `isBlack` INTEGER NOT NULL, `topMessage` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.i("CREATE TABLE IF NOT EXISTS `user_site` (`siteId` TEXT NOT NULL, `userId` TEXT NOT NULL, `accessToken` TEXT NOT NULL, PRIMARY KEY(`siteId`))");
        _db.i("CREATE TABLE IF NOT EXISTS `user_organization` (`userId` TEXT NOT NULL, `organizationId` TEXT NOT NULL, `ordernum` INTEGER NOT NULL, PRIMARY KEY(`userId`, `organizationId`))");
        _db.i("CREATE TABLE IF NOT EXISTS `organization` (`organizationId` TEXT NOT NULL, `name` TEXT NOT NULL, `parentId` TEXT NOT NULL, `includeSub` INTEGER NOT NULL, `showState` INTEGER NOT NULL, `siteId` TEXT NOT NULL, `siteName` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`organizationId`))");
        _db.i("CREATE TABLE IF NOT EXISTS `user_department` (`userId` TEXT NOT NULL, `departmentId` TEXT NOT NULL, `ordernum` INTEGER NOT NULL, `parentId` TEXT NOT NULL, `name` TEXT NOT NULL, `fullName` TEXT NOT NULL, `partName` TEXT NOT NULL, `hierarchicalData` TEXT NOT NULL, PRIMARY KEY(`userId`, `departmentId`))");
        _db.i("CREATE TABLE IF NOT EXISTS `current_user` (`userId` TEXT NOT NULL, `loginName` TEXT NOT NULL, `name` TEXT NOT NULL, `jobNumber` TEXT NOT NULL, `headship` TEXT NOT NULL, `avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `identityCard` TEXT NOT NULL, `accessToken` TEXT NOT NULL, `siteId` TEXT NOT NULL, `siteName` TEXT NOT NULL, `organizationId` TEXT NOT NULL, `sessionTime` INTEGER NOT NULL, `hierarchicalOrganization` TEXT NOT NULL, `sendGroupName` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`userId`))");
        _db.i("CREATE TABLE IF NOT EXISTS `user_remark_and_icon` (`userId` TEXT NOT NULL, `remark` TEXT NOT NULL, `realName` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        _db.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a618c328e31b169afe5f21e2e7c3f87e')");
      }

      @Override
      public void dropAllTables(n3.b_2 _db) {
        _db.i("DROP TABLE IF EXISTS `user`");
        _db.i("DROP TABLE IF EXISTS `user_site`");
        _db.i("DROP TABLE IF EXISTS `user_organization`");
        _db.i("DROP TABLE IF EXISTS `organization`");
        _db.i("DROP TABLE IF EXISTS `user_department`");
        _db.i("DROP TABLE IF EXISTS `current_user`");
        _db.i("DROP TABLE IF EXISTS `user_remark_and_icon`");
      }

      @Override
      public void onCreate(n3.b_2 _db) {
      }

      @Override
      public void onOpen(n3.b_2 _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(n3.b_2 _db) {
        l3.c_2.a(_db);
      }

      @Override
      public void onPostMigrate(n3.b_2 _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(n3.b_2 _db) {
        final HashMap<String, d_2.a_2> _columnsUser = new HashMap<String, d_2.a_2>(21);
        _columnsUser.put("userId", new d_2.a_2("userId", "TEXT", true, 1, null, 1));
        _columnsUser.put("name", new d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsUser.put("jobNumber", new d_2.a_2("jobNumber", "TEXT", true, 0, null, 1));
        _columnsUser.put("headship", new d_2.a_2("headship", "TEXT", true, 0, null, 1));
        _columnsUser.put("avatar", new d_2.a_2("avatar", "TEXT", true, 0, null, 1));
        _columnsUser.put("mobile", new d_2.a_2("mobile", "TEXT", true, 0, null, 1));
        _columnsUser.put("email", new d_2.a_2("email", "TEXT", true, 0, null, 1));
        _columnsUser.put("hireDate", new d_2.a_2("hireDate", "INTEGER", true, 0, null, 1));
        _columnsUser.put("showDetail", new d_2.a_2("showDetail", "INTEGER", true, 0, null, 1));
        _columnsUser.put("userState", new d_2.a_2("userState", "INTEGER", true, 0, null, 1));
        _columnsUser.put("hierarchicalOrganization", new d_2.a_2("hierarchicalOrganization", "TEXT", true, 0, "''", 1));
        _columnsUser.put("userType", new d_2.a_2("userType", "INTEGER", true, 0, null, 1));
        _columnsUser.put("offlinePushType", new d_2.a_2("offlinePushType", "INTEGER", true, 0, null, 1));
        _columnsUser.put("sendGroupName", new d_2.a_2("sendGroupName", "TEXT", true, 0, "''", 1));
        _columnsUser.put("remark", new d_2.a_2("remark", "TEXT", true, 0, "''", 1));
        _columnsUser.put("isFriend", new d_2.a_2("isFriend", "INTEGER", true, 0, null, 1));
        _columnsUser.put("hasTogetherGroup", new d_2.a_2("hasTogetherGroup", "INTEGER", true, 0, null, 1));
        _columnsUser.put("isDisturb", new d_2.a_2("isDisturb", "INTEGER", true, 0, null, 1));
        _columnsUser.put("specialAttention", new d_2.a_2("specialAttention", "INTEGER", true, 0, null, 1));
        _columnsUser.put("isBlack", new d_2.a_2("isBlack", "INTEGER", true, 0, null, 1));
        _columnsUser.put("topMessage", new d_2.a_2("topMessage", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysUser = new HashSet<>(0);
        final HashSet _indicesUser = new HashSet<>(0);
        final d_2 _infoUser = new d_2("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final d_2 _existingUser = d_2.a(_db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult("user(com.eldero.android.app.jim.base.data.model.db.user.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser, false);
        }
        final HashMap<String, d_2.a_2> _columnsUserSite = new HashMap<String, d_2.a_2>(3);
        _columnsUserSite.put("siteId", new d_2.a_2("siteId", "TEXT", true, 1, null, 1));
        _columnsUserSite.put("userId", new d_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsUserSite.put("accessToken", new d_2.a_2("accessToken", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysUserSite = new HashSet<>(0);
        final HashSet _indicesUserSite = new HashSet<>(0);
        final d_2 _infoUserSite = new d_2("user_site", _columnsUserSite, _foreignKeysUserSite, _indicesUserSite);
        final d_2 _existingUserSite = d_2.a(_db, "user_site");
        if (!_infoUserSite.equals(_existingUserSite)) {
          return new RoomOpenHelper.ValidationResult("user_site(com.eldero.android.app.jim.base.data.model.db.user.UserSite).\n"
                  + " Expected:\n" + _infoUserSite + "\n"
                  + " Found:\n" + _existingUserSite, false);
        }
        final HashMap<String, d_2.a_2> _columnsUserOrganization= new HashMap<String, d_2.a_2>(3);
        _columnsUserOrganization.put("userId", new d_2.a_2("userId", "TEXT", true, 1, null, 1));
        _columnsUserOrganization.put("organizationId", new d_2.a_2("organizationId", "TEXT", true, 2, null, 1));
        _columnsUserOrganization.put("ordernum", new d_2.a_2("ordernum", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysUserOrganization = new HashSet<>(0);
        final HashSet _indicesUserOrganization = new HashSet<>(0);
        final d_2 _infoUserOrganization = new d_2("user_organization", _columnsUserOrganization, _foreignKeysUserOrganization, _indicesUserOrganization);
        final d_2 _existingUserOrganization = d_2.a(_db, "user_organization");
        if (!_infoUserOrganization.equals(_existingUserOrganization)) {
          return new RoomOpenHelper.ValidationResult("user_organization(com.eldero.android.app.jim.base.data.model.db.user.UserOrganization).\n"
                  + " Expected:\n" + _infoUserOrganization + "\n"
                  + " Found:\n" + _existingUserOrganization, false);
        }
        final HashMap<String, d_2.a_2> _columnsOrganization = new HashMap<String, d_2.a_2>(8);
        _columnsOrganization.put("organizationId", new d_2.a_2("organizationId", "TEXT", true, 1, null, 1));
        _columnsOrganization.put("name", new d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsOrganization.put("parentId", new d_2.a_2("parentId", "TEXT", true, 0, null, 1));
        _columnsOrganization.put("includeSub", new d_2.a_2("includeSub", "INTEGER", true, 0, null, 1));
        _columnsOrganization.put("showState", new d_2.a_2("showState", "INTEGER", true, 0, null, 1));
        _columnsOrganization.put("siteId", new d_2.a_2("siteId", "TEXT", true, 0, null, 1));
        _columnsOrganization.put("siteName", new d_2.a_2("siteName", "TEXT", true, 0, null, 1));
        _columnsOrganization.put("icon", new d_2.a_2("icon", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysOrganization = new HashSet<>(0);
        final HashSet _indicesOrganization = new HashSet<>(0);
        final d_2 _infoOrganization = new d_2("organization", _columnsOrganization, _foreignKeysOrganization, _indicesOrganization);
        final d_2 _existingOrganization = d_2.a(_db, "organization");
        if (!_infoOrganization.equals(_existingOrganization)) {
          return new RoomOpenHelper.ValidationResult("organization(com.eldero.android.app.jim.base.data.model.db.user.Organization).\n"
                  + " Expected:\n" + _infoOrganization + "\n"
                  + " Found:\n" + _existingOrganization, false);
        }
        final HashMap<String, d_2.a_2> _columnsUserDepartment = new HashMap<String, d_2.a_2>(8);
        _columnsUserDepartment.put("userId", new d_2.a_2("userId", "TEXT", true, 1, null, 1));
        _columnsUserDepartment.put("departmentId", new d_2.a_2("departmentId", "TEXT", true, 2, null, 1));
        _columnsUserDepartment.put("ordernum", new d_2.a_2("ordernum", "INTEGER", true, 0, null, 1));
        _columnsUserDepartment.put("parentId", new d_2.a_2("parentId", "TEXT", true, 0, null, 1));
        _columnsUserDepartment.put("name", new d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsUserDepartment.put("fullName", new d_2.a_2("fullName", "TEXT", true, 0, null, 1));
        _columnsUserDepartment.put("partName", new d_2.a_2("partName", "TEXT", true, 0, null, 1));
        _columnsUserDepartment.put("hierarchicalData", new d_2.a_2("hierarchicalData", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysUserDepartment = new HashSet<>(0);
        final HashSet _indicesUserDepartment = new HashSet<>(0);
        final d_2 _infoUserDepartment = new d_2("user_department", _columnsUserDepartment, _foreignKeysUserDepartment, _indicesUserDepartment);
        final d_2 _existingUserDepartment = d_2.a(_db, "user_department");
        if (!_infoUserDepartment.equals(_existingUserDepartment)) {
          return new RoomOpenHelper.ValidationResult("user_department(com.eldero.android.app.jim.base.data.model.db.user.UserDepartment).\n"
                  + " Expected:\n" + _infoUserDepartment + "\n"
                  + " Found:\n" + _existingUserDepartment, false);
        }
        final HashMap<String, d_2.a_2> _columnsCurrentUser = new HashMap<String, d_2.a_2>(16);
        _columnsCurrentUser.put("userId", new d_2.a_2("userId", "TEXT", true, 1, null, 1));
        _columnsCurrentUser.put("loginName", new d_2.a_2("loginName", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("name", new d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("jobNumber", new d_2.a_2("jobNumber", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("headship", new d_2.a_2("headship", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("avatar", new d_2.a_2("avatar", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("mobile", new d_2.a_2("mobile", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("email", new d_2.a_2("email", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("identityCard", new d_2.a_2("identityCard", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("accessToken", new d_2.a_2("accessToken", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("siteId", new d_2.a_2("siteId", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("siteName", new d_2.a_2("siteName", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("organizationId", new d_2.a_2("organizationId", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("sessionTime", new d_2.a_2("sessionTime", "INTEGER", true, 0, null, 1));
        _columnsCurrentUser.put("hierarchicalOrganization", new d_2.a_2("hierarchicalOrganization", "TEXT", true, 0, null, 1));
        _columnsCurrentUser.put("sendGroupName", new d_2.a_2("sendGroupName", "TEXT", true, 0, "''", 1));
        final HashSet _foreignKeysCurrentUser = new HashSet<>(0);
        final HashSet _indicesCurrentUser = new HashSet<>(0);
        final d_2 _infoCurrentUser = new d_2("current_user", _columnsCurrentUser, _foreignKeysCurrentUser, _indicesCurrentUser);
        final d_2 _existingCurrentUser = d_2.a(_db, "current_user");
        if (!_infoCurrentUser.equals(_existingCurrentUser)) {
          return new RoomOpenHelper.ValidationResult("current_user(com.eldero.android.app.jim.base.data.model.db.user.CurrentUser).\n"
                  + " Expected:\n" + _infoCurrentUser + "\n"
                  + " Found:\n" + _existingCurrentUser, false);
        }

        final HashMap<String, d_2.a_2> _columnsUserRemarkAndIcon  = new HashMap<String, d_2.a_2>(4);
        _columnsUserRemarkAndIcon .put("userId", new d_2.a_2("userId", "TEXT", true, 1, null, 1));
        _columnsUserRemarkAndIcon .put("remark", new d_2.a_2("remark", "TEXT", true, 0, null, 1));
        _columnsUserRemarkAndIcon .put("realName", new d_2.a_2("realName", "TEXT", true, 0, null, 1));
        _columnsUserRemarkAndIcon .put("icon", new d_2.a_2("icon", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysUserRemarkAndIcon = new HashSet<>(0);
        final HashSet _indicesUserRemarkAndIcon = new HashSet<>(0);
        final d_2 _infoUserRemarkAndIcon = new d_2("user_remark_and_icon", _columnsUserRemarkAndIcon, _foreignKeysUserRemarkAndIcon, _indicesUserRemarkAndIcon);
        final d_2 _existingUserRemarkAndIcon = d_2.a(_db, "user_remark_and_icon");
        if (!_infoUserRemarkAndIcon.equals(_existingUserRemarkAndIcon)) {
          return new RoomOpenHelper.ValidationResult("user_remark_and_icon(com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon).\n"
                  + " Expected:\n" + _infoUserRemarkAndIcon + "\n"
                  + " Found:\n" + _existingUserRemarkAndIcon, false);
        }


        return new RoomOpenHelper.ValidationResult(null, true);
      }
    }, "a618c328e31b169afe5f21e2e7c3f87e", "8508a8b53123c5768a78a8e73cc399bd");
    final Context context = config.context;
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new o3.b_2(context, config.name, _openCallback, false);
  }

  @Override
  public List<k3.b_2> getAutoMigrations(Map<Class<? extends k3.a_2>, k3.a_2> autoMigrationSpecs) {
    return  Arrays.asList(new UserDatabase_AutoMigration_1_2_Impl(), new UserDatabase_AutoMigration_2_3_Impl(),
            new UserDatabase_AutoMigration_3_4_Impl());
  }

  @Override
  public Set<Class<? extends k3.a_2>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends k3.a_2>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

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
