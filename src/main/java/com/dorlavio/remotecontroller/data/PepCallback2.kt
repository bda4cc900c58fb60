/*
 * Callback interface that delivers two values of independent types in one call.
 */
package com.dorlavio.remotecontroller.data

/**
 * 定义具有两个参数的回调接口
 */
interface PepCallback2<T,  V> {
    fun call(msg: T, msg2: V)
}
