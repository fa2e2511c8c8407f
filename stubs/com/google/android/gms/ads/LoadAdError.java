package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served here): only the members that the app calls. */
public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
