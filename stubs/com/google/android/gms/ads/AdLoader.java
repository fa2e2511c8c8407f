// Stand-in for Google Mobile Ads (not served here): only the members that the app calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import adnetwork.AdNetwork;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener loadedListener;
    private final AdListener adListener;

    AdLoader(NativeAd.OnNativeAdLoadedListener loadedListener, AdListener adListener) {
        this.loadedListener = loadedListener;
        this.adListener = adListener;
    }

    /**
     * The request is ignored, and the outcome comes from AdNetwork.GOOGLE.
     */
    public void loadAd(AdRequest adRequest) {
        AdNetwork.GOOGLE.answer(() -> loadedListener.onNativeAdLoaded(new NativeAd()),
                () -> adListener.onAdFailedToLoad(new LoadAdError("No fill")));
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener loadedListener;
        private AdListener adListener;

        /**
         * Context and ad unit ID are ignored; the SDK requests ads with them.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener loadedListener) {
            this.loadedListener = loadedListener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(loadedListener, adListener);
        }
    }
}
