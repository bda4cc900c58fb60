/*
 * Base activity that hides the title bar, then runs initView, initData and initListener in that
 * order, catching and printing any exception they throw.
 */
package com.dorlavio.szjc.activity;

import android.os.Bundle;
import android.view.Window;

import com.dorlavio.core.libbase.PEPBaseActivity;

public abstract class WisdomPEPBaseActivity extends PEPBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before the content view is set, so this runs ahead
        // of the parent onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            initView();
            initData();
            initListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        finishAfterTransition();
    }

}
