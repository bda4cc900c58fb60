package com.dorlavio.core.foxitpep.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * System bar sizes.
 */
public class Screenutils {

    /**
     * Height of the navigation bar in pixels, 0 when the system defines none.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
