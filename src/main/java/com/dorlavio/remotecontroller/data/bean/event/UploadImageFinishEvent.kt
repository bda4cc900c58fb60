package com.dorlavio.remotecontroller.data.bean.event

/**
 * 上传结果事件
 */
data class UploadImageFinishEvent(var path: String, var eventId: String)
