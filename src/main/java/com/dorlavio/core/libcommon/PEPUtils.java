package com.dorlavio.core.libcommon;

import java.util.Locale;

public class PEPUtils {

    /**
     * Human-readable size: bytes below 1 KB ("512B"), otherwise KB, MB or GB with two decimals
     * ("1.50MB").
     */
    public static String getFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024f * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024f * 1024 * 1024));
    }

    // Kotlin callers pass Int sizes, which Kotlin does not widen to Long.
    public static String getFileSize(int size) {
        return getFileSize((long) size);
    }

    /**
     * The date part of a "yyyy-MM-dd HH:mm:ss" time; shorter text is returned as it is.
     */
    public static String getPublishTime(String time) {
        if (time != null && time.length() > 10) {
            return time.substring(0, 10);
        }
        return time;
    }
}
