/*
 * Carries out channel-table reads and writes for coroutine callers. Every method hands a Callable
 * to CoroutinesRoom.execute, and the suspend call resumes with whatever that Callable returns. The
 * insert adapters, the delete adapter and the clear statement are built once in the constructor
 * and reused on every call. Reads acquire a pooled RoomSQLiteQuery, bind their arguments before
 * suspending, and release it together with the cursor. Rows are read back into Channel by column
 * name, but the insert adapters bind by position in their own column lists.
 */
package com.eldero.android.app.jim.main.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldero.android.app.jim.main.data.model.db.Channel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room's implementation of ChannelDao over the channel table, in the form Room generates: saving
 * one channel replaces a row with the same iid, saving a list keeps the stored rows (IGNORE), each
 * write in its own transaction.
 */
public final class ChannelDao_Impl implements ChannelDao {
  /**
   * Database every call runs against; its transactions wrap each write below.
   */
  private final RoomDatabase __db;

  /**
   * Backs saveChannel alone.
   */
  private final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel;

  /**
   * Backs both saveChannels overloads; a channel whose iid is already stored leaves that row
   * untouched and reports -1 as its id.
   */
  private final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel_1;

  /**
   * Deletes match on iid alone, so a Channel whose other fields differ from the stored row still
   * deletes it.
   */
  private final EntityDeletionOrUpdateAdapter<Channel> __deletionAdapterOfChannel;

