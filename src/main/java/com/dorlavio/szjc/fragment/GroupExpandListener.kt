/*
 * Singleton listener that ignores expansion of any expandable-list group.
 */
package com.dorlavio.szjc.fragment

import android.widget.ExpandableListView

/*区域展开监听*/
internal object GroupExpandListener : ExpandableListView.OnGroupExpandListener {
    override fun onGroupExpand(groupPosition: Int) {
    }
}
