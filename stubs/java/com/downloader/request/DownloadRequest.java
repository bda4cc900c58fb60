/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which is not served by the registries the
 * build uses. One download of url into dirPath/fileName, run on PRDownloader's background pool over OkHttp;
 * listener calls are posted to the main looper.
 */
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {
    // Progress is posted at most this often, and once more at the end.
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;
    private int downloadId;
    private volatile Status status = Status.UNKNOWN;
    // Changes on every pause, resume and cancel, so a superseded worker stops writing.
    private volatile int runToken;
    private volatile Call call;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    /**
     * Queues the download and returns its id.
     */
    public int start(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        final int token;
        synchronized (this) {
            downloadId = PRDownloader.register(this);
            status = Status.QUEUED;
            token = ++runToken;
        }
        submit(token);
        return downloadId;
    }

    /**
     * Stops the download and deletes the partial file; no listener is called.
     */
    public void cancel() {
        synchronized (this) {
            status = Status.CANCELLED;
            runToken++;
            PRDownloader.unregister(downloadId);
        }
        Call running = call;
        if (running != null) {
            running.cancel();
        }
        tempFile().delete();
    }

    public Status getStatus() {
        return status;
    }

    /**
     * No pause callback is made here, whereas the library lets a request carry an OnPauseListener
     * (set with setOnPauseListener) that it notifies on pause; this stub has no such setter.
     */
    public void pause() {
        synchronized (this) {
            if (status != Status.QUEUED && status != Status.RUNNING) {
                return;
            }
            status = Status.PAUSED;
            runToken++;
        }
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    /**
     * Resuming calls no start-or-resume callback, whereas the library notifies an
     * OnStartOrResumeListener set on the request; this stub offers no way to set one.
     */
    public void resume() {
        final int token;
        synchronized (this) {
            if (status != Status.PAUSED) {
                return;
            }
            status = Status.QUEUED;
            token = ++runToken;
        }
        submit(token);
    }

    private void submit(final int token) {
        PRDownloader.executor().execute(new Runnable() {
            @Override
            public void run() {
                download(token);
            }
        });
    }

    private synchronized boolean begin(int token) {
        if (token != runToken || status != Status.QUEUED) {
            return false;
        }
        status = Status.RUNNING;
        return true;
    }

    private boolean isCurrent(int token) {
        return token == runToken && status == Status.RUNNING;
    }

    private File tempFile() {
        return new File(dirPath, fileName + ".temp");
    }

    private void download(int token) {
        if (!begin(token)) {
            return;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File temp = tempFile();
        File target = new File(dirPath, fileName);
        long existing = temp.exists() ? temp.length() : 0;

        Request.Builder builder = new Request.Builder().url(url);
        if (existing > 0) {
            // Continue a paused (or interrupted) download.
            builder.header("Range", "bytes=" + existing + "-");
        }
        Response response = null;
        try {
            Call newCall = PRDownloader.client().newCall(builder.build());
            call = newCall;
            if (!isCurrent(token)) {
                return;
            }
            response = newCall.execute();
            if (!response.isSuccessful()) {
                // A stale partial file (e.g. a refused range) must not be reused.
                temp.delete();
                // The failure carries only a message string, whereas the library's Error reports
                // server and connection failures through separate flags (isServerError,
                // isConnectionError) that callers can test.
                fail(token, "server error " + response.code() + " for " + url);
                return;
            }
            boolean append = existing > 0 && response.code() == 206;
            long written = append ? existing : 0;
            ResponseBody body = response.body();
            long length = body.contentLength();
            long total = length >= 0 ? written + length : 0;
            long lastPost = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (!isCurrent(token)) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    written += read;
                    long now = System.currentTimeMillis();
                    if (now - lastPost >= PROGRESS_INTERVAL_MS) {
                        lastPost = now;
                        postProgress(written, total);
                    }
                }
            }
            if (!isCurrent(token)) {
                if (status == Status.CANCELLED) {
                    temp.delete();
                }
                return;
            }
            postProgress(written, total);
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                fail(token, "cannot move " + temp + " to " + target);
                return;
            }
            complete(token);
        } catch (IOException e) {
            // Pausing or cancelling aborts the call, which ends here too.
            if (!isCurrent(token)) {
                if (status == Status.CANCELLED) {
                    temp.delete();
                }
                return;
            }
            fail(token, "connection error: " + e);
        } finally {
            call = null;
            if (response != null) {
                response.close();
            }
        }
    }

    private void postProgress(final long currentBytes, final long totalBytes) {
        final OnProgressListener listener = onProgressListener;
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(new Progress(currentBytes, totalBytes));
            }
        });
    }

    private void complete(int token) {
        synchronized (this) {
            if (!isCurrent(token)) {
                return;
            }
            status = Status.COMPLETED;
            PRDownloader.unregister(downloadId);
        }
        final OnDownloadListener listener = onDownloadListener;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadComplete();
                }
            });
        }
    }

    private void fail(int token, String message) {
        synchronized (this) {
            if (!isCurrent(token)) {
                return;
            }
            status = Status.FAILED;
            PRDownloader.unregister(downloadId);
        }
        final OnDownloadListener listener = onDownloadListener;
        final Error error = new Error(message);
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(error);
                }
            });
        }
    }
}
