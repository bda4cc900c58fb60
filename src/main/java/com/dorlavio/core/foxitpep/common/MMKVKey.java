/*
 * Names the string keys used to store and read values in the default MMKV store.
 */
package com.dorlavio.core.foxitpep.common;

public class MMKVKey {


    public static final String USER_INFO = "USER_INFO";

    public static final String DEVICE_DEF = "DEVICE_DEF";

    public static final String IS_BOOK_SYN = "IS_BOOK_SYN";

    public static final String STATIC_CASCADE = "STATIC_CASCADE";
}
