/*
 * Fetches a book's detail over HTTP, stores the book row for the current user if none exists yet,
 * and then stores or updates that book's section rows so that the chosen sections are marked for
 * download. call() runs in this order: the saveBookId() gate, the detail request, insertBook(),
 * then insertSections(). It returns BOOK_DETAIL_SUCESS (200) or BOOK_DETAIL_ERROR (201). Section
 * status 1 with statusDownload true marks a section as queued, and BookDownloadCallable later
 * reads those rows to decide what to fetch. Network, DAO and user lookups go through public
 * methods, which a subclass can override.
 */
package com.dorlavio.core.foxitpep.manager.downloadcallable;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.api.ApiRoute;
import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.config.HostsConfig;
import com.dorlavio.core.foxitpep.db.dao.BookDao;
import com.dorlavio.core.foxitpep.db.dao.SectionDao;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.foxitpep.model.BookDetailModel;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libnet.PEPHttpManager;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 获取书本详情
 */
public class BookDetailCallable implements Callable<Integer> {
    /**
     * Returned when the gate, the detail request, the book insert or the chapter-size request
     * fails.
     */
    public static final int BOOK_DETAIL_ERROR = 201;
    /**
     * 数据init成功
     */
    public static final int BOOK_DETAIL_SUCESS = 200;
    public String bookId;
    /**
     * Sections picked for download, matched to stored or fetched sections by id only; ignored when
     * isAllSection is true.
     */
    public List<Section> sections;
    /**
     * When true, every section that is not yet done is queued, and this overrides sections.
     */
    public boolean isAllSection;

    public BookDetailCallable(String bookId, List<Section> sections, boolean isAllSection) {
        this.bookId = bookId;
        this.sections = sections;
        this.isAllSection = isAllSection;
    }

    @Override
    public Integer call() throws Exception {
        // Checked before any network or database work; a false result ends the run at once with
        // BOOK_DETAIL_ERROR.
        if (!saveBookId()) {
            return BOOK_DETAIL_ERROR;
        }
        PEPLog.d(BookDetailCallable.class, "BookDetailCallable --->>> run...");
        // Runs synchronously on the calling thread; an IOException here is not caught and
        // propagates out of call().
        Response<BookDetailModel> response = getBookDetailModelResponse();
        PEPLog.d(BookDetailCallable.class, "BookDetailCallable --->>> http data");
        // Retrofit gives a null body for unsuccessful HTTP responses, so a failed request also
        // ends up in the error branch below.
        BookDetailModel bean = response.body();
        //网络请求数据失败
        if (bean == null || bean.textbook == null) {
            PEPLog.d(BookDetailCallable.class, "BookDetailCallable --->>> http data BOOK_DETAIL_ERROR");
            return BOOK_DETAIL_ERROR;
        }
        //网络请求数据成功
        return insertBook(bean) ? insertSections(response) : BOOK_DETAIL_ERROR;
    }


