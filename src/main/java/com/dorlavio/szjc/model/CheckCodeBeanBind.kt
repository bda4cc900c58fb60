package com.dorlavio.szjc.model

/**
 * Gson model of one element of the SMS-code answer: errno 1328 means no code was sent, djs 1 starts
 * the 60 s countdown.
 */
class CheckCodeBeanBind(
    var errmsg: String? = null,
    var errno: Int = 0,
    var djs: Int = 0
)
