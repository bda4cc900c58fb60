/*
 * Gives the reply button a fixed highlight color whenever the watched text changes, deletions
 * included; no callback ever restores the earlier color, so the button stays highlighted after any
 * edit.
 */
package com.dorlavio.szjc.fragment

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button

class ReplyTextWatcher internal constructor(private val btComment: Button) :
    TextWatcher {

    override fun afterTextChanged(editable: Editable) {

    }

    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        //do nothing
    }

    override fun onTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        btComment.setBackgroundColor(Color.parseColor("#FFB568"))
    }

}
