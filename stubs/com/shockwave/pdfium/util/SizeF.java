// Stand-in for the pdfium renderer (its native library cannot load on the JVM): PDFBox reads the
// page count and sizes, pages are drawn plain white, with no links, outline or metadata.
package com.shockwave.pdfium.util;

public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
