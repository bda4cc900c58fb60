package com.velvalix.frame.hook;

/**
 * What the interaction log watches. installFocusHandler hooks focus changes into each shown
 * activity, handleFocusEnable reports them; isHandleAccess reports pages being opened and left;
 * isDevMode writes the log to logcat.
 */
public class InteractionConfig {
    public boolean installFocusHandler;
    public boolean handleFocusEnable;
    public static boolean isDevMode;
    public static boolean isHandleAccess;
}