  /**
   * One compiled statement shared by every clearChannels call; each call must acquire it and
   * release it afterward.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearChannels;

  /**
   * Creating the adapters here only defines their SQL; each one compiles its statement when it is
   * first used.
   */
  public ChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
      @Override
      protected String createQuery() {
        // The 19 columns listed here line up with the 19 placeholders and with bind indexes 1 to
        // 19 below, so adding a column means changing all three, and the IGNORE adapter's copy as
        // well.
        return "INSERT OR REPLACE INTO `channel` (`iid`,`colType`,`weexOffline`,`firstPic`,`haveNew`,`orderId`,`backgroundImage`,`weexUrl`,`xcxPropertyContent`,`type`,`isLogin`,`hudongUrl`,`hudongType`,`channelName`,`channelType`,`compoundPic`,`channelId`,`propertyContent`,`siteId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Channel value) {
        // iid is a primitive long, so it is always bound and is never NULL.
        statement.bindLong(1, value.getIid());
        // Indexes 2 to 18 are nullable strings: a null property binds SQL NULL instead of reaching
        // bindString, which rejects null.
        if (value.getColType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getColType());
        }
        if (value.getWeexOffline() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getWeexOffline());
        }
        if (value.getFirstPic() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFirstPic());
        }
        if (value.getHaveNew() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getHaveNew());
        }
        if (value.getOrderId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getOrderId());
        }
        if (value.getBackgroundImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getBackgroundImage());
        }
        if (value.getWeexUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getWeexUrl());
        }
        if (value.getXcxPropertyContent() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getXcxPropertyContent());
        }
        if (value.getType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getType());
        }
        if (value.isLogin() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.isLogin());
        }
        if (value.getHudongUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getHudongUrl());
        }
        if (value.getHudongType() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getHudongType());
        }
        // Index 14 is the channelName column but takes getName, and index 17, channelId, takes
        // getId, so property and column names differ here.
        if (value.getName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getName());
        }
        if (value.getChannelType() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getChannelType());
        }
        if (value.getCompoundPic() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getCompoundPic());
        }
        if (value.getId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getId());
        }
        if (value.getPropertyContent() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getPropertyContent());
        }
        // siteId alone is bound with no null branch, so this getter is relied on to return a
        // value; the read path also skips the isNull check for it.
        statement.bindString(19, value.getSiteId());
      }
    };
    this.__insertionAdapterOfChannel_1 = new EntityInsertionAdapter<Channel>(__db) {
      @Override
      protected String createQuery() {
        // Same columns and bindings as the REPLACE adapter; only the conflict clause differs.
        return "INSERT OR IGNORE INTO `channel` (`iid`,`colType`,`weexOffline`,`firstPic`,`haveNew`,`orderId`,`backgroundImage`,`weexUrl`,`xcxPropertyContent`,`type`,`isLogin`,`hudongUrl`,`hudongType`,`channelName`,`channelType`,`compoundPic`,`channelId`,`propertyContent`,`siteId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Channel value) {
        statement.bindLong(1, value.getIid());
        if (value.getColType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getColType());
        }
        if (value.getWeexOffline() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getWeexOffline());
        }
        if (value.getFirstPic() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getFirstPic());
        }
        if (value.getHaveNew() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getHaveNew());
        }
        if (value.getOrderId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getOrderId());
        }
        if (value.getBackgroundImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getBackgroundImage());
        }
        if (value.getWeexUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getWeexUrl());
        }
        if (value.getXcxPropertyContent() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getXcxPropertyContent());
        }
        if (value.getType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getType());
        }
        if (value.isLogin() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.isLogin());
        }
        if (value.getHudongUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getHudongUrl());
        }
        if (value.getHudongType() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getHudongType());
        }
        if (value.getName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getName());
        }
        if (value.getChannelType() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getChannelType());
        }
        if (value.getCompoundPic() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getCompoundPic());
        }
        if (value.getId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getId());
        }
        if (value.getPropertyContent() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getPropertyContent());
        }
        statement.bindString(19, value.getSiteId());
      }
    };
    this.__deletionAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      protected String createQuery() {
        // Only the iid of the Channel passed in is read; every other field is ignored.
        return "DELETE FROM `channel` WHERE `iid` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Channel value) {
        statement.bindLong(1, value.getIid());
      }
    };
    this.__preparedStmtOfClearChannels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The delete has no WHERE clause, so it removes every row; CHANNEL and `channel` name the
        // same table because SQLite identifiers ignore case.
        final String _query = "delete from CHANNEL";
        return _query;
      }
    };
  }

  @Override
  public Object saveChannel(final Channel channel,
      Continuation<? super Long> $completion) {
    // true marks this work as a transactional write for Room; the suspend call completes with the
    // Callable's return value or rethrows its exception.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in finally
        // rolls the transaction back.
        __db.beginTransaction();
        try {
          // Returns the new rowid, and under REPLACE a clashing iid still yields the rowid of the
          // replacement row.
          final Long _result = __insertionAdapterOfChannel.insertAndReturnId(channel);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object saveChannels(final List<Channel> channels,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per input channel in input order, all in one transaction; for three channels
          // where only the second iid is already stored, the list is like [r1, -1, r3].
          final List<Long> _result = __insertionAdapterOfChannel_1.insertAndReturnIdsList(channels);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Array form of the list overload, with the same IGNORE behavior and single transaction.
   */
  @Override
  public Object saveChannels(final Channel[] channels,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfChannel_1.insertAndReturnIdsList(channels);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteChannel(final Channel channel,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Starts at 0, so a channel whose iid isn't stored returns 0 rather than failing.
        int _result = 0;
        __db.beginTransaction();
        try {
          // handle returns the rows the delete affected, 1 or 0 for a single iid.
          _result += __deletionAdapterOfChannel.handle(channel);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteChannels(final List<Channel> channels,
      Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _result = 0;
        __db.beginTransaction();
        try {
          // handleMultiple deletes each channel in turn and sums the counts, so three channels of
          // which two are stored return 2.
          _result += __deletionAdapterOfChannel.handleMultiple(channels);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearChannels(Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired before the transaction and released in finally, so the shared statement is
        // handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearChannels.acquire();
        __db.beginTransaction();
        try {
          // Number of rows removed; an empty table gives 0.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearChannels.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getChannelsById(final String siteId,
      Continuation<? super List<Channel>> $completion) {
    // siteId is compared with =, so a null siteId binds NULL, matches no row, and yields an empty
    // list rather than an error.
    final String _sql = "select * from CHANNEL where SITEID = ?";
    // Pooled query with one argument slot; it is bound here before suspending and released in the
    // Callable's finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    // The same signal goes to execute and to query, so cancelling the calling coroutine can cancel
    // a query that is still running.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means this read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Channel>>() {
      @Override
      public List<Channel> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, _cancellationSignal);
        try {
          // Columns are looked up by name, so select * still maps correctly if the table's column
          // order changes; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfIid = CursorUtil.getColumnIndexOrThrow(_cursor, "iid");
          final int _cursorIndexOfColType = CursorUtil.getColumnIndexOrThrow(_cursor, "colType");
          final int _cursorIndexOfWeexOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "weexOffline");
          final int _cursorIndexOfFirstPic = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPic");
          final int _cursorIndexOfHaveNew = CursorUtil.getColumnIndexOrThrow(_cursor, "haveNew");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
          final int _cursorIndexOfWeexUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "weexUrl");
          final int _cursorIndexOfXcxPropertyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "xcxPropertyContent");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogin");
          final int _cursorIndexOfHudongUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hudongUrl");
          final int _cursorIndexOfHudongType = CursorUtil.getColumnIndexOrThrow(_cursor, "hudongType");
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
          final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelType");
          final int _cursorIndexOfCompoundPic = CursorUtil.getColumnIndexOrThrow(_cursor, "compoundPic");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfPropertyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyContent");
          final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
          // Sized from the row count so the list never grows while it fills.
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row and the loop
          // ends at once on an empty result.
          while(_cursor.moveToNext()) {
            final Channel _item;
            final long _tmpIid;
            _tmpIid = _cursor.getLong(_cursorIndexOfIid);
            final String _tmpColType;
            // Each nullable column is checked with isNull first, so SQL NULL becomes a null field
            // instead of going through getString.
            if (_cursor.isNull(_cursorIndexOfColType)) {
              _tmpColType = null;
            } else {
              _tmpColType = _cursor.getString(_cursorIndexOfColType);
            }
            final String _tmpWeexOffline;
            if (_cursor.isNull(_cursorIndexOfWeexOffline)) {
              _tmpWeexOffline = null;
            } else {
              _tmpWeexOffline = _cursor.getString(_cursorIndexOfWeexOffline);
            }
            final String _tmpFirstPic;
            if (_cursor.isNull(_cursorIndexOfFirstPic)) {
              _tmpFirstPic = null;
            } else {
              _tmpFirstPic = _cursor.getString(_cursorIndexOfFirstPic);
            }
            final String _tmpHaveNew;
            if (_cursor.isNull(_cursorIndexOfHaveNew)) {
              _tmpHaveNew = null;
            } else {
              _tmpHaveNew = _cursor.getString(_cursorIndexOfHaveNew);
            }
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpBackgroundImage;
            if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
              _tmpBackgroundImage = null;
            } else {
              _tmpBackgroundImage = _cursor.getString(_cursorIndexOfBackgroundImage);
            }
            final String _tmpWeexUrl;
            if (_cursor.isNull(_cursorIndexOfWeexUrl)) {
              _tmpWeexUrl = null;
            } else {
              _tmpWeexUrl = _cursor.getString(_cursorIndexOfWeexUrl);
            }
            final String _tmpXcxPropertyContent;
            if (_cursor.isNull(_cursorIndexOfXcxPropertyContent)) {
              _tmpXcxPropertyContent = null;
            } else {
              _tmpXcxPropertyContent = _cursor.getString(_cursorIndexOfXcxPropertyContent);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpIsLogin;
            if (_cursor.isNull(_cursorIndexOfIsLogin)) {
              _tmpIsLogin = null;
            } else {
              _tmpIsLogin = _cursor.getString(_cursorIndexOfIsLogin);
            }
            final String _tmpHudongUrl;
            if (_cursor.isNull(_cursorIndexOfHudongUrl)) {
              _tmpHudongUrl = null;
            } else {
              _tmpHudongUrl = _cursor.getString(_cursorIndexOfHudongUrl);
            }
            final String _tmpHudongType;
            if (_cursor.isNull(_cursorIndexOfHudongType)) {
              _tmpHudongType = null;
            } else {
              _tmpHudongType = _cursor.getString(_cursorIndexOfHudongType);
            }
            final String _tmpChannelName;
            if (_cursor.isNull(_cursorIndexOfChannelName)) {
              _tmpChannelName = null;
            } else {
              _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
            }
            final String _tmpChannelType;
            if (_cursor.isNull(_cursorIndexOfChannelType)) {
              _tmpChannelType = null;
            } else {
              _tmpChannelType = _cursor.getString(_cursorIndexOfChannelType);
            }
            final String _tmpCompoundPic;
            if (_cursor.isNull(_cursorIndexOfCompoundPic)) {
              _tmpCompoundPic = null;
            } else {
              _tmpCompoundPic = _cursor.getString(_cursorIndexOfCompoundPic);
            }
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final String _tmpPropertyContent;
            if (_cursor.isNull(_cursorIndexOfPropertyContent)) {
              _tmpPropertyContent = null;
            } else {
              _tmpPropertyContent = _cursor.getString(_cursorIndexOfPropertyContent);
            }
            final String _tmpSiteId;
            // siteId is read without an isNull check, matching the insert path that always binds
            // it.
            _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            // Arguments are positional and must follow the Channel constructor's parameter order;
            // the channelName and channelId values are what the insert side reads through getName
            // and getId.
            _item = new Channel(_tmpIid,_tmpColType,_tmpWeexOffline,_tmpFirstPic,_tmpHaveNew,_tmpOrderId,_tmpBackgroundImage,_tmpWeexUrl,_tmpXcxPropertyContent,_tmpType,_tmpIsLogin,_tmpHudongUrl,_tmpHudongType,_tmpChannelName,_tmpChannelType,_tmpCompoundPic,_tmpChannelId,_tmpPropertyContent,_tmpSiteId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally hands the pooled statement back
          // even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getChannelIdByNameAndSiteId(final String name, final String siteId,
      Continuation<? super String> $completion) {
    // Both arguments are compared with =, so a null name or siteId binds NULL, matches nothing,
    // and the method returns null.
    final String _sql = "select CHANNELID from CHANNEL where CHANNELNAME = ? and SITEID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (siteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, siteId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = __db.query(_statement, _cancellationSignal);
        try {
          final String _result;
          // Only the first matching row is read; with several matches and no ORDER BY, which
          // channelId comes back is not fixed.
          if (_cursor.moveToFirst()) {
            // A matching row whose channelId is NULL also returns null, so callers can't tell it
            // apart from no match.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Empty because every column maps to long or String, which Room handles without a type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
