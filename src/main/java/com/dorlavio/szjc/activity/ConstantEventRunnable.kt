/*
 * Loads the given javascript: URL in the owning activity when run.
 */
package com.dorlavio.szjc.activity

class ConstantEventRunnable(private val owner: ConstantActionCallback, private val url: String) : Runnable {

    override  fun run() {
        owner.activity.loadWebUrl(url)
    }
}
