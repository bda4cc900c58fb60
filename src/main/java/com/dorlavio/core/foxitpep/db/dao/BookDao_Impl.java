/*
 * Stores Book records in a SQLite table through Room's support classes and reads them back. The
 * constructor builds three reusable pieces on the shared RoomDatabase: an insert-or-replace
 * adapter, an update adapter that matches rows by book_id and user_id, and a shared delete
 * statement. The write methods run these pieces inside a transaction. The read methods bind
 * arguments to a pooled query, walk a cursor and copy each column into a new Book. Every path
 * binds arguments by position, so the column order in each SQL string, the bind indices and the
 * cursor reads must stay aligned.
 */
package com.dorlavio.core.foxitpep.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorlavio.core.foxitpep.db.model.Book;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method runs Room's suspending-transaction check before it touches the database. Each one
 * also releases whatever it acquired (transaction, shared statement, cursor or pooled query) in a
 * finally block, so a thrown SQLite error still leaves those resources returned.
 */
public final class BookDao_Impl implements BookDao {
  /**
   * Database that every adapter and statement below is built on. It is also the source of every
   * transaction and query in this class, so all methods share its connection and threading rules.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Book objects with INSERT OR REPLACE; only insertBook uses it.
   */
  private final EntityInsertionAdapter<Book> __insertionAdapterOfBook;

  /**
   * Writes whole Book objects with UPDATE OR ABORT, matched on book_id and user_id; only
   * updateBook uses it.
   */
  private final EntityDeletionOrUpdateAdapter<Book> __updateAdapterOfBook;

