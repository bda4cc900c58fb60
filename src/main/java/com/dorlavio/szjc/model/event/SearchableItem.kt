/*
 * Mutable pair of id and value strings, both empty by default, with data-class equality.
 */
package com.dorlavio.szjc.model.event

data class SearchableItem(var searchableId: String = "", var searchableValue: String = "")
