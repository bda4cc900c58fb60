/*
 * Tracks and drives textbook downloads for the current user and keeps the local database in step.
 * A book counts as in flight while it has an entry in bookDownloadProgress. Starting a download
 * adds that entry under the manager's lock; a worker then runs the verify, detail and download
 * callables in that order and drops the entry on failure. Progress arrives as Handler messages
 * whose what is the status and whose obj is a MessageData; these go to per-book and global
 * listeners and are copied into the book's BookProgress. Status queries combine the in-flight map
 * with stored book and section rows.
 */
package com.dorlavio.core.foxitpep.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookDetailCallable;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookDownloadCallable;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookUnZipCallable;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookUpdateDownloadCallable;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookVerifyCallable;
import com.dorlavio.core.foxitpep.model.CheckBook;
import com.dorlavio.core.foxitpep.model.CheckTbNewModel;
import com.dorlavio.core.foxitpep.model.MessageData;
import com.dorlavio.core.foxitpep.util.FileUtil;
import com.dorlavio.core.foxitpep.util.NetworkUtils;
import com.dorlavio.core.foxitpep.util.OldBookUtil;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libcommon.ThreadTool;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookDownLoadManager {

    /**
     * Codes passed to OnStartListener.onError: 1002 when the detail step does not return 200, 1001
     * when the verify step does not return 100.
     */
    public static final int BOOK_DETAIL_ERROR = 1002;
    public static final int BOOK_VERIFY_ERROR = 1001;

    /**
     * Only one start listener is held, and setOnStartListener replaces it. Both callbacks run on a
     * pool worker thread, not the UI thread.
     */
    public interface OnStartListener {

        void onStartDownload(String bookId);

        void onError(String bookId, int errorCode);

    }

    /**
     * Called from the handler for every progress message; total carries MessageData.progress and
     * status carries the message's what.
     */
    public interface OnDownloadListener {
        void onProgressStatus(String bookId, long total, String speed, int status, Throwable e);
    }

    /**
     * 未下载
     */
    public static final int BOOK_STATUS_UN_DOWNLOAD = 0;
    /**
     * 下载中
     */
    public static final int BOOK_STATUS_DOWNLOAD = 1;
    public static final int BOOK_STATUS_SUCESS = 2;
    /**
     * 教材完成，资源未完成
     */
    public static final int BOOK_STATUS_UN_DOWNLOAD_ALL = 3;

    /**
     * 教材完成，资源未完成
     */
    public static final int BOOK_STATUS_SUCESS_UN_DOWNLOAD_ALL = 4;
    /**
     * 教材完成，本地删除，在线状态
     */
    public static final int BOOK_STATUS_SUCCESS_DELETE_ONLINE = 5;
    /**
     * Maps bookId to (tag to listener); registering again with the same tag for a book replaces
     * the earlier listener.
     */
    private HashMap<String, HashMap<String, OnDownloadListener>> onDownloadListenerHashMap = new HashMap<>();
    /**
     * Listeners that hear about every book. setOnDownloadListener appends, so a listener added
     * twice receives each message twice.
     */
    private ArrayList<OnDownloadListener> onDownloadListeners;

    /**
     * A key here means the book is being downloaded or updated. Access goes through the manager's
     * monitor, and downLoadBookSection and updateBook refuse to start a book that is already
     * present.
     */
    public HashMap<String, BookProgress> bookDownloadProgress = new HashMap<>();

    /**
     * Latest reported state of one in-flight book, written by the handler. fileDownloadListener is
     * what removeBookDownload and pauseAllDownload hand to FileDownloader.pause; the start paths
     * shown here leave it null.
     */
    public class BookProgress {
        public int progress;
        public String speed;
        public int status;
        public FileDownloadListener fileDownloadListener;

        @Override
        public String toString() {
            return "BookProgress{" +
                    "progress=" + progress +
                    ", speed='" + speed + '\'' +
                    ", status=" + status +
                    ", fileDownloadListener=" + fileDownloadListener +
                    '}';
        }
    }

    /**
     * Built with the singleton, so it is tied to the looper of the thread that first calls
     * getInstance. Per-book listeners are told first, then global ones, and then the stored
     * progress is updated under the lock. An error status also drops the book from the in-flight
     * map so that it can be started again.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int status = msg.what;
            MessageData messageData = (MessageData) msg.obj;
            HashMap<String, OnDownloadListener> dateHashMap = onDownloadListenerHashMap.get(messageData.bookId);

            if (dateHashMap != null) {
                Set entrys = dateHashMap.entrySet();
                Iterator<Map.Entry<String, OnDownloadListener>> entryIterator = entrys.iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry<String, OnDownloadListener> eq = entryIterator.next();
                    OnDownloadListener entry = eq.getValue();
                    entry.onProgressStatus(messageData.bookId, messageData.progress, messageData.speedStr, status, messageData.throwable);
                }
            }

            if (onDownloadListeners != null) {
                Iterator<OnDownloadListener> listIterator = onDownloadListeners.iterator();
                while (listIterator.hasNext()) {
                    OnDownloadListener eq = listIterator.next();
                    eq.onProgressStatus(messageData.bookId, messageData.progress, messageData.speedStr, status, messageData.throwable);
                }
            }

            synchronized (BookDownLoadManager.this) {
                BookProgress bookProgress = bookDownloadProgress.get(messageData.bookId);
                if (bookProgress != null) {
                    bookProgress.progress = messageData.progress;
                    bookProgress.speed = messageData.speedStr;
                    bookProgress.status = msg.what;
                }
            }
            if (msg.what == BookDownloadCallable.BOOK_DOWN_ERROR) {
                removeBookDownload(messageData.bookId);
            }
            // Returning false lets Handler go on to its own handleMessage after this callback.
            return false;
        }
    });


    /**
     * Holder class: the singleton is built on the first getInstance, and class initialisation
     * makes that happen once.
     */
    private static class InnerObject {
        private static BookDownLoadManager single = new BookDownLoadManager();
    }


    public static BookDownLoadManager getInstance() {
        return InnerObject.single;
    }

    public void setOnStartListener(OnStartListener onStartListener) {
        this.onStartListener = onStartListener;
    }

    public synchronized BookProgress getBookProgress(String bookId) {
        return bookDownloadProgress.get(bookId);
    }


    /**
     * Number of books currently in flight.
     */
    public synchronized int getDownloadProgresses() {
        if (bookDownloadProgress == null) {
            return 0;
        } else {
            return bookDownloadProgress.size();
        }
    }


    /**
     * Does nothing without the function permission. Otherwise it pauses the FileDownloader task
     * tied to the book's listener and forgets the book, which lets a new download of it start.
     */
    public synchronized void removeBookDownload(String bookId) {
        if (!PepApp.isFunctionPermission("BookDownLoadManager.getInstance().removeBookDownload")) {
            return;
        }

        BookProgress bookProgress = getBookProgress(bookId);
        if (bookProgress != null) {
            FileDownloader.getImpl().pause(bookProgress.fileDownloadListener);
        }
        bookDownloadProgress.remove(bookId);

    }

    /**
     * 删除教材
     *
     * @param bookId 书ID
     */
    public void deleteBooks(final String bookId) {
        // Deletes only the current user's book row, marks and saved resources, and clears that
        // user's FIRST_ flag for the book.
        if (!PepApp.isFunctionPermission("BookDownLoadManager.getInstance().deleteBooks")) {
            return;
        }
        getBookDataBase().getMarkDao().getMarks(getCurrentUserId(), bookId);
        //删除书
        getBookDataBase().getBookDao().deleteBook(getCurrentUserId(), bookId);
        //删除标记
        getBookDataBase().getMarkDao().deleteMarkBooks(getCurrentUserId(), bookId);
        //删除我的资源
        getBookDataBase().getResourceDao().deleteMyBookResource(getCurrentUserId(), bookId);
        getBookDataBase().getMarkDao().getMarks(getCurrentUserId(), bookId);
        MMKV.defaultMMKV().putBoolean("FIRST_" + bookId + getCurrentUserId(), false);

        //所有用户都没有这本书时，删除章节和本地文件
        if (getBookDataBase().getBookDao().getBook(bookId) == null) {
            // This check runs after the user's row is gone, so the shared sections and files are
            // removed, on a worker, only when no user holds the book.
            ThreadTool.executorServiceFixed.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        getBookDataBase().getSectionDao().deleteSection(bookId);
                        FileUtil.deleteBook(bookId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Legacy data is cleared only once an Application instance exists.
        if (PepApp.getApplication() != null) {
            OldBookUtil.getInstance().deleteBookWithAll(getCurrentUserId(), bookId);
        }
    }

    /**
     * Pauses every in-flight download and empties the map, so afterwards getBookStatus answers
     * from the database for every book.
     */
    public synchronized void pauseAllDownload() {
        if (bookDownloadProgress == null || bookDownloadProgress.size() <= 0) {
            return;
        }
        Map<String, BookProgress> maps = bookDownloadProgress;
        for (Map.Entry<String, BookProgress> entry : maps.entrySet()) {
            String bookId = entry.getKey();
            BookProgress bookProgress = entry.getValue();
            if (bookProgress != null) {
                FileDownloader.getImpl().pause(bookProgress.fileDownloadListener);
            }
        }
        bookDownloadProgress.clear();
    }

    /**
     * Marks a book as in flight with zero progress and BOOK_DOWN_LOAD status, replacing any
     * existing entry; callers make the in-flight check themselves.
     */
    public synchronized void addBookDownload(String bookId, FileDownloadLargeFileListener fileDownloadListener) {
        BookProgress bookProgress = new BookProgress();
        bookProgress.fileDownloadListener = fileDownloadListener;
        bookProgress.progress = 0;
        bookProgress.speed = "";
        bookProgress.status = BookDownloadCallable.BOOK_DOWN_LOAD;
        bookDownloadProgress.put(bookId, bookProgress);
    }


    /**
     * Common start path. The in-flight check and the insert share one synchronized block, so two
     * callers cannot both start the same book, and a logged-out user is refused before anything is
     * added. sections and isAllSection go to BookDetailCallable unchanged.
     */
    protected void downLoadBookSection(final String bookId, final List<Section> sections, final boolean isAllSection) {

        synchronized (this) {
            if (bookDownloadProgress.get(bookId) != null) {//正在下载中
                return;
            }
            //判断是否登录
            if (!PepApp.isLogin()) {
                ToastPEP.show("请先登录");
                return;
            }

            addBookDownload(bookId, null);
        }
        ThreadTool.executorServiceFixed.execute(new Runnable() {

            @Override
            public void run() {

                try {
                    //检测用户是否有权限
                    Future<Integer> futuresingle;
                    // Blocks this worker until verification ends; only a result of exactly 100
                    // counts as permission granted.
                    futuresingle = ThreadTool.executorServiceSingle.submit(new BookVerifyCallable(bookId));
                    int updatecount = futuresingle.get();
                    if (updatecount != 100) {
                        PEPLog.e(BookDownLoadManager.class, "downLoadBook verify error!");
                        removeBookDownload(bookId);
                        NetworkUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastPEP.show("没有权限下载");
                            }
                        });

                        if (onStartListener != null) {
                            onStartListener.onError(bookId, BOOK_VERIFY_ERROR);
                        }
                        return;

                    }
                    //保存书本的目录信息
                    futuresingle = ThreadTool.executorServiceSingle.submit(new BookDetailCallable(bookId, sections, isAllSection));
                    // The detail step must return exactly 200 before the book is queued for
                    // download.
                    updatecount = futuresingle.get();
                    if (updatecount != 200) {
                        PEPLog.e(BookDownLoadManager.class, "downLoadBook detail error!");
                        removeBookDownload(bookId);
                        NetworkUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastPEP.show("获取教材详情失败");
                            }
                        });

                        if (onStartListener != null) {
                            onStartListener.onError(bookId, BOOK_DETAIL_ERROR);
                        }
                        return;
                    }


                    NetworkUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastPEP.show("已加入到下载队列");
                        }
                    });


                    //交给线程池执行
                    //http下载
                    ThreadTool.executorServiceSingle.submit(new BookDownloadCallable(bookId));
                    //开始下载了
                    if (onStartListener != null) {
                        // The download is submitted but not awaited, so onStartDownload fires once
                        // it is queued; later progress comes through the handler.
                        onStartListener.onStartDownload(bookId);
                    }
                } catch (Exception e) {
                    // Any exception, including a failed or interrupted get(), drops the in-flight
                    // entry so that the book can be retried.
                    removeBookDownload(bookId);
                    e.printStackTrace();
                }


            }
        });

    }



    private OnStartListener onStartListener;



    /**
     * An empty bookId or a null listener is ignored.
     */
    public void addOnDownloadListener(String bookId, OnDownloadListener onDownloadListener, String tag) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        if (onDownloadListener == null) {
            return;
        }
        HashMap<String, OnDownloadListener> downloadListeners = onDownloadListenerHashMap.get(bookId);
        if (downloadListeners == null) {
            downloadListeners = new HashMap<String, OnDownloadListener>();
        }
        downloadListeners.put(tag, onDownloadListener);
        onDownloadListenerHashMap.put(bookId, downloadListeners);
    }

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        if (onDownloadListeners == null) {
            onDownloadListeners = new ArrayList<>();
        }
        onDownloadListeners.add(onDownloadListener);
    }

    public interface OnBookStausListener {
        void onStaus(int statu);
    }

    /**
     * Returns -1 without the function permission. An in-flight entry always gives
     * BOOK_STATUS_DOWNLOAD. Otherwise the stored status maps as follows: no row, 0, 5 or an
     * unknown value give 0; 1 gives 1; 3 gives 4; and 2 is refined by the section rows.
     */
    public int getBookStatus(final Activity activity, final String bookId) {

        if (!PepApp.isFunctionPermission("BookDownLoadManager.getInstance().getBookStatus")) {
            return -1;

        }

        BookProgress bookProgress = getBookProgress(bookId);
        if (bookProgress == null) {
            Book book = getBookDataBase().getBookDao().getBook(getCurrentUserId(), bookId);
            if (book == null) {
                return BOOK_STATUS_UN_DOWNLOAD;
            } else if (book.status == 5) {
                return BOOK_STATUS_UN_DOWNLOAD;
            } else if (book.status == 2) {
                // For status 2, any section still in the started state gives 3. Failing that, any
                // paused section gives 4, and only with neither is the book done (2); e.g. no
                // started sections and one paused section give 4.
                List<Section> sections = getBookDataBase().getSectionDao().getSectionsStatusStart(bookId);
                if (book.status == 2 && sections.size() > 0) {
                    return BOOK_STATUS_UN_DOWNLOAD_ALL;
                } else {
                    List<Section> sectionStop = getBookDataBase().getSectionDao().getSectionsStatusPause(bookId);
                    if (book.status == 2 && sectionStop.size() > 0) {
                        return BOOK_STATUS_SUCESS_UN_DOWNLOAD_ALL;
                    } else {
                        return BOOK_STATUS_SUCESS;
                    }
                }

            } else if (book.status == 3) {
                return BOOK_STATUS_SUCESS_UN_DOWNLOAD_ALL;
            } else if (book.status == 1) {
                return BOOK_STATUS_DOWNLOAD;
            } else if (book.status == 0) {
                return BOOK_STATUS_UN_DOWNLOAD;
            } else {
                return BOOK_STATUS_UN_DOWNLOAD;
            }
        } else {
            return BOOK_STATUS_DOWNLOAD;
        }
    }

    public String getCurrentUserId() {
        return PepApp.getCurrentUserId();
    }

    public BookDataBase getBookDataBase() {
        return PepApp.getBookDataBase();
    }

    /**
     * Returns false if the book's folder under pub_cloud/30 has any entry, or if its folder under
     * pub_cloud/21 directly holds a file ending in .ppub, .images or .zip. A missing or empty 21
     * folder gives true. Subfolders are not searched, so 21/<id>/a.zip gives false but
     * 21/<id>/x/a.zip does not.
     */
    public boolean getBookunZipStatus(String bookId) {
        String ex30file = PepApp.getRootPath() + "/resource/pub_cloud/30/" + bookId;
        File file30 = new File(ex30file);
        File[] fieles30 = file30.listFiles();
        if (fieles30 != null && fieles30.length > 0) {
            return false;
        }
        String exfiles = PepApp.getRootPath() + "/resource/pub_cloud/21/" + bookId;
        File file = new File(exfiles);
        File[] fieles = file.listFiles();
        if (fieles == null) {
            return true;
        } else if (fieles.length == 0) {
            return true;
        } else {
            for (int i = 0; i < fieles.length; i++) {
                if (fieles[i].isFile()) {
                    if (fieles[i].getAbsolutePath().endsWith(".ppub")) {
                        PEPLog.i(BookUnZipCallable.class, fieles[i].getAbsolutePath());
                        return false;
                    } else if (fieles[i].getAbsolutePath().endsWith(".images")) {
                        return false;
                    } else if (fieles[i].getAbsolutePath().endsWith(".zip")) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Full-book entry point: passes null sections with isAllSection true, whereas downLoadBook
     * passes false.
     */
    public void downLoadBookSection(String bookId) throws Exception {
        if (!PepApp.isFunctionPermission("BookDownLoadManager.getInstance().downLoadBookSection")) {
            return;
        }

        //下载全本教材数据
        downLoadBookSection(bookId, null, true);

    }

    /**
     * Downloads the given sections, with isAllSection false.
     */
    public void downLoadBookSection(String bookId, List<Section> sections) {

        downLoadBookSection(bookId, sections, false);
    }

    public void downLoadBook(String bookId) {
        if (!PepApp.isFunctionPermission("BookDownLoadManager.getInstance().downLoadBook")) {
            return;
        }

        //下载全本教材数据
        downLoadBookSection(bookId, null, false);
    }


    /**
     * Uses the same in-flight guard as a new download but has no login check. The update callable
     * is queued and not awaited. The entry is cleared only by an error message to the handler,
     * removeBookDownload or pauseAllDownload.
     */
    public void updateBook(final String bookId) {
        if (!PepApp.isFunctionPermission("BookDownLoadManager.getInstance().updateBook")) {
            return;
        }


        synchronized (this) {
            if (bookDownloadProgress.get(bookId) != null) {//正在下载中
                return;
            }
            addBookDownload(bookId, null);
        }
        ThreadTool.executorServiceFixed.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //交给线程池执行
                    //http下载
                    ThreadTool.executorServiceSingle.submit(new BookUpdateDownloadCallable(bookId));

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * 检查本地教材是否有更新
     */
    public void bookUpdateCheck(final OnBookUpdateListener onBookUpdateListener) {
        // Sends each stored book of the user (getBooks with false) as a CheckBook with its bookId,
        // tbVersion and resVersion, JSON-encoded under tb_list.
        List<Book> books = getBookDataBase().getBookDao().getBooks(getCurrentUserId(), false);
        List<CheckBook> checkBooks = new ArrayList<>();
        for (Book book : books) {
            checkBooks.add(new CheckBook(book.bookId, book.tbVersion, book.resVersion, null));
        }
        Gson gson = new Gson();
        HashMap<String, String> params = new HashMap<>();
        params.put("tb_list", gson.toJson(checkBooks));
        PEPHttpManager.getInstance().getService(ApiService.class).getCheckTbreNew(params)
                .enqueue(new Callback<CheckTbNewModel>() {
            @Override
            public void onResponse(Call<CheckTbNewModel> call, Response<CheckTbNewModel> response) {
                // Only the renew flag is copied back, and only for ids the user still has stored.
                // The listener is told on success, on an empty body and on network failure alike,
                // but not when an exception is thrown while updating.
                try {
                    if (response.body() != null) {
                        CheckTbNewModel checkTbNewModel = response.body();
                        if (checkTbNewModel.tb_list != null) {
                            for (CheckTbNewModel.TbListBean tbListBean : checkTbNewModel.tb_list) {
                                if (tbListBean != null) {
                                    Book book = getBookDataBase().getBookDao().getBook(getCurrentUserId(), tbListBean.tb_id);
                                    if (book == null) {
                                        continue;
                                    }
                                    book.renew = tbListBean.renew;
                                    getBookDataBase().getBookDao().updateBook(book);
                                }
                            }
                        }
                    }
                    if (onBookUpdateListener != null) {
                        onBookUpdateListener.onLoadDataSucess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CheckTbNewModel> call, Throwable e) {
                if (onBookUpdateListener != null) {
                    onBookUpdateListener.onLoadDataSucess();
                }
            }
        });
    }

    public interface OnBookUpdateListener {
        void onLoadDataSucess();
    }


}