    /**
     * 章节列表插入数据
     */
    public int insertSections(Response<BookDetailModel> response) {
        // When the book already has stored sections, only their statuses change and the response's
        // chapterList and the chapter-size request are not used at all.
        List<Section> sectionsResDb = getSectionDao().getSections(bookId);
        //如果数据库存在本地，则不请求网络数据
        if (sectionsResDb != null && sectionsResDb.size() > 0) {
            if (isAllSection) {
                for (int i = 0; i < sectionsResDb.size(); i++) {
                    // Only status 0 rows become queued (1); rows with status 2 keep that status,
                    // so finished sections are not downloaded again.
                    if (sectionsResDb.get(i).status == 0) {
                        sectionsResDb.get(i).status = 1;
                        sectionsResDb.get(i).statusDownload = true;
                    }
                }
            } else if (sections != null) {
                // The selection is replaced, not merged: queued rows are first reset to 0, then
                // matching ids are queued again. For example, stored A=0, B=1, C=2 with
                // sections=[A] ends as A=1, B=0, C=2.
                for (int i = 0; i < sectionsResDb.size(); i++) {
                    if (sectionsResDb.get(i).status == 1) {
                        sectionsResDb.get(i).status = 0;
                        sectionsResDb.get(i).statusDownload = false;
                    }
                }
                for (int i = 0; i < sectionsResDb.size(); i++) {
                    for (int j = 0; j < sections.size(); j++) {
                        if (sectionsResDb.get(i).id.equals(sections.get(j).id) && sectionsResDb.get(i).status == 0) {
                            sectionsResDb.get(i).status = 1;
                            sectionsResDb.get(i).statusDownload = true;
                        }
                    }
                }
            }
            // Every stored row is written back, including rows whose status did not change.
            Section[] sectionsArray = sectionsResDb.toArray(new Section[0]);
            getSectionDao().updateSection(sectionsArray);
            return BOOK_DETAIL_SUCESS;
        }

        try {
            // Reads the chapter list from the same response that call() has already checked for a
            // non-null body.
            ArrayList<Section> sectionsRes = (ArrayList<Section>) Objects.requireNonNull(response.body()).chapterList;
            String url = getChapterSizeUrl();
            PEPLog.d(BookDetailCallable.class, "BookDetailCallable --->>> Section res size host url : " + url);
            // A second synchronous request for per-chapter zip sizes; an IOException from it is
            // caught below and turns into BOOK_DETAIL_ERROR.
            Response<JsonObject> retrofitResOkHttp = PEPHttpManager.getInstance().getService(ApiService.class).getChapSize(url).execute();
            //请求到的zip大小chapterId : size
            Map<String, Long> chaptMaps = new HashMap<>();
            //请求到的章节大小数据
            String dataChap = null;
            if (retrofitResOkHttp.body() != null && !TextUtils.isEmpty(retrofitResOkHttp.body().toString())) {
                dataChap = retrofitResOkHttp.body().toString();
                try {
                    JSONObject jsonObject = new JSONObject(dataChap);
                    // Expected shape is {"fileSize":[{"c1":1024},{"c2":2048}]}, which yields the
                    // map c1→1024 and c2→2048.
                    JSONArray arr = jsonObject.optJSONArray("fileSize");
                    if (arr != null && arr.length() > 0) {
                        JSONObject c;
                        for (int i = 0; i < arr.length(); i++) {
                            String chapterId;
                            c = arr.optJSONObject(i);
                            Iterator<String> iterator = c.keys();
                            // Only the first key of each array element is read; any further keys
                            // in the same object are ignored.
                            if (iterator.hasNext()) {
                                chapterId = iterator.next();
                                chaptMaps.put(chapterId, c.getLong(chapterId));
                            }
                        }
                    }

                } catch (JSONException e) {
                    // Entries parsed before the failure stay in the map, and sections are still
                    // inserted using whatever sizes were collected.
                    e.printStackTrace();
                    PEPLog.e(BookDetailCallable.class, "BookDetailCallable --->>> Section json data error");
                }
                if (chaptMaps.size() > 0) {
                    PEPLog.d(BookDetailCallable.class, "BookDetailCallable --->>> Section res size chaptMaps data");
                } else {
                    PEPLog.e(BookDetailCallable.class, "BookDetailCallable --->>> Section res size chaptMaps data sizi = 0");
                }
            }
            if (sectionsRes != null) {
                for (Section section : sectionsRes) {
                    // A section with no entry in the map gets zipSize 0. BookDownloadCallable
                    // marks a queued zero-size section as done without downloading it.
                    Long resSize = chaptMaps.get(section.id);
                    section.zipSize = resSize == null ? 0 : resSize;
                }
                // New rows: with isAllSection every section is queued. Otherwise only sections
                // whose id matches are queued, and the rest keep the status that came in the
                // response.
                if (isAllSection) {
                    for (Section section : sectionsRes) {
                        section.status = 1;
                        section.statusDownload = true;
                    }
                } else if (sections != null) {
                    for (int i = 0; i < sections.size(); i++) {
                        for (int j = 0; j < sectionsRes.size(); j++) {
                            if (sections.get(i).id.equals(sectionsRes.get(j).id)) {
                                sectionsRes.get(j).status = 1;
                                sectionsRes.get(j).statusDownload = true;
                            }
                        }
                    }

                }
                Section[] sectionsArrays = sectionsRes.toArray(new Section[0]);
                // The insert result is only logged; BOOK_DETAIL_SUCESS is returned even when no
                // ids come back.
                long[] idResponse = getSectionDao().insertSections(sectionsArrays);
                if (idResponse.length > 0) {
                    PEPLog.d(BookDetailCallable.class, "BookDetailCallable --->>> Section DB Sucess!");
                } else {
                    PEPLog.e(BookDetailCallable.class, "BookDetailCallable --->>> Section DB Error!");
                }
            }
            return BOOK_DETAIL_SUCESS;

        } catch (IOException e) {
            PEPLog.e(BookDetailCallable.class, "BookDetailCallable --->>> Section IO Error!");
            e.printStackTrace();
            return BOOK_DETAIL_ERROR;
        }
    }

