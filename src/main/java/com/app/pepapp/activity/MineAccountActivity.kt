/*
 * Shows the signed-in user's account details. initData requests the user info from ZLService; on a
 * success reply it stores the result in userModel and calls loadDataFinished, which turns the
 * fields into label/value rows for the RecyclerView. initView only sets the title and the back
 * button. The list is built only after the reply arrives, so it stays empty until then, and also
 * when the request fails.
 */
package com.app.pepapp.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.pepapp.R
import com.app.pepapp.adapter.AccountInfoItemAdapter
import com.app.pepapp.net.showErrorBody
import com.app.pepapp.net.ZLHttpManager
import com.app.pepapp.net.api.ZLService
import com.app.pepapp.net.models.BaseResponse
import com.app.pepapp.net.models.CommonModel
import com.app.pepapp.net.models.UserInfoModel
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseActivity


import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MineAccountActivity : PEPBaseActivity() {

    /**
     * Stays null until the user info request succeeds, and loadDataFinished dereferences it with
     * !!, so that method must run only after this is assigned.
     */
    var userModel: UserInfoModel? =null

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_account
    }

    override fun initData() {
        ZLHttpManager.getInstance().getService(ZLService::class.java).userInfo.enqueue(object : Callback<BaseResponse<UserInfoModel?>> {
            override fun onResponse(call: Call<BaseResponse<UserInfoModel?>>, response: Response<BaseResponse<UserInfoModel?>>) {
                dismissProgress()
                // Only HTTP 200 is looked at further. A body code of "0" leads to the list being
                // built, other codes show the server desc in a toast, and non-200 replies go to
                // showErrorBody.
                if (response.code() == 200) {
                    val body = response.body()
                    if (body?.code == "0") {
                        userModel = body.data
                        loadDataFinished()
                    } else {
                        dismissProgress()
                        ToastPEP.show("请求错误:" + body?.desc)
                    }
                } else {
                    showErrorBody(response)
                }
            }

            // Transport failures, such as no connection, land here and show the exception message.
            override fun onFailure(call: Call<BaseResponse<UserInfoModel?>>, t: Throwable) {
                ToastPEP.show("网络错误:" + t.localizedMessage)
                dismissProgress()
            }

        })
    }

    private fun loadDataFinished() {
        val infoList = ArrayList<CommonModel>()
        // identity 0 and identity 2 each map to their own label, and every other value, including
        // 1, falls to the third label.
        val identity: String = if (userModel!!.identity == 0) {
            "学生"
        } else if (userModel!!.identity == 2) {
            "家长"
        } else {
            "老师"
        }

        // Only sex == 1 gets the first label, and 0, 2 or any other value gets the second.
        val sex: String = if (userModel!!.sex == 1) {
            "男"
        } else {
            "女"
        }

        // Nullable fields default to empty strings so that the concatenation below never inserts
        // the text "null"; for example, a missing cityName yields province plus district.
        var pro = ""
        var city = ""
        var dis = ""
        var  nickName = ""
        if ( userModel!!.organizationView.provinceName !=null){
            pro = userModel!!.organizationView.provinceName
        }
        if ( userModel!!.organizationView.cityName !=null){
            city = userModel!!.organizationView.cityName
        }
        if ( userModel!!.organizationView.districtName !=null){
            dis = userModel!!.organizationView.districtName
        }
        if ( userModel!!.nickName !=null){
            nickName = userModel!!.nickName
        }


        // No separator is added, so the region reads as the names joined directly.
        val address = pro + city + dis
        // Rows are added in display order, and account, phone, school, study section and subject
        // are passed without the null guards used above.
        infoList.add(CommonModel(null, "账户名：", userModel!!.account))
        infoList.add(CommonModel(null, "手机号：", userModel!!.phone))
        infoList.add(CommonModel(null, "身份：", identity))
        infoList.add(CommonModel(null, "昵称：", nickName))
        infoList.add(CommonModel(null, "性别：", sex))
        infoList.add(CommonModel(null, "地区：", address))
        infoList.add(CommonModel(null, "学校：", userModel!!.organizationView.name))
        infoList.add(CommonModel(null, "学段：", userModel!!.studySectionName))
        infoList.add(CommonModel(null, "学科：", userModel!!.subjectName))
        // The layout manager and adapter are set fresh each time this runs, replacing any earlier
        // list.
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.account_info_list).layoutManager = linearLayoutManager
        val adapter = AccountInfoItemAdapter(infoList)
        findViewById<RecyclerView>(R.id.account_info_list).adapter = adapter
    }

    override fun initView() {
        val titleTextView = findViewById<TextView>(R.id.tv_middle_title)
        titleTextView.setText("账户信息")
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }


}
