/*
 * Runs one book update in the background. It marks the stored book as downloading and asks the
 * server what changed since the stored versions. It then queues the book PDF, plus any changed
 * resources, on one FileDownloader queue and starts it. A single listener gets every task's
 * progress and completion, and reports percent and speed against the summed expected size to the
 * download manager's handler. When the last queued item finishes, the listener writes the new
 * versions to the book row and deregisters the download; if that item is a resource, it also
 * schedules the unzip and script tasks. call() and the listener callbacks share this object's
 * fields.
 */
package com.dorlavio.core.foxitpep.manager.downloadcallable;

import android.os.Handler;
import android.os.Message;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.config.HostsConfig;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.db.model.Resource;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.foxitpep.manager.BookDownLoadManager;
import com.dorlavio.core.foxitpep.model.BookDetailModel;
import com.dorlavio.core.foxitpep.model.BookUpdateModel;
import com.dorlavio.core.foxitpep.model.MessageData;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libcommon.ThreadTool;
import com.dorlavio.core.libnet.PEPHttpManager;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Response;

/**
 * @Description : 书籍更新的异步任务
 */
public class BookUpdateDownloadCallable implements Callable<Integer> {

    /**
     * 更新书籍下载的状态
     */
    public static final int  BOOK_DOWN_LOAD     = 300;
    /**
     * Codes sent as msg.what: 300 for progress, 301 when the update finished, 302 when a task
     * failed.
     */
    public static final int  BOOK_DOWN_COMPLETE = 301;
    public static final int  BOOK_DOWN_ERROR    = 302;

    /**
     * 获取其最后的更新时间戳
     */
    private long lastTimeStamp;
    /**
     * Cumulative byte count at the previous speed sample; it is paired with lastTimeStamp in
     * getSpeed.
     */
    private long lastTotalRxBytes;
    /**
     * Time of the last progress message, used to send at most one message per sleepTime
     * milliseconds.
     */
    private long lastTime;
    /**
     * 书籍下载的ID
     */
    private String bookId;
    /**
     * Loaded from the database in bookSectionData; the listener writes the new versions back into
     * it and saves it.
     */
    public Book book;
    /**
     * Stays null when the update request throws IOException.
     */
    public Response<BookUpdateModel> bookUpdateModelResponse;
    /**
     * Body of an accepted update response; completed() reads the new versions from its tb_map.
     */
    private BookUpdateModel bookUpdateModel;
    private List<Section> sectionsDb;
    /**
     * Expected total bytes used as the percent denominator: the book size plus the summed fileSize
     * of every entry in res_list.
     */
    private long bookResourceSize          = 0;
    /**
     * 用于计算进度条
     */
    private long temporaryBookSectionSize = 0;
    private int  sectionIndex             = 0;
    /**
     * Index in res_list of the last resource queued, or -1 when none was queued.
     */
    private int  lastResIndex             = -1;
    /**
     * file路径
     */
    public String dirPath;

    private final long speedTime = 1000;

    /**
     * Minimum gap in milliseconds between two progress messages.
     */
    private int sleepTime = 1000;

    /**
     * 没有更新的章节.
     */
    public boolean isOnlyBook = false;

