package com.dorlavio.core.libnet;

import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;

/**
 * File downloads through PRDownloader.
 */
public class PEPDownloadManager {

    /**
     * Builds the request for url into dirPath/fileName; nothing downloads until the caller starts
     * it.
     */
    public static DownloadRequest downLoad(String url, String dirPath, String fileName) {
        return PRDownloader.download(url, dirPath, fileName).build();
    }
}
