/*
 * Holds no state; the single instance only gives access to postRequset. That method opens a
 * connection per call, writes the whole body, reads the whole reply as UTF-8 and then disconnects.
 */
package com.velvalix.frame.bigdata.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking HTTP for the token and upload calls, which run on the agent's own thread.
 */
public class NetworkUtil {
    private static NetworkUtil instance;

    private NetworkUtil() {
    }

    public static synchronized NetworkUtil getGetPost() {
        if (instance == null) {
            instance = new NetworkUtil();
        }
        return instance;
    }

    /**
     * POSTs content as a form body (application/x-www-form-urlencoded, UTF-8) and returns the
     * reply body; timeout applies to connecting and to reading, in milliseconds. Any failure
     * gives "".
     */
    public String postRequset(String url, String content, int timeout) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            byte[] body = content.getBytes(StandardCharsets.UTF_8);
            // The fixed length is the byte count, not the character count, so a character that
            // takes two bytes in UTF-8 counts 2.
            conn.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int code = conn.getResponseCode();
            // For status 400 and above the error stream is read, so an error body comes back like
            // a success body and callers cannot tell them apart by the string.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) {
                return "";
            }
            try (InputStream is = in) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = is.read(buf)) > 0) {
                    bos.write(buf, 0, n);
                }
                return bos.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (conn != null) {
                // disconnect runs on every path, including the early return for a missing stream.
                conn.disconnect();
            }
        }
    }
}
