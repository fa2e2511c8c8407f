package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served here): only the members that the app calls. */
public abstract class AdListener {
    public void L() {
    }

    public void m() {
    }

    public void e() {
    }

    public void q() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
