/*
 * Declares the Retrofit HTTP endpoints the app calls on one backend, under the /jxw-web and
 * /jxw-web-activitytools context roots. They cover logins and logout, textbook lists and updates,
 * user resources, cloud upload and download, sharing, subscriptions, usage statistics and activity
 * task comments. Retrofit builds each request from the annotations, and a returned Call sends
 * nothing until the caller executes or enqueues it. Most methods post form-encoded fields, either
 * as a whole map through @FieldMap or as single @Field values, while @Url methods take a full
 * address at call time. Paths start with a slash, so they resolve from the host of the base URL
 * and drop any path the base URL carries.
 */
package com.dorlavio.szjc.api;

import com.google.gson.JsonObject;
import com.dorlavio.core.foxitpep.model.BookDetailModel;
import com.dorlavio.core.foxitpep.model.BookUpdateModel;
import com.dorlavio.core.foxitpep.model.CheckTbNewModel;
import com.dorlavio.core.foxitpep.model.QueryBookInfoModel;
import com.dorlavio.core.foxitpep.model.ResListModel;
import com.dorlavio.core.foxitpep.model.ResourceSaveModel;
import com.dorlavio.remotecontroller.data.bean.AssessTokenInfo;
import com.dorlavio.szjc.model.BannerResultBean;
import com.dorlavio.szjc.model.BookInfoListModel;
import com.dorlavio.szjc.model.CenterResourceModel;
import com.dorlavio.szjc.model.CoursewareListBean;
import com.dorlavio.szjc.model.CoursewareRequestBean;
import com.dorlavio.szjc.model.MessageCountModel;
import com.dorlavio.szjc.model.ResTotalBean;
import com.dorlavio.szjc.model.ResourceMyGroupModel;
import com.dorlavio.szjc.model.SMSUserId;
import com.dorlavio.szjc.model.ShareTextBookModel;
import com.dorlavio.szjc.model.StaticCascadeWisModel;
import com.dorlavio.szjc.model.StaticCascadeWisdomModel;
import com.dorlavio.szjc.model.SubscribeModel;
import com.dorlavio.szjc.model.UploadPhotoUrlBean;
import com.dorlavio.szjc.model.WisdomTextBookModel;
import com.dorlavio.szjc.sdk.module.OnlineImagesModel;
import com.dorlavio.szjc.sdk.module.OnlineResourceModel;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 请求接口地址
 */
public interface WisdomService {

    /**
     * 项目名称
     */
    String PROJECT_NAME = "/jxw-web";

    /**
     * 项目名称(评价报告使用)
     */
    String COMMENT_PROJECT_NAME = "/jxw-web-activitytools";

    /**
     * 活动主页访问
     */
    String ACTIVITY_VIEW = "/jxw-web-activitytools/p/activity/activityPadList.do";
    /**
     * 统一登录
     */
    String AUTO_LOGIN_URL = "/jxw-web/p/user/Autologin";
    /**
     * 资源统一的流量播放
     */
    String RES_PRE_VIEW = "/jxw-web/p/resource/resPreview";

    /**
     * 移动学习用户信息-免登接口
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/p/user/remoteautologin")
    Call<ResponseBody> getShanghaiLogin(@FieldMap Map<String, Object> params_);

    /**
     * 智慧化统一登录
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/p/user/Autologin")
    Call<ResponseBody> getSdkLogin(@FieldMap Map<String, Object> params_);

    /**
     * 重庆登录
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/p/user/AutologinCQ")
    Call<ResponseBody> getSdkLoginCQ(@FieldMap Map<String, Object> params_);

    /**
     * 西藏旧的登录
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/p/user/AutologinXZ")
    Call<ResponseBody> getSdkLoginXZ(@FieldMap Map<String, Object> params_);

    /**
     * 智慧化登出
     */

    @FormUrlEncoded
    @POST("/jxw-web/p/user/Mlogout")
    Call<ResponseBody> getLogout(@FieldMap Map<String, Object> params_);

