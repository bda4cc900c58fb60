/*
 * Implements MarkDao on a Room database by running fixed SQL against the mark table and copying
 * each result row into a new Mark. The constructor builds one insertion adapter, one update
 * adapter and three shared delete statements, all bound to the same database and reused across
 * calls. Every write binds its arguments, runs inside a transaction and ends that transaction in a
 * finally block, so a thrown exception rolls the write back. Every read acquires a pooled query,
 * binds its arguments, maps the cursor by column name, then closes the cursor and releases the
 * query in finally.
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

import com.dorlavio.core.foxitpep.db.model.Mark;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MarkDao_Impl implements MarkDao {
    // The database that all adapters, statements and queries here run against; it also provides
    // the transaction calls that every write uses.
    private final RoomDatabase __db;

    // Used by both insertMark and insertMarks; its INSERT OR REPLACE overwrites a conflicting row
    // instead of failing.
    private final EntityInsertionAdapter<Mark> __insertionAdapterOfMark;

    // Used by updateMark; it rewrites every column of the row whose mark_id equals the mark's own
    // id.
    private final EntityDeletionOrUpdateAdapter<Mark> __updateAdapterOfMark;

    // Reusable DELETE keyed on user id and mark id, acquired and released around each deleteMark
    // call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteMark;

    // Reusable DELETE of one user's marks in one book, used only by deleteMarkBooks.
    private final SharedSQLiteStatement __preparedStmtOfDeleteMarkBooks;

    // Reusable DELETE with no WHERE clause, used only by deleteMarkAll.
    private final SharedSQLiteStatement __preparedStmtOfDeleteMarkAll;

    // Only stores the database and builds the adapters; the SQL each createQuery returns is
    // compiled when a statement is first acquired, not here.
    public MarkDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMark = new EntityInsertionAdapter<Mark>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE: when the new row would break a unique or primary key constraint,
                // SQLite deletes the existing row and inserts this one, so re-inserting a mark
                // whose key already exists replaces all its columns.
                return "INSERT OR REPLACE INTO `Mark` (`mark_id`,`mark_name`,`book_id`,`page_num`,`pdf_num`,`user_id`,`last_modify_time`,`del_flag`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Mark value) {
                if (value.markId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.markId);
                }
                if (value.markName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.markName);
                }
                if (value.bookId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.bookId);
                }
                // page_num and pdf_num are bound as integers with no null branch.
                stmt.bindLong(4, value.pageNum);
                stmt.bindLong(5, value.pdfNum);
                if (value.userId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.userId);
                }
                if (value.lastModifyTime == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.lastModifyTime);
                }
                if (value.delFlag == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.delFlag);
                }
            }
        };
        this.__updateAdapterOfMark = new EntityDeletionOrUpdateAdapter<Mark>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT: on a constraint violation this statement is undone and throws, so
                // updateMark never reaches setTransactionSuccessful and its whole batch rolls
                // back.
                return "UPDATE OR ABORT `Mark` SET `mark_id` = ?,`mark_name` = ?,`book_id` = ?,`page_num` = ?,`pdf_num` = ?,`user_id` = ?,`last_modify_time` = ?,`del_flag` = ? WHERE `mark_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Mark value) {
                if (value.markId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.markId);
                }
                if (value.markName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.markName);
                }
                if (value.bookId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.bookId);
                }
                stmt.bindLong(4, value.pageNum);
                stmt.bindLong(5, value.pdfNum);
                if (value.userId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.userId);
                }
                if (value.lastModifyTime == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.lastModifyTime);
                }
                if (value.delFlag == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.delFlag);
                }
                // Placeholder 9 is the WHERE key and takes markId again, so the row is found by
                // the mark's own id and mark_id is rewritten to the same value. A Mark with markId
                // "m1" updates the row whose mark_id is 'm1'; a null or unknown markId matches
                // nothing and changes nothing.
                if (value.markId == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.markId);
                }
            }
        };
        this.__preparedStmtOfDeleteMark = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // deleteMark binds user id first and mark id second; in SQL a comparison with NULL
                // is never true, so a null argument deletes nothing.
                final String _query = "DELETE FROM mark WHERE user_id=? AND mark_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMarkBooks = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // deleteMarkBooks binds user id then book id, and only rows matching both are
                // removed.
                final String _query = "DELETE FROM mark WHERE user_id=? AND  book_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMarkAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no placeholders, so every row is removed whatever its user or book.
                final String _query = "DELETE FROM mark";
                return _query;
            }
        };
    }

    @Override
    public void insertMark(Mark mark) {
        // Room's guard against running this blocking call inside a suspending transaction; it runs
        // before any transaction is opened.
        __db.assertNotSuspendingTransaction();
        // endTransaction in finally commits only if setTransactionSuccessful was reached;
        // otherwise the insert rolls back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMark.insert(mark);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertMarks(Mark... mark) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All marks go in within one transaction, so if any insert throws, none of the array
            // is kept; an empty array inserts nothing.
            __insertionAdapterOfMark.insert(mark);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateMark(Mark... mark) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per mark and returns the count of changed rows,
            // which is dropped here; marks matching no row are skipped without error.
            __updateAdapterOfMark.handleMultiple(mark);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteMark(String user_id, String mark_id) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before binding and released in finally after the
        // transaction ends, so it is freed for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMark.acquire();
        // Because the statement is shared and reused, both positions must be bound again on every
        // call: 1 is user_id and 2 is mark_id.
        int _argIndex = 1;
        if (user_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, user_id);
        }
        _argIndex = 2;
        if (mark_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mark_id);
        }
        __db.beginTransaction();
        try {
            // The number of removed rows is ignored, so deleting a mark that does not exist is not
            // an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMark.release(_stmt);
        }
    }

    @Override
    public void deleteMarkBooks(String user_id, String book_id) {
        __db.assertNotSuspendingTransaction();
        // Uses the same acquire, bind, transaction and release order as deleteMark. For user 'u1'
        // and book 'b1' it removes every mark of u1 in b1 whatever its del_flag, including rows
        // that getMarksUnDelete would hide.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMarkBooks.acquire();
        int _argIndex = 1;
        if (user_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, user_id);
        }
        _argIndex = 2;
        if (book_id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, book_id);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMarkBooks.release(_stmt);
        }
    }

    @Override
    public void deleteMarkAll() {
        __db.assertNotSuspendingTransaction();
        // There is nothing to bind; the table is cleared inside a transaction, so a failure leaves
        // it as it was.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMarkAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMarkAll.release(_stmt);
        }
    }

    @Override
    public List<Mark> getMarksAll() {
        // Reads every mark of every user with no ORDER BY and no del_flag filter, so row order is
        // whatever SQLite returns.
        final String _sql = "SELECT * FROM mark";
        // The second argument is the placeholder count, zero here; the pooled query must be
        // released in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, so it must stay open until the
        // loop ends; null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once before the loop, so the column order of
            // SELECT * does not matter; a missing column throws IllegalArgumentException.
            final int _cursorIndexOfMarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_id");
            final int _cursorIndexOfMarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_name");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "page_num");
            final int _cursorIndexOfPdfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_num");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify_time");
            final int _cursorIndexOfDelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "del_flag");
            // Sized to the row count; an empty table gives an empty list, never null.
            final List<Mark> _result = new ArrayList<Mark>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Mark _item;
                _item = new Mark();
                _item.markId = _cursor.getString(_cursorIndexOfMarkId);
                _item.markName = _cursor.getString(_cursorIndexOfMarkName);
                _item.bookId = _cursor.getString(_cursorIndexOfBookId);
                _item.pageNum = _cursor.getInt(_cursorIndexOfPageNum);
                _item.pdfNum = _cursor.getInt(_cursorIndexOfPdfNum);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.lastModifyTime = _cursor.getString(_cursorIndexOfLastModifyTime);
                _item.delFlag = _cursor.getString(_cursorIndexOfDelFlag);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Closing the cursor and then releasing the query happens even if mapping a row
            // throws.
            _statement.release();
        }
    }

    @Override
    public Mark getMark(String user_id, String mark_id) {
        // A null argument is bound as SQL NULL, which no row equals, so the method then returns
        // null.
        final String _sql = "SELECT * FROM mark WHERE user_id=? AND mark_id=?";
        // Two placeholders, bound below in SQL order: user_id, then mark_id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (user_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, user_id);
        }
        _argIndex = 2;
        if (mark_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mark_id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_id");
            final int _cursorIndexOfMarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_name");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "page_num");
            final int _cursorIndexOfPdfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_num");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify_time");
            final int _cursorIndexOfDelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "del_flag");
            final Mark _result;
            // Only the first row is read; extra matching rows are ignored, and when nothing
            // matches the result is null rather than an exception.
            if(_cursor.moveToFirst()) {
                _result = new Mark();
                _result.markId = _cursor.getString(_cursorIndexOfMarkId);
                _result.markName = _cursor.getString(_cursorIndexOfMarkName);
                _result.bookId = _cursor.getString(_cursorIndexOfBookId);
                _result.pageNum = _cursor.getInt(_cursorIndexOfPageNum);
                _result.pdfNum = _cursor.getInt(_cursorIndexOfPdfNum);
                _result.userId = _cursor.getString(_cursorIndexOfUserId);
                _result.lastModifyTime = _cursor.getString(_cursorIndexOfLastModifyTime);
                _result.delFlag = _cursor.getString(_cursorIndexOfDelFlag);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Mark> getMarks(String user_id, String book_id) {
        // One user's marks in one book, sorted ascending by pdf_num; every del_flag value is
        // included, and rows with equal pdf_num have no set order.
        final String _sql = "SELECT * FROM mark WHERE user_id=? AND book_id=? order by pdf_num";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (user_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, user_id);
        }
        _argIndex = 2;
        if (book_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, book_id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_id");
            final int _cursorIndexOfMarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_name");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "page_num");
            final int _cursorIndexOfPdfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_num");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify_time");
            final int _cursorIndexOfDelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "del_flag");
            final List<Mark> _result = new ArrayList<Mark>(_cursor.getCount());
            // For example, rows with pdf_num 7, 2 and 5 are added as 2, 5, 7.
            while(_cursor.moveToNext()) {
                final Mark _item;
                _item = new Mark();
                _item.markId = _cursor.getString(_cursorIndexOfMarkId);
                _item.markName = _cursor.getString(_cursorIndexOfMarkName);
                _item.bookId = _cursor.getString(_cursorIndexOfBookId);
                _item.pageNum = _cursor.getInt(_cursorIndexOfPageNum);
                _item.pdfNum = _cursor.getInt(_cursorIndexOfPdfNum);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.lastModifyTime = _cursor.getString(_cursorIndexOfLastModifyTime);
                _item.delFlag = _cursor.getString(_cursorIndexOfDelFlag);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Mark> getMarksUnDelete(String user_id, String book_id) {
        // Same as getMarks plus del_flag = '0', compared as text, so rows whose del_flag is NULL
        // or any other string such as '1' are left out.
        final String _sql = "SELECT * FROM mark WHERE user_id=? AND book_id=? And del_flag = '0' order by pdf_num";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (user_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, user_id);
        }
        _argIndex = 2;
        if (book_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, book_id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_id");
            final int _cursorIndexOfMarkName = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_name");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfPageNum = CursorUtil.getColumnIndexOrThrow(_cursor, "page_num");
            final int _cursorIndexOfPdfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_num");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfLastModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify_time");
            final int _cursorIndexOfDelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "del_flag");
            // Empty, not null, when the user and book have no rows with del_flag '0'.
            final List<Mark> _result = new ArrayList<Mark>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Mark _item;
                _item = new Mark();
                _item.markId = _cursor.getString(_cursorIndexOfMarkId);
                _item.markName = _cursor.getString(_cursorIndexOfMarkName);
                _item.bookId = _cursor.getString(_cursorIndexOfBookId);
                _item.pageNum = _cursor.getInt(_cursorIndexOfPageNum);
                _item.pdfNum = _cursor.getInt(_cursorIndexOfPdfNum);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.lastModifyTime = _cursor.getString(_cursorIndexOfLastModifyTime);
                _item.delFlag = _cursor.getString(_cursorIndexOfDelFlag);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