    /**
     * 获取章节大小请求路径
     */
    public String getChapterSizeUrl() {
        // Builds the absolute chapter-size URL for this book from the configured host and the API
        // route.
        return HostsConfig.getHostThread("10000", ApiRoute.getChapSize(bookId));
    }

    /**
     * 网络获取书本内容
     */
    public Response<BookDetailModel> getBookDetailModelResponse() throws IOException {
        // Blocking request; callers run this Callable off the main thread.
        return PEPHttpManager.getInstance().getService(ApiService.class).getBookDetail(bookId).execute();
    }

    /**
     * 书本详情信息插入数据库
     */
    public boolean insertBook(BookDetailModel bean) throws ParseException {
        BookDao bookDao = getBookDao();
        // An existing row for this user and book counts as success and is left untouched, so
        // running again does not overwrite its paths or status.
        Book book = bookDao.getBook(getCurrentUserId(), bookId);
        if (book != null) {
            return true;
        }
        PEPLog.d(BookDetailCallable.class, "BookDetailCallable --->>> book db init!");
        BookDetailModel.FileMobieBean fielMobie = bean.fileMobie;
        book = bean.textbook;
        String filemobilePath = fielMobie.path;
        // downloadPath and localPath hold the same relative pdf path under pub_cloud/51, and the
        // zip path sits under pub_cloud/32.
        String downloadPath = "/pub_cloud/51/" + bookId + "/" + bookId + ".pdf";
        String zipUrl = "/pub_cloud/32/" + bookId + "/" + bookId + ".zip";
        String localPath = "/pub_cloud/51/" + bookId + "/" + bookId + ".pdf";
        String pathImage = bean.preview;
        long bookSize = bean.fileMobie.size;
        book.coverImage = pathImage;
        book.downloadPath = downloadPath;
        book.localPath = localPath;
        // Status 1 with statusDownload true makes BookDownloadCallable enqueue the pdf and add
        // bookSize to its total.
        book.status = 1;
        book.bookSize = bookSize;
        book.filemobilePath = filemobilePath;
        book.zipUrl = zipUrl;
        book.userId = getCurrentUserId();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // sModifyTime must match "yyyy-MM-dd HH:mm:ss"; year keeps only the date part, with dots
        // instead of dashes. A mismatch throws ParseException out of call().
        Date date = sdf.parse(book.sModifyTime);
        sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        book.year = sdf.format(Objects.requireNonNull(date));

        book.isPeriodical = false;
        book.statusDownload = true;
        book.lastReadTime = System.currentTimeMillis();
        // Success is judged by the returned row id being positive.
        if (bookDao.insertBook(book) > 0L) {
            PEPLog.d(BookDetailCallable.class, "BookDetailCallable --->>> Book db sucess!");
            return true;
        } else {
            PEPLog.e(BookDetailCallable.class, "BookDetailCallable --->>> Book db error!");
            return false;
        }
    }

    /**
     * 获取当前userId
     */
    public String getCurrentUserId() {
        return PepApp.getCurrentUserId();
    }

    /**
     * call() continues only when this returns true. Returning false, as here, stops call() before
     * any request is made.
     */
    public boolean saveBookId() {
        return false;
    }

    /**
     * 数据库dao对象
     */
    public SectionDao getSectionDao() {
        return PepApp.getBookDataBase().getSectionDao();
    }

    /**
     * 数据库dao对象
     */
    public BookDao getBookDao() {
        return PepApp.getBookDataBase().getBookDao();
    }
}
