/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which is not served by the registries the
 * build uses. Why a download failed: an HTTP status the server answered, or a connection/file error.
 */
package com.downloader;

public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error{" + message + '}';
    }
}
