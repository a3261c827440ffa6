// Stand-in for the pdfium renderer (its native library cannot load on the JVM): PDFBox reads the
// page count and sizes, pages are drawn plain white, with no links, outline or metadata.
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.util.List;

public class PdfDocument {
    final List<Size> pageSizes;
    ParcelFileDescriptor parcelFileDescriptor;

    PdfDocument(List<Size> pageSizes) {
        this.pageSizes = pageSizes;
    }

    /**
     * No fields, unlike pdfium's Meta with title and author.
     */
    public static class Meta {
    }

    /** This renderer finds no links, so none is ever made. */
    public abstract static class Link {
        public abstract RectF getBounds();

        public abstract Integer getDestPageIdx();

        public abstract String getUri();
    }
}
