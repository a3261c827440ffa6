/*
 * Runs the launch path from start to finish. It finds the launcher activity in the manifest and
 * lets the splash delay pass. It then follows the splash's intent to the main screen and prints
 * the title and the home list rows to standard output.
 */
package com.jalmerio.class11biologyncertbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starts the app as a launcher would, lets the splash pass and prints the main screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launch intent, so the test follows whichever
        // activity is declared as the launcher.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Nothing has started after 2.4 s, and the next 0.1 s starts the main activity, so the
        // splash delay lies between 2400 and 2500 ms.
        ShadowLooper.idleMainLooper(2400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(neetusinghenglish.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Built from the splash's own intent.
        neetusinghenglish main = Robolectric.buildActivity(neetusinghenglish.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentById(R.id.framelayout).getView();
        // The home list must show three chapter rows.
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView serial = list.getChildAt(i).findViewById(R.id.serial), name = list.getChildAt(i).findViewById(R.id.courseName);
            System.out.println(serial.getText() + "  " + name.getText());
        }
    }
}
