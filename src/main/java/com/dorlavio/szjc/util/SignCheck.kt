package com.dorlavio.szjc.util

import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager

import java.security.MessageDigest

/**
 * 签名校验：compares the MD5 of the app's signing certificate with the expected value. The value
 * may be written in upper or lower case, with or without colons
 * ("766bd3f6…" or "76:6B:D3:F6:…").
 */
class SignCheck(private val context: Context, private val expectedMd5: String) {

    /**
     * False when the package has no signature (an unsigned build) or when any certificate's MD5
     * differs from the expected one.
     */
    fun check(): Boolean {
        val expected = normalize(expectedMd5)
        if (expected.isEmpty()) return false
        val signatures = try {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (signatures == null || signatures.isEmpty()) return false
        for (signature in signatures) {
            if (signature == null || md5Hex(signature.toByteArray()) != expected) {
                return false
            }
        }
        return true
    }

    /**
     * Tells the user the check failed; the dialog only closes, so the app goes no further.
     */
    fun showCheckErrorTips() {
        AlertDialog.Builder(context)
            .setTitle("提示")
            .setMessage("应用签名校验失败，请从官方渠道下载安装正版应用。")
            .setCancelable(false)
            .setPositiveButton("确定") { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    private fun md5Hex(bytes: ByteArray): String {
        val digest = MessageDigest.getInstance("MD5").digest(bytes)
        val sb = StringBuilder(digest.size * 2)
        for (b in digest) {
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }

    private fun normalize(md5: String): String = md5.replace(":", "").trim().lowercase()
}
