// Replacement for PRDownloader (not served here): downloads over HTTP off the main thread.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
