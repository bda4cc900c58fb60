/*
 * Action pairing a read-only bookid with the inherited actionId.
 */
package com.dorlavio.szjc.model.event

class DownloadBookAction(val bookid: String, actionId: String) : JsPromptAction(actionId)
