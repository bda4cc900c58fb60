/*
 * Shows two image choices and reports which one was tapped through OnSelectListener. initData sets
 * pupil or regular images depending on PepApp.isPrimaryStudent, then wires the left and right
 * images to onLeftSelected and onRightSelected. NoDoubleClickUtils guards each of those taps
 * against rapid repeats. Tapping the background dismisses the dialog without any callback. The
 * listener is read at click time, so it can be set any time before the user taps.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.util.NoDoubleClickUtils;
import com.dorlavio.core.libbase.PEPBaseDialogFragment;

public class SelectDownloadDialogFragment extends PEPBaseDialogFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_download_dialog;
    }

    private ImageView ivJc;
    private ImageView ivJczy;
    private RelativeLayout llBg;

    @Override
    public void initView() {
        ivJc = findViewById(R.id.iv_jc_img);
        ivJczy = findViewById(R.id.iv_jczy_img);
        llBg = findViewById(R.id.ll_bg);
    }

    @Override
    public void initData() {
        // Both images get their drawables from the same user-group check that other dialogs use to
        // pick a layout.
        if (PepApp.isPrimaryStudent()) {
            ivJc.setBackground(getResources().getDrawable(R.drawable.ic_select_jc_pupil));
            ivJczy.setBackground(getResources().getDrawable(R.drawable.ic_select_jczy_pupil));
        } else {
            ivJc.setBackground(getResources().getDrawable(R.drawable.ic_select_jc));
            ivJczy.setBackground(getResources().getDrawable(R.drawable.ic_select_jczy));
        }

        ivJc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that comes too soon after another is dropped before it reaches the
                // listener.
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                // Without a listener, a tap does nothing and the dialog stays open. The close
                // side matches getAnimateStart.
                if (onSelectListener != null) {
                    onSelectListener.onLeftSelected();
                    close(Gravity.BOTTOM);
                }
            }
        });
        ivJczy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                if (onSelectListener != null) {
                    onSelectListener.onRightSelected();
                    close(Gravity.BOTTOM);
                }
            }
        });
        llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The background uses a plain dismiss rather than close(Gravity.BOTTOM) and never
                // calls the listener.
                dismiss();
            }
        });
    }

    @Override
    protected int getAnimateStart() {
        return Gravity.BOTTOM;
    }

    /**
     * Stays null until setOnSelectListener is called; while it is null, both image taps do
     * nothing.
     */
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onLeftSelected();

        void onRightSelected();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
