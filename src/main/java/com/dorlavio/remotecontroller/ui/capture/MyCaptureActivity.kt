/*
 * Camera screen that takes a photo or picks one from the album, saves it as a PNG under
 * phonecontrol/images on external storage, and starts ClassRoomService to upload it. Camera
 * permission is checked first, and once granted a CameraSurfaceView sized to the window is added
 * and authorizatied gates preview start and stop in onResume and onPause. Button state (shutter,
 * album button, flash) lives in MyCapturePresent LiveData that this activity both posts to and
 * observes. After each picture nextStep stores the path and, for index 0 or 1, returns the path
 * and index to the caller and finishes.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.example.remotecontroller.R
import com.orhanobut.logger.Logger
import com.dorlavio.remotecontroller.base.BaseModelActivity
import com.dorlavio.remotecontroller.data.socket.ClassRoomService
import com.dorlavio.remotecontroller.data.socket.socket.ActionConfig
import com.dorlavio.remotecontroller.util.AppUtils
import com.dorlavio.remotecontroller.util.BitmapUtils
import com.dorlavio.remotecontroller.util.PEPToast
import com.dorlavio.remotecontroller.util.RCAppPref
import com.dorlavio.remotecontroller.util.RCStatusBarUtil
import com.dorlavio.remotecontroller.util.ScreenUtils
import com.dorlavio.remotecontroller.util.StrUtil
import com.dorlavio.remotecontroller.util.SysVersionJudger
import com.dorlavio.remotecontroller.util.capture.CameraSurfaceView
import com.dorlavio.remotecontroller.util.capture.CameraUtils
import com.dorlavio.remotecontroller.util.capture.ImageUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

/**
 * Result and request codes shared with the screens that start this one or are started from it.
 */
const val RESULT_CODE_BACK_MULTI_PICS = 60
const val RESULT_CODE_CLOSE = 61
const val RESULT_CODE_MULTI_COMPARE = 62
const val REQ_CODE_MULTI_COMPARE = 63
const val REQ_CODE_TO_ALBUM = 65

/**
 * These request codes tell the two kinds of permission result apart in onRequestPermissionsResult.
 */
const val REQ_PERMISSION_WRITE_DATA = 97
const val REQ_PERMISSION_CAMERA = 99

class MyCaptureActivity : BaseModelActivity<MyCapturePresent>() {

    /**
     * True only after camera permission is granted and the surface view is created; preview calls
     * are skipped while it is false.
     */
    private var authorizatied: Boolean = false
    /**
     * Starts from the "index" extra and goes up by one each time the compare screen reports
     * RESULT_CODE_MULTI_COMPARE; values 0 and 1 make nextStep return a result and finish.
     */
    private var currentIndex: Int = 0
    /**
     * Rotation worked out once when the surface is created and applied to every captured bitmap.
     */
    private var mOrientation: Int = 0

    private val mHandler = Handler(Looper.getMainLooper())

    private var cameraSurfaceView: CameraSurfaceView? = null
    private var permissions = ArrayList<String>()
    private var mPermissionList = ArrayList<String>()
    private var mPermissionDialog: AlertDialog? = null

    /**
     * Time of the last accepted shutter tap, used for the 2-second debounce in
     * toTakePicFromCamera.
     */
    private var lastTakePictureTime: Long = 0L
    @Volatile
    private var canTakeNextPicture: Boolean = true
    /**
     * Target size passed to getThumbnail when sampling gallery images.
     */
    private val pic_width: Int = 800

    override fun getLayoutId(): Int {
        // Pad mode uses the landscape layout; both layouts must contain the same view ids that
        // this class looks up.
        return if (RCAppPref.getInstance().isPadMode) {
            R.layout.rc_activity_capture_landscape
        } else {
            R.layout.rc_activity_capture
        }
    }

    override fun initData() {

        currentIndex = intent.getIntExtra("index", 0)

        // Cleared on every initData so a shutter flag left by an earlier capture cannot block the
        // first shot.
        canTakeNextPicture = true

        initCamera()
        initOther()
    }

