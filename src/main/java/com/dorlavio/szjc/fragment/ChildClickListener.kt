/*
 * Stateless shared listener for child taps in an expandable list; it takes no action itself.
 */
package com.dorlavio.szjc.fragment

import android.view.View
import android.widget.ExpandableListView

/*区域二级点击*/
internal object ChildClickListener : ExpandableListView.OnChildClickListener {
    /**
     * Returns false, so the tap is reported as not handled.
     */
    override fun onChildClick(
        parent: ExpandableListView?,
        v: View?,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ) = false
}
