/*
 * Profile tab fragment that fetches the user's info from the server, shows the account, phone,
 * name and avatar, and links to account info, security settings and logout. initData sends the
 * request. A successful reply stores userModel and fills the views through loadDataFinished, while
 * other replies hide the progress indicator and show an error toast. The fragment registers with
 * EventBus in onStart and unregisters in onDestroy, and each UserInfoRefreshEvent runs initData
 * again.
 */
package com.app.pepapp.fragment

import android.content.Intent
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import com.app.pepapp.R
import com.app.pepapp.activity.LoginActivity
import com.app.pepapp.activity.MineAccountActivity
import com.app.pepapp.activity.SafeSettingActivity
import com.app.pepapp.net.ZLHttpManager
import com.app.pepapp.net.api.ZLService
import com.app.pepapp.net.models.BaseResponse
import com.app.pepapp.net.models.UserInfoModel
import com.app.pepapp.net.models.ZLLoginModel
import com.app.pepapp.utils.EventBusUtil
import com.app.pepapp.utils.SharedData
import com.dorlavio.core.foxitpep.PepApp
import com.google.gson.Gson
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.core.libimage.PEPImageManager
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.mamager.MMKVKeys
import com.dorlavio.szjc.mamager.UserDevManager
import com.dorlavio.szjc.views.CircleImageView
import com.dorlavio.szjc.views.MyConfirmDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PEPMineFragment: PEPBaseFragment(){

    /**
     * Latest user info from the server, null until the first successful reply; loadDataFinished
     * depends on it being set.
     */
    var userModel:UserInfoModel? = null
    /**
     * Built on the first logout tap and then reused, so its button listeners are attached only
     * once.
     */
    var myConfirmDialog:MyConfirmDialog? = null
    override fun initData() {
        //用户信息
        ZLHttpManager.getInstance().getService(ZLService::class.java).userInfo
            .enqueue(object : Callback<BaseResponse<UserInfoModel?>> {
                override fun onResponse(
                    call: Call<BaseResponse<UserInfoModel?>>,
                    response: Response<BaseResponse<UserInfoModel?>>
                ) {
                    // Success needs HTTP 200 and then a body code equal to the string "0"; a null
                    // body falls to the error branch and shows a null description.
                    if(response.code()==200){
                        val data = response.body()
                        if(data?.code=="0"){
                            userModel = data?.data
                            // The reply can arrive after the view is destroyed, and in that case
                            // only userModel is updated and the views are left alone.
                            if (view != null) loadDataFinished()
                        }else{
                            dismissProgress()
                            ToastPEP.show("请求错误:${data?.desc}")
                        }
                    }else{
                        dismissProgress()
                        ToastPEP.show("请求错误:${response.message()}")
                    }
                }

                override fun onFailure(
                    call: Call<BaseResponse<UserInfoModel?>>,
                    t: Throwable
                ) {
                    ToastPEP.show("网络错误:${t.localizedMessage}")
                    dismissProgress()
                }

            })
    }

    /**
     * Needs userModel set and a live view, which the response handler checks before calling it.
     */
    private fun loadDataFinished(){
        requireView().findViewById<TextView>(R.id.tv_user_code).text = "账号: ${userModel!!.account}"
        // TextUtils.isEmpty treats null and "" alike, so either case shows the not-bound message.
        requireView().findViewById<TextView>(R.id.phone_num).text =
            if (TextUtils.isEmpty(userModel!!.phone)) {
                "暂未绑定手机号"
            } else {
                userModel!!.phone
            }
        requireView().findViewById<TextView>(R.id.tv_user_name).text = userModel!!.userName
        //加载头像
        val loginInfoStr = SharedData.getInstance().getString("login_info", null)
        // The avatar comes from the saved login_info JSON parsed into ZLLoginModel, and when there
        // is no saved login or the avatar is empty the image is left as it is.
        if(loginInfoStr!=null){
            val zlLoginModel = Gson().fromJson(loginInfoStr, ZLLoginModel::class.java)!!
            var image = zlLoginModel.avatar
            if(!TextUtils.isEmpty(image)){
                PEPImageManager.getInstance().loadCircleCrop(this,requireView().findViewById<CircleImageView>(R.id.civ_photo),image)
            }
        }
    }

    /**
     * Runs on every resume. This method and loadDataFinished both load into civ_photo, so the
     * picture shown is whichever load runs last.
     */
    override fun onResume() {
        super.onResume()
        //加载头像
        val avatarUrl: String? = UserDevManager.getUserDev1002()
        if(!TextUtils.isEmpty(avatarUrl)){
            PEPImageManager.getInstance().loadCircleCrop(this,requireView().findViewById<CircleImageView>(R.id.civ_photo),avatarUrl)
        }
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tv_user_info).setOnClickListener{
            //个人信息
            activity!!.startActivity(Intent(activity,MineAccountActivity::class.java))
        }

        requireView().findViewById<TextView>(R.id.tv_safe_setting).setOnClickListener{
            //安全设置
            activity!!.startActivity(Intent(activity,SafeSettingActivity::class.java))
        }

        requireView().findViewById<Button>(R.id.btn_quit).setOnClickListener {
            showLogoutDialog()
        }
    }

    /**
     * Returns without an activity, because the dialog and the login intent both need one.
     */
    private fun showLogoutDialog() {
        if (activity == null) return
        if (myConfirmDialog == null) {
            myConfirmDialog = MyConfirmDialog(activity!!)
            myConfirmDialog!!.setTitle("您确定要退出登录吗?")
            myConfirmDialog!!.setYesOnclickListener("确定") {
                myConfirmDialog!!.dismiss()
                //logout
                WisdomApp.isCheckLoading = false
                PepApp.loginOut()
                SharedData.getInstance().remove("login_info").commit()
                SharedData.getInstance().remove("user_info").commit()
                // NEW_TASK together with CLEAR_TASK starts login in a fresh task and drops every
                // existing activity, so Back cannot return to logged-in screens.
                if (activity != null) {
                    activity!!.startActivity(
                        Intent(activity, LoginActivity::class.java).setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                    )
                }
            }
            myConfirmDialog!!.setNoOnclickListener("取消") { myConfirmDialog!!.dismiss() }
        }
        myConfirmDialog!!.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_pep
    }

    /**
     * Delivered on the main thread, so the request and the later view updates start from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoRefreshEvent(event: EventBusUtil.UserInfoRefreshEvent?) {
        initData()
    }

    override fun onStart() {
        super.onStart()
        EventBusUtil.register(this)
    }

    /**
     * Ends the EventBus subscription together with the fragment, after which refresh events are no
     * longer received.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }
}
