/*
 * Shows a dialog that cannot be cancelled. Its title carries the stored reminder minutes. Pressing
 * its button finishes the activity and hands control back to ProtectEyeHelper for the next
 * countdown. The dialog is built once per activity instance and cancelled in onDestroy.
 */
package com.dorlavio.szjc.activity

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.dorlavio.szjc.R
import com.dorlavio.szjc.util.ProtectEyeHelper

class ProtectEyePromptActivity : Activity() {
    override fun onBackPressed() {
        finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_protect_eye_prompt)
        // Posting defers showing the dialog to a later pass of this thread's looper, after
        // onCreate has returned.
        mHandler.post {
            showAlertDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // Resets the window alpha to fully opaque on every start.
        val p: WindowManager.LayoutParams? = window?.attributes
        p?.alpha = 1.0f
        window?.attributes = p
    }

    private val mHandler = Handler(Looper.myLooper())
    private var dialog: AlertDialog? = null
    fun showAlertDialog() {
        if (null == dialog) {
            val contentView = LayoutInflater.from(applicationContext).inflate(R.layout.layout_dialog_protect_eye, null)
            val btn = contentView.findViewById<Button>(R.id.btn_ok)
            // Replaces the literal "30" in the title resource with the stored minutes. A null
            // helper puts the text "null" there.
            contentView.findViewById<TextView>(R.id.tv_title).text = resources.getString(R.string.wisdom_protect_eye_title).replace(
                "30", "${ProtectEyeHelper.getInstance()?.getTimeOfProtectEye()}",
                false
            )
            btn.setOnClickListener {

                finish()

                //关闭提示，开始下一次计时
                ProtectEyeHelper.getInstance()?.apply {
                    closeShowPormptAndReCountDown()
                }
            }
            // With setCancelable(false), back and outside taps do not close the dialog, so only
            // the button ends the prompt.
            dialog = AlertDialog.Builder(this)
                .setView(contentView)
                .setCancelable(false)
                .create()
        }
        dialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the dialog so it does not stay attached after the activity is gone.
        dialog?.cancel()
    }
}
