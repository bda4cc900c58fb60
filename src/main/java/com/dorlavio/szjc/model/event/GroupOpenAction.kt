package com.dorlavio.szjc.model.event

/**
 * 通知同一组的其他APP可以打开了
 */
class GroupOpenAction(var searchableItems: List<SearchableItem>, actionId: String) :
    JsPromptAction(actionId)
