/*
 * Supplies the app-specific pieces of the shared unzip step: storage root and files directory.
 * Each progress value is reported as a Message posted to the download manager's handler, carrying
 * this callable's bookId.
 */
package com.dorlavio.szjc.sdk.download;

import android.os.Message;

import com.dorlavio.core.foxitpep.manager.downloadcallable.BookUnZipCallable;
import com.dorlavio.core.foxitpep.model.MessageData;
import com.dorlavio.szjc.WisdomApp;

import java.io.File;

public class WisdomBookUnZipCallable extends BookUnZipCallable {
    /**
     * The shared instance is built with an empty bookId. Per-book unzip work uses the bookId
     * constructor instead, as in WisdomBookDownloadCallable.unZipJs.
     */
    private static WisdomBookUnZipCallable instance = new WisdomBookUnZipCallable();

    public static WisdomBookUnZipCallable getInstance() {
        return instance;
    }

    public WisdomBookUnZipCallable() {
        super("");
    }

    public WisdomBookUnZipCallable(String bookId) {
        super(bookId);
    }

    @Override
    public String getRootPath() {
        return WisdomApp.Companion.get().getRootPath();
    }

    @Override
    public File getFilesDir() {
        return WisdomApp.wisdomApplication.getFilesDir();
    }

    @Override
    public void sendMessage(int what, int currentProgress) {
        // Message.obtain takes a message from Android's pool rather than allocating a new one. The
        // third MessageData field is always an empty string here.
        Message message = Message.obtain();
        message.what = what;
        MessageData data = new MessageData(bookId, currentProgress, "");
        message.obj = data;
        WisdomBookDownLoadManager.getInstance().handler.sendMessage(message);
    }
}
