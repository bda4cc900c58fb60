/*
 * Runs resourceList on the IO dispatcher, parses the returned JSON into the fragment's bean, and
 * refills the shared allChangeResource list in place. A new adapter with a ResourceListener is
 * then bound to the RecyclerView in a single-column vertical layout. The scroll container is
 * hidden when no items arrive.
 */
package com.dorlavio.szjc.fragment

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.dorlavio.szjc.R
import com.dorlavio.szjc.atapter.ActivityResourceAdapter
import com.dorlavio.szjc.model.ActivityResourceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*加载数据*/
internal suspend fun ActivityResourceToolFragment.loadResourceData() {
    // Only the fetch runs on IO; the parsing and view updates below resume in the caller's
    // coroutine context.
    val result = withContext(Dispatchers.IO) {
        resourceList()
    }
    val resourceList = result as String
    activityResourceBean = Gson().fromJson(resourceList, ActivityResourceBean::class.java)
    allChangeResource?.clear()
    activityResourceBean?.list?.let { allChangeResource?.addAll(it) }
    // If allChangeResource is null, nothing is copied and no adapter is built, so the RecyclerView
    // receives a null adapter.
    activityResourceAdapter = allChangeResource?.let { it1 -> ActivityResourceAdapter(this, it1) }
    activityResourceAdapter?.setOnCommentListener(ResourceListener(this))
    if ((allChangeResource?.size ?: 0) == 0) {
        view!!.findViewById<NestedScrollView>(R.id.resource_list_nsv).visibility = View.GONE
    } else {
        view!!.findViewById<NestedScrollView>(R.id.resource_list_nsv).visibility =
            View.VISIBLE
    }
    val layoutManager = StaggeredGridLayoutManager(
        1,
        StaggeredGridLayoutManager.VERTICAL
    )
    view!!.findViewById<RecyclerView>(R.id.rv_view_resource).layoutManager =layoutManager
    view!!.findViewById<RecyclerView>(R.id.rv_view_resource).adapter =activityResourceAdapter
    activityResourceAdapter?.notifyDataSetChanged()
}
