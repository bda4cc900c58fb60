/*
 * Defines the Room database for the book store, with four SQLite tables: Mark, Section, Book and
 * Resource. createOpenHelper builds a callback that creates, drops, migrates and validates those
 * tables at schema version 2, then passes it to the SQLite helper factory from the configuration.
 * The same four table names also feed the invalidation tracker and clearAllTables. Adding a table
 * therefore means changing the create, drop, validate, tracker and clear steps together. The DAO
 * getters each build their DAO lazily, once per database instance, and pass this object to it as
 * its database.
 */
package com.dorlavio.core.foxitpep.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorlavio.core.foxitpep.db.dao.BookDao;
import com.dorlavio.core.foxitpep.db.dao.BookDao_Impl;
import com.dorlavio.core.foxitpep.db.dao.MarkDao;
import com.dorlavio.core.foxitpep.db.dao.MarkDao_Impl;
import com.dorlavio.core.foxitpep.db.dao.ResourceDao;
import com.dorlavio.core.foxitpep.db.dao.ResourceDao_Impl;
import com.dorlavio.core.foxitpep.db.dao.SectionDao;
import com.dorlavio.core.foxitpep.db.dao.SectionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Suppresses unchecked and deprecation warnings for the whole class, so new code added here gets
 * no such warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookDataBase_Impl extends BookDataBase {
  // Each of these four DAO caches starts null and is filled by its getter below. The fields are
  // volatile so that the unsynchronized first read in a getter sees a fully built DAO that another
  // thread published, never a half-constructed one.
  private volatile MarkDao _markDao;

  private volatile BookDao _bookDao;

  private volatile ResourceDao _resourceDao;

  private volatile SectionDao _sectionDao;

  // Builds the open helper that Room uses for every connection. The delegate holds all schema
  // work, and the helper decides which of its hooks to run when the file is first created,
  // upgraded or simply opened.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed to the delegate is the schema version. The trailing arguments are the identity
    // hash, which createAllTables writes into room_master_table and which later opens compare
    // against, and a legacy hash that RoomOpenHelper also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table uses IF NOT EXISTS, so running this on a file that already has some tables
        // does not fail on those. Primitive fields map to INTEGER NOT NULL columns and object
        // fields to nullable TEXT, and onValidateSchema expects exactly these flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Mark` (`mark_id` TEXT NOT NULL, `mark_name` TEXT, `book_id` TEXT, `page_num` INTEGER NOT NULL, `pdf_num` INTEGER NOT NULL, `user_id` TEXT, `last_modify_time` TEXT, `del_flag` TEXT, PRIMARY KEY(`mark_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Section` (`section_id` TEXT NOT NULL, `section_name` TEXT, `tb_id` TEXT, `index_s` INTEGER NOT NULL, `index_e` INTEGER NOT NULL, `pid` TEXT, `level` INTEGER NOT NULL, `cascade_ids` TEXT, `cascade_names` TEXT, `is_chapter` INTEGER NOT NULL, `content` TEXT, `sort_num` INTEGER NOT NULL, `ex_anchor` TEXT, `index_s_pdf` INTEGER NOT NULL, `index_e_pdf` INTEGER NOT NULL, `res_size` INTEGER NOT NULL, `ex_keywords` TEXT, `zip_size` INTEGER NOT NULL, `status` INTEGER NOT NULL, `status_download` INTEGER NOT NULL, `isSelect` INTEGER NOT NULL, PRIMARY KEY(`section_id`))");
        // Book has a composite primary key (book_id, user_id). The same book_id can therefore be
        // stored once per user, and a second insert of one pair collides.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Book` (`book_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `book_name` TEXT, `sub_heading` TEXT, `rkxd` INTEGER NOT NULL, `rkxd_name` TEXT, `nj` INTEGER NOT NULL, `nj_name` TEXT, `zxxkc` INTEGER NOT NULL, `zxxkc_name` TEXT, `fascicule` TEXT, `fascicule_name` TEXT, `year` TEXT, `isbn` TEXT, `publisher` TEXT, `source_id` TEXT, `ex_content_version` TEXT, `down_times` INTEGER NOT NULL, `s_state` INTEGER NOT NULL, `s_creator` TEXT, `s_creator_name` TEXT, `s_create_time` TEXT, `s_modifier` TEXT, `s_modifier_name` TEXT, `s_modify_time` TEXT, `ex_books` INTEGER NOT NULL, `ex_booke` INTEGER NOT NULL, `ex_pages` INTEGER NOT NULL, `ed` TEXT, `publication_time` TEXT, `folio` TEXT, `series` TEXT, `content` TEXT, `res_size` INTEGER NOT NULL, `tb_version` INTEGER NOT NULL, `res_version` INTEGER NOT NULL, `ex_rely` TEXT, `coverImage` TEXT, `downloadPath` TEXT, `localPath` TEXT, `status` INTEGER NOT NULL, `bookSize` INTEGER NOT NULL, `filemobilePath` TEXT, `zipUrl` TEXT, `status_download` INTEGER NOT NULL, `isPeriodical` INTEGER NOT NULL, `perAmount` TEXT, `perMonth` TEXT, `renew` INTEGER NOT NULL, `lastReadTime` INTEGER NOT NULL, PRIMARY KEY(`book_id`, `user_id`))");
        // Resource is keyed by file_path, not by resource_id. Two rows may share a resource_id as
        // long as their file_path values differ, yet resource_id must still be non-null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Resource` (`resource_id` TEXT NOT NULL, `resource_name` TEXT, `book_id` TEXT, `zylx` TEXT, `zylx_name` TEXT, `section_id` TEXT, `zxxkc` TEXT, `zxxkc_name` TEXT, `rkxd` TEXT, `rkxd_name` TEXT, `nj` TEXT, `nj_name` TEXT, `fascicule` TEXT, `fascicule_name` TEXT, `loacl_path` TEXT, `file_path` TEXT NOT NULL, `resource_status` TEXT, `user_id` TEXT, `resource_type` TEXT, `resource_format` TEXT, `file_size` TEXT, `mtgslx` TEXT, `file_format` TEXT, `range_type` TEXT, `groupids` TEXT, `ex_linkcolor` TEXT, `ex_linktype` TEXT, `ex_linksort` TEXT, `s_modify_time` TEXT, `resource_position` TEXT, `file_md5` TEXT, `s_state` TEXT, `ori_tree_name` TEXT, `ctree_pos` TEXT, `year` TEXT, `dzwjlx` TEXT, `dzwjlx_name` TEXT, `ex_gallery` TEXT, `ex_turnpage` TEXT, `ex_zynrlx` TEXT, `ex_zynrlx_name` TEXT, `yhlx` TEXT, `s_create_time` TEXT, `s_creator_name` TEXT, `s_modifier` TEXT, `s_modifier_name` TEXT, `s_creator` TEXT, `pvt_biz_type` TEXT, PRIMARY KEY(`file_path`))");
        // room_master_table holds the identity hash in a single fixed row. INSERT OR REPLACE
        // overwrites that row instead of adding another, so the table never grows past one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ad766ffe53581e04aa307c9113091f8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the four entity tables but leaves room_master_table in place. No foreign keys are
        // declared between the tables, so the drop order has no effect.
        _db.execSQL("DROP TABLE IF EXISTS `Mark`");
        _db.execSQL("DROP TABLE IF EXISTS `Section`");
        _db.execSQL("DROP TABLE IF EXISTS `Book`");
        _db.execSQL("DROP TABLE IF EXISTS `Resource`");
        // After the drops, every registered callback is told about the destructive migration.
        // mCallbacks is null when no callbacks were added, hence the guard; the same guard appears
        // in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // The tables already exist by the time this runs, because RoomOpenHelper calls
      // createAllTables first. This hook only forwards the creation event to the callbacks.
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
        // mDatabase is assigned before the invalidation tracker is set up, and the user callbacks
        // run last. That order lets both see a database that is fully wired for change tracking.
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
        // Runs before any migration steps, so full-text sync triggers are removed before tables
        // change shape.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is done after migrating; correctness is instead checked by onValidateSchema
      // against the resulting tables.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Validation builds the expected description of each table and compares it with what the
      // open file actually contains. It stops at the first mismatch, checking Mark, then Section,
      // then Book, then Resource.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count: 8 here, then 21, 50 and 48 for the later
        // tables. Each Column is built from name, SQL type, notNull, primary-key position, default
        // value and a created-from flag. A position of 0 means the column is not part of the key,
        // so mark_id with (true, 1) is a non-null column and the first and only key column.
        final HashMap<String, TableInfo.Column> _columnsMark = new HashMap<String, TableInfo.Column>(8);
        _columnsMark.put("mark_id", new TableInfo.Column("mark_id", "TEXT", true, 1, null, 1));
        _columnsMark.put("mark_name", new TableInfo.Column("mark_name", "TEXT", false, 0, null, 1));
        _columnsMark.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, 1));
        _columnsMark.put("page_num", new TableInfo.Column("page_num", "INTEGER", true, 0, null, 1));
        _columnsMark.put("pdf_num", new TableInfo.Column("pdf_num", "INTEGER", true, 0, null, 1));
        _columnsMark.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsMark.put("last_modify_time", new TableInfo.Column("last_modify_time", "TEXT", false, 0, null, 1));
        _columnsMark.put("del_flag", new TableInfo.Column("del_flag", "TEXT", false, 0, null, 1));
        // The foreign-key and index sets are empty, so an existing table that has an index or
        // foreign key of its own would fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMark = new TableInfo("Mark", _columnsMark, _foreignKeysMark, _indicesMark);
        // TableInfo.read inspects the real table in the open file. equals then compares columns,
        // foreign keys and indices against the expected description.
        final TableInfo _existingMark = TableInfo.read(_db, "Mark");
        // A mismatch returns a failed result whose message prints both the expected and the found
        // layout. For example, a Book table missing lastReadTime would read back with 49 columns,
        // fail here and name the table, and the later Resource check would never run.
        if (! _infoMark.equals(_existingMark)) {
          return new RoomOpenHelper.ValidationResult(false, "Mark(com.dorlavio.core.foxitpep.db.model.Mark).\n"
                  + " Expected:\n" + _infoMark + "\n"
                  + " Found:\n" + _existingMark);
        }
        // Section's expected layout mirrors the CREATE statement in createAllTables column for
        // column. Every INTEGER column here is non-null, so changing a field's nullability means
        // updating both places.
        final HashMap<String, TableInfo.Column> _columnsSection = new HashMap<String, TableInfo.Column>(21);
        _columnsSection.put("section_id", new TableInfo.Column("section_id", "TEXT", true, 1, null, 1));
        _columnsSection.put("section_name", new TableInfo.Column("section_name", "TEXT", false, 0, null, 1));
        _columnsSection.put("tb_id", new TableInfo.Column("tb_id", "TEXT", false, 0, null, 1));
        _columnsSection.put("index_s", new TableInfo.Column("index_s", "INTEGER", true, 0, null, 1));
        _columnsSection.put("index_e", new TableInfo.Column("index_e", "INTEGER", true, 0, null, 1));
        _columnsSection.put("pid", new TableInfo.Column("pid", "TEXT", false, 0, null, 1));
        _columnsSection.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsSection.put("cascade_ids", new TableInfo.Column("cascade_ids", "TEXT", false, 0, null, 1));
        _columnsSection.put("cascade_names", new TableInfo.Column("cascade_names", "TEXT", false, 0, null, 1));
        _columnsSection.put("is_chapter", new TableInfo.Column("is_chapter", "INTEGER", true, 0, null, 1));
        _columnsSection.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsSection.put("sort_num", new TableInfo.Column("sort_num", "INTEGER", true, 0, null, 1));
        _columnsSection.put("ex_anchor", new TableInfo.Column("ex_anchor", "TEXT", false, 0, null, 1));
        _columnsSection.put("index_s_pdf", new TableInfo.Column("index_s_pdf", "INTEGER", true, 0, null, 1));
        _columnsSection.put("index_e_pdf", new TableInfo.Column("index_e_pdf", "INTEGER", true, 0, null, 1));
        _columnsSection.put("res_size", new TableInfo.Column("res_size", "INTEGER", true, 0, null, 1));
        _columnsSection.put("ex_keywords", new TableInfo.Column("ex_keywords", "TEXT", false, 0, null, 1));
        _columnsSection.put("zip_size", new TableInfo.Column("zip_size", "INTEGER", true, 0, null, 1));
        _columnsSection.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsSection.put("status_download", new TableInfo.Column("status_download", "INTEGER", true, 0, null, 1));
        _columnsSection.put("isSelect", new TableInfo.Column("isSelect", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSection = new TableInfo("Section", _columnsSection, _foreignKeysSection, _indicesSection);
        final TableInfo _existingSection = TableInfo.read(_db, "Section");
        if (! _infoSection.equals(_existingSection)) {
          return new RoomOpenHelper.ValidationResult(false, "Section(com.dorlavio.core.foxitpep.db.model.Section).\n"
                  + " Expected:\n" + _infoSection + "\n"
                  + " Found:\n" + _existingSection);
        }
        // Book is the widest table. Its 50 entries must stay in step with the 50 columns in
        // createAllTables, or every open of a freshly created file would fail validation.
        final HashMap<String, TableInfo.Column> _columnsBook = new HashMap<String, TableInfo.Column>(50);
        _columnsBook.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 1, null, 1));
        // user_id has key position 2, making it the second column of the composite key after
        // book_id. This matches PRIMARY KEY(`book_id`, `user_id`), and swapping the positions
        // would fail against a table created by createAllTables.
        _columnsBook.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 2, null, 1));
        _columnsBook.put("book_name", new TableInfo.Column("book_name", "TEXT", false, 0, null, 1));
        _columnsBook.put("sub_heading", new TableInfo.Column("sub_heading", "TEXT", false, 0, null, 1));
        _columnsBook.put("rkxd", new TableInfo.Column("rkxd", "INTEGER", true, 0, null, 1));
        _columnsBook.put("rkxd_name", new TableInfo.Column("rkxd_name", "TEXT", false, 0, null, 1));
        _columnsBook.put("nj", new TableInfo.Column("nj", "INTEGER", true, 0, null, 1));
        _columnsBook.put("nj_name", new TableInfo.Column("nj_name", "TEXT", false, 0, null, 1));
        _columnsBook.put("zxxkc", new TableInfo.Column("zxxkc", "INTEGER", true, 0, null, 1));
        _columnsBook.put("zxxkc_name", new TableInfo.Column("zxxkc_name", "TEXT", false, 0, null, 1));
        _columnsBook.put("fascicule", new TableInfo.Column("fascicule", "TEXT", false, 0, null, 1));
        _columnsBook.put("fascicule_name", new TableInfo.Column("fascicule_name", "TEXT", false, 0, null, 1));
        _columnsBook.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
        _columnsBook.put("isbn", new TableInfo.Column("isbn", "TEXT", false, 0, null, 1));
        _columnsBook.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0, null, 1));
        _columnsBook.put("source_id", new TableInfo.Column("source_id", "TEXT", false, 0, null, 1));
        _columnsBook.put("ex_content_version", new TableInfo.Column("ex_content_version", "TEXT", false, 0, null, 1));
        _columnsBook.put("down_times", new TableInfo.Column("down_times", "INTEGER", true, 0, null, 1));
        _columnsBook.put("s_state", new TableInfo.Column("s_state", "INTEGER", true, 0, null, 1));
        _columnsBook.put("s_creator", new TableInfo.Column("s_creator", "TEXT", false, 0, null, 1));
        _columnsBook.put("s_creator_name", new TableInfo.Column("s_creator_name", "TEXT", false, 0, null, 1));
        _columnsBook.put("s_create_time", new TableInfo.Column("s_create_time", "TEXT", false, 0, null, 1));
        _columnsBook.put("s_modifier", new TableInfo.Column("s_modifier", "TEXT", false, 0, null, 1));
        _columnsBook.put("s_modifier_name", new TableInfo.Column("s_modifier_name", "TEXT", false, 0, null, 1));
        _columnsBook.put("s_modify_time", new TableInfo.Column("s_modify_time", "TEXT", false, 0, null, 1));
        _columnsBook.put("ex_books", new TableInfo.Column("ex_books", "INTEGER", true, 0, null, 1));
        _columnsBook.put("ex_booke", new TableInfo.Column("ex_booke", "INTEGER", true, 0, null, 1));
        _columnsBook.put("ex_pages", new TableInfo.Column("ex_pages", "INTEGER", true, 0, null, 1));
        _columnsBook.put("ed", new TableInfo.Column("ed", "TEXT", false, 0, null, 1));
        _columnsBook.put("publication_time", new TableInfo.Column("publication_time", "TEXT", false, 0, null, 1));
        _columnsBook.put("folio", new TableInfo.Column("folio", "TEXT", false, 0, null, 1));
        _columnsBook.put("series", new TableInfo.Column("series", "TEXT", false, 0, null, 1));
        _columnsBook.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsBook.put("res_size", new TableInfo.Column("res_size", "INTEGER", true, 0, null, 1));
        _columnsBook.put("tb_version", new TableInfo.Column("tb_version", "INTEGER", true, 0, null, 1));
        _columnsBook.put("res_version", new TableInfo.Column("res_version", "INTEGER", true, 0, null, 1));
        _columnsBook.put("ex_rely", new TableInfo.Column("ex_rely", "TEXT", false, 0, null, 1));
        _columnsBook.put("coverImage", new TableInfo.Column("coverImage", "TEXT", false, 0, null, 1));
        _columnsBook.put("downloadPath", new TableInfo.Column("downloadPath", "TEXT", false, 0, null, 1));
        _columnsBook.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, 1));
        _columnsBook.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsBook.put("bookSize", new TableInfo.Column("bookSize", "INTEGER", true, 0, null, 1));
        _columnsBook.put("filemobilePath", new TableInfo.Column("filemobilePath", "TEXT", false, 0, null, 1));
        _columnsBook.put("zipUrl", new TableInfo.Column("zipUrl", "TEXT", false, 0, null, 1));
        _columnsBook.put("status_download", new TableInfo.Column("status_download", "INTEGER", true, 0, null, 1));
        _columnsBook.put("isPeriodical", new TableInfo.Column("isPeriodical", "INTEGER", true, 0, null, 1));
        _columnsBook.put("perAmount", new TableInfo.Column("perAmount", "TEXT", false, 0, null, 1));
        _columnsBook.put("perMonth", new TableInfo.Column("perMonth", "TEXT", false, 0, null, 1));
        _columnsBook.put("renew", new TableInfo.Column("renew", "INTEGER", true, 0, null, 1));
        _columnsBook.put("lastReadTime", new TableInfo.Column("lastReadTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBook = new TableInfo("Book", _columnsBook, _foreignKeysBook, _indicesBook);
        final TableInfo _existingBook = TableInfo.read(_db, "Book");
        if (! _infoBook.equals(_existingBook)) {
          return new RoomOpenHelper.ValidationResult(false, "Book(com.dorlavio.core.foxitpep.db.model.Book).\n"
                  + " Expected:\n" + _infoBook + "\n"
                  + " Found:\n" + _existingBook);
        }
        final HashMap<String, TableInfo.Column> _columnsResource = new HashMap<String, TableInfo.Column>(48);
        // resource_id is non-null but has position 0, so it is not part of Resource's key.
        _columnsResource.put("resource_id", new TableInfo.Column("resource_id", "TEXT", true, 0, null, 1));
        _columnsResource.put("resource_name", new TableInfo.Column("resource_name", "TEXT", false, 0, null, 1));
        _columnsResource.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, 1));
        _columnsResource.put("zylx", new TableInfo.Column("zylx", "TEXT", false, 0, null, 1));
        _columnsResource.put("zylx_name", new TableInfo.Column("zylx_name", "TEXT", false, 0, null, 1));
        _columnsResource.put("section_id", new TableInfo.Column("section_id", "TEXT", false, 0, null, 1));
        _columnsResource.put("zxxkc", new TableInfo.Column("zxxkc", "TEXT", false, 0, null, 1));
        _columnsResource.put("zxxkc_name", new TableInfo.Column("zxxkc_name", "TEXT", false, 0, null, 1));
        _columnsResource.put("rkxd", new TableInfo.Column("rkxd", "TEXT", false, 0, null, 1));
        _columnsResource.put("rkxd_name", new TableInfo.Column("rkxd_name", "TEXT", false, 0, null, 1));
        _columnsResource.put("nj", new TableInfo.Column("nj", "TEXT", false, 0, null, 1));
        _columnsResource.put("nj_name", new TableInfo.Column("nj_name", "TEXT", false, 0, null, 1));
        _columnsResource.put("fascicule", new TableInfo.Column("fascicule", "TEXT", false, 0, null, 1));
        _columnsResource.put("fascicule_name", new TableInfo.Column("fascicule_name", "TEXT", false, 0, null, 1));
        _columnsResource.put("loacl_path", new TableInfo.Column("loacl_path", "TEXT", false, 0, null, 1));
        // file_path has position 1 and is the only key column of Resource, matching PRIMARY
        // KEY(`file_path`).
        _columnsResource.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 1, null, 1));
        _columnsResource.put("resource_status", new TableInfo.Column("resource_status", "TEXT", false, 0, null, 1));
        _columnsResource.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsResource.put("resource_type", new TableInfo.Column("resource_type", "TEXT", false, 0, null, 1));
        _columnsResource.put("resource_format", new TableInfo.Column("resource_format", "TEXT", false, 0, null, 1));
        _columnsResource.put("file_size", new TableInfo.Column("file_size", "TEXT", false, 0, null, 1));
        _columnsResource.put("mtgslx", new TableInfo.Column("mtgslx", "TEXT", false, 0, null, 1));
        _columnsResource.put("file_format", new TableInfo.Column("file_format", "TEXT", false, 0, null, 1));
        _columnsResource.put("range_type", new TableInfo.Column("range_type", "TEXT", false, 0, null, 1));
        _columnsResource.put("groupids", new TableInfo.Column("groupids", "TEXT", false, 0, null, 1));
        _columnsResource.put("ex_linkcolor", new TableInfo.Column("ex_linkcolor", "TEXT", false, 0, null, 1));
        _columnsResource.put("ex_linktype", new TableInfo.Column("ex_linktype", "TEXT", false, 0, null, 1));
        _columnsResource.put("ex_linksort", new TableInfo.Column("ex_linksort", "TEXT", false, 0, null, 1));
        _columnsResource.put("s_modify_time", new TableInfo.Column("s_modify_time", "TEXT", false, 0, null, 1));
        _columnsResource.put("resource_position", new TableInfo.Column("resource_position", "TEXT", false, 0, null, 1));
        _columnsResource.put("file_md5", new TableInfo.Column("file_md5", "TEXT", false, 0, null, 1));
        _columnsResource.put("s_state", new TableInfo.Column("s_state", "TEXT", false, 0, null, 1));
        _columnsResource.put("ori_tree_name", new TableInfo.Column("ori_tree_name", "TEXT", false, 0, null, 1));
        _columnsResource.put("ctree_pos", new TableInfo.Column("ctree_pos", "TEXT", false, 0, null, 1));
        _columnsResource.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
        _columnsResource.put("dzwjlx", new TableInfo.Column("dzwjlx", "TEXT", false, 0, null, 1));
        _columnsResource.put("dzwjlx_name", new TableInfo.Column("dzwjlx_name", "TEXT", false, 0, null, 1));
        _columnsResource.put("ex_gallery", new TableInfo.Column("ex_gallery", "TEXT", false, 0, null, 1));
        _columnsResource.put("ex_turnpage", new TableInfo.Column("ex_turnpage", "TEXT", false, 0, null, 1));
        _columnsResource.put("ex_zynrlx", new TableInfo.Column("ex_zynrlx", "TEXT", false, 0, null, 1));
        _columnsResource.put("ex_zynrlx_name", new TableInfo.Column("ex_zynrlx_name", "TEXT", false, 0, null, 1));
        _columnsResource.put("yhlx", new TableInfo.Column("yhlx", "TEXT", false, 0, null, 1));
        _columnsResource.put("s_create_time", new TableInfo.Column("s_create_time", "TEXT", false, 0, null, 1));
        _columnsResource.put("s_creator_name", new TableInfo.Column("s_creator_name", "TEXT", false, 0, null, 1));
        _columnsResource.put("s_modifier", new TableInfo.Column("s_modifier", "TEXT", false, 0, null, 1));
        _columnsResource.put("s_modifier_name", new TableInfo.Column("s_modifier_name", "TEXT", false, 0, null, 1));
        _columnsResource.put("s_creator", new TableInfo.Column("s_creator", "TEXT", false, 0, null, 1));
        _columnsResource.put("pvt_biz_type", new TableInfo.Column("pvt_biz_type", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResource = new TableInfo("Resource", _columnsResource, _foreignKeysResource, _indicesResource);
        final TableInfo _existingResource = TableInfo.read(_db, "Resource");
        if (! _infoResource.equals(_existingResource)) {
          return new RoomOpenHelper.ValidationResult(false, "Resource(com.dorlavio.core.foxitpep.db.model.Resource).\n"
                  + " Expected:\n" + _infoResource + "\n"
                  + " Found:\n" + _existingResource);
        }
        // Reached only when all four tables matched, so the open proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7ad766ffe53581e04aa307c9113091f8", "b567054caf1b59d83cb42d752e854d1e");
    // The callback above is attached to a configuration that carries the context and database name
    // from the Room configuration, so every table operation goes through that callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the concrete SQLite implementation is
    // chosen by whoever built it, not by this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no full-text shadow tables or views are defined. The varargs
    // list must name exactly the tables that observers can watch; a table left out would never
    // trigger invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Mark","Section","Book","Resource");
  }

  // Empties all four tables while keeping their schema and the master-table row.
  @Override
  public void clearAllTables() {
    // This does blocking writes, so it is rejected on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETE statements run in one transaction, so either every table is emptied or, if
      // one statement throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Mark`");
      _db.execSQL("DELETE FROM `Section`");
      _db.execSQL("DELETE FROM `Book`");
      _db.execSQL("DELETE FROM `Resource`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The finally block runs even when a DELETE failed. The FULL checkpoint moves
      // write-ahead-log pages into the main file first, so the following VACUUM can compact the
      // file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller was already inside an outer
      // transaction, inTransaction stays true and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Uses double-checked locking: the volatile read returns a cached DAO without locking. Only the
  // first calls take the lock on this database, and concurrent first calls get the same instance.
  // The other three getters follow the same pattern.
  @Override
  public MarkDao getMarkDao() {
    if (_markDao != null) {
      return _markDao;
    } else {
      synchronized(this) {
        // Checks again inside the lock, because another thread may have created the DAO between
        // the unsynchronized read and acquiring the lock. Without this check, two DAOs could be
        // built and one caller would keep a different instance.
        if(_markDao == null) {
          _markDao = new MarkDao_Impl(this);
        }
        return _markDao;
      }
    }
  }

  // Returns the single BookDao for this database, built on first use with this object as its
  // database.
  @Override
  public BookDao getBookDao() {
    if (_bookDao != null) {
      return _bookDao;
    } else {
      synchronized(this) {
        if(_bookDao == null) {
          _bookDao = new BookDao_Impl(this);
        }
        return _bookDao;
      }
    }
  }

  // Returns the single ResourceDao, created lazily under the same lock as the other DAOs.
  @Override
  public ResourceDao getResourceDao() {
    if (_resourceDao != null) {
      return _resourceDao;
    } else {
      synchronized(this) {
        if(_resourceDao == null) {
          _resourceDao = new ResourceDao_Impl(this);
        }
        return _resourceDao;
      }
    }
  }

  // Returns the single SectionDao. Like the other getters, it synchronizes on this instance, so
  // first calls to different getters also wait for each other.
  @Override
  public SectionDao getSectionDao() {
    if (_sectionDao != null) {
      return _sectionDao;
    } else {
      synchronized(this) {
        if(_sectionDao == null) {
          _sectionDao = new SectionDao_Impl(this);
        }
        return _sectionDao;
      }
    }
  }
}
