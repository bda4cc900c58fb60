package com.dorlavio.core.foxitpep.activity.base;

import com.dorlavio.core.libbase.PEPBaseActivity;

/**
 * Base screen of the reader SDK's pages, with the same contract as PEPBaseActivity: the layout
 * from getLayoutId(), then initView(), initData() and initListener(); the screen is its own click
 * listener.
 */
public abstract class SDKBaseActivity extends PEPBaseActivity {
}
