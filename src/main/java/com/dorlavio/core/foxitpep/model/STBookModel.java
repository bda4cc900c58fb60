/*
 * Holds a list of books, each with an id, a name and a file string.
 */
package com.dorlavio.core.foxitpep.model;

import java.util.List;

public class STBookModel {
    public List<BookListBean> bookList;

    public static class BookListBean {

        public String bookId;
        public String bookName;
        public String file;
    }
}
