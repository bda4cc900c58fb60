/*
 * Shows the phone home screen, with role-dependent entries and a banner loaded from the server.
 * The fragment's own lifecycle hooks drive it: getLayoutId supplies the layout, initView binds it
 * and hides the entries for the other role, and initData wires the listeners and makes the first
 * banner request. Clicks on every icon go to the single onClick, which opens the remote
 * controller, the homework or wrong-question screens, or the scanner. The scanner path first
 * checks the camera permission, and if needed finishes in onRequestPermissionsResult. The banner
 * request runs asynchronously, and both callbacks stop the refresh indicator.
 */
package com.dorlavio.szjc.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View

import androidx.core.content.PermissionChecker
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.foxitpep.view.ScreenUtils
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.remotecontroller.util.RCAppPref
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.activity.HomeworkActivity
import com.dorlavio.szjc.activity.LoginCodeActivity
import com.dorlavio.szjc.activity.WrongQuestionActivity
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.databinding.FragmentPhoneMainBinding
import com.dorlavio.szjc.model.BannerResultBean
import com.dorlavio.szjc.util.webviews.PepCookieStore

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 手机端首页: banner from the client config (APP_BANNER_URLS) and the entries 移动授课 (teachers),
 * 我的作业 and 错题本 (students), and the two scan icons that open the QR login scanner. Pulling
 * down reloads the banner.
 */
class PhoneMainFragment : PEPBaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set only in initView, so initData, onClick and the banner callbacks all need initView to
     * have run first; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPhoneMainBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_phone_main
    }

    override fun initView() {
        // requireView() throws IllegalStateException unless the layout from getLayoutId has
        // already been inflated.
        binding = FragmentPhoneMainBinding.bind(requireView())
        binding.tvTitle.text = "首页"
        // Teachers teach from the phone; students get homework and the wrong-question book.
        if (WisdomApp.get().isStudent) {
            binding.ivMobileEdu.visibility = View.GONE
        } else {
            binding.ivMyHomework.visibility = View.GONE
            binding.ivMyWrongTestBooks.visibility = View.GONE
        }
    }

    override fun initData() {
        binding.swiperefreshlayout.setOnRefreshListener(this)
        // The fragment is the listener for all five icons, and onClick tells them apart by view
        // id.
        binding.ivMobileEdu.setOnClickListener(this)
        binding.ivMyHomework.setOnClickListener(this)
        binding.ivMyWrongTestBooks.setOnClickListener(this)
        binding.ivScan.setOnClickListener(this)
        binding.ivZxing.setOnClickListener(this)
        loadBanner()
    }

    override fun onRefresh() {
        loadBanner()
    }

    override fun onClick(v: View?) {
        // If the fragment is detached, or its host is not a PEPBaseActivity, a click does nothing.
        val act = activity as? PEPBaseActivity ?: return
        when (v?.id) {
            R.id.iv_mobile_edu -> {
                // With no login model, the mobile teaching click is ignored.
                val loginModel = WisdomApp.get().loginModel ?: return
                // The remote controller returns result 77 to the home activity to log out.
                RCAppPref.getInstance()
                    .setExternalCacheDirAbsolutePath(WisdomApp.wisdomApplication.applicationContext.externalCacheDir!!.absolutePath)
                    .setPadMode(ScreenUtils.isTabletDevice(act.applicationContext))
                    .setBaseUrl(WisdomApp.baseUrl)
                    .setUrlSubProject(WisdomApp.projectName)
                    .setCookie(PepCookieStore.getInstance(act.applicationContext).getCookies())
                    .setUser_Name(loginModel.name)
                    .setUserWisdomId(loginModel.user_id)
                    .jump(act)
            }
            R.id.iv_my_homework -> HomeworkActivity.invoke(act)
            R.id.iv_my_wrong_test_books -> WrongQuestionActivity.invoke(act)
            // Both scan icons take the same path.
            R.id.iv_scan, R.id.iv_zxing -> {//扫一扫
                if (PermissionChecker.checkSelfPermission(act, Manifest.permission.CAMERA)
                    == PermissionChecker.PERMISSION_GRANTED
                ) {
                    toScannerPage()
                } else {
                    // Requesting through the fragment delivers the answer to this fragment's
                    // onRequestPermissionsResult, tagged with PERMISSION_REQUEST_CODE.
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), PERMISSION_REQUEST_CODE)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results of any other request are left alone.
        if (requestCode != PERMISSION_REQUEST_CODE) return
        // An empty grantResults, as for an interrupted request, counts as a refusal; only CAMERA
        // is asked for, so there is a single entry.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            toScannerPage()
        } else {
            ToastPEP.show("请允许使用运行需要的权限")
        }
    }

    private fun toScannerPage() {
        // If the fragment has been detached by then, no screen is started.
        activity?.let { startActivity(Intent(it, LoginCodeActivity::class.java)) }
    }

    /**
     * GET config APP_BANNER_URLS. Its config_value is a JSON array of BannerItemBean; the entry
     * of type "phone" (else the first) gives the image URLs.
     */
    private fun loadBanner() {
        // Each call, from initData or a pull-down, sends a fresh request; the callbacks update the
        // banner whenever they arrive.
        PEPHttpManager.getInstance().getService(WisdomService::class.java).getBanner()
            .enqueue(object : Callback<BannerResultBean> {
                override fun onFailure(call: Call<BannerResultBean>, t: Throwable) {
                    // A callback that arrives after the fragment's view is gone does nothing.
                    if (view == null) return
                    binding.swiperefreshlayout.isRefreshing = false
                    ToastPEP.show("加载失败，请下拉刷新重试")
                }

                override fun onResponse(call: Call<BannerResultBean>, response: Response<BannerResultBean>) {
                    if (view == null) return
                    binding.swiperefreshlayout.isRefreshing = false
                    // A missing body, a null configList or no APP_BANNER_URLS entry ends here
                    // after the spinner stops, and the banner stays as it was.
                    val config = response.body()?.configList
                        ?.firstOrNull { it.config_key == "APP_BANNER_URLS" } ?: return
                    try {
                        val items: List<BannerResultBean.BannerItemBean>? = Gson().fromJson(
                            config.config_value,
                            object : TypeToken<List<BannerResultBean.BannerItemBean>>() {}.type
                        )
                        // Example: [{"type":"pad","data":["a"]},{"type":"phone","data":["b","c"]}]
                        // gives ["b","c"]; without a "phone" entry the pad entry's ["a"] is used.
                        val item = items?.firstOrNull { it.type == "phone" } ?: items?.firstOrNull()
                        // A null or empty items list, or an entry without data, sets an empty page
                        // list and clears the banner.
                        binding.myBanner.setPages(item?.data ?: emptyList<String>())
                    } catch (e: Exception) {
                        // A config_value that is not such an array leaves the banner as it was.
                        e.printStackTrace()
                    }
                }
            })
    }

    companion object {
        /**
         * Distinguishes the camera request in onRequestPermissionsResult.
         */
        private const val PERMISSION_REQUEST_CODE = 1
    }
}
