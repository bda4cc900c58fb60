/*
 * Reports a book's progress and speed text, with an optional Throwable.
 */
package com.dorlavio.core.foxitpep.model;

public class MessageData {

    //书籍Id
    public String bookId;
    /**
     * 速度
     */
    public String speedStr;

    /**
     * 进度
     */
    public int progress;

    public Throwable throwable;

    /**
     * Leaves throwable null; the arguments come as progress then speedStr, the reverse of the
     * assignment order.
     */
    public MessageData(String bookId, int progress, String speedStr) {
        this.bookId = bookId;
        this.speedStr = speedStr;
        this.progress = progress;
    }

    public MessageData(String bookId, int progress, String speedStr, Throwable throwable) {
        this.bookId = bookId;
        this.speedStr = speedStr;
        this.progress = progress;
        this.throwable = throwable;
    }

}
