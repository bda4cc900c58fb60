/*
 * Collects up to four pictures, shows each one as a thumbnail and as a page in a ViewPager, and
 * asks ClassRoomService to upload them and to switch the picture being edited. A picture arrives
 * either as the "picPath" intent extra or from the multi-select album picker, which returns
 * through onActivityResult. Each path goes through showBanner, which keeps present.imgPaths,
 * tabFragments and currentIndex in step; ContentPagerAdapter builds its pages from tabFragments.
 * Thumbnail taps and page swipes both report the 1-based page number to the service. When the user
 * confirms closing, each fragment's last saved image path is posted on EventBus, the service is
 * told to close, and the activity finishes.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.example.remotecontroller.R
import com.orhanobut.logger.Logger
import com.dorlavio.core.libcommon.CaptureUtil
import com.dorlavio.core.libcommon.PermissionUtils
import com.dorlavio.remotecontroller.base.BaseModelLandscapeActivity
import com.dorlavio.remotecontroller.data.bean.event.MorePicsEvent
import com.dorlavio.remotecontroller.data.bean.event.ReDoodlePicEvent
import com.dorlavio.remotecontroller.data.bean.event.RemovePenModelEvent
import com.dorlavio.remotecontroller.data.bean.event.ScrollableViewPagerEvent
import com.dorlavio.remotecontroller.data.bean.event.SendImageOnlineStateEvent
import com.dorlavio.remotecontroller.data.socket.ClassRoomService
import com.dorlavio.remotecontroller.data.socket.socket.ActionConfig
import com.dorlavio.remotecontroller.util.OnlineConfig
import com.dorlavio.remotecontroller.util.PEPToast
import com.dorlavio.remotecontroller.view.ScrollableViewPager
import com.yuyh.library.imgsel.ISNav
import com.yuyh.library.imgsel.common.ImageLoader
import com.yuyh.library.imgsel.config.ISListConfig

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MultiPicsCompareActivityNew : BaseModelLandscapeActivity<MultiPicsComparePresenter>(),
    View.OnClickListener {

    /**
     * Request code given to the album picker and checked in onActivityResult.
     */
    val REQUEST_CODE_PICK = 100
    /**
     * Request code for the camera intent started by openCamera.
     */
    val PHOTO_REQUEST_TAKE_PHOTO = 300
    /**
     * Set by openCamera to a jpg in the external cache dir, named by the current time in
     * milliseconds.
     */
    var outFile: File? = null
    var fileCropUri: File? = null

    //是否点击图片显示已选目录下的图片
    var isShowLocal: Boolean = false

    private var contentPagerAdapter: ContentPagerAdapter? = null
    /**
     * Index of the newest picture, -1 before any. showBanner raises it once per added picture and
     * uses it to pick the thumbnail slot: 0 is one, 1 is two, 2 is three, anything higher is fore.
     */
    private var currentIndex = -1//当前图片的序列
    private var currentImagesMax = 4//允许上传图片数量4
    /**
     * Stays -1 unless the intent carries a "reEditIndex" of 0 or more. Its sign decides which
     * event the close dialog posts.
     */
    private var mReDoodleIndex = -1
    /**
     * One fragment per shown picture, in the order added. The pager count and pages come from this
     * list, and closing gathers saved paths from it.
     */
    var tabFragments = ArrayList<PicsFragmentNew>()
    private var imgPath: String = ""
    override fun useEventBus(): Boolean = true

    /**
     * Time the upload of picture index 0 started. isToFicsFragmentNew blocks thumbnail taps for
     * 2000 ms after it.
     */
    private var mExitTime: Long = 0
    /**
     * requestWindowFeature has to run before any content view exists, so the window setup comes
     * before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
    }


    override fun getLayoutId(): Int {
        return R.layout.rc_activity_multi_pics_compare_new
    }

    override fun initData() {
        imgPath = intent?.extras?.getString("picPath").toString()
        val index = intent?.extras?.getInt("reEditIndex", -1) ?: -1
        isShowLocal = intent?.extras?.getBoolean("isShowLocal") ?: false
        findViewById<TextView>(R.id.tv_bottom_compare).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ibn_close).setOnClickListener(this)
        // Shows the compare button only for true; false and null both hide it.
        this.present.showTvBottomCompare.observe(this, Observer<Boolean> {
            Logger.d("present.showTvBottomCompare $it")
            if (it != null) {
                this.findViewById<TextView>(R.id.tv_bottom_compare).setVisibility(if (it) View.VISIBLE else View.GONE)
            } else {
                this.findViewById<TextView>(R.id.tv_bottom_compare).setVisibility(View.GONE)
            }
        })
        // With no path, the picker opens at once. With a path, that single picture is shown and
        // the compare button is hidden.
        if (imgPath == "null") {
            showSelectPhotoDialog()
        } else {
            val imgPaths = arrayListOf(imgPath)
            present.showTvBottomCompare.postValue(false)
            this.showBanner(imgPaths)
        }
        if (index >= 0) {
            this.mReDoodleIndex = index
        }

        // The adapter is created after the possible showBanner call, so it can already find
        // fragments in tabFragments when it is attached.
        contentPagerAdapter = ContentPagerAdapter(supportFragmentManager)
        contentPagerAdapter!!.notifyDataSetChanged()
        findViewById<ScrollableViewPager>(R.id.viewpager_new).adapter = contentPagerAdapter
        // A limit of 3 keeps every other page alive beside the current one, so up to four
        // fragments keep their state while the user swipes.
        findViewById<ScrollableViewPager>(R.id.viewpager_new)?.offscreenPageLimit = 3
        findViewById<ScrollableViewPager>(R.id.viewpager_new)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                Logger.d(state.toString())
            }

            override fun onPageScrolled(position: Int, positionOffset: Float,
                                        positionOffsetPixels: Int) {
                Logger.d(position.toString())
            }

            // Reports the selected page to the service as a 1-based number, so position 0 is sent
            // as "1".
            override fun onPageSelected(position: Int) {
                ClassRoomService.startNewService(
                        this@MultiPicsCompareActivityNew,
                        ActionConfig.Action_Image_Modify_Type, false, (position + 1).toString())
            }

        })
        contentPagerAdapter?.notifyDataSetChanged()
        // Each thumbnail selects its page, but only when isToFicsFragmentNew allows it.
        findViewById<ImageView>(R.id.fragment_image_one).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isToFicsFragmentNew()) {
                    modifyViewPager(0)
                }
            }
        })
        findViewById<ImageView>(R.id.fragment_image_two).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isToFicsFragmentNew()) {
                    modifyViewPager(1)

                }
            }
        })
        findViewById<ImageView>(R.id.fragment_image_three).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isToFicsFragmentNew()) {
                    modifyViewPager(2)
                }
            }
        })
        findViewById<ImageView>(R.id.fragment_image_fore).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isToFicsFragmentNew()) {
                    modifyViewPager(3)
                }
            }
        })
    }

    /**
     * Does nothing when no fragment exists for the index. For example, with two pictures, tapping
     * slot 3 (index 3) is ignored because 2 > 3 is false. Otherwise it tells the service, shows
     * the pager and scrolls to that page.
     */
    private fun modifyViewPager(currentIndex: Int) {
        if (tabFragments.size > currentIndex) {
            ClassRoomService.startNewService(this, ActionConfig.Action_Image_Modify_Type, false, (currentIndex + 1).toString())
            contentPagerAdapter?.notifyDataSetChanged()
            findViewById<ScrollableViewPager>(R.id.viewpager_new).visibility = View.VISIBLE
            findViewById<ScrollableViewPager>(R.id.viewpager_new).setCurrentItem(currentIndex, true)
        }
    }

    override fun onClick(v: View?) {
        // The compare button posts RemovePenModelEvent, makes the pager swipeable again and opens
        // the picker to add more pictures.
        if (v?.id == R.id.tv_bottom_compare) {
            EventBus.getDefault().post(RemovePenModelEvent())
            findViewById<ScrollableViewPager>(R.id.viewpager_new).setScrollable(true)// 在上传图片默认可以滚动切换
            showSelectPhotoDialog()
        } else  if (v?.id == R.id.ibn_close) {
            showCloseDialog()
        }
    }

    /**
     * Null data means the picker returned nothing. If no picture is shown yet, the activity
     * finishes, because there is nothing to compare. Otherwise the picked paths are read from the
     * "result" extra and passed to showBanner.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_PICK) {
            if (data == null) {
                if (present.imgPaths.size == 0) {
                    finish()
                }
                return
            }
            val bannerPaths = data.getStringArrayListExtra("result")
            showBanner(bannerPaths)
        }
    }


    override fun onBackPressed() {
        Logger.d("onBackPressedSupport()")
        showCloseDialog()
    }

    private var selectPhotoDialog: AlertDialog? = null

    /**
     * Asks for confirmation before ending. The dialog variable is declared before it is assigned
     * so the button listeners can dismiss it.
     */
    private fun showCloseDialog() {
        var closeClassDialog: android.app.AlertDialog? = null
        closeClassDialog = android.app.AlertDialog.Builder(this)
            .setTitle("温馨提示")
            .setMessage("确定要结束图片功能吗?")
            .setPositiveButton(R.string.rc_sure, object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                    OnlineConfig.isSendPic = false
                    closeClassDialog?.dismiss()
                    // Only fragments with a non-empty lastSavedImgPath add to the list, so unsaved
                    // pictures are left out.
                    val lastSavedImgPaths = ArrayList<String>()
                    for (picFragment in tabFragments) {
                        if (!TextUtils.isEmpty(picFragment.lastSavedImgPath)) {
                            lastSavedImgPaths.add(picFragment.lastSavedImgPath!!)
                        }
                    }

                    Logger.d("" + lastSavedImgPaths.size)
                    if (lastSavedImgPaths.size > 0) {
                        // Entered as multi-pics: all saved paths go out in MorePicsEvent. Entered
                        // for a redo: only the first saved path goes out, together with
                        // mReDoodleIndex, in ReDoodlePicEvent. When nothing was saved, neither
                        // event is posted.
                        if (mReDoodleIndex < 0) {//多图进来的
                            EventBus.getDefault().post(MorePicsEvent(lastSavedImgPaths))
                        } else {//重涂进来的
                            EventBus.getDefault().post(ReDoodlePicEvent(mReDoodleIndex, lastSavedImgPaths[0]))
                        }
                    }
                    closeCompareCmdWithService()
                    setResult(RESULT_CODE_CLOSE)
                    finish()
                }

            })
            .setNegativeButton(R.string.rc_cancel,
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        closeClassDialog?.dismiss()
                    }
                }).create()

        // getButton is used only after show(), since the dialog buttons are reliably available
        // once it is shown.
        closeClassDialog!!.show()
        closeClassDialog!!.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(
                ContextCompat.getColor(
                    getApplicationContext(),
                    R.color.rc_text_green
                )
            )
        closeClassDialog!!.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(
                ContextCompat.getColor(
                    getApplicationContext(),
                    R.color.rc_text_black
                )
            )
    }


    /**
     * Tells the service to close the pictures action. This runs before finish in the positive
     * handler.
     */
    private fun closeCompareCmdWithService() {
        Logger.d("closeCompareCmdWithService()")
        ClassRoomService.startNewService(
            applicationContext,
            ActionConfig.ACTION_CLOSE_PICS, false
        )
    }

    /**
     * Picture index 0 starts the 2000 ms tap guard. The service receives the index and the file
     * path as "index" and "pic" extras.
     */
    private fun uploadImgWithService(index: Int, cacheDirPath: String) {
        if (index == 0) {
            mExitTime = System.currentTimeMillis()
        }
        Logger.d("BitmapToPc:uploadImgWithService")

        ClassRoomService.startNewService(
            applicationContext,
            ActionConfig.ACTION_UPLOAD_PIC, false,
            "index",
            index,
            "pic",
            cacheDirPath
        )

    }

    /**
     * mExitTime starts at 0, so taps pass until the first upload. For example, after an upload at
     * time t, a tap at t+1500 shows the toast and returns false, while a tap at t+2500 returns
     * true.
     */
    private fun isToFicsFragmentNew(): Boolean {
        if (System.currentTimeMillis() - mExitTime > 2000) {
            return true
        } else {
            PEPToast.onShort(this, "正在上传，请稍等")
            return false;
        }
    }

    /**
     * 检查权限后打开相册
     */
    private fun showSelectPhotoDialog() {
        // The album opens only when storage write and camera are both granted; otherwise
        // permission is requested, and onGranted opens the album.
        val permissions =
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        if (PermissionUtils.isGranted(this, permissions[0], permissions[1])) {
            openAlbum() //直接打开相册
        } else {
            requestPermission(permissions) //请求权限
        }
    }

    /**
     * The Uri for outFile comes from CaptureUtil and is given to the camera together with
     * PHOTO_REQUEST_TAKE_PHOTO.
     */
    private fun openCamera() {
        outFile = File(externalCacheDir, "${System.currentTimeMillis()}.jpg")
        val uri: Uri = CaptureUtil.getUri(this, outFile!!)
        CaptureUtil.takePicture(this, uri, PHOTO_REQUEST_TAKE_PHOTO)
    }

    private fun openAlbum() {
        // Installs a Glide-backed loader on the picker singleton each time, before its list screen
        // starts.
        ISNav.getInstance().init(object : ImageLoader {
            override fun displayImage(context: Context?, path: String?, imageView: ImageView?) {
                if (context != null && imageView != null) {
                    Glide.with(context).load(path).into(imageView)
                }
            }
        })
        // maxNum is 4 minus the pictures already shown. For example, with one picture shown the
        // user may pick up to three more.
        val config = ISListConfig.Builder()
            // 是否多选
            .multiSelect(true)
            // 是否记住上次选中记录, 仅当multiSelect为true的时候配置
            .rememberSelected(false)
            // “确定”按钮背景色
            .btnBgColor(Color.parseColor("#3F51B5"))
            // “确定”按钮文字颜色
            .btnTextColor(Color.WHITE)
            // 使用沉浸式状态栏
            .statusBarColor(Color.parseColor("#3F51B5"))
            // 返回图标ResId
            .backResId(R.drawable.ic_back)
            .title("图片")
            // 标题文字颜色
            .titleColor(Color.WHITE)
            // TitleBar背景色
            .titleBgColor(Color.parseColor("#3F51B5"))
            // 裁剪大小。needCrop为true的时候配置
            .cropSize(1, 1, 200, 200)
            // 是否裁剪
            .needCrop(false)
            // 第一个是否显示相机
            .needCamera(true)
            // 最大选择图片数量
            .maxNum(4 - present.imgPaths.size)
            .build()
        ISNav.getInstance().toListActivity(this, config, REQUEST_CODE_PICK)
    }

    /**
     * A denial that can still be asked again does nothing. A permanent denial shows a toast and
     * opens the app's settings page.
     */
    private fun requestPermission(permissions: Array<String>) {
        PermissionUtils.permission(this, *permissions)
            .callback(object : PermissionUtils.FullCallback {

                override fun onGranted(permissionsGranted: List<String>) {
                    openAlbum()
                }

                override fun onDenied(
                    permissionsDeniedForever: List<String>,
                    permissionsDenied: List<String>
                ) {
                    if (!permissionsDeniedForever.isEmpty()) {
                        PEPToast.atCenter(this@MultiPicsCompareActivityNew, "该功能必须打开授权才能正常使用")
                        //当permissionsDeniedForever有值的时候 跳转到设置页面
                        PermissionUtils.launchAppDetailsSettings(this@MultiPicsCompareActivityNew)
                    }
                }
            })
            .request()
    }

    /**
     * 展示图片
     */
    fun showBanner(imgBackPaths: ArrayList<String>) {
        // For each path: append it to present.imgPaths, raise currentIndex, fill the matching
        // thumbnail, create its fragment and listener, refresh the pager, and start the upload.
        // The loop returns early once present.imgPaths holds more than currentImagesMax entries.
        for (i in imgBackPaths.indices) {
            if (present.imgPaths.size > currentImagesMax) return
            present.imgPaths.add(imgBackPaths[i])
            ++currentIndex
            when (currentIndex) {
                0//D第一张图片置于底层
                -> {
                    findViewById<ImageView>(R.id.fragment_image_one).setImageURI(Uri.fromFile(File(imgBackPaths[i])))
                    // The fragment gets the path and its index. Its listener copies edited bitmaps
                    // back into the same thumbnail.
                    var instance = PicsFragmentNew.getInstance(imgBackPaths[i], currentIndex)
                    instance.setModifyImageListener(object : ModifyImageListener {
                        override fun modifyBitmap(bitmap: Bitmap) {
                            findViewById<ImageView>(R.id.fragment_image_one).setImageBitmap(bitmap)
                        }

                        // While only the first picture exists, closing its page asks to end the
                        // feature. Once a second picture exists, it only hides the pager.
                        override fun hideViewPager() {
                            if (currentIndex < 1) {
                                showCloseDialog()
                            } else {
                                hideViewpager()
                            }
                        }

                    })
                    tabFragments.add(instance)
                }

                1//第二张图片置于底层
                -> {
                    findViewById<ImageView>(R.id.fragment_image_two).setImageURI(Uri.fromFile(File(imgBackPaths[i])))
                    var instance = PicsFragmentNew.getInstance(imgBackPaths[i], currentIndex)
                    instance.setModifyImageListener(object : ModifyImageListener {
                        override fun modifyBitmap(bitmap: Bitmap) {
                            findViewById<ImageView>(R.id.fragment_image_two).setImageBitmap(bitmap)
                        }

                        override fun hideViewPager() {
                            hideViewpager()
                        }

                    })
                    tabFragments.add(instance)
                }

                2//D第三张图片置于底层
                -> {
                    findViewById<ImageView>(R.id.fragment_image_three).setImageURI(Uri.fromFile(File(imgBackPaths[i])))
                    var instance = PicsFragmentNew.getInstance(imgBackPaths[i], currentIndex)
                    instance.setModifyImageListener(object : ModifyImageListener {
                        override fun modifyBitmap(bitmap: Bitmap) {
                            findViewById<ImageView>(R.id.fragment_image_three).setImageBitmap(bitmap)
                        }

                        override fun hideViewPager() {
                            hideViewpager()
                        }

                    })
                    tabFragments.add(instance)
                }
                else -> {
                    findViewById<ImageView>(R.id.fragment_image_fore).setImageURI(Uri.fromFile(File(imgBackPaths[i])))
                    var instance = PicsFragmentNew.getInstance(imgBackPaths[i], currentIndex)
                    instance.setModifyImageListener(object : ModifyImageListener {
                        override fun modifyBitmap(bitmap: Bitmap) {
                            findViewById<ImageView>(R.id.fragment_image_fore).setImageBitmap(bitmap)
                        }

                        override fun hideViewPager() {
                            hideViewpager()
                        }

                    })
                    tabFragments.add(instance)
                }
            }

            // Refreshes the pager for each picture so the new fragment becomes a page before its
            // upload starts.
            contentPagerAdapter?.notifyDataSetChanged()
            // Shows the loading view only when online. onSendOnlinePicState later hides it.
            if (OnlineConfig.isOnline) {
                showLoadingView()
            }
            //上传图片
            uploadImgWithService(currentIndex, imgBackPaths[i])


        }

        Logger.d("showBanner(" + imgBackPaths.size + ")")

        // At exactly currentImagesMax (4) pictures the compare button is hidden, so no more can be
        // added.
        if (present.imgPaths.size == currentImagesMax) {
            present.showTvBottomCompare.postValue(false)
        }
        // After one picture, the pager opens on page 0 and the service gets page "1". With exactly
        // two, the pager and the second row are hidden, so only the first row with two thumbnails
        // shows. With three or four, the second row becomes visible and the pager stays hidden.
        if (currentIndex == 0 && present.imgPaths.size == 1) {
            ClassRoomService.startNewService(this, ActionConfig.Action_Image_Modify_Type, false, 1.toString())
            findViewById<ScrollableViewPager>(R.id.viewpager_new).setCurrentItem(currentIndex, true)
            findViewById<ScrollableViewPager>(R.id.viewpager_new).visibility = View.VISIBLE
        } else if (currentIndex == 1 && present.imgPaths.size == 2) {
            findViewById<ScrollableViewPager>(R.id.viewpager_new).visibility = View.GONE
            findViewById<View>(R.id.rc_line_two).visibility = View.GONE
            findViewById<LinearLayout>(R.id.rc_ll_two).visibility = View.GONE
        }else{
            findViewById<ScrollableViewPager>(R.id.viewpager_new).visibility = View.GONE
            findViewById<View>(R.id.rc_line_two).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.rc_ll_two).visibility = View.VISIBLE
        }
    }

    //fragment 监听关闭
    private fun hideViewpager() {
        // Hides the full-size pager, back to the thumbnails, and tells the service with
        // ACTION_UPLOAD_IMAGE_BACK.
        findViewById<ScrollableViewPager>(R.id.viewpager_new).visibility = View.GONE
        ClassRoomService.startNewService(
                applicationContext,
                ActionConfig.ACTION_UPLOAD_IMAGE_BACK, false)
    }

    //每张图片对应的fragment
    private fun addPictureFragments() {
        // Works only for an index from 0 up to maxPhotoCount minus 1; any index past 2 goes to
        // slot 3.
        val maxPhotoCount: Int = this.currentImagesMax
        val currentIndex: Int = this.currentIndex
        if (currentIndex >= 0 && maxPhotoCount > currentIndex) {
            if (currentIndex == 0) {
                showPictureFragments(0, false)
            } else if (currentIndex == 1) {
                showPictureFragments(1, false)
            } else if (currentIndex == 2) {
                showPictureFragments(2, false)
            } else {
                showPictureFragments(3, false)
            }
        }
    }

    /**
     * commitNow adds the fragment into the thumbnail container at once, before the call returns.
     * Index 0 maps to one, 1 to two, 2 to three, and anything else to fore.
     */
    private fun showPictureFragments(curIndex: Int, isShowTool: Boolean) {
        val fragment = tabFragments[curIndex]
        fragment.isShowEditTool(true)
        if (curIndex == 0) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_image_one, fragment).commitNow()
        } else if (curIndex == 1) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_image_two, fragment).commitNow()
        } else if (curIndex == 2) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_image_three, fragment).commitNow()
        }else{
            supportFragmentManager.beginTransaction().add(R.id.fragment_image_fore, fragment).commitNow()
        }
    }


    /**
     * 根据事件开启或禁止ViewPager滑动
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnableViewPagerScroll(event: ScrollableViewPagerEvent) {
        // Runs on the main thread and sets whether swiping between pages is allowed.
        Logger.d("onEnableViewPagerScroll(" + event.enable + ")")
        findViewById<ScrollableViewPager>(R.id.viewpager_new).setScrollable(event.enable)
    }

    /**
     * Shows the loading view while the event state is true and hides it otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendOnlinePicState(event: SendImageOnlineStateEvent) {
        if (event.state) {
            showLoadingView()
        } else {
            hideLoadingView()
        }
    }

    /**
     * Reads tabFragments on every call, so callers must call notifyDataSetChanged after changing
     * that list.
     */
    inner class ContentPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return tabFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return tabFragments[position];
        }
    }

}
