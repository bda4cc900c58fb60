/*
 * Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode), whose AAR no registry serves. The scan
 * box of the library draws a frame and a tip; here only the tip text is shown.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class ScanBoxView extends TextView {

    public ScanBoxView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
    }

    public String getTipText() {
        return getText().toString();
    }

    public void setTipText(String tipText) {
        setText(tipText);
    }
}
