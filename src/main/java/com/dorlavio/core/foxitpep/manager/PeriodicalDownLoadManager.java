/*
 * Starts periodical downloads and tracks their progress, keyed by periodical id, in an in-memory
 * map that also blocks a second start of the same id. downLoadPeriodical registers the entry, then
 * on a pool thread runs a detail job and waits for it; only when that returns 1 does it queue the
 * download job. Progress arrives as messages to handler carrying MessageData. The handler forwards
 * each one to the listeners registered for that id and copies it into the map entry. A failure
 * posts a removal of the entry to the handler, so the map is changed on the handler's thread.
 */
package com.dorlavio.core.foxitpep.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.manager.downloadcallable.PeriodicalDetailCallable;
import com.dorlavio.core.foxitpep.manager.downloadcallable.PeriodicalDownloadCallable;
import com.dorlavio.core.foxitpep.model.CenterPeriodicalModel;
import com.dorlavio.core.foxitpep.model.MessageData;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libcommon.ThreadTool;
import com.dorlavio.core.uibase.PEPToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

public class PeriodicalDownLoadManager {
    private ArrayList<OnDownloadListener> onDownloadListeners;
    /**
     * One entry per periodical being downloaded, from addBookDownload until removal or
     * pauseAllDownload.
     */
    private HashMap<String, PeriodicalProgress> periodicalDownloadProgress = new HashMap<>();

    private static class InnerObject {
        private static PeriodicalDownLoadManager single = new PeriodicalDownLoadManager();
    }

    private PeriodicalDownLoadManager() {
    }

    /**
     * Last known state of one download; status holds the msg.what of the latest progress message.
     */
    public class PeriodicalProgress {
        public int progress;
        public int status;
        public String speed;
        public FileDownloadListener fileDownloadListener;
    }

    public PeriodicalProgress getPeriodicalProgress(String periodicalId) {
        return periodicalDownloadProgress.get(periodicalId);
    }

    public static PeriodicalDownLoadManager getInstance() {
        return InnerObject.single;
    }

    public interface OnDownloadListener {
        void onProgressStatus(String bookId, long progress, String speed, int status);
    }

