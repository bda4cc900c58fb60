package com.dorlavio.core.foxitpep.db.dao;

import com.dorlavio.core.foxitpep.db.model.Book;

import java.util.List;

/**
 * Book access keyed by user id and book id, with an isPeriodical filter on the list queries.
 */
public interface BookDao {

    List<Book> getBooks(String userid,boolean isPeriodical);

    List<Book> getAllBook(boolean isPeriodical);

    /**
     * One overload looks a book up by user and book id, the other by book id alone.
     */
    Book getBook(String userid,String bookid);

    Book getBook(String bookid);

    void deleteBook(String userid, String bookid);

    String getBooksReplyJs(String bookid);

    long insertBook(Book book);

    void updateBook(Book... book);
}
