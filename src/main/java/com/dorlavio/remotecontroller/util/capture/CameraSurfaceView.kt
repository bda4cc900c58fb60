package com.dorlavio.remotecontroller.util.capture

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.orhanobut.logger.Logger
import com.dorlavio.remotecontroller.util.PEPToast

/**
 * A preview surface that opens the back camera on creation, starts preview on change, and releases
 * the camera on destroy. None of this runs until onStart() registers the callbacks.
 */
class CameraSurfaceView : SurfaceView, SurfaceHolder.Callback {

    private var mSensorController: SensorController? = null
    private var surfaceHolder: SurfaceHolder? = null
    /**
     * Stays -1 until setCameraSize is called. surfaceCreated passes these values on, so set them
     * before the surface is created.
     */
    private var cameraWidth = -1
    private var cameraHeight = -1
    private var mHandler = Handler(Looper.getMainLooper())

    constructor(context: Context) : super(context) {
        this.init(context)
    }


    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        this.init(context)

    }


    constructor(context: Context, attributeSet: AttributeSet, defStyleArr: Int) : super(context, attributeSet, defStyleArr) {
        this.init(context)

    }

    fun setCameraSize(width: Int, height: Int) {
        cameraWidth = width
        cameraHeight = height
    }

    fun init(context: Context) {
        surfaceHolder = holder
        //初始化手机感应动作
        mSensorController = SensorController.getInstance(context)

        // This runs inside the constructors, before layout, so the logged sizes come from before
        // any measurement.
        Logger.d("height = $height , width = $width , measureHeight = $measuredHeight , measureWidth = $measuredWidth")
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

        try {
            // 开启预览
            CameraUtils.startPreviewDisplay(holder)
        } catch (e: NoCameraException) {
            // A missing camera is reported as a centred toast instead of being thrown to the
            // caller.
            PEPToast.atCenter(getContext(), e.message ?: "")
        }

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // 释放相机资源
        CameraUtils.releaseCamera()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            CameraUtils.openBackCalera(getContext(), CameraUtils.DESIRED_PREVIEW_FPS, cameraWidth, cameraHeight)

        } catch (e: NoCameraException) {
            PEPToast.atCenter(getContext(), e.message ?: "")
        }
    }

    private fun addCallback() {
        surfaceHolder?.addCallback(this)
    }

    fun onStart() {
        addCallback()

        mSensorController?.onStart()
        // 设置手机晃动的监听
        mSensorController?.setCameraFocusListener(object: SensorController.CameraFocusListener{
            override fun onFocus() {
                focus()
            }
        })
    }

    fun onStop() {
        mSensorController?.onStop()
    }

    private fun focus() {
        try {
            //执行对焦
            var camera = CameraUtils.getCamera()
            if (camera != null) {
                // The focus result is not observed because no callback is given.
                camera.autoFocus(null)
            }
            Logger.d("focus()")
            // Focus stays locked for 2000 ms after each request, then the main-looper handler
            // unlocks it.
            mSensorController?.lockFocus()
            mHandler.postDelayed(object :Runnable{
                override fun run() {
                    mSensorController?.unlockFocus()
                }
            }, 2000)
        } catch (e: Exception) {
            Logger.e(e.message?:"")
        }
    }
}
