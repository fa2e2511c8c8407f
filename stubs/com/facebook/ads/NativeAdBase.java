// Stand-in for the Facebook Audience Network SDK (not served here): only the members that the app calls.
package com.facebook.ads;

import adnetwork.AdNetwork;

public abstract class NativeAdBase implements Ad {

    public NativeLoadAdConfigBuilder buildLoadAdConfig() {
        return new NativeLoadAdConfigBuilder();
    }

    /**
     * Never calls onMediaDownloaded, unlike the SDK, which also reports media download to the
     * listener.
     */
    public void loadAd(NativeLoadAdConfig config) {
        NativeAdListener listener = config.listener;
        AdNetwork.FACEBOOK.answer(() -> listener.onAdLoaded(this),
                () -> listener.onError(this, new AdError("No fill")));
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static class NativeLoadAdConfigBuilder {
        private NativeAdListener listener;

        public NativeLoadAdConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
