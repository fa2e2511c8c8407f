// Stand-in for the Facebook Audience Network SDK (not served here): only the members that the app calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import adnetwork.AdNetwork;

public class AdView extends FrameLayout implements Ad {

    /**
     * placementId and adSize are ignored here, unlike the SDK.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
        AdNetwork.FACEBOOK.answer(() -> addView(AdNetwork.placeholder(getContext())), () -> {
        });
    }
}
