/*
 * Action with no data; it always passes an empty string to the parent as its actionId.
 */
package com.dorlavio.szjc.model.event

class FeedbackAction() : JsPromptAction("")