    /**
     * 修改登录密码
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/p/user/saveupdatepwd.do")
    Call<ResponseBody> getModifyPassword(@FieldMap Map<String, String> params_);

    /**
     * 修改登录密码使用api接口握手
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/p/user/saveupdatepwdApi.do")
    Call<JsonObject> getModifyPasswordApi(@FieldMap Map<String, String> params_);

    /**
     * 修改用户信息
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/p/user/activeUserXZ")
    Call<JsonObject> getModifyUserInfo(@FieldMap Map<String, String> params_);

    /**
     * 查询问候语
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/points/having.json")
    Call<JsonObject> getSign(@FieldMap Map<String, String> userId);

    /**
     * 配置项数据
     */
    @POST("/jxw-web/constant/static_cascade.json")
    Call<StaticCascadeWisdomModel> getStaticCascadeWisdom();

    /**
     * Posts to the same path as getStaticCascadeWisdom and differs only in its result type, so the
     * one response is parsed into StaticCascadeWisModel instead of StaticCascadeWisdomModel.
     * Neither method is form-encoded or takes parameters, so the POST carries no fields. Any
     * narrowing of the returned configuration data has to happen in the caller after parsing.
     */
    @POST("/jxw-web/constant/static_cascade.json")
    Call<StaticCascadeWisModel> getStaticCascade();

    /**
     * 获取我的教材列表
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/tbuser/list.json")
    Call<ResponseBody> getMyBooks(@FieldMap Map<String, Object> params_);

    /**
     * 更新书籍
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/tbuser/updateTextbook.json")
    Call<QueryBookInfoModel> getTbuserDelete(@FieldMap Map<String, String> params_);

    /**
     * 批量保存
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/tbuser/save.json")
    Call<QueryBookInfoModel> getTbuserSave(@FieldMap Map<String, String> params_);

    /**
     * 我的教材获取教材升级信息
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/textbook/tbrenew.json")
    Call<BookUpdateModel> getBookUpdateInfo(@FieldMap Map<String, String> params_);

    /**
     * 检查教材是否有升级
     *
     * @param tbList
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/textbook/check_tbrenew.json")
    Call<CheckTbNewModel> getCheckTbrenew(@Field("tb_list") String tbList);

    /**
     * 获取默认教材id
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/p/textBook/initialDownloadTextbook.do")
    Call<JsonObject> getDefaultBookId(@FieldMap Map<String, String> params);

    /**
     * 新接口 教材列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/textbook/query.json")
    Call<WisdomTextBookModel> getBooksList(@FieldMap Map<String, Object> params);

    /**
     * 新接口 教材列表信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/textbook/infolist.json")
    Call<BookInfoListModel> getTexBookInfoList(@FieldMap Map<String, String> params);

    /**
     * 获取教材详情
     *
     * @param mBookId
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/textbook/tById.json")
    Call<BookDetailModel> getBookDetail(@Field("id") String mBookId);

    /**
     * 绑定手机号
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/p/user/verCode.do")
    Call<ResponseBody> getBindMobile(@FieldMap Map<String, String> params_);

    /**
     * Takes the same form map as getBindMobile but sends it to verCodeXZ, which, like
     * getSdkLoginXZ, uses an XZ-suffixed path with no .do suffix. The result is a raw
     * ResponseBody, so the caller reads and parses the text itself and must close the body once
     * done, or OkHttp cannot release the underlying connection.
     */
    @FormUrlEncoded
    @POST("/jxw-web/p/user/verCodeXZ")
    Call<ResponseBody> getBindMobileXZ(@FieldMap Map<String, String> params_);

