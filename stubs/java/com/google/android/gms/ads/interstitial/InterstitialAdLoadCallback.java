// Stand-in for Google Mobile Ads (ads is not rebuilt): told when an interstitial has loaded, which never happens.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
