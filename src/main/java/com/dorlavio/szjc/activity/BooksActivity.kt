/*
 * Hosts a two-page book screen: a ViewPager whose first page is the user's book list fragment and
 * whose second page is either a web fragment or a book center fragment, chosen by substrings of
 * the package name. initData builds the fragments before it attaches BookFragmentAdapter, because
 * the adapter returns these lateinit fields directly. The page-change listener keeps the toolbar
 * icons, the tab colours and underlines, and the list's delete mode in step with the selected
 * page. On page 0, the edit and dismiss views switch delete mode on and off.
 */
package com.dorlavio.szjc.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorlavio.core.foxitpep.fragment.MyBookFragment
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.fragment.PEPWebBaseFragment
import com.dorlavio.szjc.fragment.WisdomBookCenterFragment
import com.dorlavio.szjc.fragment.WisdomMyBookFragment

class BooksActivity : PEPBaseActivity() {

    /**
     * Page 0 of the pager. initData always creates it, so every listener below can use it.
     */
    private lateinit var myBookFragment: WisdomMyBookFragment
    /**
     * Assigned only when packageName contains neither "tj" nor "sh"; otherwise it stays
     * uninitialized.
     */
    private lateinit var bookCenterFragment: WisdomBookCenterFragment
    /**
     * Assigned only when packageName contains "tj" or "sh", with "load_jczx" in both cases. Only
     * one of this field and bookCenterFragment is ever set.
     */
    private lateinit var pepWebBaseFragmentHtml:PEPWebBaseFragment

    companion object {
        /**
         * Lets callers write BooksActivity(context) to open the screen; the Intent carries no
         * extras.
         */
        operator fun invoke(context: Context) {
            val intent = Intent(context, BooksActivity::class.java).apply {

            }
            context.startActivity(intent)
        }
    }

