/*
 * Keeps the first 11 characters of a date string with hyphens turned into dots; null, empty or
 * shorter input yields an empty string.
 */
package com.dorlavio.core.foxitpep.util;

import android.text.TextUtils;

public class PublishTimeUtil {
    public static String getPublishTime(String bookData){
        if (TextUtils.isEmpty(bookData)) return "";
        String bookTime="";
        try {
        bookTime=bookData.substring(0,11).replace("-",".");
        } catch (Exception e){
            e.printStackTrace();
        }

        return bookTime;
    }
}
