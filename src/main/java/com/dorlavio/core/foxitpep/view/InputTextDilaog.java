/*
 * Shows a dialog for typing annotation text, with an optional title passed to the constructor.
 * initView finds the views and initData sets the title, then wires the listeners. Confirm trims
 * the input and rejects empty text with a toast. Otherwise it dismisses the dialog and passes the
 * text to OnAddMarkListener.
 */
package com.dorlavio.core.foxitpep.view;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.util.NoDoubleClickUtils;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.libbase.PEPBaseDialogFragment;

/* 批注时输入内容
 * */
public class InputTextDilaog extends PEPBaseDialogFragment {

    private RelativeLayout rlDismiss;
    private Button tvDismiss;
    private Button tvConfrom;
    private EditText etContent;
    private TextView tvTittle;
    private OnAddMarkListener onAddMarkListener;
    /**
     * Holds the title text for tvTittle, not the typed input; if it is null or empty, the layout's
     * own title stays.
     */
    private String content;

    public InputTextDilaog() {
    }

    public InputTextDilaog(String tittle) {
        this.content = tittle;
    }

    public void setOnAddMarkListener(OnAddMarkListener onAddMarkListener) {
        this.onAddMarkListener = onAddMarkListener;
    }

    @Override
    public int getLayoutId() {
        // Primary-student mode uses a different layout, which must contain the same ids looked up
        // in initView.
        if (PepApp.isPrimaryStudent()) {
            return R.layout.dialog_input_pupil;
        }
        return R.layout.dialog_input;
    }

    @Override
    public void initView() {
        // Resizes the dialog window when the soft keyboard opens, so the input field and buttons
        // stay visible.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        rlDismiss = (RelativeLayout) findViewById(R.id.rl_dismiss);
        etContent = (EditText) findViewById(R.id.et_content);
        tvDismiss = (Button) findViewById(R.id.tv_dismiss);
        tvConfrom = (Button) findViewById(R.id.tv_confrom);
        tvTittle = (TextView) findViewById(R.id.tv_tittle);
    }

    @Override
    public void initData() {
        if (null != content && !content.isEmpty()) {
            tvTittle.setText(content);
        }
        // Listeners are attached here, after initView, because they use the views it found.
        initListener();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The outer area and the cancel button both close with a bottom animation and never call
        // the listener.
        rlDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close(Gravity.BOTTOM);
            }
        });

        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭弹出框
                close(Gravity.BOTTOM);
            }
        });
        tvConfrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The double-click guard plus setClickable(false) block repeated confirms; only
                // the empty-input path re-enables the button.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    tvConfrom.setClickable(false);
                    // This local shadows the title field; trimming makes whitespace-only input
                    // count as empty.
                    String content = etContent.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastPEP.show("请输入内容");
                        tvConfrom.setClickable(true);

                    } else {
                        // The dialog is dismissed before the callback runs, and a missing listener
                        // just drops the text.
                        dismiss();
                        if (null != onAddMarkListener) {
                            onAddMarkListener.onClick(content);
                        }
                    }
                }
            }
        });
    }

    /**
     * Base-class animation hooks: the animation starts from the bottom, and both flags are
     * switched on.
     */
    @Override
    protected int getAnimateStart() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isAnimateKick() {
        return true;
    }

    @Override
    protected boolean isAnimateTouch() {
        return true;
    }

    public interface OnAddMarkListener {
        void onClick(String content);
    }
}
