package com.dorlavio.core.foxitpep.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Times as the server writes them ("yyyy-MM-dd HH:mm:ss") and player time labels.
 */
public class DateUtils {

    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    public static String getYmdhms(long time) {
        return new SimpleDateFormat(YMDHMS, Locale.getDefault()).format(time);
    }

    public static int getYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Milliseconds from a to b: positive when b is later, 0 when both are the same time. A time
     * that does not parse counts as 0 ms.
     */
    public static long timeCompare(String a, String b) {
        return parse(b) - parse(a);
    }

    /**
     * true when b is later than a.
     */
    public static boolean timeNewCompare(String a, String b) {
        return timeCompare(a, b) > 0;
    }

    /**
     * "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static CharSequence formatMillis(long millis) {
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    private static long parse(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(YMDHMS, Locale.getDefault()).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
