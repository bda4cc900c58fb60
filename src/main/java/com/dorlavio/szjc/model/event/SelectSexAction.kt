package com.dorlavio.szjc.model.event

/**
 * 选择性别
 */
class SelectSexAction(actionId: String) : JsPromptAction(actionId)
