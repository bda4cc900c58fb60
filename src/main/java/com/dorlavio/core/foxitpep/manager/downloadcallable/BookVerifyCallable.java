/*
 * Asks the server whether a textbook's authorisation record is valid, and turns the answer into a
 * status code. Result code 110 with returnFlag 1 gives 100, and code 110 with any other flag gives
 * 101. Any other code or an empty body gives 103.
 */
package com.dorlavio.core.foxitpep.manager.downloadcallable;

import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.model.QueryBookInfoModel;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libnet.PEPHttpManager;

import java.util.HashMap;
import java.util.concurrent.Callable;

import retrofit2.Response;

/**
 * Descripton:验证书籍授权信息
 */

public class BookVerifyCallable implements Callable<Integer> {

    /**
     * 当前验证通过
     */
    public static final int VERIFY_SUCESS = 100;


    /**
     * 当前验证错误权限不通过的错误标志.
     */
    public static final int VERIFY_ERROR_PERMISSIONS = 101;

    /**
     * 当前超过当前参数时间超时错误标志.
     */
    public static final int VERIFY_ERROR_TIME_OUT = 102;

    /**
     * 当前请求的服务错误.
     */
    public static final int VERIFY_ERROR_API = 103;

    /**
     * 书籍ID
     */
    private String bookId;

    public BookVerifyCallable(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public Integer call() throws Exception {
        PEPLog.d(BookVerifyCallable.class, "BookVerifyCallable --->>> run...");
        HashMap<String, String> queryParam = new HashMap<>();
        queryParam.put("textbookId", bookId);
        // The request runs synchronously on the calling thread; an IOException propagates out of
        // call().
        Response<QueryBookInfoModel> response = PEPHttpManager.getInstance().getService(ApiService.class).getTbuserSave(queryParam).execute();
        QueryBookInfoModel body = response.body();
        // Both the body and result code 110 are needed before returnFlag is looked at.
        if (body != null && 110 == body.get_APP_RESULT_OPT_CODE()) {
            if (body.getReturnFlag() == 1) {
                PEPLog.d(BookDetailCallable.class, "BookVerifyCallable --->>> VERIFY_SUCESS...");
                return VERIFY_SUCESS;
            } else {
                PEPLog.e(BookVerifyCallable.class, "BookVerifyCallable --->>> VERIFY_ERROR_PERMISSIONS...");
                return VERIFY_ERROR_PERMISSIONS;
            }
        }
        PEPLog.e(BookVerifyCallable.class, "BookVerifyCallable --->>> VERIFY_ERROR_API...");
        return VERIFY_ERROR_API;
    }
}
