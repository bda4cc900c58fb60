package com.dorlavio.szjc.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

import com.dorlavio.szjc.WisdomApp

import java.io.File

object WisdomCaptureUtil {

    /**
     * A new crop target in the external cache dir, named by the current millis; null when that dir
     * is not available.
     */
    fun getImageFile(): File? {
        val dir = WisdomApp.wisdomApplication.externalCacheDir ?: return null
        return File(dir, System.currentTimeMillis().toString() + ".jpg")
    }

    /**
     * 矩形裁剪：starts the system crop screen for src, writing a JPEG of outputX × outputY with the
     * given aspect ratio to out; the result comes back to activity with requestCode.
     */
    fun cropImageUriRect(
        activity: Activity?,
        src: Uri?,
        out: Uri,
        aspectX: Int,
        aspectY: Int,
        outputX: Int,
        outputY: Int,
        requestCode: Int
    ) {
        if (activity == null || src == null) return
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(src, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", aspectX)
        intent.putExtra("aspectY", aspectY)
        intent.putExtra("outputX", outputX)
        intent.putExtra("outputY", outputY)
        intent.putExtra("scale", true)
        intent.putExtra("return-data", false)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, requestCode)
    }
}
