/*
 * Callback that delivers two values of different types together.
 */
package com.dorlavio.szjc.util

interface PepCallback2<T,V> {
    fun call(msg: T,msg2: V)
}
