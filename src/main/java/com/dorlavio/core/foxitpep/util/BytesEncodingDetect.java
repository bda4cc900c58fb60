package com.dorlavio.core.foxitpep.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Guesses the charset of a text file (notes written on this or another device): a byte-order
 * mark decides first, then text that is valid UTF-8 is UTF-8, and anything else is taken as
 * Chinese GB18030. detectEncoding returns an index into javaname.
 */
public class BytesEncodingDetect {

    public static final int UTF8 = 0;
    public static final int UTF16 = 1;
    public static final int GB18030 = 2;

    /**
     * Java charset names by index.
     */
    public static String[] javaname = new String[]{"UTF-8", "UTF-16", "GB18030"};

    /**
     * Only the first 64 KB are looked at. An unreadable file gives UTF8.
     */
    public int detectEncoding(File file) {
        byte[] buf = new byte[64 * 1024];
        int len = 0;
        try (InputStream in = new FileInputStream(file)) {
            int n;
            while (len < buf.length && (n = in.read(buf, len, buf.length - len)) > 0) {
                len += n;
            }
        } catch (IOException e) {
            return UTF8;
        }
        if (len >= 3 && (buf[0] & 0xFF) == 0xEF && (buf[1] & 0xFF) == 0xBB && (buf[2] & 0xFF) == 0xBF) {
            return UTF8;
        }
        if (len >= 2 && (((buf[0] & 0xFF) == 0xFF && (buf[1] & 0xFF) == 0xFE)
                || ((buf[0] & 0xFF) == 0xFE && (buf[1] & 0xFF) == 0xFF))) {
            return UTF16;
        }
        // When the file goes on past 64 KB, a character cut at the end is not an error.
        CoderResult result = StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(buf, 0, len), CharBuffer.allocate(len), len < buf.length);
        return result.isError() ? GB18030 : UTF8;
    }
}
