/*
 * Carries out the shortcut DAO's reads and writes against workbench_shortcut on the RoomDatabase
 * passed to the constructor. The constructor builds three reusable helpers, holding the upsert,
 * delete-by-iid and clear-all SQL. Each write method wraps its helper in a transaction and runs it
 * through CoroutinesRoom as a suspending call, resuming with ids or affected row counts. The one
 * query binds site and channel ids, maps the rows, ordered by iid, into new WorkbenchShortcutItem
 * objects, and closes its cursor and releases its statement in a finally block.
 */
package com.eldero.android.app.jim.workbench.data.db;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.eldero.android.app.jim.base.data.model.db.workbench.WorkbenchShortcutItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WorkbenchShortcutDao_Impl implements WorkbenchShortcutDao {
  /**
   * Shared by every operation; all transactions and the query below go through it.
   */
  private final RoomDatabase __db;

  /**
   * Upsert helper: because of INSERT OR REPLACE, an item whose iid already exists replaces the old
   * row instead of failing.
   */
  private final EntityInsertionAdapter<WorkbenchShortcutItem> __insertionAdapterOfWorkbenchShortcutItem;

  /**
   * Matches rows by iid alone; the other fields of the passed item play no part.
   */
  private final EntityDeletionOrUpdateAdapter<WorkbenchShortcutItem> __deletionAdapterOfWorkbenchShortcutItem;

  /**
   * Reusable statement for clearing the table; each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearWorkbenchShortcuts;

  public WorkbenchShortcutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkbenchShortcutItem = new EntityInsertionAdapter<WorkbenchShortcutItem>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 9 follow this column order, and bind must use the same order, or
        // values land in the wrong columns.
        return "INSERT OR REPLACE INTO `workbench_shortcut` (`iid`,`title`,`iconPath`,`jumpUrl`,`descriptionName`,`unreadNum`,`keyValue`,`siteId`,`channelId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WorkbenchShortcutItem value) {
        // iid and unreadNum are primitives bound directly; each string field is checked for null
        // first.
        statement.bindLong(1, value.getIid());
        if (value.getTitle() == null) {
          // A null string is bound as SQL NULL, which the table's NOT NULL columns reject, so the
          // insert fails with a constraint error.
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getIconPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getIconPath());
        }
        if (value.getJumpUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getJumpUrl());
        }
        if (value.getDescriptionName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDescriptionName());
        }
        statement.bindLong(6, value.getUnreadNum());
        if (value.getKeyValue() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getKeyValue());
        }
        if (value.getSiteId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getSiteId());
        }
        if (value.getChannelId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getChannelId());
        }
      }
    };
    this.__deletionAdapterOfWorkbenchShortcutItem = new EntityDeletionOrUpdateAdapter<WorkbenchShortcutItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `workbench_shortcut` WHERE `iid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WorkbenchShortcutItem value) {
        // Only the key is bound, so two items with the same iid target the same row.
        statement.bindLong(1, value.getIid());
      }
    };
    this.__preparedStmtOfClearWorkbenchShortcuts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row is removed, whatever its site or channel.
        final String _query = "DELETE FROM workbench_shortcut";
        return _query;
      }
    };
  }

  @Override
  public Object saveWorkbenchShortcut(final WorkbenchShortcutItem workbenchShortcutItem,
      Continuation<? super Long> $completion) {
    // With the transaction flag true, Room runs the callable on its transaction executor and
    // resumes the coroutine with the returned value.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the rowid, which equals iid because iid is the table's INTEGER primary key;
          // saving an item with iid 7 twice returns 7 both times and leaves one row.
          final Long _result = __insertionAdapterOfWorkbenchShortcutItem.insertAndReturnId(workbenchShortcutItem);
          // Marked successful only after the insert returns; if it throws, this is skipped and
          // endTransaction rolls back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveWorkbenchShortcuts(final List<WorkbenchShortcutItem> workbenchShortcutItem,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction covers the whole list: ids come back in list order, a failure on any
          // item rolls all of them back, and an empty list yields an empty result.
          final List<Long> _result = __insertionAdapterOfWorkbenchShortcutItem.insertAndReturnIdsList(workbenchShortcutItem);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveWorkbenchShortcuts(final WorkbenchShortcutItem[] workbenchShortcutItem,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Same flow as the list overload, applied to an array.
          final List<Long> _result = __insertionAdapterOfWorkbenchShortcutItem.insertAndReturnIdsList(workbenchShortcutItem);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteWorkbenchShortcut(final WorkbenchShortcutItem workbenchShortcutItem,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Starts at 0, so an item whose iid is absent reports 0 rows deleted.
        int _result = 0;
        __db.beginTransaction();
        try {
          // handle returns the rows the DELETE changed: 1 if the iid existed, 0 if not.
          _result += __deletionAdapterOfWorkbenchShortcutItem.handle(workbenchShortcutItem);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteWorkbenchShortcuts(final List<WorkbenchShortcutItem> workbenchShortcutItem,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _result = 0;
        __db.beginTransaction();
        try {
          // handleMultiple sums the per-item counts: three items with one absent iid give 2.
          _result += __deletionAdapterOfWorkbenchShortcutItem.handleMultiple(workbenchShortcutItem);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearWorkbenchShortcuts(Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearWorkbenchShortcuts.acquire();
        __db.beginTransaction();
        try {
          // Returns how many rows were removed, 0 for an already empty table.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearWorkbenchShortcuts.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getWorkbenchShortcutsBySiteIdAndChannelId(String siteId, String channelId,
      Continuation<? super List<WorkbenchShortcutItem>> $completion) {
    // An SQL comparison with NULL is never true, so a null siteId or channelId yields an empty
    // list.
    final String _sql = "SELECT * FROM workbench_shortcut WHERE siteId = ? AND channelId = ? ORDER BY iid ASC";
    // 2 is the number of bind arguments; the statement is released in finally once the cursor has
    // been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    _argIndex = 2;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Lets Room cancel the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag runs this read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WorkbenchShortcutItem>>() {
      @Override
      public List<WorkbenchShortcutItem> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Column indices are resolved once by name before the loop; a missing column throws
          // instead of reading the wrong index.
          final int _cursorIndexOfIid = CursorUtil.getColumnIndexOrThrow(_cursor, "iid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPath");
          final int _cursorIndexOfJumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpUrl");
          final int _cursorIndexOfDescriptionName = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionName");
          final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNum");
          final int _cursorIndexOfKeyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "keyValue");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          // Sized to the row count, so the list never has to grow.
          final List<WorkbenchShortcutItem> _result = new ArrayList<WorkbenchShortcutItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorkbenchShortcutItem _item;
            final long _tmpIid;
            _tmpIid = _cursor.getLong(_cursorIndexOfIid);
            final String _tmpTitle;
            // String columns map SQL NULL back to null; iid and unreadNum are read as primitives
            // without a null check.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpIconPath;
            if (_cursor.isNull(_cursorIndexOfIconPath)) {
              _tmpIconPath = null;
            } else {
              _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
            }
            final String _tmpJumpUrl;
            if (_cursor.isNull(_cursorIndexOfJumpUrl)) {
              _tmpJumpUrl = null;
            } else {
              _tmpJumpUrl = _cursor.getString(_cursorIndexOfJumpUrl);
            }
            final String _tmpDescriptionName;
            if (_cursor.isNull(_cursorIndexOfDescriptionName)) {
              _tmpDescriptionName = null;
            } else {
              _tmpDescriptionName = _cursor.getString(_cursorIndexOfDescriptionName);
            }
            final int _tmpUnreadNum;
            _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
            final String _tmpKeyValue;
            if (_cursor.isNull(_cursorIndexOfKeyValue)) {
              _tmpKeyValue = null;
            } else {
              _tmpKeyValue = _cursor.getString(_cursorIndexOfKeyValue);
            }
            final String _tmpSiteId;
            if (_cursor.isNull(_cursorIndexOfSiteId)) {
              _tmpSiteId = null;
            } else {
              _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            }
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            // Arguments follow the constructor's parameter order, which matches the column order
            // used by the insert.
            _item = new WorkbenchShortcutItem(_tmpIid,_tmpTitle,_tmpIconPath,_tmpJumpUrl,_tmpDescriptionName,_tmpUnreadNum,_tmpKeyValue,_tmpSiteId,_tmpChannelId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even if mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * No field in this DAO needs a type converter, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
