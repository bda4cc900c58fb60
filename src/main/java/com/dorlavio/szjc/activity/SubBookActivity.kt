/*
 * Shows a subscribed book's PDF in a PEPFoxitView and sends taps on its annotations to audio,
 * video, HTML and image viewers. The screen is started through invoke with bookId, userId and
 * subId extras. initData reads those extras, loads the Book row for the logged-in user,
 * initialises the reader with a bundle holding userId, opens the PDF and wires the listeners.
 * Audio goes through one lazily created PEPAudioManager and one AudioPlayerView added beside the
 * reader. A flag keeps the playback listener from being registered twice, and voiceModel carries
 * the tapped annotation's title into it. onDestroy tears down the reader and releases the audio
 * manager.
 */
package com.dorlavio.szjc.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.ExoPlaybackException
import com.dorlavio.core.foxitpep.activity.PEPBookActivity
import com.dorlavio.core.foxitpep.activity.PEPVideoActivity
import com.dorlavio.core.foxitpep.db.BookDataBase
import com.dorlavio.core.foxitpep.db.model.Book
import com.dorlavio.core.foxitpep.fragment.SDKPhotoPageFragment
import com.dorlavio.core.foxitpep.model.AnnotContentModel
import com.dorlavio.core.foxitpep.view.AudioPlayerView
import com.dorlavio.core.foxitpep.view.PEPFoxitView
import com.dorlavio.core.foxitpep.view.TurnPageImpl
import com.dorlavio.core.libav.PEPAudioListener
import com.dorlavio.core.libav.PEPAudioManager
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.core.uibase.PEPToast
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.fragment.MySubscribeFragment
import com.dorlavio.szjc.model.LoginModelItem
import com.dorlavio.szjc.sdk.activity.WisdomBookHtmlPlayerActivity
import com.dorlavio.szjc.sdk.fragment.WisdomMyResourceAndSubscribePageOneDialogFragment
import com.velvalix.frame.bigdata.ums.UmsAgent
import kotlinx.android.synthetic.main.activity_sub_book.*

class SubBookActivity : PEPBaseActivity() {

    // The three id fields are filled from intent extras in initData; each is null before that, or
    // when its extra is absent.
    var bookId: String? = null
    var userId: String? = null
    var subId: String? = null
    // Looked up with currentUserId, the login user, not with the userId extra that is handed to
    // the reader's bundle.
    var book: Book? = null

