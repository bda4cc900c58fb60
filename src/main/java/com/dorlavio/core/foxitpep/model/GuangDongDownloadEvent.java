/*
 * Carries only a book id, set by the constructor.
 */
package com.dorlavio.core.foxitpep.model;

public class GuangDongDownloadEvent {

    public String bookId;

    public GuangDongDownloadEvent(String bookId) {
        this.bookId = bookId;
    }
}
