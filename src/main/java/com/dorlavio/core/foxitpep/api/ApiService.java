/*
 * Declares the Retrofit HTTP calls the app makes to the content service: tokens, textbook lookups
 * and activation, resource info and user records, statistics, periodical data and file uploads.
 * Fixed paths are relative to the client's base URL and start with the jxw-sdk-web prefix, while
 * methods taking @Url receive their address from the caller. Most calls carry the urlname:pep
 * header; the two upload methods and the note, bookmark and trajectory fetches send none. Each
 * method returns a Call that runs only when executed or enqueued.
 */
package com.dorlavio.core.foxitpep.api;

import com.google.gson.JsonObject;
import com.dorlavio.core.foxitpep.db.model.Mark;
import com.dorlavio.core.foxitpep.model.AccessTokenModel;
import com.dorlavio.core.foxitpep.model.BookDetailInfoModel;
import com.dorlavio.core.foxitpep.model.BookDetailModel;
import com.dorlavio.core.foxitpep.model.BookUpdateModel;
import com.dorlavio.core.foxitpep.model.CenterPeriodicalModel;
import com.dorlavio.core.foxitpep.model.CheckTbNewModel;
import com.dorlavio.core.foxitpep.model.DefDeviceModel;
import com.dorlavio.core.foxitpep.model.FdfModel;
import com.dorlavio.core.foxitpep.model.OnlineResFileModel;
import com.dorlavio.core.foxitpep.model.OnlineResImagesModel;
import com.dorlavio.core.foxitpep.model.PeriodicalSectionModel;
import com.dorlavio.core.foxitpep.model.QueryBookInfoModel;
import com.dorlavio.core.foxitpep.model.QueryLoadinfoModel;
import com.dorlavio.core.foxitpep.model.ResListModel;
import com.dorlavio.core.foxitpep.model.ResourceSaveModel;
import com.dorlavio.core.foxitpep.model.ServerTimeModel;
import com.dorlavio.core.foxitpep.model.TextBookModel;
import com.dorlavio.core.foxitpep.model.TrajectoryVersionModle;
import com.dorlavio.core.foxitpep.model.UserBookListBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    String PEP_BASEURL_FLAG = "urlname:pep";
    /**
     * Path prefix joined to every fixed endpoint below.
     */
    String JXW_SDK_WEB = "jxw-sdk-web";

    @POST(JXW_SDK_WEB + "/saas/auth/accessToken.json")
    @FormUrlEncoded
    @Headers(PEP_BASEURL_FLAG)
    Call<AccessTokenModel> getAccessToken(@FieldMap Map<String, String> params);

    @POST(JXW_SDK_WEB + "/saas/textbook/tById.json")
    @FormUrlEncoded
    @Headers(PEP_BASEURL_FLAG)
    Call<BookDetailModel> getBookDetail(@Field("id") String id);

    @POST(JXW_SDK_WEB + "/saas/textbook/detail.json")
    @FormUrlEncoded
    @Headers(PEP_BASEURL_FLAG)
    Call<BookDetailInfoModel> getBookDetailInfo(@Field("id") String id);

    /**
     * On this GET, the map entries go into the query string instead of a body.
     */
    @GET(JXW_SDK_WEB + "/saas/textbook/query.json")
    @Headers(PEP_BASEURL_FLAG)
    Call<TextBookModel> getBookList(@QueryMap Map<String, Object> params);


    @POST(JXW_SDK_WEB + "/saas/textbook/activeBook.json")
    @Headers(PEP_BASEURL_FLAG)
    @FormUrlEncoded
    Call<JsonObject> activeBook(@FieldMap Map<String, Object> params);


    @POST(JXW_SDK_WEB + "/saas/textbook/check_tbrenew.json")
    @Headers(PEP_BASEURL_FLAG)
    @FormUrlEncoded
    Call<CheckTbNewModel> getCheckTbreNew(@FieldMap Map<String, String> params);

    @POST(JXW_SDK_WEB + "/saas/textbook/tbrenew.json")
    @Headers(PEP_BASEURL_FLAG)
    @FormUrlEncoded
    Call<BookUpdateModel> getBookUpdateInfo(@FieldMap Map<String, String> params);

    /**
     * This and getResourceImagesInfo hit the same endpoint with the same id field; they differ
     * only in which model the response is converted to.
     */
    @POST(JXW_SDK_WEB + "/saas/resource/resInfo.json")
    @Headers(PEP_BASEURL_FLAG)
    @FormUrlEncoded
    Call<OnlineResFileModel> getResourceFileInfo(@Field("id") String id);


    @POST(JXW_SDK_WEB + "/saas/resource/resInfo.json")
    @Headers(PEP_BASEURL_FLAG)
    @FormUrlEncoded
    Call<OnlineResImagesModel> getResourceImagesInfo(@Field("id") String id);


    @POST(JXW_SDK_WEB + "/saas/tbuser/save.json")
    @Headers(PEP_BASEURL_FLAG)
    @FormUrlEncoded
    Call<QueryBookInfoModel> getTbuserSave(@FieldMap Map<String, String> params);

    @GET(JXW_SDK_WEB + "/saas/textbook/usersBooks.json")
    @Headers(PEP_BASEURL_FLAG)
    Call<UserBookListBean> getDownloadList();

    @POST(JXW_SDK_WEB + "/saas/textbook/queryLoadinfo.json")
    @Headers(PEP_BASEURL_FLAG)
    @FormUrlEncoded
    Call<QueryLoadinfoModel> queryLoadinfo(@Field("bookId") String bookId);

    @GET(JXW_SDK_WEB + "/saas/constant/static_cascade.json")
    @Headers(PEP_BASEURL_FLAG)
    Call<JsonObject> getStaticCascade();

    @GET(JXW_SDK_WEB + "/saas/rss/urlSignature.do")
    @Headers(PEP_BASEURL_FLAG)
    Call<JsonObject> getUrlSignature(@QueryMap Map<String, Object> params);


    /**
     * Overloaded: this version posts a map of fields, the next posts a single resList field and
     * returns the reply as raw JSON.
     */
    @POST(JXW_SDK_WEB + "/saas/resuser/save.json")
    @Headers(PEP_BASEURL_FLAG)
    @FormUrlEncoded
    Call<ResourceSaveModel> uploadResourceInfo(@FieldMap Map<String, String> params);

    @POST(JXW_SDK_WEB + "/saas/resuser/save.json")
    @Headers(PEP_BASEURL_FLAG)
    @FormUrlEncoded
    Call<JsonObject> uploadResourceInfo(@Field("resList") String resList);

    @GET(JXW_SDK_WEB + "/saas/auth/getDevice.json")
    @Headers(PEP_BASEURL_FLAG)
    Call<DefDeviceModel> getDevice();

    @GET(JXW_SDK_WEB + "/saas/tb3/constant/getServerTime.json")
    @Headers(PEP_BASEURL_FLAG)
    Call<ServerTimeModel> getServiceTime();

    /**
     * Takes a full target address plus caller headers and sends the body as given; no urlname
     * header is added here.
     */
    @PUT
    Call<ResponseBody> upload(@HeaderMap Map<String, String> header, @Url String baseurl, @Body RequestBody body);

    /**
     * Same as upload but sent with POST.
     */
    @POST
    Call<ResponseBody> uploadFtp(@HeaderMap Map<String, String> header, @Url String baseurl, @Body RequestBody body);

    @POST(JXW_SDK_WEB + "/saas/statistic/addActiveDetail.json")
    @Headers(PEP_BASEURL_FLAG)
    @FormUrlEncoded
    Call<ResponseBody> sendAction(@FieldMap Map<String, Object> params);

    @POST(JXW_SDK_WEB + "/saas/statistic/addOnlineTime.json")
    @Headers(PEP_BASEURL_FLAG)
    @FormUrlEncoded
    Call<ResponseBody> sendOnlineTime(@FieldMap Map<String, Object> params);


    @POST(JXW_SDK_WEB + "/saas/statistic/readingTime.json")
    @Headers(PEP_BASEURL_FLAG)
    @FormUrlEncoded
    Call<ResponseBody> sendReadingTime(@FieldMap Map<String, Object> params);


    /**
     * POST without form encoding: the map goes into the query string with no body parameter,
     * unlike getResList, which posts to the same path as form fields.
     */
    @POST(JXW_SDK_WEB + "/saas/resuser/list.json")
    @Headers(PEP_BASEURL_FLAG)
    Call<JsonObject> getResourceInfo(@QueryMap Map<String, Object> params);

    /**
     * 获得期刊列表
     */
    @GET
    @Headers(PEP_BASEURL_FLAG)
    Call<List<CenterPeriodicalModel>> getPereriodicalList(@Url String url);

    /**
     * Address comes from the caller; Retrofit resolves a relative one against the base URL.
     */
    @GET
    @Headers(PEP_BASEURL_FLAG)
    Call<List<PeriodicalSectionModel>> getPereriodicalSection(@Url String url);

    @GET
    @Headers(PEP_BASEURL_FLAG)
    Call<ResponseBody> getSubjectToolVersion(@Url String url);

    @GET
    @Headers(PEP_BASEURL_FLAG)
    Call<JsonObject> getChapSize(@Url String url);


    /**
     * 获取笔记
     */
    @GET
    Call<List<FdfModel>> getBookFdflist(@Url String url);


    /**
     * 获取书签
     */
    @GET
    Call<List<Mark>> getBookMarklist(@Url String url);


    @POST(JXW_SDK_WEB + "/saas/resuser/list.json")
    @Headers(PEP_BASEURL_FLAG)
    @FormUrlEncoded
    Call<ResListModel> getResList(@FieldMap Map<String, Object> params);


    /**
     * The response is parsed into TrajectoryVersionModle, and no urlname header is sent.
     */
    @GET
    Call<TrajectoryVersionModle> getTrajectoryJson(@Url String url);


    /**
     * Uses the same form-field map style as getResList and replies with the same model.
     */
    @POST(JXW_SDK_WEB + "/saas/resuser/remove.json")
    @Headers(PEP_BASEURL_FLAG)
    @FormUrlEncoded
    Call<ResListModel> removeResource(@FieldMap Map<String, Object> params);
}