    /**
     * 保存忘记密码
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/p/user/saveFindPwd")
    Call<ResponseBody> getSaveFindPassword(@FieldMap Map<String, String> params_);

    /**
     * 用户资源列表
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/resuser/list.json")
    Call<ResListModel> getResList(@FieldMap Map<String, Object> params_);


    /**
     * 德阳版智慧课表获取用户资源
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/resuser/getDYResList.json")
    Call<ResListModel> getDYResList(@FieldMap Map<String, Object> params);

    /**
     * 在线图片资源
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/resource/yunRes.json")
    Call<OnlineImagesModel> getOnlineImages(@FieldMap Map<String,
            String> params_);

    /**
     * 在线课程资源
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/resource/yunRes.json")
    Call<OnlineResourceModel> getOnlineResource(@FieldMap Map<String,
            String> params_);

    /**
     * 天翼云图片东西提交
     */
    @FormUrlEncoded
    @POST("/jxw-web/resuser/save.json")
    Call<ResourceSaveModel> uploadResourceInfo(@FieldMap Map<String, String> params_);

    /**
     * 文件删除
     * id： 这里传的是资源的id
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/resuser/remove.json")
    Call<ResListModel> removeResource(@Field("id") String id);

    /**
     * 从天翼云下载文件
     * 使用retrofit做下载工具
     *
     * @param downloadUrl
     * @return
     */
    @Streaming //大文件需要加入这个判断，防止下载过程中写入到内存中
    @GET
    Call<ResponseBody> download(@Url String downloadUrl);

    /**
     * 从天翼云获取TOKEN
     *
     * @return
     */
    @GET("/jxw-web/p/user/accesstoken")
    Call<AssessTokenInfo> getUserToken();

    /**
     * 上传图片到天翼云图片服务器
     *
     * @param uploadPathUrl
     * @param connection
     * @param accessToken
     * @param fileName
     * @param destPath
     * @param fileType
     * @param fileLength
     * @param totalNum
     * @param num
     * @param fileSize
     * @param requestBody
     * @return
     */
    @POST
    Call<String> uploadPhoto(@Url String uploadPathUrl, @Header("Connection") String connection, @Header("access_token") String accessToken, @Header("FileName") String fileName, @Header("FileUploadDestPath") String destPath, @Header("FileExt") String fileType, @Header("FileLength") String fileLength, @Header("FilePartCount") String totalNum, @Header("FilePartNum") String num, @Header("FilePartSize") String fileSize, @Body RequestBody requestBody);

    /**
     * 上传图片到天翼云头像服务器
     * 头像服务器，单独写了一个方法不参与PUT上传
     *
     * @param destHead
     * @param contentType
     * @param regName
     * @param requestBody
     * @return
     */
    @PUT
    Call<Void> uploadPhoto(@Url String destHead, @Header("Content-Type") String contentType, @Header("x-oss-meta-author") String regName, @Body RequestBody requestBody);

    /**
     * 获取天翼云上传头像地址
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/p/rss/urlSignature.do")
    Call<UploadPhotoUrlBean> getUrlByUploadPhoto(@Field("fileName") String params_, @Field("devId") String devId, @Field("signType") String signType);


    /**
     * 获取更新后的用户信息
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/p/user/userInfoUpdate.do")
    Call<JsonObject> getUserInfoUpdate(@FieldMap Map<String, String> params_);


    /**
     * 获取绑定手机中手机的用户登录名
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/p/user/findRegName")
    Call<SMSUserId> getMobileUserInfo(@FieldMap Map<String, String> params_);

    /**
     * 解绑定手机号接口
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/p/user/unbindMobile")
    Call<ResponseBody> getUnBindMobile(@FieldMap Map<String, String> params_);

    /**
     * 获取公开及私有资源地址
     *
     * @param params_
     * @return
     */
    @GET("/jxw-web/p/rss/urlSignature.do")
    Call<JsonObject> getUrlSignature(@QueryMap Map<String, Object> params_);

