/*
 * Holds one saved account's login name and password as read from MMKV slots.
 */
package com.dorlavio.szjc.mamager

data class LocalLoginInfo(
    var loginName: String,
    var loginPwd: String
)
