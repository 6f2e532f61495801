/*
 * Implements DBDao on a Room database by pairing each operation with prepared SQL. Insertion
 * adapters bind an entity's fields to numbered placeholders, shared statements serve the deletes
 * and the URL update, and the list getters map every cursor row back into an entity. All adapters
 * and statements are created once in the constructor against the same database and reused on each
 * call. Every public method first asserts it is not inside a suspending transaction, then works in
 * its own transaction that commits only if setTransactionSuccessful is reached, so an exception
 * rolls the whole call back.
 */
package fennovia.colorme.seasonalcolor.ai.stylist.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

public final class DBDao_Impl implements DBDao {
  /**
   * Database that every adapter and statement is built against; each method opens and ends its own
   * transaction here, blocking the calling thread until the work is done.
   */
  public final RoomDatabase __db;

  /**
   * One insertion adapter per table, each holding its INSERT text and a binder that copies entity
   * fields into the statement in column order; the insert methods reuse them.
   */
  public final EntityInsertionAdapter<History> __insertionAdapterOfHistory;

  public final EntityInsertionAdapter<MyColor> __insertionAdapterOfMyColor;

  public final EntityInsertionAdapter<MyMakeup> __insertionAdapterOfMyMakeup;

  public final EntityInsertionAdapter<MessageModel> __insertionAdapterOfMessageModel;

  public final EntityInsertionAdapter<QA> __insertionAdapterOfQA;

