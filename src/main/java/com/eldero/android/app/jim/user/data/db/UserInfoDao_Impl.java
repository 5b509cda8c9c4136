/*
 * Stores and reads the signed-in user's data in a local SQLite database through Room. The tables
 * are current_user, user, user_site, user_organization, user_department, organization and
 * user_remark_and_icon. The constructor builds one insertion adapter, update adapter or shared
 * DELETE statement per table and operation. Each public method hands a Callable to CoroutinesRoom
 * so the database work runs off the caller's coroutine, and every write runs inside a transaction.
 * saveLoginUser, updateUserToken and deleteLoginUser wrap the interface's default bodies in one
 * withTransaction block, so the calls those bodies make back into this object commit or roll back
 * together. Queries bind their arguments into a pooled RoomSQLiteQuery, map cursor rows into
 * entity constructors and then release the query, except the two Flow queries, which keep it
 * because they rerun whenever their table changes.
 */
package com.eldero.android.app.jim.user.data.db;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser;
import com.eldero.android.app.jim.base.data.model.db.user.Organization;
import com.eldero.android.app.jim.base.data.model.db.user.User;
import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment;
import com.eldero.android.app.jim.base.data.model.db.user.UserOrganization;
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon;
import com.eldero.android.app.jim.base.data.model.db.user.UserSite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;

/**
 * Implements UserInfoDao for the RoomDatabase passed to the constructor. Every method that takes a
 * Continuation is a Kotlin suspend function, so from Java it returns Object: either the finished
 * result or a marker meaning the coroutine suspended and will get its result through continuation
 * later.
 */
public final class UserInfoDao_Impl implements UserInfoDao {
  /**
   * Every adapter, shared statement, query and transaction in this class runs against this one
   * database. When a write method runs inside the withTransaction block of saveLoginUser,
   * updateUserToken or deleteLoginUser, its own beginTransaction/endTransaction pair nests inside
   * that outer transaction instead of committing on its own.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter for user_site. Like the other six insertion adapters below, it holds one INSERT
   * OR REPLACE statement, so a row that conflicts with an existing key or unique constraint
   * replaces the old row instead of failing the insert.
   */
  private final EntityInsertionAdapter<UserSite> __insertionAdapterOfUserSite;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityInsertionAdapter<CurrentUser> __insertionAdapterOfCurrentUser;

  private final EntityInsertionAdapter<UserOrganization> __insertionAdapterOfUserOrganization;

  private final EntityInsertionAdapter<UserDepartment> __insertionAdapterOfUserDepartment;

  private final EntityInsertionAdapter<Organization> __insertionAdapterOfOrganization;

  private final EntityInsertionAdapter<UserRemarkAndIcon> __insertionAdapterOfUserRemarkAndIcon;

  /**
   * Update adapter for user. The five update adapters run UPDATE OR ABORT matched on the entity's
   * key column, so they never insert a missing row, and a constraint conflict aborts the statement
   * with an exception. user_organization and user_department have no update adapter; their rows
   * change here only through INSERT OR REPLACE or the per-user delete statements.
   */
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<UserSite> __updateAdapterOfUserSite;

  private final EntityDeletionOrUpdateAdapter<CurrentUser> __updateAdapterOfCurrentUser;

  private final EntityDeletionOrUpdateAdapter<Organization> __updateAdapterOfOrganization;

  private final EntityDeletionOrUpdateAdapter<UserRemarkAndIcon> __updateAdapterOfUserRemarkAndIcon;