    /**
     * Registered with the manager under bookId and attached to every queued task, so its counters
     * see bytes from the PDF and from each resource.
     */
    private final FileDownloadLargeFileListener queueTarget = new FileDownloadLargeFileListener() {

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);
        }

        @Override
        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

        }

        /**
         * 回调其下载任务的进度
         *
         * @param task       当前任务
         * @param soFarBytes 已经下载的byte
         * @param totalBytes 总Byte
         */
        @Override
        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            // Adds the bytes of already finished tasks to this task's progress; e.g. a finished 40
            // MB PDF plus 10 MB of a resource, over a 100 MB total, gives (50 / 100) * 100 = 50
            // percent.
            long current = temporaryBookSectionSize + soFarBytes;
            int percent = (int) (current / (double) bookResourceSize * 100);

            long sTime = System.currentTimeMillis();

            if (sTime - lastTime > sleepTime) {
                lastTime = sTime;
                String speed = getSpeed(current);
                sendMessage(percent, speed, BOOK_DOWN_LOAD);
            }
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {

        }

        @Override
        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

        }

        /**
         * 下载完成的回调
         *
         * @param task 当前任务
         */
        @Override
        protected void completed(BaseDownloadTask task) {
            // Counted before the tag checks so that later tasks start their progress from the
            // bytes already finished.
            temporaryBookSectionSize += task.getLargeFileTotalBytes();
            if ("book".equals(task.getTag())) {
                PEPLog.d(BookUpdateDownloadCallable.class, "downLoad sucess!");
                // The PDF alone ends the update when no resource was queued or when no section was
                // stored as downloaded; otherwise the flow waits for the last resource.
                if (lastResIndex < 0 || isOnlyBook) {
                    sendMessage(100, "", BOOK_DOWN_COMPLETE);
                    // Status 2 replaces the 1 set when the download began; the versions come from
                    // the server's tb_map, so the next update query is built from them.
                    book.status = 2;
                    book.tbVersion = bookUpdateModel.tb_map.tb_version;
                    book.resVersion = bookUpdateModel.tb_map.res_version;
                    book.exRely = bookUpdateModel.tb_map.ex_rely;
                    book.renew = false;
                    getBookDataBase().getBookDao().updateBook(book);
                    getBookDownManagerInstance().removeBookDownload(bookId);
                    // Returning here keeps the "book" tag away from the resource handling below.
                    return;
                }
            }
            // A "book" tag that reaches this point has no "resource" part, so its completion only
            // adds to the byte count.
            String taskTag = (String) task.getTag();
            if (taskTag.contains("resource")) {
                // E.g. "resource#3" splits into "resource" and "3".
                String[] resources = taskTag.split("#");
                // The number after '#' is the resource's position in res_list. Reaching the last
                // queued position means every queued resource has finished, since the queue
                // runs in order.
                int currentResIndex = Integer.parseInt(resources[1]);
                if (currentResIndex >= lastResIndex) {
                    //最后一个资源引索 下载完成解压
                    book.status = 2;
                    book.tbVersion = bookUpdateModel.tb_map.tb_version;
                    book.resVersion = bookUpdateModel.tb_map.res_version;
                    book.exRely = bookUpdateModel.tb_map.ex_rely;
                    book.renew = false;
                    getBookDataBase().getBookDao().updateBook(book);
                    sendMessage(100, "", BOOK_DOWN_COMPLETE);
                    getBookDownManagerInstance().removeBookDownload(bookId);
                    // Posts a message delayed by 1000 ms; when it is handled, the unzip callable
                    // and then the script callable are submitted to executorServiceSingle for this
                    // book.
                    new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            ThreadTool.executorServiceFixed.execute(new Runnable() {
                                @Override
                                public void run() {
                                    ThreadTool.executorServiceSingle.submit(new BookUnZipCallable(bookId));
                                    ThreadTool.executorServiceSingle.submit(new BookJsCallable(bookId));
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
            // A failure in any task reports -1 with code 302; the download stays registered with
            // the manager.
            sendMessage(-1, "", BOOK_DOWN_ERROR);
        }

        /**
         * 警告
         */
        @Override
        protected void warn(BaseDownloadTask task) {

        }
    };

    public BookUpdateDownloadCallable(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public Integer call() {
        // Reset on each run; getUpdateBookResData sets it when no section is stored as downloaded.
        isOnlyBook = false;
        bookSectionData();
        return 0;
    }

    private void bookSectionData() {
        PEPLog.d(BookUpdateDownloadCallable.class, "BookDownloadCallable bookSectionData");
        // The listener is registered before the server query, and the early return below removes
        // it again.
        getBookDownManagerInstance().addBookDownload(bookId, queueTarget);
        book = getBookDataBase().getBookDao().getBook(getCurrentUserId(), bookId);
        getUpdateBookResData();
        // Goes on only for result code 110; a failed request, an empty body or any other code
        // deregisters and returns without queueing anything.
        if (bookUpdateModelResponse == null || bookUpdateModelResponse.body() == null || bookUpdateModelResponse.body()._APP_RESULT_OPT_CODE != 110) {
            getBookDownManagerInstance().removeBookDownload(bookId);
            return;
        }
        bookUpdateModel = bookUpdateModelResponse.body();
        // Status 1 marks the book as downloading until completed() sets 2.
        book.status = 1;
        getBookDataBase().getBookDao().updateBook(book);
        // The PDF is queued first, so the queue holds the book task and then the resources in
        // res_list order.
        bookDataDownload();
        BookDetailModel bookDetailModel = null;
        try {
            bookDetailModel = getBookDetailModel(bookId).body();
            if (bookDetailModel != null && bookDetailModel.textbook != null) {
                // An IOException or a missing textbook leaves the size at 0, and the stored
                // bookSize is used instead.
                this.bookResourceSize = bookDetailModel.textbook.bookSize;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (this.bookResourceSize == 0) {
            this.bookResourceSize = book.bookSize;
        }
        //需要更新资源
        if (isOnlyBook == false) {
            long resoucesSize = 0;
            List<Resource> list = bookUpdateModel.res_list;
            if (bookUpdateModel != null && list != null && list.size() > 0) {
                for (int j = 0; j < list.size(); j++) {
                    // fileSize is a string; a non-numeric value throws NumberFormatException out
                    // of call().
                    resoucesSize += Long.parseLong(list.get(j).fileSize);
                }
            }
            this.bookResourceSize += resoucesSize;
            resDataDownload(bookUpdateModel);
        }
        //start
        FileDownloader.getImpl().start(queueTarget, true);
    }

    public String getCurrentUserId() {
        String userId = PepApp.getCurrentUserId();
        return userId;
    }

    /**
     * Builds the update query from the sections stored as successful: chapter_ids joins their ids
     * with commas, e.g. "a,b,c". Both versions are sent one below the stored value, e.g. a stored
     * tbVersion of 5 is sent as 4.
     */
    public void getUpdateBookResData() {
        //查询已下载下来的数据
        List<Section> sectionMenuList = getBookDataBase().getSectionDao().getSectionsStatusSucess(book.bookId);
        StringBuilder chapterIds = new StringBuilder();
        //解析下载文件
        for (int i = 0; i < sectionMenuList.size(); i++) {
            if (chapterIds.length() > 0) {
                chapterIds.append(",");
            }
            chapterIds.append(sectionMenuList.get(i).id);
        }
        // Having no successful section switches the run to PDF only.
        if (chapterIds.toString().isEmpty()) {
            isOnlyBook = true;
        }
        HashMap<String, String> bookQuery = new HashMap<>();
        bookQuery.put("tb_id", book.bookId);
        bookQuery.put("chapter_ids", chapterIds.toString());
        bookQuery.put("tb_version", String.valueOf(book.tbVersion - 1));
        bookQuery.put("res_version", String.valueOf(book.resVersion - 1));
        try {
            bookUpdateModelResponse = PEPHttpManager.getInstance().getService(ApiService.class).getBookUpdateInfo(bookQuery).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps each resource path to its packaged file: "/x/y/index.html" becomes "/x/y.ppub", and
     * "/a/b.html" becomes "/a/b.ppub". The URL keeps the leading slash; the local path drops it.
     */
    private void resDataDownload(BookUpdateModel bookUpdateModel) {
        lastResIndex = -1;
        for (int i = 0; i < bookUpdateModel.res_list.size(); i++) {
            String fileName = bookUpdateModel.res_list.get(i).filePath;
            if (fileName.contains("/index.html")) {
                fileName = fileName.replace("/index.html", ".ppub");
            }
            if (fileName.endsWith(".html")) {
                fileName = fileName.replace(".html", ".ppub");
            }
            String url = getBookUrl(fileName);
            if (fileName.indexOf("/") == 0) {
                fileName = fileName.substring(1);
            }
            PEPLog.d("BookUpdateDownloadCallable", url);
            PEPLog.d("BookUpdateDownloadCallable", PepApp.getAppFilePath() + fileName);
            File file = new File(PepApp.getAppFilePath() + fileName);
            // A skipped resource does not move lastResIndex, so lastResIndex always names the last
            // resource actually queued.
            if (!isInsideDir(PepApp.getAppFilePath(), file)) {
                PEPLog.e("BookUpdateDownloadCallable", "skip resource outside app dir: " + fileName);
                continue;
            }
            // An old file at the target path is removed before it is downloaded again.
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            // The tag carries the position i in res_list, and completed() compares it with
            // lastResIndex.
            addDownBookAndRes(url, PepApp.getAppFilePath(), fileName, "resource#" + i);
            lastResIndex = i;
        }
    }

    /**
     * Canonical paths resolve ".." and links. The separator is appended so that a base of "/d/app"
     * does not match "/d/app2/x". The base directory itself does not count as inside, and an
     * IOException returns false.
     */
    private static boolean isInsideDir(String baseDir, File file) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 下载书籍的PDF资源.
     */
    private void bookDataDownload() {
        PEPLog.d(BookUpdateDownloadCallable.class, "BookDownloadCallable downLoad Book");
        // Saves to <root>/resource/pub_cloud/51/<bookId>.pdf, while the URL has an extra <bookId>
        // folder: /pub_cloud/51/<bookId>/<bookId>.pdf.
        String pdfDirPath = getRootPath() + "/resource" + "/pub_cloud/51/";
        String saveFileName = bookId + ".pdf";
        String url = getBookUrl("/" + "pub_cloud/51/" + bookId + "/" + saveFileName);
        File pdfFile = new File(pdfDirPath + saveFileName);
        if (pdfFile.exists()) {
            pdfFile.delete();
        }
        addDownBookAndRes(url, pdfDirPath, saveFileName, "book");
    }

    private void addDownBookAndRes(String url, String dirPath, String saveFileName, String tag) {
        PEPLog.d(BookUpdateDownloadCallable.class, "BookDownloadCallable downLoadBook url ===>>> " + url);
        PEPLog.d(BookUpdateDownloadCallable.class, "BookDownloadCallable downLoadBook dirPath ===>>> " + dirPath + saveFileName);
        PEPLog.d(BookUpdateDownloadCallable.class, "BookDownloadCallable resetInit run!");
        // enqueue only adds the task to the queue; nothing downloads until bookSectionData calls
        // start.
        FileDownloader.getImpl().create(url).setTag(tag).setPath(dirPath + "/" + saveFileName).setListener(queueTarget).asInQueueTask().enqueue();
    }

    private String getSpeed(long totalRxBytes) {
        long nowTimeStamp = System.currentTimeMillis();
        // Bytes since the last sample, times 1000, divided by the elapsed milliseconds, then
        // divided by 1000. E.g. 500,000 bytes in 1000 ms gives 500, shown as "500 kb/s"; 2,048,000
        // bytes in 1000 ms gives 2048, which is above 1000 and is shown as "2.00 mb/s".
        long speed = ((totalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp)) / 1000;//毫秒转换
        String speedFormat;
        if (speed > 1000) {
            speedFormat = new DecimalFormat("0.00").format(speed / 1024f) + " mb/s";
        } else {
            speedFormat = speed + " kb/s";
        }
        // The next call measures from this sample.
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = totalRxBytes;
        return speedFormat;
    }

    /**
     * 下载数据回调
     *
     * @param percent 下载百分比
     */
    private void sendMessage(int percent, String speedFormat, int status) {
        //2.创建消息对象
        Message msg = Message.obtain();
        //3.封装数据
        msg.what = status;
        // bookId travels with the message so the handler can tell parallel downloads apart.
        msg.obj = new MessageData(bookId, percent, speedFormat);
        //4. 发送消息
        getBookDownManagerInstance().handler.sendMessage(msg);
    }


    public BookDownLoadManager getBookDownManagerInstance() {
        return BookDownLoadManager.getInstance();
    }

    public BookDataBase getBookDataBase() {
        return PepApp.getBookDataBase();
    }

    public String getRootPath() {
        return PepApp.getRootPath();
    }

    public String getBookUrl(String subUrl) {
        return HostsConfig.getHostThread("10000", subUrl);
    }

    public Response<BookDetailModel> getBookDetailModel(String bookId) throws IOException {
        return PEPHttpManager.getInstance().getService(ApiService.class).getBookDetail(bookId).execute();
    }

}
