package com.dorlavio.remotecontroller.data.bean.event

/**
 * 替换涂鸦图片或者主画面的事件
 */
data class ReDoodlePicEvent(
    /**
     * 区域Index
     */
    var reDoodleIndex: Int,
    /**
     * 需要显示的图片路径
     */
    var picPath: String)
