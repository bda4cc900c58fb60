package com.dorlavio.szjc.model.event

/**JS提示信息*/
open class JsPromptAction(val actionId: String)
