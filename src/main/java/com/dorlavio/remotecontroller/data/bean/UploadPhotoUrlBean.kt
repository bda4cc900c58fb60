package com.dorlavio.remotecontroller.data.bean

/**
 * 拍照上传返回的URL。
 */
data class UploadPhotoUrlBean (var APP_RESULT_OPT_CODE : Int? = 0, var RESULT_URL : String? = null)
