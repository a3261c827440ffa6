// Replacement for PRDownloader (not served here): downloads over HTTP off the main thread.
package com.downloader;

public class PRDownloader {
    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