    /**
     * requestWindowFeature must come before any content view is set, so these window settings are
     * made before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //全屏显示
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        cameraSurfaceView?.onStart()
        RCStatusBarUtil.StatusBarLightMode(this, RCStatusBarUtil.StatusBarLightMode(this))
        // From API 23 the layout extends under a transparent status bar and uses dark status-bar
        // icons.
        if (Build.VERSION.SDK_INT >= 23) {
            window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = 0x00000000
        }
    }

    override fun onResume() {
        super.onResume()
        // Preview is only touched once the camera has been authorized and the surface exists.
        if (authorizatied) {
            CameraUtils.startPreview()
        }
    }

    override fun onPause() {
        super.onPause()
        if (authorizatied) {
            CameraUtils.stopPreview()
        }
    }

    override fun onStop() {
        super.onStop()
        cameraSurfaceView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The camera surface also releases the camera when it goes away (surfaceDestroyed), as it
        // does once this screen is stopped, and opens it again when it comes back.
        CameraUtils.releaseCamera()
    }

    /**
     * Three cases: the compare screen asks for the next picture (reset, then advance the index),
     * the compare screen asks to close, or the album picker returns an image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE_MULTI_COMPARE && resultCode == RESULT_CODE_MULTI_COMPARE) {
            reset()
            currentIndex++
        } else if (requestCode == REQ_CODE_MULTI_COMPARE && resultCode == RESULT_CODE_CLOSE) {
            finish()
        } else if (requestCode == REQ_CODE_TO_ALBUM) {
            // A cancelled pick returns no data, and nothing happens.
            data ?: return
            val galaxy = AppUtils.getImgPathFromGallery(this, data)
            // The timestamp in the file name gives each picked image its own copy.
            val cacheDirPath: String =
                    Environment.getExternalStorageDirectory().path +
                            File.separator + "phonecontrol" + File.separator + "images" +
                            File.separator + System.currentTimeMillis() + "galaxy.png"
            val idealFile: File = File(cacheDirPath)
            if (!idealFile.parentFile.exists()) {
                idealFile.parentFile.mkdirs()
            }

            // An empty path and a bitmap that fails to decode both end with the same toast and no
            // further step.
            if (StrUtil.isEmpty(galaxy)) {
                PEPToast.atCenter(applicationContext, "读取相册图片失败，请稍后重试")
                return
            }
            val imgBitmap = BitmapFactory.decodeFile(
                    galaxy, BitmapUtils.getBitmapOption(2))
            if (imgBitmap == null) {
                PEPToast.atCenter(applicationContext, "读取相册图片失败，请稍后重试")
                return
            }

            BitmapUtils.saveBitmapFile(imgBitmap, cacheDirPath)
            PEPToast.atCenter(applicationContext, "选择照片成功")
            // nextStep is posted on the main-looper handler with a 300 ms delay rather than called
            // directly.
            mHandler.postDelayed({
                nextStep(cacheDirPath)
            }, 300)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any denied entry opens the settings dialog, and only an all-granted result continues; an
        // empty result array also counts as granted here, and initCamera then checks the
        // permission again.
        if (requestCode == REQ_PERMISSION_CAMERA) {
            var hasPermissionDismiss = false
            for (value in grantResults) {
                if (value != PackageManager.PERMISSION_GRANTED) {
                    //有一个权限没有通过
                    hasPermissionDismiss = true
                    break
                }
            }
            //如果有没有被允许的权限
            if (hasPermissionDismiss) {
                showPermissionDialog("请允许使用运行需要的拍照权限")
            } else {
                onGrantPermission(REQ_PERMISSION_CAMERA)
            }
        } else if (requestCode == REQ_PERMISSION_WRITE_DATA) {
            var hasPermissionDismiss = false
            for (value in grantResults) {
                if (value != PackageManager.PERMISSION_GRANTED) {
                    //有一个权限没有通过
                    hasPermissionDismiss = true
                    break
                }
            }
            //如果有没有被允许的权限
            if (hasPermissionDismiss) {
                showPermissionDialog("请允许使用运行需要的写数据到存储空间的权限")
            } else {
                onGrantPermission(REQ_PERMISSION_WRITE_DATA)
            }
        }
    }

    /**
     * On the first call with permission it adds the surface view at full window width and 44% of
     * window height, for example 1080x1920 gives 1080x844 (844.8 truncated). Without permission,
     * authorization has already issued the request, and the result comes back through
     * onRequestPermissionsResult.
     */
    private fun initCamera() {
        Logger.d("init()")
        if (authorization(REQ_PERMISSION_CAMERA)) {
            if (cameraSurfaceView == null) {
                var width = ScreenUtils.getInstance().getWindowWidth(applicationContext)
                var height = ScreenUtils.getInstance().getWindowHeight(applicationContext) * 0.44
                Logger.d("windowWidth = $width, windowHeight = $height")
                cameraSurfaceView = CameraSurfaceView(applicationContext)
                cameraSurfaceView?.setCameraSize(width, height.toInt())
                findViewById<FrameLayout>(R.id.framelayout).addView(cameraSurfaceView)
                authorizatied = true
                mOrientation = CameraUtils.calculateCameraPreviewOriention(this)
            }

            Logger.d("mOrientation .. $mOrientation")
            // Posting false wires the shutter button to toTakePicFromCamera through the observer
            // set up in initOther.
            present.takePicBtnConfirm.postValue(false)
        } else {
            PEPToast.atCenter(applicationContext, "需要拍照权限..")
            authorizatied = false
        }
    }