    /**
     * 查询资源是否提交教师 + rid
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/resuser/getGroupsByResource.json")
    Call<ResourceMyGroupModel> getResUserShare(@FieldMap Map<String, Object> params_);

    /**
     * 教师群组
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/group/getGroupsByTextbook.json")
    Call<ResourceMyGroupModel> getGroupsByTextbook(@FieldMap Map<String, Object> params_);

    /**
     * 上传课堂教学实录
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/courseware/saveTeachDetail.json")
    Call<ResponseBody> saveTeachDetail(@FieldMap Map<String, Object> params_);

    /**
     * 查询登录后赠送的资源
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/resuser/list.json")
    Call<ResTotalBean> getDownloadRess(@FieldMap Map<String, Object> params_);

    /*
        查询个人中心资源下载
     */
    @FormUrlEncoded
    @POST("/jxw-web/resuser/list.json")
    Call<ResTotalBean> getDownloadResBeans(@Field("resId") String rid);

    /**
     * 查询个人中心资源下载用户id
     *
     * @param rid
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/resuser/list.json")
    Call<ResTotalBean> getDownloadResBeans(@Field("resId") String rid, @Field("userId") String userId);

    @FormUrlEncoded
    @POST("/jxw-web/resuser/list.json")
    Call<ResTotalBean> getDownloadResBeans(@Field("resId") String rid, @Field("userId") String userId, @Field("pvt_biz_type") String pvt_biz_type);

    /**
     * 获取报告
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web-activitytools/judge/comment.json")
    Call<ResponseBody> getCommentInfo(@FieldMap Map<String, Object> params_);

    /**
     * 评价
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web-activitytools/judge/praise.json")
    Call<ResponseBody> sendPraise(@FieldMap Map<String, Object> params_);

    /**
     * 使用授权码token
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/authqrcode/useToken.json")
    Call<ResponseBody> getUseToken(@FieldMap Map<String, Object> params_);

    /**
     * 作业任务信息
     */
    @FormUrlEncoded
    @POST("/jxw-web-activitytools/activity/getTasksByActivityId.json")
    Call<ResponseBody> getTaskInfo(@FieldMap Map<String, Object> params_);

    /**
     * 遥控器的课件
     *
     * @param url
     * @param userToken
     * @param coursewareRequestBean
     * @return
     */
    @POST
    Call<CoursewareListBean> getCourseware(@Url String url, @Header("_token_") String userToken, @Body CoursewareRequestBean coursewareRequestBean);

    /**
     * 日志上传
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/statistic/addActiveDetail.json")
    Call<ResponseBody> addAction(@FieldMap Map<String, Object> map);

    /**
     * 日志上传
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web-activitytools/statistic/addActiveDetail.json")
    Call<ResponseBody> addActivityAction(@FieldMap Map<String, Object> map);

    /**
     * 公开资源下载记录
     *
     * @param params_
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/statistic/countDownload.json")
    Call<ResponseBody> addResourceCountDownload(@FieldMap Map<String, Object> params_);

    /**
     * 获取配置 包括banner数据
     *
     * @return
     */
    @GET("/jxw-web/config/getClientConfig.json?keys=APP_BANNER_URLS")
    Call<BannerResultBean> getBanner();

    /**
     * 新版本获取厂商信息接口
     *
     * @return
     */
    @POST("/jxw-web/p/user/clientStart")
    Call<JsonObject> getClientStart();

    /**
     * 针对天翼云文件大小查询，仅仅适用于私有资源文件查询，这里有临时token过期问题，不适用
     *
     * @param param
     * @return
     */
    @GET
    Call<JsonObject> getChapSize(@Url String param);

