/*
 * A thin static wrapper over PRDownloader for building, cancelling, pausing, resuming and querying
 * file downloads. Building a request here does not start it. The pause, resume and status methods
 * address a download by the integer id the library uses.
 */
package com.app.pepapp.net;

import com.downloader.PRDownloader;
import com.downloader.Status;
import com.downloader.request.DownloadRequest;

public class ZLDownloadManager {

    /**
     * 构建文件下载请求
     */
    public static DownloadRequest downLoad(String url, String dirPath, String fileName) {
        // Only builds the request from the URL, directory and file name; starting it is left to
        // the caller.
        return PRDownloader.download(url, dirPath, fileName).build();
    }
    /**
     * 取消特定的下载
     * */
    public static void cancel(DownloadRequest request){
        // A null request is ignored instead of being passed to the library.
        if(request == null){
            return;
        }
        PRDownloader.cancel(request);
    }

    /**
     * 取消所有下载
     * PRDownloader.cancelAll()
     * */
    public static void cancelAll(){
        PRDownloader.cancelAll();
    }
    /**
     * 暂停特定的下载
     * PRDownloader.pause(int id)
     * */
    public static void pause(int id){
        PRDownloader.pause(id);
    }
    /**
     * 恢复特定的下载
     * PRDownloader.resume(int id)
     * */
    public static void resume(int id){
        PRDownloader.resume(id);
    }
    /**
     * 获取特定的下载状态，id为0时返回FAILED
     * PRDownloader.getStatus(int downloadId);
     * <p>
     * Status.RUNNING,
     * Status.PAUSED,
     * Status.QUEUED,
     * Status.COMPLETED,
     * Status.CANCELLED,
     * Status.FAILED,
     * Status.UNKNOWN
     */
    public static Status getStatus(int id) {
        // Answered locally, so PRDownloader is never asked about id 0.
        if(id == 0){
            return Status.FAILED;
        }
        return PRDownloader.getStatus(id);
    }
}
