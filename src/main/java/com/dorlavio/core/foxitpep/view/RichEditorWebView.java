/*
 * Shows HTML in a WebView whose body is contenteditable and mirrors each edit into a Java field.
 * setHtml stores the text and loads a page that embeds it. A script on that page calls the
 * RichEditor bridge on every input event. getHtml returns the latest stored value, so it holds the
 * loaded text until the first edit arrives.
 */
package com.dorlavio.core.foxitpep.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * A WebView whose page body is editable rich text. setHtml loads the text; the page reports every
 * edit back, so getHtml returns the text as edited.
 */
public class RichEditorWebView extends WebView {
    /**
     * Written by onChange on the WebView's JavaScript bridge thread and read by getHtml on the
     * caller's thread, hence volatile; null is stored as empty.
     */
    private volatile String html = "";

    public RichEditorWebView(Context context) {
        super(context);
        init();
    }

    public RichEditorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditorWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onChange(String content) {
                html = content == null ? "" : content;
            }
        }, "RichEditor");
    }

    public void setHtml(String html) {
        // Stored before the load, so getHtml returns the new text even if the page never reports
        // an edit.
        this.html = html == null ? "" : html;
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{margin:12px;min-height:100px;font-size:16px;outline:none;word-wrap:break-word;}</style>"
                + "</head><body contenteditable=\"true\">" + this.html + "</body>"
                + "<script>document.body.addEventListener('input',function(){RichEditor.onChange(document.body.innerHTML);});</script>"
                + "</html>";
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    public String getHtml() {
        return html;
    }
}
