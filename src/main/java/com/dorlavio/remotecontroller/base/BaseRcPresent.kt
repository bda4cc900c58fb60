/*
 * Gives presenters a view-model base that holds the lifecycle and context passed in when it is
 * built, a loading flag as LiveData, and empty lifecycle hooks for subclasses to override.
 */
package com.dorlavio.remotecontroller.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData

/**
 * Subclasses must keep this public (Lifecycle, Context, Application) constructor, because
 * DefaultViewModelFactory finds it by reflection.
 */
open class BaseRcPresent<V : IView<*>>(var lifecycle: Lifecycle, var applicationContext: Context, application: Application) : AndroidViewModel(application), IPresent<V> {
    /**
     * Holds no value at first, so observers get nothing until true or false is set.
     */
    var showLoading: MutableLiveData<Boolean> = MutableLiveData()

    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }


}
