/*
 * Supplies a three-page pager and its tab views. Position 0 reuses the PEPMainFragment passed to
 * the constructor. Positions 1 and 2 get a new BooksFragment or PEPMineFragment each time the
 * pager asks for them. getCustomView builds the tab view for the same positions, so tabs and pages
 * line up by index.
 */
package com.app.pepapp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.app.pepapp.fragment.PEPMainFragment
import com.app.pepapp.fragment.PEPMineFragment
import com.dorlavio.szjc.fragment.BooksFragment

class PEPHomePhoneTabPageAdapter(fm: FragmentManager, context: Context, mainFragment: PEPMainFragment) : FragmentStatePagerAdapter(fm) {

    var context: Context?
    var mainFragment: PEPMainFragment?

    init {
        this.context = context
        this.mainFragment = mainFragment
    }

    /**
     * Fixed at three, and both getItem and getCustomView branch on positions 0 to 2, so changing
     * the count needs matching branches in both.
     */
    override fun getCount(): Int = 3

    override fun getItem(position: Int): Fragment {
        // Any position outside 0..2 falls back to the same main fragment instance.
        return when (position) {
            0 -> mainFragment!!
            1 -> BooksFragment()
            2 -> PEPMineFragment()
            else -> mainFragment!!
        }
    }

    /**
     * Inflates a new tab item with no parent on each call, then sets the icon selector and label
     * for the position; for a position outside 0..2 the layout comes back with neither set.
     */
    fun getCustomView(position: Int): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.wisdom_tab_item, null)
        val tabIv: ImageView = view.findViewById(R.id.tab_iv)
        val tabTv: TextView = view.findViewById(R.id.tab_tv)
        when (position) {
            0 -> {
                tabIv.setImageDrawable(context!!.resources.getDrawable(R.drawable.main_tab_item_selector))
                tabTv.text = "首页"
            }
            1 -> {
                tabIv.setImageDrawable(context!!.resources.getDrawable(R.drawable.book_tab_item_selector))
                tabTv.text = "教材"
            }
            2 -> {
                tabIv.setImageDrawable(context!!.resources.getDrawable(R.drawable.mine_tab_item_selector))
                tabTv.text = "我的"
            }
        }
        return view
    }

}
