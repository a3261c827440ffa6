/*
 * Wraps Google Mobile Ads for the app: banners are built directly inside a host view, while
 * interstitial and rewarded ads are loaded asynchronously into the static slots in AdsUnit and
 * later shown from there. Each load method first checks AdsUnit.isAds and calls
 * MobileAds.initialize. A load must finish before a show call finds a stored ad. Each show method
 * reports back through the single static OnDismiss listener: after the ad closes, after it fails
 * to show, or at once when nothing is loaded. The show methods clear the slot after use and reload
 * only after a normal dismissal.
 */
package com.jalmerio.class11biologyncertbook.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class Admob {
    /**
     * Static, so one listener is shared by every Admob instance. Each call to the one-argument
     * constructor replaces it for all later and pending shows, and the no-argument constructor
     * leaves whatever was set last.
     */
    static  OnDismiss onDismiss;


    public Admob(OnDismiss onDismiss) {
        this.onDismiss=onDismiss;
    }

    public Admob() {
    }

    /**
     * Builds a new banner inside the given view, which serves only as its container, so each call
     * adds one more child banner. Does nothing when AdsUnit.isAds is false.
     */
    public static void setBanner(AdView ads,Context context){
        if (AdsUnit.isAds){

            // The completion listener is empty, so the banner request below goes out without
            // waiting for initialization to finish.
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            AdView mAdView = new AdView(context);
            ads.addView(mAdView);
            mAdView.setAdUnitId(AdsUnit.BANNER1);
            mAdView.setAdSize(AdSize.BANNER);
            AdRequest mAdRequest = new AdRequest.Builder().build();
            mAdView.loadAd(mAdRequest);

        }
    }

    /**
     * Starts an asynchronous interstitial load. AdsUnit.mInterstitialAd is filled only when the
     * callback runs, so a showIntCall made earlier finds null and goes straight to the dismiss
     * callback.
     */
    public static void loadInt(Context context){
        if (AdsUnit.isAds){
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(context,AdsUnit.INT, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                            // Keeping the ad in the shared static slot lets any Admob instance
                            // show it later.
                            AdsUnit.mInterstitialAd = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // A failed load empties the slot, so the next showIntCall takes its
                            // else branch.
                            AdsUnit.mInterstitialAd = null;
                        }
                    });


        }


    }

    /**
     * Shows the stored interstitial if one is loaded; this method does not check AdsUnit.isAds. In
     * each of its paths the shared OnDismiss fires: after dismissal, after a show failure, or at
     * once when no ad is stored.
     */
    public void showIntCall(final Activity activity){
        if (AdsUnit.mInterstitialAd != null) {
            AdsUnit.mInterstitialAd.show(activity);
            AdsUnit.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // The slot is cleared before reloading so the finished ad cannot be shown a
                    // second time; the new load then refills it asynchronously.
                    AdsUnit.mInterstitialAd=null;
                    loadInt(activity);
                    onDismiss.onDismiss();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // Unlike dismissal, a show failure clears the slot without starting a new
                    // load.
                    AdsUnit.mInterstitialAd=null;
                    onDismiss.onDismiss();
                }
            });
        }
        else {
            onDismiss.onDismiss();
        }
    }




    /**
     * Rewarded counterpart of loadInt: it checks AdsUnit.isAds, runs asynchronously and fills
     * AdsUnit.mRewardedAd only when the load callback runs.
     */
    public static void loadRew(Context context){
        if (AdsUnit.isAds){
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(context,AdsUnit.REWARDED, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    AdsUnit.mRewardedAd = null;
                }

                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    AdsUnit.mRewardedAd = rewardedAd;

                }
            });


        }


    }

    /**
     * Shows the stored rewarded ad with a listener that only shows a toast when the reward is
     * earned. OnDismiss fires on dismissal or show failure whether or not the reward was earned,
     * and immediately when no ad is stored.
     */
    public void showRewCall(final Activity activity){
        if (AdsUnit.mRewardedAd != null) {
            AdsUnit.mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Toast.makeText(activity, "Reward Collected", Toast.LENGTH_SHORT).show();
                }
            });
            AdsUnit.mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                    super.onAdDismissedFullScreenContent();
                    AdsUnit.mRewardedAd=null;
                    // Starts the next rewarded load before the caller's callback runs; that load
                    // completes asynchronously.
                    loadRew(activity);
                    onDismiss.onDismiss();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // A show failure clears the slot but, unlike dismissal, does not reload.
                    AdsUnit.mRewardedAd=null;
                    onDismiss.onDismiss();
                }
            });
        }
        else {
            // With no rewarded ad loaded, the caller's follow-up runs at once, so its flow
            // continues without an ad.
            onDismiss.onDismiss();
        }

    }





}
