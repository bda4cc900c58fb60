/*
 * Downloads a queue of script and tool packages one after another and unpacks each one. call
 * builds the queue from the book's comma-separated names in the database plus any names given to
 * the constructor. downloadJs then takes the head of the queue, picks the URL, folder and type
 * from its name, and starts the download. The completion or error callback runs on the shared
 * fixed pool, unpacks the file, drops the head and calls downloadJs again until the queue is
 * empty. Progress and the end of the run go to JsDownloadProgressListener, and a per-book version
 * flag is stored in MMKV when a run ends with no failure.
 */
package com.dorlavio.core.foxitpep.manager.downloadcallable;

import android.text.TextUtils;

import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.leo618.zip.IZipCallback;
import com.leo618.zip.ZipManager;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.config.HostsConfig;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.manager.SubjectToolsManager;
import com.dorlavio.core.foxitpep.util.STTask;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libcommon.ThreadTool;
import com.dorlavio.core.libnet.PEPDownloadManager;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

public class BookJsCallable implements Callable<Integer> {

    /**
     * 下载监听
     */
    public JsDownloadProgressListener jsDownloadProgressListener = null;
    /**
     * Packages still to fetch. The head is the one in progress, and it is removed after it
     * completes or fails, so size() is the remaining count, including the current package.
     */
    public LinkedList<String> jsNameLists;
    public String url = "";
    /**
     * 图书id
     */
    public String bookId;
    /**
     * js保存的路径
     */
    public String jsPath;
    /**
     * js压缩包保存的路径
     */
    public String path = "";
    public String filePath = "";
    public byte jsType = SubjectToolsManager.TYPE_NORMAL;
    /**
     * Static, so it is shared by every instance. The first progress event sets it, and it is
     * cleared after the last package or on any download error.
     */
    public static boolean IS_JS_UNZIP = false;
    /**
     * Names given to the list constructor. They are appended after the book's own names from the
     * database.
     */
    private List<String> rely = new ArrayList<>();
    public List<String> bookIdList;
    public boolean isUpdate = false; //js是否需要更新
    public String downloadFileName;
    /**
     * Queue size at the start of call, reported next to the remaining count in progress updates.
     */
    public int total = 0;
    /**
     * Set by any failed download or unzip in this run. It blocks the version flag at the end.
     */
    private boolean hasFailed = false;

    public BookJsCallable(String bookId) {
        this.bookId = bookId;
    }


    /**
     * bookId stays null here, so call skips the database lookup, and downloads run only if
     * isUpdate is true.
     */
    public BookJsCallable(List<String> jsNameLists, List<String> bookIdList, boolean isUpdate) {
        this.rely = jsNameLists;
        this.bookIdList = bookIdList;
        this.isUpdate = isUpdate;
    }

    public void setJsDownloadProgressListener(JsDownloadProgressListener jsDownloadProgressListener) {
        this.jsDownloadProgressListener = jsDownloadProgressListener;
    }


    @Override
    public Integer call() {
        // Per-run state is reset so that a second call starts with an empty queue and no earlier
        // failure.
        jsPath = "";
        hasFailed = false;
        jsNameLists = new LinkedList<>();
        if (bookId != null) {
            // A run started from a book id always downloads, whatever isUpdate was before.
            isUpdate = true;
            String jsNames = getBookDataBase().getBookDao().getBooksReplyJs(bookId);
            if (!TextUtils.isEmpty(jsNames)) {
                // The names are stored comma-separated, so "a.zip,b.zip" gives two entries. An
                // empty or null value adds nothing.
                String[] jsname = jsNames.split(",");
                if (jsname.length > 0) {
                    jsNameLists.addAll(Arrays.asList(jsname));
                }
            }
        }
        if (rely.size() > 0) {
            jsNameLists.addAll(rely);
        }
        total = jsNameLists.size();
        // Only the first download is started here, so call returns 0 while later packages continue
        // through the callbacks.
        downloadJs();
        return 0;
    }

