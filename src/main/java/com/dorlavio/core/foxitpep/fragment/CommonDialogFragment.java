/*
 * Shows a message dialog with a left (confirm) and a right (cancel) button, reports the tapped
 * button to an OnSelectListener, and then closes with a bottom animation. The texts come from the
 * constructors and are applied in initData, after initView has bound the views. A tap on the
 * background dismisses the dialog without any callback.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.util.NoDoubleClickUtils;
import com.dorlavio.core.libbase.PEPBaseDialogFragment;

public class CommonDialogFragment extends PEPBaseDialogFragment {
    private TextView tvContent, tvConfirm,tvCancel;
    private RelativeLayout llBg;
    private OnSelectListener onSelectListener;
    private String leftStr, rightStr, content;
    private View line;

    /**
     * Used when the dialog is rebuilt with its activity: the texts are null, so the layout's own
     * texts show, and no listener is set.
     */
    public CommonDialogFragment() {
    }

    public CommonDialogFragment(String content) {
        this.content = content;
    }

    public CommonDialogFragment(String content, String leftStr, String rightStr) {
        this.content = content;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_dialog;
    }

    @Override
    public void initView() {
        tvContent = findViewById(R.id.tv_content_common);
        tvConfirm = findViewById(R.id.tv_confirm_common);
        tvCancel = findViewById(R.id.tv_cancel_common);
        llBg = findViewById(R.id.ll_bg);
        line = findViewById(R.id.line);
    }

    @Override
    public void initData() {
        // Unlike the button texts, content is set even when null, which leaves the message view
        // empty.
        tvContent.setText(content);

        if (leftStr != null) {
            tvConfirm.setText(leftStr);
        }

        // A null rightStr leaves the cancel button as the layout has it. An empty string hides the
        // button and its divider, giving a one-button dialog, e.g. new
        // CommonDialogFragment("Done", "OK", ""). Any other text is shown on a visible button.
        if (rightStr != null) {
            if (rightStr.isEmpty()) {
                tvCancel.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                tvCancel.setText(rightStr);
                tvCancel.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap inside the interval that NoDoubleClickUtils checks is dropped, so
                // the left callback does not fire twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Without a listener the tap does nothing and the dialog stays open; with one, the
                // callback runs before the dialog closes.
                if (onSelectListener != null) {
                    onSelectListener.onLeftSelected();
                    close(Gravity.BOTTOM);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectListener != null) {
                    onSelectListener.onRightSelected();
                    close(Gravity.BOTTOM);
                }
            }
        });
        // An empty listener makes the message clickable, so a tap on it is handled here and does
        // not pass on to a view beneath it.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected int getAnimateStart() {
        // The dialog enters from the bottom, the same side both buttons close it toward.
        return Gravity.BOTTOM;
    }

    public interface OnSelectListener {
        void onLeftSelected();

        void onRightSelected();
    }
}
