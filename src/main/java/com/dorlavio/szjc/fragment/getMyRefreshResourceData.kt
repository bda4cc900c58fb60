/*
 * Reloads the user's resource list on the IO dispatcher and parses it into myResourceBean. It
 * refills myResourceList in place, shows the list's scroll view only when items exist, and tells
 * myResourceAdapter the data changed.
 */
package com.dorlavio.szjc.fragment

import android.view.View
import androidx.core.widget.NestedScrollView
import com.google.gson.Gson
import com.dorlavio.szjc.R
import com.dorlavio.szjc.model.event.ActivityMyResourceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

 internal suspend fun ActivityResourceToolFragment.getMyRefreshResourceData() {

    val data = coroutineScope {
        async(Dispatchers.IO) {
            getMyResourceListString()
        }.await()
    }
    myResourceBean = Gson().fromJson(data, ActivityMyResourceBean::class.java)
    // Clearing and refilling keeps the same list instance instead of replacing it; a null list is
    // left null.
    myResourceList?.clear()
    myResourceList?.addAll(
        myResourceBean?.myResourceBeanList ?: mutableListOf()
    )
    // A null list counts as empty.
    val hasResources: Boolean = if ((myResourceList?.size ?: 0) == 0) {
        false
    } else {
        true
    }
    // Throws if the fragment has no view, so this must run while the view exists.
    val nsv = view!!.findViewById<NestedScrollView>(R.id.my_resource_list_nsv)
    nsv.visibility = if (hasResources) {
        View.VISIBLE
    } else {
        View.GONE
    }
    myResourceAdapter?.notifyDataSetChanged()
}
