/*
 * Shows a two-page ViewPager, with the user's books (WisdomMyBookFragment) on page 0 and the book
 * center (WisdomBookCenterFragment) on page 1, and keeps the tab headers and toolbar icons in step
 * with the selected page. initData creates both child fragments, attaches the adapter and wires
 * every listener. The listeners share the two lateinit fields and the synthetic view references,
 * so initData must run before any click or page event. Edit mode belongs to the first page only,
 * and leaving that page always ends it.
 */
package com.dorlavio.szjc.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.dorlavio.core.foxitpep.fragment.MyBookFragment
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.szjc.R
import com.dorlavio.szjc.activity.BooksActivity
import kotlinx.android.synthetic.main.fragment_books.*

class BooksFragment : PEPBaseFragment(){

    // Because this is an operator on the companion, writing BooksFragment(context) calls it, which
    // starts BooksActivity and creates no fragment instance.
    companion object {
        operator fun invoke(context: Context){
            context.startActivity(Intent(context, BooksActivity::class.java))
        }
    }

    // Set in initData, and read by the adapter and by every listener. Reading it before initData
    // throws UninitializedPropertyAccessException.
    private lateinit var myBookFragment: WisdomMyBookFragment
    private lateinit var bookCenterFragment: WisdomBookCenterFragment


    override fun getLayoutId(): Int {
        return R.layout.fragment_books
    }

    override fun initView() {
    }

    override fun initData() {
        myBookFragment = WisdomMyBookFragment()
        bookCenterFragment = WisdomBookCenterFragment()
        // Both pages must be created before the adapter exists, because the adapter returns these
        // fields. Behavior 0 is the legacy user-visible-hint mode. The pages live in this
        // fragment's child manager.
        vp_view.adapter = BookFragmentAdapter(childFragmentManager, 0)
        // Tapping "add book" in the user's list moves the pager to page 1. When the page actually
        // changes, onPageSelected runs the book-center branch.
        myBookFragment.setOnItemClickListener(object : MyBookFragment.OnItemClickListener {

            override fun onAddBookClick() {
                vp_view.currentItem = 1
            }

            override fun onLongClick() {
            }

        })
        // Every branch of onPageSelected also keeps iv_add and iv_share hidden, so they never
        // appear.
        iv_add.visibility = View.GONE
        iv_share.visibility = View.GONE
        // isDelete reports the current edit state and each click flips it. tv_dismiss and ll_icons
        // always switch to opposite visibilities, so only one of them shows.
        iv_edit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (myBookFragment.isDelete()){
                    myBookFragment.setAdapterState(false)
                    tv_dismiss.visibility = View.GONE
                    ll_icons.visibility = View.VISIBLE
                } else {
                    myBookFragment.setAdapterState(true)
                    tv_dismiss.visibility = View.VISIBLE
                    ll_icons.visibility = View.GONE
                }
            }

        })
        // Leaves edit mode the same way as the first branch of the iv_edit handler.
        tv_dismiss.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                myBookFragment.setAdapterState(false)
                tv_dismiss.visibility = View.GONE
                ll_icons.visibility = View.VISIBLE
            }
        })
        vp_view.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            // ViewPager does not report the page it starts on, so the first tab's initial look
            // comes from the layout. Because getCount is 2, any position other than 0 here is the
            // book center.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    tv_tab1.setTextColor(Color.parseColor("#FFFFFF"))
                    tv_tab2.setTextColor(Color.parseColor("#d5d5d5"))
                    view_tab1.visibility = View.VISIBLE
                    view_tab2.visibility = View.INVISIBLE
                    iv_add.visibility = View.GONE
                    iv_edit.visibility = View.VISIBLE
                    iv_share.visibility = View.GONE
                    tv_select.visibility = View.GONE
                    // Reloads the user's books every time page 0 is selected.
                    myBookFragment.autoRefresh()
                } else {
                    tv_tab1.setTextColor(Color.parseColor("#d5d5d5"))
                    tv_tab2.setTextColor(Color.parseColor("#FFFFFF"))
                    view_tab1.visibility = View.INVISIBLE
                    view_tab2.visibility = View.VISIBLE
                    iv_add.visibility = View.GONE
                    iv_edit.visibility = View.GONE
                    iv_share.visibility = View.GONE
                    tv_select.visibility = View.VISIBLE

                    bookCenterFragment.autoRefresh()
                    // Switching pages always clears edit mode, so page 0 is never still in delete
                    // state when it is reselected.
                    myBookFragment.setAdapterState(false)
                    tv_dismiss.visibility = View.GONE
                    ll_icons.visibility = View.VISIBLE
                }
            }

        })
        ibn_navigation.setOnClickListener {

        }
        // Tab taps only move the pager with animation. The header styling then changes through
        // onPageSelected.
        ll_tab1.setOnClickListener {
            onTab1(it)
        }
        ll_tab2.setOnClickListener {
            onTab2(it)
        }
        tv_select.setOnClickListener {
            bookCenterFragment.showPop()
        }
    }
    // Declared inner so getItem can return the outer fields. FragmentPagerAdapter calls getItem
    // only when its manager holds no fragment for that position.
    inner class BookFragmentAdapter(
            fm: FragmentManager,
            behavior: Int
    ) : FragmentPagerAdapter(fm, behavior) {

        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                myBookFragment
            } else {
                bookCenterFragment
            }
        }

        override fun getCount(): Int {
            return 2
        }

    }
    fun onTab2(view: View) = vp_view.setCurrentItem(1, true)

    fun onTab1(view: View) = vp_view.setCurrentItem(0, true)
}
