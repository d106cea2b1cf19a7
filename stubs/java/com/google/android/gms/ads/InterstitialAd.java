// Stand-in for the Google Mobile Ads SDK: there is no ad network here, so nothing is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * The listener is dropped, so onAdLoaded never runs; the real ad calls it once loaded.
     */
    public void setAdListener(AdListener listener) {
    }

    public void show() {
    }
}
