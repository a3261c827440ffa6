/*
 * Tests pdfview2's download flow against a local HTTP server started for each test. Under
 * /pdf_data/, a path ending in paper.pdf returns the asset PDF and any other path returns a body
 * that is not a PDF. /slow/ holds its answer until release opens. Each test opens pdfview2 with a
 * link and a file name and waits for the dialog shown after the download. It then checks the saved
 * file, the mybuttondata mark that lets a file open without downloading, the toasts, and a
 * bookmark round trip.
 */
package com.jalmerio.class11biologyncertbook;

import static com.jalmerio.class11biologyncertbook.PdfviewTest.loaded;
import static com.jalmerio.class11biologyncertbook.PdfviewTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class Pdfview2Test {
    /**
     * Read relative to the working directory. The tests expect this asset to load with three
     * pages.
     */
    private final byte[] pdf = Files.readAllBytes(Paths.get("src/main/assets/chapter1.pdf"));
    /**
     * pdfview2 keeps its marks here, each under the file name with the file name as value;
     * choosing Open writes one.
     */
    private final SharedPreferences marks = RuntimeEnvironment.getApplication().getSharedPreferences("mybuttondata", 0);
    private HttpServer server;
    /**
     * Counts hits on /pdf_data/ only, which shows whether a later open downloaded again.
     */
    private int requests;
    /**
     * release lets the slow handler answer. served opens after the body is written, so the back
     * test knows the download has ended on the server side.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private final CountDownLatch served = new CountDownLatch(1);

    public Pdfview2Test() throws IOException {
    }

    @Before
    public void serve() throws IOException {
        // Port 0 takes any free port; open() reads the actual one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pdf_data/", exchange -> {
            requests++;
            // bad.pdf therefore downloads without error but cannot be shown as a PDF.
            byte[] body = exchange.getRequestURI().getPath().endsWith("paper.pdf") ? pdf : "not a pdf".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/slow/", exchange -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                // Wrapped because a handler may throw only IOException.
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, pdf.length);
            exchange.getResponseBody().write(pdf);
            exchange.close();
            served.countDown();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private pdfview2 open(String path, String fileo) {
        // setup takes the activity to resumed, which is enough to start the download; name is the
        // link and fileo the file to save as.
        String link = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        return Robolectric.buildActivity(pdfview2.class, new Intent().putExtra("name", link).putExtra("fileo", fileo)).setup().get();
    }

    /** Waits for the dialog that a finished download shows; an earlier one is dismissed by then. */
    private static Dialog downloaded() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void downloadsOnceOpenIsChosenThenOpensAtOnce() throws Exception {
        pdfview2 first = open("/pdf_data/paper.pdf", "paper.pdf");
        Dialog dialog = downloaded();
        // Saved byte for byte under the fileo name in the app's private mysciencebooks directory.
        assertArrayEquals(pdf, Files.readAllBytes(new File(first.getDir("mysciencebooks", 0), "paper.pdf").toPath()));
        // At the end both sides show the full size; for example, a 3145728-byte body would read
        // 3.00 MB / 3.00 MB.
        assertEquals(Utils.getProgressDisplayLine(pdf.length, pdf.length), ((TextView) first.findViewById(R.id.textViewProgressOne)).getText().toString());
        // btnSubmit shows the toast and finishes the activity without marking the file, so the
        // next open downloads again.
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Your Pdf is downloaded, Open Again", ShadowToast.getTextOfLatestToast());
        assertTrue(first.isFinishing());
        assertFalse(marks.contains("paper.pdf"));

        pdfview2 second = open("/pdf_data/paper.pdf", "paper.pdf");
        // btnSubmit1 opens the file and marks it; this second open was a second request.
        downloaded().findViewById(R.id.btnSubmit1).performClick();
        assertEquals(2, requests);
        assertEquals("paper.pdf", marks.getString("paper.pdf", null));
        loaded(second, 3);

        // A third open with the mark set shows the saved file and makes no request.
        loaded(open("/pdf_data/paper.pdf", "paper.pdf"), 3);
        assertEquals(2, requests);
    }

    @Test
    public void backDuringDownloadShowsNoDialog() throws Exception {
        String link = "http://127.0.0.1:" + server.getAddress().getPort() + "/slow/paper.pdf";
        ActivityController<pdfview2> controller = Robolectric.buildActivity(pdfview2.class,
                new Intent().putExtra("name", link).putExtra("fileo", "slow.pdf")).setup();
        // Back is pressed while the slow request waits, and the activity is destroyed before the
        // server answers.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        release.countDown();
        served.await();
        // Lets the server answer, waits until it has sent the body, then gives the download thread
        // 200 ms to post before the main looper runs.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        // No dialog may appear even though the download still completes.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedDownloadAndUnreadableFileToast() throws Exception {
        // No context matches /missing/, so the server answers 404 and the download ends with the
        // connection error toast.
        open("/missing/paper.pdf", "missing.pdf");
        waitFor(() -> "Error..Please Check your Internet Connection".equals(ShadowToast.getTextOfLatestToast()));

        open("/pdf_data/bad.pdf", "bad.pdf");
        // The non-PDF body downloads, but opening it fails, and the file must stay unmarked.
        downloaded().findViewById(R.id.btnSubmit1).performClick();
        waitFor(() -> "Unable to load pdf in your phone..".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(marks.contains("bad.pdf"));
    }

    @Test
    public void bookmarksThePageUnderTheLink() throws Exception {
        // pdfview2 keys the bookmark on the full link, while pdfview keys it on the file name.
        String link = "https://example.com/pdf_data/paper2024.pdf";
        // Puts the file and its mark in place first, so pdfview2 opens it from disk without a
        // server.
        Files.write(new File(RuntimeEnvironment.getApplication().getDir("mysciencebooks", 0), "paper2024.pdf").toPath(), pdf);
        marks.edit().putString("paper2024.pdf", "paper2024.pdf").apply();
        PdfviewTest.bookmarkRoundTrip(pdfview2.class, new Intent().putExtra("name", link).putExtra("fileo", "paper2024.pdf"), link);
    }
}
