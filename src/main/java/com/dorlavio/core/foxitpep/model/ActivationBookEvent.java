/*
 * Carries a book id and a code, both set by the constructor and left public.
 */
package com.dorlavio.core.foxitpep.model;

public class ActivationBookEvent {

    public String  bookId;

    public String code;

    public ActivationBookEvent(String bookId, String code) {
        this.bookId = bookId;
        this.code = code;
    }
}
