/*
 * Room database exposing one DAO, reached through getSimpleBookDao.
 */
package com.dorlavio.szjc.db;

import androidx.room.RoomDatabase;

import com.dorlavio.szjc.db.dao.SimpleBookDao;

public abstract class WisdomDataBase extends RoomDatabase {
    public abstract SimpleBookDao getSimpleBookDao();
}
