/*
 * Action carrying an unread-message count that defaults to 0; because actionId comes after it
 * without a default, callers must pass actionId by name to use that default.
 */
package com.dorlavio.szjc.model.event

/**
 * 通知App或web刷新未读消息
 */
class RefreshMsgCountAction(val msgCount: Int = 0, actionId: String) : JsPromptAction(actionId) {
    override fun toString(): String {
        return "RefreshMsgCountAction($msgCount, $actionId)"
    }
}