    override fun initView() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_books
    }

    override fun initData() {
        myBookFragment = WisdomMyBookFragment()
        // The "tj" test runs first, so a name with both substrings takes that branch, which builds
        // the same web fragment anyway.
        if (packageName.contains("tj")){
            pepWebBaseFragmentHtml = PEPWebBaseFragment.getInstance("load_jczx")
        }else if (packageName.contains("sh")){
            pepWebBaseFragmentHtml = PEPWebBaseFragment.getInstance("load_jczx")
        }else{
            bookCenterFragment = WisdomBookCenterFragment()
        }
        // This runs after the fragments exist, because getItem hands back the fields as they are.
        // Behavior 0 is FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT.
        findViewById<ViewPager>(R.id.vp_view).adapter = BookFragmentAdapter(supportFragmentManager, 0)
        myBookFragment.setOnItemClickListener(object :
            MyBookFragment.OnItemClickListener {
            override fun onLongClick() {
            }

            // The list's add-book action jumps to page 1, the same as the iv_add icon below.
            override fun onAddBookClick() {
                findViewById<ViewPager>(R.id.vp_view).currentItem = 1
            }
        })
        findViewById<ImageView>(R.id.iv_add).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<ViewPager>(R.id.vp_view).currentItem = 1
            }
        })
        // Share starts hidden when either flag is true, and onPageSelected repeats the same check
        // each time page 0 is shown again.
        if (WisdomApp.get().isXizang() || WisdomApp.get().isZhpt()) {
            findViewById<ImageView>(R.id.iv_share).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.iv_share).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ShareBookActivity.invoke(this@BooksActivity)
            }
        })
        findViewById<ImageView>(R.id.iv_edit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Toggles delete mode. Leaving it hides tv_dismiss and restores ll_icons, and
                // entering it does the reverse, so only one of the two is visible.
                if (myBookFragment.isDelete()) {
                    myBookFragment.setAdapterState(false)
                    findViewById<TextView>(R.id.tv_dismiss).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_icons).visibility = View.VISIBLE
                } else {
                    myBookFragment.setAdapterState(true)
                    findViewById<TextView>(R.id.tv_dismiss).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_icons).visibility = View.GONE
                }

            }
        })
        findViewById<TextView>(R.id.tv_dismiss).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only exits delete mode, reaching the same end state as the leaving branch of
                // iv_edit.
                myBookFragment.setAdapterState(false)
                findViewById<TextView>(R.id.tv_dismiss).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_icons).visibility = View.VISIBLE
            }
        })
        findViewById<ViewPager>(R.id.vp_view).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // getCount is 2, so positions are only 0 and 1, and any non-zero position here means
            // page 1.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    findViewById<TextView>(R.id.tv_tab1).setTextColor(Color.parseColor("#FFFFFF"))
                    findViewById<TextView>(R.id.tv_tab2).setTextColor(Color.parseColor("#d5d5d5"))
                    findViewById<View>(R.id.view_tab1).visibility = View.VISIBLE
                    findViewById<View>(R.id.view_tab2).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.iv_add).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_edit).visibility = View.VISIBLE
                    if (WisdomApp.get().isXizang() || WisdomApp.get().isZhpt()) {
                        findViewById<ImageView>(R.id.iv_share).visibility = View.GONE
                    } else {
                        findViewById<ImageView>(R.id.iv_share).visibility = View.VISIBLE
                    }
                    findViewById<TextView>(R.id.tv_select).visibility = View.GONE
                    // Reloads the book list every time page 0 is selected.
                    myBookFragment.autoRefresh()
                } else {
                    findViewById<TextView>(R.id.tv_tab1).setTextColor(Color.parseColor("#d5d5d5"))
                    findViewById<TextView>(R.id.tv_tab2).setTextColor(Color.parseColor("#FFFFFF"))
                    findViewById<View>(R.id.view_tab1).visibility = View.INVISIBLE
                    findViewById<View>(R.id.view_tab2).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.iv_add).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_share).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_edit).visibility = View.GONE
                    // tv_select is shown on page 1 only in builds whose second page is
                    // bookCenterFragment, the fragment its click handler calls showPop on.
                    if (packageName.contains("tj")){
                        findViewById<TextView>(R.id.tv_select).visibility = View.GONE
                    }else if (packageName.contains("sh")){
                        findViewById<TextView>(R.id.tv_select).visibility = View.GONE
                    }else{
                        findViewById<TextView>(R.id.tv_select).visibility = View.VISIBLE
                    }
                    // Moving to page 1 always ends delete mode, so page 0 comes back with the
                    // normal icon row.
                    myBookFragment.setAdapterState(false)
                    findViewById<TextView>(R.id.tv_dismiss).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_icons).visibility = View.VISIBLE
                }
            }

        })
        findViewById<ImageButton>(R.id.navigation_ib).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<TextView>(R.id.tv_select).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bookCenterFragment.showPop()
            }
        })
    }

    /**
     * Public and taking a single View, the signature a layout android:onClick handler needs. Both
     * tab methods scroll with animation.
     */
    fun onTab1(view: View) {
        findViewById<ViewPager>(R.id.vp_view).setCurrentItem(0, true)
    }

    fun onTab2(view: View) {
        findViewById<ViewPager>(R.id.vp_view).setCurrentItem(1, true)
    }

    inner class BookFragmentAdapter(fm: FragmentManager, behavior: Int) :
        FragmentPagerAdapter(fm, behavior) {
        /**
         * Returns the instances created in initData, repeating initData's package-name test so it
         * reads the field that was actually assigned.
         */
        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                myBookFragment
            } else {
                if (packageName.contains("tj")){
                    pepWebBaseFragmentHtml
                }else if (packageName.contains("sh")){
                    pepWebBaseFragmentHtml
                }else{
                    bookCenterFragment
                }
            }
        }

        override fun getCount(): Int {
            return 2
        }
    }

    /**
     * finishAfterTransition runs any reverse activity transition before finishing, instead of a
     * plain finish.
     */
    override fun onBackPressed() {
        finishAfterTransition()
    }
}
