/*
 * Sends reading analytics for a photo page through UmsAgent: a start event when the fragment is
 * created and an end event carrying the elapsed time when it is destroyed.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.os.Bundle;

import com.dorlavio.core.foxitpep.util.DataUtils;
import com.dorlavio.core.uibase.PEPPhotoPageFragment;
import com.velvalix.frame.bigdata.ums.UmsAgent;

/**
 * 图片页阅读埋点
 */
public class SDKPhotoPageFragment extends PEPPhotoPageFragment {

    private String resId ;

    private long startPageTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startPageTime = System.currentTimeMillis();
        //阅读
        UmsAgent.onEventSyn("jx200305", resId);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //阅读结束
        UmsAgent.onRetEvent("jx600001", resId, "", DataUtils.getUpdateTime(startPageTime));

    }

    /**
     * Call before onCreate, since both events send the resId stored here.
     */
    public void setResId(String resId) {
        this.resId = resId;
    }
}
