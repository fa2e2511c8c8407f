package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads (not served here): only the members that the app calls. */
public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
