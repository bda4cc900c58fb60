/*
 * Action holding a read-only path and the actionId; toString prints both by position, without
 * labels.
 */
package com.dorlavio.szjc.model.event

class HomeworkUploadAnswerAction(val path: String, actionId: String) : JsPromptAction(actionId) {
    override fun toString(): String {
        return "HomeworkUploadAnswerAction($path, $actionId)"
    }
}
