package com.dorlavio.szjc.activity

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView

import com.google.gson.JsonParser
import com.orhanobut.logger.Logger
import com.dorlavio.core.foxitpep.util.Base64Encoder
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.remotecontroller.base.BaseModelActivity
import com.dorlavio.remotecontroller.base.BaseRcPresent
import com.dorlavio.remotecontroller.util.AppUtils
import com.dorlavio.remotecontroller.util.RCAppPref
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.views.LoginDialog

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginCodeActivity : BaseModelActivity<BaseRcPresent<*>>(), QRCodeView.Delegate {
    private var mZXingView: ZXingView? = null
    private var tvTitle: TextView? = null
    private var ivFlash: ImageButton? = null
    private var llBack: LinearLayout? = null
    override fun getLayoutId(): Int {
        return if (RCAppPref.getInstance().isPadMode) {
            R.layout.rc_activity_scan_qr_landscape
        } else R.layout.rc_activity_scan_qr
    }

    override fun initData() {
        mZXingView = AppUtils.`$`(this, R.id.zxingview) as ZXingView?
        tvTitle = AppUtils.`$`(this, R.id.tv_middle_title) as TextView?
        ivFlash = AppUtils.`$`(this, R.id.iv_flash) as ImageButton?
        llBack = AppUtils.`$`(this, R.id.ll_back) as LinearLayout?
        mZXingView?.setDelegate(this)
        llBack?.setOnClickListener { finish() }
        tvTitle?.setText(R.string.rc_to_scan)
        findViewById<View>(R.id.rl_title).setBackgroundColor(resources.getColor(R.color.pep_main))
    }

    override fun onStart() {
        super.onStart()
        // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView!!.startCamera()
        mZXingView!!.changeToScanQRCodeStyle()
        // 显示扫描框，并开始识别
        mZXingView!!.startSpotAndShowRect()
        ivFlash!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openFlash = if (!openFlash) {
                    mZXingView!!.openFlashlight()
                    true
                } else {
                    mZXingView!!.closeFlashlight()
                    false
                }
            }
        })
    }

    private var openFlash: Boolean = false
    override fun onStop() {
        mZXingView!!.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        mZXingView!!.onDestroy() // 销毁二维码扫描控件
        super.onDestroy()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        var tipText = mZXingView!!.scanBoxView.tipText
        if (isDark) {
            if (!tipText!!.contains("\n环境过暗，请打开闪光灯")) {
                tipText += "\n环境过暗，请打开闪光灯"
                mZXingView!!.scanBoxView.tipText = tipText
            }
            ivFlash!!.visibility = View.VISIBLE
        } else {
            if (tipText!!.contains("\n环境过暗，请打开闪光灯")) {
                tipText = tipText.substring(0, tipText.indexOf("\n环境过暗，请打开闪光灯"))
                mZXingView!!.scanBoxView.tipText = tipText
            }
        }
    }

    override fun onScanQRCodeSuccess(result: String) {
        Logger.i("result:$result")
        processData(result)
    }

    override fun onBackPressed() {
        finishAfterTransition()
    }

    private fun processData(result: String) {
        // token 位于最后一个 "state=" 与最后一个 "#" 之间
        val startIndex = result.lastIndexOf("state=") + 6
        val endIndex = result.lastIndexOf("#")
        if (startIndex < 6 || endIndex < startIndex) {
            ToastPEP.show("二维码无效，请重新扫描")
            mZXingView?.startSpotAndShowRect()
            return
        }
        val token = result.substring(startIndex, endIndex)
        val map: MutableMap<String, Any> = HashMap<String, Any>()
        map["token"] = token
        map["user_id"] = Base64Encoder.prjEncode(WisdomApp.get().loginModel!!.user_id)
        map["state"] = "2"
        PEPHttpManager.getInstance().getService(WisdomService::class.java).getUseToken(map)
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    ToastPEP.show("加载失败，请退出重试")
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        val parser = JsonParser()
                        val jsonObject = parser.parse(response.body()?.string()).asJsonObject
                        val resultCode = jsonObject["_APP_RESULT_OPT_CODE"].toString()
                        if (resultCode == "110") {
                            val state = jsonObject["state"].toString()
                            if (state == "2") {
                                ToastPEP.show(jsonObject["msg"].asString)
                                sendLoginMessage(token)
                            } else {
                                onStart()
                                ToastPEP.show(jsonObject["msg"].asString)
                            }
                        } else {
                            ToastPEP.show("登录失败，请重新登录！")
                        }
                    } catch (e: java.lang.Exception) {
                        ToastPEP.show("登录失败，请重新登录！")
                    }
                }
            })
    }

    /**
     * 弹窗点击确认登录
     */
    private fun sendLoginMessage(token: String) {
        val loginDialog = LoginDialog()
        loginDialog.setLoginStateLister(object : LoginDialog.LoginStateLister {
            override fun login() {
                val map: MutableMap<String, Any> = HashMap<String, Any>()
                map["token"] = token
                map["user_id"] = Base64Encoder.prjEncode(WisdomApp.get().loginModel!!.user_id)
                map["state"] = "1"
                PEPHttpManager.getInstance().getService(WisdomService::class.java).getUseToken(map)
                    .enqueue(object : Callback<ResponseBody> {
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            ToastPEP.show("加载失败，请退出重试")
                        }

                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            try {
                                val parser = JsonParser()
                                val jsonObject = parser.parse(response.body()?.string()).asJsonObject
                                val resultCode = jsonObject["_APP_RESULT_OPT_CODE"].toString()
                                if (resultCode == "110") {
                                    val state = jsonObject["state"].toString()
                                    when (state) {
                                        "1" -> {
                                            ToastPEP.show(jsonObject["msg"].asString)
                                            loginDialog.dismiss()
                                            finish()
                                        }
                                        "3" -> {
                                            ToastPEP.show(jsonObject["msg"].asString)
                                            loginDialog.dismiss()
                                            onStart()
                                        }
                                        else -> {
                                            ToastPEP.show(jsonObject["msg"].asString)
                                            loginDialog.dismiss()
                                            onStart()
                                        }
                                    }
                                } else {
                                    ToastPEP.show("登录失败，请重新登录！")
                                }
                            } catch (e: java.lang.Exception) {
                                ToastPEP.show("登录失败，请重新登录！")
                            }
                        }
                    })
            }

            override fun back() {
                loginDialog.dismiss()
                onStart()//继续扫描,刷新摄像头
            }

            override fun cancel() {
                loginDialog.dismiss()
                onStart()//继续扫描，刷新摄像头
            }
        })
        loginDialog.show(supportFragmentManager, "LoginDialog")
    }

    override fun onScanQRCodeOpenCameraError() {
        Logger.e("打开相机出错")
        ToastPEP.show("打开相机出错")
    }
}
