/*
 * Holds an error message and an error number, both as strings.
 */
package com.dorlavio.szjc.model;

public class SMSUserId {

    /**
     * errmsg : 请求参数缺失
     * errno : 2007
     */

    public String errmsg;
    public String errno;


}
