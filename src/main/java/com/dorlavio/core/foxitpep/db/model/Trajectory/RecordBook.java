/*
 * Public-field record of one user's book use: ids, name, time text, span and remark.
 */
package com.dorlavio.core.foxitpep.db.model.Trajectory;

public class RecordBook {
    public String userId;
    public String bookId;
    public String bookName;
    public String useTime;
    public long timeSpan;
    public String remark;
}
