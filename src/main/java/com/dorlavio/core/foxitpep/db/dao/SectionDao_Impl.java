/*
 * Maps Section objects to rows of the Section table and back through Room's RoomDatabase,
 * statement adapters and Android cursors. Writes use two reusable adapters built in the
 * constructor, one insert-or-replace and one update keyed by section_id, plus one shared DELETE
 * statement. Each write method wraps its work in a transaction that commits only when no exception
 * escapes, so a failure part-way leaves the table unchanged. Reads build a RoomSQLiteQuery, bind
 * the text arguments (a null argument becomes SQL NULL), run it through DBUtil.query, find every
 * column index by name and copy each row into a new Section. Every read closes the cursor and
 * releases the query in a finally block. The insert and update adapters bind the same 21 fields in
 * the same order, and the two boolean fields are stored as 1 or 0.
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

import com.dorlavio.core.foxitpep.db.model.Section;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SectionDao with hand-written SQL strings and field-by-field copying, so adding a
 * column to Section means changing both bind methods, both SQL column lists and all seven
 * cursor-reading blocks, keeping the placeholder numbers in step.
 */
@SuppressWarnings("unchecked")
public final class SectionDao_Impl implements SectionDao {
  /**
   * Database handle shared by every method here; the adapters and the delete statement are also
   * built on it, so all work goes through this one connection owner and its transactions.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement; under REPLACE, a new row that breaks a unique or
   * primary key constraint removes the existing row instead of failing.
   */
  private final EntityInsertionAdapter<Section> __insertionAdapterOfSection;

  /**
   * Holds the UPDATE statement that rewrites every column of the row whose section_id matches the
   * object's id.
   */
  private final EntityDeletionOrUpdateAdapter<Section> __updateAdapterOfSection;

