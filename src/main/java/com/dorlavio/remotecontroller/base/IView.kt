/*
 * Declares what a view supplies: a layout resource id, a data setup step and a useEventBus flag.
 */
package com.dorlavio.remotecontroller.base

interface IView<T> {
    fun getLayoutId(): Int
    fun initData()
    fun useEventBus(): Boolean
}
