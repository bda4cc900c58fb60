/*
 * Unpacks the downloaded section archives of one book and reports the start and end to the book
 * and periodical download managers. call sets the target folder, then initZipData sends the load
 * message, lists the files in the book's section folder and hands them to unZipData. unZipData
 * extracts them one by one and sends the completion message. The static isBookUnZip map keeps a
 * flag per book id and is shared by every instance.
 */
package com.dorlavio.core.foxitpep.manager.downloadcallable;

import android.os.Message;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.manager.BookDownLoadManager;
import com.dorlavio.core.foxitpep.manager.PeriodicalDownLoadManager;
import com.dorlavio.core.foxitpep.model.MessageData;
import com.dorlavio.core.foxitpep.util.ZipUtil;
import com.dorlavio.core.libcommon.PEPLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

public class BookUnZipCallable implements Callable<Integer> {

    /**
     * 图书解压进度状态
     */
    public static final int BOOK_DOWN_UNZIP_LOAD = 401;
    public static final int BOOK_DOWN_UNZIP_COMPLETE = 402;

    public String bookId;
    public String urlPathZip;
    private String dirPath;
    public ArrayList<File> ppubList = new ArrayList<>();
    public ArrayList<File> imagesList = new ArrayList<>();
    public ArrayList<File> zipList = new ArrayList<>();
    public File[] filesSection;

    /**
     * Keyed by book id and static, so it is visible across all instances.
     */
    public static HashMap<String, Boolean> isBookUnZip = new HashMap<>();

    public BookUnZipCallable(String bookId) {
        this.bookId = bookId;
    }


    @Override
    public Integer call() {
        urlPathZip = getRootPath() + "/resource/pub_cloud/21/" + bookId + "/";
        initZipData(bookId);
        isBookUnZip.put(bookId, true);
        return 0;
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

    public void sendMessage(int messageType, int progressPorte) {
        Message mainMessage = Message.obtain();
        mainMessage.what = messageType;
        // 需要携带bookId
        mainMessage.obj = new MessageData(bookId, progressPorte, "");

        BookDownLoadManager.getInstance().handler.sendMessage(mainMessage);

        // A second Message is built because one Message object cannot be queued on two handlers at
        // once.
        Message periodicalMessage = Message.obtain();
        periodicalMessage.what = messageType;
        // 需要携带bookId
        periodicalMessage.obj = new MessageData(bookId, progressPorte, "");

        PeriodicalDownLoadManager.getInstance().handler.sendMessage(periodicalMessage);

    }


    /**
     * 解压书籍
     */
    public void unZipData() {
        try {
            PEPLog.i("unZip", "正在解压章节");
            // If the section folder is missing, listFiles returns null and this loop throws. The
            // catch then still sends completion, because the three lists are empty.
            for (int i = 0; i < filesSection.length; i++) {
                // Zero-length files are deleted instead of extracted. length() is also 0 for a
                // missing file, so such entries take this branch.
                if (filesSection[i].length() == 0) {
                    filesSection[i].delete();
                } else if (filesSection[i].exists()) {
                    // Every archive is extracted into the same book folder under pub_cloud/21.
                    ZipUtil.unZip(urlPathZip,filesSection[i].getAbsolutePath(),true);
                }
            }
            PEPLog.i("unZip", "解压成功");
            isBookUnZip.put(bookId, false);
            sendMessage(BOOK_DOWN_UNZIP_COMPLETE, 100);
        } catch (Exception e) {
            e.printStackTrace();
            PEPLog.i("unZip", "error -> " + e.getMessage());
            if (zipList.size() == 0 && ppubList.size() == 0 && imagesList.size() == 0) {
                sendMessage(BOOK_DOWN_UNZIP_COMPLETE, 100);
            }
            isBookUnZip.put(bookId, false);
        }
    }

    /**
     * 初始化文件内容
     *
     * @param bookId
     */
    public void initZipData(String bookId) {
        sendMessage(BOOK_DOWN_UNZIP_LOAD, 100);
        // Sections are read from pub_cloud/30 and unpacked into pub_cloud/21, both under the
        // book's id.
        dirPath = getRootPath() + "/resource/pub_cloud/30/" + bookId + "/";
        File zipSection = new File(dirPath);
        filesSection = zipSection.listFiles();
        unZipData();
    }
}
