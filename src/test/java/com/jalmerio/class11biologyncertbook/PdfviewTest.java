/*
 * Tests pdfview, the reader for PDFs shipped as assets, and holds helpers that Pdfview2Test
 * reuses. waitFor runs the main looper repeatedly, because a document finishes loading only after
 * later callbacks have run there. loaded, select and shows find the viewer, click a bottom
 * navigation item and read whether an item is visible. bookmarkRoundTrip saves a page under a key
 * in Bookmark_data and then jumps back to it from a new activity.
 */
package com.jalmerio.class11biologyncertbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PdfviewTest {

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds with 10 ms of sleep bound the wait to about 10 s plus idling time; the
        // assert after the loop fails the test if the condition still does not hold.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    static PDFView loaded(Activity reader, int pages) throws InterruptedException {
        PDFView pdf = reader.findViewById(R.id.pdfviwer);
        // The page count stays 0 until the document has loaded.
        waitFor(() -> pdf.getPageCount() > 0);
        assertEquals(pages, pdf.getPageCount());
        return pdf;
    }

    static void select(Activity reader, int item) {
        reader.findViewById(item).performClick();
        ShadowLooper.idleMainLooper();
    }

    static boolean shows(Activity reader, int item) {
        return ((BottomNavigationView) reader.findViewById(R.id.bottom_navigation)).getMenu().findItem(item).isVisible();
    }

    /** Bookmarks the page, checks the entry under key, then reopens and jumps back to it. */
    static void bookmarkRoundTrip(Class<? extends Activity> type, Intent intent, String key) throws InterruptedException {
        Activity reader = Robolectric.buildActivity(type, intent).setup().get();
        PDFView pdf = loaded(reader, 3);
        // Page index 2 is the third page; the bookmark stores it as the text 2.
        pdf.jumpTo(2, true);
        select(reader, R.id.bookmark_itno);
        assertEquals("2", reader.getSharedPreferences("Bookmark_data", 0).getString(key, null));
        assertFalse(shows(reader, R.id.bookmark_itno));

        Activity again = Robolectric.buildActivity(type, intent).setup().get();
        PDFView pdf2 = loaded(again, 3);
        // A new activity reads the saved entry and offers the open item.
        assertTrue(shows(again, R.id.bookmark_open));
        select(again, R.id.bookmark_open);
        assertEquals(2, pdf2.getCurrentPage());
        // Opening the bookmark shows a snackbar whose action deletes the entry; the save item then
        // comes back.
        again.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertFalse(reader.getSharedPreferences("Bookmark_data", 0).contains(key));
        assertTrue(shows(again, R.id.bookmark_itno));
    }

    @Test
    public void readsTheAssetAndTogglesBarAndNightAndIndex() throws InterruptedException {
        Intent intent = new Intent().putExtra("name", "chapter1.pdf");
        pdfview reader = Robolectric.buildActivity(pdfview.class, intent).setup().get();
        // The ad container must hold exactly one child once setup has run.
        assertEquals(1, ((ViewGroup) reader.findViewById(R.id.adView)).getChildCount());
        PDFView pdf = loaded(reader, 3);
        View bar = reader.findViewById(R.id.bottom_navigation);
        // The first tap must show the bar and the second hide it. The 1 s idle runs any delayed
        // tap handling before the check.
        for (int visibility : new int[]{View.VISIBLE, View.INVISIBLE}) {
            long now = SystemClock.uptimeMillis();
            pdf.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
            pdf.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 50, 50, 0));
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            assertEquals(visibility, bar.getVisibility());
        }

        select(reader, R.id.nav_night);
        // nightMode is a private field of PDFView, read by reflection.
        assertTrue(ReflectionHelpers.getField(pdf, "nightMode"));
        assertTrue(shows(reader, R.id.nav_day) && !shows(reader, R.id.nav_night));
        select(reader, R.id.nav_day);
        assertFalse(ReflectionHelpers.getField(pdf, "nightMode"));
        assertTrue(shows(reader, R.id.nav_night) && !shows(reader, R.id.nav_day));

        pdf.jumpTo(2, true);
        // Lets the animated jump finish before the page is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, pdf.getCurrentPage());
        select(reader, R.id.nav_index);
        // The index item returns to the first page.
        assertEquals(0, pdf.getCurrentPage());
    }

    @Test
    public void bookmarksThePageUnderTheFileName() throws InterruptedException {
        bookmarkRoundTrip(pdfview.class, new Intent().putExtra("name", "chapter2.pdf"), "chapter2.pdf");
    }
}
