/*
 * Parses a JSON text message into an action name and a content payload, and lists the action names
 * a message may carry. The constructor does all the work. It parses the text and reads "action".
 * It then narrows jsonObject from the whole message to its "content" object, or to the first
 * element when content is an array, keeping that array in jsonArray. A JSONException stops the
 * steps at the point where it is thrown and is only printed, so callers must check the nullable
 * fields rather than expect an exception.
 */
package com.dorlavio.szjc.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * message is kept exactly as given, so the raw text stays available even when parsing fails and
 * every other field is null.
 */
class PepCommand(val message: String) {
    /**
     * Holds the whole parsed message until content is read, then the content object, so its
     * meaning depends on how far parsing got. For example, {"action":"Login"} sets action, then
     * get("content") throws, leaving this as the whole message.
     */
    var jsonObject: JSONObject? = null
    var action: String? = null
    /**
     * Set only when content is an array; it keeps every element while jsonObject holds just the
     * first.
     */
    var jsonArray: JSONArray? = null

    init {
        try {
            // Text that is not a JSON object throws here, leaving jsonObject, action and jsonArray
            // all null.
            jsonObject = JSONObject(message)
            jsonObject?.let {
                // get throws when "action" is missing, so action stays null and jsonObject stays
                // the whole message; a non-string value is turned into text, so 5 becomes "5".
                action = it["action"].toString()
                // "content" may be a single object or an array whose first element is used
                val jc = jsonObject!!.get("content")
                // If content is neither an object nor an array, such as a plain string, neither
                // branch runs, so jsonObject stays the whole message and jsonArray stays null.
                if (jc is JSONObject) {
                    jsonObject = jc
                } else if (jc is JSONArray) {
                    jsonArray = jc
                    // jsonArray is assigned before this call. For an empty array, or one whose
                    // first element is not an object, the thrown JSONException leaves jsonArray
                    // set while jsonObject still holds the whole message.
                    jsonObject = jc.getJSONObject(0)
                }
            }
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
    }

    /**
     * SOURCE retention keeps this memberless marker out of compiled output, so nothing can read it
     * at run time.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER,AnnotationTarget.FIELD,AnnotationTarget.FUNCTION)
    @Retention(AnnotationRetention.SOURCE)
    annotation class CmdType

    /**
     * Values to compare with action; they are plain strings, so a match must be exact, including
     * letter case.
     */
    companion object {

        /**
         * 记住页面
         */
        const val ACTION_REMEMBER_ME = "RememberMe"

        /**
         * 已激活 去绑定接口
         */
        const val ACTION_NEXT_CONFIRM = "bindSuccess"

        /**
         * Toast
         */
        const val ACTION_TOAST = "ToastShow"

        /**
         * 教材激活成功
         */
        const val ACTION_ACTIVE_BOOK = "TEXTBOOK_ACTIVATE_SUCCESS"

        const val ACTION_NEXT_TOAST = "checkUser"

        /**
         * 编辑用户信息回调
         */
        const val ACTION_MODIFY_USER = "modifyUserCallBack"


        /**
         * 登陆成功
         */
        const val ACTION_LOGIN = "Login"

        /**
         * 埋点
         */
        const val ACTION_BURIED = "buriedFun"

        /**
         * 提示信息接口
         */
        const val ACTION_ALERT = "alertAction"

        /**
         *底部导航是否显示
         */
        const val ACTION_SHOW_BUTTON = "ManageButton"

        /**
         * 通知
         */
        const val ACTION_REFRESH_MESSAGE = "refreshMessages"

        /**
         * 跳转首页
         */
        const val ACTION_GO_HOME = "skipToHome"

        /**
         * 跳转选择教室
         */
        const val ACTION_OPEN_CLASS_RES = "openMyClassRes"

        /**
         * 下载教材
         */
        const val ACTION_DOWNLOADBOOK = "DownloadBook"

        /**
         * 下载章节
         */
        const val ACTION_DOWNLOADCHAPTER = "DownloadChapter"

        /**
         * 下载资源
         */
        const val ACTION_DOWNLOADRES = "DownLoadRes"

        const val ACTION_OPEN_FEEDBACK = "feedbackToApp"
        /**
         * 常量数据
         */
        const val ACTION_CONST_DATA = "Constant"

        const val ACTION_ACTIVE_SELECTPHOTO = "UploadPhoto"

        /**
         * 角色选择
         */
        const val ACTION_ACTIVE_SELECTROLE = "SelectRole"

        const val ACTION_ACTIVE_SELECTSHCOOL = "SelectSchool"//选择学校

        const val ACTION_ACTIVE_SELECTZC = "SelectZc" //选择院别

        const val ACTION_ACTIVE_SELECTXD = "SelectXd" //选择系别

        const val ACTION_ACTIVE_SELECTGRADE = "SelectGrade" //Role ==0 选择年级

        const val ACTION_ACTIVE_SELECTSEX = "SelectSex" // Role ==0 选择性别

        const val ACTION_ACTIVE_SELECTBIRTHDAY = "SelectBirthday" //Role==0 选择生日

        const val ACTION_ACTIVE_SELECTORG = "SelectOrg"

        const val ACTION_ACTIVE_SELECTPHOTO_ANSWER_UPLOAD ="TopicAnswerUpload"

        /**
         * 大屏投屏登录
         */
        const val ACTION_LARGESCREENPOST = "LargeScreenPost"


        const val ACTION_JUMP_LARG = "LargeScreen"
        const val ACTION_JUMP_SMALL = "SmallScreen"


        /**
         *关闭 info
         */
        const val ACTION_CLOSE_BOX = "ColseInfoBox"


        /**
         * 提示绑定
         */
        const val ACTION_ALERT_BIND = "warnToBind"


        const val ACTION_GROUP_OPEN = "SelectGroupSearchable" //Group选择


        const val ACTION_NAVIGAIT_ON_ITEM_CONTROL = "navigationItemControl"

        const val ACTION_NAVIGAIT_ON_ITEM_CTRL = "NavigaitonItemCtrl"


        /**
         * Same text as ACTION_ACTIVE_SELECTPHOTO_ANSWER_UPLOAD, so a check against either constant
         * matches the same messages.
         */
        const val ACTION_HOMEWORK_UPLOAD_ANSWER ="TopicAnswerUpload"


        const val ACTION_LOGIN_OUT="UserOut"
        const val ACTION_LOGIN_TIMEOUT="SessionInvalid"
        const val TO_ATTEND = "toAttend"

    }

}
