/*
 * Callback that delivers a single value of type T.
 */
package com.dorlavio.szjc.util

interface PepCallback<T> {
    fun call(msg: T)
}
