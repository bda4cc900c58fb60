/*
 * Same shape as DownloadBookAction: a read-only bookid plus the inherited actionId.
 */
package com.dorlavio.szjc.model.event

class DownloadChapter(val bookid: String, actionId: String) : JsPromptAction(actionId)
