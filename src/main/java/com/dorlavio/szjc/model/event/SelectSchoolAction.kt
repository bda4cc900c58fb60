/*
 * Action carrying an optional, read-only array of OrgReg that defaults to null.
 */
package com.dorlavio.szjc.model.event

import com.dorlavio.szjc.model.OrgReg

class SelectSchoolAction(actionId: String, val orgRegs: Array<OrgReg>? = null) : JsPromptAction(actionId)
