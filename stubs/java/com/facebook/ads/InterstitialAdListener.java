// Stand-in for the Facebook Audience Network SDK: there is no ad network here, so nothing is ever filled.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
