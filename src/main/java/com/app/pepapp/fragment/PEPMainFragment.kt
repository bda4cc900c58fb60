/*
 * Main tab fragment that caches the logged-in user's model and opens the mobile-education feature
 * when its icon is tapped. initView reloads the model from WisdomApp, a swipe-to-refresh repeats
 * that reload, and a click builds an RCAppPref configuration and passes the host activity to its
 * jump call.
 */
package com.app.pepapp.fragment

import android.view.View
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.pepapp.R
import com.dorlavio.core.foxitpep.view.ScreenUtils
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.remotecontroller.util.RCAppPref
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.model.LoginModelItem
import com.dorlavio.szjc.util.webviews.PepCookieStore

class PEPMainFragment : PEPBaseFragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null until initView runs, or whenever WisdomApp holds no login model; icon taps do nothing
     * while it is null.
     */
    var loginModel: LoginModelItem? = null

    override fun initData() {
        // Listeners are attached through requireView, so this runs only once the fragment's view
        // exists.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swiperefreshlayout).setOnRefreshListener(this)
        requireView().findViewById<ImageView>(R.id.iv_mobile_edu).setOnClickListener(this)
    }

    override fun initView() {
        loginModel = WisdomApp.get().getLoginModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_pep
    }

    override fun onRefresh() {
        initView()
        // The reload is synchronous, so the refresh spinner is stopped straight away.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swiperefreshlayout).isRefreshing = false
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_mobile_edu->{
                loginModel?.let {
                        // Fills the configuration from the application context with the external
                        // cache path, the tablet flag, the base URL, the project name, the stored
                        // cookies and this model's name. The user id is read again from WisdomApp
                        // and is not taken from the cached model.
                        var param =
                            RCAppPref.getInstance().setExternalCacheDirAbsolutePath(WisdomApp.wisdomApplication.applicationContext.externalCacheDir!!.absolutePath)
                                .setPadMode(ScreenUtils.isTabletDevice(WisdomApp.wisdomApplication.applicationContext))
                                .setBaseUrl(WisdomApp.baseUrl)
                                .setUrlSubProject(WisdomApp.projectName)
                                .setCookie(PepCookieStore.getInstance(WisdomApp.wisdomApplication.applicationContext).getCookies())
                                .setUser_Name(it.name)
                                .setUserWisdomId(WisdomApp.get().getLoginModel()!!.user_id);

                    param.jump(activity)
                }
            }
        }
    }

}
