/*
 * Shows one picture from a pager, lets the user draw on it with a pen or eraser or switch to a
 * view mode, and writes the result to disk and uploads it after each edit. getInstance sets the
 * picture path and page index. initData then loads the bitmap, builds DoodleParams, the
 * DoodleView, its gesture listener and a MyDoodleTouchDetector. The detector is attached to the
 * view only while a mode is on. The flags doodleModel, doodleEdit and usePenOrEraser carry the
 * mode between button clicks, and ScrollableViewPagerEvent posts tell the pager whether it may
 * scroll. Saving runs save(), then onSaved, then viewToBitmap, then a JPEG file,
 * ImageUtils.addImage and finally uploadImgWithService.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.example.remotecontroller.R
import com.orhanobut.logger.Logger
import com.dorlavio.remotecontroller.base.BaseModelFragment
import com.dorlavio.remotecontroller.base.IPresent
import com.dorlavio.remotecontroller.data.bean.event.RemovePenModelEvent
import com.dorlavio.remotecontroller.data.bean.event.ScrollableViewPagerEvent
import com.dorlavio.remotecontroller.data.socket.ClassRoomService
import com.dorlavio.remotecontroller.data.socket.socket.ActionConfig
import com.dorlavio.remotecontroller.util.BitmapUtils
import com.dorlavio.remotecontroller.util.PEPToast
import com.dorlavio.remotecontroller.util.StrUtil
import com.dorlavio.remotecontroller.util.capture.ImageUtils
import com.dorlavio.remotecontroller.view.doodle.DoodleColor
import com.dorlavio.remotecontroller.view.doodle.DoodleOnTouchGestureListener
import com.dorlavio.remotecontroller.view.doodle.DoodleParams
import com.dorlavio.remotecontroller.view.doodle.DoodlePen
import com.dorlavio.remotecontroller.view.doodle.DoodleShape
import com.dorlavio.remotecontroller.view.doodle.DoodleView
import com.dorlavio.remotecontroller.view.doodle.IDoodleListener
import com.dorlavio.remotecontroller.view.doodle.core.IDoodle
import com.dorlavio.remotecontroller.view.doodle.core.IDoodleColor
import com.dorlavio.remotecontroller.view.doodle.core.IDoodleItemListener
import com.dorlavio.remotecontroller.view.doodle.core.IDoodlePen
import com.dorlavio.remotecontroller.view.doodle.core.IDoodleSelectableItem

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Page fragment that registers with EventBus, so removePenModelEvent can turn off drawing from
 * outside, and that handles all toolbar clicks itself.
 */
class PicsFragment : BaseModelFragment<IPresent<Unit>>(), View.OnClickListener {
    /**
     * doodle (pen / eraser) model
     */
    private var doodleModel: Boolean = false

    /**
     * view (zoom) model
     */
    private var doodleEdit: Boolean = false

    /**
     * Active tool while doodleModel is on: 0 none, 1 pen (set by usePen), 2 eraser (set by
     * useEraser); onClick uses it to decide whether a second click on the same button turns the
     * mode off.
     */
    private var usePenOrEraser: Int = 0

    /**
     * Cached by getTheTmpFile, so every save from this fragment instance goes to the same file
     * name and replaces the earlier one.
     */
    private var tmpFileName = ""

    /**
     * Source picture; when empty, initData returns before any doodle view is created, and all
     * doodle fields stay null.
     */
    var imgPath = ""

    /**
     * record last save image path.
     */
    var lastSavedImgPath = ""

    /**
     * Page position given by getInstance and sent to the upload service under the "index" extra.
     */
    private var index: Int = 0

    var mTouchGestureListener: DoodleOnTouchGestureListener? = null

    var doodleView: DoodleView? = null

    /**
     * Set to the same object as doodleView in initData; the save, clear, pen and rotation calls go
     * through this IDoodle reference.
     */
    var mDoodle: IDoodle? = null

    var mDoodleParams: DoodleParams? = null

    /**
     * Attached to doodleView only while pen, eraser or view mode is on; setting the default
     * detector to null is how every mode is switched off.
     */
    private var mDetector: MyDoodleTouchDetector? = null

