package com.dorlavio.szjc.model

/**
 * Gson model of the activity sent by the web page with "toAttend". The times start with the
 * 10-character date; the detail screen puts a space after it.
 */
class ActivityDetailBean(
    var id: String? = null,
    var name: String? = null,
    var s_start_time: String? = null,
    var s_end_time: String? = null,
    var s_creator_name: String? = null,
    var num: String? = null,
    var act_detail: String? = null
)
