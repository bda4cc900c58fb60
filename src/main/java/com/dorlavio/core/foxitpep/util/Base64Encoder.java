package com.dorlavio.core.foxitpep.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 for embedding files and for the account fields the PEP server reads back.
 */
public class Base64Encoder {

    /**
     * Standard Base64 on one line.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Encodes a form field (user name, phone, password or its RSA text) as standard Base64 of
     * its UTF-8 bytes, on one line; the server decodes it the same way. null gives "".
     */
    public static String prjEncode(String text) {
        if (text == null) {
            return "";
        }
        return encode(text.getBytes(StandardCharsets.UTF_8));
    }
}
