/*
 * Lets the user pick a picture and send written feedback. initView and initListener set up the
 * text field, the counter and the click handlers, and a picked picture is kept in selectedBitmap.
 * commit checks the input, locks the submit button and then either sends at once or starts an
 * upload. When a picture is uploading, the send waits for the matching UploadFinishEvent from
 * EventBus. The activity registers with EventBus in initData and unregisters in onDestroy. Every
 * failure path goes through commitFailed, which undoes the lock.
 */
package com.dorlavio.szjc.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import com.google.gson.JsonObject
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libcommon.CaptureUtil
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.api.repository.remote.RemoteRepository
import com.dorlavio.szjc.databinding.ActivityFeedbackBinding
import com.dorlavio.szjc.model.event.UploadFinishEvent
import com.dorlavio.szjc.util.EmojiInputFilter
import com.dorlavio.szjc.util.PepCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 意见反馈: the user writes up to MAX_LENGTH characters and may add one picture from the album.
 * The picture is uploaded first (RemoteRepository, like the web pages' photos); its path then goes
 * with the text to /jxw-web/judge/feedback.json.
 */
class FeedbackActivity : PEPBaseActivity() {

    private lateinit var binding: ActivityFeedbackBinding
    /**
     * Latest picked picture, kept until another pick replaces it; null means the feedback is sent
     * with an empty imgPath.
     */
    private var selectedBitmap: Bitmap? = null
    // Id of the running picture upload; its UploadFinishEvent carries the same id.
    private var uploadEventId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
        // Binds to the first child of the content frame, so the layout from getLayoutId must
        // already be the content view when initView runs.
        binding = ActivityFeedbackBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.rlTitle.tvTitle.text = "意见反馈"
        binding.rlTitle.ibnNavigation.setOnClickListener { finish() }
        binding.feedbackContentEt.filters = arrayOf(InputFilter.LengthFilter(MAX_LENGTH), EmojiInputFilter())
        binding.feedbackCountTv.text = "0/$MAX_LENGTH"
        binding.feedbackIv.visibility = View.GONE
    }

    override fun initData() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initData harmless.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun initListener() {
        binding.feedbackContentEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Counts raw characters, spaces included, while commit trims; "  a " shows 4/200
                // but sends "a".
                binding.feedbackCountTv.text = "${s?.length ?: 0}/$MAX_LENGTH"
            }
        })
        binding.feedbackSelectImageTv.setOnClickListener(this)
        binding.feedbackIv.setOnClickListener(this)
        binding.feedbackCommit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // 选择图片；点击已选图片可重新选择
            R.id.feedback_select_image_tv, R.id.feedback_iv -> CaptureUtil.openPic(this, REQUEST_PICK)
            R.id.feedback_commit -> commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or another request code keeps whatever picture was already chosen.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK) return
        val bitmap = CaptureUtil.getBitmapFromUri(data?.data, this)
        if (bitmap == null) {
            ToastPEP.show("图片读取失败")
            return
        }
        selectedBitmap = bitmap
        binding.feedbackIv.setImageBitmap(bitmap)
        binding.feedbackIv.visibility = View.VISIBLE
    }

    private fun commit() {
        val content = binding.feedbackContentEt.text.toString().trim()
        // Input that is only whitespace trims to empty and is rejected here.
        if (content.isEmpty()) {
            ToastPEP.show("请输入反馈内容")
            return
        }
        if (WisdomApp.get().loginModel == null) {
            ToastPEP.show("请先登录")
            return
        }
        // The button stays disabled until commitFailed re-enables it or the screen finishes, so a
        // second tap cannot start a parallel send.
        binding.feedbackCommit.isEnabled = false
        showProgress()
        val bitmap = selectedBitmap
        if (bitmap == null) {
            submit(content, "")
            return
        }
        // The text is sent when the upload reports back (onUploadFinishEvent).
        val started = RemoteRepository.updateBitmap(bitmap, WisdomApp.get().uploadPath,
            RemoteRepository.UPLOAD_PHONE, object : PepCallback<String> {
                override fun call(msg: String) {
                    // The returned id is what onUploadFinishEvent later compares against.
                    uploadEventId = msg
                }
            })
        // If the upload did not start, no UploadFinishEvent will come for it, so the screen is
        // unlocked now.
        if (!started) {
            commitFailed("图片上传失败")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFinishEvent(event: UploadFinishEvent) {
        // Events from other uploads do not match the stored id and are skipped. Clearing the id on
        // the next line lets only the first matching event send.
        if (uploadEventId == null || event.eventId != uploadEventId) return
        uploadEventId = null
        // The text is read again here, so any edits made while the picture uploaded are what gets
        // sent.
        submit(binding.feedbackContentEt.text.toString().trim(), event.path)
    }

    /**
     * Sends the feedback; imgPath is the uploaded picture's path or "".
     */
    private fun submit(content: String, imgPath: String) {
        val params = HashMap<String, Any>()
        // Falls back to "" if the user logged out after commit checked the login.
        params["userId"] = WisdomApp.get().loginModel?.user_id ?: ""
        params["content"] = content
        params["imgPath"] = imgPath
        PEPHttpManager.getInstance().getService(WisdomService::class.java).feedbackCommit(params)
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    commitFailed("请检查您的网络")
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val body = response.body()
                    // The code is compared as JSON text, so 110 and "110" both pass.
                    val code = body?.get("_APP_RESULT_OPT_CODE")?.toString()?.replace("\"", "")
                    // Any other outcome counts as failure, including a null body. For example, an
                    // HTTP error leaves body null, so code is null.
                    if (code == "110") {
                        dismissProgress()
                        ToastPEP.show("提交成功，感谢您的反馈")
                        finish()
                    } else {
                        // The server's msg is shown only when it is a non-empty JSON primitive;
                        // otherwise the generic text is shown.
                        val msg = body?.get("msg")?.takeIf { it.isJsonPrimitive }?.asString
                        commitFailed(if (msg.isNullOrEmpty()) "提交失败，请稍后再试" else msg)
                    }
                }
            })
    }

    /**
     * Reverses what commit did before sending (progress shown, button disabled), so the user can
     * retry.
     */
    private fun commitFailed(tip: String) {
        dismissProgress()
        binding.feedbackCommit.isEnabled = true
        ToastPEP.show(tip)
    }

    override fun onDestroy() {
        // Unregistering before super means no upload event reaches a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_PICK = 1
        private const val MAX_LENGTH = 200

        /**
         * Opens the screen with no extras; all of its state starts empty.
         */
        fun invoke(activity: Activity) {
            activity.startActivity(Intent(activity, FeedbackActivity::class.java))
        }
    }
}