  /**
   * Shared statements are handed out by acquire; each caller must release its statement in a
   * finally block so the next call can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteMyColor;

  public final SharedSQLiteStatement __preparedStmtOfUpdateMyColorUrl;

  public final SharedSQLiteStatement __preparedStmtOfDeleteMyMakeup;

  public final SharedSQLiteStatement __preparedStmtOfDeleteHistory;

  public final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  /**
   * Builds every adapter and statement up front; nothing here touches the tables, as SQL runs only
   * when the DAO methods are called.
   */
  public DBDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a History that collides with a stored row on a unique or primary key
        // replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `history` (`uuid`,`url`,`type`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final History entity) {
        // Strings that may be null go through bindNull, since binding a null string directly is
        // rejected; placeholder 1 matches `uuid`, the first listed column.
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUrl());
        }
        // type is an int widened to long for binding, so it is never null and needs no check.
        statement.bindLong(3, entity.getType());
      }
    };
    this.__insertionAdapterOfMyColor = new EntityInsertionAdapter<MyColor>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Nine columns and nine placeholders; bind must keep the same order, e.g. eye goes to
        // index 4 because it is the fourth listed column.
        return "INSERT OR REPLACE INTO `my_color` (`uuid`,`url`,`type`,`eye`,`skin`,`mouth`,`hair`,`main`,`season`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MyColor entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUrl());
        }
        // Indexes 3 to 7 carry the five int fields; main and season after them are the nullable
        // strings.
        statement.bindLong(3, entity.getType());
        statement.bindLong(4, entity.getEye());
        statement.bindLong(5, entity.getSkin());
        statement.bindLong(6, entity.getMouth());
        statement.bindLong(7, entity.getHair());
        if (entity.getMain() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMain());
        }
        if (entity.getSeason() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSeason());
        }
      }
    };
    this.__insertionAdapterOfMyMakeup = new EntityInsertionAdapter<MyMakeup>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same replace-on-conflict rule as the other tables; my_makeup has no type column, so eye
        // moves up to index 3.
        return "INSERT OR REPLACE INTO `my_makeup` (`uuid`,`url`,`eye`,`skin`,`mouth`,`hair`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MyMakeup entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUrl());
        }
        statement.bindLong(3, entity.getEye());
        statement.bindLong(4, entity.getSkin());
        statement.bindLong(5, entity.getMouth());
        statement.bindLong(6, entity.getHair());
      }
    };
    this.__insertionAdapterOfMessageModel = new EntityInsertionAdapter<MessageModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // `from` is quoted because FROM is an SQL keyword; without the backticks the statement
        // would not parse.
        return "INSERT OR REPLACE INTO `message_table` (`uuid`,`time`,`chatId`,`content`,`from`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MessageModel entity) {
        if (entity.uuid == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.uuid);
        }
        if (entity.time == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.time);
        }
        // chatId and from are primitive fields bound with bindLong; uuid, time and content are the
        // nullable text values.
        statement.bindLong(3, entity.chatId);
        if (entity.content == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.content);
        }
        statement.bindLong(5, entity.from);
      }
    };
    this.__insertionAdapterOfQA = new EntityInsertionAdapter<QA>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT, unlike the other tables, makes a key conflict throw instead of replacing the
        // stored QA; insertQas relies on its transaction to undo rows already written in that
        // call.
        return "INSERT OR ABORT INTO `QA` (`id`,`time`,`minuteTime`,`question`,`answer`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final QA entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.time);
        if (entity.minuteTime == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.minuteTime);
        }
        if (entity.question == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.question);
        }
        if (entity.answer == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.answer);
        }
      }
    };
    // Deletion adapter for QA, built but never kept
    new EntityDeletionOrUpdateAdapter<QA>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `QA` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final QA entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.__preparedStmtOfDeleteMyColor = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Binding null here matches no row, because uuid = NULL is never true in SQL; the delete
        // then changes nothing.
        final String _query = "DELETE FROM my_color where uuid =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMyColorUrl = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // url is placeholder 1 and uuid placeholder 2, so updateMyColorUrl binds them in that
        // order; swapping them would look the row up by its URL instead.
        final String _query = "UPDATE my_color SET url = ? WHERE uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMyMakeup = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM my_makeup where uuid =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHistory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM history where uuid =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // content is placeholder 1 and chatId placeholder 2; only rows matching both the exact
        // text and the chat id go, so two identical messages in one chat are removed together.
        final String _query = "DELETE FROM message_table where content =? AND chatId =?";
        return _query;
      }
    };
  }

  @Override
  public void insertHistory(final History history) {
    // Room's guard for this blocking method; it throws when the caller is already inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // rolls the write back.
    try {
      __insertionAdapterOfHistory.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertColor(final MyColor myColor) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A stored color with a conflicting key is overwritten in full, url and season included, not
      // merged.
      __insertionAdapterOfMyColor.insert(myColor);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMyMakeup(final MyMakeup makeup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyMakeup.insert(makeup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMessage(final MessageModel messageModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageModel.insert(messageModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertQas(final QA... qa) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All QAs in the varargs array go in under one transaction, so a conflict on the third
      // aborts it and the first two are rolled back too; an empty array commits with no rows
      // written.
      __insertionAdapterOfQA.insert(qa);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMyColor(final String uuid) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in the outer finally, so it returns
    // for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMyColor.acquire();
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed, which is dropped, so an unknown
        // uuid and a real delete look the same to the caller.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMyColor.release(_stmt);
    }
  }

  @Override
  public void updateMyColorUrl(final String uuid, final String url) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMyColorUrl.acquire();
    // A null url is bound as NULL and clears the column for the matching row.
    if (url == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, url);
    }
    if (uuid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, uuid);
    }
    try {
      __db.beginTransaction();
      try {
        // The count of updated rows is ignored; a uuid absent from my_color updates nothing and
        // raises no error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMyColorUrl.release(_stmt);
    }
  }

  @Override
  public void deleteMyMakeup(final String uuid) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, run, release sequence as deleteMyColor, against my_makeup.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMyMakeup.acquire();
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMyMakeup.release(_stmt);
    }
  }

  @Override
  public void deleteHistory(final String uuid) {
    __db.assertNotSuspendingTransaction();
    // Same pattern on the history table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistory.acquire();
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteHistory.release(_stmt);
    }
  }

  @Override
  public void deleteMessage(final long userId, final String szChatMsg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
    // The message text fills placeholder 1 (content) and userId fills placeholder 2, which the
    // query compares with chatId.
    _stmt.bindString(1, szChatMsg);
    _stmt.bindLong(2, userId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so a failed delete still returns the shared statement.
      __preparedStmtOfDeleteMessage.release(_stmt);
    }
  }

  @Override
  public ArrayList<MyColor> getAllMyColors() {
    // No arguments, so the query is acquired with zero bind slots; rows come back in whatever
    // order SQLite returns them.
    final String _sql = "select * from my_color";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction so the rows stay consistent while the cursor is walked.
    __db.beginTransaction();
    try {
      // The null argument means no cancellation signal, so the query runs to completion.
      final Cursor _cursor = __db.query(_statement, null);
      try {
        // Column positions are looked up once by name before the loop; a missing column throws
        // instead of reading the wrong data.
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfEye = CursorUtil.getColumnIndexOrThrow(_cursor, "eye");
        final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
        final int _cursorIndexOfMouth = CursorUtil.getColumnIndexOrThrow(_cursor, "mouth");
        final int _cursorIndexOfHair = CursorUtil.getColumnIndexOrThrow(_cursor, "hair");
        final int _cursorIndexOfMain = CursorUtil.getColumnIndexOrThrow(_cursor, "main");
        final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
        // Pre-sized to the row count; an empty table yields an empty list, never null.
        final ArrayList<MyColor> _result = new ArrayList<MyColor>(_cursor.getCount());
        // moveToNext starts before the first row, so the loop visits each row once and stops after
        // the last.
        while (_cursor.moveToNext()) {
          final MyColor _item;
          final String _tmpUuid;
          // Text columns are checked with isNull because they may hold NULL; int columns are read
          // directly with getInt.
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          final int _tmpEye;
          _tmpEye = _cursor.getInt(_cursorIndexOfEye);
          final int _tmpSkin;
          _tmpSkin = _cursor.getInt(_cursorIndexOfSkin);
          final int _tmpMouth;
          _tmpMouth = _cursor.getInt(_cursorIndexOfMouth);
          final int _tmpHair;
          _tmpHair = _cursor.getInt(_cursorIndexOfHair);
          final String _tmpMain;
          if (_cursor.isNull(_cursorIndexOfMain)) {
            _tmpMain = null;
          } else {
            _tmpMain = _cursor.getString(_cursorIndexOfMain);
          }
          final String _tmpSeason;
          if (_cursor.isNull(_cursorIndexOfSeason)) {
            _tmpSeason = null;
          } else {
            _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
          }
          // Values are passed in the order the insert adapter binds them: uuid, url, type, the
          // four ints, then main and season.
          _item = new MyColor(_tmpUuid,_tmpUrl,_tmpType,_tmpEye,_tmpSkin,_tmpMouth,_tmpHair,_tmpMain,_tmpSeason);
          _result.add(_item);
        }
        // Marked successful before returning so endTransaction commits; the read writes nothing,
        // so the tables are unchanged either way.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released before the transaction ends, including when
        // mapping a row throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArrayList<MyMakeup> getAllMyMakeups() {
    // Same read pattern as getAllMyColors over my_makeup, which has six columns and no type.
    final String _sql = "select * from my_makeup";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement, null);
      try {
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfEye = CursorUtil.getColumnIndexOrThrow(_cursor, "eye");
        final int _cursorIndexOfSkin = CursorUtil.getColumnIndexOrThrow(_cursor, "skin");
        final int _cursorIndexOfMouth = CursorUtil.getColumnIndexOrThrow(_cursor, "mouth");
        final int _cursorIndexOfHair = CursorUtil.getColumnIndexOrThrow(_cursor, "hair");
        final ArrayList<MyMakeup> _result = new ArrayList<MyMakeup>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final MyMakeup _item;
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final int _tmpEye;
          _tmpEye = _cursor.getInt(_cursorIndexOfEye);
          final int _tmpSkin;
          _tmpSkin = _cursor.getInt(_cursorIndexOfSkin);
          final int _tmpMouth;
          _tmpMouth = _cursor.getInt(_cursorIndexOfMouth);
          final int _tmpHair;
          _tmpHair = _cursor.getInt(_cursorIndexOfHair);
          // MyMakeup takes uuid, url, then eye, skin, mouth and hair, in the order the insert
          // binds them.
          _item = new MyMakeup(_tmpUuid,_tmpUrl,_tmpEye,_tmpSkin,_tmpMouth,_tmpHair);
          _result.add(_item);
        }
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

  @Override
  public ArrayList<History> getAllHistories() {
    // Reads every history row with the same transaction, cursor and release steps as the other
    // getters.
    final String _sql = "select * from history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement, null);
      try {
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final ArrayList<History> _result = new ArrayList<History>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final History _item;
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          // Each row becomes a History from uuid, url and type; NULL text columns stay null.
          _item = new History(_tmpUuid,_tmpUrl,_tmpType);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        // Returned after marking success; the inner finally then closes the cursor and releases
        // the query before endTransaction.
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction on every path, whether the mapping returned or threw.
      __db.endTransaction();
    }
  }
}
