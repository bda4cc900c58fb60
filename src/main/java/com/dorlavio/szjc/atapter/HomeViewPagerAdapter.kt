/*
 * Pages a set of grid views, one per page, with each grid serving as its own page object. Calling
 * add replaces the whole set. Because every item reports POSITION_NONE, the pager discards and
 * rebuilds all pages after each change.
 */
package com.dorlavio.szjc.atapter

import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.viewpager.widget.PagerAdapter

class HomeViewPagerAdapter : PagerAdapter() {
    private var gridList: MutableList<GridView> = ArrayList()

    fun add(icons: List<GridView>) {
        gridList =
                ArrayList()
        if (gridList.size > 0) {
            gridList.clear()
        }
        gridList.addAll(icons)
        this.notifyDataSetChanged()   //更新
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun getCount(): Int {
        return gridList.size
    }

    /**
     * Attaches the grid and returns it as its own key, which isViewFromObject then compares
     * against.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(gridList.get(position))
        return gridList.get(position)
    }

    override fun destroyItem(container: ViewGroup, position:
    Int, any: Any) {
        container.removeView(any as View)
    }

    override fun getItemPosition(any: Any): Int {
        return POSITION_NONE
    }

}
