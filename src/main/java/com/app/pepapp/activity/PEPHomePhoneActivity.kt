package com.app.pepapp.activity

import android.content.Context
import android.content.Intent

import androidx.viewpager.widget.ViewPager

import com.app.pepapp.PEPHomePhoneTabPageAdapter
import com.app.pepapp.R
import com.app.pepapp.fragment.PEPMainFragment
import com.app.pepapp.utils.VersionUtil
import com.dorlavio.core.libbase.PEPBaseActivity
import com.google.android.material.tabs.TabLayout

/**
 * Home screen of phones: bottom tabs 首页, 教材 and 我的 from PEPHomePhoneTabPageAdapter.
 */
class PEPHomePhoneActivity : PEPBaseActivity() {

    companion object {
        fun invoke(context: Context) {
            context.startActivity(Intent(context, PEPHomePhoneActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_home_phone_pep

    /**
     * The tab pages are swiped sideways, so an edge swipe must not close the home screen.
     */
    override fun isSwipeBack(): Boolean {
        return false
    }

    override fun initView() {
        // 开机检查更新
        VersionUtil.checkVersion(this, false)
        val viewPager = findViewById<ViewPager>(R.id.viewpager)
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        val tabPageAdapter = PEPHomePhoneTabPageAdapter(supportFragmentManager, this, PEPMainFragment())
        viewPager.adapter = tabPageAdapter
        // All tabs stay alive, so switching back does not reload them.
        viewPager.offscreenPageLimit = tabPageAdapter.count
        tabLayout.setupWithViewPager(viewPager)
        // The icon selectors of wisdom_tab_item follow the selected state TabLayout gives the tab.
        for (i in 0 until tabPageAdapter.count) {
            tabLayout.getTabAt(i)?.customView = tabPageAdapter.getCustomView(i)
        }
    }

    override fun initData() {
    }
}