    private fun initOther() {
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<AppCompatImageView>(R.id.iv_flash).setOnClickListener {
            // A flash value that was never set counts as off, so the first tap turns it on.
            present.torchFlashlight.postValue(!(present.torchFlashlight.value ?: false))
        }

        findViewById<Button>(R.id.btn_right).setOnClickListener {
            var intent: Intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(intent, REQ_CODE_TO_ALBUM)
        }
        present.torchFlashlight.observe(this, object : Observer<Boolean> {
            override fun onChanged(b: Boolean?) {
                // Any value other than true, including null, turns the torch off.
                if (b != true) {
                    findViewById<AppCompatImageView>(R.id.iv_flash).setImageResource(R.drawable.rc_app_icon_close_flash)
                    CameraUtils.toggleFlashligt(false)
                } else {
                    findViewById<AppCompatImageView>(R.id.iv_flash).setImageResource(R.drawable.rc_app_icon_open_flash)
                    CameraUtils.toggleFlashligt(true)
                }
            }
        })

        present.run {
            // The album button starts out visible; nextStep hides it and reset shows it again.
            showRightBtn.postValue(true)
            showRightBtn.observe(this@MyCaptureActivity, object : Observer<Boolean> {
                override fun onChanged(b: Boolean?) {
                    if (b != null && b) {
                        findViewById<Button>(R.id.btn_right)
                                .let {
                                    it.visibility = View.VISIBLE
                                }
                    } else {
                        findViewById<Button>(R.id.btn_right)
                                .let {
                                    it.visibility = View.GONE
                                }
                    }
                }
            })
            takePicBtnConfirm.observe(this@MyCaptureActivity, object : Observer<Boolean> {
                override fun onChanged(b: Boolean?) {
                    // Only false has any effect, so a true value leaves the earlier click listener
                    // attached.
                    if (b != null && !b) {
                        findViewById<ImageButton>(R.id.ibn_take_pic).setImageResource(R.drawable.rc_app_shape_ibn_take_pic)
                        findViewById<ImageButton>(R.id.ibn_take_pic).setOnClickListener {
                            toTakePicFromCamera()
                        }
                    }
                }
            })
        }
    }

    /**
     * Taps within 2000 ms of the last accepted one are dropped; for example with the last accepted
     * tap at 10000 ms, a tap at 11500 gives 1500 ≤ 2000 and is ignored. Only an accepted tap
     * updates lastTakePictureTime.
     */
    internal fun toTakePicFromCamera() {
        Logger.d("toTakePicFromCamera()")
        var currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastTakePictureTime <= 2000) {
            Logger.d("toTakePicFromCamera() failed because dumpulate click")
            return
        }
        lastTakePictureTime = currentTimeMillis

