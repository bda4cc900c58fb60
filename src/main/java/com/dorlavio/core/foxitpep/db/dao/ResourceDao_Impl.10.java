package com.dorlavio.core.foxitpep.db.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dorlavio.core.foxitpep.db.model.Resource;

import java.util.ArrayList;
import java.util.List;

/*
 * Implements ResourceDao with Room-backed queries. The query methods read resource rows from
 * the database and map each column onto a Resource object.
 */
public final class ResourceDao_Impl implements ResourceDao {
  /**
   * Every query in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Returns the given user's resources, skipping note and text files, with the most recently
   * modified first. Each row becomes one Resource with every column copied as a string. The query
   * runs synchronously on the calling thread.
   */
  @Override
  public List<Resource> getAllResource(String userId) {
    // Each != test is unknown, not true, when file_format is NULL, so rows with no file format are
    // dropped along with .note and .txt rows. Rows come back newest s_modify_time first; SQLite
    // ranks NULL lowest, so rows without a time come last, and rows with equal times have no fixed
    // order among themselves.
    final String _sql = "SELECT * FROM Resource WHERE user_id=? and file_format !='.note' and file_format !='.txt' ORDER BY s_modify_time DESC";
    // The argument count must equal the number of ? placeholders, one here. The statement comes
    // from Room's shared pool and goes back to it in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions start at 1, not 0.
    int _argIndex = 1;
    // Binding null turns the clause into user_id=NULL, which SQL never treats as true, so a null
    // userId returns an empty list rather than the rows that have no user.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Room throws here if a suspending transaction is in progress, since this blocking query would
    // not run as part of it.
    __db.assertNotSuspendingTransaction();
    // Passing false leaves the cursor uncopied, so rows are read from the database as the loop
    // advances. The null cancellation signal means the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once per query, not once per row. Each lookup throws if the
      // column is absent from the result, so a renamed or dropped column fails here before any row
      // is read. Names such as loacl_path must match the table's spelling exactly.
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
      // The list is sized to the row count up front. A query that matches nothing returns an empty
      // list, never null.
      final List<Resource> _result = new ArrayList<Resource>(_cursor.getCount());
      // Both query methods copy every column into its field in the same way. A column added to
      // Resource needs a matching index lookup and copy in each method, or that field stays at its
      // default in results from the method that lacks it.
      while(_cursor.moveToNext()) {
        final Resource _item;
        _item = new Resource();
        final String _tmpResourceId;
        // getString yields null for a NULL column, so any field of a returned Resource may be
        // null. For a column stored as a number, getString yields the number's text form.
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item.resourceId = _tmpResourceId;
        final String _tmpResourceName;
        _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        _item.resourceName = _tmpResourceName;
        final String _tmpBookId;
        _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        _item.bookId = _tmpBookId;
        final String _tmpZylx;
        _tmpZylx = _cursor.getString(_cursorIndexOfZylx);
        _item.zylx = _tmpZylx;
        final String _tmpZylxName;
        _tmpZylxName = _cursor.getString(_cursorIndexOfZylxName);
        _item.zylxName = _tmpZylxName;
        final String _tmpSectionId;
        _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        _item.sectionId = _tmpSectionId;
        final String _tmpZxxkc;
        _tmpZxxkc = _cursor.getString(_cursorIndexOfZxxkc);
        _item.zxxkc = _tmpZxxkc;
        final String _tmpZxxkcName;
        _tmpZxxkcName = _cursor.getString(_cursorIndexOfZxxkcName);
        _item.zxxkcName = _tmpZxxkcName;
        final String _tmpRkxd;
        _tmpRkxd = _cursor.getString(_cursorIndexOfRkxd);
        _item.rkxd = _tmpRkxd;
        final String _tmpRkxdName;
        _tmpRkxdName = _cursor.getString(_cursorIndexOfRkxdName);
        _item.rkxdName = _tmpRkxdName;
        final String _tmpNj;
        _tmpNj = _cursor.getString(_cursorIndexOfNj);
        _item.nj = _tmpNj;
        final String _tmpNjName;
        _tmpNjName = _cursor.getString(_cursorIndexOfNjName);
        _item.njName = _tmpNjName;
        final String _tmpFascicule;
        _tmpFascicule = _cursor.getString(_cursorIndexOfFascicule);
        _item.fascicule = _tmpFascicule;
        final String _tmpFasciculeName;
        _tmpFasciculeName = _cursor.getString(_cursorIndexOfFasciculeName);
        _item.fasciculeName = _tmpFasciculeName;
        final String _tmpLoaclPath;
        _tmpLoaclPath = _cursor.getString(_cursorIndexOfLoaclPath);
        _item.loaclPath = _tmpLoaclPath;
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.filePath = _tmpFilePath;
        final String _tmpResourceStatus;
        _tmpResourceStatus = _cursor.getString(_cursorIndexOfResourceStatus);
        _item.resourceStatus = _tmpResourceStatus;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.userId = _tmpUserId;
        final String _tmpResourceType;
        _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
        _item.resourceType = _tmpResourceType;
        final String _tmpResourceFormat;
        _tmpResourceFormat = _cursor.getString(_cursorIndexOfResourceFormat);
        _item.resourceFormat = _tmpResourceFormat;
        final String _tmpFileSize;
        _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        _item.fileSize = _tmpFileSize;
        final String _tmpMtgslx;
        _tmpMtgslx = _cursor.getString(_cursorIndexOfMtgslx);
        _item.mtgslx = _tmpMtgslx;
        final String _tmpFileFormat;
        _tmpFileFormat = _cursor.getString(_cursorIndexOfFileFormat);
        _item.fileFormat = _tmpFileFormat;
        final String _tmpRangeType;
        _tmpRangeType = _cursor.getString(_cursorIndexOfRangeType);
        _item.rangeType = _tmpRangeType;
        final String _tmpGroupids;
        _tmpGroupids = _cursor.getString(_cursorIndexOfGroupids);
        _item.groupids = _tmpGroupids;
        final String _tmpExLinkcolor;
        _tmpExLinkcolor = _cursor.getString(_cursorIndexOfExLinkcolor);
        _item.exLinkcolor = _tmpExLinkcolor;
        final String _tmpExLinktype;
        _tmpExLinktype = _cursor.getString(_cursorIndexOfExLinktype);
        _item.exLinktype = _tmpExLinktype;
        final String _tmpExLinksort;
        _tmpExLinksort = _cursor.getString(_cursorIndexOfExLinksort);
        _item.exLinksort = _tmpExLinksort;
        final String _tmpSModifyTime;
        _tmpSModifyTime = _cursor.getString(_cursorIndexOfSModifyTime);
        _item.sModifyTime = _tmpSModifyTime;
        final String _tmpResourcePosition;
        _tmpResourcePosition = _cursor.getString(_cursorIndexOfResourcePosition);
        _item.resourcePosition = _tmpResourcePosition;
        final String _tmpFileMd5;
        _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        _item.fileMd5 = _tmpFileMd5;
        final String _tmpSState;
        _tmpSState = _cursor.getString(_cursorIndexOfSState);
        _item.sState = _tmpSState;
        final String _tmpOriTreeName;
        _tmpOriTreeName = _cursor.getString(_cursorIndexOfOriTreeName);
        _item.oriTreeName = _tmpOriTreeName;
        final String _tmpCtreePos;
        _tmpCtreePos = _cursor.getString(_cursorIndexOfCtreePos);
        _item.ctreePos = _tmpCtreePos;
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _item.year = _tmpYear;
        final String _tmpDzwjlx;
        _tmpDzwjlx = _cursor.getString(_cursorIndexOfDzwjlx);
        _item.dzwjlx = _tmpDzwjlx;
        final String _tmpDzwjlxName;
        _tmpDzwjlxName = _cursor.getString(_cursorIndexOfDzwjlxName);
        _item.dzwjlxName = _tmpDzwjlxName;
        final String _tmpExGallery;
        _tmpExGallery = _cursor.getString(_cursorIndexOfExGallery);
        _item.exGallery = _tmpExGallery;
        final String _tmpExTurnpage;
        _tmpExTurnpage = _cursor.getString(_cursorIndexOfExTurnpage);
        _item.exTurnpage = _tmpExTurnpage;
        final String _tmpExZynrlx;
        _tmpExZynrlx = _cursor.getString(_cursorIndexOfExZynrlx);
        _item.exZynrlx = _tmpExZynrlx;
        final String _tmpExZynrlxName;
        _tmpExZynrlxName = _cursor.getString(_cursorIndexOfExZynrlxName);
        _item.exZynrlxName = _tmpExZynrlxName;
        final String _tmpYhlx;
        _tmpYhlx = _cursor.getString(_cursorIndexOfYhlx);
        _item.yhlx = _tmpYhlx;
        final String _tmpSCreateTime;
        _tmpSCreateTime = _cursor.getString(_cursorIndexOfSCreateTime);
        _item.sCreateTime = _tmpSCreateTime;
        final String _tmpSCreatorName;
        _tmpSCreatorName = _cursor.getString(_cursorIndexOfSCreatorName);
        _item.sCreatorName = _tmpSCreatorName;
        final String _tmpSModifier;
        _tmpSModifier = _cursor.getString(_cursorIndexOfSModifier);
        _item.sModifier = _tmpSModifier;
        final String _tmpSModifierName;
        _tmpSModifierName = _cursor.getString(_cursorIndexOfSModifierName);
        _item.sModifierName = _tmpSModifierName;
        final String _tmpSCreator;
        _tmpSCreator = _cursor.getString(_cursorIndexOfSCreator);
        _item.sCreator = _tmpSCreator;
        final String _tmpPvtBizType;
        _tmpPvtBizType = _cursor.getString(_cursorIndexOfPvtBizType);
        _item.pvtBizType = _tmpPvtBizType;
        _result.add(_item);
      }
      // Each call builds a fresh list and fresh Resource objects, so a caller may change them
      // without affecting later results.
      return _result;
    } finally {
      _cursor.close();
      // After release the statement belongs to the pool again and must not be bound or read.
      _statement.release();
    }
  }

  /**
   * Returns resources of all users, skipping note and text files and rows whose resource_position
   * is '2', ordered by resource_id. The query runs synchronously on the calling thread.
   */
  @Override
  public List<Resource> getAllResourceLocal() {
    // As in getAllResource, rows with a NULL file_format are dropped, and so are rows with a NULL
    // resource_position, because NULL != '2' is not true. No user filter applies, so rows of every
    // user are returned. If resource_id holds text, ids sort as strings, e.g. '10' before '9'.
    final String _sql = "SELECT * FROM Resource WHERE file_format !='.note' and file_format !='.txt' and resource_position !='2' ORDER BY resource_id";
    // The query has no placeholders, so the argument count is zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same cursor settings as getAllResource: no copy and no cancellation.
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
      final List<Resource> _result = new ArrayList<Resource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Resource _item;
        _item = new Resource();
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item.resourceId = _tmpResourceId;
        final String _tmpResourceName;
        _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        _item.resourceName = _tmpResourceName;
        final String _tmpBookId;
        _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        _item.bookId = _tmpBookId;
        final String _tmpZylx;
        _tmpZylx = _cursor.getString(_cursorIndexOfZylx);
        _item.zylx = _tmpZylx;
        final String _tmpZylxName;
        _tmpZylxName = _cursor.getString(_cursorIndexOfZylxName);
        _item.zylxName = _tmpZylxName;
        final String _tmpSectionId;
        _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        _item.sectionId = _tmpSectionId;
        final String _tmpZxxkc;
        _tmpZxxkc = _cursor.getString(_cursorIndexOfZxxkc);
        _item.zxxkc = _tmpZxxkc;
        final String _tmpZxxkcName;
        _tmpZxxkcName = _cursor.getString(_cursorIndexOfZxxkcName);
        _item.zxxkcName = _tmpZxxkcName;
        final String _tmpRkxd;
        _tmpRkxd = _cursor.getString(_cursorIndexOfRkxd);
        _item.rkxd = _tmpRkxd;
        final String _tmpRkxdName;
        _tmpRkxdName = _cursor.getString(_cursorIndexOfRkxdName);
        _item.rkxdName = _tmpRkxdName;
        final String _tmpNj;
        _tmpNj = _cursor.getString(_cursorIndexOfNj);
        _item.nj = _tmpNj;
        final String _tmpNjName;
        _tmpNjName = _cursor.getString(_cursorIndexOfNjName);
        _item.njName = _tmpNjName;
        final String _tmpFascicule;
        _tmpFascicule = _cursor.getString(_cursorIndexOfFascicule);
        _item.fascicule = _tmpFascicule;
        final String _tmpFasciculeName;
        _tmpFasciculeName = _cursor.getString(_cursorIndexOfFasciculeName);
        _item.fasciculeName = _tmpFasciculeName;
        final String _tmpLoaclPath;
        _tmpLoaclPath = _cursor.getString(_cursorIndexOfLoaclPath);
        _item.loaclPath = _tmpLoaclPath;
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.filePath = _tmpFilePath;
        final String _tmpResourceStatus;
        _tmpResourceStatus = _cursor.getString(_cursorIndexOfResourceStatus);
        _item.resourceStatus = _tmpResourceStatus;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.userId = _tmpUserId;
        final String _tmpResourceType;
        _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
        _item.resourceType = _tmpResourceType;
        final String _tmpResourceFormat;
        _tmpResourceFormat = _cursor.getString(_cursorIndexOfResourceFormat);
        _item.resourceFormat = _tmpResourceFormat;
        final String _tmpFileSize;
        _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        _item.fileSize = _tmpFileSize;
        final String _tmpMtgslx;
        _tmpMtgslx = _cursor.getString(_cursorIndexOfMtgslx);
        _item.mtgslx = _tmpMtgslx;
        final String _tmpFileFormat;
        _tmpFileFormat = _cursor.getString(_cursorIndexOfFileFormat);
        _item.fileFormat = _tmpFileFormat;
        final String _tmpRangeType;
        _tmpRangeType = _cursor.getString(_cursorIndexOfRangeType);
        _item.rangeType = _tmpRangeType;
        final String _tmpGroupids;
        _tmpGroupids = _cursor.getString(_cursorIndexOfGroupids);
        _item.groupids = _tmpGroupids;
        final String _tmpExLinkcolor;
        _tmpExLinkcolor = _cursor.getString(_cursorIndexOfExLinkcolor);
        _item.exLinkcolor = _tmpExLinkcolor;
        final String _tmpExLinktype;
        _tmpExLinktype = _cursor.getString(_cursorIndexOfExLinktype);
        _item.exLinktype = _tmpExLinktype;
        final String _tmpExLinksort;
        _tmpExLinksort = _cursor.getString(_cursorIndexOfExLinksort);
        _item.exLinksort = _tmpExLinksort;
        final String _tmpSModifyTime;
        _tmpSModifyTime = _cursor.getString(_cursorIndexOfSModifyTime);
        _item.sModifyTime = _tmpSModifyTime;
        final String _tmpResourcePosition;
        _tmpResourcePosition = _cursor.getString(_cursorIndexOfResourcePosition);
        _item.resourcePosition = _tmpResourcePosition;
        final String _tmpFileMd5;
        _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        _item.fileMd5 = _tmpFileMd5;
        final String _tmpSState;
        _tmpSState = _cursor.getString(_cursorIndexOfSState);
        _item.sState = _tmpSState;
        final String _tmpOriTreeName;
        _tmpOriTreeName = _cursor.getString(_cursorIndexOfOriTreeName);
        _item.oriTreeName = _tmpOriTreeName;
        final String _tmpCtreePos;
        _tmpCtreePos = _cursor.getString(_cursorIndexOfCtreePos);
        _item.ctreePos = _tmpCtreePos;
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _item.year = _tmpYear;
        final String _tmpDzwjlx;
        _tmpDzwjlx = _cursor.getString(_cursorIndexOfDzwjlx);
        _item.dzwjlx = _tmpDzwjlx;
        final String _tmpDzwjlxName;
        _tmpDzwjlxName = _cursor.getString(_cursorIndexOfDzwjlxName);
        _item.dzwjlxName = _tmpDzwjlxName;
        final String _tmpExGallery;
        _tmpExGallery = _cursor.getString(_cursorIndexOfExGallery);
        _item.exGallery = _tmpExGallery;
        final String _tmpExTurnpage;
        _tmpExTurnpage = _cursor.getString(_cursorIndexOfExTurnpage);
        _item.exTurnpage = _tmpExTurnpage;
        final String _tmpExZynrlx;
        _tmpExZynrlx = _cursor.getString(_cursorIndexOfExZynrlx);
        _item.exZynrlx = _tmpExZynrlx;
        final String _tmpExZynrlxName;
        _tmpExZynrlxName = _cursor.getString(_cursorIndexOfExZynrlxName);
        _item.exZynrlxName = _tmpExZynrlxName;
        final String _tmpYhlx;
        _tmpYhlx = _cursor.getString(_cursorIndexOfYhlx);
        _item.yhlx = _tmpYhlx;
        final String _tmpSCreateTime;
        _tmpSCreateTime = _cursor.getString(_cursorIndexOfSCreateTime);
        _item.sCreateTime = _tmpSCreateTime;
        final String _tmpSCreatorName;
        _tmpSCreatorName = _cursor.getString(_cursorIndexOfSCreatorName);
        _item.sCreatorName = _tmpSCreatorName;
        final String _tmpSModifier;
        _tmpSModifier = _cursor.getString(_cursorIndexOfSModifier);
        _item.sModifier = _tmpSModifier;
        final String _tmpSModifierName;
        _tmpSModifierName = _cursor.getString(_cursorIndexOfSModifierName);
        _item.sModifierName = _tmpSModifierName;
        final String _tmpSCreator;
        _tmpSCreator = _cursor.getString(_cursorIndexOfSCreator);
        _item.sCreator = _tmpSCreator;
        final String _tmpPvtBizType;
        _tmpPvtBizType = _cursor.getString(_cursorIndexOfPvtBizType);
        _item.pvtBizType = _tmpPvtBizType;
        _result.add(_item);
      }
      // As in getAllResource, the list is new on each call and empty when no row matches.
      return _result;
    } finally {
      // Runs on every exit path, so the cursor is closed and the pooled statement returned even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
