/*
 * Stand-in for the leo618 zip helper (com.leo618:zip), which is not served by the registries the
 * build uses. Progress of one ZipManager.unzip call.
 */
package com.leo618.zip;

public interface IZipCallback {
    void onStart();

    /**
     * percentDone runs from 0 to 100.
     */
    void onProgress(int percentDone);

    void onFinish(boolean success);
}
