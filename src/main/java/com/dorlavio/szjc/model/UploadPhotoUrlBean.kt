/*
 * Holds an upload result code and URL, both nullable, defaulting to 0 and null.
 */
package com.dorlavio.szjc.model

data class UploadPhotoUrlBean (var APP_RESULT_OPT_CODE: Int?=0,
                               var RESULT_URL: String?=null
                               )
