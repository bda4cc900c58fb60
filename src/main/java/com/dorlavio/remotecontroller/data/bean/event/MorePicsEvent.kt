/*
 * Wraps a copy of the given image string list; the no-argument constructor leaves it null.
 */
package com.dorlavio.remotecontroller.data.bean.event

/**
 * 获取更多图片事件
 */
class MorePicsEvent {
private var mImgs:ArrayList<String>?=null

    constructor()
    constructor(imgs: MutableList<String>) : this() {
        mImgs=ArrayList()
        mImgs?.addAll(imgs)
    }

    fun getImgs():ArrayList<String>?{
        return mImgs
    }
}
