// Stand-in for the Facebook Audience Network SDK (not served here): only the members that the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import adnetwork.AdNetwork;

public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd, NativeAdViewAttributes attributes) {
        // Returns AdNetwork's placeholder view, not the SDK's full rendered ad.
        TextView view = (TextView) AdNetwork.placeholder(context);
        view.setBackgroundColor(attributes.backgroundColor);
        view.setTextColor(attributes.titleTextColor);
        view.setTag(nativeAd);
        return view;
    }
}
