package com.dorlavio.remotecontroller.data.bean.event

/**
 * 在线情况下是否可以发送图片
 */
class SendImageOnlineStateEvent(
        var state: Boolean
)
