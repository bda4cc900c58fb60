package com.dorlavio.core.foxitpep.db.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dorlavio.core.foxitpep.db.model.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * ResourceDao implementation backed by Room. Each method runs one blocking query against __db,
 * maps every matching row of the Resource table to a Resource object and returns the list.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceDao_Impl implements ResourceDao {
  // The database that every query here runs against. Each method releases the statement and cursor
  // it takes from it before returning.
  private final RoomDatabase __db;

  // Returns the user's rows for one book and file path whose resource_id is '-1' and whose
  // file_format is neither '.note' nor '.txt'. All three arguments must match by exact text
  // equality.
  @Override
  public List<com.dorlavio.core.foxitpep.db.model.Resource> getMyResourceNoUploadFilePath(String userId,
      String bookId, String filePath) {
    // Both file_format tests also drop rows whose file_format is NULL, because "NULL != '.note'"
    // evaluates to NULL and fails the WHERE clause. resource_id is compared with the text literal
    // '-1', not with a bound argument.
    final String _sql = "SELECT * FROM Resource WHERE user_id=? and resource_id='-1' and book_id=? and file_path=? and file_format !='.note' and file_format !='.txt'";
    // The second argument must equal the number of '?' placeholders in _sql. The statement comes
    // from a shared pool and is handed back by release() in the finally block, so it must not be
    // kept or used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null userId is bound as SQL NULL, and "user_id = NULL" is never true in SQL. So a null
    // argument returns an empty list rather than rows with a null user_id, and the same holds for
    // bookId and filePath below.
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
    _argIndex = 3;
    if (filePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePath);
    }
    // Fails fast when this blocking query is called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor as the database returns it instead of copying it into memory, and
    // null means the query cannot be cancelled. The query runs synchronously on the calling
    // thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once, before the loop. Because the query is SELECT *, every
      // listed column must exist in the Resource table. A missing or renamed column throws
      // IllegalArgumentException here, before any row is read.
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_name");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfZylx = CursorUtil.getColumnIndexOrThrow(_cursor, "zylx");
      final int _cursorIndexOfZylxName = CursorUtil.getColumnIndexOrThrow(_cursor, "zylx_name");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfZxxkc = CursorUtil.getColumnIndexOrThrow(_cursor, "zxxkc");
      final int _cursorIndexOfZxxkcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zxxkc_name");
      final int _cursorIndexOfRkxd = CursorUtil.getColumnIndexOrThrow(_cursor, "rkxd");
      final int _cursorIndexOfRkxdName = CursorUtil.getColumnIndexOrThrow(_cursor, "rkxd_name");
      final int _cursorIndexOfNj = CursorUtil.getColumnIndexOrThrow(_cursor, "nj");
      final int _cursorIndexOfNjName = CursorUtil.getColumnIndexOrThrow(_cursor, "nj_name");
      final int _cursorIndexOfFascicule = CursorUtil.getColumnIndexOrThrow(_cursor, "fascicule");
      final int _cursorIndexOfFasciculeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fascicule_name");
      // "loacl_path" must match the table's column name exactly as spelled. Changing the spelling
      // here alone would make this lookup throw.
      final int _cursorIndexOfLoaclPath = CursorUtil.getColumnIndexOrThrow(_cursor, "loacl_path");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfResourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_status");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
      final int _cursorIndexOfResourceFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_format");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfMtgslx = CursorUtil.getColumnIndexOrThrow(_cursor, "mtgslx");
      final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "file_format");
      final int _cursorIndexOfRangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "range_type");
      final int _cursorIndexOfGroupids = CursorUtil.getColumnIndexOrThrow(_cursor, "groupids");
      final int _cursorIndexOfExLinkcolor = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_linkcolor");
      final int _cursorIndexOfExLinktype = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_linktype");
      final int _cursorIndexOfExLinksort = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_linksort");
      final int _cursorIndexOfSModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modify_time");
      final int _cursorIndexOfResourcePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_position");
      final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
      final int _cursorIndexOfSState = CursorUtil.getColumnIndexOrThrow(_cursor, "s_state");
      final int _cursorIndexOfOriTreeName = CursorUtil.getColumnIndexOrThrow(_cursor, "ori_tree_name");
      final int _cursorIndexOfCtreePos = CursorUtil.getColumnIndexOrThrow(_cursor, "ctree_pos");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfDzwjlx = CursorUtil.getColumnIndexOrThrow(_cursor, "dzwjlx");
      final int _cursorIndexOfDzwjlxName = CursorUtil.getColumnIndexOrThrow(_cursor, "dzwjlx_name");
      final int _cursorIndexOfExGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_gallery");
      final int _cursorIndexOfExTurnpage = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_turnpage");
      final int _cursorIndexOfExZynrlx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_zynrlx");
      final int _cursorIndexOfExZynrlxName = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_zynrlx_name");
      final int _cursorIndexOfYhlx = CursorUtil.getColumnIndexOrThrow(_cursor, "yhlx");
      final int _cursorIndexOfSCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_create_time");
      final int _cursorIndexOfSCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "s_creator_name");
      final int _cursorIndexOfSModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modifier");
      final int _cursorIndexOfSModifierName = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modifier_name");
      final int _cursorIndexOfSCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "s_creator");
      final int _cursorIndexOfPvtBizType = CursorUtil.getColumnIndexOrThrow(_cursor, "pvt_biz_type");
      // The capacity comes from the row count. When nothing matches, the method returns an empty
      // list, never null.
      final List<com.dorlavio.core.foxitpep.db.model.Resource> _result = new ArrayList<com.dorlavio.core.foxitpep.db.model.Resource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final com.dorlavio.core.foxitpep.db.model.Resource _item;
        _item = new com.dorlavio.core.foxitpep.db.model.Resource();
        // Every column is read as a String, and getString returns null for a NULL column, so any
        // field of _item may be null.
        _item.resourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item.resourceName = _cursor.getString(_cursorIndexOfResourceName);
        _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        _item.zylx = _cursor.getString(_cursorIndexOfZylx);
        _item.zylxName = _cursor.getString(_cursorIndexOfZylxName);
        _item.sectionId = _cursor.getString(_cursorIndexOfSectionId);
        _item.zxxkc = _cursor.getString(_cursorIndexOfZxxkc);
        _item.zxxkcName = _cursor.getString(_cursorIndexOfZxxkcName);
        _item.rkxd = _cursor.getString(_cursorIndexOfRkxd);
        _item.rkxdName = _cursor.getString(_cursorIndexOfRkxdName);
        _item.nj = _cursor.getString(_cursorIndexOfNj);
        _item.njName = _cursor.getString(_cursorIndexOfNjName);
        _item.fascicule = _cursor.getString(_cursorIndexOfFascicule);
        _item.fasciculeName = _cursor.getString(_cursorIndexOfFasciculeName);
        _item.loaclPath = _cursor.getString(_cursorIndexOfLoaclPath);
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.resourceStatus = _cursor.getString(_cursorIndexOfResourceStatus);
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.resourceType = _cursor.getString(_cursorIndexOfResourceType);
        _item.resourceFormat = _cursor.getString(_cursorIndexOfResourceFormat);
        _item.fileSize = _cursor.getString(_cursorIndexOfFileSize);
        _item.mtgslx = _cursor.getString(_cursorIndexOfMtgslx);
        _item.fileFormat = _cursor.getString(_cursorIndexOfFileFormat);
        _item.rangeType = _cursor.getString(_cursorIndexOfRangeType);
        _item.groupids = _cursor.getString(_cursorIndexOfGroupids);
        _item.exLinkcolor = _cursor.getString(_cursorIndexOfExLinkcolor);
        _item.exLinktype = _cursor.getString(_cursorIndexOfExLinktype);
        _item.exLinksort = _cursor.getString(_cursorIndexOfExLinksort);
        _item.sModifyTime = _cursor.getString(_cursorIndexOfSModifyTime);
        _item.resourcePosition = _cursor.getString(_cursorIndexOfResourcePosition);
        _item.fileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        _item.sState = _cursor.getString(_cursorIndexOfSState);
        _item.oriTreeName = _cursor.getString(_cursorIndexOfOriTreeName);
        _item.ctreePos = _cursor.getString(_cursorIndexOfCtreePos);
        _item.year = _cursor.getString(_cursorIndexOfYear);
        _item.dzwjlx = _cursor.getString(_cursorIndexOfDzwjlx);
        _item.dzwjlxName = _cursor.getString(_cursorIndexOfDzwjlxName);
        _item.exGallery = _cursor.getString(_cursorIndexOfExGallery);
        _item.exTurnpage = _cursor.getString(_cursorIndexOfExTurnpage);
        _item.exZynrlx = _cursor.getString(_cursorIndexOfExZynrlx);
        _item.exZynrlxName = _cursor.getString(_cursorIndexOfExZynrlxName);
        _item.yhlx = _cursor.getString(_cursorIndexOfYhlx);
        _item.sCreateTime = _cursor.getString(_cursorIndexOfSCreateTime);
        _item.sCreatorName = _cursor.getString(_cursorIndexOfSCreatorName);
        _item.sModifier = _cursor.getString(_cursorIndexOfSModifier);
        _item.sModifierName = _cursor.getString(_cursorIndexOfSModifierName);
        _item.sCreator = _cursor.getString(_cursorIndexOfSCreator);
        _item.pvtBizType = _cursor.getString(_cursorIndexOfPvtBizType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs both on success and when an exception is thrown. The cursor is closed first, then the
      // statement goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the user's rows for one book that have the given resource_status and resource_type
  // '1'. The signature lists bookId before resourceStatus, but the SQL binds them the other way
  // round.
  @Override
  public List<com.dorlavio.core.foxitpep.db.model.Resource> getMyResourceListOfBookByStatus(String userId,
      String bookId, String resourceStatus) {
    // resource_type is compared with the text literal '1', so only the three placeholders depend
    // on the caller. A row with NULL in any filtered column never matches.
    final String _sql = "SELECT * FROM Resource WHERE user_id=? and resource_status=? and book_id=? and resource_type='1'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Placeholders are bound in the order they appear in the SQL, not in parameter order. The
    // second placeholder is resource_status, so resourceStatus goes here even though it is the
    // method's third argument. Swapping it with bookId would still compile but would silently
    // match the wrong columns.
    _argIndex = 2;
    if (resourceStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceStatus);
    }
    _argIndex = 3;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
      final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_name");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfZylx = CursorUtil.getColumnIndexOrThrow(_cursor, "zylx");
      final int _cursorIndexOfZylxName = CursorUtil.getColumnIndexOrThrow(_cursor, "zylx_name");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
      final int _cursorIndexOfZxxkc = CursorUtil.getColumnIndexOrThrow(_cursor, "zxxkc");
      final int _cursorIndexOfZxxkcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zxxkc_name");
      final int _cursorIndexOfRkxd = CursorUtil.getColumnIndexOrThrow(_cursor, "rkxd");
      final int _cursorIndexOfRkxdName = CursorUtil.getColumnIndexOrThrow(_cursor, "rkxd_name");
      final int _cursorIndexOfNj = CursorUtil.getColumnIndexOrThrow(_cursor, "nj");
      final int _cursorIndexOfNjName = CursorUtil.getColumnIndexOrThrow(_cursor, "nj_name");
      final int _cursorIndexOfFascicule = CursorUtil.getColumnIndexOrThrow(_cursor, "fascicule");
      final int _cursorIndexOfFasciculeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fascicule_name");
      final int _cursorIndexOfLoaclPath = CursorUtil.getColumnIndexOrThrow(_cursor, "loacl_path");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfResourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_status");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
      final int _cursorIndexOfResourceFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_format");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfMtgslx = CursorUtil.getColumnIndexOrThrow(_cursor, "mtgslx");
      final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "file_format");
      final int _cursorIndexOfRangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "range_type");
      final int _cursorIndexOfGroupids = CursorUtil.getColumnIndexOrThrow(_cursor, "groupids");
      final int _cursorIndexOfExLinkcolor = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_linkcolor");
      final int _cursorIndexOfExLinktype = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_linktype");
      final int _cursorIndexOfExLinksort = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_linksort");
      final int _cursorIndexOfSModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modify_time");
      final int _cursorIndexOfResourcePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_position");
      final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
      final int _cursorIndexOfSState = CursorUtil.getColumnIndexOrThrow(_cursor, "s_state");
      final int _cursorIndexOfOriTreeName = CursorUtil.getColumnIndexOrThrow(_cursor, "ori_tree_name");
      final int _cursorIndexOfCtreePos = CursorUtil.getColumnIndexOrThrow(_cursor, "ctree_pos");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfDzwjlx = CursorUtil.getColumnIndexOrThrow(_cursor, "dzwjlx");
      final int _cursorIndexOfDzwjlxName = CursorUtil.getColumnIndexOrThrow(_cursor, "dzwjlx_name");
      final int _cursorIndexOfExGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_gallery");
      final int _cursorIndexOfExTurnpage = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_turnpage");
      final int _cursorIndexOfExZynrlx = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_zynrlx");
      final int _cursorIndexOfExZynrlxName = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_zynrlx_name");
      final int _cursorIndexOfYhlx = CursorUtil.getColumnIndexOrThrow(_cursor, "yhlx");
      final int _cursorIndexOfSCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_create_time");
      final int _cursorIndexOfSCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "s_creator_name");
      final int _cursorIndexOfSModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modifier");
      final int _cursorIndexOfSModifierName = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modifier_name");
      final int _cursorIndexOfSCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "s_creator");
      final int _cursorIndexOfPvtBizType = CursorUtil.getColumnIndexOrThrow(_cursor, "pvt_biz_type");
      final List<com.dorlavio.core.foxitpep.db.model.Resource> _result = new ArrayList<com.dorlavio.core.foxitpep.db.model.Resource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final com.dorlavio.core.foxitpep.db.model.Resource _item;
        _item = new com.dorlavio.core.foxitpep.db.model.Resource();
        _item.resourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item.resourceName = _cursor.getString(_cursorIndexOfResourceName);
        _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        _item.zylx = _cursor.getString(_cursorIndexOfZylx);
        _item.zylxName = _cursor.getString(_cursorIndexOfZylxName);
        _item.sectionId = _cursor.getString(_cursorIndexOfSectionId);
        _item.zxxkc = _cursor.getString(_cursorIndexOfZxxkc);
        _item.zxxkcName = _cursor.getString(_cursorIndexOfZxxkcName);
        _item.rkxd = _cursor.getString(_cursorIndexOfRkxd);
        _item.rkxdName = _cursor.getString(_cursorIndexOfRkxdName);
        _item.nj = _cursor.getString(_cursorIndexOfNj);
        _item.njName = _cursor.getString(_cursorIndexOfNjName);
        _item.fascicule = _cursor.getString(_cursorIndexOfFascicule);
        _item.fasciculeName = _cursor.getString(_cursorIndexOfFasciculeName);
        _item.loaclPath = _cursor.getString(_cursorIndexOfLoaclPath);
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.resourceStatus = _cursor.getString(_cursorIndexOfResourceStatus);
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.resourceType = _cursor.getString(_cursorIndexOfResourceType);
        _item.resourceFormat = _cursor.getString(_cursorIndexOfResourceFormat);
        _item.fileSize = _cursor.getString(_cursorIndexOfFileSize);
        _item.mtgslx = _cursor.getString(_cursorIndexOfMtgslx);
        _item.fileFormat = _cursor.getString(_cursorIndexOfFileFormat);
        _item.rangeType = _cursor.getString(_cursorIndexOfRangeType);
        _item.groupids = _cursor.getString(_cursorIndexOfGroupids);
        _item.exLinkcolor = _cursor.getString(_cursorIndexOfExLinkcolor);
        _item.exLinktype = _cursor.getString(_cursorIndexOfExLinktype);
        _item.exLinksort = _cursor.getString(_cursorIndexOfExLinksort);
        _item.sModifyTime = _cursor.getString(_cursorIndexOfSModifyTime);
        _item.resourcePosition = _cursor.getString(_cursorIndexOfResourcePosition);
        _item.fileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        _item.sState = _cursor.getString(_cursorIndexOfSState);
        _item.oriTreeName = _cursor.getString(_cursorIndexOfOriTreeName);
        _item.ctreePos = _cursor.getString(_cursorIndexOfCtreePos);
        _item.year = _cursor.getString(_cursorIndexOfYear);
        _item.dzwjlx = _cursor.getString(_cursorIndexOfDzwjlx);
        _item.dzwjlxName = _cursor.getString(_cursorIndexOfDzwjlxName);
        _item.exGallery = _cursor.getString(_cursorIndexOfExGallery);
        _item.exTurnpage = _cursor.getString(_cursorIndexOfExTurnpage);
        _item.exZynrlx = _cursor.getString(_cursorIndexOfExZynrlx);
        _item.exZynrlxName = _cursor.getString(_cursorIndexOfExZynrlxName);
        _item.yhlx = _cursor.getString(_cursorIndexOfYhlx);
        _item.sCreateTime = _cursor.getString(_cursorIndexOfSCreateTime);
        _item.sCreatorName = _cursor.getString(_cursorIndexOfSCreatorName);
        _item.sModifier = _cursor.getString(_cursorIndexOfSModifier);
        _item.sModifierName = _cursor.getString(_cursorIndexOfSModifierName);
        _item.sCreator = _cursor.getString(_cursorIndexOfSCreator);
        _item.pvtBizType = _cursor.getString(_cursorIndexOfPvtBizType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
