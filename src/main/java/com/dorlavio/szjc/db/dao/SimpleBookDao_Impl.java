/*
 * Implements SimpleBookDao on a RoomDatabase. The constructor prepares one reusable insert adapter
 * and one shared delete statement. Each method binds its arguments, runs inside a transaction or a
 * cursor scope, and releases what it acquired. Inserts write all thirteen SimpleBook columns with
 * INSERT OR REPLACE, so a row with an existing id is overwritten. Reads bind user_id into a pooled
 * query and map each cursor row into a new SimpleBook by column name.
 */
package com.dorlavio.szjc.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorlavio.szjc.db.model.SimpleBook;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SimpleBookDao_Impl implements SimpleBookDao {
  /**
   * Owns the connection and transactions used by the adapter, the delete statement and every
   * query.
   */
  private final RoomDatabase __db;

  /**
   * Compiles its INSERT once from createQuery and rebinds it for each entity.
   */
  private final EntityInsertionAdapter<SimpleBook> __insertionAdapterOfSimpleBook;

  /**
   * Shared so repeated deletes reuse one compiled statement; every acquire must be paired with a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSimpleBook;

  public SimpleBookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSimpleBook = new EntityInsertionAdapter<SimpleBook>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must match the bind indices below: position 1 is id and position 13 is
        // isSelect.
        return "INSERT OR REPLACE INTO `SimpleBook` (`id`,`zxxkc`,`cover_url`,`resource_size_mobile`,`resource_size_pc`,`name`,`rkxd`,`textbook_size_pc`,`textbook_size_mobile`,`fascicule`,`publisher`,`user_id`,`isSelect`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Nullable String fields bind SQL NULL when null; primitive fields always bind a number.
      @Override
      public void bind(SupportSQLiteStatement stmt, SimpleBook value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.zxxkc);
        if (value.cover_url == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cover_url);
        }
        stmt.bindLong(4, value.resource_size_mobile);
        stmt.bindLong(5, value.resource_size_pc);
        if (value.name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name);
        }
        stmt.bindLong(7, value.rkxd);
        stmt.bindLong(8, value.textbook_size_pc);
        stmt.bindLong(9, value.textbook_size_mobile);
        if (value.fascicule == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.fascicule);
        }
        if (value.publisher == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.publisher);
        }
        if (value.user_id == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.user_id);
        }
        // SQLite has no boolean type, so isSelect is stored as 1 for true and 0 for false; the
        // read path turns any nonzero value back into true.
        final int _tmp;
        _tmp = value.isSelect ? 1 : 0;
        stmt.bindLong(13, _tmp);
      }
    };
    this.__preparedStmtOfDeleteSimpleBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM simplebook WHERE user_id=? AND id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertSimpleBook(SimpleBook simpleBook) {
    // Rejects calls made from inside a suspending transaction, which this blocking method cannot
    // join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSimpleBook.insert(simpleBook);
      // Marking success before endTransaction makes it commit; if insert throws, this is skipped
      // and endTransaction rolls the row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSimpleBookAll(SimpleBook... simpleBooks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities share one transaction, so a failure on any of them rolls back the whole
      // batch; an empty array writes nothing.
      __insertionAdapterOfSimpleBook.insert(simpleBooks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSimpleBook(String user_id, String id) {
    __db.assertNotSuspendingTransaction();
    // Hands out the shared statement, which the finally block below returns even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSimpleBook.acquire();
    int _argIndex = 1;
    // A null user_id binds NULL, and in SQL user_id=NULL is never true, so no row is deleted.
    if (user_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, user_id);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement for reuse whether or not the delete succeeded.
      __preparedStmtOfDeleteSimpleBook.release(_stmt);
    }
  }

  @Override
  public List<SimpleBook> getSimpleBookAll(String user_id) {
    final String _sql = "SELECT * FROM simplebook  WHERE user_id=?";
    // Takes a pooled query object with room for one bound argument; it is released in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name once, so the column order of SELECT * does not matter; a
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfZxxkc = CursorUtil.getColumnIndexOrThrow(_cursor, "zxxkc");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_url");
      final int _cursorIndexOfResourceSizeMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_size_mobile");
      final int _cursorIndexOfResourceSizePc = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_size_pc");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRkxd = CursorUtil.getColumnIndexOrThrow(_cursor, "rkxd");
      final int _cursorIndexOfTextbookSizePc = CursorUtil.getColumnIndexOrThrow(_cursor, "textbook_size_pc");
      final int _cursorIndexOfTextbookSizeMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "textbook_size_mobile");
      final int _cursorIndexOfFascicule = CursorUtil.getColumnIndexOrThrow(_cursor, "fascicule");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      // Sized to the row count so the list does not grow while it is filled.
      final List<SimpleBook> _result = new ArrayList<SimpleBook>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SimpleBook _item;
        _item = new SimpleBook();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.zxxkc = _cursor.getInt(_cursorIndexOfZxxkc);
        // getString returns null for a NULL column, matching the nulls written by bind.
        _item.cover_url = _cursor.getString(_cursorIndexOfCoverUrl);
        _item.resource_size_mobile = _cursor.getLong(_cursorIndexOfResourceSizeMobile);
        _item.resource_size_pc = _cursor.getLong(_cursorIndexOfResourceSizePc);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.rkxd = _cursor.getInt(_cursorIndexOfRkxd);
        _item.textbook_size_pc = _cursor.getLong(_cursorIndexOfTextbookSizePc);
        _item.textbook_size_mobile = _cursor.getLong(_cursorIndexOfTextbookSizeMobile);
        _item.fascicule = _cursor.getString(_cursorIndexOfFascicule);
        _item.publisher = _cursor.getString(_cursorIndexOfPublisher);
        _item.user_id = _cursor.getString(_cursorIndexOfUserId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
        _item.isSelect = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