    companion object{
        /**
         * Fields are assigned directly on the new instance rather than through arguments, so they
         * hold only for instances made here.
         */
        fun getInstance(picPath: String, index: Int): PicsFragment {
            val fragment = PicsFragment()
            fragment.index = index
            fragment.imgPath = picPath

            Logger.d("PicsFragment", "index : $index, imgPath : $picPath")
            return fragment
        }
    }

    override fun initView() {
    }

    override fun setLayoutId(): Int {
        return R.layout.rc_fragment_pics
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Wires every toolbar button to onClick before the early returns, so the buttons respond even
     * when no picture could be loaded; onClick then does nothing for modes because mDetector and
     * doodleView are null.
     */
    override fun initData() {
        requireView().findViewById<ImageButton>(R.id.ibn_pen).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.ibn_eraser).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.pics_fragment_rotation_ib).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ibn_clean).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.pics_fragment_zoom_in).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.pics_fragment_zoom_out).setOnClickListener(this)

        Logger.d("index = ${index}, imgPath = ${imgPath}")
        if (StrUtil.isEmpty(imgPath)) {
            return
        }

        if (context == null) {
            return
        }

        // Starts out pointing at the source picture and is replaced by the written file path after
        // the first successful save.
        lastSavedImgPath = imgPath
        createDoodleParams()

        val bitmap = BitmapUtils.getInstance().getBitmap(imgPath)

        // A null bitmap leaves doodleView, mDoodle and mDetector null, and nothing is added to the
        // container.
        if(bitmap != null){
            doodleView = DoodleView(context, bitmap, object : IDoodleListener {

                // Called by the doodle view after save(); it works out the target file, writes
                // what the view shows as JPEG, registers it with ImageUtils.addImage, starts the
                // upload and records the path.
                override fun onSaved(doodle: IDoodle?, doodleBitmap: Bitmap?, callback: Runnable?) {
                    Logger.d("onSaved ${System.currentTimeMillis()}")
                    if (activity == null) {
                        return
                    }

                    val savePath = mDoodleParams?.mSavePath

                    val isDir = mDoodleParams?.mSavePathIsDir ?: false
                    var savedFile: File? = null
                    var saveDir: File? = null
                    // With the parameters from createDoodleParams, savePath is the public DCIM
                    // path and isDir is true, so the directory branch runs and the file becomes
                    // DCIM/<millis>.jpg.
                    if (TextUtils.isEmpty(savePath)) {
                        // 如果保存路径为空，则保存在 [外部存储]/[DICM]/[Doodle] 目录下
                        val env = Environment.getExternalStorageDirectory()
                        val dicmDir = File(env, "DCIM")
                        saveDir = File(dicmDir, "Doodle")

                        val fileName = this@PicsFragment.getTheTmpFile()
                        savedFile = File(saveDir, fileName)
                    } else {
                        // 保存到指定目录下
                        if (!isDir) {
                            // 保存到一个 文件
                            savedFile = File(savePath!!)
                            // A path with no parent gives a null saveDir, and the safe call below
                            // then creates no directory.
                            saveDir = savedFile.parentFile
                        } else {
                            // 保存到一个 目录下
                            saveDir = File(savePath!!)

                            val fileName = this@PicsFragment.getTheTmpFile()
                            savedFile = File(saveDir, fileName)
                        }
                    }
                    // 创建父目录
                    saveDir?.mkdirs()
                    var os: OutputStream? = null
                    try {
                        // A return here still runs the finally block, so the stream is closed and
                        // the callback runs on every exit path.
                        if(activity == null){
                            return
                        }
                        if(activity!!.contentResolver == null){
                            return
                        }
                        // FileOutputStream truncates an existing file, which is what lets repeated
                        // saves under the cached name overwrite the previous image.
                        os = FileOutputStream(savedFile)
                        this@PicsFragment.doodleView?.let{
                            // Encodes the view as it is drawn on screen via viewToBitmap, at JPEG
                            // quality 100.
                            val bitmap = viewToBitmap(it)
                            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, os)
                        }
                        // 添加进数据库
                        ImageUtils.addImage(activity!!.contentResolver, savedFile.absolutePath)

                        Logger.d("saved file path : ${savedFile.absolutePath} ${System.currentTimeMillis()}")
                        // The upload is started only after the file is written; an exception
                        // before this point skips both the upload and the lastSavedImgPath update.
                        uploadImgWithService(savedFile.absolutePath)
                        lastSavedImgPath = savedFile.absolutePath

                    } catch (e: Exception) {
                        Logger.d("BitmapToPc:PicsFragmentException")

                        e.printStackTrace()
                    } finally {
                        // Closing the stream and running the callback happen even after a failure,
                        // so the doodle view is always told the save has finished.
                        Logger.d("BitmapToPc:PicsFragmentFinally")
                        ImageUtils.closeQuietly(os)
                        callback?.run()
                    }
                }

                // Sets the starting brush from the parameters: size mPaintUnitSize (4), BRUSH pen,
                // hand-writing shape and red. It acts on mDoodle, not on the doodle argument.
                override fun onReady(doodle: IDoodle?) {
                    Logger.d("onReady")
                    if (doodle != null) {
                        mDoodle?.setSize(mDoodleParams?.mPaintUnitSize ?: 0f)
                        mDoodle?.pen = DoodlePen.BRUSH
                        mDoodle?.shape = DoodleShape.HAND_WRITE
                        mDoodle?.color = DoodleColor(mDoodleParams?.mPaintColor
                                ?: Color.RED)
                        mTouchGestureListener?.supportScaleItem = mDoodleParams?.mSupportScaleItem
                                ?: false
                    }
                }

            })

            // Gesture handling for the doodle view; the selection callbacks only log or track item
            // listeners here.
            mTouchGestureListener = object : DoodleOnTouchGestureListener(doodleView,
                    object : DoodleOnTouchGestureListener.ISelectionListener {

                        // Pen, color and size in effect before the first item selection; each is
                        // stored only while still null, so later selections keep the first values.
                        var mLastPen: IDoodlePen? = null
                        var mLastColor: IDoodleColor? = null
                        var mSize: Float? = null

                        override fun sendPath(path: MutableList<String>?) {
                            TODO("Not yet implemented")
                        }

                        // The same listener is added when an item becomes selected and removed
                        // when it is deselected, so one item never keeps it after deselection.
                        override fun onSelectedItem(doodle: IDoodle?, selectableItem: IDoodleSelectableItem?, selected: Boolean) {
                            Logger.d("onSelectedItem")
                            if (selected) {
                                if (mLastPen == null) {
                                    mLastPen = mDoodle?.pen
                                }
                                if (mLastColor == null) {
                                    mLastColor = mDoodle?.color
                                }
                                if (mSize == null) {
                                    mSize = mDoodle?.size
                                }

                                selectableItem?.addItemListener(mIDoodleItemListener)

                            } else {
                                selectableItem?.removeItemListener(mIDoodleItemListener)
                            }

                        }

                        // Reports scale changes of the selected item as a percentage; for example,
                        // a scale of 1.25 gives 1.25 * 100 + 0.5 = 125.5 and logs "125.5%".
                        var mIDoodleItemListener: IDoodleItemListener = object : IDoodleItemListener {
                            override fun onPropertyChanged(property: Int) {
                                if (mTouchGestureListener?.selectedItem == null) {
                                    return
                                }
                                // 1: scale property
                                if (property == 1) {
                                    Logger.d(((mTouchGestureListener?.selectedItem?.scale ?: 0f) * 100 + 0.5f).toString() + '%')
                                }
                            }

                        }

                        override fun onCreateSelectableItem(doodle: IDoodle?, x: Float, y: Float) {
                            Logger.d("onCreateSelectableItem")
                        }

                    }) {

            }

            // Returning here leaves the view built but never added to the layout, and leaves
            // mDoodle and mDetector unset.
            if (context == null) {
                return
            }

            mDoodle = doodleView
            // The tap-up callback is what turns each finished stroke into a saved and uploaded
            // file.
            mDetector = MyDoodleTouchDetector(context!!.applicationContext,
                    mTouchGestureListener, object : TapUpListener {
                override fun onTapUp() {
                    Logger.d("onTapUp ${System.currentTimeMillis()}")
                    doodleView?.let {
                        // The save is posted on the view's handler 300 ms after the tap-up, so
                        // each tap-up schedules its own save.
                        it.postDelayed(object : Runnable {
                            override fun run() {
                                Logger.d("-> save() ${System.currentTimeMillis()}")
                                mDoodle?.save()

                            }
                        }, 300)
                    }

                }
            })
            // The view starts with no default detector and no edit mode; drawing becomes possible
            // only after a toolbar click attaches mDetector.
            doodleView?.isEditMode = false
            doodleView?.enableOverview(false)//设置是否启动实时预览
            doodleView?.enableZoomer(false)//设置是否启动
            // Zoom limits come from DoodleParams defaults, since createDoodleParams does not set
            // them.
            mDoodleParams?.let {
                doodleView?.setDoodleMinScale(it.mMinScale)
            }
            mDoodleParams?.let {
                doodleView?.setDoodleMaxScale(it.mMaxScale)
            }
            // -1 for width and height is MATCH_PARENT, so the doodle view fills fl_container.
            requireView().findViewById<FrameLayout>(R.id.fl_container).addView(doodleView, -1, -1)
        }

    }

    /**
     * All the pen, eraser and view-mode buttons work by attaching or detaching mDetector on
     * doodleView. doodleModel records whether drawing is on, and usePenOrEraser records which
     * drawing tool is active.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.ibn_pen) {
            Logger.d("ibn_pen click")
            if (mDetector != null && doodleView != null) {
                // A click on the pen while the pen is already active (1) turns drawing off. A
                // click while the eraser is active switches to the pen and keeps the detector
                // attached.
                if (doodleModel) {
                    when (usePenOrEraser) {
                        1 -> {
                            doodleModel = false
                            doodleView!!.setDefaultTouchDetector(null)
                            usePenOrEraser = 0
                            requireView().findViewById<ImageButton>(R.id.ibn_pen).isSelected = false
                            if (context != null) {
                                requireView().findViewById<ImageButton>(R.id.ibn_pen).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.rc_bi))
                            }
                        }

                        else -> {
                            usePen()
                        }
                    }
                } else {
                    doodleView!!.setDefaultTouchDetector(mDetector)
                    usePen()
                    doodleModel = true

                    EventBus.getDefault().post(ScrollableViewPagerEvent(doodleModel))
                }
            }

            // The event carries true when drawing is off, meaning the pager may scroll again, and
            // false while drawing, so swipes draw instead of changing pages.
            EventBus.getDefault().post(ScrollableViewPagerEvent(!doodleModel))
        } else if (v?.id == R.id.ibn_eraser) {
            Logger.d("ibn_eraser click doodleModel = ${doodleModel}, " +
                    "usePenOrEraser = ${usePenOrEraser}")
            if (mDetector != null && null != doodleView) {
                if (doodleModel) {
                    // Mirrors the pen branch: a second click while the eraser (2) is active turns
                    // drawing off, and otherwise the eraser is selected.
                    when (usePenOrEraser) {
                        2 -> {
                            doodleModel = false
                            doodleView!!.setDefaultTouchDetector(null)
                            usePenOrEraser = 0
                            requireView().findViewById<ImageButton>(R.id.ibn_eraser).isSelected = false
                            if (context != null) {
                                requireView().findViewById<ImageButton>(R.id.ibn_eraser).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.rc_xiangpi))
                            }
                        }

                        else -> {
                            useEraser()
                        }
                    }
                } else {
                    doodleView!!.setDefaultTouchDetector(mDetector)
                    useEraser()
                    doodleModel = true
                }
            }

            EventBus.getDefault().post(ScrollableViewPagerEvent(!doodleModel))
        } else if (v?.id == R.id.ibn_clean) {
            Logger.d("mDoodel clean()")
            mDoodle?.clear()
            doodleModel = false
            doodleView?.setDefaultTouchDetector(null)
            usePenOrEraser = 0
            saveDoodleImg()
            requireView().findViewById<ImageButton>(R.id.ibn_eraser).isSelected = false
            requireView().findViewById<ImageButton>(R.id.ibn_pen).isSelected = false

            EventBus.getDefault().post(ScrollableViewPagerEvent(!doodleModel))
        } else if (v?.id == R.id.pics_fragment_rotation_ib) {
            // Each click adds 90 degrees to the current rotation and saves right away, so the
            // rotated view is written and uploaded.
            mDoodle?.let {
                it.doodleRotation = it.doodleRotation + 90
            }
            mDoodle?.save()
        } else if (v?.id == R.id.pics_fragment_zoom_in) {

            if (mDetector == null || doodleView == null) {
                return
            }

            // Toggles view mode. Turning it on attaches the detector and calls useEdit, which also
            // clears doodleModel. Turning it off detaches the detector and allows pager scrolling.
            if (doodleEdit) {
                doodleEdit = false

                doodleView!!.setDefaultTouchDetector(null)//doodleView是自己的控件

                if (context != null) {
                    requireView().findViewById<ImageButton>(R.id.pics_fragment_zoom_in).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.rc_select))
                }

                EventBus.getDefault().post(ScrollableViewPagerEvent(!doodleEdit))
            } else {
                doodleView!!.setDefaultTouchDetector(mDetector)

                useEdit()

                doodleEdit = true

                PEPToast.onShort(context, "查看模式")
            }
        } else if (v?.id == R.id.pics_fragment_zoom_out) {
            // zoom out has no action
        }
    }

    /**
     * Resets the three tool icons to their unselected drawables before saving; it does not change
     * the mode flags, which callers reset themselves.
     */
    private fun saveDoodleImg() {
        Logger.d("saveDoodleImg() ${System.currentTimeMillis()}")
        if (context != null) {
            requireView().findViewById<ImageButton>(R.id.ibn_pen).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.rc_bi))
            requireView().findViewById<ImageButton>(R.id.ibn_eraser).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.rc_xiangpi))
            requireView().findViewById<ImageButton>(R.id.pics_fragment_zoom_in).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.rc_select))
        }


        mDoodle?.save()
    }


    /**
     * Selects the brush at mPaintUnitSize, which is 4 from createDoodleParams, and leaves view
     * mode by clearing doodleEdit.
     */
    private fun usePen() {
        requireView().findViewById<ImageButton>(R.id.ibn_pen).isSelected = true
        requireView().findViewById<ImageButton>(R.id.ibn_eraser).isSelected = false
        doodleEdit = false

        if (context != null) {
            requireView().findViewById<ImageButton>(R.id.ibn_pen).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.rc_huabi_xuanzhong))
            requireView().findViewById<ImageButton>(R.id.ibn_eraser).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.rc_xiangpi))
            requireView().findViewById<ImageButton>(R.id.pics_fragment_zoom_in).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.rc_select))
        }


        mDoodle?.setSize(mDoodleParams?.mPaintUnitSize ?: 0F)
        Logger.d("mDoodle.size = ${mDoodle?.size}")
        mDoodle?.pen = DoodlePen.BRUSH
        usePenOrEraser = 1
    }

    private fun useEraser() {
        requireView().findViewById<ImageButton>(R.id.ibn_pen).isSelected = false
        requireView().findViewById<ImageButton>(R.id.ibn_eraser).isSelected = true
        doodleEdit = false

        if (context != null) {
            requireView().findViewById<ImageButton>(R.id.ibn_pen).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.rc_bi))
            requireView().findViewById<ImageButton>(R.id.ibn_eraser).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.rc_xiangpi_xuanzhong))
            requireView().findViewById<ImageButton>(R.id.pics_fragment_zoom_in).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.rc_select))
        }


        // The eraser is eight times the paint unit, so with a unit of 4 its size is 8 * 4 = 32.
        mDoodle?.setSize(8 * (mDoodleParams?.mPaintUnitSize ?: 0F))
        Logger.d("mDoodle.size = ${mDoodle?.size}")
        mDoodle?.pen = DoodlePen.ERASER
        usePenOrEraser = 2
    }

    /**
     * View mode sets the TEXT pen with size 0 and clears doodleModel; it leaves usePenOrEraser
     * unchanged, so the next pen or eraser click takes the branch for drawing being off.
     */
    private fun useEdit() {
        if (context != null) {
            requireView().findViewById<ImageButton>(R.id.ibn_pen).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.rc_bi))
            requireView().findViewById<ImageButton>(R.id.ibn_eraser).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.rc_xiangpi))
            requireView().findViewById<ImageButton>(R.id.pics_fragment_zoom_in).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.rc_selected))
        }

        doodleModel = false
        mDoodle?.setSize(0F)
        Logger.d("mDoodle.size = ${mDoodle?.size}")
        mDoodle?.pen = DoodlePen.TEXT
    }

    /**
     * Builds the parameters read by initData, onReady and onSaved: red paint, unit size 4, no item
     * scaling, and saving into a directory.
     */
    private fun createDoodleParams() {
        mDoodleParams = DoodleParams()
        mDoodleParams?.let {
            it.mIsFullScreen = false
            it.mOptimizeDrawing = false
            it.mPaintColor = Color.RED
            it.mPaintUnitSize = 4F
            it.mSavePathIsDir = true
            it.mSupportScaleItem = false
            // Together with mSavePathIsDir = true, this makes onSaved write into the public DCIM
            // directory under the name from getTheTmpFile.
            it.mSavePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path
            it.mIsDrawableOutside = false
        }
    }


    /**
     * Passes the saved file path as "pic" and the page index as "index" to ClassRoomService with
     * ACTION_UPLOAD_PIC; it does nothing if the fragment is detached.
     */
    private fun uploadImgWithService(cacheDirPath: String) {
        if (context == null || activity == null) {
            return
        }
        Logger.d("uploadImgWithService($cacheDirPath) called..")
        ClassRoomService.startNewService(context!!.applicationContext, ActionConfig.ACTION_UPLOAD_PIC, false,
                "index", index, "pic", cacheDirPath)
    }

    /**
     * The first call fixes the name as <current millis>.jpg, and later calls return that same name
     * for the life of this instance.
     */
    fun getTheTmpFile(): String {
        if (TextUtils.isEmpty(tmpFileName)) {
            tmpFileName = System.currentTimeMillis().toString() + ".jpg"
        }
        return tmpFileName
    }

    /**
     * Runs on the main thread and switches drawing off in the same way as a second pen or eraser
     * click, so touches stop drawing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun removePenModelEvent(event: RemovePenModelEvent) {
        doodleModel = false
        doodleView?.setDefaultTouchDetector(null)
        usePenOrEraser = 0
        requireView().findViewById<ImageButton>(R.id.ibn_eraser).isSelected = false
        requireView().findViewById<ImageButton>(R.id.ibn_pen).isSelected = false
        if (context != null) {
            requireView().findViewById<ImageButton>(R.id.ibn_eraser).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.rc_xiangpi))
            requireView().findViewById<ImageButton>(R.id.ibn_pen).setImageDrawable(ContextCompat.getDrawable(context!!, R.drawable.rc_bi))
        }
    }


    /**
     * Draws the background, or a white fill if there is none, and then the view itself into an
     * RGB_565 bitmap, which has no alpha channel. A zero width or height makes createBitmap throw,
     * and onSaved catches that.
     */
    private fun viewToBitmap(v: View): Bitmap? {
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.RGB_565)
        val c = Canvas(bitmap)
        // Lays the view out again at its current bounds, so it is drawn at its present size and
        // position.
        v.layout(v.left, v.top, v.right, v.bottom)
        val bgDrawable: Drawable? = v.background
        if (bgDrawable != null) {
            bgDrawable.draw(c)
        } else {
            c.drawColor(Color.WHITE)
        }
        v.draw(c)
        return bitmap
    }

}
