/*
 * Maps page keys to URL paths. Each public key constant has a matching path constant, and h5url
 * pairs them so a caller turns a key into a path with one lookup. Most path constants are private,
 * so the map is the usual way to reach them. The key constants are compile-time constants inlined
 * where they are used, so referring to them does not initialise this object. Reading h5url does
 * initialise it, and that is the moment the sign-in path is built from the current login.
 */
package com.dorlavio.szjc.model

import com.dorlavio.szjc.WisdomApp

object UrlOfH5 {
    const val LOAD_DEFAUlT = "load_default"
    private const val LOAD_DEFAUlT_URL = ""

    // 我的订阅

    const val MY_SUB = "my_sub"
    private const val MY_SUB_URL = "/p/mySubscribe/list.do"

    // 我的班课 签到

    const val ACTIVITY_SIGN = "ACTIVITY_SIGN"

    /**
     * Built once, when the object is first initialised, from the user id at that moment, and a
     * later login does not change it. When getLoginModel() returns null or user_id is null, the
     * template writes the text null, giving "/home/null".
     */
    private val ACTIVITY_SIGN_URL: String =  "/home/${WisdomApp.get().getLoginModel()?.user_id}"

    const val ACTIVITY_YTASK = "ACTIVITY_YTASK"

    private const val ACTIVITY_YTASK_URL = "/p/activity/activityPadList.do"

    const val PHONE_STUDENT_GROUP = "PHONE_STUDENT_GROUP"

    /**
     * Unlike most paths here, this path already carries a query part, so any further parameters
     * must follow groupType=1.
     */
    private const val PHONE_STUDENT_GROUP_URL = "/p/myCFG/gList.do?groupType=1"

    const val PHONE_TEACHER_GROUP = "PHONE_TEACHER_GROUP"

    private const val PHONE_TEACHER_GROUP_URL = "/p/myCFG/fList.do"

    //个人学情
    const val PERSONAL_TRACK = "personal_track"
    /**
     * Public, unlike most paths here, so callers can read it directly without going through h5url.
     */
    const val PERSONAL_TRACK_URL = "/p/personalTrack/list.do"

    const val ACTIVITY_POLICY = "ACTIVITY_POLICY"
    /**
     * The four pages ACTIVITY_POLICY, ACTIVITY_POLICY_XZ, ACTIVITY_CLOSE_ACCOUNT and
     * ACTIVITY_AGREEMENT share /p/user/privacy and differ only in the pageName value. Adding
     * another such page therefore needs a new pageName value, a new key and a new map entry.
     */
    private const val ACTIVITY_POLICY_URL = "/p/user/privacy?pageName=policy"

    const val ACTIVITY_POLICY_XZ = "ACTIVITY_POLICY_XZ"
    private const val ACTIVITY_POLICY_URL_XZ = "/p/user/privacy?pageName=policyTibet"

    const val ACTIVITY_CLOSE_ACCOUNT = "ACTIVITY_CLOSE_ACCOUNT"
    private const val ACTIVITY_CLOSE_ACCOUNT_URL = "/p/user/privacy?pageName=close_account"

    const val ACTIVITY_AGREEMENT = "ACTIVITY_AGREEMENT"
    private const val ACTIVITY_AGREEMENT_URL = "/p/user/privacy?pageName=agreement"





    // 错题集
    const val ERROR_HOMEWORK = "error_homework"
    private const val ERROR_HOMEWORK_URL = "/p/error/index.do"

    //我的班级
    const val MY_CLASSROOM = "my_classroom"
    /**
     * Public like PERSONAL_TRACK_URL, so it is readable without the map.
     */
    const val MY_CLASSROOM_URL = "/p/myClass/list.do"

    /**
     * MY_RES is not a key of h5url, so looking it up there returns null.
     */
    const val MY_RES = "my_res"
    private const val MY_RES_URL = "my_res"


    //我的好友
    const val MY_FRIEND = "my_friend"
    private const val MY_FRIEND_URL = "/p/myGroupAndFriend/fList.do"

    //我的群
    const val MY_GROUP = "my_group"
    private const val MY_GROUP_URL = "/p/myGroupAndFriend/gList.do"

    //我的公告
    const val MY_NOTICE = "my_notice"
    private const val MY_NOTICE_URL = "/p/myMessages/notices.do"

    //我的手机
    const val MY_PHONE = "my_phone"
    private const val MY_PHONE_URL = "/p/user/updatemobile.do"

    //修改密码
    const val UPDATE_PWD = "update_pwd"
    private const val UPDATE_PWD_URL = "/p/user/updatepwd.do"

    //忘记密码
    const val FORGET_PWD = "find_pwd"
    private const val FORGET_PWD_URL = "/p/user/findPwd"


    //意见反馈
    const val ADVICE_FEEDBACK = "advice_feedback"

    private const val ADVICE_FEEDBACK_URL = "/p/judge/toFeedback.do"

