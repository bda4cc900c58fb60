/*
 * Declares the Retrofit endpoints for the remote controller and the relative paths passed to them.
 * Every method except getUrlByUploadPhoto takes its address through @Url, so the caller picks the
 * path or full URL on each call; getUrlByUploadPhoto posts to a fixed path. Form posts send each
 * map entry as a url-encoded field, and uploadPhoto sends a raw body with explicit Content-Type
 * and author headers.
 */
package com.dorlavio.remotecontroller.data

import com.dorlavio.remotecontroller.data.bean.AssessTokenInfo
import com.dorlavio.remotecontroller.data.bean.GroupUsersBean
import com.dorlavio.remotecontroller.data.bean.UploadPhotoUrlBean
import com.dorlavio.remotecontroller.data.bean.ValuationCommiteData
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * These paths start with a slash, so Retrofit resolves each against the base URL's host root and
 * drops any path in the base URL.
 */
const val ACCESSTOKEN_URL = "/p/user/accesstoken"
const val COMMITE_VALUATION_URL = "/class/putData.json"
const val GET_GROUPUSERS_URL = "/group/getGroupUsers.json"
const val COURSE_WARE = "/courseware/saveTeachDetail.json"

interface RCServiceApi {


    @GET
    fun access_token(@Url url: String): Call<AssessTokenInfo>

    /**
     * RemoteImageRepository passes the signed URL from getUrlByUploadPhoto here unchanged;
     * Call<Void> discards any response body.
     */
    @PUT
    fun uploadPhoto(@Url url: String, @Header("Content-Type") type: String, @Header("x-oss-meta-author") regName: String, @Body body: RequestBody) : Call<Void>

    /**
     * Each map entry becomes one form field; the map needs String keys and values.
     */
    @FormUrlEncoded
    @POST
    fun getGroupUsers(@Url url: String, @FieldMap params: Map<String,String>):Call<GroupUsersBean>

    @FormUrlEncoded
    @POST
    fun commitEvaluation(@Url url: String, @FieldMap params: Map<String,String>):Call<ValuationCommiteData>

    @FormUrlEncoded
    @POST
    fun saveTeachDetail(@Url url: String, @FieldMap params: Map<String,String>):Call<ResponseBody>

    @FormUrlEncoded
    @POST("/jxw-web/p/rss/urlSignature.do")
    fun getUrlByUploadPhoto(@Field("fileName") fileName: String, @Field("devId") hostId: String, @Field("signType") signType: String) : Call<UploadPhotoUrlBean>

}
