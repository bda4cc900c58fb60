/*
 * Data class of read-only user authorization fields, with book and subject ids kept as strings.
 */
package com.dorlavio.szjc.model

data class UserAuthorizationInfoBean(
    val accountType: Int,
    val app: Boolean,
    val bookIds: String,
    val periodId: String,
    val publisher: String,
    val subjectIds: String,
    val version: Int
)
