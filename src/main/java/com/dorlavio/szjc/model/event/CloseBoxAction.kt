/*
 * Action with no data of its own beyond the actionId inherited from JsPromptAction.
 */
package com.dorlavio.szjc.model.event

class CloseBoxAction(actionId: String) : JsPromptAction(actionId)
