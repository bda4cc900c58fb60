/*
 * Supplies the PEPPdfUtils hooks from the app object: the book database, the upload path, the
 * current user's id and name, and the resource directory under the app's files dir.
 */
package com.dorlavio.szjc.sdk.utils;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.util.PEPPdfUtils;
import com.dorlavio.szjc.WisdomApp;

import java.io.File;

public class WisdomPEPPdfUtils extends PEPPdfUtils {

    /**
     * Static, so it overrides nothing. It reads the files dir through PepApp, while getAppFilePath
     * goes through WisdomApp.wisdomApplication.
     */
    public static File getFilesDir() {
        return PepApp.getApplication().getFilesDir();
    }

    @Override
    public BookDataBase getBookDataBase() {
        return WisdomApp.Companion.get().getBookDataBase();
    }

    @Override
    public String getAppFilePath() {
        // With a files dir F and rootDirName R this yields F/R/resource/. The trailing slash lets
        // callers append a relative file path directly.
        return WisdomApp.wisdomApplication.getFilesDir().getAbsolutePath() + "/" + PepApp.rootDirName + "/resource/";
    }

    @Override
    public String getUploadPath() {
        return WisdomApp.Companion.get().getUploadPath();
    }


    @Override
    public String getCurrentUserId() {
        return WisdomApp.Companion.get().getLoginModel().getUser_id();
    }

    @Override
    public String getCurrentUserName() {
        return WisdomApp.Companion.get().getLoginModel().getName();
    }


}
