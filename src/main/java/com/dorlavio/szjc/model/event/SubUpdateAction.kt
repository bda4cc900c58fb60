/*
 * Standalone class that, unlike the actions around it, does not extend JsPromptAction.
 */
package com.dorlavio.szjc.model.event

class SubUpdateAction(id: String)
