/*
 * Drives the three list tabs of the main activity and checks what clicking a row starts. tab()
 * clicks a bottom-bar item, lets the fragment change run, and compares each row with its string
 * arrays. Each test then clicks a row and reads the started intent from the activity's shadow.
 * Chapter rows go to pdfview with the asset name. Paper rows go to pdfview2 with a link and a file
 * name. Update rows ask in a dialog before opening a Custom Tab.
 */
package com.jalmerio.class11biologyncertbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import me.ibrahimsn.lib.SmoothBottomBar;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private final neetusinghenglish main = Robolectric.buildActivity(neetusinghenglish.class).setup().get();
    private final ShadowActivity shadow = shadowOf(main);

    /** Shows a tab, checks its rows against its arrays and returns the list. */
    private RecyclerView tab(int index, int names, int serials, boolean serialShown) {
        ((SmoothBottomBar) main.findViewById(R.id.bottombar)).getChildAt(index).performClick();
        // Until the main looper runs, the fragment change from the click may not have happened,
        // and findFragmentById would still return the old tab.
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentById(R.id.framelayout).getView();
        String[] name = main.getResources().getStringArray(names), serial = main.getResources().getStringArray(serials);
        // Assumes every row is laid out, since getChildCount counts only children that are on
        // screen.
        assertEquals(name.length, list.getChildCount());
        for (int i = 0; i < name.length; i++) {
            assertEquals(name[i], ((TextView) list.getChildAt(i).findViewById(R.id.courseName)).getText().toString());
            // Only the chapter tab shows serials; on the other tabs the serial text must be empty.
            assertEquals(serialShown ? serial[i] : "", ((TextView) list.getChildAt(i).findViewById(R.id.serial)).getText().toString());
        }
        return list;
    }

    @Test
    public void chapterRowOpensItsAssetInPdfview() {
        // Child 1 is the second chapter, so the extra must be chapter2.pdf.
        tab(0, R.array.chapter_names, R.array.chapter_serials, true).getChildAt(1).performClick();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(pdfview.class.getName(), intent.getComponent().getClassName());
        assertEquals("chapter2.pdf", intent.getStringExtra("name"));
    }

    @Test
    public void paperRowOpensPdfview2WithItsLinkAndFile() {
        tab(1, R.array.paper_names, R.array.paper_serials, false).getChildAt(0).performClick();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(pdfview2.class.getName(), intent.getComponent().getClassName());
        assertEquals(main.getResources().getStringArray(R.array.paper_links)[0], intent.getStringExtra("name"));
        // The saved file is named from the row's serial plus .pdf, not from the link.
        assertEquals(main.getResources().getStringArray(R.array.paper_serials)[0] + ".pdf", intent.getStringExtra("fileo"));
    }

    @Test
    public void updateRowAsksThenOpensItsLinkInACustomTab() {
        RecyclerView list = tab(2, R.array.update_names, R.array.update_serials, false);
        list.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // btnSubmit is the choice that closes the dialog without starting anything.
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadow.getNextStartedActivity());

        list.getChildAt(1).performClick();
        // btnSubmit1 confirms, which starts a view intent for the same row's link.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit1).performClick();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(main.getResources().getStringArray(R.array.update_links)[1], intent.getDataString());
        // A CustomTabsIntent always carries EXTRA_SESSION, so its presence shows the link went
        // through Custom Tabs and not a plain view intent.
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }
}
