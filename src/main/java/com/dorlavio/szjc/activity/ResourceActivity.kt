/*
 * Pages between two resource lists in a ViewPager. Page 0 is MyResourceListFragment and page 1 is
 * ResourceFragment. The two tab click handlers move the pager. The page-change listener then
 * recolours the tab texts and swaps the underline views, so the tab styling follows both clicks
 * and swipes. A sync icon opens WisdomBookSectionsDownloadStatusFragment as a dialog.
 */
package com.dorlavio.szjc.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.szjc.R
import com.dorlavio.szjc.fragment.MyResourceListFragment
import com.dorlavio.szjc.fragment.ResourceFragment
import com.dorlavio.szjc.sdk.fragment.WisdomBookSectionsDownloadStatusFragment
import kotlinx.android.synthetic.main.activity_resource.*

/**
 * desc 资源库
 */
class ResourceActivity : PEPBaseActivity() {
    companion object{
        operator fun invoke(context: Context){
            context.startActivity(Intent(context,ResourceActivity::class.java))
        }
    }
    override fun getLayoutId(): Int = R.layout.activity_resource

    override fun initData() {
        // The fragments must be created before the adapter is set, because getItem returns these
        // lateinit fields and reading them earlier would throw.
        myResourceFragment = MyResourceListFragment()
        resourceFragment = ResourceFragment()

        // 0 is the behavior flag passed to FragmentPagerAdapter.
        vp_view.adapter = ResourceFragmentAdapter(supportFragmentManager, 0)
        vp_view.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {

                // Position 0 highlights the first tab, and any other position highlights the
                // second.
                if (position == 0) {
                    tv_tab1.setTextColor(Color.parseColor("#FFFFFF"))
                    tv_tab2.setTextColor(Color.parseColor("#d5d5d5"))
                    view_tab1.visibility = View.VISIBLE
                    view_tab2.visibility = View.INVISIBLE
                } else {
                    tv_tab1.setTextColor(Color.parseColor("#d5d5d5"))
                    tv_tab2.setTextColor(Color.parseColor("#FFFFFF"))
                    view_tab1.visibility = View.INVISIBLE
                    view_tab2.visibility = View.VISIBLE
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        ibn_navigation.setOnClickListener {
            finish()
        }
        iv_syn.setOnClickListener {
            openBookSectionsDownloadStatusFragment()
        }
    }

    override fun onBackPressed() {
        finishAfterTransition()
    }

    // Opens a new dialog fragment on each tap, with a "bookId" argument set to an empty string,
    // under a fixed tag in supportFragmentManager.
    private fun openBookSectionsDownloadStatusFragment() {
        val fragment = WisdomBookSectionsDownloadStatusFragment()
        val bundle =
            Bundle()
        bundle.putString("bookId", "")
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, "BookSectionsDownloadStatusFragment")
    }


    override fun initView() {
    }

    private lateinit var resourceFragment: ResourceFragment
    private lateinit var myResourceFragment: MyResourceListFragment




    // Moves to page 1 (ResourceFragment) with a smooth scroll. The listener above then restyles
    // the tabs.
    fun onTabResourcesCenterClick(view: View) {
        vp_view.setCurrentItem(1, true)
    }

    // Moves to page 0 (MyResourceListFragment).
    fun onTabMyResourcesClick(view: View) {
        vp_view.setCurrentItem(0, true)
    }

    // Always hands back the two instances held by the activity. FragmentPagerAdapter calls getItem
    // only when the manager has no fragment stored for that position.
    inner class ResourceFragmentAdapter : FragmentPagerAdapter {
        constructor(fm: FragmentManager, behavior: Int) : super(fm, behavior)

        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                myResourceFragment
            } else {
                resourceFragment
            }
        }

        /**
         * Fixed at two pages. Every position other than 0 maps to resourceFragment.
         */
        override fun getCount(): Int = 2

    }


}
