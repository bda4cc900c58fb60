/*
 * Loads the signed-in user's period, subject and avatar into a form, lets the user change them and
 * saves the result. The fields carry state between steps: userGrade and userSubject start from the
 * login model in initData and are then replaced by wheel picks in showWheel. cropFile links the
 * album pick to the crop result in onActivityResult. uploadEventId links the callback of
 * uploadPhoto to the matching UploadFinishEvent, which fills photoPath. submit waits until no
 * upload is pending, and the EventBus registration made in initData is undone in onDestroy.
 */
package com.dorlavio.szjc.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View

import com.google.gson.JsonObject
import com.google.gson.internal.LinkedTreeMap
import com.dorlavio.core.foxitpep.util.ToastPEP
import com.dorlavio.core.libbase.PEPBaseFragment
import com.dorlavio.core.libcommon.CaptureUtil
import com.dorlavio.core.libimage.PEPImageManager
import com.dorlavio.core.libnet.PEPHttpManager
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.api.WisdomService
import com.dorlavio.szjc.api.repository.remote.RemoteRepository
import com.dorlavio.szjc.databinding.FragmentModifyUserInfoBinding
import com.dorlavio.szjc.mamager.CascadeManager
import com.dorlavio.szjc.mamager.UserDevManager
import com.dorlavio.szjc.model.StaticCascadeWisModel
import com.dorlavio.szjc.model.event.ModifyUserInfoAction
import com.dorlavio.szjc.model.event.UploadFinishEvent
import com.dorlavio.szjc.util.PepCallback
import com.dorlavio.szjc.util.PepCallback3
import com.dorlavio.szjc.util.WisdomCaptureUtil
import com.dorlavio.szjc.views.SingleWheelPopupHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.File

/**
 * 个人信息 (native form of the zhpt, Wuhan and Xizang builds, in MyActivity and SettingActivity
 * under the tag "MENU_USER_INFO"): avatar, name and school as given, 学段 and 学科 picked in
 * wheels. A new avatar is picked from the album, cropped 1:1 and uploaded at once; 保存 sends the
 * choices to /p/user/userInfoUpdate.do and, on success, posts ModifyUserInfoAction with the
 * updated login model, which the host stores and shows.
 */
class ModifyUserInfoFragment : PEPBaseFragment() {

    private lateinit var binding: FragmentModifyUserInfoBinding

