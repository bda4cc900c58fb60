/*
 * Hosts a personal-center screen with a left menu of text items and a right container,
 * fl_right_container, that shows one fragment per menu key at a time. A menu click calls
 * setSelectedText to move the highlight and showRightFragment to pick the fragment, which is
 * reused by tag or created, and to hide the previous one, which is tracked in curFragment.
 * refreshLoginInfo fills the header (name, user type, grade, avatar and gender) from the app's
 * login model. The header is refreshed again when a ModifyUserInfoAction arrives over EventBus. A
 * sign-in button calls the sign service and shows either a dialog with the days value or a toast,
 * and activity results are passed on to the user-info fragment.
 */
package com.dorlavio.szjc.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.annotation.StringDef
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.foxitpep.view.ScreenUtils
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libimage.PEPImageManager
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.fragment.DebugFragment
import com.dorlavio.szjc.fragment.ModifyUserInfoFragment
import com.dorlavio.szjc.fragment.MyAccountFragment
import com.dorlavio.szjc.fragment.MySettingFragment
import com.dorlavio.szjc.fragment.PEPWebBaseFragment
import com.dorlavio.szjc.mamager.CascadeManager
import com.dorlavio.szjc.mamager.UserDevManager
import com.dorlavio.szjc.model.StaticCascadeWisModel
import com.dorlavio.szjc.model.event.ModifyUserInfoAction
import com.dorlavio.szjc.util.Utils

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyActivity : PEPBaseActivity() {

    companion object {
        //个人消息
        const val MENU_MSG = "MENU_MSG"

        //我的账号
        const val MENU_ACCOUNT = "MENU_ACCOUNT"

        //个人信息
        const val MENU_USER_INFO = "MENU_USER_INFO"

        //设置
        const val MENU_SETTING = "MENU_SETTING"

        const val MENU_DEBUG = "MENU_DEBUG"

        /**
         * Lets callers write MyActivity(context) to open this screen; no extras are passed.
         */
        operator fun invoke(context: Context) {
            context.startActivity(Intent(context, MyActivity::class.java))
        }
    }

    /**
     * These key strings also serve as fragment tags in showRightFragment and as selectors in
     * setSelectedText.
     */
    @StringDef(MENU_MSG,MENU_ACCOUNT,MENU_SETTING,MENU_DEBUG)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class LeftMenuItem

    /**
     * The fragment now shown in the right container. It is null until the first showRightFragment
     * call, and while it is null showRightFragment hides every fragment in the container instead.
     */
    private var curFragment: Fragment? = null

    //登录用户是否是学生
    private var isStudent: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_my
    }

    override fun initView() {
    }

    /**
     * Fills the header first, then wires the menu clicks. The message page is the default for the
     * highlight, which is set at the end, and for the content, which is shown after 300 ms only if
     * no click has chosen a fragment yet.
     */
    override fun initData() {
        refreshLoginInfo()
        // Builds whose package name contains .sh or .tj hide the account menu item.
        if (packageName.contains(".sh")||packageName.contains(".tj")){
            findViewById<TextView>(R.id.tv_menu_account).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.tv_menu_account).visibility = View.VISIBLE
        }
        // The user-info header opens its fragment without calling setSelectedText, so the previous
        // menu highlight stays.
        findViewById<ConstraintLayout>(R.id.cl_menu_user_info).setOnClickListener {
            showRightFragment(MENU_USER_INFO)
        }
        findViewById<TextView>(R.id.tv_menu_msg).setOnClickListener {
            setSelectedText(MENU_MSG)
            showRightFragment(MENU_MSG)
        }
        findViewById<TextView>(R.id.tv_menu_account).setOnClickListener {
            setSelectedText(MENU_ACCOUNT)
            showRightFragment(MENU_ACCOUNT)
        }
        findViewById<TextView>(R.id.tv_menu_set).setOnClickListener {
            setSelectedText(MENU_SETTING)
            showRightFragment(MENU_SETTING)
        }
        // The debug item starts hidden, but setSelectedText still clears and sets its selection
        // like the others.
        findViewById<TextView>(R.id.tv_menu_debug).visibility = View.GONE
        // The delay lets a click made in the first 300 ms win, and the curFragment check keeps the
        // default from replacing that choice.
        findViewById<TextView>(R.id.tv_menu_msg).postDelayed({
            if (curFragment == null) {
                showRightFragment(MENU_MSG)
            }
        }, 300)

        // The sign-in button appears only when the package name contains gx and the device is a
        // tablet.
        if(packageName.contains("gx") && ScreenUtils.isTabletDevice(this)){
            findViewById<TextView>(R.id.sign_image_view).visibility= View.VISIBLE
        }else{
            findViewById<TextView>(R.id.sign_image_view).visibility= View.GONE
        }
        findViewById<TextView>(R.id.sign_image_view).setOnClickListener {
            initSign()
        }

        findViewById<ImageButton>(R.id.ibn_navigation).setOnClickListener {
            finish()
        }
        setSelectedText(MENU_MSG)
    }

    /**
     * Posts the logged-in user_id to the sign service, so loginModel must be non-null here or the
     * !! throws.
     */
    private fun initSign(){
        val map = HashMap<String,String>()
        map["user_id"] = WisdomApp.get().loginModel!!.user_id
        PEPHttpManager.getInstance().getService(WisdomService::class.java)
            .getSign(map)
            .enqueue(object : Callback<JsonObject>{
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                }
                @SuppressLint("SetTextI18n")
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // errcode is turned into its JSON text and compared with 110 and 100, so a
                    // numeric 110 matches but a quoted string would not. 110 shows the sign dialog
                    // and 100 shows the already-signed toast. Other codes, non-200 responses and
                    // failures show nothing.
                    if (response.code() == 200){
                        val res = response.body()
                        val code = res?.get("errcode").toString()
                        if (code == "110"){

                            // days is passed to the dialog in the same JSON text form.
                            val day = (res?.get("days")).toString()
                            Utils.showSignDialog(day,mContext)

                        }else if (code == "100"){
                            ToastPEP.show("已签到")
                        }
                    }
                }

            })
    }
    @SuppressLint("SetTextI18n")
    fun refreshLoginInfo() {
        // With a null model the name is cleared, the type reads student and the gender is blank.
        val loginModel = WisdomApp.get().loginModel
        findViewById<TextView>(R.id.tv_name).text = loginModel?.name

        val userType = loginModel?.user_type
        // Only user_type A02 counts as a teacher (老师); any other value, null included, is labelled
        // student (学生).
        if ("A02" == userType) {
            isStudent = false
            findViewById<TextView>(R.id.tv_user_type).text = "老师"
        } else {
            isStudent = true
            findViewById<TextView>(R.id.tv_user_type).text = "学生"
        }

        //获取年级
        CascadeManager.loadData(object : CascadeManager.OnCascadaDataListener {
            override fun onData(model: StaticCascadeWisModel) {
                // Grade names come from the content map of static metadata entry 1008, which is
                // keyed by gradeId.
                val staticMetadata = model.data.static_metadata["1008"] as LinkedTreeMap<*, *>
                val map = staticMetadata["content"] as LinkedTreeMap<*, *>

                //根据登录的gradeId获取年级名称
                if (!TextUtils.isEmpty(loginModel?.gradeId)){
                    // The safe cast leaves the label empty when the gradeId has no name in the
                    // map, while an empty gradeId hides the label altogether.
                    val gradeName = map[loginModel?.gradeId] as? String
                    findViewById<TextView>(R.id.tv_grada).text = gradeName
                    findViewById<TextView>(R.id.tv_grada).visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.tv_grada).visibility = View.GONE
                }

            }
        })


        // The avatar is loaded only when UserDevManager returns a non-empty value; otherwise the
        // current image stays.
        val userDev1002 = UserDevManager.getUserDev1002()
        if (!TextUtils.isEmpty(userDev1002)) {
            PEPImageManager.getInstance()
                .loadCircleCrop(this, findViewById(R.id.iv_avatar), userDev1002)
        }
        // sex 1 maps to 女 (female), 2 maps to 男 (male), and anything else to blank.
        findViewById<TextView>(R.id.tv_gender).text =
            when (loginModel?.sex) {
                "1" -> "女"
                "2" -> "男"
                else -> ""
            }

    }

    /**
     * Reuses the fragment found under the menu tag, or creates one and adds it under that tag, so
     * each menu keeps its state between switches. Hiding the old fragment and showing the new one
     * happen in one transaction. Picking the current menu again hides and then shows the same
     * fragment, which ends visible.
     */
    fun showRightFragment(@LeftMenuItem menu: String) {
        var fragment = supportFragmentManager.findFragmentByTag(menu)
        val ft = supportFragmentManager.beginTransaction()

        if (fragment == null) {
            fragment = when (menu) {
                MENU_MSG -> {
                    //个人消息是hybrid h5
                    PEPWebBaseFragment.getInstance("my_notice")
                }
                MENU_ACCOUNT -> MyAccountFragment.invoke()

                // User info is a native fragment for the isZhpt, isWuHan and isXizang variants,
                // and a web page without refresh for all others.
                MENU_USER_INFO -> {
                    if (WisdomApp.get().isZhpt || WisdomApp.get().isWuHan || WisdomApp.get().isXizang) {
                        ModifyUserInfoFragment.invoke()
                    } else {
                        PEPWebBaseFragment.getInstanceNoRefresh("load_active")
                    }
                }
                //设置
                MENU_SETTING -> {
                    MySettingFragment.invoke()
                }

                MENU_DEBUG -> {
                    DebugFragment.invoke()
                }
                else -> {
                    PEPWebBaseFragment.getInstance("my_notice")
                }
            }

            ft.add(R.id.fl_right_container, fragment, menu)
        }
        // When curFragment is null, every fragment already in the right container except the
        // chosen one is hidden, so nothing stays visible under it.
        curFragment?.apply {
            ft.hide(this)
        } ?: supportFragmentManager.fragments
            .filter { it !== fragment && it.id == R.id.fl_right_container }
            .forEach { ft.hide(it) }
        curFragment = fragment
        ft.show(fragment)
        ft.commit()
    }

    /**
     * Clears selection on all four menu TextViews, then selects the one for the key. Any key not
     * matched selects the message item.
     */
    fun setSelectedText(@LeftMenuItem menu: String) {
        listOf<TextView>(
            findViewById(R.id.tv_menu_msg),
            findViewById(R.id.tv_menu_account),
            findViewById(R.id.tv_menu_set),
            findViewById(R.id.tv_menu_debug)
        ).forEach {
            it.isSelected = false
        }
        val view: TextView = when (menu) {
            MENU_MSG -> findViewById(R.id.tv_menu_msg)
            MENU_ACCOUNT -> findViewById(R.id.tv_menu_account)
            MENU_SETTING -> findViewById(R.id.tv_menu_set)
            MENU_DEBUG -> findViewById(R.id.tv_menu_debug)
            else -> findViewById(R.id.tv_menu_msg)
        }
        view.isSelected = true
    }


    /**
     * Only the user-info fragment receives the result, and only if it has been created; fragments
     * for other menus do not.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentByTag(MENU_USER_INFO)
            ?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        // Registration happens in onStart but removal only in onDestroy, so events still arrive
        // while the screen is stopped. The isRegistered check keeps each restart from registering
        // twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Back closes with finishAfterTransition, so any shared-element exit transition runs.
     */
    override fun onBackPressed() {
        finishAfterTransition()
    }


    /**
     * Runs on the main thread, and an event with a null login model is ignored. Otherwise it
     * replaces and updates the app-wide model, reloads the avatar, and reloads the user-info page
     * if that menu uses a web fragment. It then refreshes the header after 300 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyUserInfoEvent(event: ModifyUserInfoAction) {

        event.mLoginMode ?: return
        WisdomApp.get().loginModel = event.mLoginMode
        WisdomApp.get().updateLoginModel()
        val userDev1002 = UserDevManager.getUserDev1002()
        if (!TextUtils.isEmpty(userDev1002)) {

            PEPImageManager.getInstance()
                .loadCircleCrop(this, findViewById(R.id.iv_avatar), userDev1002)
        }
        (supportFragmentManager.findFragmentByTag(MENU_USER_INFO) as? PEPWebBaseFragment)?.loadWebUrl()
        findViewById<TextView>(R.id.tv_name).postDelayed({
            refreshLoginInfo()
        }, 300)
    }

}
