/*
 * Routes commands that a web page sends through JavaScript prompt() calls to native handling. Each
 * command's action string picks a branch. The branch reads fields from the command's JSON object
 * or array, and most branches post an EventBus event tagged with the current mActionId. A few
 * branches instead show toasts, open screens, record an analytics event or log the user out. The
 * activity is held only through a SoftReference, so branches that need it re-read it and skip
 * their work when it has been cleared. After every command, whether handled or failed, mActionId
 * is replaced with a fresh UUID, so each command's events carry their own id.
 */
package com.dorlavio.szjc.util.webviews

import android.app.Activity
import android.text.TextUtils

import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.remotecontroller.util.GsonUtil
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.LoginActivity
import com.dorlavio.szjc.activity.LoginShanghaiActivity
import com.dorlavio.szjc.activity.PEPWebBaseActivity
import com.dorlavio.szjc.model.LoginModel
import com.dorlavio.szjc.model.LoginModelItem
import com.dorlavio.szjc.model.OrgReg
import com.dorlavio.szjc.model.PepCommand
import com.dorlavio.szjc.model.SelectAddressAction
import com.dorlavio.szjc.model.event.CloseBoxAction
import com.dorlavio.szjc.model.event.ConstantAction
import com.dorlavio.szjc.model.event.DownloadBookAction
import com.dorlavio.szjc.model.event.DownloadChapter
import com.dorlavio.szjc.model.event.DownloadResAction
import com.dorlavio.szjc.model.event.FeedbackAction
import com.dorlavio.szjc.model.event.GroupOpenAction
import com.dorlavio.szjc.model.event.HomeworkUploadAnswerAction
import com.dorlavio.szjc.model.event.ImprovedLoginAction
import com.dorlavio.szjc.model.event.ModifyUserInfoAction
import com.dorlavio.szjc.model.event.OpenClassroomResAction
import com.dorlavio.szjc.model.event.RefreshMsgCountAction
import com.dorlavio.szjc.model.event.SearchableItem
import com.dorlavio.szjc.model.event.SelectBirthdayAction
import com.dorlavio.szjc.model.event.SelectPhotoAction
import com.dorlavio.szjc.model.event.SelectSchoolAction
import com.dorlavio.szjc.model.event.SelectSexAction
import com.dorlavio.szjc.model.event.ShowButtonAction
import com.dorlavio.szjc.model.event.StartAnswerBtnAction
import com.velvalix.frame.bigdata.ums.UmsAgent

import java.lang.ref.SoftReference
import java.util.UUID

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Declared open so it can be subclassed. The activity may be reclaimed at any time, so every use
 * calls softActivity.get() again instead of keeping a strong reference.
 */
open class JsPromptAdapter(private val softActivity: SoftReference<Activity>) : JsPromptInterceptor {


