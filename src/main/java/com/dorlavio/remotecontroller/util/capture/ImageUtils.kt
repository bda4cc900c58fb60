/*
 * Rotates captured bitmaps, lists saved picture files in the media store and closes streams
 * without throwing; each helper works alone and keeps no state.
 */
package com.dorlavio.remotecontroller.util.capture

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Matrix
import android.provider.MediaStore
import com.orhanobut.logger.Logger
import java.io.Closeable
import java.io.File
import java.io.IOException

/**
 * Helpers for captured pictures.
 */
object ImageUtils {

    /**
     * The bitmap turned clockwise by degrees; 0 (or a full turn) returns it unchanged.
     */
    fun getRotatedBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        // Any multiple of 360, negative ones too, skips the copy: for -360, -360 % 360 is 0, so
        // the caller gets the same bitmap object back.
        if (degrees % 360 == 0) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        // The filter flag smooths the turned pixels, and for 90 or 270 degrees the new bitmap has
        // its width and height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Adds the picture file to the media store so galleries list it.
     */
    fun addImage(cr: ContentResolver, path: String) {
        val file = File(path)
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, file.name)
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        values.put(MediaStore.Images.Media.DATA, path)
        // A failed insert is only logged, so the caller sees no error and the file stays on disk
        // without being listed.
        try {
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            Logger.e("addImage($path) failed: ${e.message}")
        }
    }

    /**
     * A null argument does nothing, and an IOException from close is swallowed, but any other
     * exception still propagates.
     */
    fun closeQuietly(c: Closeable?) {
        try {
            c?.close()
        } catch (ignored: IOException) {
        }
    }
}