    /**
     * Refuses an id that already has an entry, and a stored book with status 2 unless reload is
     * true. The entry is added before any background work, so a second call right away is refused.
     */
    public void downLoadPeriodical(CenterPeriodicalModel centerPeriodicalModel, boolean reload) throws Exception {
        String periodicalId = centerPeriodicalModel.id;
        if (periodicalDownloadProgress.get(periodicalId) != null) {
            PEPToast.show(PepApp.getApplication(), "下载中,不可重复加入");
            return;
        }

        Book book = PepApp.getBookDataBase().getBookDao().getBook(PepApp.getCurrentUserId(), periodicalId);
        if (book != null && book.status == 2 && !reload) {
            PEPToast.show(PepApp.getApplication(), "当前教材已存在,请删除后从新下载");
            return;
        }
        addBookDownload(periodicalId, null);
        PEPToast.show(PepApp.getApplication(), "已加入到下载队列");

        ThreadTool.executorServiceFixed.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Future<Integer> detailFuture = ThreadTool.executorServiceSingle.submit(new PeriodicalDetailCallable(centerPeriodicalModel));
                    // Blocks a fixed-pool thread until the detail job finishes; any result other
                    // than 1 ends the download.
                    int result = detailFuture.get();
                    if (result != 1) {
                        PEPLog.e(BookDownLoadManager.class, "downLoadBook detail error!");
                        PEPToast.show(PepApp.getApplication(), "期刊下载失败");
                        postRemoveBookDownload(periodicalId);
                        return;
                    }
                    // The download future is not kept or awaited, so its failures do not reach the
                    // catch below.
                    ThreadTool.executorServiceSingle.submit(new PeriodicalDownloadCallable(centerPeriodicalModel));

                } catch (Exception e) {
                    e.printStackTrace();
                    postRemoveBookDownload(periodicalId);
                }
            }
        });
    }

    /**
     * A null listener is stored when called from downLoadPeriodical.
     */
    public void addBookDownload(String periodicalId, FileDownloadLargeFileListener fileDownloadListener) {
        PeriodicalProgress progress = new PeriodicalProgress();
        progress.fileDownloadListener = fileDownloadListener;
        progress.progress = 0;
        progress.speed = "";
        progress.status = PeriodicalDownloadCallable.BOOK_DOWN_LOAD;
        periodicalDownloadProgress.put(periodicalId, progress);
    }

    /**
     * Pauses the entry's download listener, if an entry exists, and then forgets the entry.
     */
    public void removeBookDownload(String periodicalId) {
        PeriodicalProgress periodicalProgress = PeriodicalDownLoadManager.getInstance().getPeriodicalProgress(periodicalId);
        if (periodicalProgress != null) {
            FileDownloader.getImpl().pause(periodicalProgress.fileDownloadListener);
        }
        periodicalDownloadProgress.remove(periodicalId);
    }

    private void postRemoveBookDownload(final String periodicalId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                removeBookDownload(periodicalId);
            }
        });
    }

    /**
     * Listeners are told before the cache is updated. If the entry was already removed, listeners
     * are still told but no entry is created again.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int type = msg.what;
            MessageData data = (MessageData) msg.obj;

            //数据更新到界面
            HashMap<String, OnDownloadListener> onDownloadListenerHashMap = PeriodicalDownLoadManager.this.onDownloadListenerHashMap.get(data.bookId);
            if (onDownloadListenerHashMap != null) {
                for (Map.Entry<String, PeriodicalDownLoadManager.OnDownloadListener> listenerEntry : onDownloadListenerHashMap.entrySet()) {
                    listenerEntry.getValue().onProgressStatus(data.bookId, data.progress, data.speedStr, type);
                }
            }


            //更新到缓存
            PeriodicalProgress periodicalProgress = periodicalDownloadProgress.get(data.bookId);
            if (periodicalProgress != null) {
                periodicalProgress.progress = data.progress;
                periodicalProgress.speed = data.speedStr;
                periodicalProgress.status = msg.what;

            }


            return false;
        }
    });

    private HashMap<String, HashMap<String, OnDownloadListener>> onDownloadListenerHashMap = new HashMap<>();

    /**
     * Listeners are keyed per id by key, so adding again with the same key replaces the earlier
     * listener. An empty id or a null listener is ignored.
     */
    public void addOnDownloadListener(String bookId, OnDownloadListener onDownloadListener, String key) {
        if (!TextUtils.isEmpty(bookId) && onDownloadListener != null) {
            HashMap<String, OnDownloadListener> downloadListeners = onDownloadListenerHashMap.get(bookId);
            if (downloadListeners == null) {
                downloadListeners = new HashMap<>();
            }
            downloadListeners.put(key, onDownloadListener);
            onDownloadListenerHashMap.put(bookId, downloadListeners);
        }
    }


    /**
     * Returns how many periodicals are tracked, not a percentage; 0 when none.
     */
    public int getDownloadProgress() {
        if (periodicalDownloadProgress == null) {
            return 0;
        }
        return periodicalDownloadProgress.size();
    }

    public void pauseAllDownload() {
        if (periodicalDownloadProgress != null && periodicalDownloadProgress.size() > 0) {
            // Each download is paused, then all entries in this map are removed.
            for (Map.Entry<String, PeriodicalProgress> bookProgressEntry : periodicalDownloadProgress.entrySet()) {
                String prepariedId = bookProgressEntry.getKey();
                PeriodicalProgress periodicalProgress = bookProgressEntry.getValue();
                if (periodicalProgress != null) {
                    FileDownloader.getImpl().pause(periodicalProgress.fileDownloadListener);
                }
            }
            // Cleared after the loop instead of removing inside it, which would throw
            // ConcurrentModificationException.
            periodicalDownloadProgress.clear();
        }
    }
}
