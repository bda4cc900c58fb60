/*
 * Public-field record of one month label and its book time total.
 */
package com.dorlavio.core.foxitpep.db.model.Trajectory;

public class LstBookUseTime {
    public String BookUseMonth;
    public long BookMonthTime;
}
