/*
 * A two-button confirmation dialog that is configured before it is shown. The setters only store
 * the title, message, button texts, visibility flags and listeners in fields. When the Dialog is
 * first created, onCreate inflates dialog_confirm_pep. initView then finds the views and applies
 * the visibility flags, initData copies in the stored texts, and initEvent wires the buttons to
 * the listeners. Setters called after onCreate has run do not change what is displayed.
 */
package com.dorlavio.core.foxitpep.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavio.core.foxitpep.R;

public class ConfirmDialog extends Dialog {

    /**
     * Public, but null until onCreate has run.
     */
    public Button confirmButton;
    private Button cancelButton;
    private TextView tvTitle;
    private TextView tvMessage;
    private LinearLayout llTitle, llMessage;

    private String titleInfo;
    private String confirmInfo;
    private String messageInfo;
    private String cancelInfo;

    private int icon;

    private OnConfirmClickListener onConfirmClickListener;
    private OnCancelClickListener onCancelClickListener;

    private boolean isShowTitle = true;
    /**
     * Public flag read in initView. False hides the confirm button and leaves only cancel.
     */
    public boolean isConfirmButton = true;

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public ConfirmDialog(Context context) {
        // Applies the MyBaseDialog style. Nothing is inflated until onCreate.
        super(context, R.style.MyBaseDialog);
    }

    /**
     * 设置取消按钮文字和点击监听
     */
    public void setCancelClickListener(String cancelInfo, OnCancelClickListener listener) {
        // A null text keeps the earlier or layout text, but the listener is always replaced, even
        // by null.
        if (cancelInfo != null) {
            this.cancelInfo = cancelInfo;
        }
        this.onCancelClickListener = listener;

    }

    public void setOnConfirmClickListener(String info, OnConfirmClickListener listener) {
        if (info != null) {
            this.confirmInfo = info;
        }
        this.onConfirmClickListener = listener;
    }

    /**
     * Changes only the listener and keeps any confirm text set earlier.
     */
    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_pep);
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);

        // initView must run first, because initData and initEvent use the views it finds.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Neither button dismisses the dialog on its own. A listener has to call dismiss
                // if the dialog should close.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick();
                }

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancelClick();
                }

            }
        });
    }

    private void initData() {
        if (titleInfo != null) {
            tvTitle.setText(titleInfo);
        }
        // Null texts leave the button labels from the layout in place.
        if (confirmInfo != null) {
            confirmButton.setText(confirmInfo);
        }
        if (cancelInfo != null) {
            cancelButton.setText(cancelInfo);
        }
        // The message area is made visible only for a non-empty message. Otherwise it keeps the
        // layout's own visibility.
        if (!TextUtils.isEmpty(messageInfo)) {
            llMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(messageInfo);
        }
    }

    private void initView() {
        confirmButton = (Button) findViewById(R.id.btn_commit);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        llMessage = (LinearLayout) findViewById(R.id.ll_message);
        if (isShowTitle) {
            llTitle.setVisibility(View.VISIBLE);
        } else {
            llTitle.setVisibility(View.GONE);
        }

        if (isConfirmButton) {
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.GONE);
        }

    }

    /**
     * Stored for initData rather than sent to the window title, so it has to be called before the
     * dialog is first shown.
     */
    public void setTitle(String title) {
        this.titleInfo = title;
    }

    /**
     * Read only in initView, where it shows or hides the title row.
     */
    public void setShowTitles(boolean isShow) {
        this.isShowTitle = isShow;
    }

    public void setMessage(String message) {
        this.messageInfo = message;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
