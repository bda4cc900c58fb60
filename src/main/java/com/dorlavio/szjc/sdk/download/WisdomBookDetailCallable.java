/*
 * Supplies the app-specific pieces of the shared book-detail step: the chapter-size URL, the
 * book-detail request, the DAOs, the current user id, and a report of the chosen textbook to the
 * server. Every network call here uses execute(), so it blocks the thread the callable runs on.
 * That thread is the single-thread executor used by WisdomBookDownLoadManager.
 */
package com.dorlavio.szjc.sdk.download;

import com.dorlavio.core.foxitpep.api.ApiRoute;
import com.dorlavio.core.foxitpep.db.dao.BookDao;
import com.dorlavio.core.foxitpep.db.dao.SectionDao;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookDetailCallable;
import com.dorlavio.core.foxitpep.model.BookDetailModel;
import com.dorlavio.core.foxitpep.model.QueryBookInfoModel;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.dorlavio.szjc.WisdomApp;
import com.dorlavio.szjc.api.WisdomService;
import com.dorlavio.szjc.mamager.UserDevManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class WisdomBookDetailCallable extends BookDetailCallable {

    public WisdomBookDetailCallable(String bookId, List<Section> needSections, boolean isAllSection) {
        super(bookId, needSections, isAllSection);
    }

    @Override
    public String getChapterSizeUrl() {
        // The route built by ApiRoute is passed through UserDevManager.getUserDev1000 before it is
        // used as the URL.
        String url = UserDevManager.getUserDev1000(ApiRoute.getChapSize(bookId));
        PEPLog.d(BookDetailCallable.class, "BookDetailCallable --->>> Section res size host url : " + url);
        return url;
    }

    /**
     * Returns false only when the request throws IOException. A null body, or any result code from
     * the server, still returns true, and the result code is only logged.
     */
    @Override
    public boolean saveBookId() {

        HashMap<String, String> params = new HashMap<>();
        params.put("textbookId", bookId);
        params.put("state", "1");
        // The login model is used without a null check, so this step needs a logged-in user.
        params.put("userId", WisdomApp.Companion.get().getLoginModel().getUser_id());
        try {
            QueryBookInfoModel response =PEPHttpManager.getInstance().getService(WisdomService.class).getTbuserSave(params).execute().body();
            PEPLog.d("DEBUG", "上报教材id:" + (response == null ? null : response.get_APP_RESULT_OPT_CODE()));

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    public Response<BookDetailModel> getBookDetailModelResponse() throws IOException {
        return PEPHttpManager.getInstance().getService(WisdomService.class).getBookDetail(bookId).execute();
    }

    @Override
    public BookDao getBookDao() {
        return WisdomApp.Companion.get().getBookDataBase().getBookDao();
    }

    @Override
    public SectionDao getSectionDao() {
        return WisdomApp.Companion.get().getBookDataBase().getSectionDao();
    }

    @Override
    public String getCurrentUserId() {
        return WisdomApp.Companion.get().getLoginModel().getUser_id();
    }
}
