/*
 * Shows a sign-in points dialog whose text and detail view depend on a type set before showing.
 * onCreate inflates the layout, wires the single button in initView, then picks the content in
 * initData.
 */
package com.dorlavio.szjc.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlavio.szjc.R;

public class SignDialog extends Dialog {

    private TextView btn_know;
    private TextView points;
    private String   type;
    private OnClickListener onClickListener;

    public SignDialog(Context context) {
        super(context, R.style.MyBaseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_layout);
        setCanceledOnTouchOutside(false);

        initView();

        initData();
    }

    private void initData() {
        // setSignType must be called before the dialog is first shown, since type is dereferenced
        // here. "0" shows +6 with detail_sign_3; any other value, such as "1", shows +1 with
        // detail_sign_1.
        if (type.equals("0")) {
            points.setText("积分+6");
            findViewById(R.id.detail_sign_3).setVisibility(View.VISIBLE);
            findViewById(R.id.detail_sign_1).setVisibility(View.GONE);
        } else {
            points.setText("积分+1");
            findViewById(R.id.detail_sign_3).setVisibility(View.GONE);
            findViewById(R.id.detail_sign_1).setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        btn_know = (TextView) findViewById(R.id.btn_know);
        points = (TextView) findViewById(R.id.points);
        btn_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only calls the callback; the caller must dismiss the dialog if it
                // should close.
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
            }
        });
    }

    public void setSignType(String type) {
        this.type = type;
    }

    public interface OnClickListener {
        public void onClick();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
