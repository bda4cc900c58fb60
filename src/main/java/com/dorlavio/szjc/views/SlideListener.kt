package com.dorlavio.szjc.views

/**
 * Implementations receive the new slide state as a boolean.
 */
interface SlideListener {

    /**
     * 状态改变
     * @param newState
     */
    fun onSlideStateChecked(newState:Boolean)
}
