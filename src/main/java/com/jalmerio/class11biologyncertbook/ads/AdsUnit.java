/*
 * Holds global ad state: the ad unit ids and the on/off switch read by Admob's load methods, plus
 * the two loaded-ad slots that Admob fills asynchronously and clears after showing.
 */
package com.jalmerio.class11biologyncertbook.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class AdsUnit {

    /**
     * Null means no interstitial is ready; showIntCall then goes straight to its callback.
     */
    public static InterstitialAd mInterstitialAd;
    public static RewardedAd mRewardedAd;
    public static String REWARDED="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String BANNER1="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String INT="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static boolean isAds=true;//set false/true according to your preference.

}
