/*
 * Callback that delivers an id, a key and a value together.
 */
package com.dorlavio.szjc.util

interface PepCallback3<T,V,P> {
    fun call(id: T,key:V,value:P)
}
