/*
 * Shows one of several screens picked by the "type" extra of the launching intent: it sets the
 * title bar text and adds the matching fragment to frame_layout. Both user info fragments are
 * added under the tag "MENU_USER_INFO". onActivityResult uses that tag to forward results, and
 * onModifyUserInfoEvent uses it to replace the content. EventBus registration is added in onStart
 * and removed in onDestroy, so login model events posted in between reach the subscriber on the
 * main thread. Callers start the activity through the companion invoke, which stores the type
 * string in the extras.
 */
package com.dorlavio.szjc.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.fragment.ModifyUserInfoFragment
import com.dorlavio.szjc.fragment.MyAccountFragment
import com.dorlavio.szjc.fragment.MySettingFragment
import com.dorlavio.szjc.fragment.PEPWebBaseFragment
import com.dorlavio.szjc.model.event.ModifyUserInfoAction

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingActivity : PEPBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initData() {
    }

    override fun initView() {

        // The extra is read untyped, but invoke always stores it as a String, so the comparisons
        // below are against strings.
        val type = intent.extras?.get("type")

        // Any value that matches none of the three known types, for example "account", falls
        // through to the account management fragment in the final else.
        if (type?.equals("setting")!!) {
            findViewById<View>(R.id.rl_title).findViewById<TextView>(R.id.tv_title).text = "设置"
            supportFragmentManager.beginTransaction()
                .add(R.id.frame_layout,MySettingFragment.invoke()).commit()
        } else if(type=="user_info"){
            findViewById<View>(R.id.rl_title).findViewById<TextView>(R.id.tv_title).text = "个人中心"
            // Only these three app variants get the native ModifyUserInfoFragment; other variants
            // get the web fragment, and both use the same tag so later lookups find either one.
            if(WisdomApp.get().isZhpt() || WisdomApp.get().isWuHan() || WisdomApp.get().isXizang()) {
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.frame_layout, ModifyUserInfoFragment.invoke(),
                        "MENU_USER_INFO"
                    ).commit()
            }else{
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.frame_layout, PEPWebBaseFragment.getInstanceNoRefresh(
                            "load_active"
                        ),
                        "MENU_USER_INFO"
                    ).commit()
            }
        }else if(type=="message"){
            findViewById<View>(R.id.rl_title).findViewById<TextView>(R.id.tv_title).text = "消息"
            supportFragmentManager.beginTransaction()
                .add(R.id.frame_layout,
                    PEPWebBaseFragment.getInstance("/p/myMessages/notices.do?mobilePhone=1", true)).commit()
        } else {
            findViewById<View>(R.id.rl_title).findViewById<TextView>(R.id.tv_title).text = "账号管理"
            supportFragmentManager.beginTransaction()
                .add(R.id.frame_layout,MyAccountFragment.invoke()).commit()
        }

        // The title bar's navigation button finishes the activity whichever fragment is shown.
        findViewById<View>(R.id.rl_title).findViewById<ImageButton>(R.id.ibn_navigation)
            .setOnClickListener {
                finish()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach only the fragment tagged "MENU_USER_INFO"; for the other types the lookup
        // returns null and the result is dropped.
        val fragment = supportFragmentManager.findFragmentByTag("MENU_USER_INFO")
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        // The check stops a second registration when onStart runs again after the activity comes
        // back from the background, because unregistering happens only in onDestroy, not in
        // onStop.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    override fun onBackPressed() {
        // 按返回键退出当前activity
        finishAfterTransition()
    }

    override fun onDestroy() {
        super.onDestroy()
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs on the main thread, so the fragment transaction below is made there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyUserInfoEvent(event: ModifyUserInfoAction){
        // An event without a login model is ignored, which leaves the stored login model and the
        // shown fragment unchanged.
        if (event.mLoginMode == null) {
            return
        }

        WisdomApp.get().loginModel = event.mLoginMode
        // The new model is assigned to the app object before updateLoginModel is called on it.
        WisdomApp.get().updateLoginModel()

        // This replace() swaps the existing fragment in the container for a new web fragment under
        // the same tag.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.frame_layout, PEPWebBaseFragment.getInstance("load_active"),
                "MENU_USER_INFO"
            ).commitAllowingStateLoss()
    }

    companion object {
        /**
         * 启动设置界面或个人信息界面或消息界面或账号管理界面
         * @param activity: Activity
         * @param type: 启动的页面类型
         */
        operator fun invoke(activity: Activity,type: String){
            // The type goes into a Bundle under the key "type", which initView reads back.
            val intent = Intent(activity, SettingActivity::class.java)
            val bund = Bundle()
            bund.putString("type",type)
            intent.putExtras(bund)
            activity.startActivity(intent)
        }
    }
}
