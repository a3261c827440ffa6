// Stand-in for the pdfium renderer (its native library cannot load on the JVM): PDFBox reads the
// page count and sizes, pages are drawn plain white, with no links, outline or metadata.
package com.shockwave.pdfium.util;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
