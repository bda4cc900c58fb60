/*
 * Presenter for MultiPicsCompareActivityNew that holds the list of image paths, the current path,
 * and LiveData flags for the bottom compare text and the banner. handleData logs the index and
 * path it receives and changes no state.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.app.Application
import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData

import com.orhanobut.logger.Logger
import com.dorlavio.remotecontroller.base.BaseRcPresent

class MultiPicsComparePresenter(
        lifecycle: Lifecycle, applicationContext: Context, application: Application)
    : BaseRcPresent<MultiPicsCompareActivityNew>(lifecycle, applicationContext, application) {
    val TAG = "MultiPicsComparePresenter"

    val imgPaths = ArrayList<String>()
    val showTvBottomCompare = MutableLiveData<Boolean>()
    val showBanner = MutableLiveData<Int>()
    var curImgPath = ""
    val addBanner = MutableLiveData<Int>()

    fun handleData(index: Int?, imgPath: String?, firstToShowBottom: Boolean = false) {
        Logger.d("index : $index ,  imgPath : $imgPath")

    }
}
