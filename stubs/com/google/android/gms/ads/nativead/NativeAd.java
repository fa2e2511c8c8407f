package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads (not served here): only the members that the app calls. */
public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