  /**
   * Shared DELETE statements. acquire hands out the prepared statement and release returns it, so
   * a method must release it in a finally block. If it is not released, later callers cannot reuse
   * it and get a freshly prepared statement each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserById;

  /**
   * Deletes every row of user, with no WHERE clause, unlike __preparedStmtOfDeleteUserById, which
   * removes only the rows with one userId.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearUser;

  private final SharedSQLiteStatement __preparedStmtOfClearUserSite;

  private final SharedSQLiteStatement __preparedStmtOfClearCurrentUser;

  /**
   * The organization and department clears take a userId and remove only that user's rows. The
   * clears of user, user_site, current_user and user_remark_and_icon empty the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearUserOrganization;

  private final SharedSQLiteStatement __preparedStmtOfClearUserDepartment;

  private final SharedSQLiteStatement __preparedStmtOfClearUserRemarkAndIcon;

  /**
   * Creates every adapter and shared statement from __db up front. Each anonymous subclass
   * supplies its SQL through createQuery and, for adapters, a bind method that fills the
   * placeholders from one entity. The SQLite statement itself is prepared when the adapter or
   * statement is first acquired, not in this constructor.
   */
  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserSite = new EntityInsertionAdapter<UserSite>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind positions: siteId is 1, userId is 2 and accessToken is 3.
        // bind below must use the same numbering, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `user_site` (`siteId`,`userId`,`accessToken`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserSite value) {
        // bindString does not accept null, so a null getter result is written as SQL NULL instead.
        // The same null test is applied to each nullable string column bound in this file.
        if (value.getSiteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSiteId());
        }
        if (value.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUserId());
        }
        if (value.getAccessToken() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAccessToken());
        }
      }
    };
    // Insert adapter for the 21-column user row. The update adapter for user binds the same 21
    // values in the same order, plus the key once more.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // There are 21 placeholders, one per listed column, and bind fills positions 1 to 21 in
        // this order. Adding a column means changing this list, the placeholder count and every
        // bind index after the new column.
        return "INSERT OR REPLACE INTO `user` (`userId`,`name`,`jobNumber`,`headship`,`avatar`,`mobile`,`email`,`hireDate`,`showDetail`,`userState`,`hierarchicalOrganization`,`userType`,`offlinePushType`,`sendGroupName`,`remark`,`isFriend`,`hasTogetherGroup`,`isDisturb`,`specialAttention`,`isBlack`,`topMessage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User value) {
        if (value.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getJobNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getJobNumber());
        }
        if (value.getHeadship() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getHeadship());
        }
        if (value.getAvatar() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAvatar());
        }
        if (value.getMobile() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getMobile());
        }
        if (value.getEmail() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getEmail());
        }
        // hireDate goes straight to bindLong with no null check and is stored as a 64-bit integer.
        // The int fields after it (showDetail, userState, userType, offlinePushType) are widened
        // to long by bindLong the same way.
        statement.bindLong(8, value.getHireDate());
        statement.bindLong(9, value.getShowDetail());
        statement.bindLong(10, value.getUserState());
        if (value.getHierarchicalOrganization() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getHierarchicalOrganization());
        }
        statement.bindLong(12, value.getUserType());
        statement.bindLong(13, value.getOfflinePushType());
        if (value.getSendGroupName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getSendGroupName());
        }
        if (value.getRemark() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getRemark());
        }
        final int _tmp;
        // SQLite has no boolean column type, so isFriend is stored as 1 for true and 0 for false.
        // The query methods turn any nonzero stored value back into true.
        _tmp = value.isFriend() ? 1 : 0;
        statement.bindLong(16, _tmp);
        statement.bindLong(17, value.getHasTogetherGroup());
        // isDisturb, specialAttention, isBlack and topMessage are bound straight from int getters,
        // unlike isFriend. Whatever number the entity holds is stored unchanged and read back with
        // getInt.
        statement.bindLong(18, value.isDisturb());
        statement.bindLong(19, value.getSpecialAttention());
        statement.bindLong(20, value.isBlack());
        statement.bindLong(21, value.getTopMessage());
      }
    };
    // Insert adapter for current_user. The row carries the login profile together with
    // accessToken, siteId, organizationId and sessionTime, so saving a CurrentUser rewrites all of
    // them at once.
    this.__insertionAdapterOfCurrentUser = new EntityInsertionAdapter<CurrentUser>(__db) {
      @Override
      public String createQuery() {
        // There are 16 columns, bound at positions 1 to 16 in this order. Because the statement is
        // INSERT OR REPLACE, every column of the new row comes from the entity, including a null
        // accessToken, which is stored as NULL.
        return "INSERT OR REPLACE INTO `current_user` (`userId`,`loginName`,`name`,`jobNumber`,`headship`,`avatar`,`mobile`,`email`,`identityCard`,`accessToken`,`siteId`,`siteName`,`organizationId`,`sessionTime`,`hierarchicalOrganization`,`sendGroupName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CurrentUser value) {
        if (value.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserId());
        }
        if (value.getLoginName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLoginName());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getJobNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getJobNumber());
        }
        if (value.getHeadship() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getHeadship());
        }
        if (value.getAvatar() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAvatar());
        }
        if (value.getMobile() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getMobile());
        }
        if (value.getEmail() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getEmail());
        }
        if (value.getIdentityCard() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getIdentityCard());
        }
        if (value.getAccessToken() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getAccessToken());
        }
        if (value.getSiteId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getSiteId());
        }
        if (value.getSiteName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getSiteName());
        }
        if (value.getOrganizationId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getOrganizationId());
        }
        // sessionTime is bound as a long at position 14, between the nullable organizationId and
        // hierarchicalOrganization strings.
        statement.bindLong(14, value.getSessionTime());
        if (value.getHierarchicalOrganization() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getHierarchicalOrganization());
        }
        if (value.getSendGroupName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getSendGroupName());
        }
      }
    };
    // Insert adapter for user_organization. This table links a userId to an organizationId with an
    // ordernum that queryUserOrganization sorts by.
    this.__insertionAdapterOfUserOrganization = new EntityInsertionAdapter<UserOrganization>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_organization` (`userId`,`organizationId`,`ordernum`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserOrganization value) {
        if (value.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserId());
        }
        if (value.getOrganizationId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getOrganizationId());
        }
        // orderNum is an int bound with bindLong. The SQL column is named ordernum, and SQLite
        // column names are case-insensitive.
        statement.bindLong(3, value.getOrderNum());
      }
    };
    // Insert adapter for user_department. Its parentId and ordernum columns are what
    // queryUserDepartmentByOrganization filters and sorts on.
    this.__insertionAdapterOfUserDepartment = new EntityInsertionAdapter<UserDepartment>(__db) {
      @Override
      public String createQuery() {
        // There are 8 columns. name here is the department's own name, which is why the department
        // join query must tell it apart from user.name.
        return "INSERT OR REPLACE INTO `user_department` (`userId`,`departmentId`,`ordernum`,`parentId`,`name`,`fullName`,`partName`,`hierarchicalData`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserDepartment value) {
        if (value.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserId());
        }
        if (value.getDepartmentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDepartmentId());
        }
        // orderNum is bound at position 3, between the two id strings and parentId, to match the
        // column list.
        statement.bindLong(3, value.getOrderNum());
        if (value.getParentId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getParentId());
        }
        if (value.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getName());
        }
        if (value.getFullName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getFullName());
        }
        if (value.getPartName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getPartName());
        }
        if (value.getHierarchicalData() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getHierarchicalData());
        }
      }
    };
    // Insert adapter for organization. queryOrganization and queryOrganizationById read these rows
    // back by organizationId.
    this.__insertionAdapterOfOrganization = new EntityInsertionAdapter<Organization>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `organization` (`organizationId`,`name`,`parentId`,`includeSub`,`showState`,`siteId`,`siteName`,`icon`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Organization value) {
        if (value.getOrganizationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getOrganizationId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getParentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getParentId());
        }
        // includeSub and showState are bound as integers at positions 4 and 5. All other columns
        // of this row are nullable strings.
        statement.bindLong(4, value.getIncludeSub());
        statement.bindLong(5, value.getShowState());
        if (value.getSiteId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getSiteId());
        }
        if (value.getSiteName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getSiteName());
        }
        if (value.getIcon() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getIcon());
        }
      }
    };
    // Insert adapter for user_remark_and_icon. The row holds a per-user remark, realName and icon
    // keyed by userId, separate from the remark column in user.
    this.__insertionAdapterOfUserRemarkAndIcon = new EntityInsertionAdapter<UserRemarkAndIcon>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_remark_and_icon` (`userId`,`remark`,`realName`,`icon`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserRemarkAndIcon value) {
        if (value.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserId());
        }
        if (value.getRemark() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getRemark());
        }
        if (value.getRealName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getRealName());
        }
        if (value.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getIcon());
        }
      }
    };
    // Update adapter for user. It binds all 21 columns for SET, then the key again at position 22
    // for the WHERE clause.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // SET includes userId itself, so the key column is rewritten with the same value that the
        // WHERE clause matches. If no row has that userId, nothing changes and handle reports 0.
        return "UPDATE OR ABORT `user` SET `userId` = ?,`name` = ?,`jobNumber` = ?,`headship` = ?,`avatar` = ?,`mobile` = ?,`email` = ?,`hireDate` = ?,`showDetail` = ?,`userState` = ?,`hierarchicalOrganization` = ?,`userType` = ?,`offlinePushType` = ?,`sendGroupName` = ?,`remark` = ?,`isFriend` = ?,`hasTogetherGroup` = ?,`isDisturb` = ?,`specialAttention` = ?,`isBlack` = ?,`topMessage` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User value) {
        if (value.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getJobNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getJobNumber());
        }
        if (value.getHeadship() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getHeadship());
        }
        if (value.getAvatar() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getAvatar());
        }
        if (value.getMobile() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getMobile());
        }
        if (value.getEmail() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getEmail());
        }
        statement.bindLong(8, value.getHireDate());
        statement.bindLong(9, value.getShowDetail());
        statement.bindLong(10, value.getUserState());
        if (value.getHierarchicalOrganization() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getHierarchicalOrganization());
        }
        statement.bindLong(12, value.getUserType());
        statement.bindLong(13, value.getOfflinePushType());
        if (value.getSendGroupName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getSendGroupName());
        }
        if (value.getRemark() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getRemark());
        }
        final int _tmp;
        _tmp = value.isFriend() ? 1 : 0;
        statement.bindLong(16, _tmp);
        statement.bindLong(17, value.getHasTogetherGroup());
        statement.bindLong(18, value.isDisturb());
        statement.bindLong(19, value.getSpecialAttention());
        statement.bindLong(20, value.isBlack());
        statement.bindLong(21, value.getTopMessage());
        // Position 22 is the WHERE key and reads the same getter as position 1. A null userId
        // therefore gives WHERE userId = NULL, which no row satisfies, so the update changes
        // nothing.
        if (value.getUserId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getUserId());
        }
      }
    };
    // Update adapter for user_site. It matches on siteId, not userId, so a site row is found by
    // its site even if the stored userId differs.
    this.__updateAdapterOfUserSite = new EntityDeletionOrUpdateAdapter<UserSite>(__db) {
      @Override
      public String createQuery() {
        // Four placeholders: three SET values, then siteId again for WHERE.
        return "UPDATE OR ABORT `user_site` SET `siteId` = ?,`userId` = ?,`accessToken` = ? WHERE `siteId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserSite value) {
        if (value.getSiteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSiteId());
        }
        if (value.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUserId());
        }
        if (value.getAccessToken() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAccessToken());
        }
        // siteId is bound a second time, at position 4, as the WHERE key.
        if (value.getSiteId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSiteId());
        }
      }
    };
    // Update adapter for current_user, matched on userId. A CurrentUser whose userId differs from
    // the stored row updates nothing.
    this.__updateAdapterOfCurrentUser = new EntityDeletionOrUpdateAdapter<CurrentUser>(__db) {
      @Override
      public String createQuery() {
        // There are 17 placeholders: the 16 columns in insert order, then userId for WHERE.
        return "UPDATE OR ABORT `current_user` SET `userId` = ?,`loginName` = ?,`name` = ?,`jobNumber` = ?,`headship` = ?,`avatar` = ?,`mobile` = ?,`email` = ?,`identityCard` = ?,`accessToken` = ?,`siteId` = ?,`siteName` = ?,`organizationId` = ?,`sessionTime` = ?,`hierarchicalOrganization` = ?,`sendGroupName` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CurrentUser value) {
        if (value.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserId());
        }
        if (value.getLoginName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLoginName());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getJobNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getJobNumber());
        }
        if (value.getHeadship() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getHeadship());
        }
        if (value.getAvatar() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAvatar());
        }
        if (value.getMobile() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getMobile());
        }
        if (value.getEmail() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getEmail());
        }
        if (value.getIdentityCard() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getIdentityCard());
        }
        if (value.getAccessToken() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getAccessToken());
        }
        if (value.getSiteId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getSiteId());
        }
        if (value.getSiteName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getSiteName());
        }
        if (value.getOrganizationId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getOrganizationId());
        }
        statement.bindLong(14, value.getSessionTime());
        if (value.getHierarchicalOrganization() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getHierarchicalOrganization());
        }
        if (value.getSendGroupName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getSendGroupName());
        }
        // The key for the WHERE clause is bound at position 17.
        if (value.getUserId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getUserId());
        }
      }
    };
    // Update adapter for organization, matched on organizationId with nine placeholders: eight SET
    // values and the key.
    this.__updateAdapterOfOrganization = new EntityDeletionOrUpdateAdapter<Organization>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `organization` SET `organizationId` = ?,`name` = ?,`parentId` = ?,`includeSub` = ?,`showState` = ?,`siteId` = ?,`siteName` = ?,`icon` = ? WHERE `organizationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Organization value) {
        if (value.getOrganizationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getOrganizationId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getParentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getParentId());
        }
        statement.bindLong(4, value.getIncludeSub());
        statement.bindLong(5, value.getShowState());
        if (value.getSiteId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getSiteId());
        }
        if (value.getSiteName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getSiteName());
        }
        if (value.getIcon() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getIcon());
        }
        // organizationId is bound again at position 9 for WHERE. A null id matches no row.
        if (value.getOrganizationId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getOrganizationId());
        }
      }
    };
    // Update adapter for user_remark_and_icon, matched on userId.
    this.__updateAdapterOfUserRemarkAndIcon = new EntityDeletionOrUpdateAdapter<UserRemarkAndIcon>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `user_remark_and_icon` SET `userId` = ?,`remark` = ?,`realName` = ?,`icon` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserRemarkAndIcon value) {
        if (value.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserId());
        }
        if (value.getRemark() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getRemark());
        }
        if (value.getRealName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getRealName());
        }
        if (value.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getIcon());
        }
        // userId is bound again at position 5 for WHERE.
        if (value.getUserId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUserId());
        }
      }
    };
    // Removes the user rows whose userId equals the bound value. A null argument binds NULL, and
    // since = NULL is never true, nothing is removed.
    this.__preparedStmtOfDeleteUserById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user WHERE userId = ?";
        return _query;
      }
    };
    // Empties the user table. There is no argument to bind, so the statement is run as acquired.
    this.__preparedStmtOfClearUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
    this.__preparedStmtOfClearUserSite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_site";
        return _query;
      }
    };
    this.__preparedStmtOfClearCurrentUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM current_user";
        return _query;
      }
    };
    // The single placeholder is the userId whose organization links are removed. Other users'
    // links stay.
    this.__preparedStmtOfClearUserOrganization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_organization WHERE userId = ?";
        return _query;
      }
    };
    // Removes all user_department rows of one userId, across every parentId.
    this.__preparedStmtOfClearUserDepartment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_department WHERE userId = ?";
        return _query;
      }
    };
    // Empties user_remark_and_icon for all users, with no userId filter.
    this.__preparedStmtOfClearUserRemarkAndIcon = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_remark_and_icon";
        return _query;
      }
    };
  }

  /**
   * Runs the interface's default saveLoginUser body inside one withTransaction block. It passes
   * this object so the body's calls back into the save and clear methods share that transaction,
   * and if any of them throws, none is committed. The Boolean result is whatever the default body
   * returns.
   */
  @Override
  public Object saveLoginUser(final List<UserSite> userSites, final User user,
      final CurrentUser currentUser, final List<UserOrganization> userOrganizations,
      final List<UserDepartment> userDepartments, final List<Organization> organizations,
      final Continuation<? super Boolean> continuation) {
    // withTransaction gives the block its own continuation (__cont) for the work inside. The outer
    // continuation receives the body's result, or its exception, once the transaction ends.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserInfoDao.DefaultImpls.saveLoginUser(
        UserInfoDao_Impl.this, userSites, user, currentUser, userOrganizations, userDepartments,
        organizations, __cont), continuation);
  }

  /**
   * Runs the default updateUserToken body in one transaction, so the CurrentUser and UserSite
   * writes it makes are committed together or not at all.
   */
  @Override
  public Object updateUserToken(final CurrentUser currentUser, final UserSite userSite,
      final Continuation<? super Boolean> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserInfoDao.DefaultImpls.updateUserToken(
        UserInfoDao_Impl.this, currentUser, userSite, __cont), continuation);
  }

  /**
   * Runs the default deleteLoginUser body in one transaction, so the clear calls it makes back
   * into this DAO take effect together.
   */
  @Override
  public Object deleteLoginUser(final Continuation<? super Boolean> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> UserInfoDao.DefaultImpls.deleteLoginUser(
        UserInfoDao_Impl.this, __cont), continuation);
  }

  /**
   * Inserts or replaces one user_remark_and_icon row and returns its SQLite rowid.
   */
  @Override
  public Object saveUserRemarkAndIcon(final UserRemarkAndIcon userRemarkAndIcon,
      final Continuation<? super Long> continuation) {
    // true tells CoroutinesRoom to run the Callable as a transaction task off the calling thread.
    // The continuation is then resumed with the returned id or with the exception thrown inside.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        // Begin, then mark successful, then end in finally. If insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the insert back before the
        // exception reaches the caller.
        try {
          // The returned long is the rowid of the written row. With OR REPLACE on an existing key,
          // the old row is deleted first, so the id belongs to the newly written row.
          long _result = __insertionAdapterOfUserRemarkAndIcon.insertAndReturnId(userRemarkAndIcon);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts or replaces one user row in its own transaction and returns its rowid. A user with an
   * existing key overwrites every column of the stored row, including isFriend and remark.
   */
  @Override
  public Object saveUser(final User user, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfUser.insertAndReturnId(user);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts or replaces the current_user row and returns its rowid. This write is what makes
   * queryCurrentUserFlow rerun and emit the new value.
   */
  @Override
  public Object saveCurrentUser(final CurrentUser currentUser,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfCurrentUser.insertAndReturnId(currentUser);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Single-row saveUserSite: inserts or replaces one user_site row and returns its rowid.
   */
  @Override
  public Object saveUserSite(final UserSite userSite, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfUserSite.insertAndReturnId(userSite);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * List overload of saveUserSite. All rows are written through one reused statement inside one
   * transaction, so either the whole list is stored or, if one insert throws, none of it is.
   */
  @Override
  public Object saveUserSite(final List<UserSite> userSites,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Ids come back in the same order as userSites, one per element, and an empty list
          // inserts nothing.
          List<Long> _result = __insertionAdapterOfUserSite.insertAndReturnIdsList(userSites);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts or replaces a batch of user_organization links in one transaction. The returned ids
   * follow the input order.
   */
  @Override
  public Object saveUserOrganization(final List<UserOrganization> userOrganizationList,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfUserOrganization.insertAndReturnIdsList(userOrganizationList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts or replaces a batch of user_department rows in one transaction. Conflicting rows are
   * replaced, while rows that do not conflict stay in place alongside the new ones.
   */
  @Override
  public Object saveUserDepartment(final List<UserDepartment> userDepartmentList,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfUserDepartment.insertAndReturnIdsList(userDepartmentList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts or replaces a batch of organization rows in one transaction and returns their rowids
   * in input order.
   */
  @Override
  public Object saveOrganization(final List<Organization> organizations,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfOrganization.insertAndReturnIdsList(organizations);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Batch form of saveUserRemarkAndIcon. One transaction covers the whole list, and a failure part
   * way through stores none of it.
   */
  @Override
  public Object saveUserRemarkAndIcons(final List<UserRemarkAndIcon> userRemarkAndIconList,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfUserRemarkAndIcon.insertAndReturnIdsList(userRemarkAndIconList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates the user row matched by user's userId and returns how many rows changed: 0 when no row
   * matches, because the update never inserts.
   */
  @Override
  public Object updateUser(final User user, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // The total starts at 0 and adds handle's count. The same shape is used by all five
          // update methods here, so a single entity yields 0 or its match count.
          int _total = 0;
          _total +=__updateAdapterOfUser.handle(user);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates the user_site row whose siteId matches userSite's and returns the number of rows
   * changed.
   */
  @Override
  public Object updateUserSite(final UserSite userSite, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total +=__updateAdapterOfUserSite.handle(userSite);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates current_user where userId matches and returns the changed-row count. Writing to
   * current_user also triggers queryCurrentUserFlow to rerun.
   */
  @Override
  public Object updateCurrentUser(final CurrentUser currentUser,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total +=__updateAdapterOfCurrentUser.handle(currentUser);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates one organization row by organizationId. It returns 0 when the id is absent and does
   * not insert.
   */
  @Override
  public Object updateOrganization(final Organization organization,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total +=__updateAdapterOfOrganization.handle(organization);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates the user_remark_and_icon row for the entity's userId and returns the changed-row
   * count.
   */
  @Override
  public Object updateUserRemarkAndIcon(final UserRemarkAndIcon userRemarkAndIcon,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          _total +=__updateAdapterOfUserRemarkAndIcon.handle(userRemarkAndIcon);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Empties user_site and returns how many rows were deleted, 0 on an empty table.
   */
  @Override
  public Object clearUserSite(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is taken before the transaction begins and given back after it
        // ends. release sits in finally, so it also runs when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUserSite.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows affected, boxed to Integer for the
          // Callable's result.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearUserSite.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empties user and returns the number of rows removed. Because it runs on the user table,
   * collectors of queryUserFlow are rerun and then see null.
   */
  @Override
  public Object clearUser(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUser.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearUser.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empties current_user and returns the count removed. queryCurrentUser then returns null and
   * queryCurrentUserFlow emits null.
   */
  @Override
  public Object clearCurrentUser(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearCurrentUser.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearCurrentUser.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes only the given user's user_organization links. For example,
   * clearUserOrganization("u1") leaves other users' rows untouched and returns the count removed
   * for u1.
   */
  @Override
  public Object clearUserOrganization(final String userId,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUserOrganization.acquire();
        // The argument is bound to the shared statement before the transaction starts, while this
        // caller holds it from acquire.
        int _argIndex = 1;
        // A null userId binds NULL. The WHERE clause then matches nothing and the method returns 0
        // without deleting.
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearUserOrganization.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes all user_department rows of one user, whatever their parentId, and returns the count.
   * A null userId removes nothing.
   */
  @Override
  public Object clearUserDepartment(final String userId,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUserDepartment.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearUserDepartment.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empties user_remark_and_icon for all users and returns the number of rows deleted.
   */
  @Override
  public Object clearUserRemarkAndIcon(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUserRemarkAndIcon.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearUserRemarkAndIcon.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes the user rows with the given userId and returns how many were removed: 0 when the id
   * is absent or null.
   */
  @Override
  public Object deleteUserById(final String userId,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserById.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUserById.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Reads the whole user table into a list of User in the order SQLite returns rows, since there
   * is no ORDER BY. An empty table gives an empty list, not null.
   */
  @Override
  public Object queryAllUsers(final Continuation<? super List<User>> continuation) {
    final String _sql = "SELECT * FROM user";
    // Takes a pooled query object sized for 0 bind arguments. It must be released once the cursor
    // is done, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means a plain read that is not wrapped in a transaction task, unlike the write
    // methods.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Column positions are looked up by name once, before the loop, so the mapping does not
          // depend on the table's column order. A missing column throws IllegalArgumentException
          // here, before any row is read.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJobNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "jobNumber");
          final int _cursorIndexOfHeadship = CursorUtil.getColumnIndexOrThrow(_cursor, "headship");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfHireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hireDate");
          final int _cursorIndexOfShowDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "showDetail");
          final int _cursorIndexOfUserState = CursorUtil.getColumnIndexOrThrow(_cursor, "userState");
          final int _cursorIndexOfHierarchicalOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "hierarchicalOrganization");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
          final int _cursorIndexOfOfflinePushType = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePushType");
          final int _cursorIndexOfSendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "sendGroupName");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
          final int _cursorIndexOfHasTogetherGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTogetherGroup");
          final int _cursorIndexOfIsDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisturb");
          final int _cursorIndexOfSpecialAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttention");
          final int _cursorIndexOfIsBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlack");
          final int _cursorIndexOfTopMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "topMessage");
          // The list is pre-sized to the cursor's row count.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            final String _tmpUserId;
            // Each nullable string column is tested with isNull first, so SQL NULL becomes Java
            // null rather than being read as text.
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpJobNumber;
            if (_cursor.isNull(_cursorIndexOfJobNumber)) {
              _tmpJobNumber = null;
            } else {
              _tmpJobNumber = _cursor.getString(_cursorIndexOfJobNumber);
            }
            final String _tmpHeadship;
            if (_cursor.isNull(_cursorIndexOfHeadship)) {
              _tmpHeadship = null;
            } else {
              _tmpHeadship = _cursor.getString(_cursorIndexOfHeadship);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            // Numeric columns are read with no null test and handed straight to the User
            // constructor.
            final long _tmpHireDate;
            _tmpHireDate = _cursor.getLong(_cursorIndexOfHireDate);
            final int _tmpShowDetail;
            _tmpShowDetail = _cursor.getInt(_cursorIndexOfShowDetail);
            final int _tmpUserState;
            _tmpUserState = _cursor.getInt(_cursorIndexOfUserState);
            final String _tmpHierarchicalOrganization;
            if (_cursor.isNull(_cursorIndexOfHierarchicalOrganization)) {
              _tmpHierarchicalOrganization = null;
            } else {
              _tmpHierarchicalOrganization = _cursor.getString(_cursorIndexOfHierarchicalOrganization);
            }
            final int _tmpUserType;
            _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
            final int _tmpOfflinePushType;
            _tmpOfflinePushType = _cursor.getInt(_cursorIndexOfOfflinePushType);
            final String _tmpSendGroupName;
            if (_cursor.isNull(_cursorIndexOfSendGroupName)) {
              _tmpSendGroupName = null;
            } else {
              _tmpSendGroupName = _cursor.getString(_cursorIndexOfSendGroupName);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final boolean _tmpIsFriend;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFriend);
            // Any nonzero stored value reads back as true. For example, stored 1 or 2 both give
            // isFriend true, and 0 gives false.
            _tmpIsFriend = _tmp != 0;
            final int _tmpHasTogetherGroup;
            _tmpHasTogetherGroup = _cursor.getInt(_cursorIndexOfHasTogetherGroup);
            final int _tmpIsDisturb;
            _tmpIsDisturb = _cursor.getInt(_cursorIndexOfIsDisturb);
            final int _tmpSpecialAttention;
            _tmpSpecialAttention = _cursor.getInt(_cursorIndexOfSpecialAttention);
            final int _tmpIsBlack;
            _tmpIsBlack = _cursor.getInt(_cursorIndexOfIsBlack);
            final int _tmpTopMessage;
            _tmpTopMessage = _cursor.getInt(_cursorIndexOfTopMessage);
            // Arguments follow the User constructor's order, which is the same 21-field order as
            // the insert column list.
            _item = new User(_tmpUserId,_tmpName,_tmpJobNumber,_tmpHeadship,_tmpAvatar,_tmpMobile,_tmpEmail,_tmpHireDate,_tmpShowDetail,_tmpUserState,_tmpHierarchicalOrganization,_tmpUserType,_tmpOfflinePushType,_tmpSendGroupName,_tmpRemark,_tmpIsFriend,_tmpHasTogetherGroup,_tmpIsDisturb,_tmpSpecialAttention,_tmpIsBlack,_tmpTopMessage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to the pool in finally, so an exception
          // while mapping a row still releases both.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reads all user_remark_and_icon rows as a list, empty when the table is empty.
   */
  @Override
  public Object queryAllUserRemarkAndIcon(
      final Continuation<? super List<UserRemarkAndIcon>> continuation) {
    final String _sql = "SELECT * FROM user_remark_and_icon";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserRemarkAndIcon>>() {
      @Override
      public List<UserRemarkAndIcon> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final List<UserRemarkAndIcon> _result = new ArrayList<UserRemarkAndIcon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserRemarkAndIcon _item;
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpRealName;
            if (_cursor.isNull(_cursorIndexOfRealName)) {
              _tmpRealName = null;
            } else {
              _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            // The four values are passed in the order userId, remark, realName, icon, matching the
            // insert columns.
            _item = new UserRemarkAndIcon(_tmpUserId,_tmpRemark,_tmpRealName,_tmpIcon);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the first current_user row, or null when the table is empty. LIMIT 1 reads at most one
   * row, and with no ORDER BY, SQLite decides which row comes first if there are several.
   */
  @Override
  public Object queryCurrentUser(final Continuation<? super CurrentUser> continuation) {
    final String _sql = "SELECT * FROM current_user limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CurrentUser>() {
      @Override
      public CurrentUser call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJobNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "jobNumber");
          final int _cursorIndexOfHeadship = CursorUtil.getColumnIndexOrThrow(_cursor, "headship");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfIdentityCard = CursorUtil.getColumnIndexOrThrow(_cursor, "identityCard");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfSessionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionTime");
          final int _cursorIndexOfHierarchicalOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "hierarchicalOrganization");
          final int _cursorIndexOfSendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "sendGroupName");
          final CurrentUser _result;
          // moveToFirst is false on an empty cursor, which leads to the null result in the else
          // branch.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpLoginName;
            if (_cursor.isNull(_cursorIndexOfLoginName)) {
              _tmpLoginName = null;
            } else {
              _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpJobNumber;
            if (_cursor.isNull(_cursorIndexOfJobNumber)) {
              _tmpJobNumber = null;
            } else {
              _tmpJobNumber = _cursor.getString(_cursorIndexOfJobNumber);
            }
            final String _tmpHeadship;
            if (_cursor.isNull(_cursorIndexOfHeadship)) {
              _tmpHeadship = null;
            } else {
              _tmpHeadship = _cursor.getString(_cursorIndexOfHeadship);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpIdentityCard;
            if (_cursor.isNull(_cursorIndexOfIdentityCard)) {
              _tmpIdentityCard = null;
            } else {
              _tmpIdentityCard = _cursor.getString(_cursorIndexOfIdentityCard);
            }
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            final String _tmpSiteName;
            if (_cursor.isNull(_cursorIndexOfSiteName)) {
              _tmpSiteName = null;
            } else {
              _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
            }
            final String _tmpOrganizationId;
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
            }
            final long _tmpSessionTime;
            // sessionTime is read as a long with no null test, mirroring how it is bound.
            _tmpSessionTime = _cursor.getLong(_cursorIndexOfSessionTime);
            final String _tmpHierarchicalOrganization;
            if (_cursor.isNull(_cursorIndexOfHierarchicalOrganization)) {
              _tmpHierarchicalOrganization = null;
            } else {
              _tmpHierarchicalOrganization = _cursor.getString(_cursorIndexOfHierarchicalOrganization);
            }
            final String _tmpSendGroupName;
            if (_cursor.isNull(_cursorIndexOfSendGroupName)) {
              _tmpSendGroupName = null;
            } else {
              _tmpSendGroupName = _cursor.getString(_cursorIndexOfSendGroupName);
            }
            _result = new CurrentUser(_tmpUserId,_tmpLoginName,_tmpName,_tmpJobNumber,_tmpHeadship,_tmpAvatar,_tmpMobile,_tmpEmail,_tmpIdentityCard,_tmpAccessToken,_tmpSiteId,_tmpSiteName,_tmpOrganizationId,_tmpSessionTime,_tmpHierarchicalOrganization,_tmpSendGroupName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Uses the same query and mapping as queryCurrentUser, but as a Flow. createFlow runs the
   * Callable when collected and again each time current_user is reported changed, emitting the
   * CurrentUser or null.
   */
  @Override
  public Flow<CurrentUser> queryCurrentUserFlow() {
    final String _sql = "SELECT * FROM current_user limit 1";
    // The bound query is created once, outside the Callable, because every rerun of the flow
    // reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array lists what invalidates the flow. Writes to current_user, such as
    // saveCurrentUser, updateCurrentUser or clearCurrentUser, trigger a rerun, and writes to other
    // tables do not.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"current_user"}, new Callable<CurrentUser>() {
      @Override
      public CurrentUser call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJobNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "jobNumber");
          final int _cursorIndexOfHeadship = CursorUtil.getColumnIndexOrThrow(_cursor, "headship");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfIdentityCard = CursorUtil.getColumnIndexOrThrow(_cursor, "identityCard");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfSessionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionTime");
          final int _cursorIndexOfHierarchicalOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "hierarchicalOrganization");
          final int _cursorIndexOfSendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "sendGroupName");
          final CurrentUser _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpLoginName;
            if (_cursor.isNull(_cursorIndexOfLoginName)) {
              _tmpLoginName = null;
            } else {
              _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpJobNumber;
            if (_cursor.isNull(_cursorIndexOfJobNumber)) {
              _tmpJobNumber = null;
            } else {
              _tmpJobNumber = _cursor.getString(_cursorIndexOfJobNumber);
            }
            final String _tmpHeadship;
            if (_cursor.isNull(_cursorIndexOfHeadship)) {
              _tmpHeadship = null;
            } else {
              _tmpHeadship = _cursor.getString(_cursorIndexOfHeadship);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpIdentityCard;
            if (_cursor.isNull(_cursorIndexOfIdentityCard)) {
              _tmpIdentityCard = null;
            } else {
              _tmpIdentityCard = _cursor.getString(_cursorIndexOfIdentityCard);
            }
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            final String _tmpSiteName;
            if (_cursor.isNull(_cursorIndexOfSiteName)) {
              _tmpSiteName = null;
            } else {
              _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
            }
            final String _tmpOrganizationId;
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
            }
            final long _tmpSessionTime;
            _tmpSessionTime = _cursor.getLong(_cursorIndexOfSessionTime);
            final String _tmpHierarchicalOrganization;
            if (_cursor.isNull(_cursorIndexOfHierarchicalOrganization)) {
              _tmpHierarchicalOrganization = null;
            } else {
              _tmpHierarchicalOrganization = _cursor.getString(_cursorIndexOfHierarchicalOrganization);
            }
            final String _tmpSendGroupName;
            if (_cursor.isNull(_cursorIndexOfSendGroupName)) {
              _tmpSendGroupName = null;
            } else {
              _tmpSendGroupName = _cursor.getString(_cursorIndexOfSendGroupName);
            }
            _result = new CurrentUser(_tmpUserId,_tmpLoginName,_tmpName,_tmpJobNumber,_tmpHeadship,_tmpAvatar,_tmpMobile,_tmpEmail,_tmpIdentityCard,_tmpAccessToken,_tmpSiteId,_tmpSiteName,_tmpOrganizationId,_tmpSessionTime,_tmpHierarchicalOrganization,_tmpSendGroupName);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The statement must stay usable for the next
          // rerun.
          _cursor.close();
        }
      }

      // The pooled statement is released when this Callable is finalized, which happens only after
      // the flow no longer references it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Joins user with user_organization for one userId and groups the organization rows under the
   * User built from the same row. Rows whose User values compare equal share one key.
   */
  @Override
  public Object queryUserOrganization(final String userId,
      final Continuation<? super Map<User, ? extends List<UserOrganization>>> continuation) {
    // This is an inner JOIN, so a user with no user_organization rows yields no rows and an empty
    // map. ORDER BY ordernum ASC sorts each list; for example, stored ordernum 3, 1, 2 comes back
    // as 1, 2, 3.
    final String _sql = "SELECT * FROM user JOIN user_organization ON user.userId = user_organization.userId WHERE user.userId = ? ORDER BY user_organization.ordernum ASC";
    // 1 is the number of ? placeholders. userId is bound at position 1 just below, and a null
    // userId matches nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // true runs the read as a transaction task. The beginTransaction below keeps the whole cursor
    // read and map build in one transaction.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<Map<User, List<UserOrganization>>>() {
      @Override
      public Map<User, List<UserOrganization>> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement, null);
          try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfJobNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "jobNumber");
            final int _cursorIndexOfHeadship = CursorUtil.getColumnIndexOrThrow(_cursor, "headship");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfHireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hireDate");
            final int _cursorIndexOfShowDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "showDetail");
            final int _cursorIndexOfUserState = CursorUtil.getColumnIndexOrThrow(_cursor, "userState");
            final int _cursorIndexOfHierarchicalOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "hierarchicalOrganization");
            final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
            final int _cursorIndexOfOfflinePushType = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePushType");
            final int _cursorIndexOfSendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "sendGroupName");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
            final int _cursorIndexOfHasTogetherGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTogetherGroup");
            final int _cursorIndexOfIsDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisturb");
            final int _cursorIndexOfSpecialAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttention");
            final int _cursorIndexOfIsBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlack");
            final int _cursorIndexOfTopMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "topMessage");
            // SELECT * over this join returns userId twice, once from each table. The ON clause
            // makes both equal on every row, so the UserOrganization gets the same userId as its
            // User key.
            final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfUserId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfUserId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "ordernum");
            // LinkedHashMap keeps keys in order of first appearance, which follows the sorted row
            // order.
            final Map<User, List<UserOrganization>> _result = new LinkedHashMap<User, List<UserOrganization>>();
            while (_cursor.moveToNext()) {
              final User _key;
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpJobNumber;
              if (_cursor.isNull(_cursorIndexOfJobNumber)) {
                _tmpJobNumber = null;
              } else {
                _tmpJobNumber = _cursor.getString(_cursorIndexOfJobNumber);
              }
              final String _tmpHeadship;
              if (_cursor.isNull(_cursorIndexOfHeadship)) {
                _tmpHeadship = null;
              } else {
                _tmpHeadship = _cursor.getString(_cursorIndexOfHeadship);
              }
              final String _tmpAvatar;
              if (_cursor.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
              }
              final String _tmpMobile;
              if (_cursor.isNull(_cursorIndexOfMobile)) {
                _tmpMobile = null;
              } else {
                _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
              }
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              final long _tmpHireDate;
              _tmpHireDate = _cursor.getLong(_cursorIndexOfHireDate);
              final int _tmpShowDetail;
              _tmpShowDetail = _cursor.getInt(_cursorIndexOfShowDetail);
              final int _tmpUserState;
              _tmpUserState = _cursor.getInt(_cursorIndexOfUserState);
              final String _tmpHierarchicalOrganization;
              if (_cursor.isNull(_cursorIndexOfHierarchicalOrganization)) {
                _tmpHierarchicalOrganization = null;
              } else {
                _tmpHierarchicalOrganization = _cursor.getString(_cursorIndexOfHierarchicalOrganization);
              }
              final int _tmpUserType;
              _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
              final int _tmpOfflinePushType;
              _tmpOfflinePushType = _cursor.getInt(_cursorIndexOfOfflinePushType);
              final String _tmpSendGroupName;
              if (_cursor.isNull(_cursorIndexOfSendGroupName)) {
                _tmpSendGroupName = null;
              } else {
                _tmpSendGroupName = _cursor.getString(_cursorIndexOfSendGroupName);
              }
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }
              final boolean _tmpIsFriend;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFriend);
              _tmpIsFriend = _tmp != 0;
              final int _tmpHasTogetherGroup;
              _tmpHasTogetherGroup = _cursor.getInt(_cursorIndexOfHasTogetherGroup);
              final int _tmpIsDisturb;
              _tmpIsDisturb = _cursor.getInt(_cursorIndexOfIsDisturb);
              final int _tmpSpecialAttention;
              _tmpSpecialAttention = _cursor.getInt(_cursorIndexOfSpecialAttention);
              final int _tmpIsBlack;
              _tmpIsBlack = _cursor.getInt(_cursorIndexOfIsBlack);
              final int _tmpTopMessage;
              _tmpTopMessage = _cursor.getInt(_cursorIndexOfTopMessage);
              // duplicate join column, read but not used
              if (!_cursor.isNull(_cursorIndexOfUserId_1)) {
                _cursor.getString(_cursorIndexOfUserId_1);
              }
              _key = new User(_tmpUserId,_tmpName,_tmpJobNumber,_tmpHeadship,_tmpAvatar,_tmpMobile,_tmpEmail,_tmpHireDate,_tmpShowDetail,_tmpUserState,_tmpHierarchicalOrganization,_tmpUserType,_tmpOfflinePushType,_tmpSendGroupName,_tmpRemark,_tmpIsFriend,_tmpHasTogetherGroup,_tmpIsDisturb,_tmpSpecialAttention,_tmpIsBlack,_tmpTopMessage);
              final List<UserOrganization> _values;
              // If User's equals and hashCode treat two rows' users as equal, those rows append to
              // one list. The key is added to the map before the null test below, so a user whose
              // organization columns are all null still appears, with an empty list.
              if (_result.containsKey(_key)) {
                _values = _result.get(_key);
              } else {
                _values = new ArrayList<UserOrganization>();
                _result.put(_key, _values);
              }
              // a row whose organization columns are all null adds no organization
              if (_cursor.isNull(_cursorIndexOfUserId_2) && _cursor.isNull(_cursorIndexOfUserId_3) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfOrderNum)) {
                continue;
              }
              final String _tmpUserId_1;
              if (_cursor.isNull(_cursorIndexOfUserId_2)) {
                _tmpUserId_1 = null;
              } else {
                _tmpUserId_1 = _cursor.getString(_cursorIndexOfUserId_2);
              }
              if (!_cursor.isNull(_cursorIndexOfUserId_3)) {
                _cursor.getString(_cursorIndexOfUserId_3);
              }
              final String _tmpOrganizationId;
              if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                _tmpOrganizationId = null;
              } else {
                _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
              }
              final int _tmpOrderNum;
              // orderNum is read as an int with no null test.
              _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
              _values.add(new UserOrganization(_tmpUserId_1,_tmpOrganizationId,_tmpOrderNum));
            }
            // The transaction is marked successful only after every row is mapped. If mapping
            // throws, the outer finally ends the transaction without success and the exception
            // propagates instead of a map.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Like queryUserOrganization, but joined with user_department and filtered by both userId and
   * parentId, so only the departments under that parent are listed, sorted by ordernum.
   */
  @Override
  public Object queryUserDepartmentByOrganization(final String userId,
      final String parentId,
      final Continuation<? super Map<User, ? extends List<UserDepartment>>> continuation) {
    // For userId "u1" and parentId "p1", the result is {User(u1): u1's departments with parentId
    // p1, in ascending ordernum}. A null userId or parentId binds NULL, which matches nothing, so
    // the map is empty.
    final String _sql = "SELECT * FROM user JOIN user_department ON user.userId = user_department.userId WHERE user.userId = ? AND user_department.parentId = ? ORDER BY user_department.ordernum ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Bind positions follow placeholder order: 1 is user.userId and 2 is user_department.parentId.
    _argIndex = 2;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<Map<User, List<UserDepartment>>>() {
      @Override
      public Map<User, List<UserDepartment>> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement, null);
          try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // user and user_department both have a name column. The user's name is therefore found
            // with the local helper scanning from the front (last=false), which picks the first
            // name column, the user's.
            final int _cursorIndexOfName = findColumnIndexOrThrow(_cursor, "name", false);
            final int _cursorIndexOfJobNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "jobNumber");
            final int _cursorIndexOfHeadship = CursorUtil.getColumnIndexOrThrow(_cursor, "headship");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfHireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hireDate");
            final int _cursorIndexOfShowDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "showDetail");
            final int _cursorIndexOfUserState = CursorUtil.getColumnIndexOrThrow(_cursor, "userState");
            final int _cursorIndexOfHierarchicalOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "hierarchicalOrganization");
            final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
            final int _cursorIndexOfOfflinePushType = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePushType");
            final int _cursorIndexOfSendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "sendGroupName");
            final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
            final int _cursorIndexOfHasTogetherGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTogetherGroup");
            final int _cursorIndexOfIsDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisturb");
            final int _cursorIndexOfSpecialAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttention");
            final int _cursorIndexOfIsBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlack");
            final int _cursorIndexOfTopMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "topMessage");
            // "name" is found in both user and user_department. SELECT * lists the user columns
            // first, so the user name is the first "name" column and the department name (_2) is
            // the last. The _1 and _3 lookups depend on CursorUtil's rule for repeated names.
            final int _cursorIndexOfUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUserId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfName_2 = findColumnIndexOrThrow(_cursor, "name", true);
            final int _cursorIndexOfUserId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
            final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "ordernum");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
            final int _cursorIndexOfPartName = CursorUtil.getColumnIndexOrThrow(_cursor, "partName");
            final int _cursorIndexOfHierarchicalData = CursorUtil.getColumnIndexOrThrow(_cursor, "hierarchicalData");
            // Insertion order is kept, and each list follows the ORDER BY on ordernum.
            final Map<User, List<UserDepartment>> _result = new LinkedHashMap<User, List<UserDepartment>>();
            while (_cursor.moveToNext()) {
              final User _key;
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpJobNumber;
              if (_cursor.isNull(_cursorIndexOfJobNumber)) {
                _tmpJobNumber = null;
              } else {
                _tmpJobNumber = _cursor.getString(_cursorIndexOfJobNumber);
              }
              final String _tmpHeadship;
              if (_cursor.isNull(_cursorIndexOfHeadship)) {
                _tmpHeadship = null;
              } else {
                _tmpHeadship = _cursor.getString(_cursorIndexOfHeadship);
              }
              final String _tmpAvatar;
              if (_cursor.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
              }
              final String _tmpMobile;
              if (_cursor.isNull(_cursorIndexOfMobile)) {
                _tmpMobile = null;
              } else {
                _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
              }
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              final long _tmpHireDate;
              _tmpHireDate = _cursor.getLong(_cursorIndexOfHireDate);
              final int _tmpShowDetail;
              _tmpShowDetail = _cursor.getInt(_cursorIndexOfShowDetail);
              final int _tmpUserState;
              _tmpUserState = _cursor.getInt(_cursorIndexOfUserState);
              final String _tmpHierarchicalOrganization;
              if (_cursor.isNull(_cursorIndexOfHierarchicalOrganization)) {
                _tmpHierarchicalOrganization = null;
              } else {
                _tmpHierarchicalOrganization = _cursor.getString(_cursorIndexOfHierarchicalOrganization);
              }
              final int _tmpUserType;
              _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
              final int _tmpOfflinePushType;
              _tmpOfflinePushType = _cursor.getInt(_cursorIndexOfOfflinePushType);
              final String _tmpSendGroupName;
              if (_cursor.isNull(_cursorIndexOfSendGroupName)) {
                _tmpSendGroupName = null;
              } else {
                _tmpSendGroupName = _cursor.getString(_cursorIndexOfSendGroupName);
              }
              final String _tmpRemark;
              if (_cursor.isNull(_cursorIndexOfRemark)) {
                _tmpRemark = null;
              } else {
                _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              }
              final boolean _tmpIsFriend;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsFriend);
              _tmpIsFriend = _tmp != 0;
              final int _tmpHasTogetherGroup;
              _tmpHasTogetherGroup = _cursor.getInt(_cursorIndexOfHasTogetherGroup);
              final int _tmpIsDisturb;
              _tmpIsDisturb = _cursor.getInt(_cursorIndexOfIsDisturb);
              final int _tmpSpecialAttention;
              _tmpSpecialAttention = _cursor.getInt(_cursorIndexOfSpecialAttention);
              final int _tmpIsBlack;
              _tmpIsBlack = _cursor.getInt(_cursorIndexOfIsBlack);
              final int _tmpTopMessage;
              _tmpTopMessage = _cursor.getInt(_cursorIndexOfTopMessage);
              // duplicate join columns, read but not used
              if (!_cursor.isNull(_cursorIndexOfUserId_1)) {
                _cursor.getString(_cursorIndexOfUserId_1);
              }
              if (!_cursor.isNull(_cursorIndexOfName_1)) {
                _cursor.getString(_cursorIndexOfName_1);
              }
              _key = new User(_tmpUserId,_tmpName,_tmpJobNumber,_tmpHeadship,_tmpAvatar,_tmpMobile,_tmpEmail,_tmpHireDate,_tmpShowDetail,_tmpUserState,_tmpHierarchicalOrganization,_tmpUserType,_tmpOfflinePushType,_tmpSendGroupName,_tmpRemark,_tmpIsFriend,_tmpHasTogetherGroup,_tmpIsDisturb,_tmpSpecialAttention,_tmpIsBlack,_tmpTopMessage);
              final List<UserDepartment> _values;
              // Rows for the same user reuse the list already in the map. The key is stored before
              // the column test below, so a user stays in the map even if none of its rows yields
              // a department.
              if (_result.containsKey(_key)) {
                _values = _result.get(_key);
              } else {
                _values = new ArrayList<UserDepartment>();
                _result.put(_key, _values);
              }
              // a department is added only when at least one of its columns is set
              if (!_cursor.isNull(_cursorIndexOfUserId_2) || !_cursor.isNull(_cursorIndexOfName_2)
                  || !_cursor.isNull(_cursorIndexOfUserId_3) || !_cursor.isNull(_cursorIndexOfDepartmentId)
                  || !_cursor.isNull(_cursorIndexOfOrderNum) || !_cursor.isNull(_cursorIndexOfParentId)
                  || !_cursor.isNull(_cursorIndexOfName_3) || !_cursor.isNull(_cursorIndexOfFullName)
                  || !_cursor.isNull(_cursorIndexOfPartName) || !_cursor.isNull(_cursorIndexOfHierarchicalData)) {
                final String _tmpUserId_1;
                if (_cursor.isNull(_cursorIndexOfUserId_2)) {
                  _tmpUserId_1 = null;
                } else {
                  _tmpUserId_1 = _cursor.getString(_cursorIndexOfUserId_2);
                }
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfName_2)) {
                  _tmpName_1 = null;
                } else {
                  _tmpName_1 = _cursor.getString(_cursorIndexOfName_2);
                }
                if (!_cursor.isNull(_cursorIndexOfUserId_3)) {
                  _cursor.getString(_cursorIndexOfUserId_3);
                }
                final String _tmpDepartmentId;
                if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
                  _tmpDepartmentId = null;
                } else {
                  _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
                }
                final int _tmpOrderNum;
                // orderNum is read as an int with no null test, like the User numeric fields.
                _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
                final String _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                  _tmpParentId = null;
                } else {
                  _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                }
                if (!_cursor.isNull(_cursorIndexOfName_3)) {
                  _cursor.getString(_cursorIndexOfName_3);
                }
                final String _tmpFullName;
                if (_cursor.isNull(_cursorIndexOfFullName)) {
                  _tmpFullName = null;
                } else {
                  _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
                }
                final String _tmpPartName;
                if (_cursor.isNull(_cursorIndexOfPartName)) {
                  _tmpPartName = null;
                } else {
                  _tmpPartName = _cursor.getString(_cursorIndexOfPartName);
                }
                final String _tmpHierarchicalData;
                if (_cursor.isNull(_cursorIndexOfHierarchicalData)) {
                  _tmpHierarchicalData = null;
                } else {
                  _tmpHierarchicalData = _cursor.getString(_cursorIndexOfHierarchicalData);
                }
                // Arguments follow the UserDepartment constructor: userId, departmentId, orderNum,
                // parentId, name, fullName, partName, hierarchicalData. name is _tmpName_1, taken
                // from the department's name column.
                _values.add(new UserDepartment(_tmpUserId_1,_tmpDepartmentId,_tmpOrderNum,_tmpParentId,_tmpName_1,_tmpFullName,_tmpPartName,_tmpHierarchicalData));
              }
            }
            // Committed only after the loop finishes. On an exception, endTransaction runs without
            // success and no map is returned.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns the user_site row with the given siteId, or null. If several rows matched, only the
   * first one read is returned.
   */
  @Override
  public Object queryUserSite(final String siteId, final Continuation<? super UserSite> continuation) {
    final String _sql = "SELECT * FROM user_site WHERE siteId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserSite>() {
      @Override
      public UserSite call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
          final UserSite _result;
          if (_cursor.moveToFirst()) {
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            // Arguments follow the UserSite constructor order: siteId, userId, accessToken.
            _result = new UserSite(_tmpSiteId,_tmpUserId,_tmpAccessToken);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the remark and icon row for one userId, or null when there is none or userId is null.
   */
  @Override
  public Object queryUserRemarkAndIcon(final String userId,
      final Continuation<? super UserRemarkAndIcon> continuation) {
    final String _sql = "SELECT * FROM user_remark_and_icon WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserRemarkAndIcon>() {
      @Override
      public UserRemarkAndIcon call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final UserRemarkAndIcon _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpRealName;
            if (_cursor.isNull(_cursorIndexOfRealName)) {
              _tmpRealName = null;
            } else {
              _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _result = new UserRemarkAndIcon(_tmpUserId,_tmpRemark,_tmpRealName,_tmpIcon);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the organization with the given id, or null when none exists. A null id binds NULL and
   * also yields null.
   */
  @Override
  public Object queryOrganization(final String organizationId,
      final Continuation<? super Organization> continuation) {
    final String _sql = "SELECT * FROM organization WHERE organizationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Organization>() {
      @Override
      public Organization call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfIncludeSub = CursorUtil.getColumnIndexOrThrow(_cursor, "includeSub");
          final int _cursorIndexOfShowState = CursorUtil.getColumnIndexOrThrow(_cursor, "showState");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final Organization _result;
          if (_cursor.moveToFirst()) {
            final String _tmpOrganizationId;
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final int _tmpIncludeSub;
            _tmpIncludeSub = _cursor.getInt(_cursorIndexOfIncludeSub);
            final int _tmpShowState;
            _tmpShowState = _cursor.getInt(_cursorIndexOfShowState);
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            final String _tmpSiteName;
            if (_cursor.isNull(_cursorIndexOfSiteName)) {
              _tmpSiteName = null;
            } else {
              _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            // includeSub and showState come back as the ints that were bound at positions 4 and 5.
            _result = new Organization(_tmpOrganizationId,_tmpName,_tmpParentId,_tmpIncludeSub,_tmpShowState,_tmpSiteId,_tmpSiteName,_tmpIcon);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Runs the same SQL and mapping as queryOrganization, so both return the same row, or null, for
   * the same id.
   */
  @Override
  public Object queryOrganizationById(final String organizationId,
      final Continuation<? super Organization> continuation) {
    final String _sql = "SELECT * FROM organization WHERE organizationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (organizationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Organization>() {
      @Override
      public Organization call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfIncludeSub = CursorUtil.getColumnIndexOrThrow(_cursor, "includeSub");
          final int _cursorIndexOfShowState = CursorUtil.getColumnIndexOrThrow(_cursor, "showState");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfSiteName = CursorUtil.getColumnIndexOrThrow(_cursor, "siteName");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final Organization _result;
          if (_cursor.moveToFirst()) {
            final String _tmpOrganizationId;
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final int _tmpIncludeSub;
            _tmpIncludeSub = _cursor.getInt(_cursorIndexOfIncludeSub);
            final int _tmpShowState;
            _tmpShowState = _cursor.getInt(_cursorIndexOfShowState);
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            final String _tmpSiteName;
            if (_cursor.isNull(_cursorIndexOfSiteName)) {
              _tmpSiteName = null;
            } else {
              _tmpSiteName = _cursor.getString(_cursorIndexOfSiteName);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _result = new Organization(_tmpOrganizationId,_tmpName,_tmpParentId,_tmpIncludeSub,_tmpShowState,_tmpSiteId,_tmpSiteName,_tmpIcon);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the user row for userId, or null. A null userId binds NULL, matches no row and yields
   * null.
   */
  @Override
  public Object queryUser(final String userId, final Continuation<? super User> continuation) {
    final String _sql = "SELECT * FROM user WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJobNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "jobNumber");
          final int _cursorIndexOfHeadship = CursorUtil.getColumnIndexOrThrow(_cursor, "headship");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfHireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hireDate");
          final int _cursorIndexOfShowDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "showDetail");
          final int _cursorIndexOfUserState = CursorUtil.getColumnIndexOrThrow(_cursor, "userState");
          final int _cursorIndexOfHierarchicalOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "hierarchicalOrganization");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
          final int _cursorIndexOfOfflinePushType = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePushType");
          final int _cursorIndexOfSendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "sendGroupName");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
          final int _cursorIndexOfHasTogetherGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTogetherGroup");
          final int _cursorIndexOfIsDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisturb");
          final int _cursorIndexOfSpecialAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttention");
          final int _cursorIndexOfIsBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlack");
          final int _cursorIndexOfTopMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "topMessage");
          final User _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpJobNumber;
            if (_cursor.isNull(_cursorIndexOfJobNumber)) {
              _tmpJobNumber = null;
            } else {
              _tmpJobNumber = _cursor.getString(_cursorIndexOfJobNumber);
            }
            final String _tmpHeadship;
            if (_cursor.isNull(_cursorIndexOfHeadship)) {
              _tmpHeadship = null;
            } else {
              _tmpHeadship = _cursor.getString(_cursorIndexOfHeadship);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final long _tmpHireDate;
            _tmpHireDate = _cursor.getLong(_cursorIndexOfHireDate);
            final int _tmpShowDetail;
            _tmpShowDetail = _cursor.getInt(_cursorIndexOfShowDetail);
            final int _tmpUserState;
            _tmpUserState = _cursor.getInt(_cursorIndexOfUserState);
            final String _tmpHierarchicalOrganization;
            if (_cursor.isNull(_cursorIndexOfHierarchicalOrganization)) {
              _tmpHierarchicalOrganization = null;
            } else {
              _tmpHierarchicalOrganization = _cursor.getString(_cursorIndexOfHierarchicalOrganization);
            }
            final int _tmpUserType;
            _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
            final int _tmpOfflinePushType;
            _tmpOfflinePushType = _cursor.getInt(_cursorIndexOfOfflinePushType);
            final String _tmpSendGroupName;
            if (_cursor.isNull(_cursorIndexOfSendGroupName)) {
              _tmpSendGroupName = null;
            } else {
              _tmpSendGroupName = _cursor.getString(_cursorIndexOfSendGroupName);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final boolean _tmpIsFriend;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFriend);
            _tmpIsFriend = _tmp != 0;
            final int _tmpHasTogetherGroup;
            _tmpHasTogetherGroup = _cursor.getInt(_cursorIndexOfHasTogetherGroup);
            final int _tmpIsDisturb;
            _tmpIsDisturb = _cursor.getInt(_cursorIndexOfIsDisturb);
            final int _tmpSpecialAttention;
            _tmpSpecialAttention = _cursor.getInt(_cursorIndexOfSpecialAttention);
            final int _tmpIsBlack;
            _tmpIsBlack = _cursor.getInt(_cursorIndexOfIsBlack);
            final int _tmpTopMessage;
            _tmpTopMessage = _cursor.getInt(_cursorIndexOfTopMessage);
            _result = new User(_tmpUserId,_tmpName,_tmpJobNumber,_tmpHeadship,_tmpAvatar,_tmpMobile,_tmpEmail,_tmpHireDate,_tmpShowDetail,_tmpUserState,_tmpHierarchicalOrganization,_tmpUserType,_tmpOfflinePushType,_tmpSendGroupName,_tmpRemark,_tmpIsFriend,_tmpHasTogetherGroup,_tmpIsDisturb,_tmpSpecialAttention,_tmpIsBlack,_tmpTopMessage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Flow form of queryUser. userId is bound once when the flow is created, and each emission is
   * that user or null.
   */
  @Override
  public Flow<User> queryUserFlow(final String userId) {
    final String _sql = "SELECT * FROM user WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Invalidation is per table. A write to any user row, including other users, reruns this query
    // and emits the current value for this userId again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfJobNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "jobNumber");
          final int _cursorIndexOfHeadship = CursorUtil.getColumnIndexOrThrow(_cursor, "headship");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfHireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hireDate");
          final int _cursorIndexOfShowDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "showDetail");
          final int _cursorIndexOfUserState = CursorUtil.getColumnIndexOrThrow(_cursor, "userState");
          final int _cursorIndexOfHierarchicalOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "hierarchicalOrganization");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
          final int _cursorIndexOfOfflinePushType = CursorUtil.getColumnIndexOrThrow(_cursor, "offlinePushType");
          final int _cursorIndexOfSendGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "sendGroupName");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "isFriend");
          final int _cursorIndexOfHasTogetherGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTogetherGroup");
          final int _cursorIndexOfIsDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisturb");
          final int _cursorIndexOfSpecialAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "specialAttention");
          final int _cursorIndexOfIsBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlack");
          final int _cursorIndexOfTopMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "topMessage");
          final User _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpJobNumber;
            if (_cursor.isNull(_cursorIndexOfJobNumber)) {
              _tmpJobNumber = null;
            } else {
              _tmpJobNumber = _cursor.getString(_cursorIndexOfJobNumber);
            }
            final String _tmpHeadship;
            if (_cursor.isNull(_cursorIndexOfHeadship)) {
              _tmpHeadship = null;
            } else {
              _tmpHeadship = _cursor.getString(_cursorIndexOfHeadship);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final long _tmpHireDate;
            _tmpHireDate = _cursor.getLong(_cursorIndexOfHireDate);
            final int _tmpShowDetail;
            _tmpShowDetail = _cursor.getInt(_cursorIndexOfShowDetail);
            final int _tmpUserState;
            _tmpUserState = _cursor.getInt(_cursorIndexOfUserState);
            final String _tmpHierarchicalOrganization;
            if (_cursor.isNull(_cursorIndexOfHierarchicalOrganization)) {
              _tmpHierarchicalOrganization = null;
            } else {
              _tmpHierarchicalOrganization = _cursor.getString(_cursorIndexOfHierarchicalOrganization);
            }
            final int _tmpUserType;
            _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
            final int _tmpOfflinePushType;
            _tmpOfflinePushType = _cursor.getInt(_cursorIndexOfOfflinePushType);
            final String _tmpSendGroupName;
            if (_cursor.isNull(_cursorIndexOfSendGroupName)) {
              _tmpSendGroupName = null;
            } else {
              _tmpSendGroupName = _cursor.getString(_cursorIndexOfSendGroupName);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final boolean _tmpIsFriend;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFriend);
            _tmpIsFriend = _tmp != 0;
            final int _tmpHasTogetherGroup;
            _tmpHasTogetherGroup = _cursor.getInt(_cursorIndexOfHasTogetherGroup);
            final int _tmpIsDisturb;
            _tmpIsDisturb = _cursor.getInt(_cursorIndexOfIsDisturb);
            final int _tmpSpecialAttention;
            _tmpSpecialAttention = _cursor.getInt(_cursorIndexOfSpecialAttention);
            final int _tmpIsBlack;
            _tmpIsBlack = _cursor.getInt(_cursorIndexOfIsBlack);
            final int _tmpTopMessage;
            _tmpTopMessage = _cursor.getInt(_cursorIndexOfTopMessage);
            _result = new User(_tmpUserId,_tmpName,_tmpJobNumber,_tmpHeadship,_tmpAvatar,_tmpMobile,_tmpEmail,_tmpHireDate,_tmpShowDetail,_tmpUserState,_tmpHierarchicalOrganization,_tmpUserType,_tmpOfflinePushType,_tmpSendGroupName,_tmpRemark,_tmpIsFriend,_tmpHasTogetherGroup,_tmpIsDisturb,_tmpSpecialAttention,_tmpIsBlack,_tmpTopMessage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The bound statement survives for reruns and is
          // released in finalize below.
          _cursor.close();
        }
      }

      // The statement is returned to the pool when this Callable is finalized, after nothing
      // references the flow.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Finds a column by name, ignoring case, scanning the cursor's column names from the front or,
   * with last=true, from the back. This lets a join with two columns of the same name pick one of
   * them deliberately.
   */
  private static int findColumnIndexOrThrow(Cursor cursor, String name, boolean last) {
    final String[] _names = cursor.getColumnNames();
    for (int i = 0; i < _names.length; i++) {
      // i counts up, and the index walks forward or backward. For example, with 5 columns and
      // last=true, i=0 checks index 4, i=1 checks index 3, and so on down to index 0.
      final int _index = last ? _names.length - 1 - i : i;
      // equalsIgnoreCase lets "NAME" match "name", the same case-insensitivity SQLite uses for
      // column names.
      if (name.equalsIgnoreCase(_names[_index])) {
        return _index;
      }
    }
    // Reached when no column matches, including a cursor with no columns. The exception type
    // matches CursorUtil's lookups, so callers see the same failure either way.
    throw new IllegalArgumentException("column '" + name + "' does not exist");
  }

  /**
   * This DAO declares no type converters: every entity field maps directly to TEXT or INTEGER
   * through the bind and get calls above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
