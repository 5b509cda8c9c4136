/*
 * Implements EmojiDao over Room for the emoji table. insertCommonEmoji writes one row through a
 * prepared INSERT OR REPLACE, inside a transaction run by Room's coroutine support.
 * queryCommonEmoji returns a Flow that re-reads the whole table whenever Room reports that the
 * table changed. Both use the RoomDatabase passed to the constructor, where the insertion adapter
 * is built once and then reused.
 */
package com.eldero.android.app.jim.im.data.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eldero.android.app.jim.im.data.model.input.Emoji;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO over the emoji table (the code room-compiler generates for EmojiDao; written out because the
 * build runs no annotation processor).
 */
public final class EmojiDao_Impl implements EmojiDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Emoji> __insertionAdapterOfEmoji;

  public EmojiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter binds each Emoji's fields to the placeholders in the order the columns are
    // listed.
    this.__insertionAdapterOfEmoji = new EntityInsertionAdapter<Emoji>(__db) {
      @Override
      public String createQuery() {
        // REPLACE: saving an emoji already in the table updates its row (and its use time).
        return "INSERT OR REPLACE INTO `emoji` (`emojiKey`,`emojiPath`,`useTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Emoji value) {
        // Bind indexes start at 1 and follow the column list: key, path, use time.
        statement.bindString(1, value.getEmojiKey());
        statement.bindString(2, value.getEmojiPath());
        statement.bindLong(3, value.getUseTime());
      }
    };
  }

  @Override
  public Object insertCommonEmoji(final Emoji emoji, Continuation<? super Long> $completion) {
    // true marks this as a transactional call, so Room runs it on its transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite row id of the row written.
          final Long _result = __insertionAdapterOfEmoji.insertAndReturnId(emoji);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<Emoji>> queryCommonEmoji() {
    final String _sql = "select * from emoji";
    // The query takes no arguments. The statement is released only when the Callable is finalized,
    // because the Flow may run the query many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Changes to `emoji` re-run the query, so collectors see the table after each insert.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"emoji"}, new Callable<List<Emoji>>() {
      @Override
      public List<Emoji> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Columns are found by name, so their order in the table does not matter, and a missing
          // column throws.
          final int _cursorIndexOfEmojiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "emojiKey");
          final int _cursorIndexOfEmojiPath = CursorUtil.getColumnIndexOrThrow(_cursor, "emojiPath");
          final int _cursorIndexOfUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "useTime");
          // Rows come in SQLite's own order, because the query has no ORDER BY; useTime is read
          // but not used for sorting here.
          final List<Emoji> _result = new ArrayList<Emoji>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpEmojiKey = _cursor.getString(_cursorIndexOfEmojiKey);
            final String _tmpEmojiPath = _cursor.getString(_cursorIndexOfEmojiPath);
            final long _tmpUseTime = _cursor.getLong(_cursorIndexOfUseTime);
            _result.add(new Emoji(_tmpEmojiKey, _tmpEmojiPath, _tmpUseTime));
          }
          return _result;
        } finally {
          // The cursor is closed after every run, even if reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps straight to a String or a long.
    return Collections.emptyList();
  }
}