    public BookDataBase getBookDataBase(){
        return PepApp.getBookDataBase();
    }
    /**
     * 下载js的方法
     */
    public void downloadJs() {

        // An empty queue ends the chain. This is the exit point of the callback recursion.
        if (jsNameLists == null || jsNameLists.size() == 0) {
            return;
        }

        // The head name is matched without regard to case. Character tracing, voice evaluation and
        // GGB each get their own URL and download folder, and any other name is a normal package
        // under pub_cloud/20.
        if (jsNameLists.getFirst().equalsIgnoreCase("charactercarttool.zip") || jsNameLists.getFirst().equalsIgnoreCase("carttool.zip")) {
            //汉字描红js
            jsType = SubjectToolsManager.TYPE_HANZI;
            url = getToolUrl("10001", "/pub_cloud/110/1003/applyZip/cartTool.zip");
            downloadFileName = "cartTool.zip";
            path = getRootPath() + "/resource/pub_cloud/110/download/";
        } else if ("VoiceToolApp.zip".equalsIgnoreCase(jsNameLists.getFirst())) {
            // The book id is picked by the remaining count. With 3 names left, index 2 is used, so
            // bookIdList must line up with the queue from its end.
            if (bookIdList != null)
                bookId = bookIdList.get(jsNameLists.size() - 1);
            //口语评测、语音评测
            jsType = SubjectToolsManager.TYPE_VOICE_EVA;
            url = getToolUrl("10001", "/pub_cloud/110/1004/applyZip/" + bookId + ".zip");
            downloadFileName = bookId + ".zip";
            path = getRootPath() + "/resource/pub_cloud/110/download/";
        } else if (jsNameLists.getFirst().equalsIgnoreCase("GGB.tool")) {
            // GGB gets a non-normal type and a ".zip" file name, so it is extracted with STTask
            // rather than into the js folder.
            jsType = SubjectToolsManager.TYPE_VOICE_EVA;
            url = getToolUrl("10000", "/pub_cloud/110/1001/applyZip/GGB.tool");
            path = getRootPath() + "/resource/pub_cloud/110/download/";
            downloadFileName = "GGB.zip";
        } else {
            jsType = SubjectToolsManager.TYPE_NORMAL;
            // 下载js
            url = getToolUrl("10000", "/pub_cloud/20/" + jsNameLists.get(0));
            downloadFileName = jsNameLists.get(0);
            path = getRootPath() + "/resource/pub_cloud/20/";
        }
        File downloadFile = new File(path + downloadFileName);
        File jsFileTo = new File(path);
        // When isUpdate is false, nothing is downloaded and the queue is not advanced, so onFinish
        // is never called.
        if (isUpdate) {
            /**
             * 判断有更新时才下载
             */
            DownloadRequest request = PEPDownloadManager.downLoad(url, path, downloadFileName);
            request.setOnProgressListener(new OnProgressListener() {
                @Override
                public void onProgress(Progress progress) {
                    if (jsDownloadProgressListener != null && progress.totalBytes > 0) {
                        // Floored percentage, e.g. 512 of 1024 bytes gives 50.0. Reported only
                        // when totalBytes is known.
                        float currentProgress = ((float) progress.currentBytes / progress.totalBytes) * 100;
                        float pro = (float) Math.floor(currentProgress);
                        // Arguments are the remaining count, then the starting total. For example,
                        // 3 left of 5 means the third package is in progress.
                        jsDownloadProgressListener.onProgress(jsNameLists.size(), total, pro, "");
                    }
                    if (!IS_JS_UNZIP) {
                        IS_JS_UNZIP = true;
                    }
                }
            });
            request.start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    // Extraction and the start of the next download run on the shared fixed pool.
                    ThreadTool.executorServiceFixed.submit(new Runnable() {
                        @Override
                        public void run() {
                            // Files whose name has no ".zip" are kept as downloaded and not
                            // extracted.
                            if (downloadFileName.contains(".zip")) {
                                if (jsType == SubjectToolsManager.TYPE_NORMAL) {
                                    unJsZip(downloadFile);
                                } else {
                                    unSTZip(downloadFile);
                                }
                            }

                            // A size of 1 means the current package is the last one, because the
                            // head is removed only after these checks.
                            if (jsDownloadProgressListener != null && jsNameLists.size() == 1) {
                                jsDownloadProgressListener.onFinish();
                            }
                            if (jsNameLists.size() <= 1) {
                                IS_JS_UNZIP = false;
                                // The version flag is written only after the last package, and
                                // only if no package of this run failed.
                                if (!hasFailed) {
                                    MMKV.defaultMMKV().encode(bookId + SubjectToolsManager.JS_VERSION, true);
                                }
                            }
                            // The head is removed before the recursive call, so downloadJs sees
                            // the next package as getFirst().
                            jsNameLists.removeFirst();
                            downloadJs();
                        }
                    });

                }

                @Override
                public void onError(com.downloader.Error error) {
                    ThreadTool.executorServiceFixed.submit(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the package is skipped rather than retried, and the chain
                            // goes on with the next name.
                            IS_JS_UNZIP = false;
                            hasFailed = true;
                            if (jsDownloadProgressListener != null && jsNameLists.size() == 1) {
                                jsDownloadProgressListener.onFinish();
                            }
                            jsNameLists.removeFirst();
                            downloadJs();
                        }
                    });
                }
            });
        }

    }

    /**
     * 获取app文件目录
     *
     * @return
     */
    public File getExternalFilesDir() {
        return PepApp.getApplication().getExternalFilesDir(null);
    }

    /**
     * 获取工具下载网址
     */
    public String getToolUrl(String biz, String mFilePath) {
        // The host lookup gets the business code and the file path and returns the full download
        // URL.
        String host = HostsConfig.getHostThread(biz, mFilePath);
        return host;
    }


    /**
     * 获取app根目录跟路径
     *
     * @return
     */
    public String getRootPath() {
        return PepApp.getRootPath();
    }

    /**
     * 获取app应用文件目录
     *
     * @return
     */
    public File getFilesDir() {
        return PepApp.getApplication().getFilesDir();
    }


    /**
     * 汉字口语评测js资源文件解压
     */
    public void unSTZip(final File downloadFile) {
        // Runs on the calling thread, so extraction ends before the version flag is written.
        new STTask(downloadFile,jsType).run();
    }

    /**
     * 普通js的解压
     */
    public void unJsZip(final File file) {
        try {
            // Normal packages unpack into the shared js folder, not into the download path.
            // Failures are printed and mark the run as failed.
            ZipManager.unzip(file.getAbsolutePath(), SubjectToolsManager.getJsPath(), new IZipCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(int percentDone) {
                }

                @Override
                public void onFinish(boolean successful) {
                    // A failed extraction marks the run as failed, so no version flag is written
                    // for this book.
                    if (!successful) {
                        hasFailed = true;
                    }
                    PEPLog.i("unZip", "success:" + file.getAbsolutePath());
                }
            });
        } catch (Exception e) {
            hasFailed = true;
            e.printStackTrace();
        }
    }


    public interface JsDownloadProgressListener {
        void onProgress(long jsNameSize, long total, float progress, String currentRely);

        void onFinish();
    }
}
