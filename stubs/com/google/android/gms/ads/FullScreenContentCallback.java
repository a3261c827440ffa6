// Stand-in for the Google Mobile Ads SDK (ad service, not served here): it has no ads, every load answers no fill.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
