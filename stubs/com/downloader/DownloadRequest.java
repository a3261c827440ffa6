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

public class DownloadRequest {
    private final String url;
    private final File file;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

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

    /** Downloads are never cancelled here, so this listener is not called. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public void start(OnDownloadListener listener) {
        new Thread(() -> {
            try {
                URLConnection connection = new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    long totalBytes = connection.getContentLengthLong();
                    if (onStartOrResumeListener != null) mainHandler.post(onStartOrResumeListener::onStartOrResume);
                    byte[] buffer = new byte[8192];
                    long currentBytes = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        currentBytes += n;
                        // An unknown length (-1) gives no progress, only the completion.
                        if (onProgressListener != null && totalBytes > 0) {
                            Progress progress = new Progress(currentBytes, totalBytes);
                            mainHandler.post(() -> onProgressListener.onProgress(progress));
                        }
                    }
                }
                mainHandler.post(listener::onDownloadComplete);
            } catch (IOException e) {
                mainHandler.post(() -> listener.onError(new Error()));
            }
        }).start();
    }
}
