package com.dorlavio.szjc.sdk.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.internal.LinkedTreeMap
import com.orhanobut.logger.Logger
import com.dorlavio.core.foxitpep.PepApp
import com.dorlavio.core.foxitpep.R
import com.dorlavio.core.foxitpep.activity.base.SDKBaseActivity
import com.dorlavio.core.foxitpep.fragment.SectionListDialogFragment
import com.dorlavio.core.foxitpep.fragment.SelectDownloadDialogFragment
import com.dorlavio.szjc.sdk.download.WisdomBookDownLoadManager
import com.dorlavio.core.foxitpep.manager.downloadcallable.BookDetailInfoCallable
import com.dorlavio.core.foxitpep.model.BookDetailInfoModel
import com.dorlavio.core.foxitpep.model.ContentBean
import com.dorlavio.core.foxitpep.model.GuangDongDownloadEvent
import com.dorlavio.core.foxitpep.model.TextBookModel.DataBean.ListBean.DetailBean
import com.dorlavio.core.foxitpep.model.TextBookModel.DataBean.ListBean.DetailBean.UrlsBean
import com.dorlavio.core.foxitpep.util.FileUtil
import com.dorlavio.core.foxitpep.util.Helper
import com.dorlavio.core.foxitpep.util.NetworkUtils
import com.dorlavio.core.foxitpep.view.ActivationDialog
import com.dorlavio.core.foxitpep.view.BookTitlePhoneView
import com.dorlavio.core.foxitpep.view.ScreenUtils
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.libcommon.ThreadTool
import com.dorlavio.core.libimage.PEPImageManager
import com.dorlavio.core.uibase.PEPToast
import com.dorlavio.szjc.mamager.CascadeManager
import com.dorlavio.szjc.mamager.UserDevManager
import com.dorlavio.szjc.model.StaticCascadeWisModel
import com.velvalix.frame.bigdata.ums.UmsAgent

import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ExecutionException

class WisdomBookDetailActivity : SDKBaseActivity() {
    private var tvBookIntroducation: TextView? = null
    private var tvBookTitle: TextView? = null //教材名
    private var tvBookEdition: TextView? = null //编著
    private var tvPublishTime: TextView? = null //版次
    private var tvSeries: TextView? = null //丛书
    private var tvBookSize: TextView? = null//图书大小
    private var tvDownTimes: TextView? = null//下载次数
    private var tvPublishedTime: TextView? = null//发布时间
    private var tvPublisher: TextView? = null//出版社
    private var tvFolio: TextView? = null//开本
    private var tvIsbn: TextView? = null//isbn
    private var tvResSize: TextView? = null//资源大小
    private var tvResCount: TextView? = null//资源数量
    private var rlDownloadRl: RelativeLayout? = null //下载栏
    private var btnItemMyBookDownload: Button? = null
    private var bookTitlePhoneView: BookTitlePhoneView? = null

    private var detailBean: DetailBean? = null
    private var ivBookShow: ImageView? = null
    private var ivBookOne: ImageView? = null
    private var ivBookTwo: ImageView? = null
    private var ivBookThree: ImageView? = null
    private var ivBookFour: ImageView? = null
    private var scrollviewContent: ScrollView? = null
    private var urlsBean: UrlsBean? = null

    var bookId: String? = null
    private var btnMoreChapter: ImageButton? = null
    private var gap: View? = null
    var activationDialog: ActivationDialog? = null

    private val imgUrls = arrayOfNulls<String>(4)


    override fun getLayoutId(): Int {
        return R.layout.activity_book_detail
    }


