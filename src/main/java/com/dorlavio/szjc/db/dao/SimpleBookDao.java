/*
 * Declares the stored operations for SimpleBook rows, scoped by user_id: single and batch upserts,
 * deleting one row by user and id, and reading all of one user's rows.
 */
package com.dorlavio.szjc.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dorlavio.szjc.db.model.SimpleBook;

import java.util.List;

@Dao
public interface SimpleBookDao {

    /**
     * REPLACE means an insert whose id already exists overwrites the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSimpleBook(SimpleBook simpleBook);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSimpleBookAll(SimpleBook... simpleBooks);

    @Query("DELETE FROM simplebook WHERE user_id=:user_id AND id=:id")
    void deleteSimpleBook(String user_id, String id);

    @Query("SELECT * FROM simplebook  WHERE user_id=:user_id")
    List<SimpleBook> getSimpleBookAll(String user_id);
}
