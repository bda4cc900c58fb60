/*
 * Wraps the fragment's resource-list string fetch as a suspending call and does no parsing.
 */
package com.dorlavio.szjc.fragment

private class ResourceListLoader(private val fragment: ActivityResourceToolFragment) {
    suspend fun load() = fragment.getResourceListString()
}
