/*
 * Fetches a book's detail-info model with one synchronous HTTP request and returns it only when
 * both the body and its data are present.
 */
package com.dorlavio.core.foxitpep.manager.downloadcallable;

import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.model.BookDetailInfoModel;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libnet.PEPHttpManager;

import java.util.concurrent.Callable;

import retrofit2.Response;

/**
 * 获取书本详情
 */
public class BookDetailInfoCallable implements Callable<BookDetailInfoModel> {
    private String bookId;

    public BookDetailInfoCallable(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public BookDetailInfoModel call() throws Exception {
        PEPLog.d(BookDetailInfoCallable.class, "BookDetailCallable --->>> run...");
        // Network exceptions are not caught here and reach whoever reads the Future.
        Response<BookDetailInfoModel> response = PEPHttpManager.getInstance().getService(ApiService.class).getBookDetailInfo(bookId).execute();
        PEPLog.d(BookDetailInfoCallable.class, "BookDetailCallable --->>> http data");
        BookDetailInfoModel bean = response.body();
        //网络请求数据失败
        if (bean == null || bean.getData() == null) {
            PEPLog.d(BookDetailInfoCallable.class, "BookDetailCallable --->>> http data BOOK_DETAIL_ERROR");
            // null signals a missing body or missing data, so callers must check for it.
            return null;
        }
        return bean;
    }

}
