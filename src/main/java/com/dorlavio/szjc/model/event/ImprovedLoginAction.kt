/*
 * Action carrying an optional, mutable LoginModel that defaults to null; toString shows the
 * actionId and the model, and prints "null" while the model is unset.
 */
package com.dorlavio.szjc.model.event

import com.dorlavio.szjc.model.LoginModel

/**
 * APP完善登录信息
 */
class ImprovedLoginAction(actionId: String, var loginModel: LoginModel? = null) :
    JsPromptAction(actionId) {

    override fun toString(): String {
        return "ImprovedLoginAction($actionId, $loginModel)"
    }
}
