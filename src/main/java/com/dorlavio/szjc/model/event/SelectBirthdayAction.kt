package com.dorlavio.szjc.model.event

/**
 * 选择生日
 */
class SelectBirthdayAction(actionId: String) : JsPromptAction(actionId)
