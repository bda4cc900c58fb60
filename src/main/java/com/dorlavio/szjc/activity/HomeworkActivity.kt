/*
 * Shows homework as two tabs, pending and completed, each a web fragment that loads the homework
 * H5 address with its own query string. initView first reattaches any pages the fragment manager
 * restored, then builds the pager so that getItem only creates a page when none is held. onResume
 * reloads whichever tab is on screen. onActivityResult passes results from screens the tabs
 * launched back to the visible tab.
 */
package com.dorlavio.szjc.activity

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.google.android.material.tabs.TabLayout
import com.dorlavio.core.foxitpep.view.ScreenUtils
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.szjc.R
import com.dorlavio.szjc.fragment.PEPWebBaseFragment
import com.dorlavio.szjc.model.UrlOfH5

import kotlinx.android.synthetic.main.activity_homework.*

class HomeworkActivity : PEPBaseActivity() {
    // Completed tab (pager position 1); it is taken from a restored fragment or created in
    // getItem, then used for resume refreshes and result forwarding.
    var donefragment: PEPWebBaseFragment? = null
    // Pending tab (position 0), held the same way as donefragment.
    var undofragment: PEPWebBaseFragment? = null
    private var isFirstLoadUndo = true

    companion object {
        val PLANING_AND_DONE =
            arrayOf("待完成", "已完成");
        /**
         * Lets callers write HomeworkActivity(activity) to open this screen from an activity.
         */
        operator fun invoke(context: Activity) {
            context.startActivity(
                Intent(context.applicationContext, HomeworkActivity::class.java)
            )
        }
    }

    override fun getLayoutId() = R.layout.activity_homework
    override fun onDestroy() {
        super.onDestroy()
    }

    // Each return to this screen reloads the tab on screen; posting runs the call after the
    // current main-thread work, and ?. skips it if that page has not been created yet.
    override fun onResume() {
        super.onResume()
        if (viewpager.currentItem == 0) {
            viewpager.post(Runnable { undofragment?.setRefresh() });
        } else {
            viewpager.post(Runnable { donefragment?.setRefresh() });
        }
    }

    override fun onBackPressed() {
        finishAfterTransition()
    }

    override fun initView() {
        tab_layout.tabMode = TabLayout.MODE_SCROLLABLE
        tab_layout.setSelectedTabIndicatorHeight(
            ScreenUtils.dip2px(
                applicationContext,
                3f
            )
        )
        tab_layout.setTabTextColors(
            ContextCompat.getColor(
                applicationContext,
                R.color.sdk_trans_90
            ),
            ColorStateList.valueOf(Color.WHITE).defaultColor
        )
        tab_layout.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                applicationContext,
                R.color.pep_main_pressed
            )
        )
        ViewCompat.setElevation(tab_layout, 20f)
        tab_layout.setupWithViewPager(viewpager)
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so after
        // recreation these lookups point the fields at the restored pages the pager will show;
        // without them the fields would stay null, because getItem is not called for pages the
        // manager already holds.
        undofragment = supportFragmentManager.findFragmentByTag("android:switcher:${viewpager.id}:0") as? PEPWebBaseFragment
        donefragment = supportFragmentManager.findFragmentByTag("android:switcher:${viewpager.id}:1") as? PEPWebBaseFragment
        viewpager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // Pending loads with code=0&path=0 and completed with code=1; both are opened with
            // true and "UPLOAD_RES".
            override fun getItem(position: Int): Fragment {
                if (position == 0) {
                if (undofragment == null) {
                    undofragment = PEPWebBaseFragment.getInstance(UrlOfH5.h5url["homework"] as String? + "?code=0&path=0", true, "UPLOAD_RES")
                }
                    isFirstLoadUndo = false
                    return undofragment!!
                } else {
                if (donefragment == null){
                        donefragment = PEPWebBaseFragment.getInstance(UrlOfH5.h5url["homework"] as String? + "?code=1", true, "UPLOAD_RES")
                    }
                    return donefragment!!
                }
            }

            // Two tabs, one for each entry in PLANING_AND_DONE, which also supplies the titles by
            // position.
            override fun getCount(): Int {
                return PLANING_AND_DONE.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return PLANING_AND_DONE[position]
            }
        }

        ViewCompat.setElevation(tab_layout, 20f)
        ibn_navigation_back.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The tabs start the album, camera and crop screens from this activity, so their results
        // are handed to the tab showing.
        (if (viewpager.currentItem == 0) undofragment else donefragment)?.onActivityResult(requestCode, resultCode, data)
    }
}
