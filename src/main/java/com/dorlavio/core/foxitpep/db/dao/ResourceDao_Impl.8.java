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
 * Room-backed implementation of ResourceDao that maps every column of the Resource table onto a
 * Resource object field by field. Each query takes a pooled RoomSQLiteQuery and hands it back in a
 * finally block, so neither the statement nor the cursor outlives the call.
 */
public final class ResourceDao_Impl implements ResourceDao {
    private final RoomDatabase __db;

    @Override
    public Resource getResource(String resId) {
        // Looks up one resource by its resource_id, returning null when no row matches.
        final String _sql = "SELECT * FROM Resource WHERE resource_id=?";
        // The argument count of 1 must equal the number of ? placeholders in the SQL, or binding
        // at index 1 fails.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite bind positions start at 1, not 0.
        int _argIndex = 1;
        // A null id is bound as SQL NULL. Since resource_id=NULL is never true in SQL, a null id
        // matches no row and the method returns null instead of throwing.
        if (resId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, resId);
        }
        // Room throws here if this blocking query is made while a suspending transaction is in
        // progress, rather than letting the two interleave.
        __db.assertNotSuspendingTransaction();
        // Passing false means the cursor is read in place, not copied into memory first, so it
        // must stay open until every field has been read. The null argument means the query cannot
        // be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read, so the column
            // order of SELECT * does not matter. A name absent from the result makes
            // getColumnIndexOrThrow throw IllegalArgumentException, and the finally block still
            // closes the cursor.
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
            final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_name");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfZylxId = CursorUtil.getColumnIndexOrThrow(_cursor, "zylx");
            final int _cursorIndexOfZylxName = CursorUtil.getColumnIndexOrThrow(_cursor, "zylx_name");
            final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
            final int _cursorIndexOfZxxkcId = CursorUtil.getColumnIndexOrThrow(_cursor, "zxxkc");
            final int _cursorIndexOfZxxkcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zxxkc_name");
            final int _cursorIndexOfRkxdId = CursorUtil.getColumnIndexOrThrow(_cursor, "rkxd");
            final int _cursorIndexOfRkxdName = CursorUtil.getColumnIndexOrThrow(_cursor, "rkxd_name");
            final int _cursorIndexOfNjId = CursorUtil.getColumnIndexOrThrow(_cursor, "nj");
            final int _cursorIndexOfNjName = CursorUtil.getColumnIndexOrThrow(_cursor, "nj_name");
            final int _cursorIndexOfFasciculeId = CursorUtil.getColumnIndexOrThrow(_cursor, "fascicule");
            final int _cursorIndexOfFasciculeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fascicule_name");
            // The string must match the stored column name exactly as written; it is read into
            // loaclPath.
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "loacl_path");
            final int _cursorIndexOfNetDownPath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfResourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_status");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
            final int _cursorIndexOfResourceFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_format");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfMtgslx = CursorUtil.getColumnIndexOrThrow(_cursor, "mtgslx");
            final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "file_format");
            final int _cursorIndexOfRangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "range_type");
            final int _cursorIndexOfGroupids = CursorUtil.getColumnIndexOrThrow(_cursor, "groupids");
            final int _cursorIndexOfLinkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_linkcolor");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_linktype");
            final int _cursorIndexOfLinkSort = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_linksort");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modify_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_position");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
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
            final int _cursorIndexOfSCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_create_time");
            final int _cursorIndexOfSCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "s_creator_name");
            final int _cursorIndexOfSModifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modifier");
            final int _cursorIndexOfSModifierName = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modifier_name");
            final int _cursorIndexOfSCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_creator");
            final int _cursorIndexOfPvtBizType = CursorUtil.getColumnIndexOrThrow(_cursor, "pvt_biz_type");
            final Resource _result;
            // Only the first matching row is used. If several rows share the id, the rest are
            // ignored, and an empty result yields null.
            if (_cursor.moveToFirst()) {
                _result = new Resource();
                // Every field is read as a String. A NULL column value becomes a null field rather
                // than an empty string.
                _result.resourceId = _cursor.getString(_cursorIndexOfResourceId);
                _result.resourceName = _cursor.getString(_cursorIndexOfResourceName);
                _result.bookId = _cursor.getString(_cursorIndexOfBookId);
                _result.zylx = _cursor.getString(_cursorIndexOfZylxId);
                _result.zylxName = _cursor.getString(_cursorIndexOfZylxName);
                _result.sectionId = _cursor.getString(_cursorIndexOfSectionId);
                _result.zxxkc = _cursor.getString(_cursorIndexOfZxxkcId);
                _result.zxxkcName = _cursor.getString(_cursorIndexOfZxxkcName);
                _result.rkxd = _cursor.getString(_cursorIndexOfRkxdId);
                _result.rkxdName = _cursor.getString(_cursorIndexOfRkxdName);
                _result.nj = _cursor.getString(_cursorIndexOfNjId);
                _result.njName = _cursor.getString(_cursorIndexOfNjName);
                _result.fascicule = _cursor.getString(_cursorIndexOfFasciculeId);
                _result.fasciculeName = _cursor.getString(_cursorIndexOfFasciculeName);
                _result.loaclPath = _cursor.getString(_cursorIndexOfLocalPath);
                _result.filePath = _cursor.getString(_cursorIndexOfNetDownPath);
                _result.resourceStatus = _cursor.getString(_cursorIndexOfResourceStatus);
                _result.userId = _cursor.getString(_cursorIndexOfUserId);
                _result.resourceType = _cursor.getString(_cursorIndexOfResourceType);
                _result.resourceFormat = _cursor.getString(_cursorIndexOfResourceFormat);
                _result.fileSize = _cursor.getString(_cursorIndexOfFileSize);
                _result.mtgslx = _cursor.getString(_cursorIndexOfMtgslx);
                _result.fileFormat = _cursor.getString(_cursorIndexOfFileFormat);
                _result.rangeType = _cursor.getString(_cursorIndexOfRangeType);
                _result.groupids = _cursor.getString(_cursorIndexOfGroupids);
                _result.exLinkcolor = _cursor.getString(_cursorIndexOfLinkColor);
                _result.exLinktype = _cursor.getString(_cursorIndexOfLinkType);
                _result.exLinksort = _cursor.getString(_cursorIndexOfLinkSort);
                _result.sModifyTime = _cursor.getString(_cursorIndexOfUpdateTime);
                _result.resourcePosition = _cursor.getString(_cursorIndexOfPosition);
                _result.fileMd5 = _cursor.getString(_cursorIndexOfMd5);
                _result.sState = _cursor.getString(_cursorIndexOfSState);
                _result.oriTreeName = _cursor.getString(_cursorIndexOfOriTreeName);
                _result.ctreePos = _cursor.getString(_cursorIndexOfCtreePos);
                _result.year = _cursor.getString(_cursorIndexOfYear);
                _result.dzwjlx = _cursor.getString(_cursorIndexOfDzwjlx);
                _result.dzwjlxName = _cursor.getString(_cursorIndexOfDzwjlxName);
                _result.exGallery = _cursor.getString(_cursorIndexOfExGallery);
                _result.exTurnpage = _cursor.getString(_cursorIndexOfExTurnpage);
                _result.exZynrlx = _cursor.getString(_cursorIndexOfExZynrlx);
                _result.exZynrlxName = _cursor.getString(_cursorIndexOfExZynrlxName);
                _result.yhlx = _cursor.getString(_cursorIndexOfYhlx);
                _result.sCreateTime = _cursor.getString(_cursorIndexOfSCreatetime);
                _result.sCreatorName = _cursor.getString(_cursorIndexOfSCreatorName);
                _result.sModifier = _cursor.getString(_cursorIndexOfSModifierId);
                _result.sModifierName = _cursor.getString(_cursorIndexOfSModifierName);
                _result.sCreator = _cursor.getString(_cursorIndexOfSCreatorId);
                _result.pvtBizType = _cursor.getString(_cursorIndexOfPvtBizType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool. Both steps run on
            // every exit path, including exceptions thrown while reading columns.
            _cursor.close();
            // After release the statement belongs to the pool again and must not be bound or
            // queried.
            _statement.release();
        }
    }

    /**
     * Loads every row of Resource into memory at once. Without ORDER BY the row order is whatever
     * SQLite returns, so callers must not rely on it. An empty table gives an empty list, never
     * null.
     */
    @Override
    public List<Resource> getResourceAll() {
        final String _sql = "SELECT * FROM Resource";
        // No placeholders in this SQL, so the argument count is 0 and nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room throws here if this blocking query is made while a suspending transaction is in
        // progress.
        __db.assertNotSuspendingTransaction();
        // The cursor is not copied first, so all rows are read through it while it stays open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are resolved once for the whole loop, not per row. A missing column throws
            // before any row is built.
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
            final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_name");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfZylxId = CursorUtil.getColumnIndexOrThrow(_cursor, "zylx");
            final int _cursorIndexOfZylxName = CursorUtil.getColumnIndexOrThrow(_cursor, "zylx_name");
            final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "section_id");
            final int _cursorIndexOfZxxkcId = CursorUtil.getColumnIndexOrThrow(_cursor, "zxxkc");
            final int _cursorIndexOfZxxkcName = CursorUtil.getColumnIndexOrThrow(_cursor, "zxxkc_name");
            final int _cursorIndexOfRkxdId = CursorUtil.getColumnIndexOrThrow(_cursor, "rkxd");
            final int _cursorIndexOfRkxdName = CursorUtil.getColumnIndexOrThrow(_cursor, "rkxd_name");
            final int _cursorIndexOfNjId = CursorUtil.getColumnIndexOrThrow(_cursor, "nj");
            final int _cursorIndexOfNjName = CursorUtil.getColumnIndexOrThrow(_cursor, "nj_name");
            final int _cursorIndexOfFasciculeId = CursorUtil.getColumnIndexOrThrow(_cursor, "fascicule");
            final int _cursorIndexOfFasciculeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fascicule_name");
            final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "loacl_path");
            final int _cursorIndexOfNetDownPath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfResourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_status");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
            final int _cursorIndexOfResourceFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_format");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfMtgslx = CursorUtil.getColumnIndexOrThrow(_cursor, "mtgslx");
            final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "file_format");
            final int _cursorIndexOfRangeType = CursorUtil.getColumnIndexOrThrow(_cursor, "range_type");
            final int _cursorIndexOfGroupids = CursorUtil.getColumnIndexOrThrow(_cursor, "groupids");
            final int _cursorIndexOfLinkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_linkcolor");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_linktype");
            final int _cursorIndexOfLinkSort = CursorUtil.getColumnIndexOrThrow(_cursor, "ex_linksort");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modify_time");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_position");
            final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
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
            final int _cursorIndexOfSCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "s_create_time");
            final int _cursorIndexOfSCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "s_creator_name");
            final int _cursorIndexOfSModifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modifier");
            final int _cursorIndexOfSModifierName = CursorUtil.getColumnIndexOrThrow(_cursor, "s_modifier_name");
            final int _cursorIndexOfSCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_creator");
            final int _cursorIndexOfPvtBizType = CursorUtil.getColumnIndexOrThrow(_cursor, "pvt_biz_type");
            // getCount only sizes the list up front. Rows are still added one by one in the loop
            // below.
            final List<Resource> _result = new ArrayList<Resource>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row exactly once
            // and stops when it returns false.
            while (_cursor.moveToNext()) {
                final Resource _item;
                // A new Resource is built for each row, so list entries never share state.
                _item = new Resource();
                // Field mapping matches getResource one for one. A column added to one method must
                // also be added to the other, or the two will return differently filled objects.
                _item.resourceId = _cursor.getString(_cursorIndexOfResourceId);
                _item.resourceName = _cursor.getString(_cursorIndexOfResourceName);
                _item.bookId = _cursor.getString(_cursorIndexOfBookId);
                _item.zylx = _cursor.getString(_cursorIndexOfZylxId);
                _item.zylxName = _cursor.getString(_cursorIndexOfZylxName);
                _item.sectionId = _cursor.getString(_cursorIndexOfSectionId);
                _item.zxxkc = _cursor.getString(_cursorIndexOfZxxkcId);
                _item.zxxkcName = _cursor.getString(_cursorIndexOfZxxkcName);
                _item.rkxd = _cursor.getString(_cursorIndexOfRkxdId);
                _item.rkxdName = _cursor.getString(_cursorIndexOfRkxdName);
                _item.nj = _cursor.getString(_cursorIndexOfNjId);
                _item.njName = _cursor.getString(_cursorIndexOfNjName);
                _item.fascicule = _cursor.getString(_cursorIndexOfFasciculeId);
                _item.fasciculeName = _cursor.getString(_cursorIndexOfFasciculeName);
                _item.loaclPath = _cursor.getString(_cursorIndexOfLocalPath);
                _item.filePath = _cursor.getString(_cursorIndexOfNetDownPath);
                _item.resourceStatus = _cursor.getString(_cursorIndexOfResourceStatus);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.resourceType = _cursor.getString(_cursorIndexOfResourceType);
                _item.resourceFormat = _cursor.getString(_cursorIndexOfResourceFormat);
                _item.fileSize = _cursor.getString(_cursorIndexOfFileSize);
                _item.mtgslx = _cursor.getString(_cursorIndexOfMtgslx);
                _item.fileFormat = _cursor.getString(_cursorIndexOfFileFormat);
                _item.rangeType = _cursor.getString(_cursorIndexOfRangeType);
                _item.groupids = _cursor.getString(_cursorIndexOfGroupids);
                _item.exLinkcolor = _cursor.getString(_cursorIndexOfLinkColor);
                _item.exLinktype = _cursor.getString(_cursorIndexOfLinkType);
                _item.exLinksort = _cursor.getString(_cursorIndexOfLinkSort);
                _item.sModifyTime = _cursor.getString(_cursorIndexOfUpdateTime);
                _item.resourcePosition = _cursor.getString(_cursorIndexOfPosition);
                _item.fileMd5 = _cursor.getString(_cursorIndexOfMd5);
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
                _item.sCreateTime = _cursor.getString(_cursorIndexOfSCreatetime);
                _item.sCreatorName = _cursor.getString(_cursorIndexOfSCreatorName);
                _item.sModifier = _cursor.getString(_cursorIndexOfSModifierId);
                _item.sModifierName = _cursor.getString(_cursorIndexOfSModifierName);
                _item.sCreator = _cursor.getString(_cursorIndexOfSCreatorId);
                _item.pvtBizType = _cursor.getString(_cursorIndexOfPvtBizType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even if reading a row throws
            // partway, which discards the partly built list.
            _cursor.close();
            _statement.release();
        }
    }
}
