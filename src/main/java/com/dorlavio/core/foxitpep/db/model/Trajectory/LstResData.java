/*
 * Public-field record of two string fields and a resource use count.
 */
package com.dorlavio.core.foxitpep.db.model.Trajectory;

public class LstResData {
    public String ZynrlxId;
    public String ZynrlxName;
    public long ResUseCount;
}
