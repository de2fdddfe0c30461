// Stand-in for the ad service's full-screen ad, which is not rebuilt here: only the type is used.
package com.google.android.gms.ads;

/**
 * Has no members, unlike the library's class.
 */
public class InterstitialAd {
}
