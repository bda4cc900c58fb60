/*
 * State shared between MyCaptureActivity and this presenter. takePicBtnConfirm false re-arms the
 * shutter, showRightBtn controls the album button, torchFlashlight controls the flash, and
 * mCacheDirPath holds the last saved image path, which reset empties.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.app.Application
import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData

import com.dorlavio.remotecontroller.base.BaseRcPresent

class MyCapturePresent(lifecycle: Lifecycle,
                       applicationContext: Context,
                       application: Application)
    : BaseRcPresent<MyCaptureActivity>(lifecycle, applicationContext, application) {
    val takePicBtnConfirm = MutableLiveData<Boolean>()
    var mCacheDirPath: String? = "";
    val showRightBtn = MutableLiveData<Boolean>()
    val torchFlashlight = MutableLiveData<Boolean>()
}
