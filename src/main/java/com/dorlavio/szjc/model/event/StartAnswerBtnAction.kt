/*
 * Action describing a button by nullable name, type, hidden flag and function, with an actionId
 * that defaults to empty.
 */
package com.dorlavio.szjc.model.event

class StartAnswerBtnAction (var name: String?,var type:Int?,var hidden:Int?,var function: String?,actionId:String ="") : JsPromptAction(actionId){
    /**
     * Copies all four button fields from an existing instance but gives the copy a new actionId.
     */
    constructor(startAnswerBtnAction: StartAnswerBtnAction,actionId: String) : this(
        startAnswerBtnAction.name,
        startAnswerBtnAction.type,
        startAnswerBtnAction.hidden,
        startAnswerBtnAction.function,
        actionId)
}
