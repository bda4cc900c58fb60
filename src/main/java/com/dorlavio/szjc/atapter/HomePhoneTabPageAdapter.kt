/*
 * Supplies the pages of the phone home screen's tab pager and builds the matching tab views, each
 * with an icon and a label. Page 0 is the main fragment passed in by the caller, and the same
 * instance is returned each time it is requested. Every other page is a new fragment instance. The
 * third page depends on the app's package name: a name containing "tj" or "sh" gets the
 * class-and-group page, and any other name gets the personal page. getItem and getCustomView
 * follow the same position rules, so each tab's label matches its page.
 */
package com.dorlavio.szjc.atapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.fragment.BooksFragment
import com.dorlavio.szjc.fragment.MyGroupFragment
import com.dorlavio.szjc.fragment.PhoneMainFragment
import com.dorlavio.szjc.fragment.PhoneMineFragment

/**
 * 主页面手机端adapter
 *
 */
class HomePhoneTabPageAdapter(
    fm: FragmentManager,
    context: Context,
    mainFragment: PhoneMainFragment
) : FragmentStatePagerAdapter(fm) {
    /**
     * Set once from the constructor in init. getItem dereferences it with !! for position 0 and
     * for any position outside the listed cases.
     */
    var mainFragment: PhoneMainFragment? =
        null
    /**
     * Used for the package-name checks and for inflating and styling tab views, so it must stay
     * non-null after construction.
     */
    var context: Context? = null
    override fun getItem(position: Int): Fragment {
        var mFragment: Fragment
            when (position) {
                0 -> mFragment = mainFragment!!
                1 -> mFragment = BooksFragment()
                2 -> {
                    // Checks "tj" before "sh", so a name containing both still gets
                    // MyGroupFragment. Both isXizang branches give PhoneMineFragment.
                    mFragment = if (context!!.packageName.contains("tj")) {
                        MyGroupFragment()
                    } else if (context!!.packageName.contains("sh")) {
                        MyGroupFragment()
                    } else {
                        if (WisdomApp.get().isXizang) {
                            PhoneMineFragment()
                        } else {
                            PhoneMineFragment()
                        }
                    }
                }

                3 -> mFragment = PhoneMineFragment()
                else -> mFragment = mainFragment!!
            }
        return mFragment
    }

    /**
     * Both branches return 3, so the pager only asks for positions 0 to 2.
     */
    override fun getCount(): Int {
        return if(WisdomApp.get().isXizang){
            3
        }else{
            3
        }
    }

    fun getCustomView(position: Int): View {
        // Inflates without a parent, so the root layout parameters are not applied until the
        // caller attaches the view.
        val view: View = LayoutInflater.from(context).inflate(R.layout.wisdom_tab_item, null)
        val imageView = view.findViewById(R.id.tab_iv) as ImageView
        val textView = view.findViewById(R.id.tab_tv) as TextView
            when (position) {
                0 -> {
                    imageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.wisdom_selector_home_main))
                    textView.text = "首页"
                }
                1 -> {
                    imageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.wisdom_selector_book_main))
                    textView.text = "教材"
                }
                2 -> {
                    if (context!!.packageName.contains("tj")) {
                        imageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.wisdom_selector_group_main))
                        textView.text = "班级和群组"
                    } else if (context!!.packageName.contains("sh")) {
                        imageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.wisdom_selector_group_main))
                        textView.text = "班级和群组"
                    } else {
                        if(WisdomApp.get().isXizang){
                            imageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.wisdom_selector_mine_main))
                            textView.text = "我的"
                        }else {
                            imageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.wisdom_selector_mine_main))
                            textView.text = "我的"
                        }
                    }
                }

                3 -> {
                    imageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.wisdom_selector_mine_main))
                    textView.text = "我的"
                }
            }
        return view
    }

    init {
        this.mainFragment = mainFragment
        this.context = context
    }
}
