package com.dorlavio.core.foxitpep.util;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers. The content is laid out under a transparent status bar, and a plain view
 * of status-bar height at the top of the decor view carries the bar colour; views that must
 * stay clear of the bar get a matching top margin.
 */
public class BarUtil {

    private static final String TAG_STATUS_BAR = "TAG_STATUS_BAR";

    /**
     * Returns the coloured view that stands for the status bar, created on first use.
     */
    public static View setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        View statusBar = decorView.findViewWithTag(TAG_STATUS_BAR);
        if (statusBar == null) {
            statusBar = new View(activity);
            statusBar.setTag(TAG_STATUS_BAR);
            decorView.addView(statusBar, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
        }
        statusBar.setBackgroundColor(color);
        statusBar.setVisibility(View.VISIBLE);
        return statusBar;
    }

    /**
     * true gives dark status bar icons for a light bar (Android 6 and later).
     */
    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int vis = decorView.getSystemUiVisibility();
        if (isLightMode) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }

    /**
     * The regular style: the bar in the theme's colorPrimaryDark with light icons.
     */
    public static void setBarColor(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorPrimaryDark});
        int color = a.getColor(0, Color.BLACK);
        a.recycle();
        setStatusBarColor(activity, color);
        setStatusBarLightMode(activity, false);
    }

    public static void addMarginTopEqualStatusBarHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
            mlp.topMargin += getStatusBarHeight();
            view.setLayoutParams(mlp);
        }
    }

    private static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
