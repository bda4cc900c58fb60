/*
 * Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): the real SDK reports page sessions to
 * Umeng's servers, which are out of reach here, so these calls do nothing a caller could observe.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
