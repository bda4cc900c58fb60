package com.dorlavio.core.foxitpep.view.mytablayout;

import android.widget.TextView;

/**
 * One tab of {@link TabLayout}: the text view that shows the tab title.
 */
public class Tab {

    final TextView textView;

    Tab(TextView textView) {
        this.textView = textView;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
