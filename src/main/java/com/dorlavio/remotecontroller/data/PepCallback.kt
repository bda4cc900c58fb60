/*
 * Callback with one method that delivers a single value of type T.
 */
package com.dorlavio.remotecontroller.data

interface PepCallback<T> {
    fun call(msg: T)
}