    // Keys sent as select_xd / select_xk; they start from the login model.
    private var userGrade = ""
    private var userSubject = ""
    // Path of the uploaded avatar on the file device; null while unchanged.
    private var photoPath: String? = null
    /**
     * Set from the upload callback and cleared when the UploadFinishEvent with the same id
     * arrives; while it is non-null, submit refuses to save.
     */
    private var uploadEventId: String? = null
    /**
     * Crop target, kept so the REQUEST_CROP result reads the image from this file and not from the
     * returned intent.
     */
    private var cropFile: File? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_modify_user_info
    }

    override fun initView() {
        binding = FragmentModifyUserInfoBinding.bind(requireView())
        // Name and school come from the account and are not edited here.
        binding.ivSchoolNext.visibility = View.GONE
        binding.civPhoto.setOnClickListener(this)
        binding.tvGrade.setOnClickListener(this)
        binding.ivGradeNext.setOnClickListener(this)
        binding.tvSubject.setOnClickListener(this)
        binding.ivSubjectNext.setOnClickListener(this)
        binding.btnNextStep.setOnClickListener(this)
    }

    override fun initData() {
        // The isRegistered check keeps a repeated initData from registering the fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Without a login model the fields stay empty and submit returns at once.
        val model = WisdomApp.get().loginModel ?: return
        binding.tvUsername.text = model.name
        binding.tvSchool.text = model.org_name
        // The avatar is loaded only when UserDevManager returns a non-empty value; otherwise the
        // layout's own image stays.
        UserDevManager.getUserDev1002().takeIf { !TextUtils.isEmpty(it) }?.let {
            PEPImageManager.getInstance().loadCircleCrop(this, binding.civPhoto, it)
        }
        // Only a single period/subject can be edited here; lists of several start empty.
        userGrade = model.periodId?.takeIf { !it.contains(",") } ?: ""
        // A subject is kept only when a grade was kept. For example, periodId "2,3" with
        // subjectIds "5" leaves both fields empty.
        userSubject = model.subjectIds?.takeIf { !it.contains(",") && userGrade.isNotEmpty() } ?: ""
        showCurrentNames()
    }

    /**
     * Looks up the labels of the current period and subject in the cascade metadata.
     */
    @Suppress("UNCHECKED_CAST")
    private fun showCurrentNames() {
        if (userGrade.isEmpty()) return
        CascadeManager.getStaticMetadata(object : CascadeManager.OnCascadaDataListener {
            override fun onData(model: StaticCascadeWisModel) {
                // The metadata arrives asynchronously, so the view may already be gone; binding is
                // then not touched.
                if (view == null) return
                // The grade label is static_metadata["1007"]["content"][userGrade]; any missing
                // level yields an empty label.
                val grades = (model.data.static_metadata["1007"] as? LinkedTreeMap<String, Any>)
                    ?.get("content") as? LinkedTreeMap<String, Any>
                binding.tvGrade.text = grades?.get(userGrade) as? String ?: ""
                if (userSubject.isEmpty()) return
                // The subject label is
                // cascade_metadata["1007-1009"][userGrade]["cascadeContent"][userSubject]["name"],
                // again empty when any level is missing.
                val subjects = ((model.data.cascade_metadata["1007-1009"] as? LinkedTreeMap<String, Any>)
                    ?.get(userGrade) as? LinkedTreeMap<String, Any>)
                    ?.get("cascadeContent") as? LinkedTreeMap<String, Any>
                binding.tvSubject.text =
                    (subjects?.get(userSubject) as? LinkedTreeMap<String, Any>)?.get("name") as? String ?: ""
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.civ_photo -> CaptureUtil.openAlbum(this, REQUEST_PICK)
            R.id.tv_grade, R.id.iv_grade_next -> showWheel(binding.tvGrade, "grade")
            R.id.tv_subject, R.id.iv_subject_next -> {
                if (userGrade.isEmpty()) {
                    ToastPEP.show("请先选择学段")
                } else {
                    showWheel(binding.tvSubject, "subject")
                }
            }
            R.id.btn_next_step -> submit()
        }
    }

    private fun showWheel(anchor: View, type: String) {
        // Grades: static table 1007; subjects: the 1007-1009 cascade under the chosen grade.
        val constId = if (type == "grade") 1007 else Integer.parseInt(userGrade)
        val area = if (type == "grade") "" else "1007-1009"
        SingleWheelPopupHelper.tryShow(activity, anchor, constId, area,
            object : PepCallback3<String, String, String> {
                override fun call(id: String, key: String, value: String) {
                    if (view == null) return
                    if (type == "grade") {
                        // Picking the same grade again keeps the chosen subject.
                        if (key != userGrade) {
                            // Subjects belong to a grade, so a new grade clears the subject.
                            userSubject = ""
                            binding.tvSubject.text = ""
                        }
                        userGrade = key
                        binding.tvGrade.text = value
                    } else {
                        userSubject = key
                        binding.tvSubject.text = value
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or crop ends here, and cropFile keeps its earlier value.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_PICK -> {
                val src = data?.data ?: return
                val out = WisdomCaptureUtil.getImageFile() ?: return
                cropFile = out
                // 按 1:1、480*480 裁剪
                CaptureUtil.cropImageUri(this, src, Uri.fromFile(out), 1, 1, 480, 480, REQUEST_CROP)
            }
            REQUEST_CROP -> {
                val file = cropFile ?: return
                val bitmap = CaptureUtil.getBitmapFromUri(Uri.fromFile(file), requireContext()) ?: return
                uploadPhoto(bitmap)
            }
        }
    }

    private fun uploadPhoto(bitmap: Bitmap) {
        // The preview changes at once, but photoPath keeps its old value until the upload's finish
        // event arrives.
        binding.civPhoto.setImageBitmap(bitmap)
        RemoteRepository.updateBitmap(bitmap, WisdomApp.get().uploadPath, RemoteRepository.UPLOAD_PHONE,
            object : PepCallback<String> {
                override fun call(msg: String) {
                    // msg is the id that onUploadFinishEvent later matches against event.eventId.
                    uploadEventId = msg
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFinishEvent(event: UploadFinishEvent) {
        // Finish events with other ids are ignored; clearing the id lets submit run again.
        if (uploadEventId == null || event.eventId != uploadEventId) return
        uploadEventId = null
        photoPath = event.path
    }

    private fun submit() {
        val model = WisdomApp.get().loginModel ?: return
        if (userGrade.isEmpty()) {
            ToastPEP.show("请选择您的学段")
            return
        }
        if (userSubject.isEmpty()) {
            ToastPEP.show("请选择您的学科")
            return
        }
        // Saving before the upload ends would send the old photo, so the save waits.
        if (uploadEventId != null) {
            ToastPEP.show("头像上传中，请稍候")
            return
        }
        val params = HashMap<String, String>()
        params["user_id"] = model.user_id
        params["select_xd"] = userGrade
        params["select_xk"] = userSubject
        // Fallback order: the newly uploaded path, then the model's current photo, then an empty
        // string.
        params["photo"] = photoPath ?: model.photo ?: ""
        showProgress()
        PEPHttpManager.getInstance().getService(WisdomService::class.java).getUserInfoUpdate(params)
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    dismissProgress()
                    ToastPEP.show("请检查您的网络")
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    dismissProgress()
                    val body = response.body()
                    // The code is compared as JSON text, so 110 and "110" both pass.
                    val code = body?.get("_APP_RESULT_OPT_CODE")?.toString()?.replace("\"", "")
                    if (code == "110") {
                        // The model is changed in place only on success; after a failure the
                        // picked values stay in the form for another try.
                        model.periodId = userGrade
                        model.subjectIds = userSubject
                        photoPath?.let { model.photo = it }
                        // Cleared because the model now holds this path, so a later save without a
                        // new avatar sends it through model.photo.
                        photoPath = null
                        ToastPEP.show("保存成功")
                        // The host stores the model (updateLoginModel) and refreshes its header.
                        EventBus.getDefault().post(ModifyUserInfoAction("", model))
                    } else {
                        // The server message is shown only when msg is a JSON primitive; an absent
                        // or structured msg gives the default text.
                        val msg = body?.get("msg")?.takeIf { it.isJsonPrimitive }?.asString
                        ToastPEP.show(if (msg.isNullOrEmpty()) "保存失败，请稍后再试" else msg)
                    }
                }
            })
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // Closes any wheel still open, so the popup does not outlive the fragment.
        SingleWheelPopupHelper.dismiss()
        super.onDestroy()
    }

    companion object {
        /**
         * These codes are matched only in this fragment's onActivityResult: 1 is the album pick
         * and 2 is the crop.
         */
        private const val REQUEST_PICK = 1
        private const val REQUEST_CROP = 2

        fun invoke(): ModifyUserInfoFragment {
            return ModifyUserInfoFragment()
        }
    }
}
