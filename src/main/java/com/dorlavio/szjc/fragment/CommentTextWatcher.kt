/*
 * Gives the comment button a fixed highlight color on every text change in the watched field; no
 * callback ever resets the color, even when the text is emptied.
 */
package com.dorlavio.szjc.fragment

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button

class CommentTextWatcher internal constructor(private val btComment:Button) :
    TextWatcher{


    override fun afterTextChanged(editable: Editable) {

    }

    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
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
