package com.dorlavio.szjc.util

import android.text.InputFilter
import android.text.Spanned

/**
 * 过滤输入中的表情符号：emoji are dropped from the typed or pasted text, the rest is kept.
 */
class EmojiInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val text = source.subSequence(start, end).toString()
        val kept = StringBuilder(text.length)
        var removed = false
        var i = 0
        while (i < text.length) {
            val codePoint = text.codePointAt(i)
            if (isEmoji(codePoint)) {
                removed = true
            } else {
                kept.appendCodePoint(codePoint)
            }
            i += Character.charCount(codePoint)
        }
        // null keeps the input unchanged.
        return if (removed) kept.toString() else null
    }

    private fun isEmoji(codePoint: Int): Boolean {
        return codePoint in 0x1F000..0x1FAFF || // pictographs, emoticons, transport, flags
                codePoint in 0x2600..0x27BF ||  // misc symbols and dingbats
                codePoint in 0x2B00..0x2BFF ||  // arrows and stars
                codePoint in 0xFE00..0xFE0F ||  // variation selectors
                codePoint == 0x200D ||          // zero width joiner
                codePoint == 0x20E3             // keycap
    }
}
