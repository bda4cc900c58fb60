/*
 * Declares Retrofit form POSTs for account changes: profile update, phone bind and unbind,
 * password change and password recovery. Each sends its map as form fields under the
 * jxw-sdk-access-demo prefix with the urlname:pep header. Each returns the raw ResponseBody,
 * leaving parsing to the caller.
 */
package com.dorlavio.core.foxitpep.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BookApiService {
    String PEP_BASEURL_FLAG = "urlname:pep";
    /**
     * Same constant name as in ApiService but a different prefix, so these account paths sit under
     * another service root.
     */
    String JXW_SDK_WEB = "jxw-sdk-access-demo";
    /**
     * 更新用户信息
     */
    @POST(JXW_SDK_WEB + "/app/saas/user/updateUserInfo.json")
    @FormUrlEncoded
    @Headers(PEP_BASEURL_FLAG)
    Call<ResponseBody> commitInfo(@FieldMap Map<String, String> params);

    /**
     * 绑定手机号
     */
    @POST(JXW_SDK_WEB + "/app/saas/user/bindPhone.json")
    @FormUrlEncoded
    @Headers(PEP_BASEURL_FLAG)
    Call<ResponseBody> bindPhone(@FieldMap Map<String, String> params);

    /**
     * 解绑手机号
     */
    @POST(JXW_SDK_WEB + "/app/saas/user/unbindPhone.json")
    @FormUrlEncoded
    @Headers(PEP_BASEURL_FLAG)
    Call<ResponseBody> unbindPhone(@FieldMap Map<String, String> params);


    /**
     * 更改密码
     */
    @POST(JXW_SDK_WEB + "/app/saas/user/updatePwd.json")
    @FormUrlEncoded
    @Headers(PEP_BASEURL_FLAG)
    Call<ResponseBody> updatePwd(@FieldMap Map<String, String> params);


    /**
     * Password recovery; like the calls above, its fields come wholly from the caller's map.
     */
    @POST(JXW_SDK_WEB + "/app/saas/user/findPwd.json")
    @FormUrlEncoded
    @Headers(PEP_BASEURL_FLAG)
    Call<ResponseBody> findPwd(@FieldMap Map<String, String> params);


}