    /**
     * The catch below turns any exception into a toast, so no JSONException leaves this method
     * despite the declaration. Missing keys read with getString, bad casts and Gson failures all
     * end there.
     */
    @Throws(JSONException::class)
    override fun intercept(cmd: PepCommand) {
        try {
            // A null action does nothing, and the finally block still rotates mActionId. Action
            // names not listed fall into the empty else branch.
            cmd.action?.also { action->
                when (action) {


                    "Constant" ->
                    {
                        cmd.jsonObject?.apply {
                            // optInt gives 0 when "id" is missing, and optString gives "" for a
                            // missing cascadeId.
                            val constId = optInt("id")//常量Id
                            val cascadeId = optString("cascadeId")
                            EventBus.getDefault().post(ConstantAction(constId, cascadeId, mActionId))
                        }
                    }
                    "ManageButton" ->
                    {
                        cmd.jsonObject?.apply {
                            val isDisplay = optInt("isDisplay")//是否展示按钮
                            val name = optString("name")//按钮名称
                            // If the activity has been reclaimed, no ShowButtonAction is posted at
                            // all.
                            if (softActivity.get() != null) {
                                val softActivity = softActivity.get()
                                // The flag is set on the activity before the event is posted, and
                                // only when the activity is a PEPWebBaseActivity. Other activity
                                // types still receive the event.
                                if (softActivity is PEPWebBaseActivity) {
                                    softActivity.canHandleShowButtonAction = true
                                }
                                EventBus.getDefault().post(ShowButtonAction(isDisplay, name, mActionId))
                            }
                        }
                    }
                    "LargeScreen" ->//查看大图
                    {
                        cmd.jsonObject?.apply {
                            // getString throws when "url" is absent, which ends in the error toast
                            // instead of opening anything.
                            val url = getString("url")
                            val context = softActivity.get()
                            if (context != null) {
                                val append = url.startsWith("/p/homeworkTopic/startingAnswerAppendix.do")
                                PEPWebBaseActivity.invoke(context, "load_larg_info", url, append)
                            }
                        }
                    }
                    "SelectOrg" ->
                    {
                        cmd.jsonArray?.apply {
                            try {
                                // Parse failures are only logged here, so a malformed array posts
                                // no event and shows no toast, unlike the Login branch.
                                val orgRegs = GsonUtil.getInstance().fromJson(toString(), Array<OrgReg>::class.java)
                                EventBus.getDefault().post(SelectSchoolAction(mActionId, orgRegs))

                            } catch (e: Exception) {
                                e.printStackTrace()
                                Logger.d(e.message)
                            }
                        }
                    }
                    "SelectSex" ->//选择性别
                    {
                        EventBus.getDefault().post(SelectSexAction(mActionId))
                    }
                    "SelectBirthday" ->
                    {
                        // Only the presence of the object matters; none of its fields are read.
                        if (cmd.jsonObject != null) {
                            EventBus.getDefault().post(SelectBirthdayAction(mActionId))
                        }
                    }
                    "UploadPhoto" ->
                    {
                        cmd.jsonObject?.apply {
                            // This branch and the one below post the same event class and are told
                            // apart only by the type string, "photo" here and "res" below.
                            EventBus.getDefault().post(SelectPhotoAction(optString("path"), "photo", mActionId))
                        }
                    }
                    "TopicAnswerUpload" ->
                    {
                        cmd.jsonObject?.apply {
                            EventBus.getDefault().post(SelectPhotoAction(optString("path"), "res", mActionId))
                        }
                    }
                    "TopicAnswerUpload" ->
                    {
                        cmd.jsonObject?.optString("path")?.let {
                            EventBus.getDefault().post(HomeworkUploadAnswerAction(it, mActionId))
                        }
                    }
                    "SelectGroupSearchable" ->
                    {
                        cmd.jsonArray?.apply {
                            // An empty array posts nothing.
                            if (length() > 0) {
                              // Builds the list in two passes: first one blank SearchableItem per
                              // element, then fields filled by index. For
                              // [{"searchableId":"7","searchableValue":"A"}] the result is one
                              // item with id "7" and value "A".
                              val  groups = arrayListOf<SearchableItem>().apply {
                                    var i = 0
                                    val len: Int = length()
                                    while (i < len) {
                                        add(SearchableItem())
                                        i++
                                    }
                                }
                                var i = 0
                                val len: Int = this.length()
                                while (i < len) {
                                    // Any element that is not a JSONObject throws
                                    // ClassCastException here. The outer handler catches it, so no
                                    // GroupOpenAction is posted.
                                    val obj = this.get(i) as JSONObject
                                    groups[i].searchableId = obj.optString("searchableId")
                                    groups[i].searchableValue = obj.optString("searchableValue")
                                    i++
                                }
                                EventBus.getDefault().post(GroupOpenAction(groups, mActionId))
                            }
                        }
                    }
                    "Login" ->
                    {
                        cmd.jsonArray?.apply {
                            // Parse errors are not caught locally, so they reach the outer handler
                            // and show as a toast.
                            val loginModel = GsonUtil.getInstance().fromJson(this.toString(), LoginModel::class.java)
                            EventBus.getDefault().post(ImprovedLoginAction(mActionId, loginModel))
                        }
                    }
                    "openMyClassRes" ->
                    {
                        // url starts as "" and stays empty when there is no object, which leads to
                        // the missing-file toast. TextUtils.isEmpty also returns true for null, so
                        // url is non-null wherever !! runs.
                        var url: String? = ""
                        cmd.jsonObject?.apply {
                            url = getString("filePath")
                        }
                        if (!TextUtils.isEmpty(url)) {
                            EventBus.getDefault().post(OpenClassroomResAction(mActionId, url!!))
                        } else {
                            ToastPEP.show("文件不存在")
                        }
                    }
                    "SessionInvalid" ->
                    {
                        var message: String? = ""
                        cmd.jsonObject?.apply {
                            // If "message" is missing, getString throws and logout() below is
                            // skipped, because control jumps to the outer catch.
                            message = getString("message")
                        }
                        if (!TextUtils.isEmpty(message)) {
                            ToastPEP.show(message!!)
                        }
                        logout()
                    }
                    "UserOut" ->
                    {
                        var message: String? = ""
                        cmd.jsonObject?.apply {
                            // The "url" field is shown as the toast text. As in SessionInvalid, a
                            // missing key throws before logout() is reached.
                            message = getString("url")
                        }
                        if (!TextUtils.isEmpty(message)) {
                            ToastPEP.show(message!!)
                        }
                        logout()
                    }
                    "ColseInfoBox" ->
                    {
                        // The event is posted before the activity is finished. If the activity has
                        // been reclaimed, only the event is sent.
                        EventBus.getDefault().post(CloseBoxAction(mActionId))
                        softActivity.get()?.finish()
                    }
                    "refreshMessages" ->
                    {
                        // Starting at -1 means a command without an object posts nothing. An
                        // object without "count" gives optInt's 0 and posts 0. Negative counts are
                        // dropped.
                        var count = -1
                        cmd.jsonObject?.apply {
                            count = optInt("count")
                        }
                        if (count >= 0) {
                            EventBus.getDefault().post(RefreshMsgCountAction(count, mActionId))
                        }
                    }
                    "buriedFun" ->
                    {
                        cmd.jsonObject?.let {
                            // All five keys are read with getString, so if any is missing nothing
                            // is recorded and the error toast appears. The two empty strings fill
                            // fixed argument positions.
                            UmsAgent.onRetEvent(it.getString("actionId"), it.getString("passive"), it.getString("request"), it.getString("params"), "", "", it.getString("fromPos"))
                        }
                    }
                    "NavigaitonItemCtrl", "navigationItemControl" ->
                    {
                        cmd.jsonArray?.apply {
                            if (length() > 0 && get(0) != null) {
                                // Only the first array element is used. The parsed object is
                                // wrapped in a new StartAnswerBtnAction together with the current
                                // action id.
                                val startAnswer = Gson().fromJson(get(0).toString(), StartAnswerBtnAction::class.java)
                                val softActivity = softActivity.get()
                                if (softActivity is PEPWebBaseActivity) {
                                    softActivity.canHandleShowButtonAction = true
                                }
                                EventBus.getDefault().post(StartAnswerBtnAction(startAnswer, mActionId))
                            }
                        }
                    }
                    "modifyUserCallBack" ->
                    {
                        cmd.jsonArray?.apply {
                            // An empty array makes get(0) throw, which is reported through the
                            // error toast.
                            val item = Gson().fromJson(get(0).toString(), LoginModelItem::class.java)
                            EventBus.getDefault().post(ModifyUserInfoAction(mActionId, item))
                        }
                    }
                    "feedbackToApp" ->
                    {
                        EventBus.getDefault().post(FeedbackAction())
                    }
                    "alertAction" ->
                    {
                        cmd.jsonObject?.apply {
                            // optString yields "" when "msg" is missing, so an empty toast is
                            // shown. ToastShow below reads "text" instead.
                            ToastPEP.show(optString("msg"))
                        }
                    }

                    "ToastShow" ->
                    {
                        cmd.jsonObject?.apply {
                            ToastPEP.show(optString("text"))
                        }
                    }
                    "DownLoadRes" ->  //下载资源 传入资源id
                    {
                        cmd.jsonObject?.apply {
                            // A missing or empty resId posts nothing.
                            val resId = optString("resId")
                            if (!TextUtils.isEmpty(resId)) {
                                EventBus.getDefault().post(DownloadResAction(resId, mActionId))
                            }
                        }
                    }


                    "SelectSchool" ->//选择省市区与学校
                    {
                        if (cmd.jsonObject != null) {
                            EventBus.getDefault().post(SelectAddressAction(mActionId))
                        }
                    }
                    "DownloadChapter" ->
                    {
                        cmd.jsonObject?.run {
                            // The key is lowercase "bookid". A missing key throws and ends in the
                            // toast, while an empty value posts nothing. DownloadBook reads the
                            // same key.
                            val bookid = this.getString("bookid")
                            if (!TextUtils.isEmpty(bookid)) {
                                EventBus.getDefault().post(DownloadChapter(bookid, mActionId))
                            }
                        }

                    }
                    "DownloadBook" -> {
                        cmd.jsonObject?.run {
                            val bookId = this.getString("bookid")
                            if (!TextUtils.isEmpty(bookId)) {
                                EventBus.getDefault().post(DownloadBookAction(bookId, mActionId))
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
            // The toast shows the exception's toString, meaning its class name plus its message.
            ToastPEP.show(e.toString())
        } finally {
            // Runs after success and after failure alike, so the next command never reuses this
            // command's id.
            mActionId = UUID.randomUUID().toString()
        }
    }

    /**
     * Clears the stored login model first, so it is dropped even when the activity has already
     * been reclaimed. The login screen is chosen by package name: any package name containing "sh"
     * opens LoginShanghaiActivity, and any other opens LoginActivity. The current activity is then
     * finished.
     */
    private fun logout() {
        WisdomApp.get().loginModel = null
        softActivity.get()?.run {
            if (packageName.contains("sh"))
                LoginShanghaiActivity.invoke(this)
            else
                LoginActivity.invoke(this)
            finish()
        }
    }

    /**
     * Public and mutable. Events capture its value when they are built inside intercept, so code
     * reading this field after intercept returns sees the new id, not the one that was sent.
     */
    var mActionId: String = UUID.randomUUID().toString()

}
