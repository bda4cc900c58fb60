/*
 * Saves the returned upload event id on the activity. Only when photoType is UPLOAD_PHONE is the
 * id passed to appJS_uploadPhotoFinish.
 */
package com.dorlavio.szjc.activity

import android.graphics.Bitmap

import com.dorlavio.szjc.util.PepCallback

class UploadPhotoCallback constructor(private val bitmap: Bitmap, private val activity: PEPWebBaseActivity): PepCallback<String> {

    override fun call(msg: String) {
        activity.uploadFinishEventId = msg

        if (activity.photoType.equals("UPLOAD_PHONE")) {
            activity.appJS_uploadPhotoFinish(activity.uploadFinishEventId)
        }
    }
}
