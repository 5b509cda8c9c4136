/*
 * Maps ChatMessage objects to rows of the chat_message table and back, running every operation
 * through the one RoomDatabase given to the constructor. The save, delete and clear methods go
 * through CoroutinesRoom.execute with the transaction flag set, and wrap their statement in begin,
 * setTransactionSuccessful and end, so each call commits as a whole or not at all. The read
 * methods build a RoomSQLiteQuery on the calling thread, binding any argument, then run it on
 * Room's executor. They look up column indexes by name once per query and turn each cursor row
 * into a ChatMessage through its 27-argument constructor. getChatMessages instead returns a Flow
 * that runs the same query again after writes to chat_message. The insert column list, the bind
 * positions and the cursor readers must all list the same 27 columns in matching order.
 */
package com.eldero.android.app.jim.message.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage;

import androidx.room.CoroutinesRoom;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements ChatMessageDao on top of the RoomDatabase passed in. Its only fields are that
 * database and three statement helpers, built once and reused by every call.
 */
public final class ChatMessageDao_Impl implements ChatMessageDao {
  /**
   * Every query and transaction in this class runs on this database. The three helpers below are
   * bound to the same instance, so their statements execute inside the transactions opened on it
   * here.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement that all three save methods share.
   */
  private final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessage;

  /**
   * Builds and binds the iid-keyed DELETE used by both deleteChatMessage and deleteChatMessages.
   */
  private final EntityDeletionOrUpdateAdapter<ChatMessage> __deletionAdapterOfChatMessage;