    const val LOGOUT = "logout"
    /**
     * Holds the same path as LOAD_LOGINOUT_URL, so the keys LOGOUT and LOAD_LOGINOUT resolve to
     * the same page through h5url.
     */
    private const val LOGOUT_URL = "/p/user/logout"

    const val HOMEWORK = "homework"

    private const val HOMEWORK_URL = "/p/publish/tabSwitch.do"

    //// 退出微助
    const val LOAD_LOGINOUT = "load_loginout"

    private const val LOAD_LOGINOUT_URL = "/p/user/logout"

    const val LOAD_GXJC = "load_gxjc"

    private const val LOAD_GXJC_URL = "/p/textbookShare/list.do"

    //// 教材中心
    const val LOAD_JCZX = "load_jczx"

    private const val LOAD_JCZX_URL = "/p/textBook/list.do"

    //资源中心
    const val LOAD_ZYZX = "load_zyzx"

    private const val LOAD_ZYZX_URL = "/p/resource/list.do"

    //// 微助首页
    const val LOAD_HOME = "load_home"

    private const val LOAD_HOME_URL = "/p/index/pindex.do"

    //// 学校绑定
    const val LOAD_Bind = "load_bind"

    private const val LOAD_Bind_URL = "/p/user/mobile.do"

    //// 上海用户登录
    const val SHANGHAI_USER = "SHANGHAI_USER"

    private const val SHANGHAI_USER_URL = "/p/user/remotelogin"

    // ///激活、注册 :
    const val LOAD_ACTIVE = "load_active"

    private const val LOAD_ACTIVE_URL = "/p/user/useractivation.do"

    //// 登录页面
    const val LOAD_LOGIN = "load_login"
    private const val LOAD_LOGIN_URL = "/p/user"

    // /小屏转大屏之前
    const val LOAD_SMALL_INFO = "load_small_info"

    private const val LOAD_SMALL_INFO_URL = ""

    // /投屏窗口
    const val LOAD_LARG_INFO = "load_larg_info"

    private const val LOAD_LARG_INFO_URL = ""

    //准备投屏
    const val LOAD_LARG_POST = "load_larg_post"

    private const val LOAD_LARG_POST_URL = ""

    /**
     * Built during object initialisation, after every value it lists: the properties of an
     * object initialise in order. A key not listed returns null, and a repeated key keeps its last
     * value. The map is public and mutable.
     */
    val h5url = hashMapOf(
            LOAD_DEFAUlT to LOAD_DEFAUlT_URL,

            ACTIVITY_SIGN to ACTIVITY_SIGN_URL,



            LOAD_LOGIN to LOAD_LOGIN_URL,
            LOAD_ACTIVE to LOAD_ACTIVE_URL,
            SHANGHAI_USER to SHANGHAI_USER_URL,
            LOAD_Bind to LOAD_Bind_URL,
            LOAD_HOME to LOAD_HOME_URL,
            LOAD_ZYZX to LOAD_ZYZX_URL,
            LOAD_JCZX to LOAD_JCZX_URL,
            LOAD_GXJC to LOAD_GXJC_URL,
            MY_SUB to MY_SUB_URL,
            MY_FRIEND to MY_FRIEND_URL,
            MY_GROUP to MY_GROUP_URL,
            LOAD_LOGINOUT to LOAD_LOGINOUT_URL,

            LOAD_SMALL_INFO to LOAD_SMALL_INFO_URL,

            LOAD_LARG_INFO to LOAD_LARG_INFO_URL,

            LOAD_LARG_POST to LOAD_LARG_POST_URL,

            MY_NOTICE to MY_NOTICE_URL,

            MY_PHONE to MY_PHONE_URL,

            UPDATE_PWD to UPDATE_PWD_URL,

            FORGET_PWD to FORGET_PWD_URL,

            ADVICE_FEEDBACK to ADVICE_FEEDBACK_URL,

            LOGOUT to LOGOUT_URL,

            HOMEWORK to HOMEWORK_URL,

            MY_CLASSROOM to MY_CLASSROOM_URL,

            ERROR_HOMEWORK to ERROR_HOMEWORK_URL,

            PERSONAL_TRACK to PERSONAL_TRACK_URL,

            PHONE_STUDENT_GROUP to PHONE_STUDENT_GROUP_URL,

            PHONE_TEACHER_GROUP to PHONE_TEACHER_GROUP_URL,

            ACTIVITY_YTASK to ACTIVITY_YTASK_URL,

            ACTIVITY_POLICY to ACTIVITY_POLICY_URL,
            ACTIVITY_AGREEMENT to ACTIVITY_AGREEMENT_URL,
            ACTIVITY_CLOSE_ACCOUNT to ACTIVITY_CLOSE_ACCOUNT_URL,
            ACTIVITY_POLICY_XZ to ACTIVITY_POLICY_URL_XZ
    )
}
