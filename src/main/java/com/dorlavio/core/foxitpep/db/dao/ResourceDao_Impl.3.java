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
 * Query methods that read Resource rows for a user and book, split by whether
 * the file format is a note or text file.
 */
public final class ResourceDao_Impl implements ResourceDao {
  /**
   * Both query methods run against this database and read through it synchronously on the calling
   * thread.
   */
  private final RoomDatabase __db;

  /**
   * Returns the Resource rows for one user and book whose file_format is exactly ".note" or
   * ".txt", mapped column by column in table order.
   */
  @Override
  public List<Resource> getMyNoteResourceList(String id, String bookId) {
    // A null id or bookId is bound as SQL NULL, and NULL = NULL is never true, so a null argument
    // returns an empty list. The format match uses SQLite's default case-sensitive comparison, so
    // a row whose file_format is ".NOTE" or ".TXT" is not returned here.
    final String _sql = "SELECT * FROM Resource WHERE user_id=? and book_id=? and (file_format ='.note' or file_format ='.txt')";
    // The statement is taken from Room's shared pool and sized for two arguments. It must be
    // released exactly once, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Room binds arguments from index 1, in the order of the ? marks: index 1 is user_id and index
    // 2 is book_id. Adding or reordering a ? in the SQL means moving these indexes and raising the
    // count given to acquire.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // This query blocks the calling thread. The check throws if the caller is inside a suspending
    // transaction on this thread instead of letting the query run outside it.
    __db.assertNotSuspendingTransaction();
    // The false means the rows are not first copied into a separate in-memory cursor. The null
    // means the query has no cancellation signal, so it runs to completion once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the column is missing from the result. This
      // SELECT * query depends on every one of these columns existing in the Resource table,
      // including the spelling "loacl_path".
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
      // The list is presized to the row count. When nothing matches, it is returned empty, never
      // null.
      final List<Resource> _result = new ArrayList<Resource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Resource _item;
        _item = new Resource();
        // Every column is read as a String. A NULL column value becomes a null field, and numeric
        // values come back in text form.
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
      // This runs on every exit, whether the method returns normally or throws while mapping.
      // Without it the cursor would stay open and the statement would not go back to the pool. The
      // cursor is closed before the statement is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the Resource rows for one user and book whose file_format is neither ".note" nor
   * ".txt". This is meant as the complement of getMyNoteResourceList, apart from rows whose
   * file_format is NULL.
   */
  @Override
  public List<Resource> getMyeResourceList(String id, String bookId) {
    // A row whose file_format is NULL fails both != tests and is left out, so it appears in
    // neither this list nor getMyNoteResourceList. A row with ".NOTE" or ".TXT" in a different
    // case is kept, because the comparison is case-sensitive.
    final String _sql = "SELECT * FROM Resource WHERE user_id=? and book_id=? and file_format !='.note' and file_format !='.txt'";
    // The pooled statement holds two arguments and is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the result is empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // This throws when called from within a suspending transaction on the current thread, because
    // the query below blocks.
    __db.assertNotSuspendingTransaction();
    // The rows are read directly without being copied first, and there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The lookup throws if any named column is absent, so the table schema must keep all of them
      // under these exact names.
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
      // The list is sized from the row count and comes back empty rather than null when no row
      // matches.
      final List<Resource> _result = new ArrayList<Resource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Resource _item;
        _item = new Resource();
        // Each field takes the column's text value, or null where the column holds NULL.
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
      // The cursor is closed and the pooled statement returned on every path, including an
      // exception while mapping rows.
      _cursor.close();
      _statement.release();
    }
  }
}