    private fun findViews() {
        tvBookTitle = Helper.`$`(this, R.id.book_title) as TextView?
        tvBookEdition = Helper.`$`(this, R.id.book_edition) as TextView?
        tvPublishTime = Helper.`$`(this, R.id.publish_time) as TextView?
        tvSeries = Helper.`$`(this, R.id.series) as TextView?
        tvBookSize = Helper.`$`(this, R.id.book_size) as TextView?

        tvDownTimes = Helper.`$`(this, R.id.down_times) as TextView?
        tvPublishedTime = Helper.`$`(this, R.id.published_time) as TextView?
        tvPublisher = Helper.`$`(this, R.id.publisher) as TextView?
        tvFolio = Helper.`$`(this, R.id.folio) as TextView?
        tvIsbn = Helper.`$`(this, R.id.isbn) as TextView?
        tvResSize = Helper.`$`(this, R.id.res_size) as TextView?
        tvResCount = Helper.`$`(this, R.id.res_count) as TextView?

        rlDownloadRl = Helper.`$`(this, R.id.download_rl) as RelativeLayout?
        btnItemMyBookDownload = Helper.`$`(this, R.id.item_mybook_download) as Button?
        btnMoreChapter = Helper.`$`(this, R.id.btn_moreChapter) as ImageButton?
        gap = Helper.`$`(this, R.id.gap)

        tvBookIntroducation = Helper.`$`(this, R.id.book_introduction) as TextView?
        ivBookShow = Helper.`$`(this, R.id.book_show) as ImageView?
        ivBookOne = Helper.`$`(this, R.id.book_one) as ImageView?
        ivBookTwo = Helper.`$`(this, R.id.book_two) as ImageView?
        ivBookThree = Helper.`$`(this, R.id.book_three) as ImageView?
        ivBookFour = Helper.`$`(this, R.id.book_fore) as ImageView?
        scrollviewContent = Helper.`$`(this, R.id.scrollview_content) as ScrollView?

        bookTitlePhoneView = Helper.`$`(this, R.id.view_book_title) as BookTitlePhoneView?
        bookTitlePhoneView?.setTitle("教材详情")
        bookTitlePhoneView?.onlyShowBack()
        bookTitlePhoneView?.setOnTopViewClickListener(object :BookTitlePhoneView.OnTopViewClickListener{
            override fun onItemClick(code: Int) {
                if (code == BookTitlePhoneView.VIEW_TYPE_BACK) {
                    finish()
                }
            }

        })

        //介绍可以滚动（处理和父scrollview的滑动冲突）
        tvBookIntroducation?.movementMethod = ScrollingMovementMethod.getInstance()
        tvBookIntroducation?.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                }
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                return false
            }
        })
        if (PepApp.isPrimaryStudent()) {
            rlDownloadRl?.background = null
            btnItemMyBookDownload?.background = ContextCompat.getDrawable(applicationContext, R.drawable.selector_child_btn_green_download)
            btnItemMyBookDownload?.setTextColor(ContextCompat.getColor(applicationContext, R.color.white))
            btnItemMyBookDownload?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            btnMoreChapter?.setImageResource(R.drawable.selector_child_btn_green_download_more_chapter)
            PepApp.setPupilThemeText(applicationContext, btnItemMyBookDownload)
            btnItemMyBookDownload?.post {
                var layoutParams = btnItemMyBookDownload?.layoutParams as RelativeLayout.LayoutParams
                layoutParams.height = ScreenUtils.dip2px(applicationContext, 30f)
                layoutParams.width = ScreenUtils.dip2px(applicationContext, 50f)
                btnItemMyBookDownload?.layoutParams = layoutParams
                layoutParams = btnMoreChapter?.layoutParams as RelativeLayout.LayoutParams
                layoutParams.height = ScreenUtils.dip2px(applicationContext, 30f)
                layoutParams.width = ScreenUtils.dip2px(applicationContext, 30f)
                btnMoreChapter?.layoutParams = layoutParams
                btnMoreChapter?.scaleType = ImageView.ScaleType.FIT_XY
            }
        }
    }

    override fun initView() {
        findViews()
        PepApp.trySetStatusBar(this, scrollviewContent)
    }

    override fun initData() {
        detailBean = intent.extras!!.getParcelable("book_detail")
        urlsBean = intent.extras!!.getParcelable("urls")
        if (ScreenUtils.isTabletDevice(applicationContext)) {
            ivBookShow!!.visibility = View.VISIBLE
            ivBookOne!!.visibility = View.VISIBLE
            ivBookTwo!!.visibility = View.VISIBLE
            ivBookThree!!.visibility = View.VISIBLE
            ivBookFour!!.visibility = View.VISIBLE
        } else {
            ivBookShow!!.visibility = View.GONE
            ivBookOne!!.visibility = View.GONE
            ivBookTwo!!.visibility = View.GONE
            ivBookThree!!.visibility = View.GONE
            ivBookFour!!.visibility = View.GONE
        }
        setView(detailBean)
    }

    fun setView(detail: DetailBean?) {
        if (detail==null){
            return
        }
        bookId = detail!!.id
        tvBookIntroducation!!.text = detail.content
        //需要强制刷新(动态显示)
        tvBookIntroducation!!.requestLayout()
        tvBookTitle!!.text = detail.zxxkc_name + "  " + detail.nj_name + detail.fascicule_name
        Helper.setTextBold(tvBookEdition!!, "编著：" + detail.edition, 3)
        Helper.setTextBold(tvPublishTime!!, "版次：" + detail.publish_time, 3)
        if (detail.pub_time != null) {
            val pubDate = detail.pub_time!!.substring(0, 10)
            val timeNew = pubDate.replace("-", ".")
            Helper.setTextBold(tvPublishedTime!!, "发布时间:$timeNew", 5)
        }
        PEPLog.d(TAG, "detail.getPublisher() : " + detail.publisher)
        CascadeManager.getStaticMetadata(object :CascadeManager.OnCascadaDataListener{
            override fun onData(model: StaticCascadeWisModel) {
                var contentMap = LinkedTreeMap<String, String>()
                var oldPublisherMap = model.data.static_metadata.get("1012") as? LinkedTreeMap<String, String>
                if (oldPublisherMap != null) {
                    val map = oldPublisherMap.get("content") as? LinkedTreeMap<*, *>
                    if (map != null) {
                        for (de in map) {
                            val key = de.key
                            val value = de.value
                            if (key != null && key == detail.publisher)
                                Helper.setTextBold(tvPublisher!!, "出版社：" + value, 4)
                            val oldPublisher = ContentBean(key as String?, value as String?)
                        }
                    }
                }
            }

        })
        Helper.setTextBold(tvSeries!!, "丛书：" + detail.series, 3)

        val book_size = detail.book_size
        val bookSizeText = FileUtil.getFileSize(book_size)
        Helper.setTextBold(tvBookSize!!, "课本大小：" + bookSizeText, 5)

        Helper.setTextBold(tvDownTimes!!, "下载次数：" + detail.down_times, 5)
        Helper.setTextBold(tvFolio!!, "开本：" + detail.folio, 3)
        Helper.setTextBold(tvIsbn!!, "ISBN：" + detail.isbn, 5)

        var fileSize: String
        val res_size = detail.res_size
        fileSize = if (res_size == 0L) "0B" else FileUtil.getFileSize(res_size)
        Helper.setTextBold(tvResSize!!, "资源大小：$fileSize", 5)
        if (!PepApp.isResource) {
            tvResSize!!.visibility = View.GONE
        }

        if (detail.res_count == null || detail.res_count == "") {
            Helper.setTextBold(tvResCount!!, "资源数量：" + "0" + "个", 5)
        } else {
            Helper.setTextBold(tvResCount!!, "资源数量：" + detail.res_count + "个", 5)
        }

        //支持pad端加载说明图
        if (ScreenUtils.isTabletDevice(applicationContext)) {
            ivBookOne!!.setOnClickListener(this)
            ivBookTwo!!.setOnClickListener(this)
            ivBookThree!!.setOnClickListener(this)
            ivBookFour!!.setOnClickListener(this)
            var bodyOne = UserDevManager.getUserDev1003(urlsBean?.head)
            PEPImageManager.getInstance().load(this, ivBookOne, bodyOne)
            ivBookOne!!.background = null
            PEPImageManager.getInstance().load(this, ivBookShow, bodyOne)
            ivBookShow!!.background = null
            imgUrls[0] = bodyOne

            var bodyTwo = UserDevManager.getUserDev1003(urlsBean?.body1)
            PEPImageManager.getInstance().load(this, ivBookTwo, bodyTwo)
            ivBookTwo!!.background = null
            imgUrls[1] = bodyTwo

            var bodyThree = UserDevManager.getUserDev1003(urlsBean?.body2)
            PEPImageManager.getInstance().load(this, ivBookThree, bodyThree)
            ivBookThree!!.background = null
            imgUrls[2] = bodyThree

            var bodyFour = UserDevManager.getUserDev1003(urlsBean?.body3)
            PEPImageManager.getInstance().load(this, ivBookFour, bodyFour)
            ivBookFour!!.background = null
            imgUrls[3] = bodyFour
        }


        if (PepApp.isLogin()) {
            val show = detail.show//0不可以下载，1可以下载，2需要激活才可以下载
            if (PepApp.isVisitor()) {//访客进入
                showDownLoad()
            } else {
                if (show == 0) {
                    gap!!.visibility = View.GONE
                    btnMoreChapter!!.visibility = View.GONE
                    btnItemMyBookDownload!!.visibility = View.GONE
                } else if (show == 1) {
                    showDownLoad()
                } else if (show == 2) {
                    gap!!.visibility = View.GONE
                    btnMoreChapter!!.visibility = View.GONE
                    btnItemMyBookDownload!!.setText("激活")
                }
            }
        } else {//未登录时
            gap!!.visibility = View.GONE
            btnMoreChapter!!.visibility = View.GONE
            btnItemMyBookDownload!!.visibility = View.GONE
        }

        // 点击事件
        btnItemMyBookDownload!!.setOnClickListener(this)
        btnMoreChapter!!.setOnClickListener(this)
    }

    private fun showDownLoadGuangdong() {
        btnItemMyBookDownload!!.setText("")
        if (PepApp.isIsResourceDown()) {
            gap!!.visibility = View.VISIBLE
            btnMoreChapter!!.visibility = View.VISIBLE
            if (PepApp.isPrimaryStudent()) {
                btnItemMyBookDownload!!.setBackgroundResource(R.drawable.cloud_guangdong_student)
            } else {
                btnItemMyBookDownload!!.setBackgroundResource(R.drawable.cloud_guangdong)
            }
        } else {
            gap!!.visibility = View.GONE
            btnMoreChapter!!.visibility = View.GONE
            btnItemMyBookDownload!!.setBackgroundColor(resources.getColor(R.color.transparent_all))
        }
    }

    fun showDownLoad() {
        btnItemMyBookDownload!!.setText("下载")
        if (PepApp.isIsResourceDown()) {
            gap!!.visibility = View.VISIBLE
            btnMoreChapter!!.visibility = View.VISIBLE
        } else { //是否直接显示全本下载,否
            gap!!.visibility = View.GONE
            btnMoreChapter!!.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        var url: String? = null
        if (view.id == R.id.book_one) {
            url = imgUrls[0]
        } else if (view.id == R.id.book_two) {
            url = imgUrls[1]
        } else if (view.id == R.id.book_three) {
            url = imgUrls[2]
        } else if (view.id == R.id.book_fore) {
            url = imgUrls[3]
        }
        if (url != null) {
            PEPImageManager.getInstance().load(this, ivBookShow, url)
        }
        if (view.id == R.id.item_mybook_download) {
            if ("激活" == btnItemMyBookDownload!!.text.toString()) {
                activeBook()
            } else {
                try2Download()
                UmsAgent.onEvent("jx200218", bookId)
            }
        } else if (view.id == R.id.btn_moreChapter) {
            showChapter()
            UmsAgent.onEvent("jx200180", bookId)
        }
    }

    /**
     * 激活课本
     */
    private fun activeBook() {
        val context: Context = this
        if (!NetworkUtils.isConnected(context)) {
            PEPToast.show(context, "当前网络未连接，请检查网络")
            return
        }
        //课本激活
        val dialogBuilder = ActivationDialog.Builder(context)
                .setMessage("注意：激活码一经使用无法撤销，请核对激活码后按确定键激活教材")
                .setNegativeButton("取消", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        activationDialog!!.dismiss()
                    }
                })
                .setPositiveButton("确认", object : ActivationDialog.PositiveButtonClickListener {
                    override fun message(message: String?) {
                        if("" == message || message == null) {
                            PEPToast.show(this@WisdomBookDetailActivity, "请输入激活码")
                        } else {
                            PepApp.activeBook(message, bookId, object : PepApp.OnActiveBookBackListener {
                                override fun onSucess() {
                                    showDownLoad()
                                    activationDialog!!.dismiss()
                                }

                                override fun onError(errorCode: Int, errorMsg: String) {
                                    PEPToast.show(this@WisdomBookDetailActivity, "激活失败")
                                    activationDialog!!.dismiss()
                                }
                            })
                        }
                    }

                })
        activationDialog = dialogBuilder.create()
        activationDialog?.show()
    }

    /**
     * 显示章节列表
     */
    private fun showChapter() {
        val dialog = SectionListDialogFragment()
        val bundle = Bundle()
        bundle.putString("bookId", bookId)
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "SectionListDialogFragment")
        dialog.setOnSectionListDownClick(object : SectionListDialogFragment.OnSectionListDownClick {
            override fun onClick() {
            }
        })
    }

    /**
     * 下载课本
     */
    private fun try2Download() {
        try {
            if (!NetworkUtils.isConnected(this)) {
                PEPToast.show(this, "当前网络未连接，请检查网络")
                return
            }
            val status = WisdomBookDownLoadManager.getInstance().getBookStatus(this, bookId)
            if (status == 0) {
                try {
                    val selectDownloadDialogFragment = SelectDownloadDialogFragment()
                    selectDownloadDialogFragment.show(supportFragmentManager, "SelectDownloadDialogFragment")
                    selectDownloadDialogFragment.setOnSelectListener(object : SelectDownloadDialogFragment.OnSelectListener {
                        override fun onLeftSelected() {
                            try {
                                WisdomBookDownLoadManager.getInstance().downLoadBook(bookId)
                                if (PepApp.isGuangDong) {
                                    EventBus.getDefault().post(GuangDongDownloadEvent(bookId))
                                    btnItemMyBookDownload!!.setText("")
                                    if (PepApp.isPrimaryStudent()) {
                                        btnItemMyBookDownload!!.setBackgroundResource(R.drawable.cloud_guangdong_student)
                                    } else {
                                        btnItemMyBookDownload!!.setBackgroundResource(R.drawable.cloud_guangdong)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onRightSelected() {
                            try {
                                WisdomBookDownLoadManager.getInstance().downLoadBookSection(bookId)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (status == 1) {
                PEPToast.show(this, "下载中,不可重复加入")
            } else {
                PEPToast.show(this, "当前教材已存在,请删除后从新下载")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @SuppressLint("CheckResult")
    private fun getBookDetail(bookId: String) {
        ThreadTool.executorServiceFixed.execute {
            try {
                val bookDetailInfoModel = ThreadTool.executorServiceSingle.submit(BookDetailInfoCallable(bookId)).get() as BookDetailInfoModel?
                    ?: return@execute
                runOnUiThread {

                }
            } catch (e: ExecutionException) {
                e.printStackTrace()
                Logger.e(TAG, e)
            } catch (e: InterruptedException) {
                e.printStackTrace()
                Logger.e(TAG, e)
            }
        }
    }

    override fun onBackPressed() {
        finishAfterTransition()
    }

    companion object {
        private val TAG = WisdomBookDetailActivity::class.java.simpleName
        operator fun invoke(context: Context, detailBean: DetailBean?, urlsBean: UrlsBean?) {
            val intent = Intent(context, WisdomBookDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("book_detail", detailBean)
            bundle.putParcelable("urls", urlsBean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
