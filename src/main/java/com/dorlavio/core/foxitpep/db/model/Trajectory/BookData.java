/*
 * Plain public-field holder for book totals, today's counts and times, and per-book and per-month
 * usage lists.
 */
package com.dorlavio.core.foxitpep.db.model.Trajectory;

import java.util.List;

public class BookData {
    public long BookTotalCount;
    public long BookToatalTime;
    public long BookTodayCount;
    public long BookTodayTime;
    public List<LstBookInfo> lstBookInfo;
    public List<LstBookUseTime> lstBookUseTime;

}
