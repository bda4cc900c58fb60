/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which is not served by the registries the
 * build uses. Called on the main thread when a download ends.
 */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
