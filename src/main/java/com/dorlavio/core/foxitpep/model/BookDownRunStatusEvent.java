/*
 * Carries one int code, fixed at construction, for comparison with VERIFY_SUCCESS or VERIFY_ERROR.
 */
package com.dorlavio.core.foxitpep.model;

public class BookDownRunStatusEvent {

    public static int VERIFY_SUCCESS = 1001;
    public static int VERIFY_ERROR = 1002;

    private final int code;

    public BookDownRunStatusEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }


}
