package com.dorlavio.remotecontroller.ui.capture

/**
 * Every code in this file is distinct, so callbacks can tell them apart.
 */
const val RESULT_CODE_BACK_MULTI_PICS = 60
const val RESULT_CODE_CLOSE = 61
const val RESULT_CODE_MULTI_COMPARE = 62
const val REQ_CODE_MULTI_COMPARE = 63
const val REQ_CODE_TO_ALBUM = 65

const val REQ_PERMISSION_WRITE_DATA = 97
const val REQ_PERMISSION_CAMERA = 99
