/*
 * Base fragment that, once the host activity is created, runs the inherited hooks initView,
 * initData and initListener in that order, and makes every subclass a click listener.
 */
package com.dorlavio.szjc.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorlavio.core.libbase.PEPBaseFragment;

public abstract class WisdomBaseFragment extends PEPBaseFragment implements View.OnClickListener {
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        initData();
        initListener();
    }
}
