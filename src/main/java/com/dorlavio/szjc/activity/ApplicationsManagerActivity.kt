/*
 * Hosts two tabs that share fragment_container: SubjectToolFragment, shown first, and
 * ApplicationsFragment. Clicking a tab label turns it white, dims the other to white_trans and
 * replaces the container's fragment. Both fragments are created once as fields and reused on every
 * switch. WisdomApp.isLauncherApp decides the labels: launcher mode shows "学科工具" and "系统工具", while
 * other modes show only "应用中心" and hide the second tab. Each onResume asks subjectToolFragment to
 * refresh its state 500 ms later.
 */
package com.dorlavio.szjc.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.fragment.ApplicationsFragment
import com.dorlavio.szjc.fragment.SubjectToolFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * 应用管理界面
 */
class ApplicationsManagerActivity : PEPBaseActivity(), CoroutineScope {

    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Kept as fields, so tab switches reattach the same instances instead of building new ones.
     */
    private var subjectToolFragment = SubjectToolFragment()
    private var applicatonsFragment = ApplicationsFragment()

    override fun initView() {

        // Subject tools is the default tab, which matches the first label being the one colored
        // white when selected.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, subjectToolFragment)
                .commit()

        // 设置返回键的事件监听
        findViewById<ImageView>(R.id.back_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()//只退出该页面
            }
        })
        findViewById<TextView>(R.id.xuekegongjv_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<TextView>(R.id.xuekegongjv_tv).setTextColor(resources.getColor(R.color.white))
                findViewById<TextView>(R.id.yingyongzhongxin_tv).setTextColor(resources.getColor(R.color.white_trans))

                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, subjectToolFragment)
                        .commit()

            }
        })

        findViewById<TextView>(R.id.yingyongzhongxin_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<TextView>(R.id.xuekegongjv_tv).setTextColor(resources.getColor(R.color.white_trans))
                findViewById<TextView>(R.id.yingyongzhongxin_tv).setTextColor(resources.getColor(R.color.white))

                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, applicatonsFragment)
                        .commit()

            }
        })

        // In non-launcher mode the second label is GONE, so ApplicationsFragment can't be reached
        // from this screen.
        if (WisdomApp.get().isLauncherApp) {
            findViewById<TextView>(R.id.xuekegongjv_tv).setText("学科工具")
            findViewById<TextView>(R.id.yingyongzhongxin_tv).setText("系统工具")
            findViewById<TextView>(R.id.yingyongzhongxin_tv).visibility = View.VISIBLE
        }else {
            findViewById<TextView>(R.id.xuekegongjv_tv).setText("应用中心")
            findViewById<TextView>(R.id.yingyongzhongxin_tv).visibility = View.GONE
        }
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_applications_manager
    }

    override fun onResume() {
        // The delay posts to the main thread through the view, and modifyState is called whichever
        // tab is showing.
        super.onResume()
        //延时修改
        findViewById<TextView>(R.id.yingyongzhongxin_tv).postDelayed(object : Runnable {

            override fun run() {
                subjectToolFragment.modifyState()
            }

        }, 500)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled after super.onDestroy, which ends any coroutine started in this scope when the
        // screen closes.
        job.cancel()
    }

    /**
     * finishAfterTransition lets the exit transition play instead of closing at once.
     */
    override fun onBackPressed() {
        finishAfterTransition()
    }
}
