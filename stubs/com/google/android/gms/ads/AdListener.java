// Stand-in for Google Mobile Ads (not served here): only the members that the app calls.
package com.google.android.gms.ads;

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
