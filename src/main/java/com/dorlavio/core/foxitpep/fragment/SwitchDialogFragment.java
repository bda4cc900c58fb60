/*
 * Presents up to three text options and a cancel button, reports the tapped option through
 * OnSwitchPicSourceClickListener as one of the SELECT_* strings, then dismisses. The four-argument
 * constructor stores the title and the three labels, and initData applies them. A null value keeps
 * the layout's own text, and an empty string hides that option, along with its divider line for
 * the second and third options. Each option handler calls the listener directly, so it must be set
 * before the dialog is shown.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.util.NoDoubleClickUtils;
import com.dorlavio.core.libbase.PEPBaseDialogFragment;

public class SwitchDialogFragment extends PEPBaseDialogFragment {
    /**
     * These values name the slot that was tapped, not its label text, so callers match on
     * position.
     */
    public static final String SELECT_FIRST = "select_first";
    public static final String SELECT_SECOND = "select_second";
    public static final String SELECT_THIRD = "select_third";
    private TextView tvTakePhoto;
    private TextView tvAlbum;
    private TextView tvCancle;
    private TextView tvTittle;
    private TextView tvThird;
    private String tittle;
    private String firstStr;
    private String secondStr;
    private String thirdStr;
    private View lineSecond;
    private View lineThird;

    /**
     * Any argument may be null to keep the layout's text, or empty to hide that row; for example,
     * ("Title", "A", "B", "") shows only two options.
     */
    public SwitchDialogFragment(String tittle, String firstStr, String secondStr, String thirdStr) {

        this.tittle = tittle;
        this.firstStr = firstStr;

        this.secondStr = secondStr;

        this.thirdStr = thirdStr;
    }

    /**
     * Leaves every label null, so the dialog keeps the layout's texts and shows all three options.
     */
    public SwitchDialogFragment() {
    }

    @Override
    public int getLayoutId() {
        // Both layouts must define every view id that initView looks up.
        if (PepApp.isPrimaryStudent()) {
            return R.layout.fragment_switch_pic_source_pupil;
        } else {
            return R.layout.fragment_switch_pic_source;
        }
    }

    @Override
    public void initView() {
        tvTakePhoto = findViewById(R.id.tv_take_photo);
        tvAlbum = findViewById(R.id.tv_album);
        tvThird = findViewById(R.id.tv_third);
        tvCancle = findViewById(R.id.tv_cancle);
        tvTittle = findViewById(R.id.tv_tittle);
        lineSecond = findViewById(R.id.line_second);
        lineThird = findViewById(R.id.line_third);

    }


    @Override
    public void initData() {
        if (tittle != null) {
            tvTittle.setText(tittle);
        }
        // The empty check follows setText, so an empty label is applied and then its view is
        // hidden. The first option has no divider to hide.
        if (firstStr != null) {
            tvTakePhoto.setText(firstStr);
            if ("".equals(firstStr)) {
                tvTakePhoto.setVisibility(View.GONE);
            }
        }
        if (secondStr != null) {
            tvAlbum.setText(secondStr);
            if ("".equals(secondStr)) {
                tvAlbum.setVisibility(View.GONE);
                lineSecond.setVisibility(View.GONE);
            }
        }
        if (thirdStr != null) {
            tvThird.setText(thirdStr);
            if ("".equals(thirdStr)) {
                tvThird.setVisibility(View.GONE);
                lineThird.setVisibility(View.GONE);
            }
        }
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps in quick succession are dropped, so onSwitch is called once per
                // deliberate tap.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                onSwitchPicSourceClickListener.onSwitch(SELECT_FIRST);
                // Dismissing right after reporting means each showing yields at most one choice.
                dismiss();
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                onSwitchPicSourceClickListener.onSwitch(SELECT_SECOND);
                dismiss();
            }
        });
        tvThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                onSwitchPicSourceClickListener.onSwitch(SELECT_THIRD);
                dismiss();
            }
        });
        // Cancel dismisses without calling the listener, so callers receive no result in that
        // case.
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private OnSwitchPicSourceClickListener onSwitchPicSourceClickListener;

    public interface OnSwitchPicSourceClickListener {
        void onSwitch(String result);
    }

    public void setOnSwitchPicSourceClickListener(OnSwitchPicSourceClickListener onSwitchPicSourceClickListener) {
        this.onSwitchPicSourceClickListener = onSwitchPicSourceClickListener;
    }


    @Override
    protected int getAnimateStart() {
        return Gravity.LEFT;
    }


}
