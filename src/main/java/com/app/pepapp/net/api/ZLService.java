/*
 * Declares the Retrofit endpoints the app uses for login, the latest-version lookup, the user
 * profile, and password and phone changes. Each method returns an unexecuted Call whose payload is
 * wrapped in BaseResponse, so callers pick enqueue or execute and must check the wrapper's code
 * themselves.
 */
package com.app.pepapp.net.api;

import com.app.pepapp.net.models.BaseResponse;
import com.app.pepapp.net.models.SmsCodeModel;
import com.app.pepapp.net.models.UpdateVersionModel;
import com.app.pepapp.net.models.UserInfoModel;
import com.app.pepapp.net.models.ZLLoginModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ZLService{
    /**
     * Login and both modify calls send an untyped map as the JSON body, so the field names are set
     * by the callers and not checked here.
     */
    @POST("api/v1/rj/user/zl/login")
    Call<BaseResponse<ZLLoginModel>> getLogin(@Body Map<String, Object> map);

    @GET("application/lastversion")
    Call<BaseResponse<UpdateVersionModel>> updateVersion(@Query("appId") String appId);

    @GET("api/v1/rj/user/info")
    Call<BaseResponse<UserInfoModel>> getUserInfo();

    @POST("api/v1/rj/user/password")
    Call<BaseResponse<String>> modifyPassword(@Body Map<String, Object> map);

    @POST("api/v1/rj/user/phone/change")
    Call<BaseResponse<String>> modifyPhone(@Body Map<String, Object> map);

    /**
     * The phone number goes out as a query parameter rather than in a body.
     */
    @GET("api/v1/rj/user/phone/captcha")
    Call<BaseResponse<SmsCodeModel>> sendCodeByModifyPhone(@Query("phone") String phone);
}
