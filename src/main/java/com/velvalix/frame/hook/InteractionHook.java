package com.velvalix.frame.hook;

/**
 * Holds the one interaction-log configuration of the process.
 */
public class InteractionHook {
    private static final InteractionConfig config = new InteractionConfig();

    public static InteractionConfig getConfig() {
        return config;
    }
}
