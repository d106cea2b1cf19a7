// Stand-in for the Google Mobile Ads SDK: there is no ad network here, so nothing is ever loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
