/*
 * Holds an int count and an int result code.
 */
package com.dorlavio.szjc.model;

public class MessageCountModel {

    /**
     * count : 1
     * _APP_RESULT_OPT_CODE : 0
     */

    public int count;
    public int _APP_RESULT_OPT_CODE;

}
