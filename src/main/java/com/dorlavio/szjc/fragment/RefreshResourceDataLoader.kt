/*
 * Refreshes the activity resource list by reading its JSON on the IO dispatcher, parsing it with
 * Gson into activityResourceBean, copying the entries into allChangeResource and notifying the
 * existing adapter. Unlike the my-resource loader, it reuses activityResourceAdapter instead of
 * building a new one.
 */
package com.dorlavio.szjc.fragment

import android.view.View
import androidx.core.widget.NestedScrollView

import com.google.gson.Gson
import com.dorlavio.szjc.R
import com.dorlavio.szjc.model.ActivityResourceBean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

private class RefreshResourceDataLoader(private val fragment: ActivityResourceToolFragment) {
    suspend fun load(scope: CoroutineScope) {
        val resourceStr = scope.async(Dispatchers.IO) {
            return@async fragment.getResourceListString()
        }.await()
        val gson = Gson()
        fragment.activityResourceBean = gson.fromJson(resourceStr, ActivityResourceBean::class.java)
        // Clearing first means a null bean or null list leaves the collection empty, which then
        // hides resource_list_nsv.
        fragment.allChangeResource?.clear()
        fragment.activityResourceBean?.list?.let {
            fragment.allChangeResource?.addAll(it)
        }
        if ((fragment.allChangeResource?.size ?: 0) == 0) {
            fragment.view!!
                .findViewById<NestedScrollView>(R.id.resource_list_nsv).visibility = View.GONE
        } else {
            fragment.view!!
                .findViewById<NestedScrollView>(R.id.resource_list_nsv).visibility = View.VISIBLE
        }
        fragment.activityResourceAdapter?.notifyDataSetChanged()
    }
}
