/*
 * Acts as this app's single book downloader and update checker. A download or update for a bookId
 * is accepted only when bookDownloadProgress holds no entry for it. The entry is added under a
 * lock, and all further work runs on ThreadTool executors. A download first verifies the book
 * through WisdomBookDetailCallable, posting the outcome on EventBus, and then queues
 * WisdomBookDownloadCallable. The update check sends the stored versions of the user's books and
 * writes each returned renew flag back to the database.
 */
package com.dorlavio.szjc.sdk.download;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.foxitpep.manager.BookDownLoadManager;
import com.dorlavio.core.foxitpep.model.BookDownRunStatusEvent;
import com.dorlavio.core.foxitpep.model.CheckBook;
import com.dorlavio.core.foxitpep.model.CheckTbNewModel;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libcommon.ThreadTool;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.dorlavio.szjc.WisdomApp;
import com.dorlavio.szjc.api.WisdomService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 下载器
 */
public class WisdomBookDownLoadManager extends BookDownLoadManager {

    /**
     * On a download that passes verification, onStart fires twice: once right after the work is
     * handed to the thread pool, and again from the worker after the download is queued. The
     * second call runs on a pool thread.
     */
    public OnStartListener onStartListener;

    public void setOnStartListener(OnStartListener onStartListener) {
        this.onStartListener = onStartListener;
    }

    /**
     * The instance is created once, when InnerObject is first loaded, which happens on the first
     * call here.
     */
    public static BookDownLoadManager getInstance() {
        return InnerObject.single;
    }


    @Override
    protected void downLoadBookSection(final String bookId, final List<Section> needSections, final boolean isAllSection) {
        // Locking on the manager makes the check and the add one step. If two taps for the same
        // bookId arrive together, the second sees the first's entry and returns.
        synchronized (this) {
            if (bookDownloadProgress.get(bookId) != null) {
                return;
            }
            addBookDownload(bookId, null);
        }
        ThreadTool.executorServiceFixed.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The worker blocks on get() until the detail step finishes on the
                    // single-thread executor. Only a result of 200 counts as success.
                    int result = ThreadTool.executorServiceSingle.submit(new WisdomBookDetailCallable(bookId, needSections, isAllSection)).get();
                    if (result != 200) {
                        PEPLog.e(BookDownLoadManager.class, "downLoadBook detail error!");
                        // Removing the progress entry on failure lets the same book be requested
                        // again.
                        removeBookDownload(bookId);
                        EventBus.getDefault().post(new BookDownRunStatusEvent(BookDownRunStatusEvent.VERIFY_ERROR));
                        return;
                    }

                    EventBus.getDefault().post(new BookDownRunStatusEvent(BookDownRunStatusEvent.VERIFY_SUCCESS));
                    // The download is queued behind any tasks already on the single-thread
                    // executor and is not awaited here.
                    ThreadTool.executorServiceSingle.submit(new WisdomBookDownloadCallable(bookId));

                    if (onStartListener != null) {
                        onStartListener.onStart();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    removeBookDownload(bookId);
                    EventBus.getDefault().post(new BookDownRunStatusEvent(BookDownRunStatusEvent.VERIFY_ERROR));
                }
            }
        });

        if (onStartListener != null) {
            onStartListener.onStart();
        }
    }


    @Override
    public BookDataBase getBookDataBase() {
        return WisdomApp.Companion.get().getBookDataBase();
    }

    @Override
    public void bookUpdateCheck(final OnBookUpdateListener onBookUpdateListener) {
        // The local book query runs on the calling thread. Only the network request is
        // asynchronous.
        List<Book> bookList = getBookDataBase().getBookDao().getBooks(getCurrentUserId(), false);
        List<CheckBook> onlineBooks = new ArrayList<>();
        for (Book book : bookList) {
            // Each book is sent with its tb and res versions, and the last field is left null.
            CheckBook checkBook = new CheckBook(book.bookId, book.tbVersion, book.resVersion, null);
            onlineBooks.add(checkBook);
        }
        String json = new Gson().toJson(onlineBooks);

        PEPHttpManager.getInstance().getService(WisdomService.class).getCheckTbrenew(json).enqueue(new Callback<CheckTbNewModel>() {
            @Override
            public void onResponse(Call<CheckTbNewModel> call, Response<CheckTbNewModel> response) {
                if (response.body() != null) {
                    CheckTbNewModel body = response.body();
                    if (body.tb_list != null) {
                        for (CheckTbNewModel.TbListBean checkTb : body.tb_list) {
                            if (checkTb != null) {
                                Book dataBook = getBookDataBase().getBookDao().getBook(getCurrentUserId(), checkTb.tb_id);
                                dataBook.renew = checkTb.renew;
                                getBookDataBase().getBookDao().updateBook(dataBook);
                            }
                        }
                    }
                }

                // The listener is told the load succeeded whether or not the body held a list.
                // onFailure below calls the same method, so callers cannot tell success from
                // failure.
                if (onBookUpdateListener != null) {
                    onBookUpdateListener.onLoadDataSucess();
                }
            }

            @Override
            public void onFailure(Call<CheckTbNewModel> call, Throwable t) {
                if (onBookUpdateListener != null) {
                    onBookUpdateListener.onLoadDataSucess();
                }
            }
        });

    }

    /**
     * Returns an empty string, never null, when there is no login model or its user id is empty.
     * This differs from the callables, which throw NullPointerException when there is no login
     * model.
     */
    @Override
    public String getCurrentUserId() {
        String uerid = "";
        if (WisdomApp.Companion.get().getLoginModel() != null
                &&
                !TextUtils.isEmpty(Objects.requireNonNull(WisdomApp.Companion.get().getLoginModel()).getUser_id())) {
            uerid = Objects.requireNonNull(WisdomApp.Companion.get().getLoginModel()).getUser_id();
        }
        return uerid;
    }



    @Override
    public void updateBook(final String bookId) {
        if (!PepApp.isFunctionPermission("BookDownLoadManager.getInstance().updateBook")) {
            return;
        }

        // An update is skipped while the book already has a progress entry. As with a first
        // download, the entry is added before the update callable is queued.
        synchronized (this) {
            if (bookDownloadProgress.get(bookId) != null) {
                return;
            }
            addBookDownload(bookId, null);
        }

        // The worker only queues the update callable. The catch handles exceptions thrown by
        // submit itself, not failures inside the update.
        ThreadTool.executorServiceFixed.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ThreadTool.executorServiceSingle.submit(new WisdomBookUpdateDownloadCallable(bookId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    interface OnStartListener {
        void onStart();
    }

    private static class InnerObject {
        private static WisdomBookDownLoadManager single = new WisdomBookDownLoadManager();
    }
}
