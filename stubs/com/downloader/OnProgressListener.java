// Replacement for PRDownloader (not served here): downloads over HTTP off the main thread.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
