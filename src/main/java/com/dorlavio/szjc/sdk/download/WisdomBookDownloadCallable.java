/*
 * Supplies the app-specific pieces of the shared whole-book download step: database, storage root,
 * book URL, manager and application. Unzipping is handed off by queuing WisdomBookUnZipCallable on
 * the same single-thread executor, so it runs only after tasks already waiting there.
 */
package com.dorlavio.szjc.sdk.download;

import android.app.Application;

import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.manager.BookDownLoadManager;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookDownloadCallable;
import com.dorlavio.core.libcommon.ThreadTool;
import com.dorlavio.szjc.WisdomApp;
import com.dorlavio.szjc.mamager.UserDevManager;

import java.util.Objects;

public class WisdomBookDownloadCallable extends BookDownloadCallable {


    public WisdomBookDownloadCallable(String bookId) {
        super(bookId);
    }

    @Override
    public BookDataBase getBookDataBase() {
        return WisdomApp.Companion.get().getBookDataBase();
    }

    @Override
    public String getRootPath() {
        return WisdomApp.Companion.get().getRootPath();
    }

    @Override
    public String getBookUrl(String bookId) {
        // The book URL comes from UserDevManager.geBookUrl. WisdomBookUpdateDownloadCallable uses
        // the same method.
        return UserDevManager.geBookUrl(bookId);
    }

    @Override
    public BookDownLoadManager getBookDownManagerInstance() {
        return WisdomBookDownLoadManager.getInstance();
    }

    @Override
    public void unZipJs(String bookId) {
        ThreadTool.executorServiceSingle.submit(new WisdomBookUnZipCallable(bookId));
    }

    /**
     * Throws NullPointerException when no one is logged in, unlike
     * WisdomBookDownLoadManager.getCurrentUserId.
     */
    @Override
    public String getCurrentUserId() {
        return Objects.requireNonNull(WisdomApp.Companion.get().getLoginModel()).getUser_id();
    }

    @Override
    protected Application getApplication() {
        return WisdomApp.wisdomApplication;
    }
}
