package com.dorlavio.remotecontroller.util.capture

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.hardware.Camera
import android.view.Surface
import android.view.SurfaceHolder
import com.orhanobut.logger.Logger
import java.io.IOException
import java.util.Collections

/**
 * Holds a single process-wide camera. Every method works on that one instance, so only one camera
 * can be open at a time.
 */
object CameraUtils {
    const val DESIRED_PREVIEW_FPS = 30

    @JvmStatic
    private var camera: Camera? = null

    @JvmStatic
    private var orientation: Int = 0

    @JvmStatic
    private var cameraId: Int = 0

    var DEFAULT_WIDTH: Int = 1280

    var DEFAULT_HEIGHT: Int = 720

    @JvmStatic
    private var cameraPreviewFps = 0

    @JvmStatic
    private var realWidth = 0

    @JvmStatic
    private var realHeight = 0

    fun getCamera() : Camera? = camera

    fun startPreviewDisplay(holder : SurfaceHolder?) {
        // Fails if openBackCalera has not run. A null holder quietly does nothing.
        camera ?: throw NoCameraException("没有找到相机设备")
        if (holder != null) {
            try{
                camera!!.setPreviewDisplay(holder)
                camera!!.startPreview()
            }catch (e: IOException) {
                // If attaching the surface fails, the error is only logged and preview is not
                // started.
                Logger.e(e.message?:"")
            }
        }

    }

    fun releaseCamera() {
        if (camera != null) {
            camera!!.stopPreview()
            camera!!.release()
            // Clearing the reference lets a later openBackCalera open the camera again.
            camera = null
        }
    }

    fun openBackCalera(context: Context, expectFps : Int, cWidth : Int, cHeight : Int) {
        // When a camera is already open this returns at once, so new fps and size arguments are
        // ignored.
        if (camera != null) {
            return
        }
        val devicePolicy: DevicePolicyManager = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        realWidth = cWidth
        realHeight = cHeight
        val cameraInfo = Camera.CameraInfo()
        val cameraNum = Camera.getNumberOfCameras()
        for(i in 0 until cameraNum) {
            // When the device policy disables cameras no back camera is picked here, and the
            // default camera below is tried.
            if (!devicePolicy.getCameraDisabled(null)) {
                Camera.getCameraInfo(i, cameraInfo)
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    camera = Camera.open(i)
                    cameraId = i
                    break
                }
            }
        }
        if (camera == null) {
            // 没有找到可用的后置相机时，打开默认相机
            camera = Camera.open()
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK
        }
        camera?:throw NoCameraException("没有找到相机设备")
        // 给相机设置参数
        val parameters = camera!!.parameters
        // Camera fps ranges are scaled by 1000, so 30 becomes 30000. The stored value keeps that
        // scale.
        cameraPreviewFps = chooseFixedPreviewFps(parameters, expectFps *1000)
        parameters.setRecordingHint(true)
        camera!!.parameters = parameters
        // 设置预览大小
        setPreviewSize(camera!!, DEFAULT_WIDTH, DEFAULT_HEIGHT)
        // 设置图片大小
        setPictureSize(camera!!, DEFAULT_WIDTH, DEFAULT_HEIGHT)

