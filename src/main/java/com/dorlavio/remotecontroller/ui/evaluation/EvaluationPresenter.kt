/*
 * Loads a group's users over HTTP and turns them into student entries for the evaluation screen.
 * reqData builds the request URL from stored preferences and queues the call with Retrofit. The
 * response goes to handleHttpData, which keeps only users whose type is "3" and wraps each one as
 * EvaluationStudentInfo with a score of zero. Each outcome after the call is queued posts a
 * GetStudentsEvent to the activity: success carries the built list and the raw user list, and
 * failure carries two nulls.
 */
package com.dorlavio.remotecontroller.ui.evaluation

import android.app.Application
import android.content.Context

import androidx.lifecycle.Lifecycle

import com.orhanobut.logger.Logger
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.remotecontroller.base.BaseRcPresent
import com.dorlavio.remotecontroller.data.RCServiceApi
import com.dorlavio.remotecontroller.data.bean.EvaluationStudentInfo
import com.dorlavio.remotecontroller.data.bean.GroupUsersBean
import com.dorlavio.remotecontroller.data.bean.event.GetStudentsEvent
import com.dorlavio.remotecontroller.util.DateUtils
import com.dorlavio.remotecontroller.util.PEPToast
import com.dorlavio.remotecontroller.util.RCAppPref
import com.dorlavio.remotecontroller.util.StrUtil

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EvaluationPresenter (lifecycle: Lifecycle, applicationContext: Context , application: Application) : BaseRcPresent<EvaluationActivity>(lifecycle, applicationContext, application){

    fun reqData(g_id: String?){
        Logger.d("reqData($g_id)")

        // An empty id stops here with only a toast, so no event is posted and the grid stays as it
        // was.
        if(StrUtil.isEmpty(g_id)){
            PEPToast.atCenter(applicationContext , "没有获取到正确的参数")
            return
        }
        val params = HashMap<String , String>()
        params.put("groupId" , g_id!!)

        // The endpoint is the base URL, then the sub-project path, then the fixed group users
        // path. A null call means nothing is sent and no event follows.
        val call: Call<GroupUsersBean>? = PEPHttpManager.getInstance().getService(RCServiceApi::class.java).getGroupUsers(
            RCAppPref.getInstance().mBaseUrl + RCAppPref.getInstance().getUrlSubProject() + "/group/getGroupUsers.json",
            params
        )
        if (call != null) {
            call.enqueue(object : Callback<GroupUsersBean> {
                override fun onFailure(call: Call<GroupUsersBean>, t: Throwable) {
                    PEPToast.atCenter(applicationContext, "请检查您的网络")
                    EventBus.getDefault().post(GetStudentsEvent(false , null , null))
                }

                override fun onResponse(
                    call: Call<GroupUsersBean>,
                    response: Response<GroupUsersBean>
                ) {
                    // An HTTP error status or an empty body is handled the same way as a network
                    // failure.
                    if (response.isSuccessful && response.body() != null) {
                        Logger.d( "Success : data : " + response.body())
                        val data: GroupUsersBean = response.body()
                            ?: return
                        handleHttpData(data)
                    } else {
                        PEPToast.atCenter(applicationContext, "请检查您的网络")
                        EventBus.getDefault().post(GetStudentsEvent(false , null , null))
                    }
                }
            })
        }
    }

    private fun handleHttpData(data: GroupUsersBean) {
        try {
            // Only this result code counts as success. Any other code, an empty list or an
            // exception falls through to the failure event at the end.
            if("110" == data._APP_RESULT_OPT_CODE){
                val list = ArrayList<EvaluationStudentInfo>()
                if(data.list != null && !data.list!!.isEmpty()){
                    for(bean in data.list!!){
                        // The destructuring follows the component order of UsersBean: id, name,
                        // icon, userType.
                        var (id , name, icon , userType) = bean
                        // Users of any other type are skipped. If none match, a success event with
                        // an empty list is still posted, and the activity shows it as a
                        // no-students toast.
                        if(StrUtil.isNotEmpty(userType) && "3" == userType){
                            list.add(
                                EvaluationStudentInfo(
                                    targetId = id,
                                    photo = icon,
                                    score = 0,
                                    createTime = DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),
                                    targetName = name
                                )
                            )
                        }
                    }
                    // Also passes the unfiltered data.list, which the activity stores and later
                    // returns in its refresh event.
                    EventBus.getDefault().post(GetStudentsEvent(true , list , data.list))
                    return
                }else{
                    // After this toast the code continues to the failure event, so the activity
                    // shows its own failure toast as well.
                    PEPToast.atCenter(applicationContext , "无数据")
                }
            }else{
                PEPToast.atCenter(applicationContext , "获取数据失败")
            }
        } catch ( e : Exception) {
            Logger.e(e.message ?: "")
            e.printStackTrace()
        }
        // Reached on every path except the success return above.
        EventBus.getDefault().post(GetStudentsEvent(false , null , null))
    }
}
