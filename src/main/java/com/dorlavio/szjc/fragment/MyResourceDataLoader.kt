/*
 * Loads the my-resource list JSON off the main thread, parses it with Gson, and rebuilds the
 * fragment's list, adapter and RecyclerView from it. Every result is written into the fragment's
 * fields, so load needs the fragment's view to exist and myResourceList to be non-null.
 */
package com.dorlavio.szjc.fragment

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.gson.Gson
import com.dorlavio.szjc.R
import com.dorlavio.szjc.atapter.ActivityMyResourceAdapter
import com.dorlavio.szjc.model.event.ActivityMyResourceBean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

private class MyResourceDataLoader(private val fragment: ActivityResourceToolFragment) {
    suspend fun load(scope: CoroutineScope) {
        // The fetch runs on the IO dispatcher and is awaited, so the view work below resumes in
        // the caller's context.
        val myResourceStr = scope.async(Dispatchers.IO) {
            return@async fragment.getMyResourceListString()
        }.await()
        val gson = Gson()
        fragment.myResourceBean = gson.fromJson(myResourceStr, ActivityMyResourceBean::class.java)
        // Clearing before refilling means a repeated load replaces entries instead of appending,
        // and a null bean or bean list leaves the list empty.
        fragment.myResourceList?.clear()
        fragment.myResourceBean?.myResourceBeanList?.let {
            fragment.myResourceList?.addAll(it)
        }
        // A new adapter is built on each load and then attached below.
        fragment.myResourceAdapter = ActivityMyResourceAdapter(
            fragment,
            fragment.myResourceList!!
        )

        // An empty or null list hides the scroll container, and one or more entries show it.
        if ((fragment.myResourceList?.size ?: 0) == 0) {
            fragment.view!!
                .findViewById<NestedScrollView>(R.id.my_resource_list_nsv).visibility =
                View.GONE
        } else {
            fragment.view!!
                .findViewById<NestedScrollView>(R.id.my_resource_list_nsv).visibility =
                View.VISIBLE
        }

        val layoutManager = StaggeredGridLayoutManager(1, RecyclerView.VERTICAL)
        fragment.view!!.findViewById<RecyclerView>(R.id.rv_view_my_resource)!!.layoutManager =
            layoutManager
        fragment.view!!.findViewById<RecyclerView>(R.id.rv_view_my_resource).adapter =
            fragment.myResourceAdapter
        fragment.myResourceAdapter?.notifyDataSetChanged()
    }
}
