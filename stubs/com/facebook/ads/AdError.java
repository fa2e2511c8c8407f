package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (not served here): only the members that the app calls. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
