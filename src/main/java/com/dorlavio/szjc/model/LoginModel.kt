/*
 * Each override only forwards to ArrayList, so this list of LoginModelItem behaves exactly like a
 * plain ArrayList.
 */
package com.dorlavio.szjc.model

class LoginModel : ArrayList<LoginModelItem>(){
    override val size: Int
        get() = super.size

    override fun contains(element: LoginModelItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: LoginModelItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: LoginModelItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes by index through removeAt and throws IndexOutOfBoundsException when the index is
     * outside 0 until size.
     */
    fun remove_2(index: Int): LoginModelItem {
        return removeAt(index)
    }

    override fun removeAt(index: Int): LoginModelItem {
        return super.removeAt(index)
    }

    override fun remove(element: LoginModelItem): Boolean {
        return super.remove(element)
    }


}

/**
 * These five status codes are stored as strings, so lookups must use string values.
 */
val LOGIN_S_STATUS = arrayListOf<String>("110", "100", "90", "91", "94")