        // Blocks a second capture while the picture callback for the first one has not finished.
        if (canTakeNextPicture) {
            canTakeNextPicture = false
            CameraUtils.takePicture(object : Camera.ShutterCallback {
                override fun onShutter() {
                }
            }, null, object : Camera.PictureCallback {
                override fun onPictureTaken(data: ByteArray?, camera: Camera?) {
                    // The returned bytes are decoded to a bitmap; when decoding fails, nothing is
                    // saved and the flag stays false.
                    var bitmap = BitmapFactory.decodeByteArray(data, 0, data!!.size)

                    bitmap?.let {
                        // Rotated by the preview orientation so the saved image matches what was
                        // on screen.
                        val rotatedBitmap = ImageUtils.getRotatedBitmap(bitmap, mOrientation)
                        val cacheDirPath = Environment.getExternalStorageDirectory().path +
                                File.separator + "phonecontrol" + File.separator + "images" +
                                File.separator + "PIC" + System.currentTimeMillis() + "toocr.png"
                        val idealFile = File(cacheDirPath)
                        if (!idealFile.exists()) {
                            idealFile.parentFile.mkdirs()
                        }
                        BitmapUtils.saveBitmapFile(rotatedBitmap, cacheDirPath)
                        PEPToast.atCenter(applicationContext, "拍照成功")
                        nextStep(cacheDirPath)

                        canTakeNextPicture = true
                    }
                }

            })
        }
    }

    /**
     * Freezes the preview, hides the album button, marks the shutter as confirmed, stores the path
     * in the presenter, and starts the upload before deciding whether to return. For index 0 or 1
     * it sends "picPath" and "index" back with RESULT_CODE_BACK_MULTI_PICS and finishes; for any
     * other index the screen stays open.
     */
    private fun nextStep(cacheDirPath: String) {
        Logger.d("nextStep($cacheDirPath) , index: $currentIndex")
        CameraUtils.stopPreview()
        present.showRightBtn.postValue(false)
        present.takePicBtnConfirm.postValue(true)
        present.mCacheDirPath = cacheDirPath

        uploadImgWithService(cacheDirPath)

        when (currentIndex) {
            0, 1 -> {
                val data = Intent()
                data.putExtra("picPath", cacheDirPath)
                data.putExtra("index", currentIndex)
                setResult(RESULT_CODE_BACK_MULTI_PICS, data)
                finish()
            }
            else -> {
                Logger.d("......$currentIndex")
            }
        }
    }

    private fun uploadImgWithService(cacheDirPath: String) {
        Logger.d("uploadImgWithService($cacheDirPath) called..")
        // The service is started with the application context and receives the current index and
        // the file path as extras.
        ClassRoomService.startNewService(applicationContext, ActionConfig.ACTION_UPLOAD_PIC, false, "index", currentIndex, "pic", cacheDirPath)
    }

    /**
     * Returns true when the permission for reqCode is already held, or below Android 6 where
     * runtime checks do not apply. Otherwise it shows a toast if the user has denied the
     * permission before, requests the missing permission with reqCode and returns false; an
     * unknown reqCode builds an empty list and returns true.
     */
    private fun authorization(reqCode: Int): Boolean {
        if (SysVersionJudger.isMarshmallowOrBetter()) {
            mPermissionList.clear()
            permissions.clear()

            if (reqCode == REQ_PERMISSION_CAMERA) {
                permissions.add(Manifest.permission.CAMERA)
            } else if (reqCode == REQ_PERMISSION_WRITE_DATA) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            for (i in 0 until permissions.size) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i])
                }
            }
            if (mPermissionList.isEmpty()) {
                return true
            } else {
                //请求权限方法
                if (reqCode == REQ_PERMISSION_CAMERA && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    PEPToast.atCenter(applicationContext, "您已经拒绝过一次")
                }
                if (reqCode == REQ_PERMISSION_WRITE_DATA && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PEPToast.atCenter(applicationContext, "您已经拒绝过一次")
                }
                val permissions =
                        mPermissionList.toTypedArray()//将List转为数组
                ActivityCompat.requestPermissions(this, permissions, reqCode)
                return false
            }
        }
        return true
    }

    /**
     * initCamera now finds the permission and creates the surface; one second later, if that
     * succeeded, the surface is started and the preview is stopped and started again.
     */
    private fun onGrantPermission(reqPermission: Int) {
        Logger.d("onGrantPermission $reqPermission")
        initCamera()

        findViewById<ImageButton>(R.id.ibn_take_pic).postDelayed({
            if (authorizatied) {
                cameraSurfaceView?.onStart()
                CameraUtils.stopPreview()
                CameraUtils.startPreview()
            }
        }, 1000)
    }

    private fun showPermissionDialog(msg: String) {
        // The dialog is built on first use and reused, so it keeps the message passed on that
        // first call.
        if (mPermissionDialog == null) {
            mPermissionDialog = AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage(msg)
                    .setPositiveButton("设置") { dialog, which ->
                        mPermissionDialog!!.dismiss()
                        val packageURI = Uri.parse("package:$packageName")
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                        startActivity(intent)
                    }
                    .setNegativeButton("退出") { dialog, which -> mPermissionDialog!!.dismiss() }
                    .create()
        }
        mPermissionDialog!!.show()
    }

    /**
     * 系统相册里取图片
     */
    fun getImgPathFromGallery(data: Intent?): String? {
        data ?: return null

        var galaxy: String? = null
        try {
            // 相册获取图片时，data里会有原图的URI
            val originalUri = data!!.data

            // 保险起见，获取下原图的Bitmap
            val originalBitmap = getThumbnail(originalUri, pic_width)
            if (originalBitmap == null) {
                Logger.e(TAG, "getImgPathFromGallery()方法总从getThumbnail（）中拿去的图片的bitmap为null")
                return null
            } else {
                // 从原图的URI中获取图片的绝对路径
                val cursor = this.managedQuery(originalUri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)

                cursor ?: let {
                    Logger.e(TAG, "getImgPathFromGallery -> cursor is null")
                    return null
                }
                val columnIndex = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                cursor.moveToFirst()
                galaxy = cursor.getString(columnIndex)
            }
        } catch (e: IOException) {
            Logger.e(TAG, e.message)
        }

        return galaxy
    }

    @Throws(FileNotFoundException::class, IOException::class)
    fun getThumbnail(uri: Uri?, size: Int): Bitmap? {
        uri ?: return null

        var input: InputStream? = this@MyCaptureActivity.contentResolver.openInputStream(uri)

        var bitmap: Bitmap? = null
        if (input != null) {
            val onlyBoundsOptions = BitmapFactory.Options()
            onlyBoundsOptions.inJustDecodeBounds = true
            onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888//optional
            BitmapFactory.decodeStream(input, null, onlyBoundsOptions)
            input!!.close()

            //无法读出图片宽高时返回null
            if (onlyBoundsOptions.outWidth == -1 || onlyBoundsOptions.outHeight == -1) {
                return null
            }

            val ratio = BitmapUtils.computeSampleSize(onlyBoundsOptions, -1, size)
            onlyBoundsOptions.inJustDecodeBounds = false
            //inSampleSize表示缩略图大小为原始图片大小的几分之一，若该值为3，则取出的缩略图的宽和高都是原始图片的1/3，图片大小就为原始大小的1/9
            onlyBoundsOptions.inSampleSize = ratio
            onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888//optional
            input = contentResolver.openInputStream(uri)
            bitmap = BitmapFactory.decodeStream(input, null, onlyBoundsOptions)
            input?.close()

        }
        return bitmap
    }

    /**
     * Returns the screen to its ready state after a compare round: overlay cleared, preview
     * restarted, album button shown, shutter re-armed and stored path emptied.
     */
    private fun reset() {
        findViewById<ImageView>(R.id.v_transparent).setImageDrawable(null)
        CameraUtils.startPreview()
        present.showRightBtn.postValue(true)
        present.takePicBtnConfirm.postValue(false)
        present.mCacheDirPath = ""
    }
}
