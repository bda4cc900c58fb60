/*
 * Pins a model screen to landscape by requesting that orientation in onCreate, before the base
 * activity's own creation runs.
 */
package com.dorlavio.remotecontroller.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * BaseModelActivity fixed to landscape.
 */
public abstract class BaseModelLandscapeActivity<P extends BaseRcPresent> extends BaseModelActivity<P> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }
}
