/*
 * Callback interface that delivers three values, named id, key and value, in one call.
 */
package com.dorlavio.remotecontroller.data

/**
 * 定义具有三个参数的回调接口
 */
interface PepCallback3<T,  V, P> {
    fun call(id: T, key: V, value: P)
}
