/*
 * Declares mark storage: inserts, updates, lookups by user and mark id, per-book lists with and
 * without a del_flag filter, and deletes by mark, by book, or of everything.
 */
package com.dorlavio.core.foxitpep.db.dao;

import com.dorlavio.core.foxitpep.db.model.Mark;

import java.util.List;

public interface MarkDao {

    List<Mark> getMarksAll();

    void insertMark(Mark mark);

    void insertMarks(Mark... mark);

    void updateMark(Mark... mark);

    Mark getMark(String user_id,String mark_id);

    List<Mark> getMarks(String user_id,String book_id);

    List<Mark> getMarksUnDelete(String user_id, String book_id);

    void deleteMark(String user_id,String mark_id);

    void deleteMarkBooks(String user_id, String book_id);

    void deleteMarkAll();
}
