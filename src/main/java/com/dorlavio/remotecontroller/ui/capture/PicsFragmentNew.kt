/*
 * Shows one picture inside a doodle view where the user can draw, erase, rotate it or switch to a
 * view mode, and reports each of these actions to ClassRoomService. initData reads the path and
 * index from the arguments, decodes the file, builds the DoodleView, and wires up a gesture
 * listener that sends drawn paths. It also adds a touch detector that saves the doodle shortly
 * after each tap, and onSaved passes the saved bitmap to modifyImageListener. The flags
 * doodleModel, usePenOrEraser and doodleEdit decide what each button click does. Button icons and
 * selection follow those flags, and each mode change posts ScrollableViewPagerEvent saying whether
 * the pager may scroll.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.example.remotecontroller.R
import com.orhanobut.logger.Logger
import com.dorlavio.remotecontroller.base.BaseModelFragment
import com.dorlavio.remotecontroller.base.IPresent
import com.dorlavio.remotecontroller.data.bean.event.RemovePenModelEvent
import com.dorlavio.remotecontroller.data.bean.event.ScrollableViewPagerEvent
import com.dorlavio.remotecontroller.data.socket.ClassRoomService
import com.dorlavio.remotecontroller.data.socket.socket.ActionConfig
import com.dorlavio.remotecontroller.util.PEPToast
import com.dorlavio.remotecontroller.util.StrUtil
import com.dorlavio.remotecontroller.view.doodle.DoodleColor
import com.dorlavio.remotecontroller.view.doodle.DoodleOnTouchGestureListener
import com.dorlavio.remotecontroller.view.doodle.DoodleParams
import com.dorlavio.remotecontroller.view.doodle.DoodlePen
import com.dorlavio.remotecontroller.view.doodle.DoodleShape
import com.dorlavio.remotecontroller.view.doodle.DoodleView
import com.dorlavio.remotecontroller.view.doodle.IDoodleListener
import com.dorlavio.remotecontroller.view.doodle.core.IDoodle
import com.dorlavio.remotecontroller.view.doodle.core.IDoodleColor
import com.dorlavio.remotecontroller.view.doodle.core.IDoodlePen
import com.dorlavio.remotecontroller.view.doodle.core.IDoodleItemListener
import com.dorlavio.remotecontroller.view.doodle.core.IDoodleSelectableItem

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the single click listener for every tool button, so onClick tells the buttons apart by
 * view id.
 */
class PicsFragmentNew : BaseModelFragment<IPresent<Unit>>(), View.OnClickListener {

    val TAG = "PicsFragmentNew"
    /**
     * Stays empty until initData copies the "imgPath" argument. While it is empty, initData
     * returns before any doodle view, detector or params are built.
     */
    var imgPath = ""
    var doodleView: DoodleView? = null
    var mDoodleParams: DoodleParams? = null
    private var mDetector: MyDoodleTouchDetectorNew? = null
    /**
     * Set to doodleView at the end of initData, so both fields refer to one object from then on.
     * If onReady runs before that assignment, its mDoodle checks skip the pen, size and colour
     * setup.
     */
    var mDoodle: IDoodle? = null
    var mTouchGestureListener: DoodleOnTouchGestureListener? = null
    /**
     * True while the pen or the eraser mode is on. Together with usePenOrEraser it decides whether
     * a click on a tool switches to that tool or turns drawing off.
     */
    private var doodleModel = false
    /**
     * Toggled by the zoom_in button. useEraser clears it, and it is independent of doodleModel
     * otherwise.
     */
    private var doodleEdit = false
    private var usePenOrEraser = 0 // 0, 没有选中； 1，画笔；2，橡皮
    /**
     * Read from the arguments and only logged in this class.
     */
    private var index = 0
    private var tmpFileName = ""
    /**
     * Read by initView and setShowEditTool; changing it through isShowEditTool takes effect only
     * when one of those runs.
     */
    var isShowTool = true;

