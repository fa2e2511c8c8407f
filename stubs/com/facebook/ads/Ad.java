// Stand-in for the Facebook Audience Network SDK (not served here): only the members that the app calls.
package com.facebook.ads;

/**
 * Empty here, unlike the SDK's Ad, which declares destroy and getPlacementId.
 */
public interface Ad {
}
