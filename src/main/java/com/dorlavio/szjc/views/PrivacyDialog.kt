/*
 * Builds a privacy consent AlertDialog whose text holds two tappable document titles and two
 * buttons, and reports each choice to a caller-supplied listener as one of the four MENU_ITEM
 * string constants. One shared instance from get() keeps the most recently built dialog in its
 * dialog field. The button handlers dismiss through that field. An attach-state listener sets the
 * field only while that dialog's view is in a window. createDialg must run before the field holds
 * anything.
 */
package com.dorlavio.szjc.views

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringDef
import androidx.appcompat.app.AlertDialog
import com.dorlavio.core.libbase.PEPBaseActivity
import com.dorlavio.core.libcommon.PEPLog
import com.dorlavio.szjc.R
import com.dorlavio.szjc.WisdomApp
import com.dorlavio.szjc.databinding.LayoutPrivacyDialogBinding
import com.dorlavio.szjc.util.Utils
import java.lang.ref.WeakReference

class PrivacyDialog private constructor() {
    private val TAG = PrivacyDialog::class.java.simpleName
    companion object{
        const val PRIVACY_AGREE = "PRIVACY_AGREE"
        const val PRIVACY_POLICY = "PRIVACY_POLICY"
        const val PRIVACY_AGREEMENT = "PRIVACY_AGREEMENT"
        const val PRIVACY_LOGOUT = "PRIVACY_LOGOUT"
        /**
         * Lint checks the listener argument against these four constants; runtime retention keeps
         * the annotation readable by reflection as well.
         */
        @StringDef(PRIVACY_AGREE, PRIVACY_POLICY, PRIVACY_AGREEMENT, PRIVACY_LOGOUT)
        @Retention(AnnotationRetention.RUNTIME)
        annotation class MENU_ITEM

        private var privacyDialog:PrivacyDialog ?= null
        /**
         * Creates the shared instance on the first call and returns that same instance on every
         * later call.
         */
        fun get():PrivacyDialog{
            if(privacyDialog == null){
                privacyDialog = PrivacyDialog()
            }
            return privacyDialog!!
        }

    }
    /**
     * Null until createDialg runs, and cleared again when the built dialog's view leaves its
     * window.
     */
    var dialog:AlertDialog ?= null

    fun createDialg(activity: PEPBaseActivity, itemClickListener: MenuItemClickListener? = null): AlertDialog{
        var reference = WeakReference<PEPBaseActivity>(activity)
        val binding = LayoutPrivacyDialogBinding.inflate(LayoutInflater.from(activity))
        WisdomApp.get().isLauncherApp()
        val ssb = SpannableStringBuilder()
        ssb.append("感谢使用人教智慧教学平台，请您务必仔细阅读《人教智慧教学平台用户服务协议》和《人教智慧教学平台用户隐私政策》等内容，并审慎点击同意，如您点击同意，则表示您充分理解并同意协议条款内容。\n\n为了向您提供优质服务，我们会申请以下权限：")


        // The text is assembled in order: plain prefix, clickable agreement title, a joining
        // character, clickable policy title, then the suffix; each append adds to the end, so this
        // order is the reading order.
        binding.tvContent.setText("感谢使用人教智慧教学平台，请您务必仔细阅读")
        var ss1 = SpannableString("《人教智慧教学平台用户服务协议》")
        // The span covers the whole string (0 to its length), so a tap anywhere on the title
        // reports PRIVACY_AGREEMENT.
        ss1.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                itemClickListener?.onMenu(PRIVACY_AGREEMENT)
            }

            // Both links draw bold in opaque blue (argb 255, 38, 157, 241) with no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
                ds.setColor(Color.argb(255, 38, 157, 241))
                ds.isUnderlineText = false
            }
        }, 0, ss1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The policy title takes the app_name resource and wraps it in book-title brackets, so it
        // follows that resource.
        var policyTitle = "《${activity.getString(R.string.app_name)}用户隐私政策》"
        var ss2 = SpannableString(policyTitle)
        ss2.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                    // Taps that Utils.isFastClick flags are dropped here; the agreement link has
                    // no such check.
                    if(Utils.isFastClick()) return
                    itemClickListener?.onMenu(PRIVACY_POLICY)

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
                ds.setColor(Color.argb(255, 38, 157, 241))
                ds.isUnderlineText = false
            }
        }, 0, policyTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvContent.append(ss1)
        binding.tvContent.append("和")
        binding.tvContent.append(ss2)
        binding.tvContent.append("等内容，并审慎点击同意，如您点击同意，则表示您充分理解并同意协议条款内容。\n\n为了向您提供优质服务，我们会申请以下权限：")
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.btnDismiss.setOnClickListener { view: View ->
            dialog?.dismiss()
            itemClickListener?.onMenu(PRIVACY_LOGOUT)
        }
        binding.btnAgree.setOnClickListener { view: View ->
            PEPLog.d(TAG, "btnQuit onclick")
            dialog?.dismiss()
            itemClickListener?.onMenu(PRIVACY_AGREE)
        }
        // If the weak reference yields no activity, dialog stays null and the !! on return throws
        // NullPointerException.
        dialog = reference.get()?.let { AlertDialog.Builder(it).setView(binding.root)
            .setCancelable(true)
            .create() }
        // Holds this call's dialog so the listener can tell it apart from one built by a later
        // createDialg call on the shared instance.
        val created = dialog
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (dialog == null) dialog = created
            }

            override fun onViewDetachedFromWindow(v: View) {
                // The identity check means a detaching older dialog cannot clear a newer dialog
                // stored in the field.
                if (dialog === created) dialog = null
            }
        })
        return this.dialog!!
    }

    /**
     * Implementations receive exactly one of the four MENU_ITEM constants per user action.
     */
    interface MenuItemClickListener{
        fun onMenu(@MENU_ITEM menuItem:String)
    }
}
