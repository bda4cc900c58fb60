/*
 * Maps Resource objects to and from the Resource table through Room. Writes use three entity
 * adapters and two shared delete statements built in the constructor. Each read takes a pooled
 * query, binds its string arguments in placeholder order, and copies all 48 columns of every
 * matched row into a new Resource. Each write runs in its own transaction that is marked
 * successful only after the statement returns, so an exception rolls it back. Deletes and updates
 * find rows by file_path. A null argument binds SQL NULL, which no equality test matches, so that
 * call returns or changes nothing.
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

import com.dorlavio.core.foxitpep.db.model.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of {@link ResourceDao}. The constructor sets up the statement adapters
 * used to insert, delete and update resource records and to clear the resource table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceDao_Impl implements ResourceDao {
    // The database that owns every adapter and statement in this class. Each public method calls
    // its suspending-transaction guard first, and each write opens and closes a transaction on it.
    private final RoomDatabase __db;

    // Writes a whole Resource with INSERT OR REPLACE. When a new row clashes with an existing one
    // on a uniqueness constraint, SQLite deletes the old row and inserts the new one instead of
    // failing.
    private final EntityInsertionAdapter<Resource> __insertionAdapterOfResource;

    // Deletes rows by file_path only; no other field of the Resource passed in affects what is
    // removed.
    private final EntityDeletionOrUpdateAdapter<Resource> __deletionAdapterOfResource;

    // Rewrites all 48 columns of the rows whose file_path equals the object's filePath. It uses
    // UPDATE OR ABORT, so a constraint clash throws instead of being resolved silently.
    private final EntityDeletionOrUpdateAdapter<Resource> __updateAdapterOfResource;

    // Compiled on first use and then reused. Its statement has no WHERE clause, so it removes
    // every row of every user.
    private final SharedSQLiteStatement __preparedStmtOfDeleteResourceAll;

    // Compiled on first use and reused. It deletes the rows of one user and one book, and both
    // values are bound afresh on each call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteMyBookResource;

    // Builds the five write helpers against the given database. Each one compiles its SQL only
    // when it is first acquired, so constructing this object runs no SQL.
    public ResourceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Insertion adapter in which createQuery and bind together define one row: the column list
        // fixes the positions, and bind fills them from a Resource.
        this.__insertionAdapterOfResource = new EntityInsertionAdapter<Resource>(__db) {
            // createQuery supplies the SQL when the statement is first compiled. Later writes
            // through this adapter reuse that compiled statement with new bindings.
            @Override
            public String createQuery() {
                // Forty-eight columns and forty-eight placeholders, matched by position: whatever
                // bind writes at index n is stored in the n-th column named here. For example,
                // file_path is the 16th name, so the value bound at index 16 (filePath) lands
                // there. Reordering this list without reordering bind would store fields in the
                // wrong columns without any error.
                return "INSERT OR REPLACE INTO `Resource` (`resource_id`,`resource_name`,`book_id`,`zylx`,`zylx_name`,`section_id`,`zxxkc`,`zxxkc_name`,`rkxd`,`rkxd_name`,`nj`,`nj_name`,`fascicule`,`fascicule_name`,`loacl_path`,`file_path`,`resource_status`,`user_id`,`resource_type`,`resource_format`,`file_size`,`mtgslx`,`file_format`,`range_type`,`groupids`,`ex_linkcolor`,`ex_linktype`,`ex_linksort`,`s_modify_time`,`resource_position`,`file_md5`,`s_state`,`ori_tree_name`,`ctree_pos`,`year`,`dzwjlx`,`dzwjlx_name`,`ex_gallery`,`ex_turnpage`,`ex_zynrlx`,`ex_zynrlx_name`,`yhlx`,`s_create_time`,`s_creator_name`,`s_modifier`,`s_modifier_name`,`s_creator`,`pvt_biz_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // bind runs once for each object written through this adapter, on the same compiled
            // statement, and each call binds all 48 indexes for that object.
            @Override
            public void bind(SupportSQLiteStatement stmt, Resource value) {
                // A null field must be bound with bindNull, because the SQLite statement throws
                // IllegalArgumentException when bindString receives null. That exception would end
                // the write, and the caller's transaction would then roll back.
                if (value.resourceId == null) {
                    stmt.bindNull(1);
                } else {
                    // Index 1 is resource_id. Several reads compare this column with the literal
                    // '-1', some requiring it and some excluding it, so the exact string written
                    // here decides which of those lists the row appears in.
                    stmt.bindString(1, value.resourceId);
                }
                if (value.resourceName == null) {
                    stmt.bindNull(2);
                } else {
                    // Index 2 writes resourceName. No query in this class filters or sorts on it;
                    // the value is only stored and read back.
                    stmt.bindString(2, value.resourceName);
                }
                if (value.bookId == null) {
                    stmt.bindNull(3);
                } else {
                    // Index 3 is book_id, which is the second condition of most per-book reads and
                    // of deleteMyBookResource. A row stored with a null bookId can never be
                    // matched by those, since book_id = NULL is never true.
                    stmt.bindString(3, value.bookId);
                }
                if (value.zylx == null) {
                    stmt.bindNull(4);
                } else {
                    // Indexes 4 and 5 store zylx and zylxName as separate columns; nothing in this
                    // class checks that the two agree.
                    stmt.bindString(4, value.zylx);
                }
                if (value.zylxName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.zylxName);
                }
                if (value.sectionId == null) {
                    stmt.bindNull(6);
                } else {
                    // Index 6 is section_id, which only getMyResourceList filters on.
                    stmt.bindString(6, value.sectionId);
                }
                if (value.zxxkc == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.zxxkc);
                }
                if (value.zxxkcName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.zxxkcName);
                }
                if (value.rkxd == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.rkxd);
                }
                if (value.rkxdName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.rkxdName);
                }
                if (value.nj == null) {
                    stmt.bindNull(11);
                } else {
                    // Index 11 writes nj. Like most fields, it is only stored and read back, and
                    // no query here tests it.
                    stmt.bindString(11, value.nj);
                }
                if (value.njName == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.njName);
                }
                if (value.fascicule == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.fascicule);
                }
                if (value.fasciculeName == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.fasciculeName);
                }
                if (value.loaclPath == null) {
                    stmt.bindNull(15);
                } else {
                    // Index 15 writes loaclPath into the column named loacl_path. The same
                    // spelling appears in the update SQL and in every read lookup, so renaming it
                    // means changing all of those together with the table.
                    stmt.bindString(15, value.loaclPath);
                }
                if (value.filePath == null) {
                    stmt.bindNull(16);
                } else {
                    // Index 16 is file_path, the key that the delete adapter, the update adapter
                    // and getResourceFilePath search on. A row holding NULL here cannot be reached
                    // by any of them, because file_path = NULL matches nothing.
                    stmt.bindString(16, value.filePath);
                }
                if (value.resourceStatus == null) {
                    stmt.bindNull(17);
                } else {
                    // Index 17 is resource_status. The two status reads compare it with a
                    // caller-supplied string, and getMyResourceListBySuccess compares it with a
                    // fixed condition.
                    stmt.bindString(17, value.resourceStatus);
                }
                if (value.userId == null) {
                    stmt.bindNull(18);
                } else {
                    // Index 18 is user_id, the first condition of most reads. A row with a null
                    // userId is returned only by getResource, getResourceAll, getResourceFilePath
                    // and getAllResourceLocal, which do not test this column.
                    stmt.bindString(18, value.userId);
                }
                if (value.resourceType == null) {
                    stmt.bindNull(19);
                } else {
                    // Index 19 is resource_type. The two status reads and
                    // getMyResourceListBySuccess require the literal '1' here, while
                    // getMyResourceList compares it with the caller's type argument.
                    stmt.bindString(19, value.resourceType);
                }
                if (value.resourceFormat == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.resourceFormat);
                }
                if (value.fileSize == null) {
                    stmt.bindNull(21);
                } else {
                    // Index 21 stores fileSize as text, like every other field. This adapter does
                    // no numeric conversion, so the string the object holds is what is saved.
                    stmt.bindString(21, value.fileSize);
                }
                if (value.mtgslx == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.mtgslx);
                }
                if (value.fileFormat == null) {
                    stmt.bindNull(23);
                } else {
                    // Index 23 is file_format, which splits the lists. Rows with '.note' or '.txt'
                    // go to the note reads and rows with other values go to the remaining reads. A
                    // NULL value goes to neither, because both = and != comparisons with NULL are
                    // never true.
                    stmt.bindString(23, value.fileFormat);
                }
                if (value.rangeType == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.rangeType);
                }
                if (value.groupids == null) {
                    stmt.bindNull(25);
                } else {
                    // Index 25 writes groupids as a single string; this class never splits or
                    // parses it.
                    stmt.bindString(25, value.groupids);
                }
                if (value.exLinkcolor == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.exLinkcolor);
                }
                if (value.exLinktype == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.exLinktype);
                }
                if (value.exLinksort == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.exLinksort);
                }
                if (value.sModifyTime == null) {
                    stmt.bindNull(29);
                } else {
                    // Index 29 is s_modify_time, the sort key of getAllResource. SQLite ranks NULL
                    // below every other value, so a row stored with null here comes last in that
                    // descending list.
                    stmt.bindString(29, value.sModifyTime);
                }
                if (value.resourcePosition == null) {
                    stmt.bindNull(30);
                } else {
                    // Index 30 is resource_position, which several reads compare with the fixed
                    // strings '1', '2' and '3'. The stored value has to equal one of those for the
                    // row to pass the matching condition.
                    stmt.bindString(30, value.resourcePosition);
                }
                if (value.fileMd5 == null) {
                    stmt.bindNull(31);
                } else {
                    // Index 31 writes fileMd5; it is only stored and read back, and no query here
                    // compares it.
                    stmt.bindString(31, value.fileMd5);
                }
                if (value.sState == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.sState);
                }
                if (value.oriTreeName == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.oriTreeName);
                }
                if (value.ctreePos == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.ctreePos);
                }
                if (value.year == null) {
                    stmt.bindNull(35);
                } else {
                    // Index 35 writes year as text; no read filters or sorts on it.
                    stmt.bindString(35, value.year);
                }
                if (value.dzwjlx == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.dzwjlx);
                }
                if (value.dzwjlxName == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.dzwjlxName);
                }
                if (value.exGallery == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.exGallery);
                }
                if (value.exTurnpage == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.exTurnpage);
                }
                if (value.exZynrlx == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.exZynrlx);
                }
                if (value.exZynrlxName == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.exZynrlxName);
                }
                if (value.yhlx == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.yhlx);
                }
                if (value.sCreateTime == null) {
                    stmt.bindNull(43);
                } else {
                    // Index 43 writes sCreateTime; unlike s_modify_time, it plays no part in any
                    // ordering in this class.
                    stmt.bindString(43, value.sCreateTime);
                }
                if (value.sCreatorName == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.sCreatorName);
                }
                if (value.sModifier == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.sModifier);
                }
                if (value.sModifierName == null) {
                    stmt.bindNull(46);
                } else {
                    stmt.bindString(46, value.sModifierName);
                }
                if (value.sCreator == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.sCreator);
                }
                if (value.pvtBizType == null) {
                    stmt.bindNull(48);
                } else {
                    // Index 48 is the last placeholder. A new column needs a name in the list
                    // above and a matching bind at the same position here, because SQLite rejects
                    // an index past the last placeholder.
                    stmt.bindString(48, value.pvtBizType);
                }
            }
        };
        // Deletion adapter that identifies rows by file_path alone. Two Resource objects with
        // equal filePath delete the same rows, whatever their other fields hold.
        this.__deletionAdapterOfResource = new EntityDeletionOrUpdateAdapter<Resource>(__db) {
            @Override
            public String createQuery() {
                // There is a single placeholder, so bind fills only index 1. Every row whose
                // file_path equals the bound value is removed, not just the first one.
                return "DELETE FROM `Resource` WHERE `file_path` = ?";
            }

            // handle or handleMultiple calls this once per object. Only index 1 exists in this
            // statement.
            @Override
            public void bind(SupportSQLiteStatement stmt, Resource value) {
                // A null filePath binds NULL, and file_path = NULL is never true, so deleting such
                // an object removes nothing and raises no error.
                if (value.filePath == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.filePath);
                }
            }
        };
        // Update adapter whose bind repeats the insertion adapter's 48 indexes and adds a 49th for
        // the WHERE key.
        this.__updateAdapterOfResource = new EntityDeletionOrUpdateAdapter<Resource>(__db) {
            @Override
            public String createQuery() {
                // SET placeholders 1 to 48 follow the same column order as the insert, and
                // placeholder 49 is the file_path in the WHERE clause. OR ABORT stops this
                // statement on a constraint clash and throws. The caller's transaction then rolls
                // back every change made in that call.
                return "UPDATE OR ABORT `Resource` SET `resource_id` = ?,`resource_name` = ?,`book_id` = ?,`zylx` = ?,`zylx_name` = ?,`section_id` = ?,`zxxkc` = ?,`zxxkc_name` = ?,`rkxd` = ?,`rkxd_name` = ?,`nj` = ?,`nj_name` = ?,`fascicule` = ?,`fascicule_name` = ?,`loacl_path` = ?,`file_path` = ?,`resource_status` = ?,`user_id` = ?,`resource_type` = ?,`resource_format` = ?,`file_size` = ?,`mtgslx` = ?,`file_format` = ?,`range_type` = ?,`groupids` = ?,`ex_linkcolor` = ?,`ex_linktype` = ?,`ex_linksort` = ?,`s_modify_time` = ?,`resource_position` = ?,`file_md5` = ?,`s_state` = ?,`ori_tree_name` = ?,`ctree_pos` = ?,`year` = ?,`dzwjlx` = ?,`dzwjlx_name` = ?,`ex_gallery` = ?,`ex_turnpage` = ?,`ex_zynrlx` = ?,`ex_zynrlx_name` = ?,`yhlx` = ?,`s_create_time` = ?,`s_creator_name` = ?,`s_modifier` = ?,`s_modifier_name` = ?,`s_creator` = ?,`pvt_biz_type` = ? WHERE `file_path` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Resource value) {
                // The same null rule as the insert adapter applies: a null field goes through
                // bindNull, since bindString does not accept null.
                if (value.resourceId == null) {
                    stmt.bindNull(1);
                } else {
                    // Index 1 sets resource_id. Because rows are found by file_path, an update can
                    // change the id. Turning a '-1' id into another value removes the row from the
                    // reads that require '-1', and it enters getMyNoteResourceNet if its other
                    // conditions hold.
                    stmt.bindString(1, value.resourceId);
                }
                if (value.resourceName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.resourceName);
                }
                if (value.bookId == null) {
                    stmt.bindNull(3);
                } else {
                    // Index 3 rewrites book_id, so an update can move a row from one book's lists
                    // to another's while it keeps its file_path.
                    stmt.bindString(3, value.bookId);
                }
                if (value.zylx == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.zylx);
                }
                if (value.zylxName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.zylxName);
                }
                if (value.sectionId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.sectionId);
                }
                if (value.zxxkc == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.zxxkc);
                }
                if (value.zxxkcName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.zxxkcName);
                }
                if (value.rkxd == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.rkxd);
                }
                if (value.rkxdName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.rkxdName);
                }
                if (value.nj == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.nj);
                }
                if (value.njName == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.njName);
                }
                if (value.fascicule == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.fascicule);
                }
                if (value.fasciculeName == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.fasciculeName);
                }
                if (value.loaclPath == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.loaclPath);
                }
                if (value.filePath == null) {
                    stmt.bindNull(16);
                } else {
                    // Index 16 sets file_path to the object's filePath, which is the same value
                    // bound at index 49 to find the row. The matched row already holds that value,
                    // so this update never changes a path. To give a row a new path with these
                    // adapters, the old row has to be deleted by its old filePath and a new one
                    // inserted.
                    stmt.bindString(16, value.filePath);
                }
                if (value.resourceStatus == null) {
                    stmt.bindNull(17);
                } else {
                    // Index 17 rewrites resource_status, which moves the row between the result
                    // sets of the status reads.
                    stmt.bindString(17, value.resourceStatus);
                }
                if (value.userId == null) {
                    stmt.bindNull(18);
                } else {
                    // Index 18 rewrites user_id, so an update can hand a row to another user while
                    // it stays reachable by the same file_path.
                    stmt.bindString(18, value.userId);
                }
                if (value.resourceType == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.resourceType);
                }
                if (value.resourceFormat == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.resourceFormat);
                }
                if (value.fileSize == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.fileSize);
                }
                if (value.mtgslx == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.mtgslx);
                }
                if (value.fileFormat == null) {
                    stmt.bindNull(23);
                } else {
                    // Index 23 rewrites file_format. Changing it to or from '.note' or '.txt'
                    // moves the row between the note reads and the other reads.
                    stmt.bindString(23, value.fileFormat);
                }
                if (value.rangeType == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.rangeType);
                }
                if (value.groupids == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.groupids);
                }
                if (value.exLinkcolor == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.exLinkcolor);
                }
                if (value.exLinktype == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.exLinktype);
                }
                if (value.exLinksort == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.exLinksort);
                }
                if (value.sModifyTime == null) {
                    stmt.bindNull(29);
                } else {
                    // Index 29 rewrites s_modify_time, which changes the row's place in the
                    // descending order of getAllResource.
                    stmt.bindString(29, value.sModifyTime);
                }
                if (value.resourcePosition == null) {
                    stmt.bindNull(30);
                } else {
                    // Index 30 rewrites resource_position, which decides whether the row passes
                    // the '1', '2' and '3' conditions of the position-based reads.
                    stmt.bindString(30, value.resourcePosition);
                }
                if (value.fileMd5 == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.fileMd5);
                }
                if (value.sState == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.sState);
                }
                if (value.oriTreeName == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.oriTreeName);
                }
                if (value.ctreePos == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.ctreePos);
                }
                if (value.year == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.year);
                }
                if (value.dzwjlx == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.dzwjlx);
                }
                if (value.dzwjlxName == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.dzwjlxName);
                }
                if (value.exGallery == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.exGallery);
                }
                if (value.exTurnpage == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.exTurnpage);
                }
                if (value.exZynrlx == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.exZynrlx);
                }
                if (value.exZynrlxName == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.exZynrlxName);
                }
                if (value.yhlx == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.yhlx);
                }
                if (value.sCreateTime == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.sCreateTime);
                }
                if (value.sCreatorName == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.sCreatorName);
                }
                if (value.sModifier == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.sModifier);
                }
                if (value.sModifierName == null) {
                    stmt.bindNull(46);
                } else {
                    stmt.bindString(46, value.sModifierName);
                }
                if (value.sCreator == null) {
                    stmt.bindNull(47);
                } else {
                    stmt.bindString(47, value.sCreator);
                }
                if (value.pvtBizType == null) {
                    stmt.bindNull(48);
                } else {
                    // Index 48 is the last SET value; the WHERE key still follows at index 49.
                    stmt.bindString(48, value.pvtBizType);
                }
                if (value.filePath == null) {
                    stmt.bindNull(49);
                } else {
                    // Index 49 is the WHERE key. A null filePath binds NULL, so the UPDATE matches
                    // zero rows. That zero only shows up in a count that updateResource discards.
                    stmt.bindString(49, value.filePath);
                }
            }
        };
        // Shared statement that empties the table. With no WHERE clause, rows of every user and
        // book are removed.
        this.__preparedStmtOfDeleteResourceAll = new SharedSQLiteStatement(__db) {
            // Compiled the first time acquire is called and cached after that.
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Resource";
                return _query;
            }
        };
        // Shared statement for a per-user, per-book delete. deleteMyBookResource binds user_id at
        // index 1 and book_id at index 2 before each run.
        this.__preparedStmtOfDeleteMyBookResource = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Unlike getMyBookResource, this has no resource_position or file_format
                // condition. Every row of that user and book is deleted, note and text rows
                // included.
                final String _query = "DELETE FROM Resource WHERE user_id=? and book_id=?";
                return _query;
            }
        };
    }

    @Override
    public long insertResource(final Resource download) {
        // Room's guard against calling this blocking method from inside a suspending transaction.
        // It throws before any work is done if that rule is broken.
        __db.assertNotSuspendingTransaction();
        // The transaction is opened before the insert, so nothing is committed until
        // setTransactionSuccessful runs and endTransaction follows.
        __db.beginTransaction();
        try {
            // insertAndReturnId acquires the adapter's statement, binds this object, executes the
            // insert, and releases the statement before returning the rowid.
            long _result = __insertionAdapterOfResource.insertAndReturnId(download);
            // Reached only when the insert returned normally. If it threw, this line is skipped
            // and the finally block rolls the insert back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on every path out of the try block. It commits when the transaction was marked
            // successful and rolls back otherwise.
            __db.endTransaction();
        }
    }

    @Override
    public void insertResources(final Resource... resources) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Elements are written in array order. When a later element clashes with an earlier
            // one on a uniqueness constraint, OR REPLACE removes the earlier row, so the last such
            // element wins.
            __insertionAdapterOfResource.insert(resources);
            // Marked successful only after every element is written, so a failure part way through
            // also undoes the earlier inserts of the same call.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteResource(final Resource download) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the object through the deletion adapter and runs the DELETE. The
            // affected-row count it returns is discarded, so a caller cannot tell a hit from a
            // miss.
            __deletionAdapterOfResource.handle(download);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateResource(final Resource... download) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple binds and runs the UPDATE once per element, in array order, and its
            // summed count is discarded. For example, three objects where one has no matching
            // file_path change two rows, and the call still commits.
            __updateAdapterOfResource.handleMultiple(download);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteResourceAll() {
        __db.assertNotSuspendingTransaction();
        // acquire returns the cached compiled statement when it is free, and compiles a new one
        // when another call is holding it. The finally block hands it back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteResourceAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed; that number is not used
            // here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in the finally block so the cached statement is free for the next acquire,
            // even after an exception. A statement that is never released would force later calls
            // to compile fresh ones.
            __preparedStmtOfDeleteResourceAll.release(_stmt);
        }
    }


  @Override
  public void deleteMyBookResource(String userId, String bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMyBookResource.acquire();
    // Index 1 corresponds to user_id=? in the statement text.
    int _argIndex = 1;
    // A null argument binds SQL NULL, and user_id = NULL is never true, so a null userId or bookId
    // deletes nothing.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // Index 2 corresponds to book_id=?.
    _argIndex = 2;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    __db.beginTransaction();
    try {
      // Runs the bound DELETE; the number of removed rows it returns is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is handed back after the transaction ends, on both the normal path and the
      // exception path. Both of its indexes are bound again on the next call.
      __preparedStmtOfDeleteMyBookResource.release(_stmt);
    }
  }

  @Override
  public List<Resource> getMyResourceList(String userId, String bookParentId, String type,
      String sectionId) {
    // Four placeholders in the order user_id, book_id, resource_type, section_id, which the bind
    // steps follow. The two != conditions also drop rows whose file_format is NULL, since a
    // comparison with NULL is never true.
    final String _sql = "SELECT * FROM Resource WHERE user_id=? and book_id=? and resource_type=? and section_id=? and file_format !='.note' and file_format !='.txt'";
    // RoomSQLiteQuery.acquire takes a query object from Room's shared pool with room for 4
    // arguments. That count must equal the number of placeholders, and release in the finally
    // block returns the object to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // For example, userId 'u1', bookParentId 'b7', type '1' and sectionId 's3' fill indexes 1, 2,
    // 3 and 4, in that order.
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // bookParentId is compared with book_id; no other column is involved.
    if (bookParentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookParentId);
    }
    _argIndex = 3;
    // type fills the resource_type placeholder and is compared as text.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 4;
    // sectionId fills the fourth placeholder, section_id. A null here is enough on its own to
    // empty the result.
    if (sectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sectionId);
    }
    // The suspending-transaction guard runs after binding, which needs no database access, and
    // before the query reaches the database.
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the statement without copying the cursor into memory (the false argument)
    // and without a cancellation signal (the null). Rows are therefore read straight from the live
    // cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // Everything after the query sits inside try, so the cursor and the pooled query are freed on
    // any exit from this point on.
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a name is missing, which with SELECT * can only happen when the table itself lacks that
      // column.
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
      // The lookup name must be loacl_path, exactly as in the table, the insert and the update. A
      // change to that column name has to be made in all of those places together.
      final int _cursorIndexOfLoaclPath = CursorUtil.getColumnIndexOrThrow(_cursor, "loacl_path");
      // file_path is read back into filePath, so a returned object passed to deleteResource or
      // updateResource targets the same stored row.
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
      // The list is presized to the cursor's row count. With zero rows it stays empty, and that
      // empty list is what is returned.
      final List<Resource> _result = new ArrayList<Resource>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // returns false after the last one.
      while (_cursor.moveToNext()) {
        final Resource _item;
        // A new Resource is made for each row. getString returns null for a NULL column, so
        // missing values arrive as null fields.
        _item = new Resource();
        // resourceId is read back as stored, including the literal '-1' when a row was written
        // that way.
        _item.resourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item.resourceName = _cursor.getString(_cursorIndexOfResourceName);
        _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        _item.zylx = _cursor.getString(_cursorIndexOfZylx);
        _item.zylxName = _cursor.getString(_cursorIndexOfZylxName);
        // Every returned item's sectionId equals the sectionId argument, because only rows that
        // passed section_id=? reach this loop.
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
        // Likewise, userId always equals the userId argument, and bookId always equals
        // bookParentId.
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.resourceType = _cursor.getString(_cursorIndexOfResourceType);
        _item.resourceFormat = _cursor.getString(_cursorIndexOfResourceFormat);
        _item.fileSize = _cursor.getString(_cursorIndexOfFileSize);
        _item.mtgslx = _cursor.getString(_cursorIndexOfMtgslx);
        // Never '.note', '.txt' or null here, because both != conditions had to hold.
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
      // Returned after the loop. The finally block still runs first, closing the cursor and
      // releasing the query.
      return _result;
    } finally {
      // Closing here frees the cursor's resources even when mapping a row threw.
      _cursor.close();
      // Returns the query object to Room's pool for reuse by later calls; it must not be touched
      // after this.
      _statement.release();
    }
  }


  @Override
  public List<Resource> getMyNoteResourceList(String id, String bookId) {
    // The brackets keep the OR together. Without them, the condition would read as user, book and
    // '.note', or any row with '.txt', so '.txt' rows of every user and book would come back.
    final String _sql = "SELECT * FROM Resource WHERE user_id=? and book_id=? and (file_format ='.note' or file_format ='.txt')";
    // Two placeholders, so a pooled query with two argument slots is taken.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // id fills index 1 and is compared with user_id.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    // bookId fills index 2, book_id.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    __db.assertNotSuspendingTransaction();
    // Same cursor handling as the other reads: a live cursor, no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These 48 lookups match those in getMyResourceList. They depend only on the table's
      // columns, not on the WHERE clause.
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
      // Presized from getCount, so an empty result gives an empty list.
      final List<Resource> _result = new ArrayList<Resource>(_cursor.getCount());
      // This query has no ORDER BY, so rows come out in whatever order SQLite scans them, and that
      // order is not guaranteed.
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
        // Each item's fileFormat is '.note' or '.txt', the two values the bracketed condition
        // allows.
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
      // The list holds only rows that passed all three conditions; it may be empty but is never
      // null.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit, including an exception
      // during mapping.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Resource> getMyeResourceList(String id, String bookId) {
    // For example, if this user's book holds rows with file_format '.pdf', '.note' and NULL, only
    // the '.pdf' row comes back.
    final String _sql = "SELECT * FROM Resource WHERE user_id=? and book_id=? and file_format !='.note' and file_format !='.txt'";
    // Two argument slots, for user_id and book_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The parameter named id is the user id and fills index 1.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    // A null bookId binds NULL and empties the result.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    __db.assertNotSuspendingTransaction();
    // Opens a live cursor over the matching rows.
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
      // Empty list when no row matches.
      final List<Resource> _result = new ArrayList<Resource>(_cursor.getCount());
      // Rows are returned in SQLite's scan order, since no ORDER BY is applied.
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
        // fileFormat in every returned item is neither '.note', '.txt' nor null.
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
      // Returned only after the finally block has closed the cursor.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Resource> getMyNoteResourceNoUploadList(String userId, String bookId) {
    // resource_id='-1' is a literal in the SQL rather than a placeholder, so only user_id and
    // book_id are bound. Rows with any other id, or a NULL id, are excluded.
    final String _sql = "SELECT * FROM Resource WHERE user_id=? and resource_id='-1' and book_id=? and (file_format ='.note' or file_format ='.txt')";
    // Two slots, one per question mark; the literal needs none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // userId fills index 1, user_id; a null value empties the result.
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
        // resourceId is '-1' in every returned item, the value the query requires.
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
        // fileFormat is '.note' or '.txt' in every returned item.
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
      // May be empty, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Resource> getMyeResourceListNet(String userId, String bookId) {
    // The resource_position condition comes first in the text but has no placeholder. user_id is
    // therefore still argument 1 and book_id argument 2.
    final String _sql = "SELECT * FROM Resource WHERE resource_position = '3' and user_id=? and book_id=? and file_format !='.note' and file_format !='.txt'";
    // Two argument slots; the position literal and the two format literals need none.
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
        // resourcePosition is '3' in every returned item.
        _item.resourcePosition = _cursor.getString(_cursorIndexOfResourcePosition);
        _item.fileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        _item.sState = _cursor.getString(_cursorIndexOfSState);
        _item.oriTreeName = _cursor.getString(_cursorIndexOfOriTreeName);
        _item.ctreePos = _cursor.getString(_cursorIndexOfCtreePos);
        // fileFormat is never '.note', '.txt' or null in these items.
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
      // A new list on every call; changing it does not affect the table.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<Resource> getMyNoteResourceNet(String userId, String bookId) {
    // resource_id !='-1' excludes exactly the ids that getMyNoteResourceNoUploadList requires. It
    // also excludes rows with a NULL resource_id, since != with NULL is never true. For example,
    // ids '-1', '42' and NULL on otherwise matching rows yield only the '42' row.
    final String _sql = "SELECT * FROM Resource WHERE resource_position = '3' and user_id=? and resource_id !='-1' and book_id=? and (file_format ='.note' or file_format ='.txt')";
    // Two argument slots; the three literals need none.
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
        // Never '-1' and never null here, because of the != condition.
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
        // resourcePosition is '3' in every returned item.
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
      // Empty rather than null when no row qualifies.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Resource> getMyResourceNoUploadList(String userId, String bookId) {
    // The placeholders are user_id and book_id; the '-1' id and the two format exclusions are
    // literals.
    final String _sql = "SELECT * FROM Resource WHERE user_id=? and resource_id='-1' and book_id=? and file_format !='.note' and file_format !='.txt'";
    // Two argument slots, matching the two placeholders.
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
        // resourceId is '-1' in every returned item.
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
        // fileFormat is never '.note', '.txt' or null in these items.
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


  @Override
  public List<com.dorlavio.core.foxitpep.db.model.Resource> getMyResourceNoUploadFilePath(String userId,
      String bookId, String filePath) {
    // Three placeholders in the order user_id, book_id, file_path; the bind steps below follow
    // that order.
    final String _sql = "SELECT * FROM Resource WHERE user_id=? and resource_id='-1' and book_id=? and file_path=? and file_format !='.note' and file_format !='.txt'";
    // Three argument slots, one per placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    // Index 3 is file_path. The = comparison uses SQLite's default binary collation, so the path
    // must match exactly, including letter case.
    _argIndex = 3;
    if (filePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePath);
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
      // The fully qualified name refers to the same Resource class imported at the top of the
      // file.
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
        // filePath of every returned item equals the filePath argument.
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

  @Override
  public List<com.dorlavio.core.foxitpep.db.model.Resource> getMyResourceListOfBookByStatus(String userId,
      String bookId, String resourceStatus) {
    // The placeholder order is user_id, resource_status, book_id, which differs from the parameter
    // order userId, bookId, resourceStatus. The bind steps follow the SQL, not the signature.
    final String _sql = "SELECT * FROM Resource WHERE user_id=? and resource_status=? and book_id=? and resource_type='1'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Index 2 takes resourceStatus even though it is the third parameter. Swapping this bind with
    // the next would compare the status with book_id and the book id with resource_status.
    _argIndex = 2;
    if (resourceStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resourceStatus);
    }
    // Index 3 takes bookId, the second parameter.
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
        // In every returned item, resourceStatus equals the resourceStatus argument and
        // resourceType is '1'.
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

  @Override
  public List<Resource> getMyResourceListOfStatus(final String userId, final String status) {
    // There is no book_id and no file_format condition, so note and text rows are included when
    // their type and status match.
    final String _sql = "SELECT * FROM Resource WHERE user_id=? and resource_status=? and resource_type='1'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // status fills index 2, resource_status; a null status returns an empty list.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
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
      // New list, empty if no row matches.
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Resource> getMyResourceListBySuccess(final String userId) {
    // Only user_id is a placeholder. The other five conditions are written into the text, so one
    // argument slot is acquired.
    final String _sql = "SELECT * FROM Resource WHERE user_id=? and resource_status=1 and resource_type='1' and resource_position='3' and file_format != '.txt' and file_format != '.note'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL and the result is empty.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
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
        // resourcePosition is '3' in every returned item.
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

    @Override
    public Resource getResource(String resId) {
        // There is no ORDER BY and no LIMIT. When several rows share the id, which one comes first
        // is up to SQLite, and the others are ignored. For example, many rows can hold resource_id
        // '-1', and this returns just one of them.
        final String _sql = "SELECT * FROM Resource WHERE resource_id=?";
        // One argument slot, for resource_id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null resId binds NULL, so the result is null even if rows with a NULL resource_id
        // exist.
        if (resId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, resId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
            // The local names here differ from the other reads; for example, the file_path index
            // is held in _cursorIndexOfNetDownPath. Each index is looked up by the quoted column
            // name, and that name decides which field it fills.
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
            // moveToFirst returns false on an empty cursor, which leads to the null result below.
            if (_cursor.moveToFirst()) {
                _result = new Resource();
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
                // filePath is read from file_path through the differently named local index.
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
                // When no row matches, null is returned rather than an empty object, so callers
                // must check for null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Resource> getResourceAll() {
        final String _sql = "SELECT * FROM Resource";
        // Zero argument slots: the query has no placeholders and nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Same lookups and local names as getResource.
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
            // Presized to the whole table's row count; an empty table yields an empty list.
            final List<Resource> _result = new ArrayList<Resource>(_cursor.getCount());
            // One Resource per row, with no filtering in the loop; every row the cursor yields is
            // kept.
            while (_cursor.moveToNext()) {
                final Resource _item;
                _item = new Resource();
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
            _cursor.close();
            _statement.release();
        }
    }

  @Override
  public List<Resource> getMyBookResource(String userId, String bookId) {
    // The brackets keep the OR inside. Without them, every row with resource_position '3' would
    // pass, regardless of user and book.
    final String _sql = "SELECT * FROM Resource WHERE user_id=? and book_id=? and  (resource_position ='1' or resource_position ='3')";
    // Two argument slots, for user_id and book_id.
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
        // resourcePosition is '1' or '3' in every returned item.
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
      // Empty list when the user has no such rows for that book.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Resource getResourceFilePath(String filePath) {
    // No ORDER BY or LIMIT, so if several rows share the path, one of them is returned.
    final String _sql = "SELECT * FROM Resource WHERE file_path=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null filePath binds NULL, and the result is null.
    if (filePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePath);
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
      final Resource _result;
      // moveToFirst is false for an empty cursor, which leads to the null result.
      if(_cursor.moveToFirst()) {
        _result = new Resource();
        _result.resourceId = _cursor.getString(_cursorIndexOfResourceId);
        _result.resourceName = _cursor.getString(_cursorIndexOfResourceName);
        _result.bookId = _cursor.getString(_cursorIndexOfBookId);
        _result.zylx = _cursor.getString(_cursorIndexOfZylx);
        _result.zylxName = _cursor.getString(_cursorIndexOfZylxName);
        _result.sectionId = _cursor.getString(_cursorIndexOfSectionId);
        _result.zxxkc = _cursor.getString(_cursorIndexOfZxxkc);
        _result.zxxkcName = _cursor.getString(_cursorIndexOfZxxkcName);
        _result.rkxd = _cursor.getString(_cursorIndexOfRkxd);
        _result.rkxdName = _cursor.getString(_cursorIndexOfRkxdName);
        _result.nj = _cursor.getString(_cursorIndexOfNj);
        _result.njName = _cursor.getString(_cursorIndexOfNjName);
        _result.fascicule = _cursor.getString(_cursorIndexOfFascicule);
        _result.fasciculeName = _cursor.getString(_cursorIndexOfFasciculeName);
        _result.loaclPath = _cursor.getString(_cursorIndexOfLoaclPath);
        // Whenever an object is returned, its filePath equals the argument.
        _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.resourceStatus = _cursor.getString(_cursorIndexOfResourceStatus);
        _result.userId = _cursor.getString(_cursorIndexOfUserId);
        _result.resourceType = _cursor.getString(_cursorIndexOfResourceType);
        _result.resourceFormat = _cursor.getString(_cursorIndexOfResourceFormat);
        _result.fileSize = _cursor.getString(_cursorIndexOfFileSize);
        _result.mtgslx = _cursor.getString(_cursorIndexOfMtgslx);
        _result.fileFormat = _cursor.getString(_cursorIndexOfFileFormat);
        _result.rangeType = _cursor.getString(_cursorIndexOfRangeType);
        _result.groupids = _cursor.getString(_cursorIndexOfGroupids);
        _result.exLinkcolor = _cursor.getString(_cursorIndexOfExLinkcolor);
        _result.exLinktype = _cursor.getString(_cursorIndexOfExLinktype);
        _result.exLinksort = _cursor.getString(_cursorIndexOfExLinksort);
        _result.sModifyTime = _cursor.getString(_cursorIndexOfSModifyTime);
        _result.resourcePosition = _cursor.getString(_cursorIndexOfResourcePosition);
        _result.fileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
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
        _result.sCreateTime = _cursor.getString(_cursorIndexOfSCreateTime);
        _result.sCreatorName = _cursor.getString(_cursorIndexOfSCreatorName);
        _result.sModifier = _cursor.getString(_cursorIndexOfSModifier);
        _result.sModifierName = _cursor.getString(_cursorIndexOfSModifierName);
        _result.sCreator = _cursor.getString(_cursorIndexOfSCreator);
        _result.pvtBizType = _cursor.getString(_cursorIndexOfPvtBizType);
      } else {
        // null, not an empty Resource, when no row has the path.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<Resource> getAllResource(String userId) {
    // SQLite ranks NULL below every other value, so rows with a NULL s_modify_time come last in
    // this descending order. Rows with equal times follow no set order among themselves.
    final String _sql = "SELECT * FROM Resource WHERE user_id=? and file_format !='.note' and file_format !='.txt' ORDER BY s_modify_time DESC";
    // One argument slot, for user_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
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
      final List<Resource> _result = new ArrayList<Resource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Resource _item;
        _item = new Resource();
        // Each column passes through a final local variable before it reaches the field; the
        // effect is the same as the direct assignments in the other reads.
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
        // sModifyTime values in the returned list follow the descending ORDER BY, with null ones
        // at the end.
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
      // The list keeps the cursor's order, so the sort from the SQL is preserved.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Resource> getAllResourceLocal() {
    // resource_position !='2' also drops rows with a NULL position, because != with NULL is never
    // true. ORDER BY resource_id puts NULL ids first, since SQLite ranks NULL lowest.
    final String _sql = "SELECT * FROM Resource WHERE file_format !='.note' and file_format !='.txt' and resource_position !='2' ORDER BY resource_id";
    // Zero argument slots; nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      // Presized to the number of qualifying rows across all users.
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
        // resourcePosition is never '2' and never null in the returned items.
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
      // Returned in resource_id order, as the SQL sorted it.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row threw.
      _cursor.close();
      _statement.release();
    }
  }
}
