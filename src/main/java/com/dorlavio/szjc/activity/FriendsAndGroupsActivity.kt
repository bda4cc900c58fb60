/*
 * Hosts a one-tab screen whose page is a web fragment opened with "my_group", under a title bar
 * that can swap its tab strip for a search field. initView builds the tab strip and pager. The
 * adapter stores the page it creates or restores in groupsFragment, which then receives both
 * keyword searches from the field and the delayed refresh triggered by a CloseBoxAction event.
 * showSearchEdit records which of the tab strip and search field is showing. The EventBus
 * subscription is registered in initData and dropped in onDestroy, so the refresh can only run
 * while the activity is alive.
 */
package com.dorlavio.szjc.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.google.android.material.tabs.TabLayout
import com.dorlavio.core.foxitpep.view.ScreenUtils
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.fragment.PEPWebBaseFragment
import com.dorlavio.szjc.model.event.CloseBoxAction

import kotlinx.android.synthetic.main.activity_friends_and_groups.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FriendsAndGroupsActivity : PEPBaseActivity()
{
    /**
     * Read from WisdomApp in initView before the adapter is attached; it chooses the page title
     * and the branch taken in doSearch.
     */
    var isStudent = false;
    var friendsFragment : PEPWebBaseFragment? =null
    var groupsFragment : PEPWebBaseFragment? = null
    /**
     * True while the search field is showing and the tab strip is hidden; toggleSearchItems keeps
     * it in step with the two views.
     */
    private var showSearchEdit = false
    private val TAG = FriendsAndGroupsActivity::class.java.simpleName

    companion object
    {
        // Pager titles; getPageTitle only uses index 0 (students) and index 2 (everyone else).
        val FRIENDS_AND_GROUPS_TITLES =
            arrayOf("我的班级", "我的好友", "群组");
        // Lets callers write FriendsAndGroupsActivity(activity); the start goes through the
        // calling activity, so no new-task flag is needed.
        operator fun invoke(context: Activity)
        {
            context.startActivity(
                Intent(context.applicationContext, FriendsAndGroupsActivity::class.java)
            )
        }
    }

    override fun initData() {
        // The check stops a repeated initData call from registering twice, which EventBus rejects
        // with an exception.
        if(!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy keeps a CloseBoxAction posted during teardown from
        // reaching this activity.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back plays the shared-element return transition when one is set, and otherwise finishes
        // normally.
        finishAfterTransition()
    }
    override fun getLayoutId() = R.layout.activity_friends_and_groups
    override fun initView() {
        tab_layout.tabMode = TabLayout.MODE_SCROLLABLE
        // The indicator is 3dp, converted to pixels for this screen's density.
        tab_layout.setSelectedTabIndicatorHeight(
            ScreenUtils.dip2px(
                applicationContext,
                3f
            )
        )
        // Unselected tabs use sdk_trans_90 and the selected tab is white;
        // valueOf(...).defaultColor simply yields Color.WHITE.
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
        // This is linked before the adapter exists; TabLayout listens for adapter changes and
        // fills its tabs once the adapter below is set.
        tab_layout.setupWithViewPager(viewpager)
        isStudent = WisdomApp.get().isStudent

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen reach the resumed
        // state.
        viewpager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        {

            // Called only when the fragment manager holds no page for this position; both roles
            // get a fresh "my_group" page, which is stored so search and refresh can reach it.
            override fun getItem(position: Int): Fragment
            {
                if (isStudent)
                {
                    groupsFragment =
                            PEPWebBaseFragment.getInstance("my_group")
                    return groupsFragment!!
                } else
                {
                    groupsFragment =
                            PEPWebBaseFragment.getInstance("my_group")
                    return groupsFragment!!
                }
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any
            {
                // A restored page is reused without getItem, so it is picked up here as well.
                val item = super.instantiateItem(container, position)
                (item as? PEPWebBaseFragment)?.let { groupsFragment = it }
                return item
            }

            // Students and others both get one page, so the tab strip shows a single tab.
            override fun getCount(): Int
            {
                return if (isStudent)
                    1
                else
                    1
            }

            // With a single page, the title depends only on the role: index 0 for students, index
            // 2 otherwise.
            override fun getPageTitle(position: Int): CharSequence
            {
                return if (isStudent)
                    FRIENDS_AND_GROUPS_TITLES[0]
                else
                    FRIENDS_AND_GROUPS_TITLES[2]
            }
        }

        //啟用搜索按鈕
        ibn_navigation.setOnClickListener{
            // With no argument, each press swaps the search field and the tab strip.
            toggleSearchItems()
        }

        //搜索
        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is handled; returning false in every case
                // leaves the editor's default handling of the key in place.
                return when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH-> {
                        et_search.clearFocus()
                        // After trimming, a query of only spaces counts as empty, so nothing is
                        // searched and the field stays open, although focus has already been
                        // cleared.
                        val kw = view?.text.toString().trim();
                        if(!TextUtils.isEmpty(kw)) {
                            doSearch(kw)
                            hideSoft(et_search)
                            // Passing false brings the tab strip back whatever the current state
                            // is.
                            toggleSearchItems(false)
                        }
                        false
                    }
                    else-> false
                }
            }
        })


        friends_back_ib.setOnClickListener{
            finish()
        }
    }

    private fun hideSoft(et:EditText){
        val m = getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        m.hideSoftInputFromWindow(et.windowToken, 0)
    }

    /**
     * Every branch sends the keyword to groupsFragment's handleJsSearch; if no page has been made
     * yet, ?. skips the call.
     */
    private fun doSearch(txt:String){
        if(isStudent){
            groupsFragment?.handleJsSearch(txt)
        } else {
            if(viewpager.currentItem==0){
                groupsFragment?.handleJsSearch(txt)
            } else {
                groupsFragment?.handleJsSearch(txt)
            }
        }
    }

    /**
     * A null flag flips the current state, while true or false sets it directly. The tab strip is
     * made INVISIBLE rather than GONE, so it keeps its space in the layout while the field shows.
     */
    private fun toggleSearchItems(flag: Boolean? = null){
        if(null!=flag){
            if(flag){
                et_search.visibility = View.VISIBLE
                tab_layout.visibility = View.INVISIBLE
                showSearchEdit = true
            } else{
                et_search.visibility = View.GONE
                tab_layout.visibility = View.VISIBLE
                showSearchEdit = false
            }
        } else {
            if(!showSearchEdit){
                et_search.visibility = View.VISIBLE
                tab_layout.visibility = View.INVISIBLE
                showSearchEdit = true
            }else{
                et_search.visibility = View.GONE
                tab_layout.visibility = View.VISIBLE
                showSearchEdit = false
            }
        }
    }

    /**
     * Delivered on the main thread, so views can be touched directly; the refresh runs 300 ms
     * later through et_search's handler and is skipped if no page exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseBoxActionEvent(event: CloseBoxAction){
        PEPLog.d(TAG, "onCloseBoxActionEvent try to refresh..")
        et_search.postDelayed(object : Runnable {
            override fun run() {
                groupsFragment?.setRefresh()
            }
        }, 300)
    }
}
