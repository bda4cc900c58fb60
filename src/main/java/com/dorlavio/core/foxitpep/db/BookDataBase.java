/*
 * Defines the Room database for books, marks, resources and sections; callers reach each table's
 * operations only through the matching abstract getter.
 */
package com.dorlavio.core.foxitpep.db;

import androidx.room.RoomDatabase;

import com.dorlavio.core.foxitpep.db.dao.BookDao;
import com.dorlavio.core.foxitpep.db.dao.MarkDao;
import com.dorlavio.core.foxitpep.db.dao.ResourceDao;
import com.dorlavio.core.foxitpep.db.dao.SectionDao;

public abstract class BookDataBase extends RoomDatabase {
    public abstract BookDao getBookDao();
    public abstract MarkDao getMarkDao();
    public abstract ResourceDao getResourceDao();
    public abstract SectionDao getSectionDao();
}
