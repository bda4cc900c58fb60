/*
 * Action carrying a mutable resId with the actionId; toString renders both as labelled pairs.
 */
package com.dorlavio.szjc.model.event

/**
 * 下载资源
 */

class DownloadResAction(var resId: String, actionId: String) : JsPromptAction(actionId) {
    override fun toString(): String {
        return "resId:${resId}, actionId:${actionId}"
    }
}
