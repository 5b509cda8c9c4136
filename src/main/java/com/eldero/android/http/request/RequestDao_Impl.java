/*
 * Implements RequestDao on a RoomDatabase directly. It writes rows through a prepared INSERT OR
 * REPLACE statement inside a transaction. It reads a row by binding the flag into a pooled query
 * and mapping the first cursor row. The statement, cursor and transaction are each closed or
 * released in a finally block.
 */
package com.eldero.android.http.request;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of RequestDao, written out as Room's compiler lays it out (the build runs
 * no annotation processor).
 */
public final class RequestDao_Impl implements RequestDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO, and it reuses its compiled statement across inserts.
   */
  private final EntityInsertionAdapter<RequestBean> __insertionAdapterOfRequestBean;

  public RequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRequestBean = new EntityInsertionAdapter<RequestBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RequestBean` (`flag`,`data`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RequestBean value) {
        if (value.getFlag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getFlag());
        }
        if (value.getData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getData());
        }
      }
    };
  }

  @Override
  public void insert(final RequestBean bean) {
    // Fails fast when called from inside a suspending transaction on another thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRequestBean.insert(bean);
      // Without marking success, endTransaction would roll the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RequestBean query(final String flag) {
    final String _sql = "SELECT * FROM RequestBean WHERE flag = ?";
    // Taken from a shared pool with one bind argument, and released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (flag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, flag);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for no cancellation signal handling beyond the defaults and null passes no
    // CancellationSignal; the cursor is read directly.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws when a column is missing, instead of reading a wrong index.
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final RequestBean _result;
      // Only the first row is read; flag is the primary key, so there is at most one.
      if (_cursor.moveToFirst()) {
        _result = new RequestBean();
        _result.setFlag(_cursor.isNull(_cursorIndexOfFlag) ? null : _cursor.getString(_cursorIndexOfFlag));
        _result.setData(_cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the statement to the pool, so it is released only after the cursor is done with
      // it.
      _statement.release();
    }
  }

  /**
   * RequestBean uses only String columns, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
