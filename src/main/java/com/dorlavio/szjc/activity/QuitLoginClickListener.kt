/*
 * Dismisses the clicked dialog, whatever the button index.
 */
package com.dorlavio.szjc.activity

import android.content.DialogInterface

object QuitLoginClickListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
