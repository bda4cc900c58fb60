package com.dorlavio.szjc.model.event

/**
 * 选择照片
 */
class SelectPhotoAction(var path: String, var type: String, actionId: String) : JsPromptAction(actionId)
