/*
 * Action pairing a mutable filePath with the actionId; toString labels each value by name.
 */
package com.dorlavio.szjc.model.event

class OpenClassroomResAction(actionId: String, var filePath: String) : JsPromptAction(actionId) {
    override fun toString(): String {
        return "OpenClassroomResAction(actionId=$actionId, filePath=$filePath)"
    }
}
