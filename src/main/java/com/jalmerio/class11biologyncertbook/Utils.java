package com.jalmerio.class11biologyncertbook;

import java.util.Locale;

/**
 * Formats download progress for pdfview2.
 */
public class Utils {

    /** For example 1572864 of 3145728 bytes gives "1.50 MB / 3.00 MB". */
    public static String getProgressDisplayLine(long currentBytes, long totalBytes) {
        // Locale.US keeps a dot as the decimal point; 1048576 is 1024 × 1024.
        return String.format(Locale.US, "%.2f MB / %.2f MB", currentBytes / 1048576.0, totalBytes / 1048576.0);
    }
}
