/*
 * Plain public fields: a download flag, an error number and message, and the able_times, auth_type
 * and auth_rkxd values.
 */
package com.dorlavio.core.foxitpep.model;

public class QueryLoadinfoModel {
    public boolean download;
    public int errno;
    public String msg;
    public int able_times;
    public int auth_type;
    public String auth_rkxd;
}
