// Stand-in for Google Mobile Ads (not served here): only the members that the app calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import adnetwork.AdNetwork;

public class InterstitialAd {

    /**
     * Ignores adUnitId and adRequest; the outcome comes from AdNetwork.GOOGLE.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        AdNetwork.GOOGLE.answer(() -> callback.onAdLoaded(new InterstitialAd()),
                () -> callback.onAdFailedToLoad(new LoadAdError("No fill")));
    }

    public void show(Activity activity) {
        AdNetwork.showInterstitial(activity);
    }
}