  /**
   * Holds the compiled delete statement so repeated deleteBook calls can reuse it instead of
   * compiling the SQL each time. Every acquire on it must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBook;

  /**
   * Builds the adapters eagerly but compiles no SQL here. The library calls each createQuery only
   * when that statement is first acquired, so an error in a query string surfaces on the first
   * call that uses it, not at construction.
   */
  public BookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. Its query lists 50 columns and 50 placeholders in one fixed order, and bind
    // fills placeholder N from the Book field that belongs to the Nth column.
    this.__insertionAdapterOfBook = new EntityInsertionAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with a stored row on a unique or primary key
        // constraint deletes the stored row first. Inserting a Book that is already present
        // therefore overwrites every column instead of failing. Example: a stored row with status
        // 2 and an insert with the same key and status 0 leaves one row with status 0.
        return "INSERT OR REPLACE INTO `Book` (`book_id`,`user_id`,`book_name`,`sub_heading`,`rkxd`,`rkxd_name`,`nj`,`nj_name`,`zxxkc`,`zxxkc_name`,`fascicule`,`fascicule_name`,`year`,`isbn`,`publisher`,`source_id`,`ex_content_version`,`down_times`,`s_state`,`s_creator`,`s_creator_name`,`s_create_time`,`s_modifier`,`s_modifier_name`,`s_modify_time`,`ex_books`,`ex_booke`,`ex_pages`,`ed`,`publication_time`,`folio`,`series`,`content`,`res_size`,`tb_version`,`res_version`,`ex_rely`,`coverImage`,`downloadPath`,`localPath`,`status`,`bookSize`,`filemobilePath`,`zipUrl`,`status_download`,`isPeriodical`,`perAmount`,`perMonth`,`renew`,`lastReadTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Nullable String fields are bound as SQL NULL when they are null, never as the text null.
      // Primitive int, long and boolean fields are bound directly. Index 1 is book_id and index 50
      // is lastReadTime, matching the column list above.
      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        if (value.bookId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.bookId);
        }
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.subHeading == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.subHeading);
        }
        // rkxd, nj and zxxkc are primitive ints, so bindLong binds them without a null check.
        // These columns never receive NULL from this adapter.
        stmt.bindLong(5, value.rkxd);
        if (value.rkxdName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.rkxdName);
        }
        stmt.bindLong(7, value.nj);
        if (value.njName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.njName);
        }
        stmt.bindLong(9, value.zxxkc);
        if (value.zxxkcName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.zxxkcName);
        }
        if (value.fascicule == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.fascicule);
        }
        if (value.fasciculeName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.fasciculeName);
        }
        if (value.year == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.year);
        }
        if (value.isbn == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.isbn);
        }
        if (value.publisher == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.publisher);
        }
        if (value.sourceId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.sourceId);
        }
        if (value.exContentVersion == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.exContentVersion);
        }
        // down_times and s_state are ints widened to long for binding. The widening is lossless,
        // so a value of -1 is stored as -1.
        stmt.bindLong(18, value.downTimes);
        stmt.bindLong(19, value.sState);
        if (value.sCreator == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.sCreator);
        }
        if (value.sCreatorName == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.sCreatorName);
        }
        if (value.sCreateTime == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.sCreateTime);
        }
        if (value.sModifier == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.sModifier);
        }
        if (value.sModifierName == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.sModifierName);
        }
        if (value.sModifyTime == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.sModifyTime);
        }
        // ex_books, ex_booke and ex_pages sit at positions 26 to 28, between the s_modify_time
        // string at 25 and the ed string at 29. Adding a column anywhere in the list shifts every
        // later index, here and in the update adapter.
        stmt.bindLong(26, value.exBooks);
        stmt.bindLong(27, value.exBooke);
        stmt.bindLong(28, value.exPages);
        if (value.ed == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.ed);
        }
        if (value.publicationTime == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.publicationTime);
        }
        if (value.folio == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.folio);
        }
        if (value.series == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.series);
        }
        if (value.content == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.content);
        }
        // res_size is the first long field in the list. Together with tb_version and res_version
        // it fills positions 34 to 36.
        stmt.bindLong(34, value.resSize);
        stmt.bindLong(35, value.tbVersion);
        stmt.bindLong(36, value.resVersion);
        if (value.exRely == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.exRely);
        }
        if (value.coverImage == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.coverImage);
        }
        if (value.downloadPath == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.downloadPath);
        }
        if (value.localPath == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.localPath);
        }
        // status is an int at 41 and bookSize is a long at 42; both are bound on every call.
        stmt.bindLong(41, value.status);
        stmt.bindLong(42, value.bookSize);
        if (value.filemobilePath == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.filemobilePath);
        }
        if (value.zipUrl == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.zipUrl);
        }
        // Booleans are stored as 1 for true and 0 for false, because SQLite has no boolean type.
        // The read methods turn any nonzero value back into true.
        final int _tmp = value.statusDownload ? 1 : 0;
        stmt.bindLong(45, _tmp);
        final int _tmp_1 = value.isPeriodical ? 1 : 0;
        stmt.bindLong(46, _tmp_1);
        if (value.perAmount == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.perAmount);
        }
        if (value.perMonth == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.perMonth);
        }
        // renew at position 49 follows the two string fields at 47 and 48, and uses the same 1/0
        // encoding as status_download and isPeriodical.
        final int _tmp_2 = value.renew ? 1 : 0;
        stmt.bindLong(49, _tmp_2);
        // lastReadTime fills the final placeholder, 50. getBooks sorts on this column, so the
        // value written here decides where the book appears in that list.
        stmt.bindLong(50, value.lastReadTime);
      }
    };
    // Update adapter. It sets the same 50 values in the same order as the insert, then adds two
    // WHERE arguments, for 52 placeholders in all.
    this.__updateAdapterOfBook = new EntityDeletionOrUpdateAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement, undo only the statement's own
        // changes and throw. Every column is overwritten, so a Book with a null string field
        // clears that column in the stored row.
        return "UPDATE OR ABORT `Book` SET `book_id` = ?,`user_id` = ?,`book_name` = ?,`sub_heading` = ?,`rkxd` = ?,`rkxd_name` = ?,`nj` = ?,`nj_name` = ?,`zxxkc` = ?,`zxxkc_name` = ?,`fascicule` = ?,`fascicule_name` = ?,`year` = ?,`isbn` = ?,`publisher` = ?,`source_id` = ?,`ex_content_version` = ?,`down_times` = ?,`s_state` = ?,`s_creator` = ?,`s_creator_name` = ?,`s_create_time` = ?,`s_modifier` = ?,`s_modifier_name` = ?,`s_modify_time` = ?,`ex_books` = ?,`ex_booke` = ?,`ex_pages` = ?,`ed` = ?,`publication_time` = ?,`folio` = ?,`series` = ?,`content` = ?,`res_size` = ?,`tb_version` = ?,`res_version` = ?,`ex_rely` = ?,`coverImage` = ?,`downloadPath` = ?,`localPath` = ?,`status` = ?,`bookSize` = ?,`filemobilePath` = ?,`zipUrl` = ?,`status_download` = ?,`isPeriodical` = ?,`perAmount` = ?,`perMonth` = ?,`renew` = ?,`lastReadTime` = ? WHERE `book_id` = ? AND `user_id` = ?";
      }

      // Positions 1 to 50 repeat the insert adapter's binding exactly, so the two bind methods
      // must change together whenever a column changes.
      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        if (value.bookId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.bookId);
        }
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.subHeading == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.subHeading);
        }
        stmt.bindLong(5, value.rkxd);
        if (value.rkxdName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.rkxdName);
        }
        stmt.bindLong(7, value.nj);
        if (value.njName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.njName);
        }
        stmt.bindLong(9, value.zxxkc);
        if (value.zxxkcName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.zxxkcName);
        }
        if (value.fascicule == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.fascicule);
        }
        if (value.fasciculeName == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.fasciculeName);
        }
        if (value.year == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.year);
        }
        if (value.isbn == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.isbn);
        }
        if (value.publisher == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.publisher);
        }
        if (value.sourceId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.sourceId);
        }
        if (value.exContentVersion == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.exContentVersion);
        }
        stmt.bindLong(18, value.downTimes);
        stmt.bindLong(19, value.sState);
        if (value.sCreator == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.sCreator);
        }
        if (value.sCreatorName == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.sCreatorName);
        }
        if (value.sCreateTime == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.sCreateTime);
        }
        if (value.sModifier == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.sModifier);
        }
        if (value.sModifierName == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.sModifierName);
        }
        if (value.sModifyTime == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.sModifyTime);
        }
        stmt.bindLong(26, value.exBooks);
        stmt.bindLong(27, value.exBooke);
        stmt.bindLong(28, value.exPages);
        if (value.ed == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.ed);
        }
        if (value.publicationTime == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.publicationTime);
        }
        if (value.folio == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.folio);
        }
        if (value.series == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.series);
        }
        if (value.content == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.content);
        }
        stmt.bindLong(34, value.resSize);
        stmt.bindLong(35, value.tbVersion);
        stmt.bindLong(36, value.resVersion);
        if (value.exRely == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.exRely);
        }
        if (value.coverImage == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.coverImage);
        }
        if (value.downloadPath == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.downloadPath);
        }
        if (value.localPath == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.localPath);
        }
        stmt.bindLong(41, value.status);
        stmt.bindLong(42, value.bookSize);
        if (value.filemobilePath == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.filemobilePath);
        }
        if (value.zipUrl == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.zipUrl);
        }
        final int _tmp = value.statusDownload ? 1 : 0;
        stmt.bindLong(45, _tmp);
        final int _tmp_1 = value.isPeriodical ? 1 : 0;
        stmt.bindLong(46, _tmp_1);
        if (value.perAmount == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.perAmount);
        }
        if (value.perMonth == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.perMonth);
        }
        final int _tmp_2 = value.renew ? 1 : 0;
        stmt.bindLong(49, _tmp_2);
        stmt.bindLong(50, value.lastReadTime);
        // WHERE arguments 51 and 52 come from the same object's bookId and userId that also fill
        // SET positions 1 and 2. An update therefore cannot move a row to new ids: if those fields
        // were changed, the statement targets whichever row already has the new ids, or none. A
        // null bookId or userId binds NULL, and book_id = NULL is never true in SQL, so such an
        // object updates no row.
        if (value.bookId == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.bookId);
        }
        // userId is bound last to follow the WHERE order book_id then user_id. The delete
        // statement and the read queries put user_id first instead.
        if (value.userId == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.userId);
        }
      }
    };
    // Delete statement with two arguments. deleteBook binds userId to the first and bookId to the
    // second, matching the order in its WHERE clause.
    this.__preparedStmtOfDeleteBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lowercase table name book refers to the same table as `Book` in the adapters,
        // because SQLite matches table names without regard to ASCII case.
        final String _query = "DELETE FROM book WHERE user_id=? AND book_id=?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one Book and returns the row id that SQLite reports for the written row.
   * If the caller already holds a transaction, this one nests inside it, and the outer transaction
   * decides whether the write is kept.
   */
  @Override
  public long insertBook(final Book book) {
    // Room's guard against running this blocking call from a coroutine context that inherits a
    // suspending transaction without being inside it. In that case it throws IllegalStateException
    // before any work is done.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the adapter's compiled statement, binds the Book, executes the
      // insert and returns the resulting row id.
      long _result = __insertionAdapterOfBook.insertAndReturnId(book);
      // Reached only when the insert did not throw. Without this call, endTransaction would roll
      // the insert back even on success.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure. It commits when the transaction was marked successful and
      // rolls back otherwise, and any exception still reaches the caller.
      __db.endTransaction();
    }
  }

  /**
   * Updates each given Book, matched by its book_id and user_id, inside one transaction. An empty
   * array runs no statements and commits an empty transaction. A Book whose ids match no row
   * raises no error; its update simply changes nothing.
   */
  @Override
  public void updateBook(final Book... book) {
    __db.assertNotSuspendingTransaction();
    // One transaction wraps the whole batch. If the third of five updates throws, the first two
    // are rolled back as well, because setTransactionSuccessful is never reached.
    __db.beginTransaction();
    try {
      // handleMultiple binds and executes the shared update statement once per array element, in
      // array order. A later element with the same ids overwrites the values written by an earlier
      // one.
      __updateAdapterOfBook.handleMultiple(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row for one user and one book. If either id is null it binds NULL, which matches
   * no row under SQL's equality, so the call deletes nothing and reports nothing.
   */
  @Override
  public void deleteBook(final String userId, final String bookId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. The finally below hands it back with release once the
    // transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBook.acquire();
    // Arguments are bound before the transaction begins. Index 1 is user_id and index 2 is
    // book_id, which is the reverse of the update adapter's WHERE order.
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    // The transaction wraps the single delete so that it joins any transaction the caller holds
    // open; the delete then commits only together with that outer transaction.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed. That count is not used here, so
      // deleting a row that does not exist is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction and runs even if the delete threw, so the statement
      // is returned to its holder for the next call.
      __preparedStmtOfDeleteBook.release(_stmt);
    }
  }

  /**
   * Looks up one Book by user id and book id. It returns a fully populated object, or null when no
   * row matches. If more than one row matched, only the first row the cursor yields is used.
   */
  @Override
  public Book getBook(final String userId, final String bookId) {
    final String _sql = "SELECT * FROM book WHERE user_id=? AND book_id=?";
    // Borrows a pooled query object with room for two arguments. The release in the finally
    // returns it to the pool for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor into memory and without a cancellation signal. The
    // cursor reads rows from the database as it is walked and must be closed when done.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column, for
      // example after a schema change that renamed one, throws IllegalArgumentException here.
      // Because the query uses SELECT *, the positions follow the table's own column order, not
      // the order in the insert string.
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfSubHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_heading");
      final int _cursorIndexOfRkxd = CursorUtil.getColumnIndexOrThrow(_cursor, "rkxd");
      final int _cursorIndexOfRkxdName = CursorUtil.getColumnIndexOrThrow(_cursor, "rkxd_name");
      final int _cursorIndexOfNj = CursorUtil.getColumnIndexOrThrow(_cursor, "nj");
      final int _cursorIndexOfNjName = CursorUtil.getColumnIndexOrThrow(_cursor, "nj_name");
      final int _cursorIndexOfZxxkc = CursorUtil.getColumnIndexOrThrow(_cursor, "zxxkc");
      final int _cursorIndexOfZxxkcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zxxkc_name");
      final int _cursorIndexOfFascicule = CursorUtil.getColumnIndexOrThrow(_cursor, "fascicule");
      final int _cursorIndexOfFasciculeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fascicule_name");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfIsbn = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfExContentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_content_version");
      final int _cursorIndexOfDownTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "down_times");
      final int _cursorIndexOfSState = CursorUtil.getColumnIndexOrThrow(_cursor, "s_state");
      final int _cursorIndexOfSCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "s_creator");
      final int _cursorIndexOfSCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "s_creator_name");
      final int _cursorIndexOfSCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_create_time");
      final int _cursorIndexOfSModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modifier");
      final int _cursorIndexOfSModifierName = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modifier_name");
      final int _cursorIndexOfSModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modify_time");
      final int _cursorIndexOfExBooks = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_books");
      final int _cursorIndexOfExBooke = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_booke");
      final int _cursorIndexOfExPages = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_pages");
      final int _cursorIndexOfEd = CursorUtil.getColumnIndexOrThrow(_cursor, "ed");
      final int _cursorIndexOfPublicationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publication_time");
      final int _cursorIndexOfFolio = CursorUtil.getColumnIndexOrThrow(_cursor, "folio");
      final int _cursorIndexOfSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "series");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfResSize = CursorUtil.getColumnIndexOrThrow(_cursor, "res_size");
      final int _cursorIndexOfTbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_version");
      final int _cursorIndexOfResVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "res_version");
      final int _cursorIndexOfExRely = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_rely");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
      final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfBookSize = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSize");
      final int _cursorIndexOfFilemobilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filemobilePath");
      final int _cursorIndexOfZipUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zipUrl");
      final int _cursorIndexOfStatusDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "status_download");
      final int _cursorIndexOfIsPeriodical = CursorUtil.getColumnIndexOrThrow(_cursor, "isPeriodical");
      final int _cursorIndexOfPerAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "perAmount");
      final int _cursorIndexOfPerMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "perMonth");
      final int _cursorIndexOfRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "renew");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
      final Book _result;
      // moveToFirst returns false for an empty result, which leads to null. Otherwise only the
      // first row is copied.
      if (_cursor.moveToFirst()) {
        _result = new Book();
        _result.bookId = _cursor.getString(_cursorIndexOfBookId);
        _result.userId = _cursor.getString(_cursorIndexOfUserId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.subHeading = _cursor.getString(_cursorIndexOfSubHeading);
        // int columns are read with getInt. res_size, bookSize and lastReadTime are read with
        // getLong to match their long fields, so values beyond the int range survive the round
        // trip.
        _result.rkxd = _cursor.getInt(_cursorIndexOfRkxd);
        _result.rkxdName = _cursor.getString(_cursorIndexOfRkxdName);
        _result.nj = _cursor.getInt(_cursorIndexOfNj);
        _result.njName = _cursor.getString(_cursorIndexOfNjName);
        _result.zxxkc = _cursor.getInt(_cursorIndexOfZxxkc);
        _result.zxxkcName = _cursor.getString(_cursorIndexOfZxxkcName);
        _result.fascicule = _cursor.getString(_cursorIndexOfFascicule);
        _result.fasciculeName = _cursor.getString(_cursorIndexOfFasciculeName);
        _result.year = _cursor.getString(_cursorIndexOfYear);
        _result.isbn = _cursor.getString(_cursorIndexOfIsbn);
        _result.publisher = _cursor.getString(_cursorIndexOfPublisher);
        _result.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        _result.exContentVersion = _cursor.getString(_cursorIndexOfExContentVersion);
        _result.downTimes = _cursor.getInt(_cursorIndexOfDownTimes);
        _result.sState = _cursor.getInt(_cursorIndexOfSState);
        _result.sCreator = _cursor.getString(_cursorIndexOfSCreator);
        _result.sCreatorName = _cursor.getString(_cursorIndexOfSCreatorName);
        _result.sCreateTime = _cursor.getString(_cursorIndexOfSCreateTime);
        _result.sModifier = _cursor.getString(_cursorIndexOfSModifier);
        _result.sModifierName = _cursor.getString(_cursorIndexOfSModifierName);
        _result.sModifyTime = _cursor.getString(_cursorIndexOfSModifyTime);
        _result.exBooks = _cursor.getInt(_cursorIndexOfExBooks);
        _result.exBooke = _cursor.getInt(_cursorIndexOfExBooke);
        _result.exPages = _cursor.getInt(_cursorIndexOfExPages);
        _result.ed = _cursor.getString(_cursorIndexOfEd);
        _result.publicationTime = _cursor.getString(_cursorIndexOfPublicationTime);
        _result.folio = _cursor.getString(_cursorIndexOfFolio);
        _result.series = _cursor.getString(_cursorIndexOfSeries);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.resSize = _cursor.getLong(_cursorIndexOfResSize);
        _result.tbVersion = _cursor.getInt(_cursorIndexOfTbVersion);
        _result.resVersion = _cursor.getInt(_cursorIndexOfResVersion);
        _result.exRely = _cursor.getString(_cursorIndexOfExRely);
        _result.coverImage = _cursor.getString(_cursorIndexOfCoverImage);
        _result.downloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
        _result.localPath = _cursor.getString(_cursorIndexOfLocalPath);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.bookSize = _cursor.getLong(_cursorIndexOfBookSize);
        _result.filemobilePath = _cursor.getString(_cursorIndexOfFilemobilePath);
        _result.zipUrl = _cursor.getString(_cursorIndexOfZipUrl);
        // status_download is stored as an integer. Any nonzero value reads back as true: a stored
        // 1 or 2 both give true, and only 0 gives false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatusDownload);
        _result.statusDownload = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPeriodical);
        _result.isPeriodical = _tmp_1 != 0;
        _result.perAmount = _cursor.getString(_cursorIndexOfPerAmount);
        _result.perMonth = _cursor.getString(_cursorIndexOfPerMonth);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRenew);
        _result.renew = _tmp_2 != 0;
        _result.lastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
      } else {
        // When no row matches, the caller gets null rather than an empty Book.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even when a read throws, for example
      // when a column-index lookup fails.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a Book by book id alone, across all users. The query has no ORDER BY, so when several
   * users hold the same book id, the query does not fix which user's row comes back first. Use the
   * two-argument overload when the user matters.
   */
  @Override
  public Book getBook(final String bookId) {
    final String _sql = "SELECT * FROM book WHERE book_id=?";
    // Same pooled-query pattern as the two-argument lookup, sized for one argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfSubHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_heading");
      final int _cursorIndexOfRkxd = CursorUtil.getColumnIndexOrThrow(_cursor, "rkxd");
      final int _cursorIndexOfRkxdName = CursorUtil.getColumnIndexOrThrow(_cursor, "rkxd_name");
      final int _cursorIndexOfNj = CursorUtil.getColumnIndexOrThrow(_cursor, "nj");
      final int _cursorIndexOfNjName = CursorUtil.getColumnIndexOrThrow(_cursor, "nj_name");
      final int _cursorIndexOfZxxkc = CursorUtil.getColumnIndexOrThrow(_cursor, "zxxkc");
      final int _cursorIndexOfZxxkcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zxxkc_name");
      final int _cursorIndexOfFascicule = CursorUtil.getColumnIndexOrThrow(_cursor, "fascicule");
      final int _cursorIndexOfFasciculeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fascicule_name");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfIsbn = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfExContentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_content_version");
      final int _cursorIndexOfDownTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "down_times");
      final int _cursorIndexOfSState = CursorUtil.getColumnIndexOrThrow(_cursor, "s_state");
      final int _cursorIndexOfSCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "s_creator");
      final int _cursorIndexOfSCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "s_creator_name");
      final int _cursorIndexOfSCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_create_time");
      final int _cursorIndexOfSModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modifier");
      final int _cursorIndexOfSModifierName = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modifier_name");
      final int _cursorIndexOfSModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modify_time");
      final int _cursorIndexOfExBooks = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_books");
      final int _cursorIndexOfExBooke = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_booke");
      final int _cursorIndexOfExPages = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_pages");
      final int _cursorIndexOfEd = CursorUtil.getColumnIndexOrThrow(_cursor, "ed");
      final int _cursorIndexOfPublicationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publication_time");
      final int _cursorIndexOfFolio = CursorUtil.getColumnIndexOrThrow(_cursor, "folio");
      final int _cursorIndexOfSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "series");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfResSize = CursorUtil.getColumnIndexOrThrow(_cursor, "res_size");
      final int _cursorIndexOfTbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_version");
      final int _cursorIndexOfResVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "res_version");
      final int _cursorIndexOfExRely = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_rely");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
      final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfBookSize = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSize");
      final int _cursorIndexOfFilemobilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filemobilePath");
      final int _cursorIndexOfZipUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zipUrl");
      final int _cursorIndexOfStatusDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "status_download");
      final int _cursorIndexOfIsPeriodical = CursorUtil.getColumnIndexOrThrow(_cursor, "isPeriodical");
      final int _cursorIndexOfPerAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "perAmount");
      final int _cursorIndexOfPerMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "perMonth");
      final int _cursorIndexOfRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "renew");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
      final Book _result;
      // Copies only the first row. A null result means no user has a row with this book id.
      if (_cursor.moveToFirst()) {
        _result = new Book();
        _result.bookId = _cursor.getString(_cursorIndexOfBookId);
        _result.userId = _cursor.getString(_cursorIndexOfUserId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.subHeading = _cursor.getString(_cursorIndexOfSubHeading);
        _result.rkxd = _cursor.getInt(_cursorIndexOfRkxd);
        _result.rkxdName = _cursor.getString(_cursorIndexOfRkxdName);
        _result.nj = _cursor.getInt(_cursorIndexOfNj);
        _result.njName = _cursor.getString(_cursorIndexOfNjName);
        _result.zxxkc = _cursor.getInt(_cursorIndexOfZxxkc);
        _result.zxxkcName = _cursor.getString(_cursorIndexOfZxxkcName);
        _result.fascicule = _cursor.getString(_cursorIndexOfFascicule);
        _result.fasciculeName = _cursor.getString(_cursorIndexOfFasciculeName);
        _result.year = _cursor.getString(_cursorIndexOfYear);
        _result.isbn = _cursor.getString(_cursorIndexOfIsbn);
        _result.publisher = _cursor.getString(_cursorIndexOfPublisher);
        _result.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        _result.exContentVersion = _cursor.getString(_cursorIndexOfExContentVersion);
        _result.downTimes = _cursor.getInt(_cursorIndexOfDownTimes);
        _result.sState = _cursor.getInt(_cursorIndexOfSState);
        _result.sCreator = _cursor.getString(_cursorIndexOfSCreator);
        _result.sCreatorName = _cursor.getString(_cursorIndexOfSCreatorName);
        _result.sCreateTime = _cursor.getString(_cursorIndexOfSCreateTime);
        _result.sModifier = _cursor.getString(_cursorIndexOfSModifier);
        _result.sModifierName = _cursor.getString(_cursorIndexOfSModifierName);
        _result.sModifyTime = _cursor.getString(_cursorIndexOfSModifyTime);
        _result.exBooks = _cursor.getInt(_cursorIndexOfExBooks);
        _result.exBooke = _cursor.getInt(_cursorIndexOfExBooke);
        _result.exPages = _cursor.getInt(_cursorIndexOfExPages);
        _result.ed = _cursor.getString(_cursorIndexOfEd);
        _result.publicationTime = _cursor.getString(_cursorIndexOfPublicationTime);
        _result.folio = _cursor.getString(_cursorIndexOfFolio);
        _result.series = _cursor.getString(_cursorIndexOfSeries);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.resSize = _cursor.getLong(_cursorIndexOfResSize);
        _result.tbVersion = _cursor.getInt(_cursorIndexOfTbVersion);
        _result.resVersion = _cursor.getInt(_cursorIndexOfResVersion);
        _result.exRely = _cursor.getString(_cursorIndexOfExRely);
        _result.coverImage = _cursor.getString(_cursorIndexOfCoverImage);
        _result.downloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
        _result.localPath = _cursor.getString(_cursorIndexOfLocalPath);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.bookSize = _cursor.getLong(_cursorIndexOfBookSize);
        _result.filemobilePath = _cursor.getString(_cursorIndexOfFilemobilePath);
        _result.zipUrl = _cursor.getString(_cursorIndexOfZipUrl);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatusDownload);
        _result.statusDownload = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPeriodical);
        _result.isPeriodical = _tmp_1 != 0;
        _result.perAmount = _cursor.getString(_cursorIndexOfPerAmount);
        _result.perMonth = _cursor.getString(_cursorIndexOfPerMonth);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRenew);
        _result.renew = _tmp_2 != 0;
        _result.lastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists one user's books of one kind, selected by the isPeriodical flag, most recently read
   * first. Rows with equal lastReadTime come back in an order the query does not fix.
   */
  @Override
  public List<Book> getBooks(final String userId, final boolean isPeriodical) {
    // Descending sort on lastReadTime. Example: stored values 100, 300 and 200 come back as 300,
    // 200, 100.
    final String _sql = "SELECT * FROM book WHERE user_id=? AND isPeriodical =? order by lastReadTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId binds NULL, and user_id = NULL is never true, so the result is then an empty
    // list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // The flag is bound as 1 or 0 and compared with equality. A stored isPeriodical of, for
    // example, 2 therefore matches neither true nor false here, even though the reader below would
    // decode it as true.
    final int _tmp = isPeriodical ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfSubHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_heading");
      final int _cursorIndexOfRkxd = CursorUtil.getColumnIndexOrThrow(_cursor, "rkxd");
      final int _cursorIndexOfRkxdName = CursorUtil.getColumnIndexOrThrow(_cursor, "rkxd_name");
      final int _cursorIndexOfNj = CursorUtil.getColumnIndexOrThrow(_cursor, "nj");
      final int _cursorIndexOfNjName = CursorUtil.getColumnIndexOrThrow(_cursor, "nj_name");
      final int _cursorIndexOfZxxkc = CursorUtil.getColumnIndexOrThrow(_cursor, "zxxkc");
      final int _cursorIndexOfZxxkcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zxxkc_name");
      final int _cursorIndexOfFascicule = CursorUtil.getColumnIndexOrThrow(_cursor, "fascicule");
      final int _cursorIndexOfFasciculeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fascicule_name");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfIsbn = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfExContentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_content_version");
      final int _cursorIndexOfDownTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "down_times");
      final int _cursorIndexOfSState = CursorUtil.getColumnIndexOrThrow(_cursor, "s_state");
      final int _cursorIndexOfSCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "s_creator");
      final int _cursorIndexOfSCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "s_creator_name");
      final int _cursorIndexOfSCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_create_time");
      final int _cursorIndexOfSModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modifier");
      final int _cursorIndexOfSModifierName = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modifier_name");
      final int _cursorIndexOfSModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modify_time");
      final int _cursorIndexOfExBooks = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_books");
      final int _cursorIndexOfExBooke = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_booke");
      final int _cursorIndexOfExPages = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_pages");
      final int _cursorIndexOfEd = CursorUtil.getColumnIndexOrThrow(_cursor, "ed");
      final int _cursorIndexOfPublicationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publication_time");
      final int _cursorIndexOfFolio = CursorUtil.getColumnIndexOrThrow(_cursor, "folio");
      final int _cursorIndexOfSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "series");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfResSize = CursorUtil.getColumnIndexOrThrow(_cursor, "res_size");
      final int _cursorIndexOfTbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_version");
      final int _cursorIndexOfResVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "res_version");
      final int _cursorIndexOfExRely = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_rely");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
      final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfBookSize = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSize");
      final int _cursorIndexOfFilemobilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filemobilePath");
      final int _cursorIndexOfZipUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zipUrl");
      final int _cursorIndexOfStatusDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "status_download");
      final int _cursorIndexOfIsPeriodical = CursorUtil.getColumnIndexOrThrow(_cursor, "isPeriodical");
      final int _cursorIndexOfPerAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "perAmount");
      final int _cursorIndexOfPerMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "perMonth");
      final int _cursorIndexOfRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "renew");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
      // The list is sized from the cursor's total row count. It is never null and is empty when no
      // row matches.
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row one and the loop
      // ends after the last row. Each row becomes a fresh Book.
      while (_cursor.moveToNext()) {
        final Book _item;
        _item = new Book();
        _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.subHeading = _cursor.getString(_cursorIndexOfSubHeading);
        _item.rkxd = _cursor.getInt(_cursorIndexOfRkxd);
        _item.rkxdName = _cursor.getString(_cursorIndexOfRkxdName);
        _item.nj = _cursor.getInt(_cursorIndexOfNj);
        _item.njName = _cursor.getString(_cursorIndexOfNjName);
        _item.zxxkc = _cursor.getInt(_cursorIndexOfZxxkc);
        _item.zxxkcName = _cursor.getString(_cursorIndexOfZxxkcName);
        _item.fascicule = _cursor.getString(_cursorIndexOfFascicule);
        _item.fasciculeName = _cursor.getString(_cursorIndexOfFasciculeName);
        _item.year = _cursor.getString(_cursorIndexOfYear);
        _item.isbn = _cursor.getString(_cursorIndexOfIsbn);
        _item.publisher = _cursor.getString(_cursorIndexOfPublisher);
        _item.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        _item.exContentVersion = _cursor.getString(_cursorIndexOfExContentVersion);
        _item.downTimes = _cursor.getInt(_cursorIndexOfDownTimes);
        _item.sState = _cursor.getInt(_cursorIndexOfSState);
        _item.sCreator = _cursor.getString(_cursorIndexOfSCreator);
        _item.sCreatorName = _cursor.getString(_cursorIndexOfSCreatorName);
        _item.sCreateTime = _cursor.getString(_cursorIndexOfSCreateTime);
        _item.sModifier = _cursor.getString(_cursorIndexOfSModifier);
        _item.sModifierName = _cursor.getString(_cursorIndexOfSModifierName);
        _item.sModifyTime = _cursor.getString(_cursorIndexOfSModifyTime);
        _item.exBooks = _cursor.getInt(_cursorIndexOfExBooks);
        _item.exBooke = _cursor.getInt(_cursorIndexOfExBooke);
        _item.exPages = _cursor.getInt(_cursorIndexOfExPages);
        _item.ed = _cursor.getString(_cursorIndexOfEd);
        _item.publicationTime = _cursor.getString(_cursorIndexOfPublicationTime);
        _item.folio = _cursor.getString(_cursorIndexOfFolio);
        _item.series = _cursor.getString(_cursorIndexOfSeries);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.resSize = _cursor.getLong(_cursorIndexOfResSize);
        _item.tbVersion = _cursor.getInt(_cursorIndexOfTbVersion);
        _item.resVersion = _cursor.getInt(_cursorIndexOfResVersion);
        _item.exRely = _cursor.getString(_cursorIndexOfExRely);
        _item.coverImage = _cursor.getString(_cursorIndexOfCoverImage);
        _item.downloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
        _item.localPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.bookSize = _cursor.getLong(_cursorIndexOfBookSize);
        _item.filemobilePath = _cursor.getString(_cursorIndexOfFilemobilePath);
        _item.zipUrl = _cursor.getString(_cursorIndexOfZipUrl);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStatusDownload);
        _item.statusDownload = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPeriodical);
        // isPeriodical is decoded from the stored row rather than copied from the argument, using
        // the same nonzero-is-true rule as the other booleans.
        _item.isPeriodical = _tmp_2 != 0;
        _item.perAmount = _cursor.getString(_cursorIndexOfPerAmount);
        _item.perMonth = _cursor.getString(_cursorIndexOfPerMonth);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRenew);
        _item.renew = _tmp_3 != 0;
        _item.lastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
        _result.add(_item);
      }
      // The returned list keeps cursor order, which the ORDER BY above fixes except for ties.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every stored Book of the given kind for all users together, with no ordering, so the
   * list order is whatever SQLite yields. Unlike getBooks there is no user filter, so a book id
   * held by two users appears twice.
   */
  @Override
  public List<Book> getAllBook(final boolean isPeriodical) {
    final String _sql = "SELECT * FROM book WHERE isPeriodical =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isPeriodical ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      final int _cursorIndexOfSubHeading = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_heading");
      final int _cursorIndexOfRkxd = CursorUtil.getColumnIndexOrThrow(_cursor, "rkxd");
      final int _cursorIndexOfRkxdName = CursorUtil.getColumnIndexOrThrow(_cursor, "rkxd_name");
      final int _cursorIndexOfNj = CursorUtil.getColumnIndexOrThrow(_cursor, "nj");
      final int _cursorIndexOfNjName = CursorUtil.getColumnIndexOrThrow(_cursor, "nj_name");
      final int _cursorIndexOfZxxkc = CursorUtil.getColumnIndexOrThrow(_cursor, "zxxkc");
      final int _cursorIndexOfZxxkcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zxxkc_name");
      final int _cursorIndexOfFascicule = CursorUtil.getColumnIndexOrThrow(_cursor, "fascicule");
      final int _cursorIndexOfFasciculeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fascicule_name");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfIsbn = CursorUtil.getColumnIndexOrThrow(_cursor, "isbn");
      final int _cursorIndexOfPublisher = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
      final int _cursorIndexOfExContentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_content_version");
      final int _cursorIndexOfDownTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "down_times");
      final int _cursorIndexOfSState = CursorUtil.getColumnIndexOrThrow(_cursor, "s_state");
      final int _cursorIndexOfSCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "s_creator");
      final int _cursorIndexOfSCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "s_creator_name");
      final int _cursorIndexOfSCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_create_time");
      final int _cursorIndexOfSModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modifier");
      final int _cursorIndexOfSModifierName = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modifier_name");
      final int _cursorIndexOfSModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modify_time");
      final int _cursorIndexOfExBooks = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_books");
      final int _cursorIndexOfExBooke = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_booke");
      final int _cursorIndexOfExPages = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_pages");
      final int _cursorIndexOfEd = CursorUtil.getColumnIndexOrThrow(_cursor, "ed");
      final int _cursorIndexOfPublicationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publication_time");
      final int _cursorIndexOfFolio = CursorUtil.getColumnIndexOrThrow(_cursor, "folio");
      final int _cursorIndexOfSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "series");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfResSize = CursorUtil.getColumnIndexOrThrow(_cursor, "res_size");
      final int _cursorIndexOfTbVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_version");
      final int _cursorIndexOfResVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "res_version");
      final int _cursorIndexOfExRely = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_rely");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
      final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfBookSize = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSize");
      final int _cursorIndexOfFilemobilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filemobilePath");
      final int _cursorIndexOfZipUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zipUrl");
      final int _cursorIndexOfStatusDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "status_download");
      final int _cursorIndexOfIsPeriodical = CursorUtil.getColumnIndexOrThrow(_cursor, "isPeriodical");
      final int _cursorIndexOfPerAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "perAmount");
      final int _cursorIndexOfPerMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "perMonth");
      final int _cursorIndexOfRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "renew");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
      // The list is sized from the row count and is empty, not null, when nothing matches.
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Book _item;
        _item = new Book();
        _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.subHeading = _cursor.getString(_cursorIndexOfSubHeading);
        _item.rkxd = _cursor.getInt(_cursorIndexOfRkxd);
        _item.rkxdName = _cursor.getString(_cursorIndexOfRkxdName);
        _item.nj = _cursor.getInt(_cursorIndexOfNj);
        _item.njName = _cursor.getString(_cursorIndexOfNjName);
        _item.zxxkc = _cursor.getInt(_cursorIndexOfZxxkc);
        _item.zxxkcName = _cursor.getString(_cursorIndexOfZxxkcName);
        _item.fascicule = _cursor.getString(_cursorIndexOfFascicule);
        _item.fasciculeName = _cursor.getString(_cursorIndexOfFasciculeName);
        _item.year = _cursor.getString(_cursorIndexOfYear);
        _item.isbn = _cursor.getString(_cursorIndexOfIsbn);
        _item.publisher = _cursor.getString(_cursorIndexOfPublisher);
        _item.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        _item.exContentVersion = _cursor.getString(_cursorIndexOfExContentVersion);
        _item.downTimes = _cursor.getInt(_cursorIndexOfDownTimes);
        _item.sState = _cursor.getInt(_cursorIndexOfSState);
        _item.sCreator = _cursor.getString(_cursorIndexOfSCreator);
        _item.sCreatorName = _cursor.getString(_cursorIndexOfSCreatorName);
        _item.sCreateTime = _cursor.getString(_cursorIndexOfSCreateTime);
        _item.sModifier = _cursor.getString(_cursorIndexOfSModifier);
        _item.sModifierName = _cursor.getString(_cursorIndexOfSModifierName);
        _item.sModifyTime = _cursor.getString(_cursorIndexOfSModifyTime);
        _item.exBooks = _cursor.getInt(_cursorIndexOfExBooks);
        _item.exBooke = _cursor.getInt(_cursorIndexOfExBooke);
        _item.exPages = _cursor.getInt(_cursorIndexOfExPages);
        _item.ed = _cursor.getString(_cursorIndexOfEd);
        _item.publicationTime = _cursor.getString(_cursorIndexOfPublicationTime);
        _item.folio = _cursor.getString(_cursorIndexOfFolio);
        _item.series = _cursor.getString(_cursorIndexOfSeries);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.resSize = _cursor.getLong(_cursorIndexOfResSize);
        _item.tbVersion = _cursor.getInt(_cursorIndexOfTbVersion);
        _item.resVersion = _cursor.getInt(_cursorIndexOfResVersion);
        _item.exRely = _cursor.getString(_cursorIndexOfExRely);
        _item.coverImage = _cursor.getString(_cursorIndexOfCoverImage);
        _item.downloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
        _item.localPath = _cursor.getString(_cursorIndexOfLocalPath);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.bookSize = _cursor.getLong(_cursorIndexOfBookSize);
        _item.filemobilePath = _cursor.getString(_cursorIndexOfFilemobilePath);
        _item.zipUrl = _cursor.getString(_cursorIndexOfZipUrl);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfStatusDownload);
        _item.statusDownload = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPeriodical);
        _item.isPeriodical = _tmp_2 != 0;
        _item.perAmount = _cursor.getString(_cursorIndexOfPerAmount);
        _item.perMonth = _cursor.getString(_cursorIndexOfPerMonth);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRenew);
        _item.renew = _tmp_3 != 0;
        _item.lastReadTime = _cursor.getLong(_cursorIndexOfLastReadTime);
        _result.add(_item);
      }
      // Each element is an independent Book. Changing one does not touch the database until it is
      // passed to updateBook or insertBook.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads only the ex_rely column for a book id, across all users, without building a Book. It
   * returns the value from the first row; when several users share the book id, the query does not
   * fix which row is first.
   */
  @Override
  public String getBooksReplyJs(final String bookId) {
    final String _sql = "SELECT ex_rely FROM book WHERE book_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Index 0 is the only column selected, so no name lookup is needed. getString returns null
        // when the stored value is NULL.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      // A null result therefore means either that no row has this book id or that the first such
      // row holds NULL in ex_rely; this value alone cannot tell the two apart.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
