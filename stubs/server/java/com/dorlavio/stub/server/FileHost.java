/*
 * Stand-in for the file host (the devices 10000-10003 of the log-in answers): GET/HEAD of
 * /pub_cloud/... and /my_cloud/... paths, with byte ranges for resumed downloads. The files are
 * the ones the seed names, made by FileMaker. Part of StubServer.
 */
package com.dorlavio.stub.server;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FileHost {

    /** Where the app versions' files are served. */
    static final String APK_DIR = "/pub_cloud/apk/";

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final Store store;
    private final FileMaker maker;

    FileHost(Store store, FileMaker maker) {
        this.store = store;
        this.maker = maker;
    }

    boolean serves(StubServer.Req req) {
        return ("GET".equals(req.method) || "HEAD".equals(req.method))
                && (req.path.startsWith("/pub_cloud/") || req.path.startsWith("/my_cloud/")
                    || store.upload(req.path) != null);
    }

    void handle(StubServer.Req req) throws Exception {
        byte[] bytes = maker.bytes(req.path);
        if (bytes == null) bytes = store.upload(req.path);
        if (bytes == null) {
            req.sendText(404, "text/plain", "no such file: " + req.path);
            return;
        }
        if (req.path.startsWith(APK_DIR) && "GET".equals(req.method)) {
            store.countDownload(req.path.substring(APK_DIR.length()));
        }
        String type = FileMaker.contentType(req.path);
        req.addHeader("Accept-Ranges", "bytes");
        req.addHeader("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(bytes)) + "-" + bytes.length + "\"");
        String range = req.header("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            long len = bytes.length;
            long start;
            long end;
            if (m.group(1).isEmpty()) {
                start = Math.max(0, len - Long.parseLong(m.group(2)));
                end = len - 1;
            } else {
                start = Long.parseLong(m.group(1));
                end = m.group(2).isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(m.group(2)));
            }
            if (start >= len || start > end) {
                req.addHeader("Content-Range", "bytes */" + len);
                req.sendBytes(416, type, new byte[0]);
                return;
            }
            req.addHeader("Content-Range", "bytes " + start + "-" + end + "/" + len);
            req.sendBytes(206, type, java.util.Arrays.copyOfRange(bytes, (int) start, (int) end + 1));
            return;
        }
        req.sendBytes(200, type, bytes);
    }
}
