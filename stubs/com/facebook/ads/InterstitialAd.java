// Stand-in for the Facebook Audience Network SDK (not served here): only the members that the app calls.
package com.facebook.ads;

import android.content.Context;

import adnetwork.AdNetwork;

public class InterstitialAd implements Ad {
    private final Context context;

    /**
     * placementId is ignored in this stub, unlike the SDK, which loads ads for that placement.
     */
    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        AbstractAdListener listener = config.listener;
        AdNetwork.FACEBOOK.answer(() -> listener.onAdLoaded(this),
                () -> listener.onError(this, new AdError("No fill")));
    }

    public void show() {
        AdNetwork.showInterstitial(context);
    }

    public static class LoadConfig {
        final AbstractAdListener listener;

        LoadConfig(AbstractAdListener listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder {
        private AbstractAdListener listener;

        public LoadConfigBuilder withAdListener(AbstractAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }
}
