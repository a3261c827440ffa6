// Replacement for PRDownloader (not served here): downloads over HTTP off the main thread.
// Every listener is called on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    /** Started requests by id, until their last callback or PRDownloader.cancel takes them out. */
    static final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();
    private static final AtomicInteger lastId = new AtomicInteger();
    private final String url;
    private final File file;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;
    private OnCancelListener onCancelListener;
    private volatile boolean cancelled;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
    }

    public DownloadRequest build() {
        return this;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /** Downloads are never paused here, so this listener is not called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        // Ids here are a running count, unlike PRDownloader, which derives the id from url,
        // directory and file name, so the same download started twice gets a new id here.
        int id = lastId.incrementAndGet();
        running.put(id, this);
        new Thread(() -> {
            try {
                URLConnection connection = new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    long totalBytes = connection.getContentLengthLong();
                    if (onStartOrResumeListener != null) post(onStartOrResumeListener::onStartOrResume);
                    byte[] buffer = new byte[8192];
                    long currentBytes = 0;
                    for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        currentBytes += n;
                        // An unknown length (-1) gives no progress, only the completion.
                        if (onProgressListener != null && totalBytes > 0) {
                            Progress progress = new Progress(currentBytes, totalBytes);
                            post(() -> onProgressListener.onProgress(progress));
                        }
                    }
                }
                post(() -> {
                    running.remove(id);
                    listener.onDownloadComplete();
                });
            } catch (IOException e) {
                post(() -> {
                    running.remove(id);
                    // The error carries no detail in this stub, whereas PRDownloader's Error tells
                    // a server error from a connection error.
                    listener.onError(new Error());
                });
            }
        }).start();
        return id;
    }

    /** Posts the callback to the main thread, where it is dropped once cancel has run. */
    private void post(Runnable callback) {
        mainHandler.post(() -> {
            if (!cancelled) callback.run();
        });
    }

    void cancel() {
        cancelled = true;
        if (onCancelListener != null) onCancelListener.onCancel();
    }
}
