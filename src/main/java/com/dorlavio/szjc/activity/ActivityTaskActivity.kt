/*
 * Two-tab screen whose tabs show the same web page in a PEPWebBaseFragment, with s_state 110 for
 * the ongoing list and 120 for the ended list. The adapter builds each fragment once and keeps it
 * in a field. The tab titles and page count come from PLANING_AND_DONE, so the array and the when
 * branches must stay in step.
 */
package com.dorlavio.szjc.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.widget.ImageButton

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.dorlavio.core.foxitpep.view.ScreenUtils
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.szjc.R
import com.dorlavio.szjc.fragment.PEPWebBaseFragment
import com.dorlavio.szjc.model.UrlOfH5

class ActivityTaskActivity : PEPBaseActivity() {
    override fun getLayoutId()= R.layout.activity_homework

    var undofragment: PEPWebBaseFragment? = null
    var donefragment: PEPWebBaseFragment? = null
    private var isFirstLoadUndo = true
    override fun onBackPressed() {
        finishAfterTransition()
    }
    override fun onDestroy() {
        super.onDestroy()
    }
    override fun initView() {
        findViewById<TabLayout>(R.id.tab_layout).tabMode = TabLayout.MODE_SCROLLABLE
        findViewById<TabLayout>(R.id.tab_layout).setSelectedTabIndicatorHeight(ScreenUtils.dip2px(applicationContext, 3f))
        findViewById<TabLayout>(R.id.tab_layout).setTabTextColors(ContextCompat.getColor(applicationContext, R.color.sdk_trans_90), Color.WHITE)
        findViewById<TabLayout>(R.id.tab_layout).setSelectedTabIndicatorColor(ContextCompat.getColor(applicationContext, R.color.pep_main_pressed))
        ViewCompat.setElevation(findViewById<TabLayout>(R.id.tab_layout), 20f)
        // Linking before the adapter is set still fills the tabs, because TabLayout follows
        // adapter changes on a pager it has been set up with.
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // stays started.
        findViewById<ViewPager>(R.id.viewpager).adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                // Position 0 is the ongoing tab; any other position, in practice 1, falls to the
                // ended tab.
                when (position) {
                    0 -> {
                        // FragmentPagerAdapter calls getItem only when it holds no fragment for
                        // the position, and this null check also hands back the same instance if
                        // it is asked again.
                        if (undofragment == null) {
                            undofragment = PEPWebBaseFragment.getInstance(UrlOfH5.h5url["ACTIVITY_YTASK"]+"?s_state=110", uploadType = "UPLOAD_RES")
                        }
                        isFirstLoadUndo = false
                        return undofragment!!
                    }
                    else -> {
                        if (donefragment == null) {
                            donefragment = PEPWebBaseFragment.getInstance(UrlOfH5.h5url["ACTIVITY_YTASK"]+"?s_state=120", uploadType = "UPLOAD_RES")
                        }
                        return donefragment!!
                    }
                }
            }

            override fun getCount(): Int {
                return PLANING_AND_DONE.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return PLANING_AND_DONE[position]
            }
        }
        ViewCompat.setElevation(findViewById<TabLayout>(R.id.tab_layout), 20f)
        findViewById<ImageButton>(R.id.ibn_navigation_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {

    }

    companion object {
        val PLANING_AND_DONE: Array<String> = arrayOf("进行中", "已结束")

        fun invoke(context: Activity) {
            // Started from the caller activity, so no new-task flag is needed even though the
            // intent is built with the application context.
            val intent = Intent(context.applicationContext, ActivityTaskActivity::class.java)
            context.startActivity(intent)
        }
    }
}