  /**
   * Holds the parameterless DELETE of the whole table, which clearChatMessages hands out with
   * acquire and returns with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearChatMessages;

  /**
   * Only wires the helpers to the database. No SQL runs here, because each helper compiles its
   * statement from createQuery when it is first acquired.
   */
  public ChatMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row which would break a uniqueness constraint is removed and
        // this one is written in its place, so saving an existing message overwrites it instead of
        // failing. Every column name is backquoted, which lets `from`, an SQL keyword, serve as a
        // column. bind below fills the 27 placeholders in this same column order.
        return "INSERT OR REPLACE INTO `chat_message` (`msgId`,`chatType`,`icon`,`name`,`remark`,`groupId`,`sendName`,`existAttention`,`attentionNum`,`existAtMe`,`notifyNum`,`withdrawName`,`from`,`id`,`isRead`,`relation`,`iid`,`content`,`time`,`msgType`,`unReadNum`,`isTop`,`isWithdraw`,`ding`,`living`,`noDisturb`,`draft`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions are 1-based and must follow the column list above; for example, position 13 is
      // `from` and 17 is `iid`. Object fields that are null get bindNull, so the column stores SQL
      // NULL. Numeric fields are bound directly with bindLong and have no null check.
      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
        stmt.bindLong(2, value.getChatType());
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRemark());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGroupId());
        }
        if (value.getSendName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSendName());
        }
        stmt.bindLong(8, value.getExistAttention());
        stmt.bindLong(9, value.getAttentionNum());
        stmt.bindLong(10, value.getExistAtMe());
        stmt.bindLong(11, value.getNotifyNum());
        if (value.getWithdrawName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWithdrawName());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFrom());
        }
        // id (position 14) and iid (position 17) are separate columns. Deletes and the single-row
        // lookup match on iid, not on id.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getId());
        }
        // isRead, isTop and isWithdraw come from is-style getters but are still bound as integers,
        // and the readers take them back with getInt.
        stmt.bindLong(15, value.isRead());
        stmt.bindLong(16, value.getRelation());
        if (value.getIid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIid());
        }
        if (value.getContent() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getContent());
        }
        stmt.bindLong(19, value.getTime());
        stmt.bindLong(20, value.getMsgType());
        stmt.bindLong(21, value.getUnReadNum());
        stmt.bindLong(22, value.isTop());
        stmt.bindLong(23, value.isWithdraw());
        stmt.bindLong(24, value.getDing());
        stmt.bindLong(25, value.getLiving());
        stmt.bindLong(26, value.getNoDisturb());
        // draft is the last placeholder. A column added after it needs a 28th ? in the query, a
        // matching bind here, and a new reader plus constructor argument in all four query
        // methods.
        if (value.getDraft() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDraft());
        }
      }
    };
    this.__deletionAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause matches on iid alone, so every other field of the passed message is
        // ignored, and every row that shares that iid is removed.
        return "DELETE FROM `chat_message` WHERE `iid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        // A null iid binds NULL, and `iid = NULL` is never true in SQL, so such a message deletes
        // nothing and the count comes back 0.
        if (value.getIid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIid());
        }
      }
    };
    // The statement has no parameters, so the same compiled DELETE can be handed out again after
    // each release without rebinding.
    this.__preparedStmtOfClearChatMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM chat_message";
        return query;
      }
    };
  }

  /**
   * The Object return and the Continuation parameter are how a Kotlin suspend function appears to
   * Java: the Long result is either returned directly or delivered later through the continuation.
   * The true flag makes CoroutinesRoom run the block on Room's transaction executor.
   */
  @Override
  public Object saveChatMessage(final ChatMessage chatMessage,
      Continuation<? super Long> continuation) {
    // The Callable runs on Room's executor, not on the caller's thread. The captured chatMessage
    // is read there, when bind runs.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only if the insert returns normally. endTransaction
        // in finally then commits; if an exception skips the mark, endTransaction rolls the write
        // back.
        __db.beginTransaction();
        try {
          // Returns the SQLite row id of the row just written.
          long _result = __insertionAdapterOfChatMessage.insertAndReturnId(chatMessage);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * All rows go in under one transaction, so a failure on any element rolls back the ones before
   * it. For example, with three messages and an exception on the second, none of the three is
   * stored. The ids follow the list order; an empty list gives an empty id list and writes
   * nothing.
   */
  @Override
  public Object saveChatMessages(final List<ChatMessage> chatMessages,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter acquires its compiled insert once, then rebinds and executes it for each
          // element in turn, collecting one row id per element.
          List<Long> _result = __insertionAdapterOfChatMessage.insertAndReturnIdsList(chatMessages);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Array form of the list overload. It has the same single-transaction, all-or-nothing behaviour
   * and the same replace-on-conflict insert.
   */
  @Override
  public Object saveChatMessages(final ChatMessage[] chatMessages,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfChatMessage.insertAndReturnIdsList(chatMessages);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns how many rows the DELETE removed: 0 when no row has the message's iid, and more than 1
   * if several rows share it.
   */
  @Override
  public Object deleteChatMessage(final ChatMessage chatMessage,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfChatMessage.handle(chatMessage);
          __db.setTransactionSuccessful();
          // The value is returned from inside try, so the finally still runs endTransaction and
          // commits before the count leaves call.
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * handleMultiple runs the iid delete once per element inside the single transaction and adds up
   * the counts. For two messages where only the first iid exists, in one row, the result is 1. If
   * any delete throws, none of the removals are kept.
   */
  @Override
  public Object deleteChatMessages(final List<ChatMessage> chatMessage,
      Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfChatMessage.handleMultiple(chatMessage);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Empties chat_message and returns the number of rows removed, which is 0 on an already empty
   * table.
   */
  @Override
  public Object clearChatMessages(Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the transaction opens and released in the finally after
        // endTransaction. It is therefore handed back even when the delete throws, leaving it free
        // for the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearChatMessages.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the affected row count as an int, which is boxed into the
          // Integer result.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearChatMessages.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Finds a row by iid and returns it as a ChatMessage, or null when nothing matches. A null iid
   * binds NULL, which no row equals, so it also yields null.
   */
  @Override
  public Object getChatMessage(final String iid, Continuation<? super ChatMessage> continuation) {
    final String _sql = "SELECT * FROM chat_message WHERE iid = ?";
    // The query is taken from Room's pool with room for one argument. It must be released exactly
    // once, which the finally block in call does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (iid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, iid);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag marks a plain read, so CoroutinesRoom runs it on Room's query executor
    // without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChatMessage>() {
      @Override
      public ChatMessage call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Indexes are looked up by column name once, before any row is read.
          // getColumnIndexOrThrow throws if the result lacks a named column, so a table without,
          // say, `draft` fails here instead of producing a misread row.
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSendName = CursorUtil.getColumnIndexOrThrow(_cursor, "sendName");
          final int _cursorIndexOfExistAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "existAttention");
          final int _cursorIndexOfAttentionNum = CursorUtil.getColumnIndexOrThrow(_cursor, "attentionNum");
          final int _cursorIndexOfExistAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "existAtMe");
          final int _cursorIndexOfNotifyNum = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyNum");
          final int _cursorIndexOfWithdrawName = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawName");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfIid = CursorUtil.getColumnIndexOrThrow(_cursor, "iid");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfUnReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadNum");
          final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
          final int _cursorIndexOfIsWithdraw = CursorUtil.getColumnIndexOrThrow(_cursor, "isWithdraw");
          final int _cursorIndexOfDing = CursorUtil.getColumnIndexOrThrow(_cursor, "ding");
          final int _cursorIndexOfLiving = CursorUtil.getColumnIndexOrThrow(_cursor, "living");
          final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "noDisturb");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final ChatMessage _result;
          // Only the first row is read. If several rows share the iid, the query has no ORDER BY,
          // so SQLite decides which one comes first.
          if (_cursor.moveToFirst()) {
            final String _tmpMsgId;
            // Text columns test isNull first, so SQL NULL maps to a null field. The numeric
            // columns below are read without that check.
            if (_cursor.isNull(_cursorIndexOfMsgId)) {
              _tmpMsgId = null;
            } else {
              _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
            }
            final int _tmpChatType;
            _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpSendName;
            if (_cursor.isNull(_cursorIndexOfSendName)) {
              _tmpSendName = null;
            } else {
              _tmpSendName = _cursor.getString(_cursorIndexOfSendName);
            }
            final int _tmpExistAttention;
            _tmpExistAttention = _cursor.getInt(_cursorIndexOfExistAttention);
            final int _tmpAttentionNum;
            _tmpAttentionNum = _cursor.getInt(_cursorIndexOfAttentionNum);
            final int _tmpExistAtMe;
            _tmpExistAtMe = _cursor.getInt(_cursorIndexOfExistAtMe);
            final int _tmpNotifyNum;
            _tmpNotifyNum = _cursor.getInt(_cursorIndexOfNotifyNum);
            final String _tmpWithdrawName;
            if (_cursor.isNull(_cursorIndexOfWithdrawName)) {
              _tmpWithdrawName = null;
            } else {
              _tmpWithdrawName = _cursor.getString(_cursorIndexOfWithdrawName);
            }
            final String _tmpFrom;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFrom = null;
            } else {
              _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpIsRead;
            _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
            final int _tmpRelation;
            _tmpRelation = _cursor.getInt(_cursorIndexOfRelation);
            final String _tmpIid;
            if (_cursor.isNull(_cursorIndexOfIid)) {
              _tmpIid = null;
            } else {
              _tmpIid = _cursor.getString(_cursorIndexOfIid);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final long _tmpTime;
            // time is read with getLong, matching how it was written with bindLong. Every other
            // numeric column here comes back through getInt.
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpMsgType;
            _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
            final int _tmpUnReadNum;
            _tmpUnReadNum = _cursor.getInt(_cursorIndexOfUnReadNum);
            final int _tmpIsTop;
            _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop);
            final int _tmpIsWithdraw;
            _tmpIsWithdraw = _cursor.getInt(_cursorIndexOfIsWithdraw);
            final int _tmpDing;
            _tmpDing = _cursor.getInt(_cursorIndexOfDing);
            final int _tmpLiving;
            _tmpLiving = _cursor.getInt(_cursorIndexOfLiving);
            final int _tmpNoDisturb;
            _tmpNoDisturb = _cursor.getInt(_cursorIndexOfNoDisturb);
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            // The constructor arguments are positional and must match ChatMessage's parameter
            // order. Swapping two String arguments here would still compile but would silently
            // swap the stored values.
            _result = new ChatMessage(_tmpMsgId,_tmpChatType,_tmpIcon,_tmpName,_tmpRemark,_tmpGroupId,_tmpSendName,_tmpExistAttention,_tmpAttentionNum,_tmpExistAtMe,_tmpNotifyNum,_tmpWithdrawName,_tmpFrom,_tmpId,_tmpIsRead,_tmpRelation,_tmpIid,_tmpContent,_tmpTime,_tmpMsgType,_tmpUnReadNum,_tmpIsTop,_tmpIsWithdraw,_tmpDing,_tmpLiving,_tmpNoDisturb,_tmpDraft);
          } else {
            // When no row matches, the method reports the absence with null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor closes before the query goes back to the pool. Both steps run even if
          // reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Unlike the other reads, this is not a suspend call. It returns a cold Flow that runs the query
   * when collected and runs it again after Room's invalidation tracker reports writes to
   * chat_message, emitting a fresh list each time.
   */
  @Override
  public Flow<List<ChatMessage>> getChatMessages() {
    // Rows with a larger isTop come first, and rows with equal isTop are ordered by larger time
    // first. For rows (isTop 1, time 5), (0, 9) and (1, 7), the order is (1, 7), (1, 5), (0, 9).
    final String _sql = "SELECT * FROM chat_message ORDER BY isTop DESC, time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which table's changes trigger a re-query. The false flag
    // runs each read outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"chat_message"}, new Callable<List<ChatMessage>>() {
      @Override
      public List<ChatMessage> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Indexes are resolved again on every emission, because each re-query opens a new
          // cursor.
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSendName = CursorUtil.getColumnIndexOrThrow(_cursor, "sendName");
          final int _cursorIndexOfExistAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "existAttention");
          final int _cursorIndexOfAttentionNum = CursorUtil.getColumnIndexOrThrow(_cursor, "attentionNum");
          final int _cursorIndexOfExistAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "existAtMe");
          final int _cursorIndexOfNotifyNum = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyNum");
          final int _cursorIndexOfWithdrawName = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawName");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfIid = CursorUtil.getColumnIndexOrThrow(_cursor, "iid");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfUnReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadNum");
          final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
          final int _cursorIndexOfIsWithdraw = CursorUtil.getColumnIndexOrThrow(_cursor, "isWithdraw");
          final int _cursorIndexOfDing = CursorUtil.getColumnIndexOrThrow(_cursor, "ding");
          final int _cursorIndexOfLiving = CursorUtil.getColumnIndexOrThrow(_cursor, "living");
          final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "noDisturb");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          // getCount sizes the list up front. moveToNext starts from before the first row, so an
          // empty table gives an empty list, never null.
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatMessage _item;
            final String _tmpMsgId;
            if (_cursor.isNull(_cursorIndexOfMsgId)) {
              _tmpMsgId = null;
            } else {
              _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
            }
            final int _tmpChatType;
            _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpSendName;
            if (_cursor.isNull(_cursorIndexOfSendName)) {
              _tmpSendName = null;
            } else {
              _tmpSendName = _cursor.getString(_cursorIndexOfSendName);
            }
            final int _tmpExistAttention;
            _tmpExistAttention = _cursor.getInt(_cursorIndexOfExistAttention);
            final int _tmpAttentionNum;
            _tmpAttentionNum = _cursor.getInt(_cursorIndexOfAttentionNum);
            final int _tmpExistAtMe;
            _tmpExistAtMe = _cursor.getInt(_cursorIndexOfExistAtMe);
            final int _tmpNotifyNum;
            _tmpNotifyNum = _cursor.getInt(_cursorIndexOfNotifyNum);
            final String _tmpWithdrawName;
            if (_cursor.isNull(_cursorIndexOfWithdrawName)) {
              _tmpWithdrawName = null;
            } else {
              _tmpWithdrawName = _cursor.getString(_cursorIndexOfWithdrawName);
            }
            final String _tmpFrom;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFrom = null;
            } else {
              _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpIsRead;
            _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
            final int _tmpRelation;
            _tmpRelation = _cursor.getInt(_cursorIndexOfRelation);
            final String _tmpIid;
            if (_cursor.isNull(_cursorIndexOfIid)) {
              _tmpIid = null;
            } else {
              _tmpIid = _cursor.getString(_cursorIndexOfIid);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpMsgType;
            _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
            final int _tmpUnReadNum;
            _tmpUnReadNum = _cursor.getInt(_cursorIndexOfUnReadNum);
            final int _tmpIsTop;
            _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop);
            final int _tmpIsWithdraw;
            _tmpIsWithdraw = _cursor.getInt(_cursorIndexOfIsWithdraw);
            final int _tmpDing;
            _tmpDing = _cursor.getInt(_cursorIndexOfDing);
            final int _tmpLiving;
            _tmpLiving = _cursor.getInt(_cursorIndexOfLiving);
            final int _tmpNoDisturb;
            _tmpNoDisturb = _cursor.getInt(_cursorIndexOfNoDisturb);
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            // Each row gets its own ChatMessage, added in cursor order, which is the ORDER BY
            // above.
            _item = new ChatMessage(_tmpMsgId,_tmpChatType,_tmpIcon,_tmpName,_tmpRemark,_tmpGroupId,_tmpSendName,_tmpExistAttention,_tmpAttentionNum,_tmpExistAtMe,_tmpNotifyNum,_tmpWithdrawName,_tmpFrom,_tmpId,_tmpIsRead,_tmpRelation,_tmpIid,_tmpContent,_tmpTime,_tmpMsgType,_tmpUnReadNum,_tmpIsTop,_tmpIsWithdraw,_tmpDing,_tmpLiving,_tmpNoDisturb,_tmpDraft);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object stays bound to this Flow for later
          // emissions.
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is only released when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every row whose msgId equals the argument, as a list that may be empty; unlike
   * getChatMessage, it does not stop at the first match. Row order is not specified because the
   * SQL has no ORDER BY. A null msgId binds NULL and matches nothing.
   */
  @Override
  public Object getChatMessageByMsgId(final String msgId,
      Continuation<? super List<ChatMessage>> continuation) {
    final String _sql = "SELECT * FROM chat_message WHERE msgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding happens before the Callable is scheduled, so the query already holds its argument
    // when it reaches Room's executor.
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatMessage>>() {
      @Override
      public List<ChatMessage> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // This is the same column lookup and row mapping as getChatMessage, applied to each row
          // in the loop.
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSendName = CursorUtil.getColumnIndexOrThrow(_cursor, "sendName");
          final int _cursorIndexOfExistAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "existAttention");
          final int _cursorIndexOfAttentionNum = CursorUtil.getColumnIndexOrThrow(_cursor, "attentionNum");
          final int _cursorIndexOfExistAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "existAtMe");
          final int _cursorIndexOfNotifyNum = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyNum");
          final int _cursorIndexOfWithdrawName = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawName");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfIid = CursorUtil.getColumnIndexOrThrow(_cursor, "iid");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfUnReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadNum");
          final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
          final int _cursorIndexOfIsWithdraw = CursorUtil.getColumnIndexOrThrow(_cursor, "isWithdraw");
          final int _cursorIndexOfDing = CursorUtil.getColumnIndexOrThrow(_cursor, "ding");
          final int _cursorIndexOfLiving = CursorUtil.getColumnIndexOrThrow(_cursor, "living");
          final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "noDisturb");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatMessage _item;
            final String _tmpMsgId;
            if (_cursor.isNull(_cursorIndexOfMsgId)) {
              _tmpMsgId = null;
            } else {
              _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
            }
            final int _tmpChatType;
            _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpSendName;
            if (_cursor.isNull(_cursorIndexOfSendName)) {
              _tmpSendName = null;
            } else {
              _tmpSendName = _cursor.getString(_cursorIndexOfSendName);
            }
            final int _tmpExistAttention;
            _tmpExistAttention = _cursor.getInt(_cursorIndexOfExistAttention);
            final int _tmpAttentionNum;
            _tmpAttentionNum = _cursor.getInt(_cursorIndexOfAttentionNum);
            final int _tmpExistAtMe;
            _tmpExistAtMe = _cursor.getInt(_cursorIndexOfExistAtMe);
            final int _tmpNotifyNum;
            _tmpNotifyNum = _cursor.getInt(_cursorIndexOfNotifyNum);
            final String _tmpWithdrawName;
            if (_cursor.isNull(_cursorIndexOfWithdrawName)) {
              _tmpWithdrawName = null;
            } else {
              _tmpWithdrawName = _cursor.getString(_cursorIndexOfWithdrawName);
            }
            final String _tmpFrom;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFrom = null;
            } else {
              _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpIsRead;
            _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
            final int _tmpRelation;
            _tmpRelation = _cursor.getInt(_cursorIndexOfRelation);
            final String _tmpIid;
            if (_cursor.isNull(_cursorIndexOfIid)) {
              _tmpIid = null;
            } else {
              _tmpIid = _cursor.getString(_cursorIndexOfIid);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpMsgType;
            _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
            final int _tmpUnReadNum;
            _tmpUnReadNum = _cursor.getInt(_cursorIndexOfUnReadNum);
            final int _tmpIsTop;
            _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop);
            final int _tmpIsWithdraw;
            _tmpIsWithdraw = _cursor.getInt(_cursorIndexOfIsWithdraw);
            final int _tmpDing;
            _tmpDing = _cursor.getInt(_cursorIndexOfDing);
            final int _tmpLiving;
            _tmpLiving = _cursor.getInt(_cursorIndexOfLiving);
            final int _tmpNoDisturb;
            _tmpNoDisturb = _cursor.getInt(_cursorIndexOfNoDisturb);
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            _item = new ChatMessage(_tmpMsgId,_tmpChatType,_tmpIcon,_tmpName,_tmpRemark,_tmpGroupId,_tmpSendName,_tmpExistAttention,_tmpAttentionNum,_tmpExistAtMe,_tmpNotifyNum,_tmpWithdrawName,_tmpFrom,_tmpId,_tmpIsRead,_tmpRelation,_tmpIid,_tmpContent,_tmpTime,_tmpMsgType,_tmpUnReadNum,_tmpIsTop,_tmpIsWithdraw,_tmpDing,_tmpLiving,_tmpNoDisturb,_tmpDraft);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here because this query serves one call only, unlike the one held by
          // getChatMessages across emissions.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Uses the same SQL and ordering as getChatMessages, but reads once and returns through the
   * continuation. Later changes to the table are not delivered.
   */
  @Override
  public Object getOneTimeChatMessages(Continuation<? super List<ChatMessage>> continuation) {
    final String _sql = "SELECT * FROM chat_message ORDER BY isTop DESC, time DESC";
    // Zero arguments, so nothing is bound before execution.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatMessage>>() {
      @Override
      public List<ChatMessage> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
          final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfSendName = CursorUtil.getColumnIndexOrThrow(_cursor, "sendName");
          final int _cursorIndexOfExistAttention = CursorUtil.getColumnIndexOrThrow(_cursor, "existAttention");
          final int _cursorIndexOfAttentionNum = CursorUtil.getColumnIndexOrThrow(_cursor, "attentionNum");
          final int _cursorIndexOfExistAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "existAtMe");
          final int _cursorIndexOfNotifyNum = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyNum");
          final int _cursorIndexOfWithdrawName = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawName");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
          final int _cursorIndexOfIid = CursorUtil.getColumnIndexOrThrow(_cursor, "iid");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfUnReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unReadNum");
          final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
          final int _cursorIndexOfIsWithdraw = CursorUtil.getColumnIndexOrThrow(_cursor, "isWithdraw");
          final int _cursorIndexOfDing = CursorUtil.getColumnIndexOrThrow(_cursor, "ding");
          final int _cursorIndexOfLiving = CursorUtil.getColumnIndexOrThrow(_cursor, "living");
          final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "noDisturb");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          // The list is presized from the row count, and an empty table yields an empty list.
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatMessage _item;
            final String _tmpMsgId;
            if (_cursor.isNull(_cursorIndexOfMsgId)) {
              _tmpMsgId = null;
            } else {
              _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
            }
            final int _tmpChatType;
            _tmpChatType = _cursor.getInt(_cursorIndexOfChatType);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpSendName;
            if (_cursor.isNull(_cursorIndexOfSendName)) {
              _tmpSendName = null;
            } else {
              _tmpSendName = _cursor.getString(_cursorIndexOfSendName);
            }
            final int _tmpExistAttention;
            _tmpExistAttention = _cursor.getInt(_cursorIndexOfExistAttention);
            final int _tmpAttentionNum;
            _tmpAttentionNum = _cursor.getInt(_cursorIndexOfAttentionNum);
            final int _tmpExistAtMe;
            _tmpExistAtMe = _cursor.getInt(_cursorIndexOfExistAtMe);
            final int _tmpNotifyNum;
            _tmpNotifyNum = _cursor.getInt(_cursorIndexOfNotifyNum);
            final String _tmpWithdrawName;
            if (_cursor.isNull(_cursorIndexOfWithdrawName)) {
              _tmpWithdrawName = null;
            } else {
              _tmpWithdrawName = _cursor.getString(_cursorIndexOfWithdrawName);
            }
            final String _tmpFrom;
            if (_cursor.isNull(_cursorIndexOfFrom)) {
              _tmpFrom = null;
            } else {
              _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpIsRead;
            _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
            final int _tmpRelation;
            _tmpRelation = _cursor.getInt(_cursorIndexOfRelation);
            final String _tmpIid;
            if (_cursor.isNull(_cursorIndexOfIid)) {
              _tmpIid = null;
            } else {
              _tmpIid = _cursor.getString(_cursorIndexOfIid);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpMsgType;
            _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
            final int _tmpUnReadNum;
            _tmpUnReadNum = _cursor.getInt(_cursorIndexOfUnReadNum);
            final int _tmpIsTop;
            _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop);
            final int _tmpIsWithdraw;
            _tmpIsWithdraw = _cursor.getInt(_cursorIndexOfIsWithdraw);
            final int _tmpDing;
            _tmpDing = _cursor.getInt(_cursorIndexOfDing);
            final int _tmpLiving;
            _tmpLiving = _cursor.getInt(_cursorIndexOfLiving);
            final int _tmpNoDisturb;
            _tmpNoDisturb = _cursor.getInt(_cursorIndexOfNoDisturb);
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            _item = new ChatMessage(_tmpMsgId,_tmpChatType,_tmpIcon,_tmpName,_tmpRemark,_tmpGroupId,_tmpSendName,_tmpExistAttention,_tmpAttentionNum,_tmpExistAtMe,_tmpNotifyNum,_tmpWithdrawName,_tmpFrom,_tmpId,_tmpIsRead,_tmpRelation,_tmpIid,_tmpContent,_tmpTime,_tmpMsgType,_tmpUnReadNum,_tmpIsTop,_tmpIsWithdraw,_tmpDing,_tmpLiving,_tmpNoDisturb,_tmpDraft);
            _result.add(_item);
          }
          // The list holds fully built ChatMessage objects, so it stays usable after the cursor is
          // closed in finally.
          return _result;
        } finally {
          // The cursor and the pooled query are both freed whether call returns or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Static helper that lists the type converters this DAO relies on. It is empty because each
   * ChatMessage field is written with bindString or bindLong and read with getString, getInt or
   * getLong, with no conversion step.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