        Logger.d("mOrientation ${orientation}")
        // Uses the last result of calculateCameraPreviewOriention, or 0 if it was never called.
        camera!!.setDisplayOrientation(orientation)
        val param = camera!!.parameters
        param.focusMode = "auto"
        camera!!.parameters = param
    }

    private fun setPreviewSize(camera: Camera, expectWidth : Int, expectHeight : Int) {
        val parameters = camera.parameters
        val size = calculatePerfectSize(parameters.supportedPreviewSizes, expectWidth, expectHeight)
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height)
            camera.parameters = parameters
        }
    }

    private fun setPictureSize(camera: Camera, expectWidth: Int, expectHeight: Int) {
        val parameters = camera.parameters
        val size = calculatePerfectSize(parameters.supportedPictureSizes, expectWidth, expectHeight)
        if (size != null) {
            parameters.setPictureSize(size.width, size.height)
            camera.parameters = parameters
        }
    }

    private fun calculatePerfectSize(sizes: MutableList<Camera.Size>?, expectWidth: Int, expectHeight: Int): Camera.Size? {
        if (sizes == null || sizes.isEmpty()) return null
        // 对传进来的sizes进行排序
        sortList(sizes)
        // Starts from the narrowest size, and a candidate replaces it only when strictly closer.
        // An exact match ends the search. Once any width or height matches, sizes matching neither
        // are no longer considered.
        var result: Camera.Size = sizes[0]
        var isFound = false
        for (size in sizes) {
            if (size.width == expectWidth && size.height == expectHeight) {
                result = size
                break
            }
            // 如果预览的图像的宽等于期望的宽
            if (size.width == expectWidth) {
                // 寻找高度最适合的预览尺寸
                if (Math.abs(result.height - expectHeight) > Math.abs(size.height - expectHeight)) {
                    result = size
                }
                isFound = true
            } else if (size.height == expectHeight) {
                // 寻找宽度最适合的预览尺寸
                if (Math.abs(result.width - expectWidth) > Math.abs(size.width - expectWidth)) {
                    result = size
                }
                isFound = true
            } else if (!isFound) {
                if (Math.abs(result.width - expectWidth) > Math.abs(size.width - expectWidth)
                        && Math.abs(result.height - expectHeight) > Math.abs(size.height - expectHeight)) {
                    result = size
                }
            }
        }

        return result
    }

    private fun sortList(sizes: MutableList<Camera.Size>) {
        if (sizes.isEmpty()) return
        // Orders by width only, ascending. Collections.sort is stable, so sizes with equal widths
        // keep their order.
        Collections.sort(sizes, object : Comparator<Camera.Size> {
            override fun compare(pre: Camera.Size?, after: Camera.Size?): Int {
                var result = 0
                if (pre != null && after != null) {
                    if (pre.width > after.width) {
                        result = 1
                    } else if (pre.width < after.width) {
                        result = -1
                    }
                }
                return result
            }

        })
    }

    private fun chooseFixedPreviewFps(parameters: Camera.Parameters, expectedThoudandFps : Int) : Int {
        val supportedPreviewFpsRanges = parameters.supportedPreviewFpsRange
        if (supportedPreviewFpsRanges != null && supportedPreviewFpsRanges.isNotEmpty()) {
            for (fps in supportedPreviewFpsRanges) {
                // Only a fixed range equal to the request is chosen, e.g. [30000, 30000]. A range
                // like [15000, 30000] is not.
                if (fps[0] == fps[1] && fps[0] == expectedThoudandFps) {
                    parameters.setPreviewFpsRange(fps[0], fps[1])
                    return fps[0]
                }
            }
        }
        val nowFps = IntArray(2){ 0 }
        parameters.getPreviewFpsRange(nowFps)
        // Parameters are left unchanged here. A variable range like [15000, 30000] reports 15000.
        return if (nowFps[0] == nowFps[1]) nowFps[0] else nowFps[1]/ 2
    }

    // 计算需要旋转角度
    fun calculateCameraPreviewOriention(activity: Activity) : Int {
        val cameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, cameraInfo)
        // 获取当前屏幕的旋转角度
        val wm = activity.getWindowManager()
        val display = wm.getDefaultDisplay()
        val rotation = display.getRotation() // 获取当前旋转屏幕的方向
        var degree = 0
        when(rotation) {
            Surface.ROTATION_0 -> {
                degree = 0
            }
            Surface.ROTATION_90 -> {
                degree = 90
            }
            Surface.ROTATION_180 -> {
                degree = 180
            }
            Surface.ROTATION_270 -> {
                degree = 270
            }
        }
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras are mirrored, so the sum is reversed. Orientation 270 at rotation 90
            // gives 0.
            orientation = (cameraInfo.orientation + degree) % 360
            orientation = (360 - orientation) % 360
        } else {
            // Back camera: orientation 90 at rotation 0 gives 90, and at rotation 90 gives 0.
            orientation = (cameraInfo.orientation - degree + 360) % 360
        }
        return orientation
    }

    fun startPreview() {
        camera?.startPreview()
    }

    fun stopPreview() {
        camera?.stopPreview()
    }

    fun takePicture(shutterCallback: Camera.ShutterCallback?,
                    rawCallback: Camera.PictureCallback?,
                    pictureCallback: Camera.PictureCallback?) {
        if (camera != null) {
            Logger.d("current timestamp is ${System.currentTimeMillis()}==========")
            camera!!.takePicture(shutterCallback, rawCallback, pictureCallback)
        } else {
            Logger.d("mCamera is null")
        }
    }

    fun toggleFlashligt(open : Boolean) {
        if (camera != null) {
            val parameters = camera!!.parameters
            if (open) {
                // Torch keeps the flash lit until switched off. Nothing happens when no camera is
                // open.
                parameters.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            } else {
                parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
            }
            camera!!.parameters = parameters
        }
    }
}
