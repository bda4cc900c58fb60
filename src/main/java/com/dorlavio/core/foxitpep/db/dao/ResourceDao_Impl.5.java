package com.dorlavio.core.foxitpep.db.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dorlavio.core.foxitpep.db.model.Resource;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceDao_Impl implements ResourceDao {
  // The database every query in this class runs against. It is used both for the transaction check
  // and for opening the cursor.
  private final RoomDatabase __db;

  // Returns the current user's '.note' and '.txt' resources for one book, limited to rows whose
  // resource_id is not '-1' and whose resource_position is '3'. A null userId or bookId gives an
  // empty list.
  @Override
  public List<Resource> getMyNoteResourceNet(String userId, String bookId) {
    // Because SQL comparisons with NULL are never true, rows with a NULL resource_id, file_format
    // or resource_position are never returned. resource_position is compared with the text '3',
    // not the number 3.
    final String _sql = "SELECT * FROM Resource WHERE resource_position = '3' and user_id=? and resource_id !='-1' and book_id=? and (file_format ='.note' or file_format ='.txt')";
    // Takes a statement from Room's shared pool, sized for the two '?' placeholders. The finally
    // block returns it, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indices start at 1 and follow the order of '?' in the SQL: user_id first, book_id
    // second. Reordering the WHERE clause means swapping these bindings.
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. Since user_id = NULL matches nothing, a null userId or
    // bookId produces an empty list rather than an exception.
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
    // This is a blocking read, and Room rejects it when the calling thread is inside a suspending
    // (coroutine) transaction.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion. The cursor it returns is
    // closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. If any named column is absent from
      // the SELECT * result, getColumnIndexOrThrow throws and no list is returned, so these names
      // must match the Resource table schema.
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
      // The list is pre-sized to the row count. getCount may force the whole result to be read
      // before the loop starts.
      final List<Resource> _result = new ArrayList<Resource>(_cursor.getCount());
      // A query with no matches skips the loop and returns an empty list; this method never
      // returns null.
      while(_cursor.moveToNext()) {
        final Resource _item;
        _item = new Resource();
        // Every column, including sizes and times, is copied as text with no parsing or
        // conversion.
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

  // Returns the current user's resources for one book whose resource_id is '-1', excluding the
  // '.note' and '.txt' formats. A null userId or bookId gives an empty list.
  @Override
  public List<Resource> getMyResourceNoUploadList(String userId, String bookId) {
    // Rows with a NULL file_format are excluded because NULL != '.note' is not true. This makes
    // the method select the exact opposite formats of getMyNoteResourceNet, and it picks only rows
    // whose resource_id equals '-1'.
    final String _sql = "SELECT * FROM Resource WHERE user_id=? and resource_id='-1' and book_id=? and file_format !='.note' and file_format !='.txt'";
    // Pooled statement with two placeholders; it is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Same binding order as the SQL: user_id at index 1, book_id at index 2. A null argument binds
    // SQL NULL, which matches no row.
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
    // This blocking read is not allowed from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is looked up once, and the method throws if a column is missing. The list of
      // names must stay in step with the Resource table.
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
      // The list is pre-sized from the row count. With no matches the result is an empty list,
      // never null.
      final List<Resource> _result = new ArrayList<Resource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Resource _item;
        _item = new Resource();
        // As above, each field receives the raw text of its column.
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
