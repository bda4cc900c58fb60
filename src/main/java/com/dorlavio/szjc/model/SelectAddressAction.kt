/*
 * A JsPromptAction subtype that only passes its action id to the parent.
 */
package com.dorlavio.szjc.model

import com.dorlavio.szjc.model.event.JsPromptAction

class SelectAddressAction(actionId: String) : JsPromptAction(actionId){
}
