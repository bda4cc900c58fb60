/*
 * Holds a result code, a top-level user_power and a mutable list of UsersBean entries, each with
 * its own user_power.
 */
package com.dorlavio.remotecontroller.data.bean

data class GroupUsersBean(var _APP_RESULT_OPT_CODE: String? = "", var list:MutableList<UsersBean>? = ArrayList(), var user_power: String? = "") {

    data class UsersBean(var user_id: String? = "", var user_name: String? = "", var photo: String? = "", var user_power: String? = "")
}
