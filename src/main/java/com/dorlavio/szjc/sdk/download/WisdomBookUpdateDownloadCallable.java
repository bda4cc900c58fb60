/*
 * Supplies the app-specific pieces of the shared book-update step, which
 * WisdomBookDownLoadManager.updateBook queues. getUpdateBookResData asks the server what changed
 * for the book's successfully downloaded sections and stores the response in
 * bookUpdateModelResponse for the base class. The other overrides point at this app's database,
 * storage root, URLs, user and manager.
 */
package com.dorlavio.szjc.sdk.download;

import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.foxitpep.manager.BookDownLoadManager;
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookUpdateDownloadCallable;
import com.dorlavio.core.foxitpep.model.BookDetailModel;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.dorlavio.szjc.WisdomApp;
import com.dorlavio.szjc.api.WisdomService;
import com.dorlavio.szjc.mamager.UserDevManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

/**
 * 更新书籍的Callable
 */
public class WisdomBookUpdateDownloadCallable extends BookUpdateDownloadCallable {

    public WisdomBookUpdateDownloadCallable(String bookId) {
        super(bookId);
    }

    @Override
    public void getUpdateBookResData() {
        // Uses the base class's book field, which must already be loaded before this runs. Only
        // sections whose status is success are included.
        List<Section> sections = getBookDataBase().getSectionDao().getSectionsStatusSucess(book.bookId);
        StringBuilder chapter_ids = new StringBuilder();
        // Joins the section ids with commas, with no trailing comma. For example, ids 3 and 7 give
        // "3,7".
        for (int i = 0; i < sections.size(); i++) {
            if (chapter_ids.length() > 0) {
                chapter_ids.append(",");
            }
            chapter_ids.append(sections.get(i).id);
        }

        // With no successful sections, the request is marked as covering the book only, and
        // chapter_ids is sent as an empty string.
        if (chapter_ids.toString().isEmpty()) {
            isOnlyBook = true;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("tb_id", book.bookId);
        params.put("chapter_ids", chapter_ids.toString());
        // Both versions are sent one below the stored value. For example, a tbVersion of 5 is sent
        // as "4".
        params.put("tb_version", String.valueOf(book.tbVersion - 1));
        params.put("res_version", String.valueOf(book.resVersion - 1));
        try {
            this.bookUpdateModelResponse = PEPHttpManager.getInstance().getService(WisdomService.class).getBookUpdateInfo(params).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Response<BookDetailModel> getBookDetailModel(String bookId) throws IOException {
        return PEPHttpManager.getInstance().getService(WisdomService.class).getBookDetail(bookId).execute();
    }

    @Override
    public String getCurrentUserId() {
        return Objects.requireNonNull(WisdomApp.Companion.get().getLoginModel()).getUser_id();
    }

    @Override
    public BookDownLoadManager getBookDownManagerInstance() {
        return WisdomBookDownLoadManager.getInstance();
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
        return UserDevManager.geBookUrl(bookId);
    }
}
