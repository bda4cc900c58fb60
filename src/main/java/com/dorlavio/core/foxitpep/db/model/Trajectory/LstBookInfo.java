/*
 * Public-field record pairing a book id and name with a time value.
 */
package com.dorlavio.core.foxitpep.db.model.Trajectory;

public class LstBookInfo {
    public String Bookid;
    public String BookName;
    public long Time;
}
