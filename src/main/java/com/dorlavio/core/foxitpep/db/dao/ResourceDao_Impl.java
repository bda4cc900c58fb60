package com.dorlavio.core.foxitpep.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorlavio.core.foxitpep.db.model.Resource;

/**
 * Room implementation of {@link ResourceDao}. The constructor sets up the statement adapters
 * used to insert, delete and update resource records and to clear the resource table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceDao_Impl implements ResourceDao {
    private final RoomDatabase __db;

    // Insertion always uses the INSERT OR REPLACE statement, so both single and batch inserts
    // overwrite on conflict.
    private final EntityInsertionAdapter<Resource> __insertionAdapterOfResource;

    // The delete adapter and the update adapter both identify rows by file_path only.
    private final EntityDeletionOrUpdateAdapter<Resource> __deletionAdapterOfResource;

    private final EntityDeletionOrUpdateAdapter<Resource> __updateAdapterOfResource;

    // Shared statements are compiled once and handed out through acquire/release. The constructor
    // builds them but compiles nothing until first use.
    private final SharedSQLiteStatement __preparedStmtOfDeleteResourceAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteMyBookResource;

    // Only statement objects are built here. No SQL runs until a DAO method is called, so
    // constructing this with an unopened database does not touch it.
    public ResourceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfResource = new EntityInsertionAdapter<Resource>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that collides with an existing key is not
                // rejected. SQLite deletes the old row and writes this one in its place, so every
                // column of the old row is overwritten, including columns left null here. The 48
                // column names and the 48 placeholders must stay in step with the bind indices
                // below.
                return "INSERT OR REPLACE INTO `Resource` (`resource_id`,`resource_name`,`book_id`,`zylx`,`zylx_name`,`section_id`,`zxxkc`,`zxxkc_name`,`rkxd`,`rkxd_name`,`nj`,`nj_name`,`fascicule`,`fascicule_name`,`loacl_path`,`file_path`,`resource_status`,`user_id`,`resource_type`,`resource_format`,`file_size`,`mtgslx`,`file_format`,`range_type`,`groupids`,`ex_linkcolor`,`ex_linktype`,`ex_linksort`,`s_modify_time`,`resource_position`,`file_md5`,`s_state`,`ori_tree_name`,`ctree_pos`,`year`,`dzwjlx`,`dzwjlx_name`,`ex_gallery`,`ex_turnpage`,`ex_zynrlx`,`ex_zynrlx_name`,`yhlx`,`s_create_time`,`s_creator_name`,`s_modifier`,`s_modifier_name`,`s_creator`,`pvt_biz_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Resource value) {
                // Bind indices are 1-based and follow the column list of the insert query exactly.
                // For example, index 16 is file_path and index 48 is pvt_biz_type. Adding or
                // reordering a column means renumbering every later bind. A null field is bound as
                // SQL NULL rather than skipped, so the slot count never changes.
                if (value.resourceId == null) {
                    stmt.bindNull(1);
                } else {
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
                    stmt.bindString(16, value.filePath);
                }
                if (value.resourceStatus == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.resourceStatus);
                }
                if (value.userId == null) {
                    stmt.bindNull(18);
                } else {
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
                    stmt.bindString(29, value.sModifyTime);
                }
                if (value.resourcePosition == null) {
                    stmt.bindNull(30);
                } else {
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
                    stmt.bindString(48, value.pvtBizType);
                }
            }
        };
        // This adapter binds a single value, so only file_path needs to be set on a Resource
        // passed for deletion.
        this.__deletionAdapterOfResource = new EntityDeletionOrUpdateAdapter<Resource>(__db) {
            @Override
            public String createQuery() {
                // Deletion is keyed on file_path alone. Two objects with equal file_path remove
                // the same row whatever their other fields hold.
                return "DELETE FROM `Resource` WHERE `file_path` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Resource value) {
                // A null filePath binds NULL, and `file_path = NULL` matches no row, so such a
                // Resource deletes nothing. Every other field is ignored when choosing the row.
                if (value.filePath == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.filePath);
                }
            }
        };
        // This adapter binds all 48 columns plus the key. A partially filled Resource therefore
        // clears to NULL every column whose field is null, rather than leaving it as stored.
        this.__updateAdapterOfResource = new EntityDeletionOrUpdateAdapter<Resource>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint violation throw. Inside updateResource the
                // transaction is then not marked successful, so rows already updated in the same
                // call are rolled back too. Rows are matched only by file_path, and a Resource
                // with no matching row changes nothing without raising an error.
                return "UPDATE OR ABORT `Resource` SET `resource_id` = ?,`resource_name` = ?,`book_id` = ?,`zylx` = ?,`zylx_name` = ?,`section_id` = ?,`zxxkc` = ?,`zxxkc_name` = ?,`rkxd` = ?,`rkxd_name` = ?,`nj` = ?,`nj_name` = ?,`fascicule` = ?,`fascicule_name` = ?,`loacl_path` = ?,`file_path` = ?,`resource_status` = ?,`user_id` = ?,`resource_type` = ?,`resource_format` = ?,`file_size` = ?,`mtgslx` = ?,`file_format` = ?,`range_type` = ?,`groupids` = ?,`ex_linkcolor` = ?,`ex_linktype` = ?,`ex_linksort` = ?,`s_modify_time` = ?,`resource_position` = ?,`file_md5` = ?,`s_state` = ?,`ori_tree_name` = ?,`ctree_pos` = ?,`year` = ?,`dzwjlx` = ?,`dzwjlx_name` = ?,`ex_gallery` = ?,`ex_turnpage` = ?,`ex_zynrlx` = ?,`ex_zynrlx_name` = ?,`yhlx` = ?,`s_create_time` = ?,`s_creator_name` = ?,`s_modifier` = ?,`s_modifier_name` = ?,`s_creator` = ?,`pvt_biz_type` = ? WHERE `file_path` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Resource value) {
                if (value.resourceId == null) {
                    stmt.bindNull(1);
                } else {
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
                    stmt.bindString(16, value.filePath);
                }
                if (value.resourceStatus == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.resourceStatus);
                }
                if (value.userId == null) {
                    stmt.bindNull(18);
                } else {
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
                    stmt.bindString(29, value.sModifyTime);
                }
                if (value.resourcePosition == null) {
                    stmt.bindNull(30);
                } else {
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
                    stmt.bindString(48, value.pvtBizType);
                }
                // Index 49 fills the WHERE clause, not a SET column. Because both slots read the
                // same field, file_path is written back unchanged. Changing filePath on an object
                // therefore makes it miss its stored row instead of renaming it. A null filePath
                // binds NULL, and `file_path = NULL` is never true in SQL, so no row is updated.
                if (value.filePath == null) {
                    stmt.bindNull(49);
                } else {
                    stmt.bindString(49, value.filePath);
                }
            }
        };
        this.__preparedStmtOfDeleteResourceAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so this empties the table for every user and book.
                final String _query = "DELETE FROM Resource";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMyBookResource = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The placeholders are bound positionally, user_id first and book_id second.
                // Swapping the arguments silently matches no rows instead of failing.
                final String _query = "DELETE FROM Resource WHERE user_id=? and book_id=?";
                return _query;
            }
        };
    }

    // Each call opens its own transaction. When called inside an outer transaction, it commits or
    // rolls back along with that outer transaction.
    @Override
    public long insertResource(final Resource download) {
        // Room throws here if the calling thread is inside a suspending (coroutine) transaction.
        // Running a blocking DAO call there would open a nested transaction on the wrong
        // connection.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // This whole block runs in one transaction. If the insert throws,
            // setTransactionSuccessful is never reached and endTransaction rolls the insert back.
            // The returned value is the SQLite row id. Under REPLACE the old row is removed first,
            // so a replaced record can come back with a different row id than before.
            long _result = __insertionAdapterOfResource.insertAndReturnId(download);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // The varargs form lets one call insert several rows atomically under the same REPLACE rule as
    // insertResource.
    @Override
    public void insertResources(final Resource... resources) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All resources are written in a single transaction. One failing insert rolls back the
            // whole batch. An empty array just commits an empty transaction.
            __insertionAdapterOfResource.insert(resources);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Only one object is deleted per call, inside its own transaction.
    @Override
    public void deleteResource(final Resource download) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The count of deleted rows reported by handle is dropped, so callers cannot tell
            // whether a row existed.
            __deletionAdapterOfResource.handle(download);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // The varargs form lets one call update several rows atomically. A null array reference is
    // passed straight to handleMultiple.
    @Override
    public void updateResource(final Resource... download) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every element is updated inside this one transaction. handleMultiple's total of
            // changed rows is not returned. An empty array is a no-op commit.
            __updateAdapterOfResource.handleMultiple(download);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // This runs as one statement in one transaction. Either every row is removed or, on failure,
    // none are.
    @Override
    public void deleteResourceAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction begins. It must be released in
        // the finally block, even on failure, so the next caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteResourceAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction and is guaranteed by finally. Skipping it would
            // leave the shared statement marked in use, and later calls would each compile a fresh
            // one.
            __preparedStmtOfDeleteResourceAll.release(_stmt);
        }
    }

}