    /**
     * 更新是否初次登录
     *
     * @param userKeys     用户ID
     * @param isFirstLogin
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/user/updateAgreement.json")
    Call<ResponseBody> updateAgreement(@Field("userId") String userKeys, @Field("agreement") String isFirstLogin);

    //获取未读消息数 /jxw-web/message/getMessagesCount.json
    @FormUrlEncoded
    @POST("/jxw-web/message/getMessagesCount.json")
    Call<MessageCountModel> getMessagesCount(@FieldMap Map<String, String> params_);

    //订阅-取消订阅教材关系
    @FormUrlEncoded
    @POST("/jxw-web/textbook/subscribeShareTextbook.json")
    Call<ResponseBody> subscribeShareTextbook(@FieldMap Map<String, Object> params_);

    @FormUrlEncoded
    @POST("/jxw-web/textbook/cancelShareTextbook.json")
    Call<ResponseBody> cancelShareTextbook(@FieldMap Map<String, Object> params_);
    //订阅教材-列表信息
    @FormUrlEncoded
    @POST("/jxw-web/textbook/getMySubscribeTextbook.json")
    Call<SubscribeModel> getMySubscribeTextbook(@FieldMap Map<String, Object> params_);

    /**
     * 反馈功能提交接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/judge/feedback.json")
    Call<JsonObject> feedbackCommit(@FieldMap Map<String, Object> params);

    /**
     * 手机端点击另一台设备用码激活
     */
    @FormUrlEncoded
    @POST("/jxw-web/actCode/active.json")
    Call<JsonObject> activeBook(@FieldMap Map<String, Object> params);

    /**
     * 登陆过后查询是否有激活过的书，有的话就不显示顶部提示
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/p/user/delaySession.do")
    Call<ResponseBody> CheckLanding(@FieldMap Map<String, Object> params);

    /**
     * 教材推送的统计
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/jxw-web/tbuser/downloadedTextbook.json")
    Call<ResponseBody> downloadedTextbook(@FieldMap Map<String, String> params);

    /**
     * 验证登录状态
     *
     * @return
     */
    @POST("/jxw-web/p/user/checkUserSession")
    Call<ResponseBody> checkUserSession();

    /*
        获取阅读器阅读时长接口
     */
    @FormUrlEncoded
    @POST("/jxw-web/statistic/readingTime.json")
    Call<ResponseBody> readingTime(@FieldMap Map<String, Object> params);

    /*
        获取活动阅读器阅读时长接口
     */
    @FormUrlEncoded
    @POST("/jxw-web-activitytools/statistic/readingTime.json")
    Call<ResponseBody> readingTimeActivity(@FieldMap Map<String, Object> params);

    /*
        上传不同学习场景学习时长
     */
    @FormUrlEncoded
    @POST("/jxw-web/statistic/addOnlineTime.json")
    Call<ResponseBody> addOnlineTime(@FieldMap Map<String, Object> params);

    /**
     * Posts the given map to resUserShair.json under /jxw-web/resuser and hands back the raw body.
     * This is a different endpoint from getResUserShare, which queries getGroupsByResource.json
     * and is parsed into ResourceMyGroupModel. It is also distinct from shareRes below in the same
     * group. The path must stay exactly as written, since Retrofit sends it as given.
     */
    @FormUrlEncoded
    @POST("/jxw-web/resuser/resUserShair.json")
    Call<ResponseBody> resUserShare(@FieldMap Map<String, Object> params);

    /**
     * Posts to the tbuser endpoint group, the group used by getMyBooks, getTbuserSave and
     * downloadedTextbook. It does not use the textbook group that holds subscribeShareTextbook and
     * getShareTextBook. The map's entries become the form fields one for one, and the reply comes
     * back as an unparsed ResponseBody for the caller to read and close.
     */
    @FormUrlEncoded
    @POST("/jxw-web/tbuser/shareTextbook.json")
    Call<ResponseBody> shareTextbook(@FieldMap Map<String, Object> parasm);

