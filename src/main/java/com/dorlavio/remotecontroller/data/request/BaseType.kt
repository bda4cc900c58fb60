/*
 * Contract for a request type that holds string parameters, added one by one by name.
 */
package com.dorlavio.remotecontroller.data.request

interface BaseType {

    val	map: Map<String, String>

    /**
     * 添加参数
     */
    fun addParam(name: String, value: String)
}
