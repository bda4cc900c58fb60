/*
 * Public-field record pairing an hour label with a login count.
 */
package com.dorlavio.core.foxitpep.db.model.Trajectory;

public class LstLoginimeCount {
    public String Hour;
    public long LoginCount;
}
