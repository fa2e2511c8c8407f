// Stand-in for Google's native ad templates (not served here): only the members that the app calls.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import adnetwork.AdNetwork;

public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        setBackground(styles.mainBackground);
    }

    /**
     * Ignores nativeAd, unlike the real template, which fills its views from it.
     */
    public void setNativeAd(NativeAd nativeAd) {
        removeAllViews();
        addView(AdNetwork.placeholder(getContext()));
    }
}