    /**
     * Unlike resUserShare, this reply is converted into CenterResourceModel before the Call
     * completes. A body the converter cannot read therefore surfaces as onFailure in the callback,
     * or as an exception from execute, rather than as text the caller can inspect. Its path,
     * shareRes.json, sits in the same /jxw-web/resuser group as resUserShair.json, so the two
     * calls reach different handlers even though both take an Object-valued map.
     */
    @FormUrlEncoded
    @POST("/jxw-web/resuser/shareRes.json")
    Call<CenterResourceModel> shareRes(@FieldMap Map<String, Object> params);

    /**
     * 从我的教材接口请求共享给我的教材
     */
    @FormUrlEncoded
    @POST("/jxw-web/textbook/getShareTextBook.json")
    Call<ShareTextBookModel> getShareTextBook(@FieldMap Map<String, Object> params);

    /**
     * This and the following activity-task methods write /jxw-web-activitytools into their path
     * literals rather than building on COMMENT_PROJECT_NAME. Retrofit annotation values must be
     * compile-time constants, and changing that constant alters none of these paths. Moving the
     * context root therefore means editing every annotation. Each method returns a raw
     * ResponseBody and leaves parsing to the caller.
     */
    @FormUrlEncoded
    @POST("/jxw-web-activitytools/activity/getResByIds.json")
    Call<ResponseBody> getActivityResourceList(@FieldMap Map<String, Object> params);

    /**
     * Fetches from the taskTools group rather than the activity group used by
     * getActivityResourceList, although both go to the activitytools context root. Nothing here
     * fixes the field names, so the caller supplies every request field in the map, and its keys
     * become the form field names as given. The raw ResponseBody must be read and closed by the
     * caller.
     */
    @FormUrlEncoded
    @POST("/jxw-web-activitytools/taskTools/getUploadResourcesForTool.json")
    Call<ResponseBody> getActivityMyResourceList(@FieldMap Map<String, Object> params);

    /**
     * Posts to the resuser group under the activitytools root. That is a separate path from
     * /jxw-web/resuser, used by getResList and removeResource, so the two must not be swapped when
     * resource calls for activity tasks are added or changed. The caller builds every field in the
     * map and receives the reply unparsed.
     */
    @FormUrlEncoded
    @POST("/jxw-web-activitytools/resuser/updateResForTask.json")
    Call<ResponseBody> updateResForTask(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/jxw-web-activitytools/activity/getActHomeworkInfo.json")
    Call<ResponseBody> getActHomeworkInfo(@FieldMap Map<String, Object> params);

    /**
     * Comments on a resource task tool, one page: groupId, toolId, pageNo. The body is a CommentBean
     * with result.total_page and result.comment_list.
     */
    @FormUrlEncoded
    @POST("/jxw-web-activitytools/otherTask/getCommentList.json")
    Call<ResponseBody> getActivityCommentList(@FieldMap Map<String, String> params);

    /**
     * Adds a comment to a resource task tool: taskId, userId, bookId, content.
     */
    @FormUrlEncoded
    @POST("/jxw-web-activitytools/otherTask/addComment.json")
    Call<ResponseBody> otherTaskAddComment(@FieldMap Map<String, String> params);

    /**
     * Replies to a comment: taskId, content, commentId, userId, creatorId, bookId.
     */
    @FormUrlEncoded
    @POST("/jxw-web-activitytools/otherTask/replyComment.json")
    Call<ResponseBody> otherTaskReplyComment(@FieldMap Map<String, String> params);

    /**
     * Likes ("+1") or unlikes ("-1") a comment; the body is the plain text "success" when done.
     */
    @FormUrlEncoded
    @POST("/jxw-web-activitytools/otherTask/postLike.json")
    Call<ResponseBody> otherTaskPostLike(@Field("commentId") String commentId, @Field("type") String type, @Field("toolType") int toolType);

    /**
     * Deletes a comment; the body is the plain text "success" when done.
     */
    @FormUrlEncoded
    @POST("/jxw-web-activitytools/otherTask/deleteComment.json")
    Call<ResponseBody> otherTaskDeleteComment(@Field("commentId") String commentId, @Field("toolType") int toolType);

}
