// Stand-in for com.foxit.sdk.common.DateTime of the Foxit PDF SDK (commercial, served by no registry).
package com.foxit.sdk.common;

/**
 * A PDF date: local time plus its offset from UTC.
 */
public class DateTime {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int UTHourOffset;
    public int UTMinuteOffset;

    public DateTime() {
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, int utHourOffset, int utMinuteOffset) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.UTHourOffset = utHourOffset;
        this.UTMinuteOffset = utMinuteOffset;
    }

    /**
     * PDF date text, e.g. "D:20240131084500+08'00'".
     */
    @Override
    public String toString() {
        String sign = (UTHourOffset < 0 || UTMinuteOffset < 0) ? "-" : "+";
        return String.format(java.util.Locale.US, "D:%04d%02d%02d%02d%02d%02d%s%02d'%02d'",
                year, month, day, hour, minute, second, sign, Math.abs(UTHourOffset), Math.abs(UTMinuteOffset));
    }
}
