/*
 * Downloads a book's pdf and its queued section zips through one FileDownloader queue and reports
 * progress to BookDownLoadManager's handler. bookSectionData() registers the shared listener,
 * filters the stored sections, computes the byte totals and enqueues the tasks, pdf first. It then
 * starts the queue serially. The listener tracks bytes across tasks to send throttled progress and
 * speed messages. When the last task finishes it marks the rows done and schedules unzipping.
 * call() always returns 0; results arrive only as messages with codes 300, 301 and 302.
 */
package com.dorlavio.core.foxitpep.manager.downloadcallable;

import android.app.Application;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.config.HostsConfig;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.foxitpep.manager.BookDownLoadManager;
import com.dorlavio.core.foxitpep.model.MessageData;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libcommon.ThreadTool;
import com.dorlavio.core.uibase.PEPToast;
import com.velvalix.frame.bigdata.ums.UmsAgent;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public class BookDownloadCallable implements Callable<Integer> {
    private String bookId;
    //书本下载的zip大小
    private long bookSectionSize;
    //书本下载成功zip大小
    private long bookSectionSizeSucess;
    //本次任务中已下载完成的文件大小
    private long temporaryBookSectionSize = 0;
    public String dirPath;
    /**
     * Index of the next section to enqueue, also used as the numeric suffix of that task's tag.
     */
    private int sectionIndex = 0;
    //防止重复数据库请求
    private List<Section> sectionsDb;
    private Book book;
    //书本pdf是否需要下载
    private boolean isBookDownload;
    /**
     * 下载中
     */
    public static final int BOOK_DOWN_LOAD = 300;
    /**
     * 下载完成
     */
    public static final int BOOK_DOWN_COMPLETE = 301;
    /**
     * 下载错误
     */
    public static final int BOOK_DOWN_ERROR = 302;

    /**
     * 初始参数
     */
    private long lastTotalRxBytes;
    /**
     * Together with lastTotalRxBytes, the baseline for the next speed sample; both start at 0.
     */
    private long lastTimeStamp;
    private final long speedTime = 1000;
    /**
     * Time of the last progress message, used to throttle messages to one per sleepTime ms.
     */
    private long lastTime;


    public BookDownloadCallable(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public Integer call() {
        bookSectionData();
        return 0;
    }

    /**
     * 该书本章节相关的zip下载
     */
    private void sectionDataDownload() {
        PEPLog.d(BookDownloadCallable.class, "BookDownloadCallable downLoad sectionDataDownload");
        // Recursion enqueues one section per call and stops once every entry in sectionsDb has
        // been added.
        if (sectionIndex >= sectionsDb.size()) {
            return;
        }
        Section section = sectionsDb.get(sectionIndex);
        dirPath = getRootPath() + "/resource/pub_cloud/30/" + bookId;
        String fileName = section.id + ".zip";
        String sectionUrl = getBookUrl("/pub_cloud/30/" + bookId + "/" + fileName);
        final String name = section.name;
        PEPLog.d(BookDownloadCallable.class, "section name : " + name + " --->>> url : " + sectionUrl);
        // The tag "section#i" is parsed back in completed() to look up sectionsDb.get(i), so
        // sectionsDb must not change after tasks are enqueued.
        addDownBookAndSection(sectionUrl, dirPath, fileName, "section#" + sectionIndex);
        sectionIndex++;
        sectionDataDownload();
    }

    public String getRootPath() {
        return PepApp.getRootPath();
    }

    /**
     * 1、登记该书本的下载监听
     * 2、查询出该书本相关的章节，章节大小为0的直接标记为已完成并移出队列，非待下载的章节也移出队列
     * 3、查询该书本的book，判断书本pdf是否需要下载
     * 4、添加入需要下载的队列并开始下载
     */
    private void bookSectionData() {
        PEPLog.d(BookDownloadCallable.class, "BookDownloadCallable bookSectionData");
        // Registered before anything is enqueued; every path that finishes the whole book removes
        // it again.
        getBookDownManagerInstance().addBookDownload(bookId, queueTarget);
        // Loaded only once; if call() runs again, the already filtered list is reused.
        if (sectionsDb == null) {
            sectionsDb = getBookDataBase().getSectionDao().getSections(bookId);
        }
        for (Iterator<Section> iterator = sectionsDb.iterator(); iterator.hasNext(); ) {
            Section section = iterator.next();
            //异常状态
            if (section.zipSize == 0 && 1 == section.status) {
                section.status = 2;
                getBookDataBase().getSectionDao().updateSection(section);
                iterator.remove();
                continue;
            }
            if (1 != section.status) {
                iterator.remove();
            }
        }
        book = getBookDataBase().getBookDao().getBook(getCurrentUserId(), bookId);
        // The pdf is fetched when the book is new (0) or queued (1); a finished book (2) is
        // skipped.
        isBookDownload = book != null && (book.status == 1 || book.status == 0);
        //开始下载
        bookSectionSize = countBookSectionSize();
        bookSectionSizeSucess = countBookSectionSucessSize();
        if (isBookDownload) {
            bookDataDownload();
        }
        // Nothing left to fetch: unzipping starts immediately, completion is reported at 100 and
        // the book is unregistered.
        if (!isBookDownload && sectionsDb.size() == 0) {
            unZipJs(bookId);
            sendMessage(100, "", BOOK_DOWN_COMPLETE, null);
            getBookDownManagerInstance().removeBookDownload(bookId);
            return;
        }
        // Sections are enqueued after the pdf task, so in the serial queue the pdf downloads
        // first.
        sectionDataDownload();
        //串行下载， false 为并行下载
        FileDownloader.getImpl().start(queueTarget, true);
    }

    /**
     * 当前用户Id
     */
    public String getCurrentUserId() {
        return PepApp.getCurrentUserId();
    }

    /**
     * 获取BookDataBase
     */
    public BookDataBase getBookDataBase() {
        return PepApp.getBookDataBase();
    }

    /**
     * 获取下载书本的大小
     */
    private long countBookSectionSize() {
        // Re-reads the database instead of sectionsDb, so sections already finished but still
        // flagged statusDownload count too. For example, a done 100 section, a queued 200 section
        // and a queued 500 book give a total of 800.
        List<Section> sections = getBookDataBase().getSectionDao().getSections(bookId);
        long size = 0;
        if (sections != null && sections.size() > 0) {
            for (int i = 0; i < sections.size(); i++) {
                //只计算需要下载的
                if (sections.get(i).statusDownload) {
                    size = size + sections.get(i).zipSize;
                }
            }
        }
        //书本待下载时，bookSize也计入
        if (book != null && book.status == 1) {
            size = size + book.bookSize;
        }
        return size;
    }

    /**
     * 获取下载成功的书本的大小
     */
    private long countBookSectionSucessSize() {
        // For the same example this returns 100, so progress starts from the bytes finished in an
        // earlier run.
        List<Section> sections = getBookDataBase().getSectionDao().getSections(bookId);
        long size = 0;
        if (sections != null && sections.size() > 0) {
            for (int i = 0; i < sections.size(); i++) {
                if (sections.get(i).status == 2 && sections.get(i).statusDownload) {
                    size = size + sections.get(i).zipSize;
                }
            }
        }
        if (book != null && book.status == 2 && book.statusDownload) {
            size = size + book.bookSize;
        }
        return size;
    }

    /**
     * book本书本
     */
    private void bookDataDownload() {
        PEPLog.d(BookDownloadCallable.class, "BookDownloadCallable downLoad Book");
        // Local variable that shadows the field; the pdf lands directly under pub_cloud/51 rather
        // than in a per-book folder.
        String dirPath = getRootPath() + "/resource/pub_cloud/51/";
        String fileName = bookId + ".pdf";
        addDownBookAndSection(getBookUrl("/pub_cloud/51/" + bookId + "/" + fileName), dirPath, fileName, "book");
    }

    /**
     * 获取地址
     */
    public String getBookUrl(String url) {
        return HostsConfig.getHostThread("10000", url);
    }

    /**
     * 获取当前的提供写的路径
     */
    public File getDirPath() {
        return getApplication().getFilesDir();
    }

    protected Application getApplication() {
        return PepApp.getApplication();
    }

    /**
     * 解析zip包，并解析js
     */
    public void unZipJs(String bookId) {
        // Both jobs go to the same executor in this order: unzip, then js.
        ThreadTool.executorServiceSingle.submit(new BookUnZipCallable(bookId));
        ThreadTool.executorServiceSingle.submit(new BookJsCallable(bookId));
    }


    private void addDownBookAndSection(String url, String path, String zipName, String tag) {
        PEPLog.d(BookDownloadCallable.class, "BookDownloadCallable downLoadBook url ===>>> " + url);
        PEPLog.d(BookDownloadCallable.class, "BookDownloadCallable downLoadBook dirPath ===>>> " + path + zipName);
        PEPLog.d(BookDownloadCallable.class, "BookDownloadCallable resetInit run!");
        // Only adds the task to the queue bound to queueTarget; nothing downloads until
        // FileDownloader.start(queueTarget, …) runs.
        FileDownloader.getImpl().create(url).setTag(tag).setPath(path + "/" + zipName).setListener(queueTarget).asInQueueTask().enqueue();
    }

    /**
     * One listener serves every task in this book's queue and shares this object's counters.
     */
    private final FileDownloadLargeFileListener queueTarget = new FileDownloadLargeFileListener() {
        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
        }

        @Override
        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

        }

        @Override
        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            // Bytes of tasks finished this run, plus earlier finished bytes, plus the current
            // task's progress. With total 800, earlier 100 and soFar 300, the result is 400/800 =
            // 50%.
            long total = temporaryBookSectionSize + bookSectionSizeSucess + soFarBytes;
            int progress = (int) ((total / (double) bookSectionSize) * 100);
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastTime > sleepTime) {
                lastTime = nowTime;
                final String speed = getSpeed(total);
                PEPLog.d("PEPDownload", "progress->" + progress + " speedStr->" + speed);
                // The cap applies only to the value sent; the log line above may show more than
                // 100.
                progress = progress > 100 ? 100 : progress;
                sendMessage(progress, speed, BOOK_DOWN_LOAD, null);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

            PEPLog.d("PEPDownload", "paused");
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // Accumulated before the tag checks so that the next task's progress starts from the
            // right base.
            temporaryBookSectionSize = temporaryBookSectionSize + task.getLargeFileTotalBytes();
            if ("book".equals(task.getTag())) {
                PEPLog.d(BookDownloadCallable.class, "downLoad sucess!");
                // With no sections, the pdf is the last task, so the book is marked done here.
                // Otherwise the book status is only set when the last section finishes.
                if (sectionsDb.size() == 0) {
                    sendMessage(100, "", BOOK_DOWN_COMPLETE, null);
                    book.status = 2;
                    getBookDataBase().getBookDao().updateBook(book);
                    getBookDownManagerInstance().removeBookDownload(bookId);
                    return;
                }
            }
            String tag = (String) task.getTag();
            if (tag.contains("section")) {
                String[] idString = tag.split("#");
                Section section = sectionsDb.get(Integer.parseInt(idString[1]));
                //更新章节下载状态
                section.status = 2;
                getBookDataBase().getSectionDao().updateSection(section);
                String name = section.name;
                PEPLog.d(BookDownloadCallable.class, "downLoad sucess Section:" + name);
                //埋点
                UmsAgent.onEvent("jx200062", section.id);
                // With the serial queue, the highest index completes last, so this branch finishes
                // the book.
                if (Integer.parseInt(idString[1]) >= sectionsDb.size() - 1) {
                    if (book != null) {
                        book.status = 2;
                        book.statusDownload = false;
                        getBookDataBase().getBookDao().updateBook(book);
                    }
                    sendMessage(100, "", BOOK_DOWN_COMPLETE, null);
                    getBookDownManagerInstance().removeBookDownload(bookId);
                    //拿到下载完成的该书本所有章节
                    List<Section> sectionWebs = getBookDataBase().getSectionDao().getSections(bookId);
                    for (int i = 0; i < sectionWebs.size(); i++) {
                        sectionWebs.get(i).statusDownload = false;
                    }
                    Section[] sectionsArray = sectionWebs.toArray(new Section[0]);
                    try {
                        getBookDataBase().getSectionDao().updateSection(sectionsArray);
                    } catch (SQLiteFullException e) {
                        e.printStackTrace();
                        PEPToast.show(getApplication(), "磁盘已满，下载失败");
                        return;
                    }
                    // A Handler created this way uses the current thread's Looper, so this
                    // callback thread must have one. Unzipping starts on the fixed pool one second
                    // later.
                    new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(android.os.Message msg) {
                            ThreadTool.executorServiceFixed.execute(new Runnable() {
                                @Override
                                public void run() {
                                    //解压js
                                    unZipJs(bookId);
                                }
                            });
                            return false;
                        }
                    }).sendEmptyMessageDelayed(0, 1000);
                }
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            PEPLog.e("PEPDownload", e.getMessage());
            if (e instanceof FileDownloadOutOfSpaceException) {
                PEPToast.show(getApplication(), "您的设备空间不足，无法下载");
                // Only an out-of-space error pauses the whole queue; other errors are just
                // reported.
                FileDownloader.getImpl().pause(queueTarget);
            } else {
                PEPToast.show(getApplication(), "下载失败");
            }
            // Errors are sent with progress -1 and the throwable inside MessageData.
            sendMessage(-1, "", BOOK_DOWN_ERROR, e);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            PEPLog.d("PEPDownload", "warn");
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {

        }
    };

    /**
     * Minimum milliseconds between progress messages.
     */
    private int sleepTime = 1000;
    private int count = 0;

    private String getSpeed(long total) {
        long nowTimeStamp = System.currentTimeMillis();
        // Byte delta times 1000 over elapsed ms gives bytes per second, and dividing by 1000 gives
        // about KB/s. Example: 2,000,000 bytes in 1000 ms gives 2000, shown as "1.95 mb/s".
        long speed = (total - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp);
        speed = speed / 1000;
        String speedStr;
        if (speed > 1000) {
            DecimalFormat df = new DecimalFormat("0.00");
            String hasilBagi = df.format(speed / 1024F);
            speedStr = hasilBagi + " mb/s";
        } else {
            speedStr = speed + " kb/s";
        }
        // Moves the baseline so the next sample measures only the bytes received since this one.
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = total;
        return speedStr;
    }


    /**
     * 通知界面，定时频繁发送
     */
    private void sendMessage(int progress, String speed, int status, Throwable throwable) {
        Message message = Message.obtain();
        // what holds the status code (BOOK_DOWN_LOAD, BOOK_DOWN_COMPLETE or BOOK_DOWN_ERROR) and
        // obj carries the book id, progress, speed and error.
        message.what = status;
        message.obj = new MessageData(bookId, progress, speed, throwable);
        getBookDownManagerInstance().handler.sendMessage(message);
    }

    /**
     * 获取BookDownLoadManager
     */
    public BookDownLoadManager getBookDownManagerInstance() {
        return BookDownLoadManager.getInstance();
    }

}
