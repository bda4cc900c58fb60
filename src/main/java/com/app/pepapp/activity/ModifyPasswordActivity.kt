/*
 * Lets the user change their password. initView wires the submit button to submitAction, which
 * checks the three input fields, hashes each one with SecurityUtil.getSHA256 and posts them to
 * ZLService.modifyPassword. On a success reply it updates the password inside the account JSON
 * kept in SharedData under account_info, then closes the screen. initData does nothing here.
 */
package com.app.pepapp.activity

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.app.pepapp.R
import com.app.pepapp.net.showErrorBody
import com.app.pepapp.net.ZLHttpManager
import com.app.pepapp.net.api.ZLService
import com.app.pepapp.net.models.AccountModel
import com.app.pepapp.net.models.BaseResponse
import com.app.pepapp.utils.SecurityUtil
import com.app.pepapp.utils.SharedData
import com.google.gson.Gson
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseActivity


import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ModifyPasswordActivity : PEPBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_modify_password
    }

    override fun initData() {

    }

    override fun initView() {
        val titleTextView = findViewById<TextView>(R.id.tv_middle_title)
        titleTextView.setText("修改密码")
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<Button>(R.id.btn_submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                submitAction()
            }
        })

    }

    private fun submitAction() {
        val oldPwd = findViewById<AutoCompleteTextView>(R.id.old_pwd).text.toString()
        val pwd = findViewById<AutoCompleteTextView>(R.id.new_pwd).text.toString()
        val apwd = findViewById<AutoCompleteTextView>(R.id.confirm_pwd).text.toString()
        // Checks run in order and stop at the first problem: an empty old password, then an empty
        // new password, then a mismatch with the confirmation. An empty confirmation is caught by
        // the mismatch test, because by then the new password is non-empty.
        if (oldPwd == "") {
            ToastPEP.show("请输入原密码")
            return
        }
        if (pwd == "") {
            ToastPEP.show("请输入新密码")
            return
        }
        if (apwd != pwd) {
            ToastPEP.show("两次密码输入不一致")
        } else {
            // All three values go into the request only as hashes, never as the plain entries.
            val map= HashMap<String,Any>()
            map.put("oldPassword", SecurityUtil.getSHA256(oldPwd))
            map.put("newPassword", SecurityUtil.getSHA256(pwd))
            map.put("confirmPassword", SecurityUtil.getSHA256(apwd))

            // The progress indicator shown here is dismissed in both callbacks, on failure and on
            // any response.
            showProgress()
            ZLHttpManager.getInstance().getService(ZLService::class.java).modifyPassword(map).enqueue(object: Callback<BaseResponse<String?>> {
                override fun onFailure(call: Call<BaseResponse<String?>>, t: Throwable) {
                    ToastPEP.show("网络错误:" + t.localizedMessage)
                    dismissProgress()
                }

                override fun onResponse(call: Call<BaseResponse<String?>>, response: Response<BaseResponse<String?>>) {
                    dismissProgress()
                    if (response.code() == 200) {
                        val body: BaseResponse<String?>? = response.body()
                        if (body?.code == "0") {
                            ToastPEP.show("操作成功")
                            // keep the stored account info in sync with the new password
                            var accountInfo = SharedData.getInstance().getString("account_info", null)
                            // Skipped when nothing is stored under account_info. Otherwise the
                            // stored JSON is parsed as AccountModel, its password is set to the
                            // plain new password rather than the hash sent to the server, and the
                            // result is written back.
                            if (accountInfo != null){
                                var account = Gson().fromJson(accountInfo, AccountModel::class.java)
                                account.password = pwd
                                val toJson = Gson().toJson(account)
                                SharedData.getInstance().put("account_info",toJson).commit()
                            }
                            finish()
                        } else {
                            // A non-zero body code shows the server desc, and the screen stays
                            // open so the user can try again.
                            ToastPEP.show(body?.desc.toString())
                        }

                    } else {
                        showErrorBody(response)
                    }

                }

            })
        }
    }
}
