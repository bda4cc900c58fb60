package com.dorlavio.remotecontroller.base

/**
 * Lifecycle hooks of a presenter. V is the view type it serves; fragments without a view type use
 * Unit.
 */
interface IPresent<V> {
    fun onCreate()
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
}
