// Replacement for PRDownloader (not served here): downloads over HTTP off the main thread.
package com.downloader;

public class PRDownloader {
    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }

    /** Call on the main thread; an id that has ended or never started is ignored. */
    public static void cancel(int downloadId) {
        DownloadRequest request = DownloadRequest.running.remove(downloadId);
        if (request != null) request.cancel();
    }
}