    companion object {
        /**
         * Lets callers write SubBookActivity(context, bookId, userId, id) to start the screen; the
         * values travel as string extras under the same keys initData reads back.
         */
        @JvmOverloads
        operator fun invoke(context: Context, bookId: String?, userId: String?, id: String) {
            val intent = Intent(context, SubBookActivity::class.java)
            intent.putExtra("bookId", bookId)
            intent.putExtra("userId", userId)
            intent.putExtra("subId", id)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sub_book
    }

    override fun initView() {

    }

    override fun initData() {
        bookId = intent.getStringExtra("bookId")
        userId = intent.getStringExtra("userId")
        subId = intent.getStringExtra("subId")
        // Book rows are keyed by the current login user id plus bookId, so a different login sees
        // a different row or none.
        book = getBookDataBase().bookDao.getBook(currentUserId, bookId)
        val bundle = Bundle()
        bundle.putString("userId", userId)
        // When the reader cannot initialise, the user gets a toast, the activity finishes, and the
        // return stops the title, PDF and listener setup below from touching the unusable view.
        if (!view_pep_foxit.init(this,
                bundle
            )
        ) {
            PEPToast.show(mContext, "书籍打开失败,请稍后再试")
            finish()
            return
        }
        title_content.text = book!!.name
        // The file path comes from the reader itself, derived from bookId.
        view_pep_foxit.openPDF(bookId, view_pep_foxit.getBookPath(bookId))
        view_pep_foxit.setPageTwo()
        title_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }

        })
        // Hiding moves the title bar up by its own height and the bottom bar down by its own
        // height, so both slide fully off screen; showing puts translationY back to 0.
        view_pep_foxit.setPEPClickFoxitListener(object : PEPFoxitView.OnClickFoxitListener {
            override fun showTittleBottom() {
                rl_title.animate().translationY(0F).start()
                rl_bottom.animate().translationY(0F).start()

            }

            override fun hideTittleBottom() {
                rl_title.animate().translationY(-rl_title.height.toFloat()).start()
                rl_bottom.animate().translationY(rl_bottom.height.toFloat()).start()
            }

        })

        // Toggles the hot-spot overlay. Example: isSelect false gives a pep_main tint with text
        // #1591A6, calls setHideDiy(true) and leaves isSelect true; the next tap reverses this
        // with grey2 and #585858. The icon tint is applied only on API 21 and above, while the
        // text colour always changes.
        bottom_rct.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!isSelect) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        iv_rct.setImageResource(R.drawable.ic_bottom_hot_spots_normal)
                        iv_rct.setImageTintList(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    this@SubBookActivity,
                                    R.color.pep_main
                                )
                            )
                        )
                    }

                    tv_rct.setTextColor(Color.parseColor("#1591A6"))
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        iv_rct.setImageResource(R.drawable.ic_bottom_hot_spots_normal)
                        iv_rct.setImageTintList(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    this@SubBookActivity,
                                    R.color.grey2
                                )
                            )
                        )
                    }

                    tv_rct.setTextColor(Color.parseColor("#585858"))
                }
                // Passes the new state before flipping, so the reader and the button colours stay
                // in step.
                view_pep_foxit.setHideDiy(!isSelect)
                isSelect = !isSelect

            }

        })
        bottom_res.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openMySubscribeFragment()
            }

        })
        view_pep_foxit.setOnAnnotListener(object : PEPFoxitView.OnAnnotListener {
            override fun onVoice(
                path: String?,
                url: String?,
                model: AnnotContentModel?,
                callback: TurnPageImpl?
            ) {
                // With neither a local file nor a remote url there is nothing to play, so the user
                // is told and playback is skipped.
                if (TextUtils.isEmpty(path) && TextUtils.isEmpty(url)) {
                    PEPToast.show(application, "当前资源未下载")
                    return
                }
                if (pepAudioManager == null) {
                    pepAudioManager =
                        PEPAudioManager(mContext)
                }
                PEPLog.d(PEPBookActivity::class.java, "onVoice() path : " + path + ", url : " + url)
                // A local path wins over the url; the path is set with mode 1, and the url with
                // mode 3 only when the path is empty.
                if (TextUtils.isEmpty(path)) {
                    pepAudioManager!!.setUrl(
                        url,
                        3
                    )
                } else {
                    pepAudioManager!!.setUrl(
                        path,
                        1
                    )
                }
                // Refreshed on every tap, because the single listener registered below reads the
                // title from this field rather than from its own capture.
                voiceModel = model
                // Each onVoice reuses the same manager, so without this flag every tap would stack
                // another listener and repeat each callback.
                if (!voiceListenerAdded) {
                voiceListenerAdded = true
                pepAudioManager!!.addPepAudioListener(object : PEPAudioListener {
                    override fun onPlayState(isPlay: Boolean) {
                        PEPLog.d(PEPBookActivity::class.java, "onPlayState : " + isPlay)
                        if (isPlay) {
                            // The popup is created on the first play, attached to the reader's
                            // parent and positioned against it, then reused and only toggled
                            // between VISIBLE and GONE.
                            if (audioPlayerPopup == null) {
                                audioPlayerPopup =
                                    AudioPlayerView(applicationContext)
                                (view_pep_foxit.parent as ViewGroup).addView(audioPlayerPopup)
                                audioPlayerPopup!!.setShowPostion(view_pep_foxit)
                            }
                            audioPlayerPopup!!.visibility = View.VISIBLE
                            audioPlayerPopup!!.setTitle(voiceModel!!.title)
                            audioPlayerPopup!!.setAudioManager(pepAudioManager)
                        }
                        audioPlayerPopup!!.setPlayState(isPlay)
                    }

                    override fun onPlayEnd() {
                        PEPLog.d(PEPBookActivity::class.java, "onPlayEnd")
                        audioPlayerPopup!!.setPlayState(false)
                        audioPlayerPopup!!.stopAudio()
                        audioPlayerPopup!!.visibility = View.GONE
                    }

                    // Progress updates are dropped until the popup exists.
                    override fun onProgress(
                        progress: Int, bprogress: Int, maxProgress: Int,
                        currentTime: String, durationTime: String
                    ) {
                        PEPLog.d(
                            PEPBookActivity::class.java,
                            "onProgress() progress : " + progress + ", bprogress : " + bprogress + ", maxProgress : " + maxProgress + ", currentTime : " + currentTime + ", durationTime : " + durationTime
                        )
                        if (audioPlayerPopup != null) {
                            audioPlayerPopup!!.setDuration(durationTime, currentTime)
                            audioPlayerPopup!!.setProgress(maxProgress, progress)
                        }
                    }

                    override fun onBuffering() {
                        PEPLog.d(PEPBookActivity::class.java, "onBuffering")
                    }

                    override fun onPlayerError(error: ExoPlaybackException) {
                        PEPLog.d(PEPBookActivity::class.java, "onPlayerError")
                        audioPlayerPopup?.setPlayState(false)
                    }

                    override fun onPlayReady() {
                        PEPLog.d(PEPBookActivity::class.java, "onPlayReady")
                    }
                })
                }
                // Runs on every tap after setUrl, so a new annotation replaces the previous source
                // on the shared manager.
                pepAudioManager!!.play()
            }

            // Only the popup's stopAudio is called here; the manager is not touched directly.
            override fun onVoiceStop() {
                if (audioPlayerPopup != null) {
                    audioPlayerPopup!!.stopAudio()
                }
            }

            override fun onVideo(path: String, url: String, module: AnnotContentModel) {
                if (TextUtils.isEmpty(path) && TextUtils.isEmpty(url)) {
                    // 没有数据
                    PEPToast.show(application, "当前资源未下载")
                    return
                }
                // The path and url choice matches the audio handler: url with mode 3 when path is
                // empty, otherwise mode 1. In this branch path is non-empty, so the inline check
                // always yields path.
                if (TextUtils.isEmpty(path)) {
                    PEPVideoActivity.invoke(this@SubBookActivity, 3, url)
                } else {
                    PEPVideoActivity.invoke(
                        this@SubBookActivity,
                        1,
                        if (TextUtils.isEmpty(path)) url else path
                    )
                }
                // The analytics event records the url even when the local path was the one played.
                UmsAgent.onEvent("jx200058",url)


            }

            override fun onHtml(path: String, url: String, module: AnnotContentModel) {
                if (TextUtils.isEmpty(path) && TextUtils.isEmpty(url)) {
                    // 没有数据
                    PEPToast.show(application, "当前资源未下载")
                    return
                }
                // The path-or-url choice is made inside openBookHtmlPlayerActivity.
                openBookHtmlPlayerActivity(path, url)

            }

            // An empty list means nothing was downloaded; otherwise a photo pager fragment is
            // shown with all paths and the annotation id.
            override fun onImages(paths: java.util.ArrayList<String>, module: AnnotContentModel) {
                if (paths!!.size == 0) {
                    // 没有图片
                    PEPToast.show(application, "当前资源未下载")
                    return
                }
                val sdkImageList = SDKPhotoPageFragment()
                sdkImageList.addUrls(paths)
                sdkImageList.setResId(module.id)
                sdkImageList.show(supportFragmentManager, "PEPPhotoPageFragment")

            }

            // Same flow as onImages: empty input gets a toast, and anything else opens the photo
            // pager under the same fragment tag.
            override fun onImage(paths: ArrayList<String>, module: AnnotContentModel) {
                if (paths!!.size == 0) {
                    // 没有图片
                    PEPToast.show(application, "当前资源未下载")
                    return
                }
                val sdkImageList = SDKPhotoPageFragment()
                sdkImageList.addUrls(paths)
                sdkImageList.setResId(module.id)
                sdkImageList.show(supportFragmentManager, "PEPPhotoPageFragment")

            }


        })
    }

    // State of the hot-spot toggle; it starts false, and the first tap turns it on.
    var isSelect = false
    // Created on the first voice annotation and shared by every later one, until onDestroy
    // releases it.
    private var pepAudioManager: PEPAudioManager? = null
    private var voiceModel: AnnotContentModel? = null
    private var voiceListenerAdded = false
    var audioPlayerPopup: AudioPlayerView? = null

    // Builds the subscribe list with bookId and subId as arguments, and its onClose finishes this
    // activity. The list is shown inside a dialog fragment that also gets the reader, bookId and
    // the reader's current page.
    fun openMySubscribeFragment() {
        var dailog = MySubscribeFragment()
        dailog.setOnSubListener(object : MySubscribeFragment.OnSubListener {
            override fun onOpen() {

            }

            override fun onClose() {
                finish()
            }
        })
        val bundle = Bundle()
        bundle.putString("bookId", bookId)
        bundle.putString("subId", subId)
        dailog.arguments = bundle
        WisdomMyResourceAndSubscribePageOneDialogFragment(
            view_pep_foxit,
            bookId,
            view_pep_foxit.currentPage,
            dailog
        ).show(supportFragmentManager, "MyResourceAndSubscribeDialogFragment")
        // Logs the analytics event with bookId each time the dialog is opened.
        UmsAgent.onEvent("jx200070",bookId)

    }

    // A non-empty local path is preferred; the url is used only when the path is empty.
    fun openBookHtmlPlayerActivity(path: String?, url: String?) {
        WisdomBookHtmlPlayerActivity.invoke(mContext, if (TextUtils.isEmpty(path)) url else path)
    }

    // super runs first, then the reader is torn down. Pause and release sit in a try block so that
    // an exception from the audio manager is printed instead of escaping onDestroy.
    override fun onDestroy() {
        super.onDestroy()
        if (view_pep_foxit != null) {
            view_pep_foxit.onDestroy()
        }
        if (pepAudioManager != null) {
            try {
                pepAudioManager!!.pause()
                pepAudioManager!!.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    // Back closes the screen with finishAfterTransition rather than the default back handling.
    override fun onBackPressed() {
        finishAfterTransition()
    }

    fun getBookDataBase(): BookDataBase {
        // Throws if the application object returns no database.
        return WisdomApp.get().getBookDataBase()!!
    }

    // Null when no login model is stored, and the book lookup then runs with a null user id.
    val currentUserId: String?
        get() {
            val loginModel: LoginModelItem? = WisdomApp.get().getLoginModel()
            return loginModel?.user_id
        }
}
