package com.dorlavio.szjc.model.event

import com.dorlavio.szjc.model.LoginModelItem

/**用户信息被修改
 */
class ModifyUserInfoAction(actionId: String, var mLoginMode: LoginModelItem?) : JsPromptAction(actionId)
