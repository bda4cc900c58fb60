/*
 * Supplies the concrete Room database: it creates, validates and opens the SQLite file holding the
 * SimpleBook table and hands out the DAO. createOpenHelper wraps a RoomOpenHelper delegate for
 * schema version 2 in the configured helper factory. Room calls that delegate to create tables, to
 * check the existing schema against the expected columns, and, on open, to record the database and
 * start the invalidation tracker. createInvalidationTracker watches the single SimpleBook table,
 * clearAllTables empties it, and getSimpleBookDao lazily creates one shared DAO instance.
 */
package com.dorlavio.szjc.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorlavio.szjc.db.dao.SimpleBookDao;
import com.dorlavio.szjc.db.dao.SimpleBookDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WisdomDataBase_Impl extends WisdomDataBase {
  // volatile so a DAO published inside the synchronized block is seen fully by threads that take
  // the unsynchronized fast path.
  private volatile SimpleBookDao _simpleBookDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash passed after the delegate is the same string createAllTables writes into
    // room_master_table; RoomOpenHelper compares the stored value with it to decide whether an
    // existing file matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column nullability must match onValidateSchema: INTEGER columns are NOT NULL and TEXT
        // columns are nullable. A change made here but not there makes validation fail on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SimpleBook` (`id` INTEGER NOT NULL, `zxxkc` INTEGER NOT NULL, `cover_url` TEXT, `resource_size_mobile` INTEGER NOT NULL, `resource_size_pc` INTEGER NOT NULL, `name` TEXT, `rkxd` INTEGER NOT NULL, `textbook_size_pc` INTEGER NOT NULL, `textbook_size_mobile` INTEGER NOT NULL, `fascicule` TEXT, `publisher` TEXT, `user_id` TEXT, `isSelect` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema hash; INSERT OR REPLACE keeps exactly one such row even if this
        // runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5a9cb94cbdabd9d91b674a3b7290d8cc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping is destructive, so each registered callback is told through
        // onDestructiveMigration after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `SimpleBook`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialized and before user
        // callbacks run, so both see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Triggers for FTS content syncing are dropped before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected schema: 13 columns, with the primary key only on id (position 1), and no
        // foreign keys or indices. TableInfo.equals compares it with what TableInfo.read finds in
        // the file.
        final HashMap<String, TableInfo.Column> _columnsSimpleBook = new HashMap<String, TableInfo.Column>(13);
        _columnsSimpleBook.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleBook.put("zxxkc", new TableInfo.Column("zxxkc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleBook.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleBook.put("resource_size_mobile", new TableInfo.Column("resource_size_mobile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleBook.put("resource_size_pc", new TableInfo.Column("resource_size_pc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleBook.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleBook.put("rkxd", new TableInfo.Column("rkxd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleBook.put("textbook_size_pc", new TableInfo.Column("textbook_size_pc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleBook.put("textbook_size_mobile", new TableInfo.Column("textbook_size_mobile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleBook.put("fascicule", new TableInfo.Column("fascicule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleBook.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleBook.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleBook.put("isSelect", new TableInfo.Column("isSelect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSimpleBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSimpleBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSimpleBook = new TableInfo("SimpleBook", _columnsSimpleBook, _foreignKeysSimpleBook, _indicesSimpleBook);
        final TableInfo _existingSimpleBook = TableInfo.read(_db, "SimpleBook");
        // On a mismatch the result carries both descriptions, so the failure message shows the
        // expected and found schemas side by side.
        if (! _infoSimpleBook.equals(_existingSimpleBook)) {
          return new RoomOpenHelper.ValidationResult(false, "SimpleBook(com.dorlavio.szjc.db.model.SimpleBook).\n"
                  + " Expected:\n" + _infoSimpleBook + "\n"
                  + " Found:\n" + _existingSimpleBook);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5a9cb94cbdabd9d91b674a3b7290d8cc", "c3f38b94388cb75cd39796e1e8642d02");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only SimpleBook is observed; the empty maps mean there are no shadow tables and no
    // view-to-table mappings.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SimpleBook");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the delete, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SimpleBook`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint flushes the write-ahead log after the delete. VACUUM is skipped while an
      // outer transaction is still open, because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SimpleBookDao getSimpleBookDao() {
    // Double-checked locking: once the DAO is set, the fast path avoids the lock. The second check
    // inside synchronized stops two racing threads from each creating a DAO.
    if (_simpleBookDao != null) {
      return _simpleBookDao;
    } else {
      synchronized(this) {
        if(_simpleBookDao == null) {
          _simpleBookDao = new SimpleBookDao_Impl(this);
        }
        return _simpleBookDao;
      }
    }
  }
}
