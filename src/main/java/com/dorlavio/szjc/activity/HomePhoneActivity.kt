package com.dorlavio.szjc.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.RemoteLandingService
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.atapter.HomePhoneTabPageAdapter
import com.dorlavio.szjc.databinding.ActivityHomePhoneBinding
import com.dorlavio.szjc.fragment.PhoneMainFragment
import com.dorlavio.szjc.util.ServiceUtils
import com.dorlavio.szjc.util.Utils
import com.dorlavio.szjc.util.webviews.WebViewHelper

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Home screen of phones (all packages but sh/tj, see HomeActivity.invoke): bottom tabs 首页, 教材 and
 * 我的 (or 班级和群组) from HomePhoneTabPageAdapter. It does the same start-up work as the tablet
 * home: session polling, access token, start report, and the session check on every resume.
 */
class HomePhoneActivity : PEPBaseActivity() {

    private lateinit var binding: ActivityHomePhoneBinding
    private lateinit var tabPageAdapter: HomePhoneTabPageAdapter
    private var tokenOverdueDialog: AlertDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_home_phone
    }

    /**
     * The tab pages are swiped sideways, so an edge swipe must not close the home screen.
     */
    override fun isSwipeBack(): Boolean {
        return false
    }

    override fun initView() {
        binding = ActivityHomePhoneBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Every tab page brings its own title bar.
        binding.titleInclude.root.visibility = View.GONE

        tabPageAdapter = HomePhoneTabPageAdapter(supportFragmentManager, this, PhoneMainFragment())
        binding.viewpager.adapter = tabPageAdapter
        // All tabs stay alive, so switching back does not reload them.
        binding.viewpager.offscreenPageLimit = tabPageAdapter.count
        binding.tabLayout.setupWithViewPager(binding.viewpager)
        binding.tabLayout.setSelectedTabIndicatorHeight(0)
        // The icon selectors of wisdom_tab_item follow the selected state TabLayout gives the tab.
        for (i in 0 until tabPageAdapter.count) {
            binding.tabLayout.getTabAt(i)?.customView = tabPageAdapter.getCustomView(i)
        }
    }

    override fun initData() {
        //开启轮询服务
        if (!ServiceUtils.isServiceRunning(this, "com.dorlavio.szjc.api.RemoteLandingService") && !WisdomApp.hasBeginCheckLoading) {
            startService(Intent(this, RemoteLandingService::class.java))
        }
        WisdomApp.isCheckLoading = true

        Utils.upgrade(this, false) // 开机检查更新

        if (!WisdomApp.get().isShangHaiApp()) Utils.getUserAssessToken()
        // 发送开启应用数据
        sendClientStart()
    }

    override fun onResume() {
        super.onResume()
        if (WisdomApp.get().loginModel == null) {
            LoginActivity.invoke(this)
            finish()
            return
        }
        tokenIsOverdue()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 结果码为77时(移动授课退出登录)，退出登录
        if (resultCode == 77) {
            WisdomApp.get().loginModel = null
            WisdomApp.get().updateLoginModel()
            LoginActivity.invoke(this)
            finish()
        }
    }

    /**
     * Asks the server whether the session is still valid; an expired one shows the login dialog.
     */
    private fun tokenIsOverdue() {
        PEPHttpManager.getInstance().getService(WisdomService::class.java).checkUserSession()
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    ToastPEP.show("加载失败，请退出重试")
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        val jsonObject = JsonParser().parse(response.body()?.string()).asJsonObject
                        // As on the tablet home: the code and status are compared as JSON text.
                        val code = jsonObject.get("_APP_RESULT_OPT_CODE").toString()
                        if (code == "110") {
                            val dataJsonObject = jsonObject.get("_APP_RESULT_MAP").asJsonObject
                            if (dataJsonObject.get("sessionStatus").toString() == "\"1\"") {
                                WebViewHelper.syncCookieWithHtml(applicationContext, response.raw().headers())
                            } else {
                                showTokenOverdueDialog()
                            }
                        } else {
                            ToastPEP.show("登录失败，请重新登录！")
                        }
                    } catch (e: Exception) {
                        ToastPEP.show("登录异常，请重新登录！")
                    }
                }
            })
    }

    private fun showTokenOverdueDialog() {
        if (isFinishing) return
        if (null == tokenOverdueDialog) tokenOverdueDialog =
            AlertDialog.Builder(this).setTitle("提示")
                .setMessage("您的信息已过期，请重新登录！")
                .setPositiveButton("登录") { _, _ ->
                    WisdomApp.get().loginModel = null
                    WisdomApp.get().updateLoginModel()
                    LoginActivity.invoke(this)
                    finish()
                }.setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                }.create()
        tokenOverdueDialog?.show()
    }

    /**
     * 发送启动应用数据
     */
    private fun sendClientStart() {
        PEPHttpManager.getInstance().getService(WisdomService::class.java).getClientStart()
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                }
            })
    }

    companion object {
        fun invoke(context: Context) {
            context.startActivity(Intent(context, HomePhoneActivity::class.java))
        }
    }
}
