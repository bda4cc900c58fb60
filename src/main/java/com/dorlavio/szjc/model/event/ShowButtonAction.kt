package com.dorlavio.szjc.model.event

/**显示按钮
 */
class ShowButtonAction(var isDisplay: Int, var name: String, actionId: String) : JsPromptAction(actionId)
