/*
 * Reads a legacy on-device textbook database and turns its rows into objects, and can convert
 * those objects into the newer Book model. getInstance hands out one shared instance, and every
 * query goes through rawQuery, which calls getDB. getDB opens BookDb once and caches the
 * connection in a field that all later calls share. findBookList loads a user's books and then
 * runs checkBookChapterNum for each one to set isBookFinish; convert later combines that flag with
 * download_status to pick Book.status. deleteBookWithAll and execSQLIsSuccess write to the same
 * cached connection.
 */
package com.dorlavio.core.foxitpep.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.db.model.Book;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton wrapper around the legacy textbook.db; its inner bean and helper classes are
 * non-static, so they are built through an OldBookUtil instance.
 */
public class OldBookUtil {
	/**
	 * 查询我的电子教材数据库
	 */
	private static OldBookUtil instance;
	/**
	 * Cached writable connection that every query and write shares; it stays null until getDB
	 * opens the database, and it is set back to null if opening fails.
	 */
	private SQLiteDatabase database;
	/**
	 * Column set of the empty fallback cursor that rawQuery returns when no real cursor could be
	 * made, so callers always get a non-null cursor with no rows.
	 */
	public String[] columnNames = { "default" };

	/**
	 * Private so that getInstance is the only way to get an instance.
	 */
	private OldBookUtil() {

	}

