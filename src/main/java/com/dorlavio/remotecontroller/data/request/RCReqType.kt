/*
 * Lists the request kinds. Each constant owns one parameter map that persists between requests
 * until clear is called.
 */
package com.dorlavio.remotecontroller.data.request

import java.util.HashMap

enum class RCReqType constructor(type: String) : BaseType {

    getGroupUsers(type = "获取班级列表"),
    commitEvaluation(type = "提交评价"),

    access_token(type = "用户token");

    override val map: MutableMap<String, String> get() {
        return mMap
    }

    override fun addParam(key: String, value: String) {
        mMap.put(key, value)
    }

    fun clear() = mMap.clear()

    private val mMap = HashMap<String, String>(5)
}
