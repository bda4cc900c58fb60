package com.velvalix.frame.bigdata.ums;

/**
 * Switches shared by the agent: logging (see CobubLog) and whether location may be reported.
 */
public class UmsConstants {
    /**
     * Off by default: CobubLog writes nothing until setDebugEnabled(true).
     */
    public static boolean DebugEnabled = false;
    /**
     * Lowest level CobubLog lets through; Verbose lets everything through.
     */
    public static UmsAgent.LogLevel DebugLevel = UmsAgent.LogLevel.Verbose;
    public static boolean mProvideGPSData = false;
}
