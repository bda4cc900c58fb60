/*
 * Declares section storage for books: a single insert returning a long and a batch insert
 * returning a long array, varargs updates, lookups by book with a section id or a page number
 * passed as a String, status lists, and a per-book delete.
 */
package com.dorlavio.core.foxitpep.db.dao;

import com.dorlavio.core.foxitpep.db.model.Section;

import java.util.List;

public interface SectionDao {

    List<Section> getSectionAll();

    long insertSection(Section section);

    long[] insertSections(Section... section);

    void updateSection(Section... section);

    List<Section> getSection(String book_id,String section_id);

    Section getSectionByPagenum(String book_id, String pagenum);

    List<Section> getSectionsStatusSucess(String book_id);

    List<Section> getSectionsStatusPause(String book_id);

    List<Section> getSectionsStatusStart(String book_id);

    /**
     * Filters by book id only, with no section argument, unlike getSection.
     */
    List<Section> getSections(String book_id);

    void deleteSection(String book_id);
}