  /**
   * One DELETE statement reused across calls; callers must acquire it, bind it and release it
   * again, as deleteSection does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSection;

  /**
   * Only builds the three statement holders and gives each its SQL text; no SQL runs until a DAO
   * method is called.
   */
  public SectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSection = new EntityInsertionAdapter<Section>(__db) {
      @Override
      public String createQuery() {
        // The 21 placeholders are filled by position, so the column order here must match the
        // index numbers used in bind below, 1 for section_id up to 21 for isSelect.
        return "INSERT OR REPLACE INTO `Section` (`section_id`,`section_name`,`tb_id`,`index_s`,`index_e`,`pid`,`level`,`cascade_ids`,`cascade_names`,`is_chapter`,`content`,`sort_num`,`ex_anchor`,`index_s_pdf`,`index_e_pdf`,`res_size`,`ex_keywords`,`zip_size`,`status`,`status_download`,`isSelect`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Section value) {
        // Nullable String fields are checked first because they cannot go through bindString as
        // null; a null field is stored as SQL NULL instead.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.tbId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.tbId);
        }
        // The index fields are primitives, so they are bound directly with no null branch; an int
        // widens to the long that bindLong expects.
        stmt.bindLong(4, value.indexStart);
        stmt.bindLong(5, value.indexEnd);
        if (value.pid == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pid);
        }
        // level is a plain number and is written as-is.
        stmt.bindLong(7, value.level);
        if (value.cascadeIds == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.cascadeIds);
        }
        if (value.cascadeNames == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.cascadeNames);
        }
        // isChapter is kept as an int and stored unchanged, unlike statusDownload and isSelect,
        // which are booleans converted below.
        stmt.bindLong(10, value.isChapter);
        if (value.content == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.content);
        }
        // sortNum is stored as a number, so SQLite sorts on it numerically if a query orders by
        // sort_num.
        stmt.bindLong(12, value.sortNum);
        if (value.exAnchor == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.exAnchor);
        }
        // The PDF start and end indexes are bound next to each other as positions 14 and 15,
        // matching index_s_pdf and index_e_pdf in the SQL list.
        stmt.bindLong(14, value.indexStartPdf);
        stmt.bindLong(15, value.indexEndPdf);
        stmt.bindLong(16, value.resSize);
        if (value.exKeywords == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.exKeywords);
        }
        // zipSize is read back with getLong, so it can hold values larger than an int.
        stmt.bindLong(18, value.zipSize);
        stmt.bindLong(19, value.status);
        final int _tmp;
        // SQLite has no boolean type, so true is written as 1 and false as 0; the readers treat
        // any nonzero value as true.
        _tmp = value.statusDownload ? 1 : 0;
        stmt.bindLong(20, _tmp);
        final int _tmp_1;
        // isSelect follows the same rule, for example false is stored as 0 and read back as false.
        _tmp_1 = value.isSelect ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
      }
    };
    // Rewrites every column of an existing row; the object's id is bound twice, once for the SET
    // list and once for the WHERE clause.
    this.__updateAdapterOfSection = new EntityDeletionOrUpdateAdapter<Section>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation throw; inside updateSection that skips
        // setTransactionSuccessful, so the whole batch rolls back.
        return "UPDATE OR ABORT `Section` SET `section_id` = ?,`section_name` = ?,`tb_id` = ?,`index_s` = ?,`index_e` = ?,`pid` = ?,`level` = ?,`cascade_ids` = ?,`cascade_names` = ?,`is_chapter` = ?,`content` = ?,`sort_num` = ?,`ex_anchor` = ?,`index_s_pdf` = ?,`index_e_pdf` = ?,`res_size` = ?,`ex_keywords` = ?,`zip_size` = ?,`status` = ?,`status_download` = ?,`isSelect` = ? WHERE `section_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Section value) {
        // Positions 1 to 21 follow the same order as the insert adapter, so both bind methods must
        // change together.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.tbId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.tbId);
        }
        // Same numeric binding as in the insert adapter, with no null handling for primitives.
        stmt.bindLong(4, value.indexStart);
        stmt.bindLong(5, value.indexEnd);
        if (value.pid == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pid);
        }
        stmt.bindLong(7, value.level);
        if (value.cascadeIds == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.cascadeIds);
        }
        if (value.cascadeNames == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.cascadeNames);
        }
        // isChapter again goes in as its int value.
        stmt.bindLong(10, value.isChapter);
        if (value.content == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.content);
        }
        stmt.bindLong(12, value.sortNum);
        if (value.exAnchor == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.exAnchor);
        }
        // The PDF index pair and resource size fill positions 14 to 16, exactly as in the insert
        // adapter.
        stmt.bindLong(14, value.indexStartPdf);
        stmt.bindLong(15, value.indexEndPdf);
        stmt.bindLong(16, value.resSize);
        if (value.exKeywords == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.exKeywords);
        }
        stmt.bindLong(18, value.zipSize);
        stmt.bindLong(19, value.status);
        // Same 1 or 0 conversion as the insert adapter, so both writers store booleans the same
        // way.
        final int _tmp;
        _tmp = value.statusDownload ? 1 : 0;
        stmt.bindLong(20, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSelect ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        // Position 22 is the WHERE section_id value; a null id binds NULL, and since section_id =
        // NULL is never true in SQL, that object updates no row and raises no error.
        if (value.id == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.id);
        }
      }
    };
    // Built once and shared, so calls to deleteSection reuse one prepared statement instead of
    // compiling the SQL each time.
    this.__preparedStmtOfDeleteSection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for one tb_id at once; a null tb_id matches nothing, because a
        // comparison with NULL is never true.
        final String _query = "DELETE FROM Section WHERE tb_id=?";
        return _query;
      }
    };
  }

  /**
   * Inserts all given sections in one transaction and returns their row ids in the same order as
   * the arguments, for example three sections give an array of three ids.
   */
  @Override
  public long[] insertSections(final Section... sections) {
    // Guards against calls from inside a suspending Room transaction, which this blocking code
    // does not take part in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // the rows already inserted in this call.
      long[] _result = __insertionAdapterOfSection.insertAndReturnIdsArray(sections);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs on both paths; it commits only when setTransactionSuccessful was
      // reached and rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Single-object form of insertSections: one row, one transaction, and the row id of the inserted
   * row as the result.
   */
  @Override
  public long insertSection(final Section words) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same INSERT OR REPLACE adapter, so a section that breaks a key constraint
      // replaces the stored row instead of throwing.
      long _result = __insertionAdapterOfSection.insertAndReturnId(words);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each given section by its section_id inside one transaction; sections with no matching
   * row are skipped silently, and the affected-row count is not returned.
   */
  @Override
  public void updateSection(final Section... sections) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once for each element in turn; an exception from any one
      // element rolls back the updates made before it.
      __updateAdapterOfSection.handleMultiple(sections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every section of one tb_id. The statement is acquired and bound outside the
   * transaction, but always released after it ends.
   */
  @Override
  public void deleteSection(final String tbId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement for this call; it must not be used after release
    // below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSection.acquire();
    int _argIndex = 1;
    // A null tbId binds NULL, so no row matches and nothing is deleted.
    if (tbId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tbId);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows returned here is discarded, so callers cannot tell whether any
      // row existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement goes back for reuse only once this
      // delete has finished.
      __preparedStmtOfDeleteSection.release(_stmt);
    }
  }

  /**
   * Returns every stored section with no ORDER BY, so the order is whatever SQLite produces; an
   * empty table gives an empty list, not null.
   */
  @Override
  public List<Section> getSectionAll() {
    // The lowercase table name still reaches the Section table, because SQLite table names are not
    // case-sensitive.
    final String _sql = "SELECT * FROM section";
    // Zero bound arguments; the query object is pooled and must be released, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask for no cursor copy and no cancellation signal, so the
    // cursor is read directly.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column, such as
      // isSelect, throws right away instead of yielding bad data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "section_name");
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfIndexStart = CursorUtil.getColumnIndexOrThrow(_cursor, "index_s");
      final int _cursorIndexOfIndexEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "index_e");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCascadeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "cascade_ids");
      final int _cursorIndexOfCascadeNames = CursorUtil.getColumnIndexOrThrow(_cursor, "cascade_names");
      final int _cursorIndexOfIsChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "is_chapter");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_num");
      final int _cursorIndexOfExAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_anchor");
      final int _cursorIndexOfIndexStartPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "index_s_pdf");
      final int _cursorIndexOfIndexEndPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "index_e_pdf");
      final int _cursorIndexOfResSize = CursorUtil.getColumnIndexOrThrow(_cursor, "res_size");
      final int _cursorIndexOfExKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_keywords");
      final int _cursorIndexOfZipSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_size");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "status_download");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      // The list is sized from the row count so it does not have to grow while rows are added.
      final List<Section> _result = new ArrayList<Section>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Section _item;
        _item = new Section();
        // getString returns null for a NULL column, so nullable text fields come back as null
        // rather than an empty string.
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.tbId = _cursor.getString(_cursorIndexOfTbId);
        // A NULL in an integer column reads back as 0 through getInt, so a stored NULL and a
        // stored 0 cannot be told apart here.
        _item.indexStart = _cursor.getInt(_cursorIndexOfIndexStart);
        _item.indexEnd = _cursor.getInt(_cursorIndexOfIndexEnd);
        _item.pid = _cursor.getString(_cursorIndexOfPid);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        _item.cascadeIds = _cursor.getString(_cursorIndexOfCascadeIds);
        _item.cascadeNames = _cursor.getString(_cursorIndexOfCascadeNames);
        _item.isChapter = _cursor.getInt(_cursorIndexOfIsChapter);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.sortNum = _cursor.getInt(_cursorIndexOfSortNum);
        _item.exAnchor = _cursor.getString(_cursorIndexOfExAnchor);
        _item.indexStartPdf = _cursor.getInt(_cursorIndexOfIndexStartPdf);
        _item.indexEndPdf = _cursor.getInt(_cursorIndexOfIndexEndPdf);
        _item.resSize = _cursor.getInt(_cursorIndexOfResSize);
        _item.exKeywords = _cursor.getString(_cursorIndexOfExKeywords);
        // zip_size uses getLong, matching the long binding on the write side.
        _item.zipSize = _cursor.getLong(_cursorIndexOfZipSize);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatusDownload);
        // Any nonzero value maps to true, for example 1 gives true and 0 or NULL gives false.
        _item.statusDownload = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelect);
        _item.isSelect = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading throws, such as on a missing
      // column.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every section of one tb_id ordered by section_id; a null tbId returns an empty list.
   */
  @Override
  public List<Section> getSections(final String tbId) {
    // ORDER BY section_id follows SQLite's comparison of the stored values; if ids are stored as
    // text, "10" sorts before "9".
    final String _sql = "SELECT * FROM section WHERE tb_id=? order by section_id";
    // One placeholder, filled below with the tb_id text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tbId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tbId);
    }
    __db.assertNotSuspendingTransaction();
    // From here on the read is the same as getSectionAll; only the WHERE and ORDER BY differ.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "section_name");
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfIndexStart = CursorUtil.getColumnIndexOrThrow(_cursor, "index_s");
      final int _cursorIndexOfIndexEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "index_e");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCascadeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "cascade_ids");
      final int _cursorIndexOfCascadeNames = CursorUtil.getColumnIndexOrThrow(_cursor, "cascade_names");
      final int _cursorIndexOfIsChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "is_chapter");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_num");
      final int _cursorIndexOfExAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_anchor");
      final int _cursorIndexOfIndexStartPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "index_s_pdf");
      final int _cursorIndexOfIndexEndPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "index_e_pdf");
      final int _cursorIndexOfResSize = CursorUtil.getColumnIndexOrThrow(_cursor, "res_size");
      final int _cursorIndexOfExKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_keywords");
      final int _cursorIndexOfZipSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_size");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "status_download");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      // Sized from the count of matching rows, which is 0 when tb_id matches nothing.
      final List<Section> _result = new ArrayList<Section>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Section _item;
        _item = new Section();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.tbId = _cursor.getString(_cursorIndexOfTbId);
        _item.indexStart = _cursor.getInt(_cursorIndexOfIndexStart);
        _item.indexEnd = _cursor.getInt(_cursorIndexOfIndexEnd);
        _item.pid = _cursor.getString(_cursorIndexOfPid);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        _item.cascadeIds = _cursor.getString(_cursorIndexOfCascadeIds);
        _item.cascadeNames = _cursor.getString(_cursorIndexOfCascadeNames);
        _item.isChapter = _cursor.getInt(_cursorIndexOfIsChapter);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.sortNum = _cursor.getInt(_cursorIndexOfSortNum);
        _item.exAnchor = _cursor.getString(_cursorIndexOfExAnchor);
        _item.indexStartPdf = _cursor.getInt(_cursorIndexOfIndexStartPdf);
        _item.indexEndPdf = _cursor.getInt(_cursorIndexOfIndexEndPdf);
        _item.resSize = _cursor.getInt(_cursorIndexOfResSize);
        _item.exKeywords = _cursor.getString(_cursorIndexOfExKeywords);
        _item.zipSize = _cursor.getLong(_cursorIndexOfZipSize);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatusDownload);
        // The same nonzero-is-true rule as the other readers, so all seven read paths agree on
        // booleans.
        _item.statusDownload = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelect);
        _item.isSelect = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up sections by both tb_id and section_id; the result is a list, so no match gives an
   * empty list and duplicate pairs would all be returned.
   */
  @Override
  public List<Section> getSection(final String tbId, final String sectionId) {
    final String _sql = "SELECT * FROM section WHERE tb_id=? and section_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholders are numbered from 1: tb_id goes to 1 and section_id to 2, in the order they
    // appear in the SQL.
    int _argIndex = 1;
    if (tbId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tbId);
    }
    // Index 2 is set explicitly for the second argument; a null sectionId makes the query return
    // nothing.
    _argIndex = 2;
    if (sectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sectionId);
    }
    __db.assertNotSuspendingTransaction();
    // Reads with the same mapping as the other list queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "section_name");
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfIndexStart = CursorUtil.getColumnIndexOrThrow(_cursor, "index_s");
      final int _cursorIndexOfIndexEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "index_e");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCascadeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "cascade_ids");
      final int _cursorIndexOfCascadeNames = CursorUtil.getColumnIndexOrThrow(_cursor, "cascade_names");
      final int _cursorIndexOfIsChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "is_chapter");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_num");
      final int _cursorIndexOfExAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_anchor");
      final int _cursorIndexOfIndexStartPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "index_s_pdf");
      final int _cursorIndexOfIndexEndPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "index_e_pdf");
      final int _cursorIndexOfResSize = CursorUtil.getColumnIndexOrThrow(_cursor, "res_size");
      final int _cursorIndexOfExKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_keywords");
      final int _cursorIndexOfZipSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_size");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "status_download");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      // The list is built even for zero rows, so callers get an empty list rather than null.
      final List<Section> _result = new ArrayList<Section>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Section _item;
        _item = new Section();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.tbId = _cursor.getString(_cursorIndexOfTbId);
        _item.indexStart = _cursor.getInt(_cursorIndexOfIndexStart);
        _item.indexEnd = _cursor.getInt(_cursorIndexOfIndexEnd);
        _item.pid = _cursor.getString(_cursorIndexOfPid);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        _item.cascadeIds = _cursor.getString(_cursorIndexOfCascadeIds);
        _item.cascadeNames = _cursor.getString(_cursorIndexOfCascadeNames);
        _item.isChapter = _cursor.getInt(_cursorIndexOfIsChapter);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.sortNum = _cursor.getInt(_cursorIndexOfSortNum);
        _item.exAnchor = _cursor.getString(_cursorIndexOfExAnchor);
        _item.indexStartPdf = _cursor.getInt(_cursorIndexOfIndexStartPdf);
        _item.indexEndPdf = _cursor.getInt(_cursorIndexOfIndexEndPdf);
        _item.resSize = _cursor.getInt(_cursorIndexOfResSize);
        _item.exKeywords = _cursor.getString(_cursorIndexOfExKeywords);
        _item.zipSize = _cursor.getLong(_cursorIndexOfZipSize);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatusDownload);
        _item.statusDownload = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelect);
        _item.isSelect = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the sections of one tb_id whose status column equals 1; the other two status queries
   * differ only in this constant.
   */
  @Override
  public List<Section> getSectionsStatusStart(final String tbId) {
    // The status constant is written into the SQL, so only tb_id is bound.
    final String _sql = "SELECT * FROM section WHERE tb_id=? and status = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tbId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tbId);
    }
    __db.assertNotSuspendingTransaction();
    // A null tbId returns an empty list, because tb_id = NULL never matches.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "section_name");
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfIndexStart = CursorUtil.getColumnIndexOrThrow(_cursor, "index_s");
      final int _cursorIndexOfIndexEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "index_e");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCascadeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "cascade_ids");
      final int _cursorIndexOfCascadeNames = CursorUtil.getColumnIndexOrThrow(_cursor, "cascade_names");
      final int _cursorIndexOfIsChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "is_chapter");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_num");
      final int _cursorIndexOfExAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_anchor");
      final int _cursorIndexOfIndexStartPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "index_s_pdf");
      final int _cursorIndexOfIndexEndPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "index_e_pdf");
      final int _cursorIndexOfResSize = CursorUtil.getColumnIndexOrThrow(_cursor, "res_size");
      final int _cursorIndexOfExKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_keywords");
      final int _cursorIndexOfZipSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_size");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "status_download");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      // Each matching row becomes its own Section; objects are never shared between rows.
      final List<Section> _result = new ArrayList<Section>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Section _item;
        _item = new Section();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.tbId = _cursor.getString(_cursorIndexOfTbId);
        _item.indexStart = _cursor.getInt(_cursorIndexOfIndexStart);
        _item.indexEnd = _cursor.getInt(_cursorIndexOfIndexEnd);
        _item.pid = _cursor.getString(_cursorIndexOfPid);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        _item.cascadeIds = _cursor.getString(_cursorIndexOfCascadeIds);
        _item.cascadeNames = _cursor.getString(_cursorIndexOfCascadeNames);
        _item.isChapter = _cursor.getInt(_cursorIndexOfIsChapter);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.sortNum = _cursor.getInt(_cursorIndexOfSortNum);
        _item.exAnchor = _cursor.getString(_cursorIndexOfExAnchor);
        _item.indexStartPdf = _cursor.getInt(_cursorIndexOfIndexStartPdf);
        _item.indexEndPdf = _cursor.getInt(_cursorIndexOfIndexEndPdf);
        _item.resSize = _cursor.getInt(_cursorIndexOfResSize);
        _item.exKeywords = _cursor.getString(_cursorIndexOfExKeywords);
        _item.zipSize = _cursor.getLong(_cursorIndexOfZipSize);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatusDownload);
        _item.statusDownload = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelect);
        _item.isSelect = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the section whose index_s to index_e range contains the given page and returns it, or
   * null when no range contains it.
   */
  @Override
  public Section getSectionByPagenum(final String tbId, final String pageNum) {
    // Example: with a row index_s 10, index_e 20 and page "15", both 20 >= 15 and 10 <= 15 hold,
    // so it matches; if several ranges contain the page, descending section_id with limit 1 keeps
    // the one with the largest section_id.
    final String _sql = "SELECT * FROM section WHERE tb_id=? and index_e>= ? and index_s<= ? order by section_id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // pageNum is bound as text; SQLite compares it as a number only when index_s and index_e have
    // numeric affinity, otherwise the comparison follows SQLite's type ordering.
    int _argIndex = 1;
    if (tbId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tbId);
    }
    // The same pageNum fills both the upper-bound test (position 2) and the lower-bound test
    // (position 3).
    _argIndex = 2;
    if (pageNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pageNum);
    }
    // Both placeholders must be bound, since each ? is numbered separately even when it carries
    // the same value.
    _argIndex = 3;
    if (pageNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pageNum);
    }
    __db.assertNotSuspendingTransaction();
    // At most one row comes back because of limit 1, so this reads one row and builds no list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "section_name");
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfIndexStart = CursorUtil.getColumnIndexOrThrow(_cursor, "index_s");
      final int _cursorIndexOfIndexEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "index_e");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCascadeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "cascade_ids");
      final int _cursorIndexOfCascadeNames = CursorUtil.getColumnIndexOrThrow(_cursor, "cascade_names");
      final int _cursorIndexOfIsChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "is_chapter");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_num");
      final int _cursorIndexOfExAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_anchor");
      final int _cursorIndexOfIndexStartPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "index_s_pdf");
      final int _cursorIndexOfIndexEndPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "index_e_pdf");
      final int _cursorIndexOfResSize = CursorUtil.getColumnIndexOrThrow(_cursor, "res_size");
      final int _cursorIndexOfExKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_keywords");
      final int _cursorIndexOfZipSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_size");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "status_download");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final Section _result;
      // moveToFirst is false when no row matched, which sends control to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new Section();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.tbId = _cursor.getString(_cursorIndexOfTbId);
        _result.indexStart = _cursor.getInt(_cursorIndexOfIndexStart);
        _result.indexEnd = _cursor.getInt(_cursorIndexOfIndexEnd);
        _result.pid = _cursor.getString(_cursorIndexOfPid);
        _result.level = _cursor.getInt(_cursorIndexOfLevel);
        _result.cascadeIds = _cursor.getString(_cursorIndexOfCascadeIds);
        _result.cascadeNames = _cursor.getString(_cursorIndexOfCascadeNames);
        _result.isChapter = _cursor.getInt(_cursorIndexOfIsChapter);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.sortNum = _cursor.getInt(_cursorIndexOfSortNum);
        _result.exAnchor = _cursor.getString(_cursorIndexOfExAnchor);
        _result.indexStartPdf = _cursor.getInt(_cursorIndexOfIndexStartPdf);
        _result.indexEndPdf = _cursor.getInt(_cursorIndexOfIndexEndPdf);
        _result.resSize = _cursor.getInt(_cursorIndexOfResSize);
        _result.exKeywords = _cursor.getString(_cursorIndexOfExKeywords);
        _result.zipSize = _cursor.getLong(_cursorIndexOfZipSize);
        // status is copied as a raw int with no check on its value.
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatusDownload);
        _result.statusDownload = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelect);
        _result.isSelect = _tmp_1 != 0;
      } else {
        // Callers must handle null, which this method returns when no range contains the page or
        // tbId is null.
        _result = null;
      }
      return _result;
    } finally {
      // Close and release run on the null path as well, so an empty result leaks nothing.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the sections of one tb_id whose status equals 0; it shares the same mapping as the
   * status 1 and status 2 queries.
   */
  @Override
  public List<Section> getSectionsStatusPause(final String tbId) {
    // Only tb_id is bound; the 0 is fixed in the SQL.
    final String _sql = "SELECT * FROM section WHERE tb_id=? and status = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tbId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tbId);
    }
    __db.assertNotSuspendingTransaction();
    // A null tbId gives an empty list, as in the other tb_id filters.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "section_name");
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfIndexStart = CursorUtil.getColumnIndexOrThrow(_cursor, "index_s");
      final int _cursorIndexOfIndexEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "index_e");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCascadeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "cascade_ids");
      final int _cursorIndexOfCascadeNames = CursorUtil.getColumnIndexOrThrow(_cursor, "cascade_names");
      final int _cursorIndexOfIsChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "is_chapter");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_num");
      final int _cursorIndexOfExAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_anchor");
      final int _cursorIndexOfIndexStartPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "index_s_pdf");
      final int _cursorIndexOfIndexEndPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "index_e_pdf");
      final int _cursorIndexOfResSize = CursorUtil.getColumnIndexOrThrow(_cursor, "res_size");
      final int _cursorIndexOfExKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_keywords");
      final int _cursorIndexOfZipSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_size");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "status_download");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      // The list is sized from the count of matching rows.
      final List<Section> _result = new ArrayList<Section>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Section _item;
        _item = new Section();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.tbId = _cursor.getString(_cursorIndexOfTbId);
        _item.indexStart = _cursor.getInt(_cursorIndexOfIndexStart);
        _item.indexEnd = _cursor.getInt(_cursorIndexOfIndexEnd);
        _item.pid = _cursor.getString(_cursorIndexOfPid);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        _item.cascadeIds = _cursor.getString(_cursorIndexOfCascadeIds);
        _item.cascadeNames = _cursor.getString(_cursorIndexOfCascadeNames);
        _item.isChapter = _cursor.getInt(_cursorIndexOfIsChapter);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.sortNum = _cursor.getInt(_cursorIndexOfSortNum);
        _item.exAnchor = _cursor.getString(_cursorIndexOfExAnchor);
        _item.indexStartPdf = _cursor.getInt(_cursorIndexOfIndexStartPdf);
        _item.indexEndPdf = _cursor.getInt(_cursorIndexOfIndexEndPdf);
        _item.resSize = _cursor.getInt(_cursorIndexOfResSize);
        _item.exKeywords = _cursor.getString(_cursorIndexOfExKeywords);
        _item.zipSize = _cursor.getLong(_cursorIndexOfZipSize);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatusDownload);
        // Stored 1 or 0 becomes true or false, mirroring the binding in the adapters.
        _item.statusDownload = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelect);
        _item.isSelect = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Close before release: the cursor is done with before the pooled query goes back for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the sections of one tb_id whose status equals 2, with the same binding and mapping as
   * the status 0 and status 1 queries.
   */
  @Override
  public List<Section> getSectionsStatusSucess(final String tbId) {
    // The constant 2 is part of the SQL text, so this query takes a single argument.
    final String _sql = "SELECT * FROM section WHERE tb_id=? and status = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tbId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tbId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor holds only matching rows; an empty match gives an empty list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "section_name");
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfIndexStart = CursorUtil.getColumnIndexOrThrow(_cursor, "index_s");
      final int _cursorIndexOfIndexEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "index_e");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCascadeIds = CursorUtil.getColumnIndexOrThrow(_cursor, "cascade_ids");
      final int _cursorIndexOfCascadeNames = CursorUtil.getColumnIndexOrThrow(_cursor, "cascade_names");
      final int _cursorIndexOfIsChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "is_chapter");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSortNum = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_num");
      final int _cursorIndexOfExAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_anchor");
      final int _cursorIndexOfIndexStartPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "index_s_pdf");
      final int _cursorIndexOfIndexEndPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "index_e_pdf");
      final int _cursorIndexOfResSize = CursorUtil.getColumnIndexOrThrow(_cursor, "res_size");
      final int _cursorIndexOfExKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_keywords");
      final int _cursorIndexOfZipSize = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_size");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfStatusDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "status_download");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      // The list is sized from the row count, which may be 0.
      final List<Section> _result = new ArrayList<Section>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Section _item;
        _item = new Section();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.tbId = _cursor.getString(_cursorIndexOfTbId);
        _item.indexStart = _cursor.getInt(_cursorIndexOfIndexStart);
        _item.indexEnd = _cursor.getInt(_cursorIndexOfIndexEnd);
        _item.pid = _cursor.getString(_cursorIndexOfPid);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        _item.cascadeIds = _cursor.getString(_cursorIndexOfCascadeIds);
        _item.cascadeNames = _cursor.getString(_cursorIndexOfCascadeNames);
        _item.isChapter = _cursor.getInt(_cursorIndexOfIsChapter);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.sortNum = _cursor.getInt(_cursorIndexOfSortNum);
        _item.exAnchor = _cursor.getString(_cursorIndexOfExAnchor);
        _item.indexStartPdf = _cursor.getInt(_cursorIndexOfIndexStartPdf);
        _item.indexEndPdf = _cursor.getInt(_cursorIndexOfIndexEndPdf);
        _item.resSize = _cursor.getInt(_cursorIndexOfResSize);
        _item.exKeywords = _cursor.getString(_cursorIndexOfExKeywords);
        _item.zipSize = _cursor.getLong(_cursorIndexOfZipSize);
        // status is copied unchanged, so every row here reads back as 2.
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStatusDownload);
        _item.statusDownload = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelect);
        // isSelect is rebuilt from its stored 1 or 0, with any nonzero value read as true.
        _item.isSelect = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor and releases the query even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
