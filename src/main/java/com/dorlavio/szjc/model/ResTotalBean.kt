/*
 * Holds a numeric result code together with a list of resource beans.
 */
package com.dorlavio.szjc.model

data class ResTotalBean(var _APP_RESULT_OPT_CODE: Int,
                        var resList:List<WisdomResourceBean>)
