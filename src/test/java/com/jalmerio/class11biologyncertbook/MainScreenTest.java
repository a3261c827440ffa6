/*
 * Covers the main activity's bottom bar and drawer, and the Internet screen. The first test walks
 * through the tabs. At each tab it checks the fragment, the action bar title, and that the bar,
 * the toolbar and the status bar share one colour. The drawer test first runs each link with no
 * app that can take it, and nothing may start. It then registers a fake handler for https and
 * mailto in the shadow package manager, checks each link's target, and checks the share chooser.
 */
package com.jalmerio.class11biologyncertbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import me.ibrahimsn.lib.SmoothBottomBar;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Prefix of the store pages that the rate and other-apps items open.
     */
    private static final String STORE = "https://play.google.com/store/apps/";

    /**
     * Each background checked must be a ColorDrawable; any other kind fails the test with a
     * ClassCastException.
     */
    private static int color(Object drawable) {
        return ((ColorDrawable) drawable).getColor();
    }

    @Test
    public void bottomBarSwapsTabsTitleAndColours() {
        neetusinghenglish main = Robolectric.buildActivity(neetusinghenglish.class).setup().get();
        SmoothBottomBar bar = main.findViewById(R.id.bottombar);
        // Visits tab 1, then 2, then back to 0, so returning home must also restore the app name
        // and the primary colour.
        int[] order = {1, 2, 0};
        Class<?>[] fragments = {Home2.class, Home3.class, home.class};
        String[] titles = {"Previous Year Papers", "Updates", main.getString(R.string.app_name)};
        int[] colours = {Color.parseColor("#009688"), Color.parseColor("#FB8C00"), main.getResources().getColor(R.color.colorPrimary)};
        for (int i = 0; i < order.length; i++) {
            bar.getChildAt(order[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(fragments[i], main.getSupportFragmentManager().findFragmentById(R.id.framelayout).getClass());
            assertEquals(titles[i], main.getSupportActionBar().getTitle().toString());
            assertEquals(colours[i], color(bar.getBackground()));
            assertEquals(colours[i], color(main.findViewById(R.id.toolbar).getBackground()));
            assertEquals(colours[i], color(((DrawerLayout) main.findViewById(R.id.soldrawer)).getStatusBarBackgroundDrawable()));
        }
    }

    @Test
    public void drawerLinksStartOnlyWhereAHandlerExists() {
        neetusinghenglish main = Robolectric.buildActivity(neetusinghenglish.class).setup().get();
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        ShadowActivity shadow = shadowOf(main);
        int[] links = {R.id.nav_rate, R.id.nav_other, R.id.nav_contact, R.id.nav_privacy};
        // Robolectric resolves no implicit intent by default, so these links must check for a
        // handler and start nothing.
        for (int id : links) {
            drawer.performIdentifierAction(id, 0);
            assertNull(shadow.getNextStartedActivity());
        }

        ComponentName handler = new ComponentName("org.example.handler", "org.example.handler.Main");
        ShadowPackageManager packages = shadowOf(main.getPackageManager());
        packages.addActivityIfNotPresent(handler);
        String[][] filters = {{Intent.ACTION_VIEW, "https"}, {Intent.ACTION_SENDTO, "mailto"}};
        for (String[] f : filters) {
            IntentFilter filter = new IntentFilter(f[0]);
            // startActivity resolves implicit intents only against filters that have the default
            // category.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(f[1]);
            packages.addIntentFilterForActivity(handler, filter);
        }
        // In the same order as links: this app's store page, the developer page, a mailto address
        // and the privacy page, each compared as an exact string.
        String[] targets = {STORE + "details?id=" + main.getPackageName(), STORE + "developer?id=example",
                "mailto: contact@example.com", "https://example.com/privacy"};
        for (int i = 0; i < links.length; i++) {
            drawer.performIdentifierAction(links[i], 0);
            assertEquals(targets[i], shadow.getNextStartedActivity().getDataString());
        }

        // Share is checked only after the handler exists. It starts a chooser that wraps a
        // plain-text send whose text ends with this app's store link.
        drawer.performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(targets[0]));
    }

    @Test
    public void internetShowsItsMessage() {
        Internet internet = Robolectric.buildActivity(Internet.class).setup().get();
        // The message must be the first child of the content frame, that is, the activity's root
        // view.
        TextView message = (TextView) ((ViewGroup) internet.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(internet.getString(R.string.no_internet), message.getText().toString());
    }
}
