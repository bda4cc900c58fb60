package com.dorlavio.remotecontroller.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts.
 */
public class DateUtils {

    /**
     * The time in milliseconds in the given pattern, e.g. "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Seconds as "mm:ss", e.g. 75 gives "01:15"; minutes go on past 59 (6000 gives "100:00").
     */
    public static String convertToMinutesAndSeconds(long seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
