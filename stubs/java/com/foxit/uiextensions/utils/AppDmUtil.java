// Stand-in for com.foxit.uiextensions.utils.AppDmUtil of the Foxit UI Extensions (commercial, served by no registry).
package com.foxit.uiextensions.utils;

import com.foxit.sdk.common.DateTime;

import java.util.Calendar;

/**
 * Date helpers.
 */
public class AppDmUtil {
    /**
     * The current local time as a PDF date.
     */
    public static DateTime currentDateToDocumentDate() {
        Calendar c = Calendar.getInstance();
        int offsetMinutes = (c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 60000;
        return new DateTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND),
                offsetMinutes / 60, offsetMinutes % 60);
    }
}
