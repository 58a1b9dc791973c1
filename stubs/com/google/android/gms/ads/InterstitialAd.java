/*
 * Stand-in for the ad service's full-screen ad, com.google.android.gms.ads.InterstitialAd. No ad
 * ever loads: a() (loaded) and b() (loading) answer false, c() (show) shows nothing, and loadAd
 * tells the listener that no ad was loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean a() {
        return false;
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }

    public void loadAd(AdRequest request) {
        // Fails at once inside loadAd; the real ad loads over the network first.
        if (listener != null) {
            listener.onAdFailedToLoad(3); // 3: no ad to fill the request
        }
    }
}
