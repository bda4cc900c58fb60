/*
 * Action that adds a mutable integer id and a nullable cascadeId to the inherited actionId.
 */
package com.dorlavio.szjc.model.event

class ConstantAction(var id: Int, var cascadeId: String?, actionId: String) : JsPromptAction(actionId)