	/**
	 * Lazy creation with a check both outside and inside the class lock, so only the first callers
	 * pay for synchronization and concurrent first calls build a single instance.
	 */
	public static OldBookUtil getInstance() {
		if (instance == null) {
			synchronized (OldBookUtil.class) {
				if (instance == null) {
					instance = new OldBookUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * 获取我的教材列表
	 * 
	 * @param userId
	 * @return
	 */
	public List<BookBean> findBookList(String userId) {
		// Result is ordered by last_read_time, newest first; if rawQuery falls back to its empty
		// cursor, the loop does not run and an empty list is returned.
		List<BookBean> list = new ArrayList<BookBean>();
		 // The WHERE clause filters on the joined bookID table's user_id, so only books that have
		 // an index row for this user come back, despite the left join.
		 Cursor cursor =
		 rawQuery("SELECT *  FROM " + OldBookUtil.TABLE_BOOK +" left join  "+OldBookUtil.TABLE_IDS+" on "+OldBookUtil.TABLE_BOOK+".book_id = "+OldBookUtil.TABLE_IDS+".book_id where "+OldBookUtil.TABLE_IDS+".user_id = ? order by last_read_time desc",
		 new String[] { userId });
		while (cursor.moveToNext()) {
			BookBean bookBean = new BookBean(cursor);
			// A book counts as finished only when no chapter row with a status other than 1 is
			// left; a book with no chapter rows at all gets a count of 0 and is therefore marked
			// finished.
			if (checkBookChapterNum(bookBean.getId()) > 0) {
				bookBean.isBookFinish = false;
			} else {
				bookBean.isBookFinish = true;
			}
			list.add(bookBean);
		}

		cursor.close();
		return list;
	}
	/**
	 * 我的教材所含章节
	 * 
	 * @param book_id
	 * @return
	 */
	public List<ChapterBean> findChapterList(String book_id) {
		// Returns the chapter rows in the order the table yields them, with no sorting; parent and
		// child links are not filled here.
		List<ChapterBean> chapters = new ArrayList<ChapterBean>();

		Cursor cursor = rawQuery("SELECT *  FROM " + OldBookUtil.TABLE_CHAPTER +" where  book_id = ?",
					 new String[] { book_id });

		while (cursor.moveToNext()) {
			chapters.add(new ChapterBean(cursor));
		}
		cursor.close();
		return chapters;
	}

	/**
	 * 教材中未下载完成的章节数
	 *
	 * @param book_id
	 * @return
	 */
	public int checkBookChapterNum(String book_id) {
		// Counts chapters of the book whose download_status is not 1; under SQL rules a NULL
		// status makes the comparison NULL, so such rows are not counted.
		Cursor cursor = rawQuery("select count(*) from " + OldBookUtil.TABLE_CHAPTER + " where book_id = ?  and download_status <> 1 ",
				new String[] { book_id });
		// count(*) always yields exactly one row from a real query, so column 0 of the first row
		// holds the count.
		cursor.moveToFirst();
		int count = (int) cursor.getLong(0);
		cursor.close();
		return count;
	}

	/**
	 * Table of downloaded textbooks, created by BookDb.CREATE_TEXTBOOK.
	 */
	public static final String  TABLE_BOOK = "textbook";

	public static final String TABLE_CHAPTER = "chapter";


	/**
	 * 判断表中是否存在某个col
	 * @param db
	 * @param tableName
	 * @param colName
	 * @return
	 */
	public static boolean checkColumnExist(SQLiteDatabase db, String tableName, String colName)
	{
		// Any exception, such as a missing table, ends up as false because ret is only set after a
		// successful query.
		boolean ret = false;
		Cursor cursor = null;
		try
		{
			// LIMIT 0 returns no rows but still exposes the table's column names on the cursor, so
			// the check reads the schema without loading any data.
			String Sql = "SELECT * FROM " + tableName + " LIMIT 0";
			cursor = db.rawQuery(Sql, null);
			// getColumnIndex returns -1 for a name the cursor does not have, which is what marks
			// the column as absent.
			if (cursor != null && cursor.getColumnIndex(colName) != -1)
			{
				ret = true;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			if (cursor != null && !cursor.isClosed())
			{
				cursor.close();
			}
		}
		return ret;
	}

	/**
	 * Per-user index table that links user_id to book_id, created by BookDb.USER_BOOK_ID and
	 * joined by findBookList.
	 */
	public static final String TABLE_IDS = "bookID";

	/**
	 * Plain holder for a result code, a status code and a message that both bean types inherit;
	 * nothing in this class reads these fields.
	 */
	public class BaseBean {
		private int _APP_RESULT_OPT_CODE;

		public int get_APP_RESULT_OPT_CODE() {
			return _APP_RESULT_OPT_CODE;
		}

		public void set_APP_RESULT_OPT_CODE(int _APP_RESULT_OPT_CODE) {
			this._APP_RESULT_OPT_CODE = _APP_RESULT_OPT_CODE;
		}

		private String statusCode;
		private String msg;

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}

		public String getStatusCode() {
			return statusCode;
		}

		public void setStatusCode(String statusCode) {
			this.statusCode = statusCode;
		}

	}

	/**
	 * 教材数据
	 */
	public class BookBean extends BaseBean {
		/**
		 * 年份
		 */
		private String year;

		/**
		 * 教材version
		 */
		private String ex_content_version;

		/**
		 * 教材id
		 */
		private String id;
		/**
		 * 教材名
		 */
		private String name;
		/**
		 * 教材副标题
		 */
		private String sub_heading;

		/**
		 * 年级
		 */
		private String nj_name;

		/**
		 * 分册
		 */
		private String fascicule_name;
		/**
		 * 册别
		 */
		private String fascicule;
		private String zxxkc;
		private String zxxkc_name;
		private String rkxd;
		private String rkxd_name;
		/**
		 * 年级
		 */
		private String nj;
		/**
		 * 出版社名称
		 */
		private String publisher;

		private String source_id;

		private int s_state;

		public String getRkxd() {
			return rkxd;
		}

		public void setRkxd(String rkxd) {
			this.rkxd = rkxd;
		}

		public String getRkxd_name() {
			return rkxd_name;
		}

		public void setRkxd_name(String rkxd_name) {
			this.rkxd_name = rkxd_name;
		}

		public String getNj() {
			return nj;
		}

		public void setNj(String nj) {
			this.nj = nj;
		}

		/**
		 * 创建人ID
		 */
		private String s_creator;
		/**
		 * 创建人名称，读取自source列
		 */
		private String s_creator_name;
		/**
		 * 创建时间
		 */
		private String s_create_time;

		/**
		 * 修改人ID
		 */
		private String s_modifier;
		/**
		 * 修改人名称
		 */
		private String s_modifier_name;
		/**
		 * 修改时间
		 */
		private String s_modify_time;

		/**
		 * 出版时间
		 */
		private String publication_time;

		/**
		 * isbn
		 */
		private String isbn;
		/**
		 * 版式
		 */
		private String folio;
		/**
		 * 丛书名
		 */
		private String series;
		/**
		 * 期号
		 */
		private String ed;
		private int ex_books;
		private int ex_booke;
		private int ex_pages;
		private String ex_rely;
		/**
		 * 简介
		 */
		private String content;

		/**
		 * 教材封面图片(大)
		 */
		private String cover_url;
		/**
		 * 教材封面图片(小)
		 */
		private String cover_img_url;
		/**
		 * 教材大小(PC)
		 */
		private long textbook_size_pc;

		/**
		 * 教材阅读大小(mobile)
		 */
		private long textbook_size_mobile;
		/**
		 * 教材资源大小(PC)
		 */
		private long resource_size_pc;

		/**
		 * 教材资源大小(mobile)
		 */
		private long resource_size_mobile;

		private long res_size;
		private long res_zip_size;

		private String down_times;

		public long getRes_zip_size() {
			return res_zip_size;
		}

		public void setRes_zip_size(long res_zip_size) {
			this.res_zip_size = res_zip_size;
		}

		public long getRes_size() {
			return res_size;
		}

		public void setRes_size(long res_size) {
			this.res_size = res_size;
		}

		/**
		 * 下载状态
		 */
		private int download_status;
		/**
		 * 本地存储相对路径(mobile)
		 */
		private String local_path;
		/**
		 * 本地存储体绝对路径(pc)
		 */
		private String download_path;
		/**
		 * 上次阅读页码
		 */
		private int last_read_page;
		/**
		 * 上次阅读时间
		 */
		private String last_read_time;
		private boolean isInvide = false;

		public boolean isInvide() {
			return isInvide;
		}

		public void setInvide(boolean isInvide) {
			this.isInvide = isInvide;
		}

		public String getLast_read_time() {
			return last_read_time;
		}

		public void setLast_read_time(String last_read_time) {
			this.last_read_time = last_read_time;
		}

		public int getDownload_status() {
			return download_status;
		}

		public void setDownload_status(int download_status) {
			this.download_status = download_status;
		}

		public String getLocal_path() {
			return local_path;
		}

		public void setLocal_path(String local_path) {
			this.local_path = local_path;
		}

		public String getDownload_path() {
			return download_path;
		}

		public void setDownload_path(String download_path) {
			this.download_path = download_path;
		}

		public int getLast_read_page() {

			return last_read_page;
		}

		public void setLast_read_page(int last_read_page) {
			this.last_read_page = last_read_page;
		}

		private int res_version;
		private int tb_version;
		private int book_type;

		public int getBook_type() {
			return book_type;
		}

		public void setBook_type(int book_type) {
			this.book_type = book_type;
		}

		public int getRes_version() {
			return res_version;
		}

		public void setRes_version(int res_version) {
			this.res_version = res_version;
		}

		public int getTb_version() {
			return tb_version;
		}

		public void setTb_version(int tb_version) {
			this.tb_version = tb_version;
		}

		public BookBean() {

		}

		/**
		 * Fills only the fields that have a matching column in the joined book query; fields such
		 * as isbn, folio, content, cover_img_url, res_size and s_state are left at their defaults,
		 * and isBookFinish is set later by findBookList.
		 */
		public BookBean(Cursor cursor) {
			id = cursor.getString(cursor.getColumnIndex("book_id"));
			this.year = cursor.getString(cursor.getColumnIndex("year"));
			name = cursor.getString(cursor.getColumnIndex("book_name"));
			zxxkc = cursor.getString(cursor.getColumnIndex("zxxkc"));
			zxxkc_name = cursor
					.getString(cursor.getColumnIndex("zxxkc_name"));
			rkxd = cursor.getString(cursor.getColumnIndex("rkxd"));
			rkxd_name = cursor.getString(cursor.getColumnIndex("rkxd_name"));
			nj = cursor.getString(cursor.getColumnIndex("nj"));
			nj_name = cursor.getString(cursor.getColumnIndex("nj_name"));
			fascicule = cursor.getString(cursor.getColumnIndex("fascicule"));
			fascicule_name = cursor.getString(cursor
					.getColumnIndex("fascicule_name"));
			s_creator_name = cursor.getString(cursor.getColumnIndex("source"));
			// The version column is stored in ex_content_version, and fillBookData and
			// fillSimpleData write it back under the same column name.
			ex_content_version = cursor
					.getString(cursor.getColumnIndex("version"));
			cover_url = cursor.getString(cursor
					.getColumnIndex("cover_image_url"));
			download_status = cursor.getInt(cursor
					.getColumnIndex("download_status"));
			// book_size and resource_size land in the mobile size fields; the PC size fields are
			// never read from the database.
			textbook_size_mobile = cursor.getLong(cursor
					.getColumnIndex("book_size"));
			resource_size_mobile = cursor.getLong(cursor
					.getColumnIndex("resource_size"));
			local_path = cursor.getString(cursor.getColumnIndex("local_path"));
			download_path = cursor.getString(cursor
					.getColumnIndex("download_path"));
			last_read_page = cursor.getInt(cursor
					.getColumnIndex("last_read_page"));
			last_read_time = cursor.getString(cursor
					.getColumnIndex("last_read_time"));
			ex_books = cursor.getInt(cursor.getColumnIndex("ex_books"));
			ex_booke = cursor.getInt(cursor.getColumnIndex("ex_booke"));
			ex_pages = cursor.getInt(cursor.getColumnIndex("ex_pages"));
			ex_rely = cursor.getString(cursor.getColumnIndex("ex_rely"));
			publisher = cursor.getString(cursor.getColumnIndex("publisher"));
			publication_time = cursor.getString(cursor
					.getColumnIndex("publication_time"));
			series = cursor.getString(cursor.getColumnIndex("series"));
			ed = cursor.getString(cursor.getColumnIndex("ed"));
			sub_heading = cursor.getString(cursor.getColumnIndex("sub_heading"));
			this.res_version=cursor.getInt(cursor
					.getColumnIndex("res_version"));
			this.tb_version=cursor.getInt(cursor
					.getColumnIndex("tb_version"));
			this.book_type=cursor.getInt(cursor
					.getColumnIndex("book_type"));
		}

		public boolean isBookFinish() {
			return isBookFinish;
		}

		public void setBookFinish(boolean isBookFinish) {
			this.isBookFinish = isBookFinish;
		}

		public boolean isUpdate() {
			return isUpdate;
		}

		public void setUpdate(boolean isUpdate) {
			this.isUpdate = isUpdate;
		}

		/**
		 * 章节是否全部下载完成
		 */
		public boolean isBookFinish;
		/**
		 * 是否更新
		 */
		public boolean isUpdate;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getSub_heading() {
			return sub_heading;
		}

		public void setSub_heading(String sub_heading) {
			this.sub_heading = sub_heading;
		}

		public String getNj_name() {
			return nj_name;
		}

		public void setNj_name(String nj_name) {
			this.nj_name = nj_name;
		}

		public String getZxxkc() {
			return zxxkc;
		}

		public void setZxxkc(String zxxkc) {
			this.zxxkc = zxxkc;
		}

		public String getZxxkc_name() {
			return zxxkc_name;
		}

		public void setZxxkc_name(String zxxkc_name) {
			this.zxxkc_name = zxxkc_name;
		}

		public String getFascicule() {
			return fascicule;
		}

		public void setFascicule(String fascicule) {
			this.fascicule = fascicule;
		}

		public String getFascicule_name() {
			return fascicule_name;
		}

		public void setFascicule_name(String fascicule_name) {
			this.fascicule_name = fascicule_name;
		}

		public String getIsbn() {
			return isbn;
		}

		public void setIsbn(String isbn) {
			this.isbn = isbn;
		}

		public String getPublisher() {
			return publisher;
		}

		public void setPublisher(String publisher) {
			this.publisher = publisher;
		}

		public String getSource_id() {
			return source_id;
		}

		public void setSource_id(String source_id) {
			this.source_id = source_id;
		}

		public String getEx_content_version() {
			return ex_content_version;
		}

		public void setEx_content_version(String ex_content_version) {
			this.ex_content_version = ex_content_version;
		}

		public int getS_state() {
			return s_state;
		}

		public void setS_state(int s_state) {
			this.s_state = s_state;
		}

		public String getS_creator() {
			return s_creator;
		}

		public void setS_creator(String s_creator) {
			this.s_creator = s_creator;
		}

		public String getS_creator_name() {
			return s_creator_name;
		}

		public void setS_creator_name(String s_creator_name) {
			this.s_creator_name = s_creator_name;
		}

		public String getS_create_time() {
			return s_create_time;
		}

		public void setS_create_time(String s_create_time) {
			this.s_create_time = s_create_time;
		}

		public String getS_modifier() {
			return s_modifier;
		}

		public void setS_modifier(String s_modifier) {
			this.s_modifier = s_modifier;
		}

		public String getS_modifier_name() {
			return s_modifier_name;
		}

		public void setS_modifier_name(String s_modifier_name) {
			this.s_modifier_name = s_modifier_name;
		}

		public String getS_modify_time() {
			return s_modify_time;
		}

		public void setS_modify_time(String s_modify_time) {
			this.s_modify_time = s_modify_time;
		}

		public int getEx_books() {
			return ex_books;
		}

		public void setEx_books(int ex_books) {
			this.ex_books = ex_books;
		}

		public int getEx_booke() {
			return ex_booke;
		}

		public void setEx_booke(int ex_booke) {
			this.ex_booke = ex_booke;
		}

		public int getEx_pages() {
			return ex_pages;
		}

		public void setEx_pages(int ex_pages) {
			this.ex_pages = ex_pages;
		}

		public String getEd() {
			return ed;
		}

		public void setEd(String ed) {
			this.ed = ed;
		}

		public String getPublication_time() {
			return publication_time;
		}

		public void setPublication_time(String publication_time) {
			this.publication_time = publication_time;
		}

		public String getFolio() {
			return folio;
		}

		public void setFolio(String folio) {
			this.folio = folio;
		}

		public String getSeries() {
			return series;
		}

		public void setSeries(String series) {
			this.series = series;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getEx_rely() {
			return ex_rely;
		}

		public void setEx_rely(String ex_rely) {
			this.ex_rely = ex_rely;
		}

		public String getCover_url() {
			return cover_url;
		}

		public void setCover_url(String cover_url) {
			this.cover_url = cover_url;
		}

		public String getCover_img_url() {
			return cover_img_url;
		}

		public void setCover_img_url(String cover_img_url) {
			this.cover_img_url = cover_img_url;
		}

		public long getTextbook_size_pc() {
			return textbook_size_pc;
		}

		public void setTextbook_size_pc(long textbook_size_pc) {
			this.textbook_size_pc = textbook_size_pc;
		}

		public long getTextbook_size_mobile() {
			return textbook_size_mobile;
		}

		public void setTextbook_size_mobile(long textbook_size_mobile) {
			this.textbook_size_mobile = textbook_size_mobile;
		}

		public long getResource_size_pc() {
			return resource_size_pc;
		}

		public void setResource_size_pc(long resource_size_pc) {
			this.resource_size_pc = resource_size_pc;
		}

		public long getResource_size_mobile() {
			return resource_size_mobile;
		}

		public void setResource_size_mobile(long resource_size_mobile) {
			this.resource_size_mobile = resource_size_mobile;
		}

		/**
		 * Writes every field that the cursor constructor reads back into the textbook columns,
		 * including download state, reading position and the version numbers, so a bean loaded and
		 * saved this way round-trips those columns.
		 */
		public void fillBookData(ContentValues values) {
			values.put("book_id", id);
			values.put("year", year);
			values.put("book_name", name);
			values.put("zxxkc", zxxkc);
			values.put("zxxkc_name", zxxkc_name);
			values.put("rkxd", rkxd);
			values.put("rkxd_name", rkxd_name);
			values.put("nj", nj);
			values.put("fascicule", fascicule);
			values.put("fascicule_name", fascicule_name);
			values.put("source", s_creator_name);
			values.put("version", ex_content_version);
			values.put("cover_image_url", cover_url);
			values.put("download_status", download_status);
			values.put("book_size", textbook_size_mobile);
			values.put("resource_size", resource_size_mobile);
			values.put("local_path", local_path);
			values.put("download_path", download_path);
			values.put("last_read_page", last_read_page);
			values.put("last_read_time", last_read_time);
			values.put("ex_books", ex_books);
			values.put("ex_booke", ex_booke);
			values.put("ex_pages", ex_pages);
			values.put("ex_rely", ex_rely);
			values.put("nj_name", nj_name);
			values.put("publisher", publisher);
			values.put("publication_time", publication_time);
			values.put("series", series);
			values.put("ed", ed);
			values.put("sub_heading", sub_heading);
			values.put("res_version",res_version);
			values.put("tb_version",tb_version);
			values.put("book_type",book_type);
		}

		/**
		 * A subset of fillBookData: it leaves out download_status, local_path, download_path,
		 * last_read_page, last_read_time, ex_books, ex_booke, ex_pages, res_version and
		 * tb_version, so an update built from it keeps whatever those columns already hold.
		 */
		public void fillSimpleData(ContentValues values) {
			values.put("book_id", id);
			values.put("book_name", name);
			values.put("cover_image_url", cover_url);
			values.put("book_size", textbook_size_mobile);
			values.put("resource_size", resource_size_mobile);
			values.put("year", year);
			values.put("book_name", name);
			values.put("zxxkc", zxxkc);
			values.put("zxxkc_name", zxxkc_name);
			values.put("rkxd", rkxd);
			values.put("rkxd_name", rkxd_name);
			values.put("nj", nj);
			values.put("fascicule", fascicule);
			values.put("fascicule_name", fascicule_name);
			values.put("source", s_creator_name);
			values.put("version", ex_content_version);
			values.put("ex_rely", ex_rely);
			values.put("sub_heading", sub_heading);

			values.put("nj_name", nj_name);
			values.put("publisher", publisher);
			values.put("publication_time", publication_time);
			values.put("series", series);
			values.put("ed", ed);
			values.put("book_type",book_type);
		}

		public String getYear() {
			return year;
		}

		public void setYear(String year) {
			this.year = year;
		}

		public String getDown_times() {
			return down_times;
		}

		public void setDown_times(String down_times) {
			this.down_times = down_times;
		}
	}

	/**
	 * 教材所含章节
	 *
	 */
	public class ChapterBean extends BaseBean {
		/**
		 * Selection flag that chooses and unChoose set across a whole subtree; the cursor
		 * constructor does not read it, so it starts false.
		 */
		public boolean is_choose;
		private String id;
		private String name;
		private String tb_id;
		private String cascade_ids;
		private String cascade_names;
		private String content;
		private int sort_num;
		private String ex_anchor;
		private String pid;
		private int level;
		/**
		 * index_s and index_e are package-private, unlike the other fields; the cursor constructor
		 * reads them as strings even though the chapter table declares them integer.
		 */
		String index_s;
		String index_e;
		private String is_chapter;
		private long zip_size;
		private int download_status;
		private long res_size;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getTb_id() {
			return tb_id;
		}

		public void setTb_id(String tb_id) {
			this.tb_id = tb_id;
		}

		public String getCascade_ids() {
			return cascade_ids;
		}

		public void setCascade_ids(String cascade_ids) {
			this.cascade_ids = cascade_ids;
		}

		public String getCascade_names() {
			return cascade_names;
		}

		public void setCascade_names(String cascade_names) {
			this.cascade_names = cascade_names;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public int getSort_num() {
			return sort_num;
		}

		public void setSort_num(int sort_num) {
			this.sort_num = sort_num;
		}

		public String getEx_anchor() {
			return ex_anchor;
		}

		public void setEx_anchor(String ex_anchor) {
			this.ex_anchor = ex_anchor;
		}

		public String getIndex_s() {
			return index_s;
		}

		public void setIndex_s(String index_s) {
			this.index_s = index_s;
		}

		public String getIndex_e() {
			return index_e;
		}

		public void setIndex_e(String index_e) {
			this.index_e = index_e;
		}

		public String getPid() {
			return pid;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}

		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public int getDownload_status() {
			return download_status;
		}

		public void setDownload_status(int download_status) {
			this.download_status = download_status;
		}

		public String getIs_chapter() {
			return is_chapter;
		}

		public void setIs_chapter(String is_chapter) {
			this.is_chapter = is_chapter;
		}

		public boolean isIs_choose() {
			return is_choose;
		}

		public void setIs_choose(boolean is_choose) {
			this.is_choose = is_choose;
		}

		public long getZip_size() {
			return zip_size;
		}

		public void setZip_size(long zip_size) {
			this.zip_size = zip_size;
		}

		public ChapterBean() {
		}

		/**
		 * Maps section_id to id and book_id to tb_id; cascade_ids, cascade_names, content,
		 * sort_num, ex_anchor and res_size are not read here and keep their defaults.
		 */
		public ChapterBean(Cursor cursor) {
			id = cursor.getString(cursor.getColumnIndex("section_id"));
			name = cursor.getString(cursor.getColumnIndex("section_name"));
			tb_id = cursor.getString(cursor.getColumnIndex("book_id"));
			pid = cursor.getString(cursor.getColumnIndex("pid"));
			level = cursor.getInt(cursor.getColumnIndex("level"));
			index_s = cursor.getString(cursor.getColumnIndex("index_s"));
			index_e = cursor.getString(cursor.getColumnIndex("index_e"));
			is_chapter = cursor.getString(cursor.getColumnIndex("is_chapter"));
			zip_size = cursor.getLong(cursor.getColumnIndex("zip_size"));
			download_status = cursor.getInt(cursor
					.getColumnIndex("download_status"));
		}

		public ChapterBean getParent() {
			return parent;
		}

		public void setParent(ChapterBean parent) {
			this.parent = parent;
		}

		public List<ChapterBean> getChilds() {
			return childs;
		}

		public void setChilds(List<ChapterBean> childs) {
			this.childs = childs;
		}

		/**
		 * Tree links are only set through the setters, so a node built from a cursor has no parent
		 * and a null child list until a caller links it.
		 */
		private ChapterBean parent;
		private List<ChapterBean> childs;

		/**
		 * 选中当前节点及所有子节点，返回此前未选中的子节点及其下级节点列表，没有子节点返回null
		 * @return List<ChapterBean>
		 */
		public List<ChapterBean> chooses() {
			// The node itself is marked but never added to the returned list, and a leaf returns
			// null rather than an empty list, so callers must check for null.
			is_choose = true;
			if (childs == null || childs.size() <= 0) {
				return null;
			}
			List<ChapterBean> chooses = new ArrayList<ChapterBean>();
			for (ChapterBean c : childs) {
				// Each child is checked before its own recursive call marks it. For example, A
				// with unchosen child B, where B has an already chosen child C, returns [B] only.
				if (!c.is_choose) {
					chooses.add(c);
				}
				List<ChapterBean> childchs = c.chooses();
				if (childchs != null) {
					chooses.addAll(childchs);
				}
			}
			return chooses;
		}

		/**
		 * 取消选中当前节点及所有子节点，返回所有子节点列表，没有子节点返回null
		 * @return List<ChapterBean>
		 */
		public List<ChapterBean> unChoose() {
			// Unlike chooses, this adds every descendant whatever its previous state, each child
			// followed by its own subtree; a leaf again returns null.
			is_choose = false;
			if (childs == null || childs.size() <= 0) {
				return null;
			}
			List<ChapterBean> chooses = new ArrayList<ChapterBean>();
			for (ChapterBean c : childs) {
				List<ChapterBean> childchs = c.unChoose();
				chooses.add(c);
				if (childchs != null) {
					chooses.addAll(childchs);
				}
			}
			return chooses;
		}
	}

	/**
	 * SQLiteOpenHelper for textbook.db at schema version 4; the helper calls onCreate for a new
	 * file and onUpgrade when the stored version is lower.
	 */
	public class BookDb extends SQLiteOpenHelper {
		/**
		 * 数据库名称
		 */
		public static final String DBNAME = "textbook.db";
		public Context mContext;

		/**
		 * 已下载课表创建语句
		 */
		public static final String CREATE_TEXTBOOK = "create table textbook ("
				+ "book_id text,book_name text,cover_image_url text,book_size text,resource_size text," +
				"zxxkc text,zxxkc_name text,rkxd text,rkxd_name text,nj text,nj_name "
				+"text,fascicule text,fascicule_name text," + "" +
				"source text,version text,download_status integer,local_path text"
				+ ",download_path text,last_read_page integer,last_read_time text,"
				+ "ex_books text,ex_booke text,ex_pages text,ex_rely text,year text,publication_time text,sub_heading text,series text,ed text"
				+ ",publisher text,res_version integer,tb_version integer,book_type integer)";

		/**
		 * 教材章节章节选择
		 */
		public static final String CREATE_CHAPTER = "create table chapter ("
				+ "section_id text,section_name text,book_id text,pid text,"
				+ "level text,download_status text," + "index_s integer,index_e integer,"
				+ "is_chapter text,zip_size text )";
		/**
		 * Bookmark table; this file creates it but never queries it.
		 */
		public static final String CREATE_MARK = "create table mark ("
				+ "mark_id text,mark_name text,book_id text,page_num text,"
				+ "file_name text,user_id text,last_modify_time text," + "del_flag text)";

		/**
		 * Table for a book's resources; this file creates it but never queries it.
		 */
		public static final String CREATE_RESORCE = "create table bookresource ("
				+ "resource_id text,resource_name text,book_id text,ctree_pos text,"
				+ "zylx text,zylx_name text,section_id text,"
				+ "zxxkc text,zxxkc_name text,rkxd text,rkxd_name text,"
				+ "nj text,nj_name text,fascicule text,fascicule_name text,"
				+ "loacl_path text,download_path text,resource_status integer,"
				+ "user_id text,resource_type text,"
				+ "resource_format text,resource_format_name text,file_size text,"
				+ "mtgslx text,file_format text,create_file_flag text,range_type text,"
				+ "groupids text,ex_linkcolor text,ex_linktype text,ex_linksort text,"
				+ "status_modify_time text,s_modify_time text,resource_position text,"
				+ "file_md5 text,s_state text,ori_tree_name text,year text,"
				+ "dzwjlx text,dzwjlx_name text,ex_gallery text,ex_turnpage text,"
				+ "ex_zynrlx text,ex_zynrlx_name text,yhlx,s_create_time text,s_creator_name text,s_modifier text,"
				+ "s_modifier_name text,s_creator text,pvt_biz_type text,ex_rely text)";
		/**
		 * 创建用户下的教材索引
		 * user_id 用户ID
		 * book_id 教材ID
		 */
		public static final String USER_BOOK_ID = "create table bookID (user_id text,book_id text)";



		/**
		 * 打开db文件
		 */
		public BookDb(Context context) {
			// The schema version 4 here is the number that onUpgrade compares oldVersion against.
			super(context, DBNAME, null, 4);
			mContext = context;
		}

		/**
		 * Creates all five tables in one go; the column names must stay in step with the strings
		 * used by the bean constructors and fill methods.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(CREATE_TEXTBOOK);
			db.execSQL(CREATE_CHAPTER);
			db.execSQL(CREATE_RESORCE);
			db.execSQL(CREATE_MARK);
			db.execSQL(USER_BOOK_ID);

		}

		/**
		 * Only databases created below version 4 are changed; the statements add new columns in
		 * place, so existing rows are kept.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			if(oldVersion < 4){
				// The presence check guards these two ALTERs against adding a column that an older
				// file may already have.
				if (!checkColumnExist(db, TABLE_BOOK, "res_version")) {
					db.execSQL("ALTER TABLE textbook ADD  res_version integer(10);");
				}
				if (!checkColumnExist(db, TABLE_BOOK, "tb_version")) {
					db.execSQL("ALTER TABLE textbook ADD  tb_version integer(10);");
				}
				db.execSQL("ALTER TABLE textbook ADD  book_type integer(0);");
			}

		}




	}

	/**
	 * 获取数据库
	 *
	 * @return
	 */
	public SQLiteDatabase getDB() {
		// Builds the helper from the application context, so it does not depend on any caller's
		// context.
		try {
			// The database is opened once; every later call reuses the cached handle, and opening
			// it may run onCreate or onUpgrade.
			if (database == null) {
				database = new BookDb(PepApp.getApplication()
						.getApplicationContext()).getWritableDatabase();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Leaving the field null makes the next getDB call try to open the database again
			// instead of keeping a broken handle.
			database = null;
		}
		return database;
	}

	/**
	 * 对数据库操作进行异常处理
	 *
	 * @param e
	 */
	private void CheckException(String e) {
		// Logs the message at error level under the bookDB tag; it does not rethrow, so callers
		// carry on with their fallback value.
		Log.e("bookDB", e);
	}

	/**
	 * 查询。
	 *
	 * @param sql
	 *            查询语句
	 * @param selectionArgs
	 *            动态参数列表
	 * @return 结果集
	 */
	public Cursor rawQuery(String sql, String[] selectionArgs) {
		// Never returns null: when getDB returns null or the query throws, the error is logged and
		// an empty one-column cursor is returned in its place.
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = getDB();
			if (db != null) {
				cursor = db.rawQuery(sql, selectionArgs);
			}

		} catch (SQLiteException e) {
			CheckException(e.toString());
			e.printStackTrace();
		} catch (IllegalStateException e) {
			CheckException(e.toString());
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			CheckException(e.toString());
			e.printStackTrace();
		} catch (Exception e) {
			CheckException(e.toString());
			e.printStackTrace();
		}
		// Callers close whatever comes back, which also works for the fallback MatrixCursor.
		if (cursor == null) {
			return new MatrixCursor(columnNames);
		}
		return cursor;
	}

	/**
	 * Returns an empty list for null or empty input and skips null elements, so the result can be
	 * shorter than the input.
	 */
	public static List<Book> converts(List<OldBookUtil.BookBean> booksOld,String userId){
		List<Book> books = new ArrayList<Book>();
		if(booksOld != null && booksOld.size() > 0){
			for(OldBookUtil.BookBean bookOld : booksOld){
				if(bookOld != null){
					books.add(convert(bookOld,userId));
				}
			}
		}

		return books;
	}

	/**
	 * Copies the bean's fields into a new Book for the given user; isPeriodical is always set to
	 * false.
	 */
	public static Book convert(OldBookUtil.BookBean bookOld,String userId){
		Book book = new Book();
		book.bookId = bookOld.id;
		book.name = bookOld.name;
		// rkxd is stored as text and parsed to an int; for example "3" becomes 3, while a value
		// such as "x" is logged and book.rkxd keeps whatever value Book gives it.
		if (bookOld.rkxd != null && !bookOld.rkxd.isEmpty()) {
			try {
				book.rkxd = Integer.parseInt(bookOld.rkxd);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				Log.i("Book.convert", e.getMessage());
			}

		}
		book.rkxdName = bookOld.rkxd_name;
		book.zxxkcName = bookOld.zxxkc_name;
		book.name = bookOld.name;
		book.njName = bookOld.nj_name;
		book.ed = bookOld.ed;
		book.fasciculeName = bookOld.fascicule_name;
		// resSize comes from res_size, which the cursor constructor does not fill, while bookSize
		// comes from the mobile textbook size read from book_size.
		book.resSize = bookOld.res_size;
		book.bookSize = bookOld.textbook_size_mobile;
		book.publicationTime = bookOld.publication_time;
		book.renew = bookOld.isUpdate;
		book.bookId = bookOld.id;
		book.userId = userId;
		book.coverImage = bookOld.cover_url;
		book.exBooke = bookOld.ex_booke;
		book.exPages = bookOld.ex_pages;
		book.exBooks = bookOld.ex_books;
		book.isPeriodical = false;
		book.resVersion = bookOld.res_version;
		book.tbVersion = bookOld.tb_version;
		// 章节全部下载完成且教材下载状态为1
		if(bookOld.isBookFinish && bookOld.getDownload_status()==1){
			// Status example: isBookFinish true with download_status 1 gives 2; every other
			// combination, such as finished chapters with status 0, gives 3.
			book.status = 2;
		}else{
			book.status = 3;
		}
		return book;
	}


	/**
	 * 删除教材表和用户教材索引表中指定教材的数据
	 *
	 * @param userId
	 * @param id
	 * @return
	 */
	public boolean deleteBookWithAll(String userId, String id) {
		// 转义单引号，防止拼接后的SQL被注入
		String escapedId = String.valueOf(id).replace("'", "''");
		// String.valueOf turns a null id into the text "null", so the delete then matches that
		// literal book_id instead of throwing.
		String sql1 = "delete from " + TABLE_BOOK
				+ " where  book_id='" + escapedId + "'";
		String sql2 = "delete from " + TABLE_IDS
				+ " where  book_id='" + escapedId + "'";
		// Each statement runs on its own, with no transaction around them.
		boolean result = execSQLIsSuccess(sql1);
		// The && short-circuits, so the bookID rows are only deleted when the textbook delete
		// succeeded; a failure in either step returns false.
		result = result && execSQLIsSuccess(sql2);
		return result;
	}

	/**
	 * 执行sql语句是否成功
	 *
	 * @param sql
	 * @return
	 */
	public boolean execSQLIsSuccess(String sql) {
		// Returns true only when the statement ran without throwing on an open, writable
		// connection; a missing or read-only connection gives false without running anything.
		SQLiteDatabase db = getDB();
		boolean isSuccess = false;
		// A read-only handle is turned away before execSQL, so writes never reach a connection
		// that cannot take them.
		if (db != null && !db.isReadOnly()) {
			try {
				db.execSQL(sql);
				isSuccess = true;
			} catch (SQLiteException e) {
				CheckException(e.toString());
				e.printStackTrace();
			} catch (IllegalStateException e) {
				CheckException(e.toString());
				e.printStackTrace();
			} catch (Exception e) {
				CheckException(e.toString());
				e.printStackTrace();
			}
		} else {
			isSuccess = false;
		}
		return isSuccess;
	}



}
