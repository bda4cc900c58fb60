/*
 * Shows a dialog with a rich-text web editor for writing a note and hands the resulting HTML to a
 * registered listener. Callers put the initial HTML into the arguments with setData before the
 * dialog is shown, and initData loads it into the editor and wires the buttons. The two dismiss
 * controls call close(Gravity.BOTTOM). Confirm rejects blank input; otherwise it dismisses the
 * dialog and then calls onAddNodeTextListener with the raw HTML.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.util.NoDoubleClickUtils;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.foxitpep.view.RichEditorWebView;
import com.dorlavio.core.libbase.PEPBaseDialogFragment;

public class AddNodeDialogFragment extends PEPBaseDialogFragment {

    /**
     * Replaces any existing arguments with a bundle holding only the "content" key that initData
     * reads, so it must be called before initData runs to have any effect.
     */
    public void setData(String content) {
        Bundle datas = new Bundle();
        datas.putString("content", content);
        setArguments(datas);
    }

    @Override
    public int getLayoutId() {
        return PepApp.isPrimaryStudent() ? R.layout.dialog_note_dialog_edit_pupil : R.layout.dialog_note_dialog_edit;
    }

    @Override
    public void initView() {
        // Resize mode lets the window shrink when the soft keyboard opens, so the editor and
        // buttons stay visible.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        rlDismiss = (RelativeLayout) findViewById(R.id.rl_dismiss);
        tvTittle = (TextView) findViewById(R.id.tv_tittle);
        rewView = (RichEditorWebView) findViewById(R.id.rew_view);
        tvDismiss = (Button) findViewById(R.id.tv_dismiss);
        tvConfrom = (Button) findViewById(R.id.tv_confrom);
        llBg = (LinearLayout) findViewById(R.id.ll_bg);
    }

    @Override
    public void initData() {
        // content stays empty when there are no arguments and becomes null when the bundle lacks
        // the key; both cases load an empty editor.
        String content = "";
        if (getArguments() != null) {
            content = getArguments().getString("content");
        }

        if (content != null) {
            rewView.setHtml(content);
        } else {
            rewView.setHtml("");
        }
        rlDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close(Gravity.BOTTOM);
            }
        });
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(Gravity.BOTTOM);
            }
        });
        tvConfrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that NoDoubleClickUtils reports as repeats are ignored. The button is
                // also made unclickable until validation fails, so one confirm cannot deliver the
                // note twice.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    tvConfrom.setClickable(false);
                    String html = rewView.getHtml();
                    // For the emptiness check only: "&nbsp;<br>" counts as empty, while other
                    // markup with no text does not.
                    String handle = html.replace("&nbsp;", "");
                    handle = handle.replace("<br>", "");
                    // Example: "<br><br>&nbsp;" strips to an empty string, so a toast prompt is
                    // shown and the button is re-enabled for another try.
                    if (TextUtils.isEmpty(handle.trim())) {
                        ToastPEP.show("请输入内容");
                        tvConfrom.setClickable(true);
                        return;
                    }
                    // The dialog is dismissed before the listener runs, and the listener receives
                    // the unstripped HTML; with no listener set, the text is dropped.
                    dismiss();
                    if (onAddNodeTextListener != null) {
                        onAddNodeTextListener.onClick(html);
                    }
                }
            }
        });
        //拦截点击事件
        llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Set by the host; while it is null, confirmed text goes nowhere.
     */
    private OnAddNodeTextListener onAddNodeTextListener;

    public void setOnAddNodeTextListener(OnAddNodeTextListener onAddNodeTextListener) {
        this.onAddNodeTextListener = onAddNodeTextListener;
    }

    public interface OnAddNodeTextListener {
        public void onClick(String html);
    }

    private RichEditorWebView rewView;
    private TextView tvTittle;
    private RelativeLayout rlDismiss;
    private Button tvDismiss;
    private Button tvConfrom;

    private LinearLayout llBg;

    /**
     * Returns the same Gravity.BOTTOM value that both close calls pass.
     */
    @Override
    protected int getAnimateStart() {
        return Gravity.BOTTOM;
    }
}
