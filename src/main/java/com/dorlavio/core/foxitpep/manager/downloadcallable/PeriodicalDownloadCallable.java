/*
 * Downloads one periodical's PDF and its resource zip as a FileDownloader queue and reports
 * progress, speed, completion and errors as Messages to PeriodicalDownLoadManager's handler.
 * downloadPdfAndRes registers one shared listener with the manager, sums the expected sizes from
 * the model, enqueues the PDF task tagged "book" and then the zip tagged "res", and starts the
 * queue serially. The listener adds the bytes of finished tasks to the running task's bytes to get
 * an overall percentage. When the last expected file finishes, the local Book row is set to status
 * 2; after a zip, BookUnZipCallable and BookJsCallable are also submitted.
 */
package com.dorlavio.core.foxitpep.manager.downloadcallable;

import android.os.Handler;
import android.os.Message;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.config.HostsConfig;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.manager.PeriodicalDownLoadManager;
import com.dorlavio.core.foxitpep.model.CenterPeriodicalModel;
import com.dorlavio.core.foxitpep.model.MessageData;
import com.dorlavio.core.libcommon.ThreadTool;

import java.text.DecimalFormat;
import java.util.concurrent.Callable;

/**
 * Serves a single model for a single run: the byte counters and timestamps below are never reset.
 */
public class PeriodicalDownloadCallable implements Callable<Integer> {

    private CenterPeriodicalModel centerPeriodicalModel;
    private String periodicalModelId;
    /**
     * Expected bytes of PDF plus zip, used as the denominator of the progress percentage; set once
     * before any task is enqueued.
     */
    private long bookSectionSize;
    //本次文档已下载完成的文件总大小
    private long temporaryBookSectionSize = 0;
    //pdf 下载失败
    private boolean bookError = false;
    //上次时间
    private long lastTime;
    //上次统计时的已下载字节数
    private long lastTotalRxBytes;
    /**
     * Timestamp of the previous speed sample. It starts at 0, so the first sample divides by the
     * whole epoch time and normally comes out as 0 kb/s.
     */
    private long lastTimeStamp;

    /**
     * 书下载成功
     */
    public static final int BOOK_DOWN_COMPLETE = 301;
    /**
     * 书下载失败
     */
    public static final int BOOK_DOWN_ERROR = 302;
    /**
     * 书下载中
     */
    public static final int BOOK_DOWN_LOAD = 300;
    /**
     * 1s
     */
    private final long speedTime = 1000;
    /**
     * 更新进度控制
     */
    private int sleepTime = 1 * 1000;

    public PeriodicalDownloadCallable(CenterPeriodicalModel bookModel) {
        centerPeriodicalModel = bookModel;
    }

    @Override
    public Integer call() throws Exception {
        // Returns as soon as the queue is started, not when the downloads end; every outcome
        // arrives later through sendMessage.
        downloadPdfAndRes();
        return 0;
    }

    /**
     * 下载 pdf 和资源包
     */
    private void downloadPdfAndRes() {
        periodicalModelId = centerPeriodicalModel.id;
        // Registers the listener under the periodical id. The entry is removed in
        // downloadComplete, or when the zip finishes after a PDF error.
        PeriodicalDownLoadManager.getInstance().addBookDownload(periodicalModelId, queueTarget);
        // Must be set before the queue starts, because progress divides by it. For example,
        // bookSize 800 and resZipSize 200 give 1000.
        bookSectionSize = countBookSectionSize();
        // The PDF is enqueued before the zip. With a serial start, completed() can then treat the
        // zip as the last file.
        addPdfDownLoad();
        addResDownLoad();
        // The flag true runs the queued tasks bound to queueTarget one after another instead of in
        // parallel.
        FileDownloader.getImpl().start(queueTarget, true);
    }

    private void addResDownLoad() {
        String zipName = periodicalModelId + ".zip";
        String bookThreadBaseUrl = HostsConfig.getHostThread("10000",
                "/pub_cloud/100/21/" + periodicalModelId + "/" + zipName);
        String periodicalModelResPath = PepApp.getRootPath() + "/resource/pub_cloud/30/" + periodicalModelId;
        addDownBookAndSection(bookThreadBaseUrl, periodicalModelResPath, zipName, "res");
    }

    private void addPdfDownLoad() {
        String featureFilePath = PepApp.getRootPath() + "/resource/pub_cloud/51/";
        String pdfName = periodicalModelId + ".pdf";
        String bookThreadBaseUrl = HostsConfig.getHostThread("10000",
                "/pub_cloud/100/51/" + periodicalModelId + "/" + pdfName);
        addDownBookAndSection(bookThreadBaseUrl, featureFilePath, pdfName, "book");
    }

    private void addDownBookAndSection(String bookThreadBaseUrl, String filePathName, String bookName, String tag) {
        // asInQueueTask().enqueue() only parks the task. Nothing downloads until start() is called
        // with this same listener.
        FileDownloader.getImpl().create(bookThreadBaseUrl).setTag(tag).setPath(filePathName + "/" + bookName).setListener(queueTarget).asInQueueTask().enqueue();
    }

