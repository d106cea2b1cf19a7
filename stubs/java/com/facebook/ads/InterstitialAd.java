// Stand-in for the Facebook Audience Network SDK: there is no ad network here, so nothing is ever filled.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Answers "no fill" on the main thread, as a reply from the network would come. */
    public void loadAd() {
        NativeAd.reportNoFill(this, listener);
    }

    /**
     * Does nothing, unlike the real SDK, which opens the full-screen ad.
     */
    public void show() {
    }

    public void destroy() {
    }
}
