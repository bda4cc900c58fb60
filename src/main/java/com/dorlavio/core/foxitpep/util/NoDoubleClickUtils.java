/*
 * Flags a click as a double click when it comes within 500 ms of the previous call. One static
 * timestamp is shared by all callers.
 */
package com.dorlavio.core.foxitpep.util;

/**
 * 两次点击按钮之间的点击间隔不能少于500毫秒
 */
public class NoDoubleClickUtils {
    private static final int SPACE_TIME = 500;
    private static long lastClickTime;

    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isDoubleClick;
        if (currentTime - lastClickTime <= SPACE_TIME) {
            isDoubleClick = true;
        } else {
            isDoubleClick = false;
        }
        // The timestamp is updated on every call, so taps at 0, 400 and 800 ms are each flagged
        // after the first.
        lastClickTime = currentTime;
        return isDoubleClick;
    }
}
