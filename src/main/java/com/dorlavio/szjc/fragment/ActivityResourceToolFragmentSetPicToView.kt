/*
 * Shows a dialog asking for a resource name and, once the user confirms a name, stores it as the
 * note content together with the given bitmap and triggers the note click on the UI facade.
 */
package com.dorlavio.szjc.fragment

import android.graphics.Bitmap
import com.dorlavio.core.foxitpep.view.InputTextDilaog
import com.dorlavio.szjc.R

fun ActivityResourceToolFragment.setPicToView(bitmap: Bitmap?) {
    val inputTextDilaog = InputTextDilaog(resources.getString(R.string.resource_name))
    activity!!.supportFragmentManager.beginTransaction().add(inputTextDilaog, "InputTextDilaog")
        .commitAllowingStateLoss()
    inputTextDilaog.setOnAddMarkListener(object :
        InputTextDilaog.OnAddMarkListener {
        override fun addTextMark(textContent: String?) {

        }

        override fun showPicName(content: String?) {
            setNoteContent(content!!)
            // The bitmap is attached after the name is set, so both are in place before
            // clickOnNote runs.
            setDrawingBitmap(bitmap)
            uiFacadeConstraint.clickOnNote()
        }
    })
}
