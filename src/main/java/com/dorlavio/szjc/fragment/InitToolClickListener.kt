/*
 * Turns a tap on a tool view into a camera-or-album choice dialog and hands the pick back to the
 * owning fragment; taps flagged by the double-click check open nothing.
 */
package com.dorlavio.szjc.fragment

import android.view.View
import com.dorlavio.core.foxitpep.fragment.SwitchDialogFragment
import com.dorlavio.core.foxitpep.util.NoDoubleClickUtils
import com.dorlavio.core.libcommon.CaptureUtil

/*工具相关点击*/
class InitToolClickListener(private val fragment: ActivityResourceToolFragment) :  View.OnClickListener {
    override fun onClick(v: View) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            val resourceDialogFragment =
                SwitchDialogFragment(null, "相机", "相册", "")
            resourceDialogFragment.show(fragment.activity!!.supportFragmentManager, "SwitchDialogFragment")
            resourceDialogFragment.setOnSwitchPicSourceClickListener(object :
                SwitchDialogFragment.OnSwitchPicSourceClickListener {
                override fun onSwitch(data: String?) {
                    // The first option (camera) calls takePhoto, the second (album) opens the
                    // picture picker with request code 1, and any other value is ignored.
                    if ("select_first" == data) {
                        fragment.takePhoto()
                    } else if ("select_second" == data) {
                       CaptureUtil.openPic(fragment.activity, 1)
                    }
                }

            })
        }
    }
}
