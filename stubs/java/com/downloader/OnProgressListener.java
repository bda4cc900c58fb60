/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which is not served by the registries the
 * build uses. Called on the main thread while a download runs.
 */
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
