/*
 * Shows a confirm dialog with a title, a message and yes/no buttons, whose texts, visibility flags
 * and callbacks are stored by setters and applied in onCreate. onCreate inflates the layout and
 * then runs initView, initData and initEvent, so setters must be called before the dialog is first
 * shown; later changes to these fields are not pushed to the views. Button taps only call the
 * stored callbacks and never dismiss the dialog, and touching outside does not cancel it.
 */
package com.dorlavio.szjc.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class MyConfirmDialog extends Dialog {

    private String yesStr;
    private String   noStr;
    private String   titleStr;
    private String   messageStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener  noOnclickListener;
    private TextView yes;
    private TextView no;
    private TextView tv_message;
    private TextView tv_title;
    private boolean isShowTitls    = true;
    private boolean isShowNoButton = true;
    private View button_line;

    /**
     * A null str keeps the earlier label (or the layout's own text), while a null listener makes
     * the button do nothing when tapped.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnClickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnClickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public MyConfirmDialog(Context context) {
        super(context, com.dorlavio.szjc.R.style.MyBaseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dorlavio.szjc.R.layout.dialog_confrim_base_layout);
        // The order below matters: initView must find the views before initData and initEvent use
        // them.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback is read at tap time, so a listener set after onCreate still takes
                // effect even though label changes do not.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * Each null field leaves the text the layout already has, so only values set through the
     * setters replace it.
     */
    private void initData() {
        if (titleStr != null) {
            tv_title.setText(titleStr);
        }
        if (messageStr != null) {
            tv_message.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    private void initView() {
        yes = (TextView) findViewById(com.dorlavio.szjc.R.id.btn_commit);
        no = (TextView) findViewById(com.dorlavio.szjc.R.id.btn_cancle);
        tv_message = (TextView) findViewById(com.dorlavio.szjc.R.id.message);
        tv_title = (TextView) findViewById(com.dorlavio.szjc.R.id.tv_title);
        button_line = findViewById(com.dorlavio.szjc.R.id.button_line);
        // Only the title is switched both ways; the no button is hidden when its flag is false and
        // otherwise keeps the layout's own visibility.
        if (isShowTitls) {
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        if (!isShowNoButton) {
            // The divider is hidden with the no button so the yes button does not sit beside a
            // stray line.
            no.setVisibility(View.GONE);
            button_line.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a String, so it does not override Dialog's setTitle(CharSequence); it only stores text
     * for tv_title and does not set the window title.
     */
    public void setTitle(String str) {
        titleStr = str;
    }

    public void setMessage(String str) {
        messageStr = str;
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
    }

    public void setShowTitls(boolean isShowTitls) {
        this.isShowTitls = isShowTitls;
    }

    public void setShowNoButton(boolean isShowNoButton) {
        this.isShowNoButton = isShowNoButton;
    }
}
