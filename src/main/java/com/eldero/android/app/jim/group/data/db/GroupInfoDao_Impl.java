/*
 * Stores and reads chat-group records in a Room database: full `Group` rows in the `group_chat`
 * table and lighter `GroupNameAndIcon` rows in `group_name_and_icon`. The constructor builds three
 * statement adapters that turn entity getters into positional SQL parameters. Each write method
 * runs one of them inside an explicit transaction through `CoroutinesRoom.execute`, so suspending
 * callers get back a row id, a list of ids or a changed-row count. Each read acquires a pooled
 * `RoomSQLiteQuery`, binds the group id, resolves column indexes by name and rebuilds entities
 * field by field from the cursor. `updateGroupName` and `updateGroupIcon` wrap the interface's
 * default bodies in `withTransaction`, and `queryGroupInfoFlow` re-runs its query whenever
 * `group_chat` changes.
 */
package com.eldero.android.app.jim.group.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldero.android.app.jim.base.data.model.db.user.Group;
import com.eldero.android.app.jim.base.data.model.db.user.GroupNameAndIcon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupInfoDao_Impl implements GroupInfoDao {
  // The one database every adapter, transaction and query in this class runs against; it is passed
  // to each adapter so their statements compile on the same connection pool.
  private final RoomDatabase __db;

  // Holds the `INSERT OR REPLACE` statement for `Group` and reuses it across calls, so
  // `saveGroupInfo` does not rebuild the SQL on every save.
  private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

  // Insert-or-replace adapter for `GroupNameAndIcon`, shared by the single-row save and the batch
  // save.
  private final EntityInsertionAdapter<GroupNameAndIcon> __insertionAdapterOfGroupNameAndIcon;

  // Update adapter for `Group` that locates the target row by `groupId` and rewrites every column
  // of it.
  private final EntityDeletionOrUpdateAdapter<Group> __updateAdapterOfGroup;

  // Only builds the adapters, which hold SQL text and binding logic; no statement touches the
  // database until a DAO method calls one of them.
  public GroupInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // On a key or unique conflict, REPLACE deletes the old row and inserts this one. Saving a
        // group that already exists therefore overwrites all 22 columns instead of throwing, and
        // columns not set on the object are stored as the object's current values.
        return "INSERT OR REPLACE INTO `group_chat` (`groupId`,`groupName`,`groupNickname`,`avatar`,`groupType`,`memberNum`,`createUid`,`groupState`,`speakWhitelist`,`groupIntroduce`,`groupNotice`,`groupTick`,`qrCode`,`groupLevel`,`onlineUser`,`deleted`,`isDisturb`,`highLightWord`,`simpleName`,`allowScreenshot`,`isTop`,`joinPermission`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        // Nullable string fields bind SQL NULL explicitly, because `bindString` is not handed a
        // null value anywhere in this class.
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        if (value.getGroupNickname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupNickname());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        // Numeric fields are primitives, so they are bound with no null check; an int is widened
        // to the long that `bindLong` takes.
        stmt.bindLong(5, value.getGroupType());
        stmt.bindLong(6, value.getMemberNum());
        if (value.getCreateUid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreateUid());
        }
        stmt.bindLong(8, value.getGroupState());
        stmt.bindLong(9, value.getSpeakWhitelist());
        if (value.getGroupIntroduce() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGroupIntroduce());
        }
        if (value.getGroupNotice() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGroupNotice());
        }
        if (value.getGroupTick() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGroupTick());
        }
        if (value.getQrCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQrCode());
        }
        stmt.bindLong(14, value.getGroupLevel());
        stmt.bindLong(15, value.getOnlineUser());
        // SQLite has no boolean type, so `deleted` is stored as 1 for true and 0 for false. The
        // readers below turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.getDeleted() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        // `isDisturb` returns an int, not a boolean, so it is stored as the raw number with no 0/1
        // mapping.
        stmt.bindLong(17, value.isDisturb());
        if (value.getHighLightWord() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getHighLightWord());
        }
        if (value.getSimpleName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSimpleName());
        }
        stmt.bindLong(20, value.getAllowScreenshot());
        // `isTop` is also an int getter and is stored as its raw value; only `deleted` goes
        // through the boolean conversion.
        stmt.bindLong(21, value.isTop());
        stmt.bindLong(22, value.getJoinPermission());
      }
    };
    this.__insertionAdapterOfGroupNameAndIcon = new EntityInsertionAdapter<GroupNameAndIcon>(__db) {
      @Override
      public String createQuery() {
        // Five columns, again with REPLACE, so saving a `GroupNameAndIcon` whose row already
        // exists overwrites its name, icon, member count and state.
        return "INSERT OR REPLACE INTO `group_name_and_icon` (`groupId`,`groupName`,`groupIcon`,`groupMemberCount`,`groupState`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupNameAndIcon value) {
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        if (value.getGroupIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupIcon());
        }
        stmt.bindLong(4, value.getGroupMemberCount());
        stmt.bindLong(5, value.getGroupState());
      }
    };
    this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // Unlike the insert, OR ABORT makes a constraint violation during the update throw and
        // undo this statement. Positions 1 to 22 set the columns and position 23 feeds the WHERE
        // clause.
        return "UPDATE OR ABORT `group_chat` SET `groupId` = ?,`groupName` = ?,`groupNickname` = ?,`avatar` = ?,`groupType` = ?,`memberNum` = ?,`createUid` = ?,`groupState` = ?,`speakWhitelist` = ?,`groupIntroduce` = ?,`groupNotice` = ?,`groupTick` = ?,`qrCode` = ?,`groupLevel` = ?,`onlineUser` = ?,`deleted` = ?,`isDisturb` = ?,`highLightWord` = ?,`simpleName` = ?,`allowScreenshot` = ?,`isTop` = ?,`joinPermission` = ? WHERE `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        if (value.getGroupNickname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupNickname());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatar());
        }
        stmt.bindLong(5, value.getGroupType());
        stmt.bindLong(6, value.getMemberNum());
        if (value.getCreateUid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreateUid());
        }
        stmt.bindLong(8, value.getGroupState());
        stmt.bindLong(9, value.getSpeakWhitelist());
        if (value.getGroupIntroduce() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGroupIntroduce());
        }
        if (value.getGroupNotice() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGroupNotice());
        }
        if (value.getGroupTick() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGroupTick());
        }
        if (value.getQrCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQrCode());
        }
        stmt.bindLong(14, value.getGroupLevel());
        stmt.bindLong(15, value.getOnlineUser());
        final int _tmp;
        _tmp = value.getDeleted() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        stmt.bindLong(17, value.isDisturb());
        if (value.getHighLightWord() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getHighLightWord());
        }
        if (value.getSimpleName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSimpleName());
        }
        stmt.bindLong(20, value.getAllowScreenshot());
        stmt.bindLong(21, value.isTop());
        stmt.bindLong(22, value.getJoinPermission());
        // Position 23 binds `groupId` again so the WHERE clause finds the row by the object's own
        // id. Because position 1 writes that same id back, the key column keeps its value. A null
        // id binds `groupId = NULL`, which SQL never treats as true, so no row is updated and the
        // count is 0.
        if (value.getGroupId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getGroupId());
        }
      }
    };
  }

  // Returns an empty list because every column maps directly to a string, an int or the inline 0/1
  // boolean, so no type converter classes are involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object saveGroupInfo(final Group groupInfo, Continuation<? super Long> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The order is begin, write, mark successful, then end in `finally`. If the insert throws,
        // `setTransactionSuccessful` is skipped and `endTransaction` rolls the write back; the
        // exception then reaches the suspended caller.
        __db.beginTransaction();
        try {
          // Returns the SQLite rowid of the inserted row. After a REPLACE this is the id of the
          // new row, not of the one it displaced.
          long _result = __insertionAdapterOfGroup.insertAndReturnId(groupInfo);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $continuation);
  }

  @Override
  public Object saveGroupNameAndIcon(final GroupNameAndIcon groupNameAndIcon,
      Continuation<? super Long> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfGroupNameAndIcon.insertAndReturnId(groupNameAndIcon);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $continuation);
  }

  @Override
  public Object saveGroupNameAndIcons(final List<GroupNameAndIcon> groupNameAndIcons,
      Continuation<? super List<Long>> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Reuses one compiled statement for every element, rebinding it per item rather than
          // building SQL per row.
          List<Long> _result = __insertionAdapterOfGroupNameAndIcon.insertAndReturnIdsList(groupNameAndIcons);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $continuation);
  }

  @Override
  public Object updateGroupInfo(final Group groupInfo, Continuation<? super Integer> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // Starts from zero and adds the count from `handle`, so the method reports exactly what
          // the single UPDATE changed.
          int _total = 0;
          _total += __updateAdapterOfGroup.handle(groupInfo);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $continuation);
  }

  @Override
  public Object updateGroupName(final String groupId, final String groupName,
      Continuation<? super Boolean> $continuation) {
    // `withTransaction` suspends until the transaction finishes and passes its own continuation
    // into the default body, so that body's suspending calls stay inside the same transaction.
    return RoomDatabaseKt.withTransaction(__db,
        (__cont) -> GroupInfoDao.DefaultImpls.updateGroupName(GroupInfoDao_Impl.this, groupId, groupName, __cont),
        $continuation);
  }

  @Override
  public Object updateGroupIcon(final String groupId, final String iconPath,
      Continuation<? super Boolean> $continuation) {
    return RoomDatabaseKt.withTransaction(__db,
        (__cont) -> GroupInfoDao.DefaultImpls.updateGroupIcon(GroupInfoDao_Impl.this, groupId, iconPath, __cont),
        $continuation);
  }

  @Override
  public Object queryGroupInfo(final String groupId, Continuation<? super Group> $continuation) {
    final String _sql = "SELECT * FROM `group_chat` WHERE groupId = ?";
    // Takes a query object from Room's pool sized for one argument. It must be released exactly
    // once after use, which the `finally` below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `groupId = NULL` matches nothing, so the result is then null
    // rather than an exception.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // `false` means no transaction, so the read runs on the database's query executor, and the
    // caller is resumed with whatever `call` returns.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Group>() {
      @Override
      public Group call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Column positions are looked up by name once, before any row is read. A column missing
          // from the table makes this throw `IllegalArgumentException`, so the entity and the
          // schema must stay in step.
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfGroupNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
          final int _cursorIndexOfMemberNum = CursorUtil.getColumnIndexOrThrow(_cursor, "memberNum");
          final int _cursorIndexOfCreateUid = CursorUtil.getColumnIndexOrThrow(_cursor, "createUid");
          final int _cursorIndexOfGroupState = CursorUtil.getColumnIndexOrThrow(_cursor, "groupState");
          final int _cursorIndexOfSpeakWhitelist = CursorUtil.getColumnIndexOrThrow(_cursor, "speakWhitelist");
          final int _cursorIndexOfGroupIntroduce = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIntroduce");
          final int _cursorIndexOfGroupNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNotice");
          final int _cursorIndexOfGroupTick = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTick");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfGroupLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "groupLevel");
          final int _cursorIndexOfOnlineUser = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineUser");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfIsDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisturb");
          final int _cursorIndexOfHighLightWord = CursorUtil.getColumnIndexOrThrow(_cursor, "highLightWord");
          final int _cursorIndexOfSimpleName = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleName");
          final int _cursorIndexOfAllowScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "allowScreenshot");
          final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
          final int _cursorIndexOfJoinPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "joinPermission");
          final Group _result;
          // Only the first row is read, and any further matching rows are ignored; an empty cursor
          // takes the else branch.
          if(_cursor.moveToFirst()) {
            final String _tmpGroupId;
            // String columns are checked with `isNull` first, so a NULL in the table comes back as
            // a null field.
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final String _tmpGroupNickname;
            if (_cursor.isNull(_cursorIndexOfGroupNickname)) {
              _tmpGroupNickname = null;
            } else {
              _tmpGroupNickname = _cursor.getString(_cursorIndexOfGroupNickname);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final int _tmpGroupType;
            // Integer columns are read with `getInt` and no null check, since the `Group`
            // constructor takes primitive ints for these fields.
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpMemberNum;
            _tmpMemberNum = _cursor.getInt(_cursorIndexOfMemberNum);
            final String _tmpCreateUid;
            if (_cursor.isNull(_cursorIndexOfCreateUid)) {
              _tmpCreateUid = null;
            } else {
              _tmpCreateUid = _cursor.getString(_cursorIndexOfCreateUid);
            }
            final int _tmpGroupState;
            _tmpGroupState = _cursor.getInt(_cursorIndexOfGroupState);
            final int _tmpSpeakWhitelist;
            _tmpSpeakWhitelist = _cursor.getInt(_cursorIndexOfSpeakWhitelist);
            final String _tmpGroupIntroduce;
            if (_cursor.isNull(_cursorIndexOfGroupIntroduce)) {
              _tmpGroupIntroduce = null;
            } else {
              _tmpGroupIntroduce = _cursor.getString(_cursorIndexOfGroupIntroduce);
            }
            final String _tmpGroupNotice;
            if (_cursor.isNull(_cursorIndexOfGroupNotice)) {
              _tmpGroupNotice = null;
            } else {
              _tmpGroupNotice = _cursor.getString(_cursorIndexOfGroupNotice);
            }
            final String _tmpGroupTick;
            if (_cursor.isNull(_cursorIndexOfGroupTick)) {
              _tmpGroupTick = null;
            } else {
              _tmpGroupTick = _cursor.getString(_cursorIndexOfGroupTick);
            }
            final String _tmpQrCode;
            if (_cursor.isNull(_cursorIndexOfQrCode)) {
              _tmpQrCode = null;
            } else {
              _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            }
            final int _tmpGroupLevel;
            _tmpGroupLevel = _cursor.getInt(_cursorIndexOfGroupLevel);
            final int _tmpOnlineUser;
            _tmpOnlineUser = _cursor.getInt(_cursorIndexOfOnlineUser);
            final boolean _tmpDeleted;
            final int _tmp;
            // Reverses the 1/0 encoding used when writing: any non-zero value such as 1 gives
            // true, and 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp != 0;
            final int _tmpIsDisturb;
            _tmpIsDisturb = _cursor.getInt(_cursorIndexOfIsDisturb);
            final String _tmpHighLightWord;
            if (_cursor.isNull(_cursorIndexOfHighLightWord)) {
              _tmpHighLightWord = null;
            } else {
              _tmpHighLightWord = _cursor.getString(_cursorIndexOfHighLightWord);
            }
            final String _tmpSimpleName;
            if (_cursor.isNull(_cursorIndexOfSimpleName)) {
              _tmpSimpleName = null;
            } else {
              _tmpSimpleName = _cursor.getString(_cursorIndexOfSimpleName);
            }
            final int _tmpAllowScreenshot;
            _tmpAllowScreenshot = _cursor.getInt(_cursorIndexOfAllowScreenshot);
            final int _tmpIsTop;
            _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop);
            final int _tmpJoinPermission;
            _tmpJoinPermission = _cursor.getInt(_cursorIndexOfJoinPermission);
            // Arguments are passed by position, so their order must match the `Group`
            // constructor's parameter order. Swapping two adjacent int fields would compile but
            // store values in the wrong properties.
            _result = new Group(_tmpGroupId,_tmpGroupName,_tmpGroupNickname,_tmpAvatar,_tmpGroupType,_tmpMemberNum,_tmpCreateUid,_tmpGroupState,_tmpSpeakWhitelist,_tmpGroupIntroduce,_tmpGroupNotice,_tmpGroupTick,_tmpQrCode,_tmpGroupLevel,_tmpOnlineUser,_tmpDeleted,_tmpIsDisturb,_tmpHighLightWord,_tmpSimpleName,_tmpAllowScreenshot,_tmpIsTop,_tmpJoinPermission);
          } else {
            // No matching row gives null, which the suspending caller receives as its result.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor before releasing the statement back to the pool, and runs on both
          // success and exception, so neither resource outlives this call.
          _cursor.close();
          _statement.release();
        }
      }
    }, $continuation);
  }

  @Override
  public Flow<Group> queryGroupInfoFlow(final String groupId) {
    final String _sql = "SELECT * FROM `group_chat` WHERE groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // Only writes to `group_chat` trigger a new run; changes to `group_name_and_icon` do not
    // re-emit. `false` means each run is a plain read, not a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"group_chat"}, new Callable<Group>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public Group call() throws Exception {
        // Each run opens a fresh cursor from the one reused statement, so every emission reflects
        // the table as it is at that moment.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfGroupNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
          final int _cursorIndexOfMemberNum = CursorUtil.getColumnIndexOrThrow(_cursor, "memberNum");
          final int _cursorIndexOfCreateUid = CursorUtil.getColumnIndexOrThrow(_cursor, "createUid");
          final int _cursorIndexOfGroupState = CursorUtil.getColumnIndexOrThrow(_cursor, "groupState");
          final int _cursorIndexOfSpeakWhitelist = CursorUtil.getColumnIndexOrThrow(_cursor, "speakWhitelist");
          final int _cursorIndexOfGroupIntroduce = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIntroduce");
          final int _cursorIndexOfGroupNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNotice");
          final int _cursorIndexOfGroupTick = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTick");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfGroupLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "groupLevel");
          final int _cursorIndexOfOnlineUser = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineUser");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfIsDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisturb");
          final int _cursorIndexOfHighLightWord = CursorUtil.getColumnIndexOrThrow(_cursor, "highLightWord");
          final int _cursorIndexOfSimpleName = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleName");
          final int _cursorIndexOfAllowScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "allowScreenshot");
          final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
          final int _cursorIndexOfJoinPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "joinPermission");
          final Group _result;
          // As in the suspending variant, only the first matching row becomes the emitted value,
          // and no row emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final String _tmpGroupNickname;
            if (_cursor.isNull(_cursorIndexOfGroupNickname)) {
              _tmpGroupNickname = null;
            } else {
              _tmpGroupNickname = _cursor.getString(_cursorIndexOfGroupNickname);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpMemberNum;
            _tmpMemberNum = _cursor.getInt(_cursorIndexOfMemberNum);
            final String _tmpCreateUid;
            if (_cursor.isNull(_cursorIndexOfCreateUid)) {
              _tmpCreateUid = null;
            } else {
              _tmpCreateUid = _cursor.getString(_cursorIndexOfCreateUid);
            }
            final int _tmpGroupState;
            _tmpGroupState = _cursor.getInt(_cursorIndexOfGroupState);
            final int _tmpSpeakWhitelist;
            _tmpSpeakWhitelist = _cursor.getInt(_cursorIndexOfSpeakWhitelist);
            final String _tmpGroupIntroduce;
            if (_cursor.isNull(_cursorIndexOfGroupIntroduce)) {
              _tmpGroupIntroduce = null;
            } else {
              _tmpGroupIntroduce = _cursor.getString(_cursorIndexOfGroupIntroduce);
            }
            final String _tmpGroupNotice;
            if (_cursor.isNull(_cursorIndexOfGroupNotice)) {
              _tmpGroupNotice = null;
            } else {
              _tmpGroupNotice = _cursor.getString(_cursorIndexOfGroupNotice);
            }
            final String _tmpGroupTick;
            if (_cursor.isNull(_cursorIndexOfGroupTick)) {
              _tmpGroupTick = null;
            } else {
              _tmpGroupTick = _cursor.getString(_cursorIndexOfGroupTick);
            }
            final String _tmpQrCode;
            if (_cursor.isNull(_cursorIndexOfQrCode)) {
              _tmpQrCode = null;
            } else {
              _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            }
            final int _tmpGroupLevel;
            _tmpGroupLevel = _cursor.getInt(_cursorIndexOfGroupLevel);
            final int _tmpOnlineUser;
            _tmpOnlineUser = _cursor.getInt(_cursorIndexOfOnlineUser);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            // Non-zero becomes true, matching the 1/0 stored by the adapters.
            _tmpDeleted = _tmp != 0;
            final int _tmpIsDisturb;
            _tmpIsDisturb = _cursor.getInt(_cursorIndexOfIsDisturb);
            final String _tmpHighLightWord;
            if (_cursor.isNull(_cursorIndexOfHighLightWord)) {
              _tmpHighLightWord = null;
            } else {
              _tmpHighLightWord = _cursor.getString(_cursorIndexOfHighLightWord);
            }
            final String _tmpSimpleName;
            if (_cursor.isNull(_cursorIndexOfSimpleName)) {
              _tmpSimpleName = null;
            } else {
              _tmpSimpleName = _cursor.getString(_cursorIndexOfSimpleName);
            }
            final int _tmpAllowScreenshot;
            _tmpAllowScreenshot = _cursor.getInt(_cursorIndexOfAllowScreenshot);
            final int _tmpIsTop;
            _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop);
            final int _tmpJoinPermission;
            _tmpJoinPermission = _cursor.getInt(_cursorIndexOfJoinPermission);
            // Built in the same positional order as `queryGroupInfo`; the two readers must change
            // together if `Group` gains or loses a field.
            _result = new Group(_tmpGroupId,_tmpGroupName,_tmpGroupNickname,_tmpAvatar,_tmpGroupType,_tmpMemberNum,_tmpCreateUid,_tmpGroupState,_tmpSpeakWhitelist,_tmpGroupIntroduce,_tmpGroupNotice,_tmpGroupTick,_tmpQrCode,_tmpGroupLevel,_tmpOnlineUser,_tmpDeleted,_tmpIsDisturb,_tmpHighLightWord,_tmpSimpleName,_tmpAllowScreenshot,_tmpIsTop,_tmpJoinPermission);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays bound for the next run and is
          // released in `finalize`.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object queryGroupNameAndIcon(final String groupId,
      Continuation<? super GroupNameAndIcon> $continuation) {
    final String _sql = "SELECT * FROM group_name_and_icon WHERE groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL and so can never match, giving a null result.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GroupNameAndIcon>() {
      @Override
      public GroupNameAndIcon call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfGroupIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIcon");
          final int _cursorIndexOfGroupMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMemberCount");
          // All five columns are resolved before reading, so a missing one fails early with
          // `IllegalArgumentException` instead of producing a half-built object.
          final int _cursorIndexOfGroupState = CursorUtil.getColumnIndexOrThrow(_cursor, "groupState");
          final GroupNameAndIcon _result;
          // Reads only the first row, the same convention as `queryGroupInfo`.
          if(_cursor.moveToFirst()) {
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final String _tmpGroupIcon;
            if (_cursor.isNull(_cursorIndexOfGroupIcon)) {
              _tmpGroupIcon = null;
            } else {
              _tmpGroupIcon = _cursor.getString(_cursorIndexOfGroupIcon);
            }
            final int _tmpGroupMemberCount;
            _tmpGroupMemberCount = _cursor.getInt(_cursorIndexOfGroupMemberCount);
            final int _tmpGroupState;
            _tmpGroupState = _cursor.getInt(_cursorIndexOfGroupState);
            // The five values go in positionally, in the column order used by the insert adapter.
            _result = new GroupNameAndIcon(_tmpGroupId,_tmpGroupName,_tmpGroupIcon,_tmpGroupMemberCount,_tmpGroupState);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement goes back to the pool after every call because this query runs once,
          // unlike the Flow query.
          _statement.release();
        }
      }
    }, $continuation);
  }

  @Override
  public Object queryAllGroupNameAndIcon(Continuation<? super List<GroupNameAndIcon>> $continuation) {
    final String _sql = "SELECT * FROM group_name_and_icon";
    // Zero arguments, because the query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<GroupNameAndIcon>>() {
      @Override
      public List<GroupNameAndIcon> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfGroupIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIcon");
          final int _cursorIndexOfGroupMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMemberCount");
          final int _cursorIndexOfGroupState = CursorUtil.getColumnIndexOrThrow(_cursor, "groupState");
          // Pre-sizes the list with the row count so it does not grow while the loop adds items.
          final List<GroupNameAndIcon> _result = new ArrayList<GroupNameAndIcon>(_cursor.getCount());
          // The cursor starts before the first row, so `moveToNext` visits each row exactly once
          // and stops after the last.
          while(_cursor.moveToNext()) {
            final GroupNameAndIcon _item;
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final String _tmpGroupIcon;
            if (_cursor.isNull(_cursorIndexOfGroupIcon)) {
              _tmpGroupIcon = null;
            } else {
              _tmpGroupIcon = _cursor.getString(_cursorIndexOfGroupIcon);
            }
            final int _tmpGroupMemberCount;
            _tmpGroupMemberCount = _cursor.getInt(_cursorIndexOfGroupMemberCount);
            final int _tmpGroupState;
            _tmpGroupState = _cursor.getInt(_cursorIndexOfGroupState);
            // Each row becomes a new object, and the list keeps the cursor's row order, as SQLite
            // returns it with no ORDER BY.
            _item = new GroupNameAndIcon(_tmpGroupId,_tmpGroupName,_tmpGroupIcon,_tmpGroupMemberCount,_tmpGroupState);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in `finally`, so the pooled statement returns even if building an item throws
          // midway through the loop.
          _statement.release();
        }
      }
    }, $continuation);
  }

  @Override
  public Object queryAllGroups(Continuation<? super List<Group>> $continuation) {
    final String _sql = "SELECT * FROM `group_chat`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Group>>() {
      @Override
      public List<Group> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfGroupNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
          final int _cursorIndexOfMemberNum = CursorUtil.getColumnIndexOrThrow(_cursor, "memberNum");
          final int _cursorIndexOfCreateUid = CursorUtil.getColumnIndexOrThrow(_cursor, "createUid");
          final int _cursorIndexOfGroupState = CursorUtil.getColumnIndexOrThrow(_cursor, "groupState");
          final int _cursorIndexOfSpeakWhitelist = CursorUtil.getColumnIndexOrThrow(_cursor, "speakWhitelist");
          final int _cursorIndexOfGroupIntroduce = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIntroduce");
          final int _cursorIndexOfGroupNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNotice");
          final int _cursorIndexOfGroupTick = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTick");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfGroupLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "groupLevel");
          final int _cursorIndexOfOnlineUser = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineUser");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfIsDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisturb");
          final int _cursorIndexOfHighLightWord = CursorUtil.getColumnIndexOrThrow(_cursor, "highLightWord");
          final int _cursorIndexOfSimpleName = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleName");
          final int _cursorIndexOfAllowScreenshot = CursorUtil.getColumnIndexOrThrow(_cursor, "allowScreenshot");
          final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
          final int _cursorIndexOfJoinPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "joinPermission");
          // Capacity comes from `getCount`, so a table of, say, 40 groups allocates once for 40
          // entries.
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Group _item;
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final String _tmpGroupNickname;
            if (_cursor.isNull(_cursorIndexOfGroupNickname)) {
              _tmpGroupNickname = null;
            } else {
              _tmpGroupNickname = _cursor.getString(_cursorIndexOfGroupNickname);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpMemberNum;
            _tmpMemberNum = _cursor.getInt(_cursorIndexOfMemberNum);
            final String _tmpCreateUid;
            if (_cursor.isNull(_cursorIndexOfCreateUid)) {
              _tmpCreateUid = null;
            } else {
              _tmpCreateUid = _cursor.getString(_cursorIndexOfCreateUid);
            }
            final int _tmpGroupState;
            _tmpGroupState = _cursor.getInt(_cursorIndexOfGroupState);
            final int _tmpSpeakWhitelist;
            _tmpSpeakWhitelist = _cursor.getInt(_cursorIndexOfSpeakWhitelist);
            final String _tmpGroupIntroduce;
            if (_cursor.isNull(_cursorIndexOfGroupIntroduce)) {
              _tmpGroupIntroduce = null;
            } else {
              _tmpGroupIntroduce = _cursor.getString(_cursorIndexOfGroupIntroduce);
            }
            final String _tmpGroupNotice;
            if (_cursor.isNull(_cursorIndexOfGroupNotice)) {
              _tmpGroupNotice = null;
            } else {
              _tmpGroupNotice = _cursor.getString(_cursorIndexOfGroupNotice);
            }
            final String _tmpGroupTick;
            if (_cursor.isNull(_cursorIndexOfGroupTick)) {
              _tmpGroupTick = null;
            } else {
              _tmpGroupTick = _cursor.getString(_cursorIndexOfGroupTick);
            }
            final String _tmpQrCode;
            if (_cursor.isNull(_cursorIndexOfQrCode)) {
              _tmpQrCode = null;
            } else {
              _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
            }
            final int _tmpGroupLevel;
            _tmpGroupLevel = _cursor.getInt(_cursorIndexOfGroupLevel);
            final int _tmpOnlineUser;
            _tmpOnlineUser = _cursor.getInt(_cursorIndexOfOnlineUser);
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            // Decodes the stored flag per row: 0 becomes false and anything else becomes true.
            _tmpDeleted = _tmp != 0;
            final int _tmpIsDisturb;
            _tmpIsDisturb = _cursor.getInt(_cursorIndexOfIsDisturb);
            final String _tmpHighLightWord;
            if (_cursor.isNull(_cursorIndexOfHighLightWord)) {
              _tmpHighLightWord = null;
            } else {
              _tmpHighLightWord = _cursor.getString(_cursorIndexOfHighLightWord);
            }
            final String _tmpSimpleName;
            if (_cursor.isNull(_cursorIndexOfSimpleName)) {
              _tmpSimpleName = null;
            } else {
              _tmpSimpleName = _cursor.getString(_cursorIndexOfSimpleName);
            }
            final int _tmpAllowScreenshot;
            _tmpAllowScreenshot = _cursor.getInt(_cursorIndexOfAllowScreenshot);
            final int _tmpIsTop;
            _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop);
            final int _tmpJoinPermission;
            _tmpJoinPermission = _cursor.getInt(_cursorIndexOfJoinPermission);
            // Same positional mapping as the single-row readers, so any change to `Group`'s
            // constructor must be mirrored in all three read paths.
            _item = new Group(_tmpGroupId,_tmpGroupName,_tmpGroupNickname,_tmpAvatar,_tmpGroupType,_tmpMemberNum,_tmpCreateUid,_tmpGroupState,_tmpSpeakWhitelist,_tmpGroupIntroduce,_tmpGroupNotice,_tmpGroupTick,_tmpQrCode,_tmpGroupLevel,_tmpOnlineUser,_tmpDeleted,_tmpIsDisturb,_tmpHighLightWord,_tmpSimpleName,_tmpAllowScreenshot,_tmpIsTop,_tmpJoinPermission);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor and releases the statement whether the loop finished or threw, so a
          // failed read does not leak either resource.
          _cursor.close();
          _statement.release();
        }
      }
    }, $continuation);
  }
}