    companion object {
        /**
         * The path and index go in the new instance's arguments, which initData reads into the
         * fields, also when the page is rebuilt with its activity.
         */
        fun getInstance(picPath: String, index: Int) : PicsFragmentNew{
            var pfn = PicsFragmentNew();
            pfn.arguments = bundleOf("imgPath" to picPath, "index" to index)
            Logger.d("PicsFragmentNew", "index : $index, imgPath : $picPath");
            return pfn
        }
    }
    override fun setLayoutId(): Int {
        return R.layout.rc_fragment_pics
    }

    override fun initView() {
        if (isShowTool){
            requireView().findViewById<ImageButton>(R.id.ibn_pen).visibility = View.VISIBLE
            requireView().findViewById<ImageButton>(R.id.pics_fragment_rotation_ib).visibility = View.VISIBLE
            requireView().findViewById<ImageButton>(R.id.pics_fragment_zoom_in).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ibn_clean).visibility = View.VISIBLE
        }else{
            requireView().findViewById<ImageButton>(R.id.ibn_pen).visibility = View.INVISIBLE
            requireView().findViewById<ImageButton>(R.id.pics_fragment_rotation_ib).visibility = View.INVISIBLE
            requireView().findViewById<ImageButton>(R.id.pics_fragment_zoom_in).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.ibn_clean).visibility = View.INVISIBLE
        }

    }

    override fun initData() {
        requireView().findViewById<ImageButton>(R.id.ibn_pen).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.ibn_eraser).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.pics_fragment_rotation_ib).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ibn_clean).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.pics_fragment_zoom_in).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.pics_fragment_zoom_out).setOnClickListener(this)
        // The elvis falls back to the field's current value when there is no arguments bundle.
        // Bundle.getInt gives 0 when the "index" key is absent.
        imgPath = arguments?.getString("imgPath") ?: imgPath
        index = arguments?.getInt("index") ?: index
        Logger.d("index = $index" + ", imgPath = " + imgPath);

        // The click listeners above are already set when this returns. Later pen, eraser and zoom
        // clicks then find mDetector null and do nothing, while clean still posts its event and
        // starts the service.
        if (StrUtil.isEmpty(imgPath)) {
            return;
        }
        if (null == context) {
            return
        }

        // The only write to lastSavedImgPath in this class.
        lastSavedImgPath = imgPath
        createDoodleParams()
        // BitmapFactory.decodeFile returns null when the file can't be decoded, and that null is
        // passed to DoodleView unchanged.
        val bitmap = BitmapFactory.decodeFile(imgPath)
        doodleView = DoodleView(context, bitmap, object : IDoodleListener {
            // Forwards the saved bitmap to modifyImageListener; the result is dropped when either
            // of them is null.
            override fun onSaved(doodle: IDoodle?, bitmap: Bitmap?, callback: Runnable?) {
                if (bitmap != null && modifyImageListener != null) {
                    modifyImageListener!!.modifyBitmap(bitmap)
                }
            }

            // Applies the initial tool from mDoodleParams: size 4, brush pen, hand-write shape and
            // red colour. When the params are missing, it falls back to size 0f and Color.RED.
            override fun onReady(doodle: IDoodle?) {
                Logger.d("onReady")
                if (doodle != null) {
                    if (mDoodle != null) {
                        mDoodle!!.size = mDoodleParams?.mPaintUnitSize ?: 0f
                    }
                    mDoodle?.pen = DoodlePen.BRUSH
                    if (mDoodle != null) {
                        mDoodle!!.shape = DoodleShape.HAND_WRITE
                    }
                    if (mDoodle != null) {
                        mDoodle!!.color = DoodleColor(mDoodleParams?.mPaintColor ?: Color.RED)
                    }
                    if (mTouchGestureListener != null) {
                        mTouchGestureListener!!.setSupportScaleItem(mDoodleParams?.mSupportScaleItem
                                ?: false)
                    }
                }
            }

            fun onError(what: Int, msg: String) {
                Logger.e("onError : " + what + " , " + msg)
            }

        } )
        mTouchGestureListener = object : DoodleOnTouchGestureListener(doodleView, object : DoodleOnTouchGestureListener.ISelectionListener {
            // Pen
            var mLastPen: IDoodlePen? = null
            var mLastColor: IDoodleColor? = null

            var mSize: Float? = null

            override fun onSelectedItem(doodle: IDoodle?, selectableItem: IDoodleSelectableItem?,
                                        selected: Boolean) {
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
                    // The item listener is attached on select and removed on deselect, so
                    // onPropertyChanged only hears from the currently selected item.
                    selectableItem?.addItemListener(mIDoodleItemListener)
                } else {
                    selectableItem?.removeItemListener(mIDoodleItemListener)
                }
            }
            override fun onCreateSelectableItem(doodle: IDoodle?, x: Float, y: Float) {
                Logger.d("onCreateSelectableItem")
            }

            var mIDoodleItemListener: IDoodleItemListener = object : IDoodleItemListener {
                override fun onPropertyChanged(property: Int) {
                    if (mTouchGestureListener?.selectedItem == null) {
                        return
                    }
                    // For property 1 the scale is logged as a rounded percent after TAG. For
                    // example, a scale of 1.25 gives 1.25 * 100 + 0.5 = 125.5 and logs "125.5%".
                    if (property == 1) {
                        Logger.d(TAG + ((mTouchGestureListener?.selectedItem?.scale ?: 0f) * 100 + 0.5f)
                                + '%')
                    }
                }

            }

            // Sends the list's toString form as the Action_Doodle_Path extra. A null list becomes
            // the string "null" through Kotlin's nullable toString.
            override fun sendPath(point: MutableList<String>?) {
                val name = "图片中坐标===="
                println("$name$point")
                ClassRoomService.startNewService(context, ActionConfig.Action_Doodle_Path, false, point.toString())
            }

        }) {
    }

        // Checked again because requireView and context!! below need an attached fragment.
        if (null == context) {
            return
        }
        mDoodle = doodleView
        // The detector wraps the gesture listener. Each tap-up posts save to doodleView 300 ms
        // later, and a resulting onSaved callback hands the bitmap to modifyImageListener.
        mDetector = MyDoodleTouchDetectorNew(context!!.applicationContext, mTouchGestureListener, object : TapUpListenerNew {
            override fun onTapUp() {
                Logger.d("onTapUp " + System.currentTimeMillis())
                doodleView?.postDelayed({
                    Logger.d("-> save() " + System.currentTimeMillis())
                    mDoodle?.save()
                }, 300)
            }
        })

        // The view starts outside edit mode with the overview and zoomer off, and its scale limits
        // come from mDoodleParams.
        doodleView?.setEditMode(false)
        doodleView?.enableOverview(false)
        doodleView?.enableZoomer(false)
        mDoodleParams?.run {
            doodleView?.setDoodleMinScale(mMinScale)
        }
        mDoodleParams?.run {
            doodleView?.setDoodleMaxScale(mMaxScale)
        }
        // Both -1 values are ViewGroup.LayoutParams.MATCH_PARENT, so the doodle view fills
        // fl_container.
        requireView().findViewById<FrameLayout>(R.id.fl_container).addView(doodleView, -1, -1)
        // Back reassigns the rotation, saves the doodle, and then asks the listener to hide the
        // pager.
        requireView().findViewById<ImageButton>(R.id.rc_fragment_back).setOnClickListener{
            mDoodle?.doodleRotation = mDoodle?.doodleRotation?.plus(0)!!
            mDoodle?.save()
            modifyImageListener?.hideViewPager()
        }
    }

    /**
     * For pen and eraser: the first click installs mDetector and selects that tool. A click on the
     * other tool swaps tools without reinstalling the detector. A click on the tool already in use
     * removes the detector and resets usePenOrEraser to 0.
     */
    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.ibn_pen) {
            Logger.d("ibn_pen click")
            if (null != mDetector && doodleView != null) {
                if (doodleModel) {
                    if (usePenOrEraser != 1) {
                        usePen()
                    } else {
                        doodleModel = false
                        doodleView!!.setDefaultTouchDetector(null)
                        usePenOrEraser = 0
                        requireView().findViewById<ImageButton>(R.id.ibn_pen).isSelected = false
                        context?.apply {
                            requireView().findViewById<ImageButton>(R.id.ibn_pen).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rc_bi))
                        }
                    }
                } else {
                    doodleView!!.setDefaultTouchDetector(mDetector)
                    usePen()
                    doodleModel = true
                    EventBus.getDefault().post(ScrollableViewPagerEvent(doodleModel))
                }
            }
            // Carries the inverse of doodleModel, so pager scrolling is turned off while drawing
            // is on and back on when it ends.
            EventBus.getDefault().post(ScrollableViewPagerEvent(!doodleModel))
        } else if (v != null && v.id == R.id.ibn_eraser) {
            Logger.d("ibn_eraser click doodleModel = $doodleModel, usePenOrEraser = $usePenOrEraser")
            if (null != mDetector && doodleView != null) {

                if (doodleModel) {
                    if (usePenOrEraser != 2) {
                        useEraser()
                    } else {
                        doodleModel = false
                        doodleView!!.setDefaultTouchDetector(null)
                        usePenOrEraser = 0
                        requireView().findViewById<ImageButton>(R.id.ibn_eraser).isSelected = false
                        context?.apply {
                            requireView().findViewById<ImageButton>(R.id.ibn_eraser).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rc_xiangpi))
                        }
                    }
                } else {
                    doodleView!!.setDefaultTouchDetector(mDetector)
                    useEraser()
                    doodleModel = true
                }
            }
            // Same rule as for the pen: the pager may scroll only when neither tool is active.
            EventBus.getDefault().post(ScrollableViewPagerEvent(!doodleModel))
        } else if (v != null && v.id == R.id.ibn_clean) {
            Logger.d("mDoodel clean()")
            // Clearing also leaves drawing mode and resets all tool icons through saveDoodleImg,
            // which saves the cleared picture. The service is then told with ACTION_Image_Clean.
            mDoodle?.clear()
            doodleModel = false
            doodleView?.setDefaultTouchDetector(null)
            usePenOrEraser = 0
            saveDoodleImg()
            requireView().findViewById<ImageButton>(R.id.ibn_eraser).isSelected = false
            requireView().findViewById<ImageButton>(R.id.ibn_pen).isSelected = false

            EventBus.getDefault().post(ScrollableViewPagerEvent(!doodleModel))
            ClassRoomService.startNewService(context, ActionConfig.ACTION_Image_Clean, false)
        } else if (v != null && v.id == R.id.pics_fragment_rotation_ib) {
            if (mDoodle != null) {
                // Each click adds 90 and sends the new total, so four clicks from 0 send 90, 180,
                // 270 and 360; no wrap to 0 happens here.
                mDoodle!!.doodleRotation = mDoodle!!.doodleRotation?.plus(90)!!
                ClassRoomService.startNewService(context, ActionConfig.ACTION_Image_Rotate, false, mDoodle!!.doodleRotation.toString())
            }
        } else if (v != null && v.id == R.id.pics_fragment_zoom_in) {
            // Entering view mode installs the detector, calls useEdit and shows a toast without
            // posting a scroll event. Leaving removes the detector, restores the rc_select icon
            // and posts ScrollableViewPagerEvent(true).
            if (null != mDetector && doodleView != null) {
                if (doodleEdit) {
                    doodleEdit = false
                    doodleView!!.setDefaultTouchDetector(null)
                    context?.apply {
                        requireView().findViewById<ImageButton>(R.id.pics_fragment_zoom_in).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rc_select))
                    }
                    EventBus.getDefault().post(ScrollableViewPagerEvent(!doodleEdit))
                } else {
                    doodleView!!.setDefaultTouchDetector(mDetector)
                    useEdit()
                    doodleEdit = true
                    PEPToast.onShort(context, "查看模式")
                }
            }
        } else if (v?.id == R.id.pics_fragment_zoom_out) {

        }

    }

    /**
     * Puts the pen, eraser and zoom_in icons back to their unselected drawables, then saves the
     * doodle so onSaved can pass the bitmap on.
     */
    private fun saveDoodleImg() {
        Logger.d("saveDoodleImg() " + System.currentTimeMillis())
        context?.apply {
            requireView().findViewById<ImageButton>(R.id.ibn_pen).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rc_bi))
            requireView().findViewById<ImageButton>(R.id.ibn_eraser).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rc_xiangpi))
            requireView().findViewById<ImageButton>(R.id.pics_fragment_zoom_in).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rc_select))
        }
        mDoodle?.save()
    }

    /**
     * Selects the pen button and draws with the base unit size, which is 4 from
     * createDoodleParams. Setting usePenOrEraser to 1 makes the next pen click turn drawing off.
     */
    private fun usePen() {
        requireView().findViewById<ImageButton>(R.id.ibn_pen).isSelected = true
        requireView().findViewById<ImageButton>(R.id.ibn_eraser).isSelected =false
        context?.apply {
            requireView().findViewById<ImageButton>(R.id.ibn_pen).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rc_huabi_xuanzhong))
            requireView().findViewById<ImageButton>(R.id.ibn_eraser).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rc_xiangpi))
            requireView().findViewById<ImageButton>(R.id.pics_fragment_zoom_in).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rc_select))
        }
        mDoodle?.let {
            it.size = mDoodleParams?.mPaintUnitSize ?: 0f
        }
        Logger.d("mDoodle.size = " + mDoodle?.size)
        mDoodle?.pen = DoodlePen.BRUSH
        usePenOrEraser = 1

    }

    /**
     * The eraser is eight unit sizes wide: 4 * 8 = 32. It also clears doodleEdit and puts the
     * zoom_in icon back to rc_select, so view mode and the eraser never show as active together.
     */
    private fun useEraser() {
        requireView().findViewById<ImageButton>(R.id.ibn_pen).isSelected = false
        requireView().findViewById<ImageButton>(R.id.ibn_eraser).isSelected = true
        doodleEdit = false
        context?.apply {
            requireView().findViewById<ImageButton>(R.id.ibn_pen).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rc_bi))
            requireView().findViewById<ImageButton>(R.id.ibn_eraser).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rc_xiangpi_xuanzhong))
            requireView().findViewById<ImageButton>(R.id.pics_fragment_zoom_in).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rc_select))
        }
        if (mDoodle != null) {
            mDoodle!!.size = mDoodleParams?.mPaintUnitSize?.times(8) ?: 0f
        }
        Logger.d("mDoodle.size = " + mDoodle?.size)
        mDoodle?.pen = DoodlePen.ERASER
        usePenOrEraser = 2
    }

    /**
     * Switches to the TEXT pen with size 0 and clears doodleModel, while usePenOrEraser keeps its
     * value. Because of that, the next pen or eraser click takes the branch that reinstalls
     * mDetector.
     */
    private fun useEdit() {
        context?.apply {
            requireView().findViewById<ImageButton>(R.id.ibn_pen).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rc_bi))
            requireView().findViewById<ImageButton>(R.id.ibn_eraser).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rc_xiangpi))
            requireView().findViewById<ImageButton>(R.id.pics_fragment_zoom_in).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rc_selected))
        }
        doodleModel = false
        if (mDoodle != null) {
            mDoodle!!.size = 0f
        }
        Logger.d("mDoodle.size = " + mDoodle?.size)
        mDoodle?.pen = DoodlePen.TEXT
    }

    /**
     * Only called from initData after context was checked, so context!! has a value here. Saves go
     * to the "pepdu" folder under the app cache directory, which mSavePathIsDir marks as a
     * directory.
     */
    private fun createDoodleParams() {
        mDoodleParams = DoodleParams()
        mDoodleParams?.mIsFullScreen = false
        mDoodleParams?.mOptimizeDrawing = false
        mDoodleParams?.mPaintColor = Color.RED
        mDoodleParams?.mPaintUnitSize = 4f
        mDoodleParams?.mSavePathIsDir = true
        mDoodleParams?.mSupportScaleItem = false
        mDoodleParams?.apply {
            mSavePath = context!!.cacheDir.absolutePath + "/pepdu"
        }

        mDoodleParams?.mIsDrawableOutside = false
    }

    /**
     * Receives saved bitmaps from onSaved and the hide request from the back button; it is null
     * until setModifyImageListener is called.
     */
    @JvmField var modifyImageListener: ModifyImageListener? = null
    fun setModifyImageListener(listener: ModifyImageListener?) { modifyImageListener = listener }

    /**
     * Returns early when the fragment has no context or activity; otherwise it only logs the path.
     */
    private fun uploadImageBackWithService(imgPath: String) {
        if(null == context || null == activity) {
            return
        }

        Logger.d("uploadImageBackWithService(${imgPath}) called..")
    }

    var lastSavedImgPath = ""

    override fun useEventBus(): Boolean = true

    /**
     * Builds the name once from the current time in milliseconds, such as "<millis>.jpg", and
     * returns the same name on later calls.
     */
    fun getTheTmpFile():String{
        if(TextUtils.isEmpty(tmpFileName)){
            tmpFileName = "${System.currentTimeMillis()}" + ".jpg"
        }
        return tmpFileName
    }

    /**
     * Runs on the main thread and leaves pen or eraser mode the same way a second click on the
     * active tool does. It does not touch doodleEdit or the zoom_in icon, and it posts no scroll
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun removePenModelEvent(event: RemovePenModelEvent){
        doodleModel = false
        doodleView?.setDefaultTouchDetector(null)
        usePenOrEraser = 0
        requireView().findViewById<ImageButton>(R.id.ibn_eraser).isSelected = false
        requireView().findViewById<ImageButton>(R.id.ibn_pen).isSelected = false
        context?.apply {
            requireView().findViewById<ImageButton>(R.id.ibn_eraser).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rc_xiangpi))
            requireView().findViewById<ImageButton>(R.id.ibn_pen).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.rc_bi))
        }
    }
    /**
     * View转Bitmap
     */
    private fun viewToBitmap(v: View): Bitmap {
        // Draws into an RGB_565 bitmap, which has no alpha channel, so the background, or white
        // when there is none, is painted first. Bitmap.createBitmap throws
        // IllegalArgumentException when the view's width or height is 0.
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.RGB_565)
        val c = Canvas(b)
        v.layout(v.left, v.top, v.right, v.bottom)
        val bg = v.background
        if (bg != null) {
            bg.draw(c)
        } else {
            c.drawColor(Color.WHITE)
        }
        v.draw(c)
        return b
    }

    /**
     * Only stores the flag; the buttons change when initView or setShowEditTool runs next.
     */
    fun isShowEditTool(show : Boolean){
        isShowTool = show
    }

    /**
     * Applies the current isShowTool value to the five tool buttons. This includes ibn_eraser,
     * which initView leaves as the layout sets it.
     */
    fun setShowEditTool(show: Boolean){
        if (isShowTool){
            requireView().findViewById<ImageButton>(R.id.ibn_pen).visibility = View.VISIBLE
            requireView().findViewById<ImageButton>(R.id.ibn_eraser).visibility = View.VISIBLE
            requireView().findViewById<ImageButton>(R.id.pics_fragment_rotation_ib).visibility = View.VISIBLE
            requireView().findViewById<ImageButton>(R.id.pics_fragment_zoom_in).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ibn_clean).visibility = View.VISIBLE
        }else{
            requireView().findViewById<ImageButton>(R.id.ibn_pen).visibility = View.INVISIBLE
            requireView().findViewById<ImageButton>(R.id.ibn_eraser).visibility = View.INVISIBLE
            requireView().findViewById<ImageButton>(R.id.pics_fragment_rotation_ib).visibility = View.INVISIBLE
            requireView().findViewById<ImageButton>(R.id.pics_fragment_zoom_in).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.ibn_clean).visibility = View.INVISIBLE
        }
    }
}
