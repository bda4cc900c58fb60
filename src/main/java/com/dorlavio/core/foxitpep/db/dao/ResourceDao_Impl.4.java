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
 * Room DAO for the Resource table. Each query binds its arguments, reads every column of each
 * matching row into a new Resource, and returns them in a new list that belongs to the caller.
 */
public final class ResourceDao_Impl implements ResourceDao {
  private final RoomDatabase __db;

  /**
   * Returns the user's rows for the given book whose resource_id is the literal text '-1' and
   * whose file_format is exactly '.note' or '.txt'. The calling thread blocks until all rows are
   * read.
   */
  @Override
  public List<Resource> getMyNoteResourceNoUploadList(String userId, String bookId) {
    final String _sql = "SELECT * FROM Resource WHERE user_id=? and resource_id='-1' and book_id=? and (file_format ='.note' or file_format ='.txt')";
    // The second argument must equal the number of '?' placeholders, which is two here. The
    // statement comes from a shared pool, so it is handed back in the finally block and must not
    // be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indexes start at 1 and follow the placeholder order: user_id first, book_id second. If
    // the WHERE clause is reordered, these bindings must be swapped to match.
    int _argIndex = 1;
    // A null userId is bound as SQL NULL. Because "user_id=?" is never true against NULL, a null
    // argument returns an empty list, not every user's rows. The same holds for bookId below.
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
    // Fails fast if a suspending transaction is open on this database, because this blocking read
    // would not take part in it.
    __db.assertNotSuspendingTransaction();
    // Passing false tells Room not to copy the cursor into memory, so rows are read from the open
    // cursor. The null means the query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. Each lookup throws
      // IllegalArgumentException if the column is absent, so every name here must exist in the
      // Resource table spelled exactly as written.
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
      // Pre-sized to the row count. When nothing matches, the method returns an empty list, never
      // null.
      final List<Resource> _result = new ArrayList<Resource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Resource _item;
        _item = new Resource();
        // Every column is read with getString. A SQL NULL becomes a null field, and numeric values
        // come back in their text form.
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
      // Runs on success and on any exception thrown while mapping rows. The cursor is closed
      // before its statement goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows for the same user and book where resource_position is '3' and file_format is
   * neither '.note' nor '.txt'. Those format tests are the exact opposite of the ones in
   * getMyNoteResourceNoUploadList, so no row is ever returned by both methods.
   */
  @Override
  public List<Resource> getMyeResourceListNet(String userId, String bookId) {
    // In SQL, "!=" against NULL is not true, so rows whose file_format is NULL are dropped here.
    // The equality tests in getMyNoteResourceNoUploadList drop them too, so such rows come back
    // from neither method. resource_position must also be the text '3'.
    final String _sql = "SELECT * FROM Resource WHERE resource_position = '3' and user_id=? and book_id=? and file_format !='.note' and file_format !='.txt'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As in the method above, a null user or book is bound as NULL and matches nothing.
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
    // Same guard as in getMyNoteResourceNoUploadList: this blocking read is refused while a
    // suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Missing columns throw here, before any row is read, so a schema mismatch fails the whole
      // call instead of producing a partly filled list.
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
      // Empty list, never null, when no row matches.
      final List<Resource> _result = new ArrayList<Resource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Resource _item;
        _item = new Resource();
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
      // Closes the cursor and returns the pooled statement even if mapping throws. The order
      // matters because the cursor was produced from that statement.
      _cursor.close();
      _statement.release();
    }
  }
}
