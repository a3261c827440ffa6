/*
 * Checks that Admob runs the callback given to its constructor once an ad is done, whether or not
 * an ad was shown. The second test puts fake ads into the static AdsUnit slots and keeps what show
 * and setFullScreenContentCallback receive in the fields below. It then ends each ad by hand
 * through the kept callback, so the point at which onDismiss may run is controlled by the test.
 */
package com.jalmerio.class11biologyncertbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.jalmerio.class11biologyncertbook.ads.Admob;
import com.jalmerio.class11biologyncertbook.ads.AdsUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobTest {
    private final Activity activity = Robolectric.buildActivity(Internet.class).setup().get();
    /**
     * Counts onDismiss calls from every Admob in a test; each check compares it with the value
     * taken before that show call.
     */
    private int dismissed;
    private FullScreenContentCallback callback;
    private boolean shown;

    @Test
    public void withoutAnAdTheShowCallsGoStraightToOnDismiss() {
        // The expected count of 2 holds only if neither load yields an ad in this environment, so
        // each show call must fall straight through to its callback.
        Admob.loadInt(activity);
        Admob.loadRew(activity);
        new Admob(() -> dismissed++).showIntCall(activity);
        new Admob(() -> dismissed++).showRewCall(activity);
        assertEquals(2, dismissed);
    }

    @Test
    public void aShownAdCallsOnDismissOnlyWhenItEnds() {
        // Runs the interstitial and the rewarded case twice: first ending by dismissal, then by a
        // failed show, and both must count as the end.
        for (boolean dismiss : new boolean[]{true, false}) {
            AdsUnit.mInterstitialAd = new InterstitialAd() {
                public void show(Activity a) { shown = true; }
                public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
            };
            int before = dismissed;
            new Admob(() -> dismissed++).showIntCall(activity);
            end(dismiss, before);
            // The slot must be empty after the ad has been shown.
            assertNull(AdsUnit.mInterstitialAd);

            AdsUnit.mRewardedAd = new RewardedAd() {
                public void show(Activity a, OnUserEarnedRewardListener l) { shown = true; }
                public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
            };
            before = dismissed;
            new Admob(() -> dismissed++).showRewCall(activity);
            end(dismiss, before);
            assertNull(AdsUnit.mRewardedAd);
        }
    }

    /**
     * Showing alone must not call onDismiss. The chosen end event, fired through the kept
     * callback, must call it exactly once. shown is then reset for the next case.
     */
    private void end(boolean dismiss, int before) {
        assertTrue(shown);
        assertEquals(before, dismissed);
        if (dismiss) callback.onAdDismissedFullScreenContent();
        else callback.onAdFailedToShowFullScreenContent(new AdError());
        assertEquals(before + 1, dismissed);
        shown = false;
    }
}