    /**
     * These sizes come from the model, not the server. If the real files differ, the percentage
     * can pass 100 or stop short of it.
     */
    private long countBookSectionSize() {
        return centerPeriodicalModel.bookSize + centerPeriodicalModel.resZipSize;
    }

    /**
     * Handles both tasks. They are told apart only by the tag set in addDownBookAndSection.
     */
    private final FileDownloadLargeFileListener queueTarget = new FileDownloadLargeFileListener() {

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
        }


        @Override
        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            // Example: with 1000 expected bytes, a finished 800-byte PDF and 100 bytes of zip so
            // far, total is 900 and progress is 90.
            long total = temporaryBookSectionSize + soFarBytes;
            int progress = (int) ((total * 1.0 / bookSectionSize) * 100);
            long currentTime = System.currentTimeMillis();
            // Limits messages to one per second. Because lastTime starts at 0, the first callback
            // always passes.
            if (currentTime - lastTime > sleepTime) {
                lastTime = currentTime;
                String speed = getSpeed(total);
                sendMessage(progress, speed, BOOK_DOWN_LOAD);
            }

        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
        }

        @Override
        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // Adds the full size of the finished task, so later progress callbacks continue from
            // this offset.
            temporaryBookSectionSize += task.getLargeFileTotalBytes();
            //book模型
            if ("book".equals(task.getTag())) {
                // When no zip is expected, the PDF is the last file, so the book is complete here.
                if (centerPeriodicalModel.resZipSize == 0) {
                    downloadComplete();
                }
            }
            //res模型
            else if ("res".equals(task.getTag()) && !bookError) {
                // The zip finished and the PDF did not fail, so both files are present.
                downloadComplete();
                // Waits 1000 ms on a Handler bound to the current thread's Looper. It then hands
                // off to the fixed pool, which submits the unzip job before the JS job.
                new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        ThreadTool.executorServiceFixed.execute(new Runnable() {
                            @Override
                            public void run() {
                                ThreadTool.executorServiceSingle.submit(new BookUnZipCallable(periodicalModelId));
                                ThreadTool.executorServiceSingle.submit(new BookJsCallable(periodicalModelId));
                            }
                        });

                        return false;
                    }
                }).sendEmptyMessageDelayed(0, 1000);

            } else if ("res".equals(task.getTag())) {
                // The PDF failed earlier, so the download is only unregistered. The Book row stays
                // unchanged and no complete message is sent.
                PeriodicalDownLoadManager.getInstance().removeBookDownload(periodicalModelId);
            }
        }

        @Override
        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            if ("book".equals(task.getTag())) {
                // Only a PDF failure is recorded; it is checked when the zip completes.
                bookError = true;
            }
            // Either task failing sends progress -1 with an empty speed.
            sendMessage(-1, "", BOOK_DOWN_ERROR);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
        }
    };

    //下载完成之后 更新下载的本地数据库
    private void downloadComplete() {
        // Marks the current user's row for this periodical with status 2 before announcing
        // completion at 100.
        Book book = PepApp.getBookDataBase().getBookDao().getBook(PepApp.getCurrentUserId(), periodicalModelId);
        book.status = 2;
        PepApp.getBookDataBase().getBookDao().updateBook(book);
        sendMessage(100, "", BOOK_DOWN_COMPLETE);
        PeriodicalDownLoadManager.getInstance().removeBookDownload(periodicalModelId);
    }

    //本地获取速度
    private String getSpeed(long total) {
        long currentTimeStamp = System.currentTimeMillis();
        // The result is bytes per millisecond, shown as kb/s. For example, 512000 new bytes over
        // 1000 ms gives 512000*1000/1000/1000 = 512.
        long sppedPerSecond = (total - lastTotalRxBytes) * speedTime / (currentTimeStamp - lastTimeStamp) / speedTime;
        String speed = "";
        // Values above 1000 are divided by 1024. For example, 2048 is shown as "2.00 mb/s".
        if (sppedPerSecond > 1000) {
            DecimalFormat df = new DecimalFormat("0.00");
            speed = df.format((float) sppedPerSecond / 1024) + " mb/s";
        } else {
            speed = sppedPerSecond + " kb/s";
        }
        // Stores the new baseline so the next sample measures only the bytes added since this one.
        lastTimeStamp = currentTimeStamp;
        lastTotalRxBytes = total;
        return speed;
    }

    private void sendMessage(int progress, String speed, int status) {
        Message message = Message.obtain();
        message.what = status;
        // Carries the periodical id so the manager's handler can tell which download the status
        // belongs to.
        message.obj = new MessageData(periodicalModelId, progress, speed);
        PeriodicalDownLoadManager.getInstance().handler.sendMessage(message);
    }

}
