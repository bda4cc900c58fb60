package com.dorlavio.core.foxitpep.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

/**
 * View lookups without casts, and label texts with a bold caption.
 */
public class Helper {

    @SuppressWarnings("unchecked")
    public static <T extends View> T $(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T $(View view, int id) {
        return (T) view.findViewById(id);
    }

    /**
     * Shows text with its first boldLength characters in bold, e.g. the caption of "出版社：…".
     */
    public static void setTextBold(TextView textView, String text, int boldLength) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(boldLength, text.length()),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
