// Replacement for PRDownloader (not served here): downloads over HTTP off the main thread.
package com.downloader;

/** A failed download: the request could not be made, or the server answered with an error. */
public class Error {
}
