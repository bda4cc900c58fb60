/*
 * Makes the back key close the whole video screen: the dialog's key listener dismisses the dialog
 * and finishes the host activity, and view creation is then left to PEPVideoFragment.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlavio.core.libav.PEPVideoFragment;

import java.util.Objects;

public class PEPVideoKeyFragment extends PEPVideoFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //监听返回
        Objects.requireNonNull(getDialog()).setOnKeyListener((dialog, keyCode, event) -> {
            //点击返回键
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                getActivity().finishAfterTransition();
                return true;
            } else {
                return false;
            }
        });

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
