/*
 * Public-field record of one user's login: registration time text, time span and remark.
 */
package com.dorlavio.core.foxitpep.db.model.Trajectory;

public class RecordLogin {
    public String userId;
    public String registerTime;
    public long timeSpan;
    public String remark;
}
