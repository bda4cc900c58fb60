/*
 * Mutable result record: message, result code, error code and text, request.
 */
package com.dorlavio.remotecontroller.data.bean

data class ValuationCommiteData(var msg: String?, var _APP_RESULT_OPT_CODE: Int?, var error_code: Int?,
                                var error_msg: String?, var request: String?)
